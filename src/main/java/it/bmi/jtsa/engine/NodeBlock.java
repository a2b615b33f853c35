/*
 * Wraps either a pipeline or a complex node as a workflow block and runs it. run() first resolves
 * any input given as another block's id by scanning the workflow's nodes for that id and wiring
 * that block's output into the pipeline or complex node, then executes it and keeps the result.
 * Pipeline results go to output and complex results are appended to outputComplex, and
 * getOutput(k) exposes both as an indexed list. A referenced block must already have run, because
 * an absent output makes run() throw InvalidWorkflowException.
 */
package it.bmi.jtsa.engine;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the node of the workflow *
 */
public class NodeBlock {

    /**
     * Type value that decides whether a referenced block's output is read through getOutputBasic
     * or getOutput(0).
     */
    public static final String PIPELINE = "pipeline";
    public static final String COMPLEX = "complex";
    public static final String CONCEPT = "concept";
    public static final String MEMORY = "memory";
    private String idBlock;
    private String note;
    private String type;
    private String dataType1;
    private String dataIn1;
    /**
     * These stay null for pipeline blocks; complex blocks need a non-null dataType2, because
     * validateComplexInput calls equals on it.
     */
    private String dataType2 = null;
    private String dataIn2 = null;
    private String algos;
    private String param;
    private Pipeline pipeline = null;
    private ComplexNode complexNode = null;
    /**
     * Set only after a pipeline block has run; it stays null for complex blocks.
     */
    private IFSeries output;
    /**
     * Created only by the complex constructor, so it is null for pipeline blocks.
     */
    private ArrayList<AbstractionTimeSeries> outputComplex;

    public NodeBlock(Pipeline pipeline, String id, String note, String type, String dataType1, String dataIn1) {
        this.idBlock = id;
        this.pipeline = pipeline;
        this.note = note;
        this.type = type;
        this.dataType1 = dataType1;
        this.dataIn1 = dataIn1;
    }

    public NodeBlock(ComplexNode complexNode, String id, String type, String dataType1, String dataIn1,
            String dataType2, String dataIn2, String algos, String param) {
        this.idBlock = id;
        this.complexNode = complexNode;
        this.type = type;
        this.dataType1 = dataType1;
        this.dataIn1 = dataIn1;
        this.dataType2 = dataType2;
        this.dataIn2 = dataIn2;
        this.algos = algos;
        this.param = param;
        outputComplex = new ArrayList<AbstractionTimeSeries>();
    }

    public String getId() {
        return idBlock;
    }

    public IFSeries getOutputBasic() {
        return output;
    }

    public ArrayList<AbstractionTimeSeries> getOutputComplex() {
        return outputComplex;
    }

    public String getIdBlock() {
        return idBlock;
    }

    public String getNote() {
        return note;
    }

    public String getType() {
        return type;
    }

    public String getDataType1() {
        return dataType1;
    }

    public String getDataIn1() {
        return dataIn1;
    }

    public String getDataType2() {
        return dataType2;
    }

    public String getDataIn2() {
        return dataIn2;
    }

    public String getAlgos() {
        return algos;
    }

    public String getParam() {
        return param;
    }

    public Pipeline getPipeline() {
        return pipeline;
    }

    public ComplexNode getComplexNode() {
        return complexNode;
    }

    //Checks if there is a real connection between the block and its input
    private boolean validatePipelineInput(Workflow pn) {
        //Search first input
        if (dataType1.equals(Workflow.BLOCK)) {
            // The first node whose id matches dataIn1 is used; a match that has not run yet, or is
            // a complex block, leaves this null and the check fails.
            TimeSeries serie = null;
            for (int i = 0; i < pn.getNodes().size(); i++) {
                if (pn.getNodes().get(i).getId().equals(dataIn1)) {
                    serie = (TimeSeries) pn.getNodes().get(i).getOutputBasic();
                    break;
                }
            }
            if (serie != null) {
                // The found series becomes the pipeline's input, so Pipeline.run() does not read
                // it from its data type.
                pipeline.setSerieInput(serie);
                pipeline.setTsinString(dataIn1);
            } else {
                return false;
            }
        }
        // An input not given as a block id needs no lookup and passes.
        return true;
    }

