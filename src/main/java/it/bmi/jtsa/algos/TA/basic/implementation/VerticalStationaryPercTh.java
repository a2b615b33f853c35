/*
 * Adds nothing to VerticalTrendSlidingWindowAbstractionThPerc, so slope limits are percentages of
 * the first input value over a converted time span.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class VerticalStationaryPercTh extends VerticalTrendSlidingWindowAbstractionThPerc {

    public VerticalStationaryPercTh() throws FileNotFoundException, IOException, InvalidParameterException {
    }
    
}
