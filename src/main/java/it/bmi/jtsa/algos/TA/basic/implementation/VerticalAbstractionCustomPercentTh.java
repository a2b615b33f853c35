/*
 * After the parent's validation, replaces the first threshold with the first input value raised by
 * that percentage. First value 80 and th 25 give 100, while later thresholds stay absolute.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class VerticalAbstractionCustomPercentTh extends VerticalAbstraction {

    public VerticalAbstractionCustomPercentTh() throws FileNotFoundException, IOException, InvalidParameterException {
    }
    
    @Override
    protected void validate() throws InvalidParameterException {
        super.validate();
        Double val=getTsIn().get(0).getDouble();
        ths[0]=((val*(100+ths[0]))/100);
    }

   
    
}
