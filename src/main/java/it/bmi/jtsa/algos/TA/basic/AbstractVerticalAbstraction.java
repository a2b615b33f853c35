/*
 * Holds the plain input time series and the output abstraction series that vertical abstractions
 * share, both starting empty, and gives subclasses the input through getTsIn. validateandsetTSin
 * accepts only a TimeSeries instance, while setTsIn takes any IFTimeSeries without a check.
 */
package it.bmi.jtsa.algos.TA.basic;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidInputSeriesException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base class for all the Vertical Abstractions
 * containing short path implementations of common functionalities among different abstractions
 */
public abstract class AbstractVerticalAbstraction extends AbstractBasicAbstraction implements IFVerticalAbstraction {
	/**
	 * input time series
	 */
	private IFTimeSeries tsIn;
	/**
	 * output abstraction time series
	 */
	private IFAbstractionTimeSeries atsOut;
	
	/**
	 * super() runs first, so the properties named after the concrete class are loaded before par
	 * is given a fresh TAParameters here.
	 */
	public AbstractVerticalAbstraction () throws FileNotFoundException, IOException, InvalidParameterException {
		super();
		this.tsIn = new TimeSeries();
		par = new TAParameters();
		this.atsOut = new AbstractionTimeSeries();
	}

	public IFAbstractionTimeSeries getTsOut () {
		return this.atsOut;
	}

	public IFTimeSeries getTsIn () {
		return this.tsIn;
	}

	public void setTsIn (IFTimeSeries tsIn) {
		this.tsIn = tsIn;
	}

	public void validateandsetTSin(IFSeries ts) throws Exception {
		// Null and wrong-type input both throw InvalidInputSeriesException, and the message tells
		// them apart; any TimeSeries subclass passes.
		if (ts == null || !(ts instanceof TimeSeries)) {
			String msg = ts == null? "time series is null" : "invalid input time series type";
			throw new InvalidInputSeriesException(msg);
		}
		this.tsIn = (TimeSeries) ts;

	}
}
