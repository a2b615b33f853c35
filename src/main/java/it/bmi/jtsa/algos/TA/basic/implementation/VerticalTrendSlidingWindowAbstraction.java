/*
 * Finds intervals where the numeric input follows a trend of a given sign, using regression over
 * Weka instances built from the series. extract() converts gap and minLen by granularity and
 * derives the trend sign from the slope limits. It then splits the instances by gap, asks
 * RegressionUtils.getTrend for labelled intervals in each part, and keeps only intervals lasting
 * at least minLen. validate() only checks the granularity; every other property is read during
 * extract().
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractVerticalAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeInstances;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.utility.RegressionUtils;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;

import weka.core.Instances;

public class VerticalTrendSlidingWindowAbstraction extends AbstractVerticalAbstraction{
    private int trend;
    private long gap;
    private long minLen;

    public VerticalTrendSlidingWindowAbstraction() throws
            FileNotFoundException, IOException, InvalidParameterException {
    }

    private long getGap() {
         return Long.parseLong(getPar().getProps().getProperty("gap"));
    }

    @Override
    protected void validate() throws InvalidParameterException {
        TimeConst.checkGranularity(getGranularity());
                            
    }
    
    @Override
    public IFAbstractionTimeSeries extract() throws TimeseriesDotTypeException,
            TimeSeriesException {
        String granularity=getGranularity();
        gap=getGap();
        gap=Utils.convert(gap, granularity);
        minLen=getMinLen();
        minLen=Utils.convert(minLen, granularity);
        trend = getTrend();
        // tmp collects the intervals from all parts before the length filter is applied.
        IFAbstractionTimeSeries out = new AbstractionTimeSeries();
        IFAbstractionTimeSeries tmp = new AbstractionTimeSeries();
        if(getTsIn().isEmpty()) throw new TimeSeriesException();
            TimeInstances instances=new TimeInstances((TimeSeries)getTsIn());
            // Weka regression needs a class attribute, so the last attribute is made the
            // regression target.
            instances.getiTs().setClassIndex(instances.getiTs().numAttributes()-1);
            Instances[]instancesArray=instances.splitInstances(gap);
            for(Instances inst: instancesArray){
           try {
                    tmp.addAll(RegressionUtils.getTrend(inst,trend, getMinSlope(),
                    getMaxSlope(), getPar().getProps().getProperty("label")));
                } catch (Exception ex) {
                    // Any exception from the regression is rethrown as an
                    // AbstractionDotTypeException with a fixed message.
                    throw new AbstractionDotTypeException("Regression exception.");
                }
            }
        // keep only the trend intervals lasting at least minLen
        for(int j=0;j<tmp.size();j++){
            if(tmp.get(j).getDuration()>=minLen)
            out.add(tmp.get(j));
        }
        return out;

    }

    
    protected double getMinSlope() {
         double minS=Double.parseDouble(getPar().getProps().getProperty("minSlope"));
         // The configured slope is divided by TimeConst.getConv for the granularity. If that
         // factor were 60, a minSlope of 2 would become about 0.033.
         return (minS/TimeConst.getConv(getGranularity()));
    }

    protected double getMaxSlope() {
         double maxS=Double.parseDouble(getPar().getProps().getProperty("maxSlope"));
         return (maxS/TimeConst.getConv(getGranularity()));
    }

    private int signum(double minSlope, double maxSlope) {
        return (int)Math.signum(minSlope)==0?(int)Math.signum(maxSlope):(int)Math.signum(minSlope);
    }

    /**
     * Chooses the trend sign from the slope limits. A zero limit defers to the other limit's sign,
     * and limits of opposite sign, such as -0.5 and 0.5, give 0. Otherwise the sign of maxSlope is
     * used, so 1 and 3 give 1, and -3 and -1 give -1.
     */
    private int getTrend() {
        double maxS=getMaxSlope();
        double minS=getMinSlope();
        if(maxS==0) return (int)Math.signum(minS);
        if(minS==0) return (int)Math.signum(maxS);
        if((maxS*minS)<0)
            return 0;
        else return (int)Math.signum(maxS);
    }
    
    protected String getGranularity() {
         return getPar().getProps().getProperty("granularity");
    }

    private int getMinLen() {
        return Integer.parseInt(getPar().getProps().getProperty("minLen"));
    }
}
