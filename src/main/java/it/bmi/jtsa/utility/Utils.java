package it.bmi.jtsa.utility;

import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;

/**
 * Time conversions shared by the abstractions and the renderers
 */
public class Utils {

	/**
	 * @param value a value in the units of the granularity
	 * @param granularity one of the TimeConst granularity names
	 * @return the value in milliseconds
	 */
	public static long convert(long value, String granularity) {
		return TimeConst.fromGranularity(value, granularity);
	}

	/**
	 * @param conv milliseconds per unit
	 * @return the granularity name written in the XML workflow
	 */
	public static String fromConvToGranularityforXML(int conv) {
		return TimeConst.fromConvToGranularity(conv);
	}

	/**
	 * @param granularity one of the TimeConst granularity names
	 * @return the milliseconds per unit of the granularity
	 */
	public static int getConv_from_granularity(String granularity) {
		return TimeConst.getConv(granularity);
	}

	/**
	 * Rewrites the time of every dot from the units of the granularity to milliseconds
	 * @param ts the time series to convert
	 * @param granularity one of the TimeConst granularity names
	 */
	public static void convTS_TOMILLIS(TimeSeries ts, String granularity) {
		for (TimeseriesDot dot : ts.getTs()) {
			dot.setTime(convert(dot.getTime(), granularity));
		}
	}
}
