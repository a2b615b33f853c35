/*
 * Builds a horizontal abstraction from an abstraction series. The input is split into pieces using
 * the gap setting, and each piece is split again by the configured levels. Each resulting
 * sub-series is relabelled with a single label, merged across the gap and filtered by the minimum
 * length. All surviving series are merged into one output. validate() only checks the granularity;
 * gap, minLen, label and levels are read on every extract() call.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractHorizontalAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class HorizontalHighLevel extends AbstractHorizontalAbstraction {
    
    public HorizontalHighLevel() throws FileNotFoundException, IOException,InvalidParameterException {
      
    }

    @Override
    protected void validate() throws InvalidParameterException {
            TimeConst.checkGranularity(getGranularity());
            
    }    

    @Override
    public IFAbstractionTimeSeries extract() throws InvalidAbstractionException,
            AbstractionDotTypeException, TimeSeriesException {
        // gap and minLen are converted with Utils.convert for the configured granularity, so the
        // split, the merge and the length selection below all work on the converted values.
        String granularity=getGranularity();
        long gap=getGap();
        gap=Utils.convert(gap, granularity);
        long minLen=getMinLen();
        minLen=Utils.convert(minLen, granularity);
        String label=getLabel();
        String levels[]=getLevels();
        IFAbstractionTimeSeries atsIn=getTsIn();
        // Empty input returns a new empty series instead of throwing.
        if(atsIn.isEmpty())
              return new AbstractionTimeSeries();
        IFAbstractionTimeSeries[] tsArr=getTsIn().splitSeries(atsIn, gap);
        ArrayList<IFAbstractionTimeSeries> outATS=new ArrayList();

        for (IFAbstractionTimeSeries ats:tsArr){
            IFAbstractionTimeSeries[] fATS=ats.selectandSplitSeries(ats, levels);
            // A piece with no matching levels (a null or empty array) adds nothing to the result.
            if((fATS!=null)&&(fATS.length>0))
                for (IFAbstractionTimeSeries fats: fATS){
                    IFAbstractionTimeSeries out=null;
                    IFAbstractionTimeSeries filteredATS=AbstractionTimeSeries.cloneandChange(fats, label);
                    // An empty relabelled series leaves out null, so nothing is added for it.
                    if(filteredATS.size()>0)
                    out=AbstractionTimeSeries.select(
                            AbstractionTimeSeries.merge(filteredATS, gap), minLen);
                    if(out!=null&&out.size()>0)
                    outATS.add(out);
                }
        }
        return AbstractionTimeSeries.merge(outATS);
    }

    private int getGap() {
        return Integer.parseInt(getPar().getProps().getProperty("gap"));
    }

    private int getMinLen() {
        return Integer.parseInt(getPar().getProps().getProperty("minLen"));
    }

    private String getLabel() {
        return getPar().getProps().getProperty("label");
    }

    /**
     * Splits the comma-separated levels property and trims each entry, so "a, b" gives {"a","b"}.
     * A missing property throws a NullPointerException from split.
     */
    private String[] getLevels() {
        String labelS[]=getPar().getProps().getProperty("levels").split(",");
        for (int i = 0; i < labelS.length; i++)
        {
        labelS[i]=labelS[i].trim();
        }
        return labelS;
    }

    private String getGranularity() {
         return getPar().getProps().getProperty("granularity");
    }
}
