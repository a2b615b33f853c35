/*
 * Keeps a growable list of AbstractionCoupleDot pairs with an optional label name, lets callers
 * append pairs, iterate them and sort them by each pair's earliest start, and prints them as one
 * block of text. Pairs stay in insertion order until sortTimeseries is called, and the list is
 * created in the constructor.
 */
package it.bmi.jtsa.data.temporal.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AbstractionCoupleTimeSeries implements IFSeries {

    private static final int DEFAULTSIZE = 100;
    private ArrayList<AbstractionCoupleDot> ctas;
    private String labelName;

    public AbstractionCoupleTimeSeries() {
        this(DEFAULTSIZE);
    }

    /**
     * size is only the initial capacity of the backing list and does not limit how many pairs can
     * be added.
     */
    public AbstractionCoupleTimeSeries(int size) {
        ctas = new ArrayList<AbstractionCoupleDot>(size);
    }

    public void list(PrintStream out) throws TimeSeriesException {
        list(out, 1);
    }

    /**
     * Writes a count line, then one line per pair in its current order using the pair's own
     * toString, or a fixed notice when the list is empty; the text is built in one string and
     * written with a single println.
     */
    public void list(PrintStream out, long conv) throws TimeSeriesException {
        String header = "# elements: ";
        
        StringBuilder sb = new StringBuilder("\n");
        sb.append(header);
        sb.append(ctas.size());
        sb.append("\n");
        if (ctas != null && ctas.size() > 0) {
            Iterator<AbstractionCoupleDot> it1 = ctas.iterator();
            while (it1.hasNext()) {
                AbstractionCoupleDot ad = it1.next();
                sb.append(ad);
                sb.append(" \n");
            }
        } else {
            sb.append("Result null o vuoto!\n");
        }
        out.println(sb.toString());
    }

    public int size() {
        return ctas.size();
    }

    public void sortTimeseries() {
        Collections.sort(ctas);
    }

    public boolean isEmpty() {
        return ctas.isEmpty();
    }

    public Iterator<AbstractionCoupleDot> getIterator() {
        return ctas.iterator();
    }

    public void add(AbstractionCoupleDot acd) {
        ctas.add(acd);
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String s) {
        labelName = s;
    }

    /**
     * Same layout as list(out, conv), except that each pair line is prefixed with logName and a
     * colon.
     */
    public void list(String logName, PrintStream out, long conv) throws TimeSeriesException {
        
        StringBuilder sb = new StringBuilder("\n");
        sb.append("# elements: ");
        sb.append(ctas.size());
        sb.append("\n");
        if (ctas != null && ctas.size() > 0) {
            Iterator<AbstractionCoupleDot> it1 = ctas.iterator();
            while (it1.hasNext()) {
                AbstractionCoupleDot ad = it1.next();
                sb.append(logName);
                sb.append(": ");
                sb.append(ad);
                sb.append(" \n");
            }
        } else {
            sb.append("Result null o vuoto!\n");
        }
        out.println(sb.toString());   
    }
}
