/*
 * Holds the state shared by all combiners: the output series, the output label, and an optional
 * renderer with its display properties. Subclasses supply aggregate and store their result in
 * atsOut, so getATSOut returns the latest aggregation. Until setRenderer is called, both
 * getRenderer and getPropRenderer return null.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

public abstract class AbstractCombiner implements IFComplexCombiner {

    protected AbstractionTimeSeries atsOut;
    protected IFRendererComplex renderer;
    protected PropertyRenderer propRenderer;
    protected String labelOutCombiner;

    public AbstractCombiner() {
        // The output starts empty, so getATSOut is non-null even before any aggregate call.
        atsOut = new AbstractionTimeSeries();
        renderer = null;
    }

    @Override
    public void setLabelOut(String labelOut) {
        this.labelOutCombiner = labelOut;
    }

    @Override
    public void setRenderer(IFRendererComplex renderer, boolean printInSeries, String title, String note) {
        this.renderer = renderer;
        // Each call builds a new PropertyRenderer from the title, the note and the print flag,
        // replacing the previous one.
        propRenderer = new PropertyRenderer(title, note, printInSeries);
    }

    @Override
    public String getCombinerLabelOut() {
        return labelOutCombiner;
    }

    @Override
    public void setAtsOut(AbstractionTimeSeries atsOut) {
        this.atsOut = atsOut;
    }

    @Override
    public IFRendererComplex getRenderer() {
        return renderer;
    }

    @Override
    public PropertyRenderer getPropRenderer() {
        return propRenderer;
    }

    @Override
    public AbstractionTimeSeries getATSOut() {
        return atsOut;

    }
}
