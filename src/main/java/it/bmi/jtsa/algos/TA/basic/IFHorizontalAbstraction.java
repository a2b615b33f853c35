package it.bmi.jtsa.algos.TA.basic;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;

/**
 * Base interface for all the Horizontal Abstractions
 */
public interface IFHorizontalAbstraction extends IFBasicAbstraction{

	/**
	 * set the input abstraction time series
	 * @param ats input abstraction time series
	 */
	void setTsIn(IFAbstractionTimeSeries ats);
	
	/**
	 * 
	 * @return retrieve the output abstraction time series
	 */
	IFAbstractionTimeSeries getTsOut();

	
	/**
	 * 
	 * @return retrieve the input abstraction time series
	 */
	IFAbstractionTimeSeries getTsIn ();


}
