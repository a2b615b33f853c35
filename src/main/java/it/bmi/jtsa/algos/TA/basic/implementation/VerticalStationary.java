/*
 * Adds nothing to VerticalTrendSlidingWindowAbstraction, so it runs the same trend extraction with
 * slope limits from the minSlope and maxSlope properties.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class VerticalStationary extends VerticalTrendSlidingWindowAbstraction {

    public VerticalStationary() throws FileNotFoundException, IOException, InvalidParameterException {
    }
    
}
