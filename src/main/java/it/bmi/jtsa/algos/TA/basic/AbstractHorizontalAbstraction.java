package it.bmi.jtsa.algos.TA.basic;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidInputSeriesException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base class for all the Horizontal Abstractions
 * containing short path implementations of common functionalities among different abstractions
 */
public abstract class AbstractHorizontalAbstraction extends AbstractBasicAbstraction implements IFHorizontalAbstraction {
	
	/**
	 * input abstraction time series;
	 */
	private IFAbstractionTimeSeries atsIn;
	/**
	 * output abstraction time series;
	 */
	private IFAbstractionTimeSeries atsOut;
	
	/**
	 * construction of a horizontal abstraction
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws InvalidParameterException
	 */
	public AbstractHorizontalAbstraction () throws FileNotFoundException, IOException, InvalidParameterException {
		super();
		// The parameters are replaced with a fresh TAParameters after the base constructor has
		// run, so what a subclass reads through getPar() comes from this object.
		par = new TAParameters();
		this.atsIn = new AbstractionTimeSeries();
		this.atsOut = new AbstractionTimeSeries();
	}
	
	public IFAbstractionTimeSeries getTsIn() {
		return atsIn;
	}
	public IFAbstractionTimeSeries getTsOut() {
		return atsOut;
	}
	/**
	 * No type or null check is made here; only validateandsetTSin rejects bad input.
	 */
	public void setTsIn(IFAbstractionTimeSeries ats) {
		this.atsIn = ats;
		
	}
	
	/**
	 * set the output abstraction time series
	 * @param ats output abstraction time series
	 */
	protected void setTsOut (IFAbstractionTimeSeries ats) {
		this.atsOut = ats;
	}

	@Override
	public void validateandsetTSin(IFSeries ts) throws Exception {
		// Only the concrete AbstractionTimeSeries class is accepted. Other IFAbstractionTimeSeries
		// implementations fail here even though setTsIn would take them.
		if (ts == null || !(ts instanceof AbstractionTimeSeries)) {
			String msg = ts == null? "time series is null" : "invalid input time series type";
			throw new InvalidInputSeriesException(msg);
		}
		this.atsIn = (AbstractionTimeSeries) ts;
	}

}
