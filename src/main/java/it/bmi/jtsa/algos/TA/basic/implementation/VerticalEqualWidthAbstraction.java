/*
 * Labels each numeric input point by splitting the range between the input minimum and maximum
 * into equal-width bands, one per label. validate() derives the band count from the label property
 * and computes thresholds from the current input. It must run after the input is set and before
 * extract(), which emits one instant abstraction per point.
 */
package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractVerticalAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class VerticalEqualWidthAbstraction extends AbstractVerticalAbstraction{
    private int nth;
    private double[] ths;
    private String[] lab;

    public VerticalEqualWidthAbstraction() throws
            FileNotFoundException, IOException, InvalidParameterException {
        
    }
    
    private void getLabs() {
        this.lab=getPar().getProps().getProperty("label").split(",");

    }

    @Override
    protected void validate() throws InvalidParameterException, TimeseriesDotTypeException {
        getLabs();
        // There is one fewer threshold than labels.
        nth=lab.length-1;
        setThs();
    }

    private void setThs() throws TimeseriesDotTypeException{
        double mini=min();
        double maxi=max();
        // With min 0, max 30 and three labels, step is 10 and the thresholds are 10 and 20. A
        // value of 15 gets the second label; 20 and 30 get the third.
        double step=(maxi-mini)/(nth+1);
        ths=new double[nth];                
        for(int i=0;i<nth;i++)
          ths[i]=mini+step*(i+1);
    }
    private double min() throws TimeseriesDotTypeException{
        // Both scans start from the first value, so a single-point series gives min equal to max,
        // a step of zero and every threshold at that value.
        double m=getTsIn().get(0).getDouble();
        Iterator<TimeseriesDot> it=getTsIn().iterator();
        TimeseriesDot pt;
        while(it.hasNext()){
            pt=it.next();                
            double v=pt.getDouble();
            if(m>v) m=v;
        }
        return m;
    }
    private double max() throws TimeseriesDotTypeException{
            double m=getTsIn().get(0).getDouble();
            Iterator<TimeseriesDot> it=getTsIn().iterator();
            TimeseriesDot pt;
            while(it.hasNext()){
            pt=it.next();                
            double v=pt.getDouble();
            if(m<v) m=v;
            }
            return m;
    }    

    @Override
    public IFAbstractionTimeSeries extract() throws
            InvalidAbstractionException, TimeSeriesException {
        IFAbstractionTimeSeries ats=getTsOut();
        if(getTsIn().isEmpty())
            throw new TimeSeriesException();
        Iterator<TimeseriesDot> it=getTsIn().iterator();
        TimeseriesDot td;
        AbstractionDot ad;
        String labs;
        while(it.hasNext()){
            td=it.next();
                // The last label is the default for values not below any threshold, including the
                // maximum itself.
                labs=lab[lab.length-1];
                for(int i=0;i<nth;i++)
                    if(td.getDouble()<ths[i]){
                       labs=lab[i];
                       break;
                    }
                if(labs!=null) {
                    ad=new AbstractionDot(td.getTime(), td.getTime(), labs);
                    ats.add(ad);
                }
            }
        return ats;
    }
}
