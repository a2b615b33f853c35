/*
 * Turns a TimeSeries into a Weka Instances set with two numeric attributes, time and value, adding
 * one instance per dot in the series' iteration order, and can cut that set into pieces at gaps in
 * time.
 */
package it.bmi.jtsa.data.temporal.implementation;

import it.bmi.jtsa.utility.RegressionUtils;

import java.util.ArrayList;
import java.util.Iterator;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instances;

/**
 * This is a wrap class.<br>
 * This class produces a Weka Instances object with a time and a value attribute from a time series.
 */
public class TimeInstances {

    Instances iTs;
    static String[] attNames = {"time", "value"};

    public TimeInstances(TimeSeries ts) throws TimeseriesDotTypeException {

        FastVector fv = new FastVector();
        fv.addElement(new Attribute(attNames[0]));
        fv.addElement(new Attribute(attNames[1]));
        iTs = new Instances("data", fv, 0);
        Iterator<TimeseriesDot> it = ts.iterator();

        while (it.hasNext()) {
            TimeseriesDot td = it.next();
            iTs.add(td.getTimeDoubleInstance());

        }
    }

    public Instances getiTs() {
        return iTs;
    }

    /**
     * Starts a new piece wherever the time attribute, truncated to long, jumps by more than gap
     * from the previous instance; each piece is a new Instances copied from a range of iTs.
     * Example with gap 3: times 0, 1, 2, 10 give [0, 1, 2] and [10]. An empty set yields one empty
     * piece.
     */
    public Instances[] splitInstances(long gap) {
        ArrayList<Instances> I = new ArrayList<Instances>();
        int start = 0, i;
        for (i = 1; i < numInstances(); i++) {

            if ((((long) iTs.instance(i).value(0) - (long) iTs.instance(i - 1).value(0)) > gap)) {
                I.add(new Instances(iTs, start, i - start));
                start = i;
            }
        }
        I.add(new Instances(iTs, start, numInstances() - start));

        Instances[] i_a = RegressionUtils.fromArray(I);

        return i_a;

    }

    public int numInstances() {
        return iTs.numInstances();

    }
}
