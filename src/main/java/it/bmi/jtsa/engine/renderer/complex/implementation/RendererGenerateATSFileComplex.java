/*
 * Writes an abstraction series as plain text, one line per interval in the form [start-end] label,
 * with each time divided by conv. The stream is opened in the constructor and closed at the end of
 * renderComplex, both on success and when the series type is rejected, so later calls write
 * nothing to the file. The title, the note and both input series are ignored.
 */
package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

/**
 * Generates the ATS "file" format.
 *
 */
public class RendererGenerateATSFileComplex extends AbstractRendererComplex {

	private PrintStream ps;
	/**
	 * This field hides the inherited conv, so setConv, which writes the superclass field, does not
	 * change the divisor used here or in getConv.
	 */
	private int conv;
	private String label;

	public RendererGenerateATSFileComplex(String outputFile,  int conv)
			throws FileNotFoundException {
		this(outputFile, false, conv);
	}
	
	public RendererGenerateATSFileComplex(String outputFile, int conv, boolean printInput)
			throws FileNotFoundException {
		this(outputFile,  false, conv);
		this.printInSeries = printInput;
	}

	public RendererGenerateATSFileComplex(String outputFile, boolean append, int conv)
			throws FileNotFoundException {
		try{
			ps = new PrintStream(new FileOutputStream(outputFile, append));
			}catch(FileNotFoundException e){
				// A name made only of blanks gets a clearer message than a path that cannot be
				// opened; both cases are rethrown as FileNotFoundException.
				if (outputFile.trim().length() == 0)
		            throw new FileNotFoundException( "Complex block renderer: missing output file name.");
				throw new FileNotFoundException( "File " + outputFile+ " not found.");
			}
		
		this.conv = conv;
		label = outputFile;
	}

	
	@Override
	public void renderComplex(String Title, String note, IFSeries iftsin1, IFSeries iftsin2,IFSeries iftsout,boolean printInSeries) throws TimeSeriesException {
		this.printInSeries = printInSeries;
		
		if (iftsout instanceof AbstractionTimeSeries) {
			StringBuilder sb = new StringBuilder();
			Iterator<AbstractionDot> it = iftsout.getIterator();
			while (it.hasNext()) {
				AbstractionDot ad = it.next();

				sb.append("[");
				// Integer division truncates, so with conv 1000 a start of 2500 ms prints as 2; a
				// conv of zero throws ArithmeticException.
				sb.append(ad.getStart() / conv);
				sb.append("-");
				sb.append(ad.getEnd() / conv);
				sb.append("] ");

				sb.append(ad.getLabel());
				sb.append("\n");
			}
			
			// Every line is built in memory first and written in one print, so an exception while
			// iterating leaves nothing written.
			ps.print(sb.toString());
		} else {
			// The stream is closed before throwing so that the file is released when the series is
			// rejected.
			ps.close();
			throw new TimeSeriesException("You are attempt to render a series that is NOT an AbstractionTimeSeries");
		}

		ps.close();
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
