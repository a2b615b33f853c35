/*
 * Labels each numeric input point by value range, with thresholds placed so the sorted input
 * values fall into groups of about equal size, one group per label. validate() reads the labels,
 * sets the threshold count to labels minus one and computes thresholds from the current input. It
 * must therefore run after the input is set and before extract(). extract() gives each point an
 * instant abstraction with the label of the first threshold its value is strictly below, or the
 * last label otherwise.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class VerticalEqualFrequencyAbstraction extends AbstractVerticalAbstraction{
    private int nth;
    private double[] ths;
    private String[] lab;

    public VerticalEqualFrequencyAbstraction() throws
            FileNotFoundException, IOException, InvalidParameterException {
        
    }
    
    private void getLabs(String paramName) {
        this.lab=getPar().getProps().getProperty(paramName).split(",");

    }

    @Override
    protected void validate() throws InvalidParameterException, TimeseriesDotTypeException {
        getLabs("label");
        // Three labels give two thresholds.
        nth=lab.length-1;
        setThs();
    }

    private double min() throws TimeseriesDotTypeException{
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

    private void setThs() throws TimeseriesDotTypeException {
        /*Le soglie dividono i valori ordinati in gruppi di uguale numerosita'
        (uno in piu' del numero di soglie)*/
        ArrayList<Double> arrayValori=new ArrayList<Double>();
        Iterator<TimeseriesDot> it=getTsIn().iterator();
        TimeseriesDot pt;
        while (it.hasNext())
        {
            pt=it.next();
            double v=pt.getDouble();
            arrayValori.add(v);
        }
        int numeroDatiArray=arrayValori.size();
        int numeroSoglie=nth;
        // Sorting ascending makes each list position equal to the value's rank.
        Collections.sort(arrayValori);
        // This is the spacing between cut positions in the sorted list. With 10 values and 2
        // thresholds it is 3.333, giving cut positions floor(3.333)=3 and floor(6.667)=6.
        double distanzaSoglia=(double)numeroDatiArray/(numeroSoglie+1);
        double elementoSoglia[]=new double[numeroSoglie];
        for (int i = 0; i<nth; i++)
        {
         elementoSoglia[i]=Math.floor(distanzaSoglia*(i+1));
        }
         //assegno i valori delle soglie con la media tra due numeri uno sopra
        //e uno sotto
         ths=new double[nth];
         for (int i = 0; i<nth; i++)
         {                   
           int soglia=(int)elementoSoglia[i];
           // Each threshold is the mean of the values either side of its cut position. For
           // position 3 that is (sorted[2]+sorted[3])/2, so with distinct values the first three
           // fall below it.
           ths[i]=(arrayValori.get(soglia-1)+arrayValori.get(soglia))/2;           
         }
        }

    @Override
    public IFAbstractionTimeSeries extract() throws
            InvalidAbstractionException, TimeSeriesException {
        // Empty input throws instead of returning an empty series.
        if(getTsIn().isEmpty())
            throw new TimeSeriesException();
        IFAbstractionTimeSeries ats=getTsOut();
        Iterator<TimeseriesDot> it=getTsIn().iterator();
        TimeseriesDot td;
        AbstractionDot ad;
        String labs;
        while(it.hasNext()){
            td=it.next();
                // lab[nth] is the last label, used when the value is not below any threshold.
                labs=lab[nth];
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
