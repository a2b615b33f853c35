/*
 * Draws an input and an output series as JFreeChart time-series charts in a Swing window, one tab
 * per view. render sorts both series, opens the frame, and passes each series to one of the
 * renderOnWindow overloads. Each overload looks at the first element of a series to pick a path.
 * Numeric dots go through listTimeSeries and become one red series of DOUBLE values. Abstraction
 * dots go through selectIndipendentLabels and listAbstractionTimeSeries and become one series per
 * label, drawn as points at height 1. The two-series overload stacks the input and output plots
 * over a shared date axis.
 */
package it.bmi.jtsa.engine.renderer.basic.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.utility.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

public class RendererGraphW extends AbstractRendererBasic {

	/**
	 * Frame most recently built by generateFrame; each render call replaces it.
	 */
	private FrameOutput FO;
	private IFSeries in;
	private IFSeries out;

	private IFSeries in1;
	private IFSeries in2;

	private String granularity;
	private String nameWindow;
	private int dimensioneItemX = 5;
	private int dimensioneItemY = 5;
	/**
	 * Fixed at the epoch (Date(0)) by the constructor.
	 */
	private Calendar calDefault;
	/**
	 * Scratch calendar that the dataset builders reassign for each point they convert to a
	 * Millisecond key.
	 */
	private Calendar calRelative;

	static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss:mmmm";

	/**
	 * Colours for abstraction labels, indexed by label position modulo the array length; for
	 * example, label index 7 gets 7 % 6 = 1, ORANGE.
	 */
	private final Paint[] mp = new Paint[] { Color.BLUE, Color.ORANGE, Color.GREEN, Color.MAGENTA, Color.GRAY,
			Color.CYAN };
	/**
	 * Colour of the single series in a numeric chart.
	 */
	private final Color tsColor = Color.RED;

	/**
	 * The granularity string is derived once from conv. The window name also serves as the label
	 * that getLabel reports.
	 */
	public RendererGraphW(String nameWindow, int conv, boolean printInput) {
		this.nameWindow = nameWindow;
		this.conv = conv;
		this.granularity = TimeConst.fromConvToGranularity(conv);
		calDefault = Calendar.getInstance();
		calDefault.setTime(new Date(0));
		this.printInput = printInput;
		this.label = nameWindow;

	}

	/**
	 * The frame is already visible when generateFrame returns, so tabs appear in it as they are
	 * filled. An UnsupportedOperationException, raised for INTEGER, BOOLEAN or STRING dots, is
	 * printed to stderr and the frame is disposed. Other exceptions propagate to the caller.
	 */
	@Override
	public void render(String title, String note, IFSeries iftsin, IFSeries iftsout) throws TimeSeriesException {

		FrameOutput f = null;
		try {
			f = generateFrame(nameWindow, note);

			in = iftsin;
			out = iftsout;
			// Sorting happens in place on the caller's series, before any dataset is built from
			// them.
			in.sortTimeseries();
			out.sortTimeseries();

			JComponent b;
			JComponent i;
			JComponent o;
			// With printInput there are three tabs (combined, input, output); without it there is
			// only the output tab.
			if (printInput) {
				b = f.addTab("both");
				renderOnWindow(f, b, in, out, "BOTH", "Input", "Output");
				 i = f.addTab("input");
				 renderOnWindow(f, i, in, "INPUT", "Input");
				 o = f.addTab("output");
				 renderOnWindow(f, o, out, "OUTPUT", "Output");
			} else {
				 o = f.addTab("output");
				 renderOnWindow(f, o, out, "OUTPUT", "Output");
			}
			
			f.pack();
			f.repaint();
			
		} catch (UnsupportedOperationException e) {
			System.err.println(e.getMessage());
			if (f != null)
				f.dispose();
		}
	}

