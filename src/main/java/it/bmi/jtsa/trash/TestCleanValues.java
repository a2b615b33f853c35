/*
 * Reads PA1.csv and applies convTS_TOMILLIS with MILLISECONDS. It then runs a one-step pipeline
 * doing clean-values preprocessing, with a renderer attached to that step. Any exception along the
 * way is logged at SEVERE level rather than propagated, so main always returns normally.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.engine.Pipeline;
import it.bmi.jtsa.engine.Step;
import it.bmi.jtsa.engine.reader.implementation.ReaderCSVforTS;
import it.bmi.jtsa.engine.renderer.basic.implementation.RendererSO;
import it.bmi.jtsa.utility.Utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TestCleanValues {
	
public static void main (String args[]) {
	 String fileLettura= "data/PA1.csv";
     try {
     		ReaderCSVforTS plcsv = new ReaderCSVforTS();
     		IFSeries ts =plcsv.readData(fileLettura);
			// The conversion runs before the pipeline is built, so the step receives the series as
			// it is after this call.
			Utils.convTS_TOMILLIS((TimeSeries)ts, TimeConst.MILLISECONDS);
		
			Pipeline p = new Pipeline("Pipeline Demetra","la mia prima pipeline", (TimeSeries)ts);

/* CLEANVALUES ************************/ 			
 			TAParameters taparam_cleanValue = new TAParameters("data/TA_cleanValues.properties");
			Step s1 = new Step("Step1", "PREPROCESSING", "PREPROCESSING_CLEANVALUES", taparam_cleanValue );

			RendererSO r1 = new RendererSO("prova", TimeConst.TO_MIN,true);
			
			p.addStep(s1);
			// The renderer is attached to the step before run, which is when rendering can take
			// place.
			s1.setRenderer(r1);
			p.run(true);
     	}
     	catch (Exception ex) {
     		Logger.getLogger(TestCleanValues.class.getName()).log(Level.SEVERE, null, ex);
     	}

	}

}
