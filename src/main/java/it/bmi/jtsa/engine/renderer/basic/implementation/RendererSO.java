/*
 * Writes the render results to standard output as text instead of drawing them. It first prints a
 * banner with the title and the note. It then prints the input listing when printInput is set, and
 * always prints the output listing. The listings are produced by each series' own list method,
 * which receives logName and conv.
 */
package it.bmi.jtsa.engine.renderer.basic.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.utility.Utils;

public class RendererSO extends AbstractRendererBasic {

	// renderer standard output
	private String logName;

	public RendererSO(String logName, int conv, boolean printInput) {
		this.logName = logName;
		this.conv = conv;
		this.printInput = printInput;

	}

	@Override
	public void render(String title, String note, IFSeries iftsin, IFSeries iftsout) throws TimeSeriesException {

		// to describe the row
		StringBuilder sb = new StringBuilder("-----------");
		sb.append(title);
		sb.append("------------------\n");
		sb.append("-----------");
		sb.append(note);
		sb.append("------------------\n");
		System.out.print(sb.toString());

		if (printInput) {
			iftsin.list(logName, System.out, conv);
		}

		// This marker has no trailing newline, so the output listing starts on the same line.
		System.out.print("------------- Output Start-------------");

		iftsout.list(logName, System.out, conv);
	}

	@Override
	public String getConv() {
		return Utils.fromConvToGranularityforXML(conv);
	}

	@Override
	public String getLabel() {
		return logName;
	}

	@Override
	public String getPrintInputBoolean() {
		return String.valueOf(printInput);
	}

}
