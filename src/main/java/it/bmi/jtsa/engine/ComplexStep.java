/*
 * Builds a complex node in one call: the parent constructor selects the abstraction for algo, and
 * the given combiner is then attached with its renderer, output label, title and note.
 */
package it.bmi.jtsa.engine;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

import java.io.IOException;

/*
 * Complex step is a step in a pipeline for complex abstraction
 */

public class ComplexStep extends ComplexNode{
    
    public ComplexStep(String Title, String note, String algo, TAParameters param,
            IFComplexCombiner combiner, String labelOut, IFRendererComplex renderer,
            boolean printInSeries) throws UnsupportedAbstractionType, InvalidParameterException, IOException,
            TimeSeriesException {
        
        super(algo, param);
        // This throws InvalidParameterException if combiner is null, so the step cannot exist
        // without a combiner.
        this.addCombinerAndRenderer(combiner, labelOut, renderer, printInSeries, Title,
                note);
    }
    
}
