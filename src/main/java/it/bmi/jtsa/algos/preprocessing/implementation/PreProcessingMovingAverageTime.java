/*
 * Smooths a time series with a moving average whose window is measured in time rather than in
 * points. validate reads granularity, gap and window, and converts gap and window with that
 * granularity. extract sorts the input, splits it into sub-series using gap, and handles each
 * sub-series separately. A sub-series spanning less than twice the window is copied unchanged.
 * Otherwise each point gets the mean of all values within half a window before and after its time.
 */
package it.bmi.jtsa.algos.preprocessing.implementation;

import it.bmi.jtsa.algos.preprocessing.AbstractPreProcessing;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

/**
 * parameters: gap: to split the series into sub-time series window: to calculate the moving
 * average granularity
 * 
 **/
public class PreProcessingMovingAverageTime extends AbstractPreProcessing {

	private String granularity;
	private long gap;
	private long window;
	private double half;
	/**
	 * Multiplier on window giving the shortest sub-series span that gets smoothed.
	 */
	private double paramW = 2;

	public PreProcessingMovingAverageTime() throws FileNotFoundException, IOException, InvalidParameterException {
		super();
	}

	@Override
	public IFTimeSeries extract() throws InvalidAbstractionException, TimeseriesDotTypeException, TimeSeriesException {
		
		if (this.getTsIn().isEmpty())
			throw new TimeSeriesException();
		
		TimeseriesDot dtNew=null;
		IFTimeSeries tsIn = this.getTsIn();
		IFTimeSeries tsOUT = new TimeSeries();
		// The splitting and the index scans below rely on ascending times.
		tsIn.sortTimeseries();
		IFTimeSeries[] tsArr = tsIn.splitSeries(tsIn, gap);
		for (IFTimeSeries ats : tsArr) {
			boolean f = true;
			TimeseriesDot first = null;
			TimeseriesDot last = null;
			Iterator<TimeseriesDot> it1 = ats.iterator();
			Iterator<TimeseriesDot> it2 = ats.iterator();
			Iterator<TimeseriesDot> it3 = ats.iterator();
			// Finds the first and last dots of the sub-series; with a single dot, both refer to
			// it.
			while (it1.hasNext()) {
				if (ats.size() == 1){
					first = it1.next();
					last = first;
				} else {		
					if (f){
						first = it1.next();
						f = false;
					}
					if (it1.hasNext())
						last = it1.next();
				}
			}
			// Example: with a converted window of 10, a sub-series running from time 0 to 15 spans
			// less than 20 and is copied as is.
			if (last.getTime() - first.getTime() < paramW * window) {
				while (it2.hasNext()) {
					dtNew = it2.next();
					tsOUT.add(new TimeseriesDot(dtNew.getDouble(), dtNew.getTime()));
				}
			}
			else {
				int dimensionSubSeries = ats.size();
				int j = 0;
				double[] time = new double[dimensionSubSeries];
				double[] value = new double[dimensionSubSeries];
				while (it3.hasNext()) {
					TimeseriesDot td = it3.next();
					time[j] = td.getTime();
					value[j] = td.getDouble();
					j+=1;
				}
				for (int i = 0; i < time.length; i++) {
					// window starts at the current point unless an earlier one lies within half
					int startDt = i;
					int endDt = 0;
					boolean start = true;
					boolean end = true;
					// Times are ascending, so the first k found is the earliest point lying within
					// half before time[i].
					for (int k = 0; k < i && start; k++) {
						if (time[i] - time[k] <= half) {
							start = false;
							startDt = k;
						}
					}
					// The scan starts at i itself, so when half is not negative endDt is at least
					// i and the range holds at least one point.
					for (int k = i; k < time.length && end; k++) {
						if (time[k] - time[i] <= half)
							endDt = k;
						else {
							end = false;
						}
					}
					double sum = 0;
					int count = 0;
					// Example: times 0, 10, 20, 30 with half 10. For i=1 the range is indexes 0 to
					// 2; for i=3 it is 2 to 3.
					for (int k = startDt; k <= endDt; k++) {
						sum += value[k];
						count += 1;
					}
					double average = sum / count;
					// An average that comes out NaN is written as 0.
					if (Double.isNaN(average))
						average = 0;
					tsOUT.add(new TimeseriesDot(average, (long) time[i]));
				}
			}
		}
		return tsOUT;
	}

	private String getGranularity() {
		return this.getPar().getProps().getProperty("granularity");
	}

	@Override
	public void validate() throws InvalidParameterException {
		this.granularity = this.getPar().getProps().getProperty("granularity");
		this.gap = Integer.parseInt(this.getPar().getProps().getProperty("gap"));
		this.window = Integer.parseInt(this.getPar().getProps().getProperty("window"));

		TimeConst.checkGranularity(granularity);
		// The minimum of 2 is checked before conversion, in granularity units.
		if (this.window < 2)
			throw new InvalidParameterException();
		
		this.gap = Utils.convert(this.gap, granularity);
		this.window = Utils.convert(this.window, granularity);
		// window is a long, so this divides as integers before widening: a converted window of 5
		// gives half 2.0.
		this.half = this.window / 2;
	}

	private double calculateAverage(double[] windV, double[] windT, int i) {
		double sum = 0;
		for (int j = 0; j < windV.length; j++) {
			sum += windV[j];
		}
		return (sum / windT.length);
	}

	private double[] calculateWind(double[] input, int i) {
		double[] wind;
		int k = 0;
		int j = 0;
		int counter = 0;
		if (i + this.half < this.window) {
			wind = new double[2];
			for (counter = 0; counter < wind.length; counter++)
				wind[counter] = input[counter];
		} else {
			if (i >= input.length - this.half) {
				wind = new double[2];
				counter = 0;
				k = input.length - wind.length;
				while (counter < wind.length) {
					wind[counter] = input[k];
					counter++;
					k++;
				}
			} else {
				wind = new double[2];
				j = i - (2 - 1);
				while (counter < this.window) {
					wind[counter] = input[j];
					counter++;
					j++;
				}
			}
		}
		return wind;
	}
}
