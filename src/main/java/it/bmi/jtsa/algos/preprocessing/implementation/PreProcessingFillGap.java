/*
 * Fills gaps in a time series with linearly interpolated points. validate must run first: it reads
 * granularity, minGap and maxGap from the parameters. extract then converts the gap bounds with
 * that granularity and walks consecutive point pairs. For each pair whose time distance lies
 * strictly between the two bounds, it inserts points every minGap after the earlier point.
 * Original points are always kept, and the result is sorted by time before it is returned.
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

/**
 * Algoritmo riempimento gap
 * 
 * gaps longer than minGap (escluso) and shorter than maxGap (escluso) are
 * filled with linearly interpolated points every minGap
 * parameters: granularity
 * 
 **/
public class PreProcessingFillGap extends AbstractPreProcessing {

	private int minGap;
	private int maxGap;
	private String granularity;
	/**
	 * Gap bounds after conversion with the granularity, recomputed on each extract call.
	 */
	private double minGapGranulated;
	private double maxGapGranulated;

	public PreProcessingFillGap() throws FileNotFoundException, IOException, InvalidParameterException {
		super();
		granularity = TimeConst.MILLISECONDS;
	}

	@Override
	public IFTimeSeries extract() throws InvalidAbstractionException, TimeseriesDotTypeException, TimeSeriesException {
		if (this.getTsIn().isEmpty())
			throw new TimeSeriesException();
		TimeSeries tsOut = new TimeSeries();
		int inputDimension = this.getTsIn().size();
		double input[] = new double[inputDimension];
		double times[] = new double[inputDimension];
		minGapGranulated = Utils.convert(minGap, granularity);
		maxGapGranulated = Utils.convert(maxGap, granularity);
		for (int i = 0; i < inputDimension; i++) {
			input[i] = getTsIn().get(i).getDouble();
			times[i] = Utils.convert(getTsIn().get(i).getTime(), TimeConst.MILLISECONDS);
		}
		double tempo;

		// Example: times 0 and 35 with values 0 and 7, and converted minGap 10 and maxGap 60. The
		// distance 35 lies strictly between them, so points at 10, 20 and 30 are added with values
		// 2, 4 and 6; 40 is not below 35, so the loop stops.
		for (int i = 0; i < inputDimension - 1; i++) {
			double deltaTempo = times[i + 1] - times[i];
			if (deltaTempo > minGapGranulated && deltaTempo < maxGapGranulated) {
				tempo = times[i];
				tempo += minGapGranulated;
				// Only times strictly before the next point are generated, so no interpolated dot
				// lands on the next original one.
				while (times[i + 1] > tempo) {
					double value = input[i] + ((input[i + 1] - input[i]) / (times[i + 1] - times[i])) * (tempo - times[i]);
					tsOut.add(new TimeseriesDot(value, (long) tempo));
					tempo += minGapGranulated;
				}
			}
			// The original point is added after its interpolated followers, which is why the list
			// is sorted at the end.
			tsOut.add(new TimeseriesDot(input[i], getTsIn().get(i).getTime()));
		}
		// The loop stops one pair short of the end, so the last input point is added here.
		tsOut.add(new TimeseriesDot(input[input.length - 1], getTsIn().get(input.length - 1).getTime()));
		tsOut.sortTimeseries();
		return tsOut;
	}

	@Override
	public void validate() throws InvalidParameterException, TimeseriesDotTypeException {

		granularity = getGranularity();
		minGap = Integer.parseInt(this.getPar().getProps().getProperty("minGap"));
		maxGap = Integer.parseInt(this.getPar().getProps().getProperty("maxGap"));
		TimeConst.checkGranularity(getGranularity());
		// minGap must be positive, which keeps the interpolation loop advancing, and no larger
		// than maxGap. A missing or non-numeric minGap or maxGap fails earlier in parseInt with
		// NumberFormatException.
		if (!(minGap > 0 && maxGap >= 0 && minGap <= maxGap))
			throw new InvalidParameterException();
	}

	private int evaluateMCD() throws TimeseriesDotTypeException {
		int mcd = 2;
		int inputDimension = getTsIn().size();
		double input[] = new double[inputDimension];
		for (int i = 0; i < inputDimension; i++) {
			getTsIn().sortTimeseries();
			input[i] = getTsIn().get(i).getTime();
		}
		double[] differenzeT = new double[inputDimension - 1];
		for (int i = 0; i < inputDimension - 1; i++)
			differenzeT[i] = input[i + 1] - input[i];

		int m = 0;
		int n = 0;
		int tmpInt;
		int MCD = 0;
		int J = 0;
		int i, j;
		for (int k = 0; k < differenzeT.length - 1; k++) {
			m = (int) differenzeT[k];
			n = (int) differenzeT[k + 1];
			if (m > n) {
				i = n;
				j = m;
			} else {
				i = m;
				j = n;
			}
			while ((tmpInt = i % j) != 0) {
				i = j;
				j = tmpInt;
			}
			if (k != 0) {
				int I = MCD;
				J = j;
				if (m > n) {
					I = n;
					J = m;
				}
				while ((tmpInt = I % J) != 0) {
					I = J;

					J = tmpInt;
				}
			} else
				MCD = j;
		}
		mcd = J;
		minGap = mcd / TimeConst.getConv(granularity);
		return minGap;
	}

	private String getGranularity() {
		return this.getPar().getProps().getProperty("granularity");
	}

}
