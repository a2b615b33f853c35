package it.bmi.jtsa.algos.TA.basic;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.IFTimeSeries;

/**
 * Base interface for all the Vertical Abstractions
 */
public interface IFVerticalAbstraction extends IFBasicAbstraction {

	/**
	 * set the input time series
	 * @param ts input time series
	 */
	void setTsIn(IFTimeSeries ts);

	/**
	 * 
	 * @return retrieve the output abstraction time series 
	 */
	IFAbstractionTimeSeries getTsOut();
	
	/**
	 * 
	 * @return retrieve the input time series 
	 */
	IFTimeSeries getTsIn();
}
