/*
 * Reads PA1.csv, applies convTS_TOMILLIS with MILLISECONDS, and runs a single normalize-on-range
 * preprocessing step with a renderer attached. Any exception is logged at SEVERE level and
 * swallowed, so main returns normally.
 */
package it.bmi.jtsa.trash;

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

public class TestNormalizeOnRange {

	public static void main(String args[]) {
		String fileLettura = "data/PA1.csv";
		TimeSeries ts;
		try {
			ReaderCSVforTS plcsv = new ReaderCSVforTS();
			ts = (TimeSeries) plcsv.readData(fileLettura);
			// The conversion runs before the Pipeline is built, so the step receives the series as
			// it stands after this call.
			Utils.convTS_TOMILLIS(ts, TimeConst.MILLISECONDS);

			Pipeline p = new Pipeline("Pipeline Demetra", "la mia prima pipeline", ts);

/* NORMALIZED ON RANGE ************************/			TAParameters taparam_normalize = new TAParameters("data/TA_normalizeOnRange.properties");
			Step s1 = new Step("Step1", "PREPROCESSING", "PREPROCESSING_NORMALIZEONRANGE", taparam_normalize);

			RendererSO r1 = new RendererSO("prova", TimeConst.TO_MIN, true);

			p.addStep(s1);
			// The renderer is attached before run, so it is in place when the step executes.
			s1.setRenderer(r1);
			p.run(true);
		} catch (Exception ex) {
			Logger.getLogger(TestNormalizeOnRange.class.getName()).log(Level.SEVERE, null, ex);
		}

	}
}
