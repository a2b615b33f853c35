/*
 * Reads minSlope and maxSlope as "percent,time" pairs and turns each into an absolute slope: that
 * percentage of the first input value, divided by the time converted with Utils.convert. For a
 * first value of 200 and minSlope "5,10", with 10 as the converted time, the result is
 * 200*5/100/10 = 1. No TimeConst.getConv division is applied here, and the input must be non-empty
 * whenever these methods are called.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class VerticalTrendSlidingWindowAbstractionThPerc extends VerticalTrendSlidingWindowAbstraction {

    public VerticalTrendSlidingWindowAbstractionThPerc() throws FileNotFoundException, IOException, InvalidParameterException {
    }

    @Override
    protected double getMinSlope() {
        double minSlope=Double.parseDouble(getPar().getProps().getProperty("minSlope").split(",")[0]);
        long tmin=Long.parseLong(getPar().getProps().getProperty("minSlope").split(",")[1]);
        tmin=Utils.convert(tmin, getGranularity());
        Double val=getTsIn().get(0).getDouble();
        minSlope=(((val*minSlope)/100))/tmin;     
        return minSlope;
        
    }

    @Override
    protected double getMaxSlope() {
        double maxSlope=Double.parseDouble(getPar().getProps().getProperty("maxSlope").split(",")[0]);
        long tmax=Long.parseLong(getPar().getProps().getProperty("maxSlope").split(",")[1]);
        tmax=Utils.convert(tmax, getGranularity());
        Double val=getTsIn().get(0).getDouble();
        maxSlope=(((val*maxSlope)/100))/tmax;
        return maxSlope;
    }

   
    
    
}
