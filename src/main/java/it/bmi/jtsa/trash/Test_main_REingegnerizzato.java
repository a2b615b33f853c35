/*
 * Parses data/run2.xml, lists its pipelines on standard output, and for each pipeline sorts it.
 * Inside the loop it then reads PA1.csv with a fresh reader and applies convTS_TOMILLIS with DAYS.
 * The series read is the same fixed file for every pipeline, not an input named by the pipeline.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.data.pipeline.PPipeline;
import it.bmi.jtsa.data.pipeline.PRun;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;
import it.bmi.jtsa.engine.reader.implementation.ReaderCSVforTS;
import it.bmi.jtsa.utility.Utils;
import it.bmi.jtsa.utility.XMLParserUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Test_main_REingegnerizzato {

    public static void main(String[] args) throws AbstractionDotTypeException, IOException, InvalidAbstractionException, InvalidParameterException, UnsupportedAbstractionType, TimeSeriesException, Exception {

        String fileLettura = "data/PA1.csv";

        /* GESTIONE FILE XML */
        PRun runs = XMLParserUtil.getDocumentRuns("data/run2.xml");
        runs.list(System.out);
        Iterator it1 = runs.iterator();
        while (it1.hasNext()) {
            PPipeline p = (PPipeline) it1.next();
            try {
                p.sort();
                // A new reader and a fresh read are made on every pass, so each pipeline iteration
                // gets its own series object from readData.
                ReaderCSVforTS prova = new ReaderCSVforTS();
                TimeSeries ts = (TimeSeries) prova.readData(fileLettura);
                Utils.convTS_TOMILLIS(ts, TimeConst.DAYS);
            } catch (TimeseriesDotTypeException ex) {
                // A TimeseriesDotTypeException is logged and the loop continues with the next
                // pipeline; other exceptions propagate out of main.
                Logger.getLogger(Test_main_REingegnerizzato.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }
}
