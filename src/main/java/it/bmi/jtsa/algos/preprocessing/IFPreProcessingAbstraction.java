/*
 * Contract for preprocessing steps: a basic abstraction with a settable input series and readable
 * input and output series.
 */
package it.bmi.jtsa.algos.preprocessing;

import it.bmi.jtsa.algos.TA.basic.IFBasicAbstraction;
import it.bmi.jtsa.data.temporal.IFTimeSeries;

public interface IFPreProcessingAbstraction extends IFBasicAbstraction{

	public void setTsIn(IFTimeSeries ts);
	
	public IFTimeSeries getTsOut();
	public IFTimeSeries getTsIn();
}
