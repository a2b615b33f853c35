/*
 * Reads one CSV file twice into two separately labelled series and runs each through its own
 * three-step pipeline: preprocessing, qualitative basic abstraction, then high-level aggregation.
 * The two pipelines differ only in their preprocessing step. Both pipeline outputs are then handed
 * to a ComplexNode set to "EQUALS", which is loaded from a properties file and given a combiner
 * and a renderer. On the node, addCombinerAndRenderer, validate and extract are called in that
 * order.
 */
package it.bmi.jtsa.test;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.algos.TA.complex.combiner.implementation.CombinerFactory;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.ComplexNode;
import it.bmi.jtsa.engine.Pipeline;
import it.bmi.jtsa.engine.Step;
import it.bmi.jtsa.engine.reader.implementation.ReaderCSVforTS;
import it.bmi.jtsa.engine.renderer.complex.implementation.RendererSOComplex;

import java.io.FileNotFoundException;
import java.io.IOException;

public class testComplex {
	public static void main(String[] args) throws IOException, TimeseriesDotTypeException, FileNotFoundException, Exception {

		/* ANALISI COMPLESSA DA FILE DI CONFIGURAZIONE */
		String fileLettura = "data/PA1_1.csv";
		// One reader is used for both reads, and each result gets its own label.
		ReaderCSVforTS plcsv = new ReaderCSVforTS();
		IFSeries ts1 =plcsv.readData(fileLettura);
		ts1.setLabelName("PressioneArteriosa1");
		IFSeries ts2 =plcsv.readData(fileLettura);
		ts2.setLabelName("PressioneArteriosa2");

		// The casts are needed because the pipeline helpers take the concrete TimeSeries; any
		// other IFSeries implementation returned by the reader would raise ClassCastException
		// here.
		IFSeries ats1 = pipeline1((TimeSeries)ts1);
		IFSeries ats2 = pipeline2((TimeSeries)ts2);
		
		/* COMPLEX TA */
		TAParameters taparam_Complex = new TAParameters("data/complex/TA_ComplexEqual.properties");
		// The combiner is chosen by its registered name rather than constructed directly.
		IFComplexCombiner combiner1 = CombinerFactory.getCombiner("FirstInSeries");

		/* new renderer implementato */
		RendererSOComplex rend0 = new RendererSOComplex("prova",TimeConst.TO_MIN);

		/* richiamo il CN (usando ats1 e ats2!!) */
		ComplexNode cn = new ComplexNode("EQUALS",taparam_Complex);
		// The title joins the labels of the pipeline outputs, not of the raw inputs, separated by
		// " - ".
		String titolo = ats1.getLabelName() + " - " + ats2.getLabelName();
		String note = "ciao";
		String labelOut = "prova1";
		// Registers the combiner together with the renderer under the output label "prova1",
		// passing the title and note through.
		cn.addCombinerAndRenderer(combiner1,labelOut,rend0,true,titolo,note);
		// The node receives the two abstracted series, not the raw ones.
		cn.validate(ats1,ats2);
		cn.extract();
}	
	

	/**
	 * Steps are fill-gap, vertical qualitative and horizontal high-level, each built from its own
	 * properties file.
	 */
	public static IFSeries pipeline1(TimeSeries ts) throws FileNotFoundException, IOException, Exception {
			/* PIPELINE PRIMA SERIE */
			TAParameters taparam_filter = new TAParameters("data/TA_fillGap.properties");
			Step s1 = new Step( "Step1", "PREPROCESSING" ,  "PREPROCESSING_FILLGAP", taparam_filter);
			
			TAParameters taparam_vertical = new TAParameters("data/TA_verticalQualitative.properties");
			Step s2 = new Step( "Step2","BASIC" , "BASIC_QUALITATIVE", taparam_vertical);

			TAParameters taparam_horizontal = new TAParameters("data/TA_horizontalHighLevel.properties");
			Step s3 = new Step( "Step3","AGGREGATION" ,  "AGGREGATION_HIGHLEVEL", taparam_horizontal);
			return pipeline(s1,s2,s3,"prima","","data/PA1_1.csv",ts);
			
	}

	/**
	 * Identical to pipeline1 except that step one is a points-based moving average instead of
	 * fill-gap.
	 */
	public static IFSeries pipeline2(TimeSeries ts) throws FileNotFoundException, IOException, Exception {
			/* PIPELINE SECONDA SERIE */
			TAParameters taparam_filter = new TAParameters("data/TA_movingAveragePoints.properties");
			Step s1 = new Step( "Step1", "PREPROCESSING" ,  "PREPROCESSING_MOVINGAVERAGEPOINTS", taparam_filter);
			
			TAParameters taparam_vertical = new TAParameters("data/TA_verticalQualitative.properties");
			Step s2 = new Step( "Step2","BASIC" , "BASIC_QUALITATIVE", taparam_vertical);
	
			TAParameters taparam_horizontal = new TAParameters("data/TA_horizontalHighLevel.properties");
			Step s3 = new Step( "Step3","AGGREGATION" ,  "AGGREGATION_HIGHLEVEL", taparam_horizontal);
			return pipeline(s1,s2,s3,"seconda","","data/PA1_1.csv",ts);
			
	}

	
	public static IFSeries pipeline(Step s1, Step s2, Step s3, String st1, String st2, String dataFile, TimeSeries ts) throws IOException, TimeseriesDotTypeException, Exception {
		ReaderCSVforTS plcsv = new ReaderCSVforTS();
		IFSeries ts1 =plcsv.readData(dataFile);
		ts1.setLabelName("Aortic Pressure");
		// The title puts st1 between two lines of ten asterisks, so "prima" appears boxed in the
		// run output.
		Pipeline p= new Pipeline("\n**********\n" + st1 + "\n**********\n",st2,ts);

	// Steps are added in execution order: preprocessing feeds the basic abstraction, which feeds
	// the aggregation.
	p.addStep(s1);
	p.addStep(s2);
	p.addStep(s3);
	p.run(true);
	// The result is read only after run has completed.
	return p.getTsout();
	}
}
