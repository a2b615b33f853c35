/*
 * Combines two abstraction time series into one. extract() first loads each input, either by
 * reading it through a reader chosen from its data type or by taking a series already set by the
 * caller. It then hands both inputs and the parameters to the complex abstraction, runs it, and
 * aggregates its couple series with the single combiner. Last, it renders and labels the result
 * that getTsOut() returns. The abstraction is fixed at construction from the algorithm name, while
 * the combiner, input strings, file flags and data types are set afterwards and must be in place
 * before extract() runs.
 */
package it.bmi.jtsa.engine;

import it.bmi.jtsa.algos.TA.complex.AbstractComplexAbstraction;
import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.algos.TA.complex.combiner.implementation.PropertyRenderer;
import it.bmi.jtsa.algos.TA.complex.implementation.ComplexAbstractionFactory;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;
import it.bmi.jtsa.engine.reader.IFReader;
import it.bmi.jtsa.engine.reader.implementation.ReaderFactory;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

import java.io.IOException;

/*
 * Implements a block of complex combiner It took as input two abstraction time series and compute one output abstraction time series.
 */
public class ComplexNode {

    /**
     * Set once through addCombiner or addCombinerAndRenderer; extract() uses it in combineAll and
     * renderAll without a null check, so it must be added first.
     */
    protected IFComplexCombiner complexCombiner; //Framework complex combiner
    /**
     * The constructor starts all three as empty series; extract() replaces an input when it reads
     * that input from a source, and replaces atsOut with the aggregated result.
     */
    protected AbstractionTimeSeries atsIn1, atsIn2, atsOut; // Abstraction time series
    /**
     * Holds the couple series taken from the abstraction after it runs; it is the input to the
     * combiner's aggregate.
     */
    protected AbstractionCoupleTimeSeries aCtsOut; //An abstraction time series can be the application of a complex abstraction that combines two input abstractions    
    protected AbstractComplexAbstraction ca; //The algorithm
    protected TAParameters param; //The parameters of the algorithm
    /**
     * An empty string means no named source for that input: extract() then neither reads nor
     * checks it and keeps the series already in atsIn1 or atsIn2.
     */
    protected String atsString1 = "";
    protected String atsString2 = "";
    //When we've a String that represents a file path, that file isn't a time series of the basic pipeline, thus, the flag is true, otherwise is false.
    private boolean stringFile1 = true;
    private boolean stringFile2 = true;
    /**
     * Expected as type_subtype, split at the first underscore only, so x_y_z gives reader type x
     * and subtype y_z.
     */
    private String dataType1;
    private String dataType2;

    /**
     * *
     * Builds the simple node.
     *
     * @param algo the name of the complex abstraction algorithm
     * @param param the parameter of the algorithm
     * @throws it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType
     * @throws it.bmi.jtsa.data.temporal.implementation.InvalidParameterException
     */
    public ComplexNode(String algo, TAParameters param) throws UnsupportedAbstractionType, InvalidParameterException, IOException {

        atsIn1 = new AbstractionTimeSeries();
        atsIn2 = new AbstractionTimeSeries();
        atsOut = new AbstractionTimeSeries();
        aCtsOut = new AbstractionCoupleTimeSeries();
        ca = ComplexAbstractionFactory.getOperator(algo);
        this.param = param;
        // Inputs not replaced before extract() keep this label, which then appears in the output
        // label.
        atsIn1.setLabelName("fromFile");
        atsIn2.setLabelName("fromFile");
    }

    public ComplexNode(String algo, TAParameters param, String dataType1, String dataType2) throws UnsupportedAbstractionType, InvalidParameterException, IOException {
        this(algo, param);
        this.dataType1 = dataType1;
        this.dataType2 = dataType2;
    }

    public void setDataType1(String dataType1) {
        this.dataType1 = dataType1;
    }

    public void setDataType2(String dataType2) {
        this.dataType2 = dataType2;
    }

    /*
     * Runs the block
     */
    public void extract() throws InvalidAbstractionException, TimeSeriesException, Exception {
        IFReader reader = null;
        // A non-empty source with the file flag true is read by a reader; the data type must hold
        // an underscore, else substring(0, -1) throws StringIndexOutOfBoundsException, and a null
        // data type throws NullPointerException.
        if (!"".equals(atsString1) && stringFile1 == true) {
            String readerSubType = dataType1.substring(dataType1.indexOf("_") + 1);
            String readerType = dataType1.substring(0, dataType1.indexOf("_"));
            reader = ReaderFactory.getReader(readerType, readerSubType);
            atsIn1 = (AbstractionTimeSeries) reader.readData(atsString1);

        } else {
            // A non-empty name with the flag false means the series was wired in from another
            // block, so it must already have been set through setATSIn1.
            if (!"".equals(atsString1) && stringFile1 == false) {
                if (atsIn1 == null) {
                    throw new TimeSeriesException();
                }
            }
        }
        // The second input is handled the same way, with its own data type and flag.
        if (!"".equals(atsString2) && stringFile2 == true) {

            String readerSubType = dataType2.substring(dataType2.indexOf("_") + 1);
            String readerType = dataType2.substring(0, dataType2.indexOf("_"));
            reader = ReaderFactory.getReader(readerType, readerSubType);
            atsIn2 = (AbstractionTimeSeries) reader.readData(atsString2);
            // a construction with no binding in the others blocks
        } else {
            if (!"".equals(atsString2) && stringFile2 == false) {
                if (atsIn2 == null) {
                    throw new TimeSeriesException();
                }
            }
        }
        validate(atsIn1, atsIn2);

        // The abstraction runs on what validate handed over, its couple series feeds combineAll,
        // and renderAll then labels the aggregated result, so these steps must stay in this order.
        ca.extract();
        aCtsOut = ca.getCoupleTsOut();

        combineAll();
        renderAll();
    }

