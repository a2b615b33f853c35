/*
 * Parses data/run2.xml into a set of pipeline descriptions and lists it on standard output. For
 * each pipeline it sorts the steps, loads the input series from the XML file that pipeline names,
 * applies convTS_TOMILLIS with DAYS, and prints the parameters of the first step. A
 * TimeseriesDotTypeException is logged per pipeline, and the loop then moves on to the next one.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.data.pipeline.PPipeline;
import it.bmi.jtsa.data.pipeline.PRun;
import it.bmi.jtsa.data.pipeline.PStep;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;
import it.bmi.jtsa.utility.Utils;
import it.bmi.jtsa.utility.XMLParserUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Test_criFactoryFromXML {

    public static void main(String[] args) throws AbstractionDotTypeException, IOException, InvalidAbstractionException, InvalidParameterException, UnsupportedAbstractionType, TimeSeriesException, Exception {

        /* GESTIONE FILE XML */
        PRun runs = XMLParserUtil.getDocumentRuns("data/run2.xml");
        runs.list(System.out);
        Iterator it1 = runs.iterator();
        while (it1.hasNext()) {
            PPipeline p = (PPipeline) it1.next();
            try {
                // Sorting comes before get(0), so the step printed is the first one in sorted
                // order.
                p.sort();
                IFSeries ts = XMLParserUtil.getDocumentTimeSeries(p.getInputFile());
                // The cast requires getDocumentTimeSeries to return a TimeSeries; any other type
                // raises ClassCastException, which is not caught here.
                Utils.convTS_TOMILLIS((TimeSeries) ts, TimeConst.DAYS);
                PStep s0 = p.get(0);
                TAParameters tp1 = s0.getPar();
                tp1.list(System.out);
            } catch (TimeseriesDotTypeException ex) {
                // Only this exception type is handled per pipeline; any other exception ends main.
                Logger.getLogger(Test_criFactoryFromXML.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
