/*
 * Prints the series as text on standard output rather than drawing them: a title banner, a note
 * banner, then the output series. When the flag is set, both input series are printed before the
 * output. Each listing is handled by the series' own list method, given the log name and the conv
 * step.
 */
package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.utility.Utils;

public class RendererSOComplex extends AbstractRendererComplex {

    private String logName;
    /**
     * Reported by getPrintInputBoolean; each renderComplex call replaces it with that call's flag.
     */
    private boolean printInput = false;

    public RendererSOComplex(String logName, int conv) {
        super();
        this.logName = logName;
        this.conv = conv;
    }

    public RendererSOComplex(String logName, int conv, boolean printInput) {
        super();
        this.logName = logName;
        this.conv = conv;
        this.printInput = printInput;
    }


    @Override
    public void renderComplex(String Title, String note, IFSeries iftsin1, IFSeries iftsin2, IFSeries iftsout, boolean printInSeries)
            throws TimeSeriesException {

        printInput=printInSeries;
        StringBuilder sb = new StringBuilder();
        sb.append("----------- ");
        sb.append(Title);
        sb.append(" ------------------\n");
        sb.append("----------- ");
        sb.append(note);
        sb.append(" ------------------\n");
        System.out.print(sb.toString());
        if(printInSeries) {
            // The section markers are printed without a newline, so each listing begins on the
            // same line as its marker.
            System.out.print("------------- Input1 Start -------------");
            iftsin1.list(logName, System.out, conv);
            System.out.print("------------- Input2 Start-------------");
            iftsin2.list(logName, System.out, conv);
        }
        System.out.print("------------- Output Start-------------");
        iftsout.list(logName, System.out, conv);
    }



    public String getConv(){
        return Utils.fromConvToGranularityforXML(conv);
    }

    public String getLabel(){
        return logName;
    }

    public String getPrintInputBoolean(){
        return String.valueOf(printInput);
    }

}
