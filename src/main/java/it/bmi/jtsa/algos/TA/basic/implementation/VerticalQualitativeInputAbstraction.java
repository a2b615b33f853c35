/*
 * Turns a series of qualitative points into point abstractions, each labelled with the point's own
 * string value and spanning only its timestamp. validate() only checks that the granularity
 * property is accepted by TimeConst.checkGranularity.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractVerticalAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class VerticalQualitativeInputAbstraction extends AbstractVerticalAbstraction {
    private String granularity;
    public VerticalQualitativeInputAbstraction() throws  FileNotFoundException,
            IOException, InvalidParameterException {
    }

    @Override
    public IFAbstractionTimeSeries extract() throws InvalidAbstractionException,
            TimeSeriesException{
        // Empty input throws rather than yielding an empty series.
        if(getTsIn().isEmpty())
            throw new TimeSeriesException();
        IFAbstractionTimeSeries ats=getTsOut();
        Iterator<TimeseriesDot> it=getTsIn().iterator();
        TimeseriesDot td;
        AbstractionDot ad;
        long t;
        while(it.hasNext()){
            td=it.next();
            t=td.getTime();
            // There are no thresholds or mapping: the label is the input string as it stands, so
            // the set of labels follows the data.
            ad=new AbstractionDot(t, t, td.getString());
            ats.add(ad);
        }
        return ats;
    }

    @Override
    protected void validate() throws InvalidParameterException {
            TimeConst.checkGranularity(getGranularity());
    }

    private String getGranularity() {
         return getPar().getProps().getProperty("granularity");
    }
}
