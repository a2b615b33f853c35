package it.bmi.jtsa.engine.renderer.basic.implementation;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The window of the graphic renderers: one tab for each rendered view
 */
public class FrameOutput extends JFrame {

	private JTabbedPane tabs;

	public FrameOutput() {
		tabs = new JTabbedPane();
		getContentPane().add(tabs);
	}

	/**
	 * Adds a tab
	 * @param title the tab title
	 * @return the panel that holds the charts of the tab
	 */
	public JComponent addTab(String title) {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		tabs.addTab(title, panel);
		return panel;
	}
}