	/**
	 * The series must hold at least one dot, because the first next() is not guarded by hasNext().
	 * Only DOUBLE dots are plotted, keyed by getTime() read as epoch milliseconds. addOrUpdate
	 * keeps the last value when two dots share a millisecond. Any other dot type stops the whole
	 * build with UnsupportedOperationException.
	 */
	private XYDataset listTimeSeries(IFSeries it1, int conv, String label) throws TimeseriesDotTypeException,
			TimeSeriesException {

		final TimeSeriesCollection dataSet = new TimeSeriesCollection();

		final TimeSeries pop = new TimeSeries(label, Millisecond.class);

		Iterator<TimeseriesDot> iter = it1.getIterator();

		long startTime = iter.next().getTime();
		calRelative = new GregorianCalendar();
		calRelative.setTime(new Date(startTime * Utils.getConv_from_granularity(granularity))); 

		Iterator<TimeseriesDot> ita = it1.getIterator();

		while (ita.hasNext()) {

			TimeseriesDot ad = ita.next();

			if (ad.getType().equals(TimeseriesDot.INTEGER)) {
				throw new UnsupportedOperationException("Renderer not yet implemented");

			}
			if (ad.getType().equals(TimeseriesDot.BOOLEAN)) {

				throw new UnsupportedOperationException("Renderer not yet implemented");
			}

			if (ad.getType().equals(TimeseriesDot.DOUBLE)) {
				 
				calRelative = new GregorianCalendar();
				calRelative.setTime(new Date(ad.getTime() ));
				pop.addOrUpdate(new Millisecond(calRelative.getTime()), ad.getDouble());

			}
			if (ad.getType().equals(TimeseriesDot.STRING)) {
				throw new UnsupportedOperationException("Renderer not yet implemented");

			}
		}

		
		dataSet.addSeries(pop);
		return dataSet;
	}

	/**
	 * Returns the distinct labels in first-seen order; for example, dots labelled A, B, A, C give
	 * [A, B, C]. Every element is cast to AbstractionDot, so the iterator must yield only
	 * abstractions. An empty iterator gives an empty list.
	 */
	private List<String> selectIndipendentLabels(Iterator it1) {

		List<String> labels = new ArrayList<String>();
		if (it1.hasNext()) {
			AbstractionDot ad = (AbstractionDot) it1.next();
			labels.add(ad.getLabel());
		}

		while (it1.hasNext()) {
			AbstractionDot dt = (AbstractionDot) it1.next();
			boolean found = false;

			for (int i = 0; i < labels.size() && !found; i++) {
				if (labels.contains(dt.getLabel())) {
					found = true;
				}
			}

			if (!found) {
				labels.add(dt.getLabel());
			}
		}

		return labels;
	}

	/**
	 * Builds one TimeSeries per label, in the order of labels. Series index therefore equals label
	 * index, which renderOnWindow relies on to assign colours and shapes. The whole series is
	 * rescanned once for each label.
	 */
	private XYDataset listAbstractionTimeSeries(IFSeries series, int conv, String label, List<String> labels)
			throws TimeSeriesException {

        TimeSeriesCollection dataSet = new TimeSeriesCollection();
		

		long startTime = ((AbstractionDot) series.getIterator().next()).getStart();

		calRelative = new GregorianCalendar();
		calRelative.setTime(new Date(startTime ));

		for (int j = 0; j < labels.size(); j++) {
			final TimeSeries pop = new TimeSeries(labels.get(j), Millisecond.class);

			Iterator<AbstractionDot> it1 = series.getIterator();

			while (it1.hasNext()) {
				AbstractionDot ad = it1.next();
				if (ad.getLabel().equals(labels.get(j))) {

					calRelative = new GregorianCalendar();
					calRelative.setTime(new Date(ad.getStart() ));

					// An interval becomes points with value 1 at every conv step from start,
					// including the last step that does not pass end. For example, start 0, end 10
					// and conv 4 give w = 0..2, so points at 0, 4 and 8. conv must be non-zero
					// whenever start differs from end.
					if (ad.getStart() != ad.getEnd()) {
						// one point every conv step across the interval
						for (long w = 0; w <= (ad.getEnd() - ad.getStart()) / conv; w++) {

							calRelative.setTime(new Date(ad.getStart() + (w * conv) ));
							pop.addOrUpdate(new Millisecond(calRelative.getTime()), 1);

						}
					}

					else {
						// A zero-length abstraction becomes a single point at its start.
						pop.addOrUpdate(new Millisecond(calRelative.getTime()), 1);
					}
				}

			}

			dataSet.addSeries(pop);
		}

		return dataSet;

	}

	private FrameOutput generateFrame(String nameWindow, String note) throws TimeseriesDotTypeException {

		FO = new FrameOutput();
		FO.setTitle(nameWindow);
		FO.setVisible(true);
		// Closing the window disposes only this frame and does not end the application.
		FO.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		FO.repaint();
		return FO;
	}

