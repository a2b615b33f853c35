package it.bmi.jtsa.utility;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;

import java.util.ArrayList;

import weka.core.Instances;

/**
 * Regression helpers for the trend abstractions
 */
public class RegressionUtils {

	public static Instances[] fromArray(ArrayList<Instances> list) {
		return list.toArray(new Instances[0]);
	}

	/**
	 * Sliding window trend detection: a window grows from a start row while the least-squares
	 * slope of its rows stays between the bounds (and, for trend 1 or -1, has that sign).
	 * @param inst rows of (time in milliseconds, value) in time order
	 * @param trend 1 increasing, -1 decreasing, 0 stationary
	 * @param minSlope slope bound per millisecond
	 * @param maxSlope slope bound per millisecond
	 * @param label label of the output intervals
	 * @return one interval for every window of two or more rows
	 */
	public static IFAbstractionTimeSeries getTrend(Instances inst, int trend, Double minSlope, Double maxSlope, String label) throws Exception {
		IFAbstractionTimeSeries out = new AbstractionTimeSeries();
		double low = Math.min(minSlope, maxSlope);
		double high = Math.max(minSlope, maxSlope);
		int n = inst.numInstances();
		int start = 0;
		while (start < n - 1) {
			int end = start;
			while (end + 1 < n && inTrend(slope(inst, start, end + 1), trend, low, high))
				end++;
			if (end > start) {
				out.add(new AbstractionDot((long) inst.instance(start).value(0), (long) inst.instance(end).value(0), label));
				start = end;
			} else
				start++;
		}
		return out;
	}

	private static boolean inTrend(double slope, int trend, double low, double high) {
		return slope >= low && slope <= high && (trend == 0 || (int) Math.signum(slope) == trend);
	}

	// least-squares slope of value on time over the rows [first, last]
	private static double slope(Instances inst, int first, int last) {
		int n = last - first + 1;
		double meanT = 0, meanV = 0;
		for (int i = first; i <= last; i++) {
			meanT += inst.instance(i).value(0) / n;
			meanV += inst.instance(i).value(1) / n;
		}
		double sTV = 0, sTT = 0;
		for (int i = first; i <= last; i++) {
			double dt = inst.instance(i).value(0) - meanT;
			sTV += dt * (inst.instance(i).value(1) - meanV);
			sTT += dt * dt;
		}
		return sTT == 0 ? 0 : sTV / sTT;
	}
}
