/*
 * Rescales values to the range 0 to 1 against a lower and an upper bound. The bounds come from the
 * "th" parameter, or from the input's minimum and maximum when both are -1. validate must run
 * first, and in the -1 case after the input is set, since the bounds are fixed then. extract drops
 * points outside the bounds and maps the rest linearly, keeping their times.
 */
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
 * the aims of the algorithm is to normalize values on a user-defined range.
 ** @param Th comma separated lower and upper bound of the range f.i. 0,300;
 * -1,-1 uses the minimum and maximum of the input series.
 **/
public class PreProcessingNormalizeOnRange extends AbstractPreProcessing {

	private int nth;
	private double[] ths;

	public PreProcessingNormalizeOnRange() throws FileNotFoundException, IOException, InvalidParameterException {
		super();
	}

	private void getThs() throws TimeseriesDotTypeException {
		String[] thS = this.getPar().getProps().getProperty("th").split(",");
		double[] th = new double[thS.length];
		for (int i = 0; i < thS.length; i++)
			th[i] = Double.parseDouble(thS[i]);

		// The bounds are taken from the series at validate time, so a series whose values are all
		// equal gives min equal to max and fails validate.
		if (th[0] == -1 && th[1] == -1) {
			th = new double[2];
			// min and max
			th[0] = this.min();
			th[1] = this.max();
		}
		ths = th;
	}

	@Override
	protected void validate() throws InvalidParameterException, TimeseriesDotTypeException {
		getThs();
		double minimoLocaleDaVerificare = ths[0];
		for (int i = 1; i < ths.length; i++) {
			// The bounds must be strictly increasing, which also keeps the divisor in extract
			// above zero.
			if (minimoLocaleDaVerificare >= ths[i])
				throw new InvalidParameterException("Thresholds list is not valid.");
			minimoLocaleDaVerificare = ths[i];
		}
	}

	private double min() throws TimeseriesDotTypeException {
		// Seeds with the first value, so the series must not be empty.
		double m = getTsIn().get(0).getDouble();
		Iterator<TimeseriesDot> it = getTsIn().iterator();
		TimeseriesDot pt;
		double v;
		while (it.hasNext()) {
			pt = it.next();
			v = pt.getDouble();
			if (m > v)
				m = v;
		}
		return m;
	}

	private double max() throws TimeseriesDotTypeException {
		double m = getTsIn().get(0).getDouble();
		Iterator<TimeseriesDot> it = getTsIn().iterator();
		TimeseriesDot pt;
		double v;
		while (it.hasNext()) {
			pt = it.next();
			v = pt.getDouble();
			if (m < v)
				m = v;
		}
		return m;
	}

	@Override
	public IFTimeSeries extract() throws InvalidAbstractionException, TimeSeriesException {

		if (this.getTsIn().isEmpty())
			throw new TimeSeriesException();
		TimeSeries ts = new TimeSeries();
		Iterator<TimeseriesDot> it = getTsIn().iterator();

		while (it.hasNext()) {
			TimeseriesDot td = it.next();
			// Retain only points between 'th1' and 'th2'
			if (!(td.getDouble() >= ths[0] && td.getDouble() <= ths[1]))
				continue;
			// Only the first two thresholds are used. Example: bounds 0 and 300 map 150 to 0.5 and
			// 300 to 1; 400 was skipped above.
			double newValueNormalized = (td.getDouble() - ths[0]) / (ths[1] - ths[0]);
			ts.add(new TimeseriesDot(newValueNormalized, td.getTime()));
		}
		return ts;
	}
}
