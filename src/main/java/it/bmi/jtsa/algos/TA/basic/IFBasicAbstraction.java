package it.bmi.jtsa.algos.TA.basic;

import it.bmi.jtsa.data.temporal.IFSeries;

/**
 * Base interface for all the Basic Abstractions (vertical and horizontal)
 */
public interface IFBasicAbstraction {
	/**
	 * validate the input time series, based on the type of the abstraction
	 * @param ts input time series (vertical or horizontal input)
	 * @throws Exception
	 */
	void validateandsetTSin (IFSeries ts) throws Exception;
}