	/**
	 * An empty series adds nothing to the tab. Any element type other than TimeseriesDot or
	 * AbstractionDot throws TypeNotPresentException.
	 */
	private void renderOnWindow(FrameOutput f, JComponent tab, IFSeries series, String TitleNameGraph, String label)
			throws TimeseriesDotTypeException, TimeSeriesException {

		Iterator it1 = series.getIterator();
		XYDataset dataset = null;
		if (it1.hasNext()) {
			Object next = it1.next();

			if (next instanceof TimeseriesDot) {

				dataset = listTimeSeries(series, conv, label);

				JFreeChart chart = ChartFactory.createTimeSeriesChart(label, "Time", "Values", dataset, true, true,
						false);

				ChartPanel cp = new ChartPanel(chart);
				cp.setMouseZoomable(true);

				// Numeric data keeps connecting lines. Series 0 is drawn in red with a square of
				// dimensioneItemX by dimensioneItemY pixels.
				XYPlot plot = setGraphParameters(chart, true);

				XYItemRenderer renderer2 = plot.getRenderer();

				Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);

				Shape s = new Rectangle(dim);

				renderer2.setSeriesShape(0, s);
				renderer2.setSeriesPaint(0, tsColor);

				tab.add(cp);

			} else if (next instanceof AbstractionDot) {

				List<String> labels = selectIndipendentLabels(series.getIterator());

				dataset = listAbstractionTimeSeries(series, conv, label, labels);

				JFreeChart chart = ChartFactory.createTimeSeriesChart(label, "Time", "Values", dataset, true, true,
						false);

				ChartPanel cp = new ChartPanel(chart);
				cp.setMouseZoomable(true);

				// Abstraction points are drawn without lines, and the range axis is hidden because
				// every value is 1.
				XYPlot plot = setGraphParameters(chart, false);

				ValueAxis range = plot.getRangeAxis();
				range.setVisible(false);

				XYItemRenderer renderer2 = plot.getRenderer();

				for (int l = 0; l < labels.size(); l++) {
					renderer2.setSeriesPaint(l, mp[l % mp.length]);
				}

				Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);

				Shape s = new Rectangle(dim);
				for (int l = 0; l < labels.size(); l++) {
					renderer2.setSeriesShape(l, s);
				}

				tab.add(cp);
			} else
				throw new TypeNotPresentException("Type not found", null);
		}
	}

	// RENDERER DOPPIO

	private void renderOnWindow(FrameOutput f, JComponent tab, IFSeries inS, IFSeries outS, String TitleNameGraph,
			String label1, String label2) throws TimeseriesDotTypeException, TimeSeriesException {

		// Builds a configured XYPlot for each series using the same two paths as the single-series
		// overload. b1 and b2 record whether the input or the output took the abstraction path.
		// The stacked chart is added only when both series are non-empty.
		XYDataset datasetIn = null;
		XYDataset datasetOut = null;

		Iterator it1 = inS.getIterator();

		boolean b1 = false, b2 = false;

		XYPlot xp1 = null;
		XYPlot xp2 = null;
		if (it1.hasNext()) {
			Object next = it1.next();

			if (next instanceof TimeseriesDot) {

				datasetIn = listTimeSeries(inS, conv, label1);

				JFreeChart chart = ChartFactory.createTimeSeriesChart(label1, "Time", "Values", datasetIn, true, true,
						false);

				ChartPanel cp = new ChartPanel(chart);
				cp.setMouseZoomable(true);

				XYPlot plot = setGraphParameters(chart, true);

				XYItemRenderer renderer2 = plot.getRenderer();

				Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);

				Shape s = new Rectangle(dim);

				renderer2.setSeriesShape(0, s);
				renderer2.setSeriesPaint(0, tsColor);

				xp1 = plot;

			}

			else if (next instanceof AbstractionDot) {

				List<String> labels = selectIndipendentLabels(inS.getIterator());

				datasetIn = listAbstractionTimeSeries(inS, conv, label1, labels);

				JFreeChart chart = ChartFactory.createTimeSeriesChart(label1, "Time", "Values", datasetIn, true, true,
						false);

				ChartPanel cp = new ChartPanel(chart);
				cp.setMouseZoomable(true);

				XYPlot plot = setGraphParameters(chart, false);

				ValueAxis range = plot.getRangeAxis();
				range.setVisible(false);

				XYItemRenderer renderer2 = plot.getRenderer();

				for (int l = 0; l < labels.size(); l++) {
					renderer2.setSeriesPaint(l, mp[l % mp.length]);
				}

				Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);

				Shape s = new Rectangle(dim);
				for (int l = 0; l < labels.size(); l++) {
					renderer2.setSeriesShape(l, s);
				}

				b1 = true;
				xp1 = plot;

			}

			else
				throw new TypeNotPresentException("Type not found", null);

		}

		Iterator its = outS.getIterator();

		if (its.hasNext()) {
			Object next = its.next();

			if (next instanceof TimeseriesDot) {

				datasetOut = listTimeSeries(outS, conv, label2);

				JFreeChart chart = ChartFactory.createTimeSeriesChart(label2, "Time", "Values", datasetOut, true, true,
						false);

				ChartPanel cp = new ChartPanel(chart);
				cp.setMouseZoomable(true);

				XYPlot plot = setGraphParameters(chart, true);

				XYItemRenderer renderer3 = plot.getRenderer();
				renderer3.setSeriesPaint(0, tsColor);
				Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);

				Shape s = new Rectangle(dim);
				renderer3.setSeriesShape(0, s);

				xp2 = plot;
			} else if (next instanceof AbstractionDot) {

				List<String> labels = selectIndipendentLabels(outS.getIterator());

				datasetOut = listAbstractionTimeSeries(outS, conv, label2, labels);

				JFreeChart chart = ChartFactory.createTimeSeriesChart(label2, "Time", "Values", datasetOut, true, true,
						false);

				ChartPanel cp = new ChartPanel(chart);
				cp.setMouseZoomable(true);

				XYPlot plot = setGraphParameters(chart, false);

				ValueAxis range = plot.getRangeAxis();
				range.setVisible(false);

				XYItemRenderer renderer3 = plot.getRenderer();

				for (int l = 0; l < labels.size(); l++) {
					renderer3.setSeriesPaint(l, mp[l % mp.length]);
				}

				Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);

				Shape s = new Rectangle(dim);
				for (int l = 0; l < labels.size(); l++) {
					renderer3.setSeriesShape(l, s);
				}

				b2 = true;
				xp2 = plot;

			}

			else
				throw new TypeNotPresentException("Type not found", null);
		}

		// These weights set each subplot's share of the height: 1:1 by default, or 3:1 for a
		// numeric input above an abstraction output, which gives the input three quarters of the
		// height.
		int peso1 = 1;
		int peso2 = 1;

		// a numeric input above an abstraction output gets more vertical space
		if (!b1 && b2) {
			peso1 = 3;
			peso2 = 1;
		}

		if (xp1 != null && xp2 != null) {
			// Both subplots share one DateAxis, so zooming or panning in time moves them together.
			CombinedDomainXYPlot combo = new CombinedDomainXYPlot();

			DateAxis domainAxis = new DateAxis("");
			combo.setDomainAxis(domainAxis);

			combo.add(xp1, peso1);

			combo.add(xp2, peso2);

			// A gap of zero makes the two subplots touch.
			combo.setGap(0.0);

			JFreeChart jfc = new JFreeChart(combo);
			jfc.setBackgroundPaint(Color.white);
			jfc.setTitle(label1 + " & " + label2);
			ChartPanel cp = new ChartPanel(jfc);
			cp.setZoomAroundAnchor(true);

			jfc.setBackgroundPaint(Color.white);

			tab.add(cp);
		}
	}

	/**
	 * Applies the common look: white backgrounds, gray gridlines and visible crosshairs. Filled
	 * shapes and the line flag are set only when the renderer is an XYLineAndShapeRenderer; any
	 * other renderer keeps its own settings.
	 */
	private XYPlot setGraphParameters(JFreeChart chart, boolean visibilityLine) {

		chart.setBackgroundPaint(Color.white);

		XYPlot plot = (XYPlot) chart.getPlot();
		plot.setBackgroundPaint(Color.white);

		plot.setDomainGridlinePaint(Color.GRAY);
		plot.setRangeGridlinePaint(Color.GRAY);

		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);

		XYItemRenderer r = plot.getRenderer();

		if (r instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;

			renderer.setBaseShapesFilled(true);
			renderer.setBaseLinesVisible(visibilityLine);
			renderer.setBaseShapesVisible(true);
		}

		return plot;
	}

	@Override
	public String getConv() {
		// Converts the stored conv into the granularity text used for XML.
		return Utils.fromConvToGranularityforXML(conv);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getPrintInputBoolean() {
		// Returns "true" or "false".
		return String.valueOf(printInput);
	}

}
