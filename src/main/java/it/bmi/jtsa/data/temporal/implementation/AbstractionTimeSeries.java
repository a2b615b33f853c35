/*
 * Stores a sequence of labelled intervals (AbstractionDot) and offers sorting, printing, and
 * static operations that build new series by merging, filtering, relabelling or splitting an input
 * series. The static helpers cast their IFAbstractionTimeSeries argument to AbstractionTimeSeries
 * and read its list directly, so any other implementation causes a ClassCastException. merge and
 * splitSeries compare neighbouring dots, so they expect the start order that sortTimeseries sets
 * up. Results hold either cloned dots or the input's own dot objects, as noted for each method.
 */
package it.bmi.jtsa.data.temporal.implementation;

import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AbstractionTimeSeries implements IFAbstractionTimeSeries {

    private static final int DEFAULTSIZE = 100;
    private ArrayList<AbstractionDot> tas;
    private String labelName;
    private String granularity;
    /**
     * When true, the default, list also prints each interval's start and end as dd/MM/yy dates
     * taken from the raw millisecond values.
     */
    private boolean printDate;

    public AbstractionTimeSeries() {
        this(DEFAULTSIZE);
        printDate = true;
        granularity = TimeConst.MILLISECONDS;
    }

    public AbstractionTimeSeries(int size) {
        tas = new ArrayList<AbstractionDot>(size);
        printDate = true;
        granularity = TimeConst.MILLISECONDS;
    }

    public void setGranularity(String granularity) {
        this.granularity = granularity;
    }

    public String getGranularity() {
        return granularity;
    }

    public void setPrintDate(boolean printDate) {
        this.printDate = printDate;
    }

    /**
     * Builds the dot through its checking constructor, so a start after the end throws before
     * anything is added.
     */
    public void setDatum(long timeS, long timeE, String label)
            throws AbstractionDotTypeException {
        tas.add(new AbstractionDot(timeS, timeE, label));
    }

    /**
     * Returns the live backing list, not a copy; changes made through it change this series.
     */
    public List<AbstractionDot> getTas() {
        return tas;
    }

    public void sortTimeseries() {
        Collections.sort(tas);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");

        Iterator<AbstractionDot> it1 = tas.iterator();
        while (it1.hasNext()) {
            AbstractionDot ad = it1.next();
            sb.append(ad);
            sb.append("\n");
        }
        return sb.toString();
    }

    public String toString(long conv) {
        StringBuilder sb = new StringBuilder("");
        
        

        Iterator<AbstractionDot> it1 = tas.iterator();
        while (it1.hasNext()) {
            AbstractionDot ad = it1.next();
            sb.append(ad.toString(conv));
            sb.append("\n");
        }
        return sb.toString();
    }

    public int size() {
        return tas.size();
    }

    public boolean isEmpty() {
        return tas.isEmpty();
    }

    public AbstractionDot get(int i) {
        return tas.get(i);
    }

    public boolean add(AbstractionDot e) {
        return tas.add(e);
    }

    public void list(PrintStream out) {
        list(out, 1);
    }

    /**
     * Each start and end is divided by conv with integer division, so 7200000 with conv 3600000
     * prints 2, while the optional dates use the undivided values and the default time zone. An
     * empty series prints only the count line.
     */
    public void list(PrintStream out, long conv) {
        String header = "# ";
        StringBuilder sb = new StringBuilder("\n");
        sb.append(header);
        sb.append(getTas().size());
        sb.append("\n");
        if (getTas() != null && getTas().size() > 0) {
            Iterator<AbstractionDot> it1 = getTas().iterator();
            while (it1.hasNext()) {
                AbstractionDot ad = it1.next();
                sb.append("[");
                sb.append(ad.getStart()/conv);
                sb.append("-");
                sb.append(ad.getEnd()/conv);
                sb.append("] ");
                
                if (printDate) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    sb.append("[ " + sdf.format(ad.getStart())+ " - "+ sdf.format(ad.getEnd()) + ")] ");
                }
                sb.append(" (");
                sb.append(ad.getDuration(conv));
                sb.append(") ");
                sb.append(ad.getLabel());
                sb.append("\n");
            }
        }
        out.println(sb.toString());
    }

    /**
     * Walks the dots in order and folds each one into the current run when its start is at most
     * gap after the run's end, raising the end to the larger of the two; otherwise the run is
     * emitted and a new one begins. Example with gap 2: [0-5], [6-8], [20-25] gives [0-8] and
     * [20-25]. Dots are cloned, so the input is not changed, and each run keeps its first dot's
     * label. The series must be non-empty because get(0) is read first.
     */
    public static AbstractionTimeSeries merge(IFAbstractionTimeSeries ats,
            long gap) {
        AbstractionTimeSeries out = new AbstractionTimeSeries();
        AbstractionTimeSeries temp = (AbstractionTimeSeries) ats;
        AbstractionDot ad = (AbstractionDot) temp.get(0).clone();
        for (int i = 1; i < temp.getTas().size(); i++) {
            // Overlapping dots give a negative difference, so they are merged for any gap of zero
            // or more.
            if (temp.getTas().get(i).getStart() - ad.getEnd() <= gap) {
                ad.setEnd(Math.max(ad.getEnd(), temp.get(i).getEnd()));
            } else {
                out.add(ad);
                ad = (AbstractionDot) temp.get(i).clone();
            }
        }
        ad.setEnd(Math.max(ad.getEnd(), temp.get(temp.getTas().size() - 1).getEnd()));
        out.add(ad);
        return out;
    }

    /**
     * Concatenates every series' dots in list order without sorting or cloning, so the result
     * shares dot objects with its inputs.
     */
    public static AbstractionTimeSeries merge(
            ArrayList<IFAbstractionTimeSeries> ats) {
        AbstractionTimeSeries out = new AbstractionTimeSeries();

        for (IFAbstractionTimeSeries series : ats) {
            for (AbstractionDot ad : ((AbstractionTimeSeries) series).tas) {
                out.add(ad);
            }
        }
        return out;
    }

    /**
     * Keeps the dots whose label equals any entry of vals, cloning each one and relabelling the
     * clone; the input series is left unchanged.
     */
    public static AbstractionTimeSeries selectandClone(IFAbstractionTimeSeries ats,
            String[] vals, String label) {
        AbstractionTimeSeries out = new AbstractionTimeSeries();
        boolean containt;

        AbstractionTimeSeries temp = (AbstractionTimeSeries) ats;
        Iterator<AbstractionDot> it1 = temp.getIterator();
        AbstractionDot ad;
        while (it1.hasNext()) {
            ad = it1.next();
            containt = ad.containsOneOf(vals);
            if (containt) {
                AbstractionDot newDot = (AbstractionDot) ad.clone();
                newDot.setLabel(label);
                out.add(newDot);
            }
        }
        return out;
    }

    /**
     * Copies every dot in its original order and gives each copy the same new label.
     */
    public static AbstractionTimeSeries cloneandChange(IFAbstractionTimeSeries ats,
            String label) {
        AbstractionTimeSeries out = new AbstractionTimeSeries();

        AbstractionTimeSeries temp = (AbstractionTimeSeries) ats;
        Iterator<AbstractionDot> it1 = temp.getIterator();
        AbstractionDot ad;
        while (it1.hasNext()) {
            ad = it1.next();
            AbstractionDot newDot = (AbstractionDot) ad.clone();
            newDot.setLabel(label);
            out.add(newDot);
        }
        return out;
    }

    /**
     * Keeps only the dots whose label equals label exactly; their clones keep that same label.
     */
    public static AbstractionTimeSeries selectandClone(IFAbstractionTimeSeries ats,
            String label) {
        AbstractionTimeSeries out = new AbstractionTimeSeries();

        Iterator<AbstractionDot> it1 = ((AbstractionTimeSeries) ats).getTas().iterator();
        AbstractionDot ad;
        while (it1.hasNext()) {
            ad = it1.next();
            if (ad.getLabel().equals(label)) {
                AbstractionDot newDot = (AbstractionDot) ad.clone();
                newDot.setLabel(label);
                out.add(newDot);
            }

        }
        return out;
    }

    /**
     * Keeps the dots whose unscaled duration, end minus start, is at least min; these are the
     * input's own objects, not clones.
     */
    public static IFAbstractionTimeSeries select(IFAbstractionTimeSeries ats,
            long min) {
        IFAbstractionTimeSeries out = new AbstractionTimeSeries();

        Iterator<AbstractionDot> it1 = ((AbstractionTimeSeries) ats).getTas().iterator();
        AbstractionDot ad;
        while (it1.hasNext()) {
            ad = it1.next();
            if (ad.getDuration() >= min) {
                out.add(ad);
            }
        }
        return out;
    }

    /**
     * Appends references from ts in its iteration order and returns true only if ts held at least
     * one dot.
     */
    public boolean addAll(IFAbstractionTimeSeries ts) {
        boolean added = false;
        Iterator<AbstractionDot> i = ts.getIterator();

        while (i.hasNext()) {
            tas.add(i.next());
            added = true;
        }
        return added;
    }

    public IFAbstractionTimeSeries getSubseriesFromBeginning(int n) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean contains(AbstractionDot ad) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Iterator<AbstractionDot> getIterator() {
        return tas.iterator();
    }

    /**
     * Cuts ts into consecutive pieces wherever a dot starts more than gap after the previous dot
     * ends. Example with gap 5: [0-10], [12-20], [30-40] splits before [30-40], since 12 - 10 = 2
     * but 30 - 20 = 10. An empty ts yields one empty piece.
     */
    public IFAbstractionTimeSeries[] splitSeries(IFAbstractionTimeSeries ts, long gap) {


        ArrayList<IFAbstractionTimeSeries> tsVect = new ArrayList<IFAbstractionTimeSeries>();

        IFAbstractionTimeSeries newTs = new AbstractionTimeSeries();
        if (!ts.isEmpty())
            newTs.add(ts.get(0));

        int start = 0;
        for (int i = 1; i < ts.size(); i++) {
            if (ts.get(i).getStart() - ts.get(i - 1).getEnd() > gap) {
                // subArray takes the half-open range from start to i, so the dot at i opens the
                // next piece.
                tsVect.add(ts.subArray(start, i));
                newTs = new AbstractionTimeSeries();
                newTs.add(ts.get(i));
                start = i;
            }
        }

        tsVect.add(ts.subArray(start, ts.size()));

        //converto in array di AbstractionTimeSeries
        IFAbstractionTimeSeries[] atsv = tsVect.toArray(new IFAbstractionTimeSeries[0]);

        return atsv;
    }

    /**
     * Returns each maximal run of adjacent dots whose labels appear in labels as its own series,
     * skipping dots that match none; if no dot matches, it returns null rather than an empty
     * array. Example with labels {A}: A, A, B, A gives the ranges [0,2) and [3,4).
     */
    public IFAbstractionTimeSeries[] selectandSplitSeries(IFAbstractionTimeSeries ts, String[] labels) {
        //splitta la serie e seleziona gli intervalli quando c'è una delle etichette presenti in labels



        ArrayList<IFAbstractionTimeSeries> tsVect = new ArrayList<IFAbstractionTimeSeries>();

        // cerco il primo elemento della serie che contenga una delle label
        int start = 0;
        while (start < ts.size() && !(ts.get(start).containsOneOf(labels))) {
            start++;
        }

        // se non ce ne sono, non aggiorno la lista
        if (start == ts.size()) {
            return null;
        }

        //altrimenti, cerco gli elementi (intervallo più lungo, senza interruzioni) che contengano una delle label
        for (int i = start; i < ts.size(); i++) {// start è uguale a i

            // Moves i past the current run, leaving it on the first non-matching index; start is
            // then set past that index, and the loop's increment puts i on the same new start.
            while ((i < ts.size()) && ts.get(i).containsOneOf(labels)) {
                i++;
            }
            //copio la serie che comincia da start e finice col primo i che non ha una delle label
            if (i > start)
                tsVect.add(ts.subArray(start, i));
            start = i + 1;
        }

        if (start == 0) {
            tsVect.add(ts.subArray(start, ts.size()));
        }

        //converto in array di AbstractionTimeSeries
        IFAbstractionTimeSeries[] atsv = tsVect.toArray(new IFAbstractionTimeSeries[0]);
        return atsv;
    }

    /**
     * Copies references from index start, inclusive, to end, exclusive, into a new series; indices
     * outside 0..size throw IndexOutOfBoundsException.
     */
    public IFAbstractionTimeSeries subArray(int start, int end) {
        IFAbstractionTimeSeries sub = new AbstractionTimeSeries();

        for (int k = start; k < end; k++) {
            sub.add(tas.get(k));
        }

        return sub;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String s) {
        labelName = s;
    }

    /**
     * Same layout as list(out, conv), but the header reads "# elements: " and each interval line
     * is prefixed with logName and a colon.
     */
    public void list(String logName, PrintStream out, long conv) throws TimeSeriesException {

        String header = "# elements: ";

        StringBuilder sb = new StringBuilder("\n");
        sb.append(header);
        sb.append(getTas().size());
        sb.append("\n");
        if (getTas() != null && getTas().size() > 0) {
            Iterator<AbstractionDot> it1 = getTas().iterator();
            while (it1.hasNext()) {
                AbstractionDot ad = it1.next();
                sb.append(logName);
                sb.append(": ");
                sb.append("[");
                sb.append(ad.getStart()/conv);
                sb.append("-");
                sb.append(ad.getEnd()/conv);
                sb.append("] ");
                if (printDate) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    sb.append("[ " + sdf.format(ad.getStart())+ " - "+ sdf.format(ad.getEnd()) + ")] ");
                }
                sb.append(" (");
                sb.append(ad.getDuration(conv));
                sb.append(") ");
                sb.append(ad.getLabel());
                sb.append("\n");
            }
        }
        out.println(sb.toString());
    }
}
