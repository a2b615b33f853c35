/*
 * Maps each numeric input point to a point abstraction whose label is chosen by comparing the
 * value against ordered thresholds. validate() reads the th and label properties and must run
 * before extract(). extract() walks the input in order and adds one dot per point to the series
 * from getTsOut().
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractVerticalAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class VerticalAbstraction extends AbstractVerticalAbstraction{
    private int nth;
    /**
     * Thresholds are compared in index order; the field is protected so a subclass can rescale
     * them after validate().
     */
    protected double[] ths;
    private String[] labs;

    public VerticalAbstraction() throws  FileNotFoundException,
            IOException, InvalidParameterException {
        
    }

    @Override
    public IFAbstractionTimeSeries extract() throws
            InvalidAbstractionException, TimeSeriesException {
        if(getTsIn().isEmpty())
            throw new TimeSeriesException("empty input time series");
        IFAbstractionTimeSeries ats=getTsOut();
        Iterator<TimeseriesDot> it=getTsIn().iterator();
        TimeseriesDot td;
        AbstractionDot ad;
        String lab;
        while(it.hasNext()){
            td=it.next();
            try {
                // The last label is the default; the first threshold the value is strictly below
                // picks its index instead. With th=5,10 and label=low,mid,high, 3 gives low, 7
                // gives mid and 10 gives high.
                lab=labs[labs.length-1];
                for(int i=0;i<nth;i++)
                    if(td.getDouble()<ths[i]){
                       lab=labs[i];
                       break;
                    }
                if(labs!=null) {
                    // Start and end are both the point's time, so every dot is an instant.
                    ad=new AbstractionDot(td.getTime(), td.getTime(), lab);
                    ats.add(ad);
                }
            } catch (TimeseriesDotTypeException ex) {
                throw ex;
            }catch (AbstractionDotTypeException ex){
                throw ex;
            }
        }
        return ats;
    }

    private void getThs(String parName) {        
        // Each comma-separated entry is parsed as a double; a non-numeric entry throws
        // NumberFormatException.
        String[] thS=getPar().getProps().getProperty(parName).split(",");
        double[] th= new double[thS.length];
        for(int i=0;i<thS.length;i++)
            th[i]=Double.parseDouble(thS[i]);
        this.ths=th;
    }

    private void getLabs(String paramName) {
        this.labs=getPar().getProps().getProperty(paramName).split(",");
    }

    @Override
    protected void validate() throws InvalidParameterException {
        getThs("th");
        nth=ths.length;
        getLabs("label");        
      
            // n thresholds define n+1 ranges, hence the label count rule.
            if(labs.length!=(ths.length+1))
              throw new InvalidParameterException
                      ("the number of labels must be equal to the number of thresholds+1");
          
        
    }
}