    //Checks if there is a real connection between the block and its inputs
    private boolean validateComplexInput(Workflow pn) {
        //Search first input
        if (dataType1.equals(Workflow.BLOCK)) {
            // The id is recorded first so ComplexNode.extract() sees a non-empty input string.
            complexNode.setAtsString1(dataIn1);
            AbstractionTimeSeries serie = null;
            for (int i = 0; i < pn.getNodes().size(); i++) {
                if (pn.getNodes().get(i).getId().equals(dataIn1)) {
                    // With dataIn1 naming block B2, a pipeline B2 gives its single output and any
                    // other B2 gives its first complex output, which must exist, or get throws
                    // IndexOutOfBoundsException.
                    if (pn.getNodes().get(i).getType().equals(PIPELINE)) {
                        serie = (AbstractionTimeSeries) pn.getNodes().get(i).getOutputBasic();
                    } else {
                        serie = (AbstractionTimeSeries) pn.getNodes().get(i).getOutput(0);
                    }
                    break;
                }
            }
            if (serie != null) {
                complexNode.setATSIn1(serie);
                // False makes extract() keep this series instead of reading dataIn1 as a source.
                complexNode.setFileString1(false);

            } else {
                return false;
            }
        }
        //Search second input
        if (dataType2.equals(Workflow.BLOCK)) {
            // The second input is resolved the same way, using dataIn2.
            complexNode.setAtsString2(dataIn2);
            AbstractionTimeSeries serie = null;
            for (int i = 0; i < pn.getNodes().size(); i++) {
                if (pn.getNodes().get(i).getId().equals(dataIn2)) {
                    if (pn.getNodes().get(i).getType().equals(PIPELINE)) {
                        serie = (AbstractionTimeSeries) pn.getNodes().get(i).getOutputBasic();
                    } else {
                        serie = (AbstractionTimeSeries) pn.getNodes().get(i).getOutput(0);
                    }
                    break;
                }
            }
            if (serie != null) {
                complexNode.setATSIn2(serie);
                complexNode.setFileString2(false);
            } else {
                return false;
            }
        }
        return true;
    }

    public void run(Workflow pn) throws Exception {
        if (pipeline != null) { //we've a pipeline
            if (!validatePipelineInput(pn)) {
                throw new InvalidWorkflowException("block " + pipeline.getName() + " input is invalid");
            }
            try
            {
                pipeline.run(true);
                output = pipeline.getTsout();
            } 
            catch (TimeSeriesException e)
            {
                throw e;
            }
        } else if (complexNode != null) { //we've a complex
            if (!validateComplexInput(pn)) {
                // The message names the node's class, not the block id.
                throw new InvalidWorkflowException("complex block " + complexNode.getClass() + " input  is invalid");
            }
            complexNode.extract(); //process the complex abstraction
            IFComplexCombiner complexCombiners = complexNode.getComplexCombiner(); //get the combiner
            // Each run appends one more output, so repeated runs grow the list while getOutput(0)
            // keeps returning the first result.
            outputComplex.add(complexCombiners.getATSOut());
        }
    }

    public IFSeries getOutput(int k) {
        // A fresh list is built on each call: a pipeline block yields one element, so only k = 0
        // is valid, and a complex block yields its outputs in run order.
        List<IFSeries> list = new ArrayList<IFSeries>();
        if (pipeline != null) {
            list.add(output);
        } else if (complexNode != null) {
            for (int i = 0; i < outputComplex.size(); i++) {
                list.add(outputComplex.get(i));
            }
        } else {
            list = null;
        }
        return list.get(k);
    }
}
