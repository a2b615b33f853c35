/*
 * Base for preprocessing steps that turn one input time series into another: it owns the input
 * series, starts with empty input and output series and a fresh parameter set, and leaves
 * validation and extraction to subclasses, which read the input through getTsIn.
 */
package it.bmi.jtsa.algos.preprocessing;

import it.bmi.jtsa.algos.TA.basic.AbstractBasicAbstraction;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.InvalidInputSeriesException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class AbstractPreProcessing extends AbstractBasicAbstraction implements IFPreProcessingAbstraction{

	private TimeSeries tsIn;
	private TimeSeries tsOut;

	public AbstractPreProcessing() throws FileNotFoundException, IOException, InvalidParameterException {
		super();
		this.par = new TAParameters();
		this.tsIn= new TimeSeries();
		this.tsOut = new TimeSeries();
	}

	@Override
	public IFTimeSeries getTsOut() {
		return tsOut;
	}
	
	@Override
	public IFTimeSeries getTsIn() {
		return tsIn;
	}

	@Override
	public void validateandsetTSin(IFSeries ts) throws Exception {
		// Null and non-TimeSeries inputs are rejected with a message saying which of the two cases
		// failed.
		if(ts==null || !(ts instanceof TimeSeries))
			throw new InvalidInputSeriesException( (ts==null)? "time series is null" : "Invalid input time series type.");
		this.tsIn = (TimeSeries) ts;
	}
	
	/**
	 * Unlike validateandsetTSin, no check is made here: an argument that is not a TimeSeries fails
	 * the cast with ClassCastException.
	 */
	@Override
	public void setTsIn(IFTimeSeries its) {
		this.tsIn = (TimeSeries) its;
	}
}
