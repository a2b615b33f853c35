package it.bmi.jtsa.engine.renderer.basic;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.engine.renderer.IFRenderer;

/**
 * The Renderer for the pipelines and their steps
 *
 */
public interface IFRendererBasic extends IFRenderer {

	/**
	 *
	 * @param title
	 * @param note
	 * @param in
	 * @param out
	 * @throws TimeSeriesException
	 */
	public void render(String title, String note, IFSeries in, IFSeries out) throws TimeSeriesException;
}
