package it.bmi.jtsa.engine.renderer.complex;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.engine.renderer.IFRenderer;

/**
 * The Rendere for the block complex
 *
 */
public interface IFRendererComplex extends IFRenderer{

	/**
	 *
	 * @param Title
	 * @param note
	 * @param iftsin1
	 * @param iftsin2
	 * @param iftsout
	 * @param printInSeries 
	 * @throws TimeSeriesException
	 */
	public void renderComplex(String Title,String note,IFSeries iftsin1,IFSeries iftsin2,IFSeries iftsout, boolean printInSeries) throws TimeSeriesException;

	/**
	 *
	 * @param conversion
	 */
	public void setConv(int conversion);
	
}
