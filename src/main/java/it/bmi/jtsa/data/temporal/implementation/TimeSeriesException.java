/*
 * Unchecked base exception for time-series errors, with an optional message.
 */
package it.bmi.jtsa.data.temporal.implementation;

public class TimeSeriesException extends RuntimeException {

	/**
	 * TimeSeriesException(msg) 
	 * 
	 */
	public TimeSeriesException(String msg) {
		super(msg);
	}
	public TimeSeriesException() {
		super();
	}
}
