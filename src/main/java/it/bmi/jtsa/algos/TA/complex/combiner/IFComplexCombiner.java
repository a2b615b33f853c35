package it.bmi.jtsa.algos.TA.complex.combiner;

import it.bmi.jtsa.algos.TA.complex.combiner.implementation.PropertyRenderer;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

/**
 * Turns the couples from a relation operator into single dots labelled with label. Every
 * implementation here emits at most one dot per couple and keeps the result for getATSOut.
 */
public interface IFComplexCombiner {
    /**
     * It sets a single abstraction series starting from a couple of abstractions series coming from a relation temporal operator
     */
    public AbstractionTimeSeries aggregate(AbstractionCoupleTimeSeries ctsIn, String label);

    public AbstractionTimeSeries getATSOut();

    void setLabelOut(String labelOut);

    void setRenderer(IFRendererComplex renderer, boolean printInSeries, String title, String note);

    String getCombinerLabelOut();

    void setAtsOut(AbstractionTimeSeries atsOut);

    IFRendererComplex getRenderer();

    PropertyRenderer getPropRenderer();
}
