/*
 * Writes a time series to a small XML file with a "series" root element. An abstraction series
 * writes one abstractionDot element per interval, with start, end and escaped label. A numeric
 * series writes one time_value element per point, with its time divided by conv. Each method
 * builds the whole text in a StringBuilder and prints it once; opening the PrintStream creates or
 * truncates the file.
 */
package it.bmi.jtsa.utility;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Iterator;

public class XMLUtils {

	public static void toXMLFile(IFAbstractionTimeSeries ts, String file) throws FileNotFoundException {
		PrintStream out=new PrintStream(new File(file));
		StringBuilder sb=new StringBuilder("<series>\n");
		// The cast means only AbstractionTimeSeries instances can be written; any other
		// implementation throws ClassCastException.
		for (Iterator<AbstractionDot> it=((AbstractionTimeSeries)ts).getTas().iterator();it.hasNext(); ){
			AbstractionDot ad = it.next();
			sb.append("\t<abstractionDot ");
			sb.append("timeS=\"");sb.append(ad.getStart());sb.append("\" ");
			sb.append("timeE=\"");sb.append(ad.getEnd());sb.append("\" ");
			sb.append("label=\"");sb.append(XMLGenerator.escapeAttribute(ad.getLabel()));sb.append("\" ");
			sb.append("/>\n");
		}
		sb.append("</series>\n");
		out.println(sb.toString());
		out.close();
	}

	public static void toXMLFile(IFTimeSeries ts, String file, int conv) throws FileNotFoundException {
		PrintStream out=new PrintStream(new File(file));
		
		StringBuilder sb=new StringBuilder("<series>\n");
		for (Iterator<TimeseriesDot> it=ts.iterator();it.hasNext(); ){
			TimeseriesDot td = it.next();
			sb.append("\t<time_value ");
			// Dividing by conv converts the stored time to the output unit; for example, conv 1000
			// turns 5000 into 5, or into 5.0 for a floating-point time.
			sb.append("time=\"");sb.append(td.getTime()/conv);sb.append("\" ");
			sb.append("value=\"");sb.append(td.getDouble());sb.append("\" ");
			sb.append("/>\n");
		}
		sb.append("</series>\n");
		out.println(sb.toString());
		out.close();
	}
	
	

}
