/*
 * Merges each run of consecutive dots that share a label (compared ignoring case) into one dot,
 * from the first dot's start to the last dot's start. The input is cut with splitSeries at the
 * converted gap, and runs never cross a cut. A run is kept only if its dot count reaches minLen
 * divided by the granularity's conversion factor. The gap, minLen and granularity values come from
 * the parameter properties, and the result is stored as the output series.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractHorizontalAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * levels Aggregation abstraction class implementation 
 */
public class HorizontalAggregation extends AbstractHorizontalAbstraction {
	/**
	 * gap preference, converted with the granularity
	 */
	private long gap;
	/**
	 * minimum length preference, converted with the granularity
	 */
	private long minLen;
	/**
	 * granularity preference
	 */
	private String granularity;

	/**
	 * construction of the instance
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws InvalidParameterException
	 */
	public HorizontalAggregation () throws FileNotFoundException, IOException, InvalidParameterException {
		super();
	}

	/**
	 * validation of this abstraction parameters
	 * @throws InvalidParameterException
	 */
	@Override
	protected void validate () throws InvalidParameterException {
		// Only granularity is checked here; gap and minLen are parsed in extract, so a missing or
		// non-numeric value fails there with NumberFormatException.
		TimeConst.checkGranularity(getGranularity());
	}

	@Override
	public IFAbstractionTimeSeries extract()
			throws InvalidAbstractionException, AbstractionDotTypeException, TimeSeriesException {
		this.granularity = getGranularity();
		this.gap = Utils.convert(getGap(), this.granularity);
		this.minLen = Utils.convert(getMinLen(), this.granularity);
		IFAbstractionTimeSeries out = new AbstractionTimeSeries();
		IFAbstractionTimeSeries atsIn = getTsIn();
		if (atsIn.isEmpty())
			throw new TimeSeriesException("empty input abstraction");
		// Each part is scanned on its own, so a label run is never joined across a split.
		IFAbstractionTimeSeries parts[] = atsIn.splitSeries(atsIn, this.gap);
		int count;
		boolean print;
		AbstractionDot dtNew, dtOld, dtStart = null, dtEnd;
		for (IFAbstractionTimeSeries ats : parts) {
			// Run state is reset per part, so nothing from the previous part leaks into this one.
			dtOld = dtStart = dtNew = dtEnd = null;
			count = 1; print = false;
			for (Iterator<AbstractionDot> iterator = ats.getIterator(); iterator.hasNext(); ) {
				dtNew = iterator.next();
				if (dtOld != null) {
					if (dtNew.getLabel().equalsIgnoreCase(dtOld.getLabel())) {
						count ++;
						dtOld = dtNew;
					} else {
						// A label change closes the run at the previous dot; dtNew is not counted
						// yet and becomes the start of the next run below.
						dtEnd = dtOld;
						print = true;
					}
				} else {
					dtOld = dtStart = dtNew;
					dtEnd = null;
					count = 1;
				}
				if (print) {
					// The count is compared with minLen divided by the conversion factor. If that
					// quotient is 3, labels A,A,B,B,B give an A run of 2, which is dropped, and a
					// B run of 3, which is emitted as B from the first B start to the last B
					// start.
					if (count >= (this.minLen) / TimeConst.getConv(this.granularity)) {
						AbstractionDot ad = new AbstractionDot(dtStart.getStart(), dtEnd.getStart(), dtEnd.getLabel());
						out.add(ad);
					}
					// The new run begins with the dot that broke the old one, with a count of 1.
					dtOld = dtStart = dtNew;
					dtEnd = null;
					count = 1;
					print = false;
				}
				// The last dot closes whatever run is open; a lone final dot gives a run of 1
				// whose start equals its end.
				if (!iterator.hasNext()) {
					dtEnd = dtNew;
					print = true;
					if (count >= (this.minLen) / TimeConst.getConv(this.granularity)) {
						AbstractionDot ad = new AbstractionDot(dtStart.getStart(), dtEnd.getStart(), dtEnd.getLabel());
						out.add(ad);
					}
					print = false;
				}
				
			}
		}
		// Stored so getTsOut returns the same series as this call.
		setTsOut(out);
		return out;
	}

	/**
	 * @return the gap preference 
	 */
	private int getGap () {
		return Integer.parseInt(getPar().getProps().getProperty("gap"));
	}

	/**
	 * @return the minimum length preference 
	 */
	private int getMinLen () {
		return Integer.parseInt(getPar().getProps().getProperty("minLen"));
	}

	/**
	 * 
	 * @return the available labels for this abstraction
	 */
	private Set<String> getLabels () {
		// Collects each distinct label of the input with its exact case, unlike the
		// case-insensitive comparison in extract.
		Set<String> labels = new HashSet<String>(); 
		AbstractionDot ad;
		for (Iterator<AbstractionDot> iterator = ((AbstractionTimeSeries) getTsIn()).getIterator(); iterator.hasNext();) {
			ad = iterator.next();
			labels.add(ad.getLabel());
		}
		return labels;
	}

	/**
	 * @return  the granularity preference
	 */
	private String getGranularity() {
		return getPar().getProps().getProperty("granularity");
	}

}
