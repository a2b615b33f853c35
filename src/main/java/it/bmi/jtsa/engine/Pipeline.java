package it.bmi.jtsa.engine;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.engine.reader.IFReader;
import it.bmi.jtsa.engine.reader.implementation.ReaderFactory;
import it.bmi.jtsa.engine.renderer.basic.IFRendererBasic;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the pipeline
 */
public class Pipeline {

    private ArrayList<Step> steps = new ArrayList<Step>(); // A pipeline of algorithm to be executed to one time series
    private ArrayList<IFRendererBasic> renderers = new ArrayList<IFRendererBasic>(); //renderers of the pipeline
    /**
     * May be null until run() reads it from tsinString through dataType, or until a block supplies
     * it.
     */
    private TimeSeries tsin; //time series input
    private IFSeries tsout; //time series that carry out the union of the steps in the pipeline
    private String note, name;
    private String tsinString;
    private String dataType;

    public Pipeline(String par_name, String par_note, TimeSeries timeseries, String dataType) {
        this(par_name, par_note, timeseries);
        this.dataType = dataType;
    }

    public Pipeline(String par_name, String par_note, TimeSeries timeseries) {
        tsin = timeseries;
        name = par_name;
        note = par_note;
    }

    /**
     * *
     * Runs the pipeline
     *
     * @param renderBothInOutTS not used
     */
    public void run(boolean renderBothInOutTS) throws Exception {
        IFReader reader = null;
        if (tsin == null) {
            // When tsin is null, dataType and tsinString must both be set, or equals throws
            // NullPointerException. The reader selector is split at the first underscore as in
            // ComplexNode.
            if (!dataType.equals(NodeBlock.CONCEPT) && !dataType.equals(NodeBlock.MEMORY) && !tsinString.equals("")) {
                String readerSubType = dataType.substring(dataType.indexOf("_") + 1);
                String readerType = dataType.substring(0, dataType.indexOf("_"));

                reader = ReaderFactory.getReader(readerType, readerSubType);
                tsin = (TimeSeries) reader.readData(tsinString);
            }
        }
        // If nothing was read, tsout stays null, the instanceof checks skip labelling, and the
        // first step receives null.
        tsout = tsin; //auxiliary time series

        if (tsout instanceof TimeSeries) {
            ((TimeSeries) tsout).setLabelName(tsin.getLabelName());
        } else {
            if (tsout instanceof AbstractionTimeSeries) {
                ((AbstractionTimeSeries) tsout).setLabelName(tsin.getLabelName());
            }
        }

        // Steps run in list order, not by their order field; call sort() first to honour it.
        for (int i = 0; i < getStepsNum(); i++) {
            Step s = steps.get(i);
            // Each step's output takes the label of its input, so the input label carries through
            // to the final output.
            String labelName = "";
            if (tsout instanceof AbstractionTimeSeries) {
                labelName = ((AbstractionTimeSeries) tsout).getLabelName();
            } else if (tsout instanceof TimeSeries) {
                labelName = ((TimeSeries) tsout).getLabelName();
            }

            tsout = s.execute(tsout);

            if (tsout instanceof AbstractionTimeSeries) {
                ((AbstractionTimeSeries) tsout).setLabelName(labelName);
            } else if (tsout instanceof TimeSeries) {
                ((TimeSeries) tsout).setLabelName(labelName);
            }
        }

        // Renderers see the original input and the final output, never the intermediate ones. Null
        // entries are skipped.
        for (int i = 0; i < getRenderersNum(); i++) {
            IFRendererBasic ifr = renderers.get(i);
            if (ifr != null) {
                ifr.render(name, note, tsin, tsout);
            }
        }
    }

    /**
     * *
     * Adds a step to the pipeline
     *
     * @param step - the step to be added
     */
    public void addStep(Step step) {
        steps.add(step);
    }

    /**
     * *
     * Remove a step
     *
     * @param i the position of the step to remove
     */
    public void removeStep(int i) {
        steps.remove(i);
    }

    public int getStepsNum() {
        return steps.size();
    }

    /**
     * *
     * Adds a renderer to the current pipeline
     *
     * @param renderer to be added
     */
    public void addRenderer(IFRendererBasic renderer) {
        renderers.add(renderer);
    }

    /**
     * *
     * Remove a renderer
     *
     * @param i the position of the renderer to remove
     */
    public void removeRenderer(int i) {
        renderers.remove(i);
    }

    public int getRenderersNum() {
        return renderers.size();
    }

    public IFSeries getTsout() {
        return tsout;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    //sort all steps by their order
    public void sort() {
        // Ascending by Step order. Collections.sort is stable, so steps with equal order keep
        // their insertion order.
        Collections.sort(steps);
    }

    public ArrayList<Step> getSteps() {
        return steps;
    }

    public ArrayList<IFRendererBasic> getRenderers() {
        return renderers;
    }

    public void setTsinString(String tsinString) {
        this.tsinString = tsinString;
    }

    public void setSerieInput(TimeSeries serie) {
        tsin = serie;
    }

    protected void setTsout(IFSeries tsout) {
        this.tsout = tsout;
    }

    public TimeSeries getTsin() {
        return tsin;
    }
}
