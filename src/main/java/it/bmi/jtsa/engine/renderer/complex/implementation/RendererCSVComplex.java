package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

/**
 * Export the CSV file format 
 */
public class RendererCSVComplex extends AbstractRendererComplex {

	private PrintStream ps;
	private String label;

	/**
	 * Constructor that create the CSV file, set the conversion and set the flag printIntSeries automatically to false
	 * @param outputFile  is the file to export
	 * @param conv is the conversiona parameter
	 * @throws FileNotFoundException  is thrown if the file can't be opened
	 * @see TimeConst
	 */
    public RendererCSVComplex(String outputFile, int conv)
			throws FileNotFoundException {
		// Delegates with append false, so an existing file is truncated. printInSeries is then
		// forced to false.
		this(outputFile, false, conv);
		printInSeries=false;
				
	}
    
	/**
	 * Constructor that create the CSV file, set the conversion and set the flag printInSeries
	 * @param outputFile  is the file to export
	 * @param conv is the conversion parameter
	 * @param printInput si the flag which indicate if must be printed in the file the series input
	 * @throws FileNotFoundException  is thrown if the file can't be opened
	 * @see TimeConst
	 */
	public RendererCSVComplex(String outputFile, int conv, boolean printInput)
	throws FileNotFoundException {
		this(outputFile,  false, conv);
		this.printInSeries = printInput;
	}

	public RendererCSVComplex(String outputFile,  boolean append, int conv)
			throws FileNotFoundException {
		// The file is opened here, so a bad path fails at construction time rather than at render
		// time.
		ps = new PrintStream(new FileOutputStream(outputFile, append));

		this.conv = conv;
		label = outputFile;
	}

	/**
	 * List the time series 
	 * @param ps
	 * @param dots
	 * @param conv
	 * @throws TimeseriesDotTypeException
	 * @see TimeseriesDot
	 */
	private void listTimeSeries(PrintStream ps, Iterator<TimeseriesDot> dots,
			int conv) throws TimeseriesDotTypeException {
		while (dots.hasNext()) {
			TimeseriesDot ad = dots.next();
			// Each line is the dot time divided by conv, a semicolon, then the value, so conv must
			// be nonzero.
			ps.print(ad.getTime() / conv + ";");
			switch (ad.getType()) {
			case TimeseriesDot.STRING:
				ps.print(ad.getString());
				break;
			case TimeseriesDot.INTEGER:
				ps.print(ad.getInt());
				break;
			case TimeseriesDot.DOUBLE:
				ps.print(ad.getDouble());
				break;
			case TimeseriesDot.BOOLEAN:
				ps.print(ad.getBoolean());
				break;
			// Any type other than the four handled ones aborts the listing, and the lines before
			// it are already written.
			default:
				throw new TimeseriesDotTypeException();
			}
			ps.println();
		}
	}
	
	/**
	 * List the abstraction time series
	 * @param ps
	 * @param dots
	 * @param conv
	 * @see AbstractionTimeSeries
	 */
	private void listAbstractionTimeSeries(PrintStream ps,
			Iterator<AbstractionDot> dots, int conv) {
		while (dots.hasNext()) {
			AbstractionDot ad = dots.next();
			StringBuilder sb = new StringBuilder();

			sb.append(ad.getStart() / conv);
			sb.append(";");

			sb.append(ad.getEnd() / conv);
			sb.append(";");

			sb.append(ad.getLabel());
			sb.append("\n");

			ps.print(sb.toString());
		}
	}

	/**
	 * Starting from the output series create the CSV flow   
	 * @param Title is the series Title
	 * @param note is the file discription
	 * @param iftsin1 is the sereis input 1 (not written)
	 * @param iftsin2 is the sereis input 2 (not written)
	 * @param iftsout is the sereis output in CSV file
	 * @param printInSeries is not used by this renderer
	 * @see RendererFileComplex
	 * @see AbstractionTimeSeries
	 */
	@Override
	public void renderComplex(String Title, String note, IFSeries iftsin1,
			IFSeries iftsin2, IFSeries iftsout, boolean printInSeries) throws TimeSeriesException {
		try {
			// The first line is always the granularity header, even when the output series is
			// empty.
			ps.println(TimeConst.fromConvToGranularity(conv));

			Iterator it = iftsout.getIterator();
			// The first element is only inspected to choose the format. A fresh iterator is taken
			// so that element is still written. An empty series, or elements of neither dot type,
			// leave just the header.
			if (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof TimeseriesDot) {
					listTimeSeries(ps, iftsout.getIterator(), conv);
				} else if (obj instanceof AbstractionDot) {
					listAbstractionTimeSeries(ps, iftsout.getIterator(), conv);
				}
			}
		} finally {
			// The stream is closed even on failure, so each instance renders once. Later output
			// goes to a closed stream.
			ps.close();
		}
	}

	@Override
	public String getConv() {
		return Utils.fromConvToGranularityforXML(conv);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getPrintInputBoolean() {
		return String.valueOf(printInSeries);
	}
}
