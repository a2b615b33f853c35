package it.bmi.jtsa.algos.preprocessing.implementation;

import it.bmi.jtsa.algos.preprocessing.AbstractPreProcessing;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

/***
 * the aims of the algorithm is to discard the points whose interval is not labelled "1" according to different thresholds.
 * @param Th list of comma separated threshold values  f.i. 0,50,100,300. they represents the limits between labels.
 * @param label is a comma separated list of labels f.i. 1,1,0,1,1 associated to intervals (-inf, 0], (0, 50], (50, 100], (100, 300], (300, +inf)
 ***/

public class PreProcessingCleanValues extends AbstractPreProcessing{
	
	private int nth;
	private double[] ths;
	private String[] labs;
	
	
	public PreProcessingCleanValues() throws FileNotFoundException, IOException, InvalidParameterException {
		super();

	}
	
	@Override
	public IFTimeSeries extract() throws InvalidAbstractionException, TimeseriesDotTypeException, TimeSeriesException {
	
		if(getTsIn().isEmpty())
			throw new TimeSeriesException("Empty input series!");
		// A new series is built, so the input is left as it is and each kept point retains its
		// timestamp.
		IFTimeSeries tsOut = new TimeSeries();
		Iterator<TimeseriesDot> it = getTsIn().iterator();
		while(it.hasNext()){			
			TimeseriesDot td = it.next();
			int index = getIndex(td.getDouble());
			// getIndex returns 0 to ths.length, so labs needs ths.length+1 entries. A point is
			// kept only when its trimmed label is exactly "1".
			if(labs[index].trim().equals("1"))
				tsOut.add(new TimeseriesDot(td.getDouble(), td.getTime()));			
		}
		return tsOut;
	}
	
	
	/**
	 * Maps a value to its interval: the index of the first threshold the value does not exceed, or
	 * ths.length if it exceeds them all. With 0,50,100,300, the value 50 gives 1, 50.1 gives 2 and
	 * 400 gives 4.
	 */
	private int getIndex(double val) {
		int i=0;
		for(i=0; i<ths.length; i++){
			if(val <= ths[i])
				return i;
		}
		return i;
	}


	private void getThs(String parName) {	
		String[] thS = this.getPar().getProps().getProperty(parName).split(",");
		nth = thS.length;
		double [] th = new double[nth];
		for(int i= 0; i<nth; i++)		
			th[i] = Double.parseDouble(thS[i]);
		ths = th;
	}
	
	
	/*
	 * the labels are kept as strings; a point is retained when its label is "1"
	 */
	private void getLabs(String paramName){
		labs = this.getPar().getProps().getProperty(paramName).split(",");
	}

	@Override
	protected void validate() throws InvalidParameterException {
		// check the threshold
		getThs("th");
		if(ths.length==0)
			throw new InvalidParameterException("parameter \"th\" not defined!");
		double minimoLocaleDaVerificare = ths[0];
		// Thresholds must be non-decreasing, and equal neighbours pass. 0,50,50 is accepted, while
		// 0,50,40 is rejected.
		for(int i = 1; i<ths.length; i++){		 
			if(minimoLocaleDaVerificare>ths[i])
				throw new InvalidParameterException();			
			minimoLocaleDaVerificare=ths[i];
		}
		
		getLabs("label");
		// n thresholds cut the value line into n+1 intervals, so there must be exactly one more
		// label than thresholds.
		if(labs.length!=ths.length+1)
			throw new InvalidParameterException();		
	}
}