    public void validate(IFSeries atsIn1, IFSeries atsIn2) throws Exception {
        // Only when both series hold data are they passed, with the parameters, to the abstraction
        // and stored in the fields; if either is empty, neither happens.
        if (!atsIn1.isEmpty() && !atsIn2.isEmpty()) {
            ca.validateandsetTSin(atsIn1, atsIn2);
            ca.validateandsetPar(param);
            this.atsIn1 = (AbstractionTimeSeries) atsIn1;
            this.atsIn2 = (AbstractionTimeSeries) atsIn2;
        }
        // Null labels become empty strings because renderAll joins both labels into the output
        // label.
        if (atsIn1.getLabelName() == null) {
            atsIn1.setLabelName("");
        }
        if (atsIn2.getLabelName() == null) {
            atsIn2.setLabelName("");
        }
    }

    void setAtsIn1(AbstractionTimeSeries ats) {
        this.atsIn1 = ats;
    }

    void setAtsIn2(AbstractionTimeSeries ats) {
        this.atsIn2 = ats;
    }

    /**
     * *
     * Adds a combine
     *
     * @param combiner the combiner to be added
     */
    public void addCombiner(IFComplexCombiner combiner, String labelOut) throws InvalidParameterException {

        // A null combiner and a second call both throw, so a node holds at most one combiner.
        if (complexCombiner == null && combiner != null) {
            complexCombiner = combiner;
            complexCombiner.setLabelOut(labelOut);

        } else {
            throw new InvalidParameterException("The combiner has already been defined.");
        }
    }

    public void addCombinerAndRenderer(IFComplexCombiner combiner, String labelOut, IFRendererComplex renderer,
            boolean printInSeries, String title, String note) throws InvalidParameterException, TimeSeriesException {
        // The same single-combiner rule applies; the label and renderer settings are applied
        // before the combiner is stored.
        if (complexCombiner == null && combiner != null) {
            combiner.setLabelOut(labelOut);
            combiner.setRenderer(renderer, printInSeries, title, note);
            complexCombiner = combiner;
        } else {
            throw new InvalidParameterException("Only one combiner is allowed!");
        }
    }

    /*
     * Runs the combiners renderer
     */ 
    private void renderAll() throws TimeSeriesException {
        // This is the series that combineAll stored with setAtsOut.
        AbstractionTimeSeries outAts = complexCombiner.getATSOut();
        IFRendererComplex renderer = complexCombiner.getRenderer();
        // Without a renderer, only the output label is set.
        if (renderer != null) {
            PropertyRenderer propRenderer = complexCombiner.getPropRenderer();
            String title = propRenderer.getTitleRenderer();
            String note = propRenderer.getRendererNote();
            boolean printInSeries = propRenderer.getPrintInSeries();

            renderer.renderComplex(title, note, atsIn1, atsIn2, outAts, printInSeries);
        }
        // For inputs labelled A and B and a combiner class p.C, the output label becomes "A - B /
        // p.C".
        StringBuilder sb = new StringBuilder(atsIn1.getLabelName());
        sb.append(" - ");
        sb.append(atsIn2.getLabelName());
        sb.append(" / ");
        sb.append(complexCombiner.getClass().getName());
        atsOut.setLabelName(sb.toString());
    }

    /**
     * *
     * Gets the abstraction time series
     *
     * @return the abstraction time series
     */
    public AbstractionTimeSeries getTsOut() {
        return atsOut;
    }

    /*
     * Applies the combiner
     */
    private void combineAll() {

        // Aggregates under the combiner's output label and stores the result both in the combiner,
        // where renderAll and NodeBlock read it, and in atsOut.
        AbstractionTimeSeries ats = complexCombiner.aggregate(aCtsOut, complexCombiner.getCombinerLabelOut());
        complexCombiner.setAtsOut(ats);
        atsOut = ats;
    }

    public IFComplexCombiner getComplexCombiner() {
        return complexCombiner;
    }

    public AbstractionTimeSeries getIn1() {
        return atsIn1;
    }

    public AbstractionTimeSeries getIn2() {
        return atsIn2;
    }

    public void setAtsString1(String atsString1) {
        this.atsString1 = atsString1;
    }

    public void setAtsString2(String atsString2) {
        this.atsString2 = atsString2;
    }

    /**
     * Pass false when the input comes from another block, so extract() keeps the series set with
     * setATSIn1 instead of reading a source.
     */
    public void setFileString1(boolean stringFile) {
        this.stringFile1 = stringFile;
    }

    public void setFileString2(boolean stringFile) {
        this.stringFile2 = stringFile;
    }

    public void setATSIn1(AbstractionTimeSeries serie) {
        this.atsIn1 = serie;
    }

    public void setATSIn2(AbstractionTimeSeries serie) {
        this.atsIn2 = serie;
    }
}
