/*
 * Represents a labelled time interval as start and end longs, with durations derived from them and
 * optionally scaled by an integer divisor. Ordering uses the start alone while equality uses start
 * and end, so two dots with the same start compare as 0 even when they are not equal.
 */
package it.bmi.jtsa.data.temporal.implementation;

import java.util.Date;

public class AbstractionDot implements Comparable<AbstractionDot>, Cloneable {

    private long tStart;
    private long tEnd;
    private String label;

    public AbstractionDot(long tS, long tE, String label) throws AbstractionDotTypeException {

        // Date.after compares the millisecond values, so only a start greater than the end is
        // rejected; equal endpoints give a zero-length interval.
        if (new Date(tS).after(new Date(tE))) {
            throw new AbstractionDotTypeException("Invalid AbstractionDot endpoints. " + "(" + tS + ", " + tE + ")");
        }
        this.tStart = tS;
        this.tEnd = tE;
        this.label = label;
    }

    public AbstractionDot() {
        tStart = tEnd = 0;
        label = "";
    }

    public long getStart() {
        return tStart;
    }

    public long getEnd() {
        return tEnd;
    }

    public String getLabel() {
        return label;
    }

    public int compareTo(AbstractionDot t) {
        if (getStart() < t.getStart()) {
            return (-1);
        } else if (getStart() > t.getStart()) {
            return (1);
        } else {
            return (0);
        }
    }

    public long getDuration() {
        return (tEnd - tStart);
    }

    /**
     * Integer division truncates: 0 to 5400000 with conv 3600000 gives 1. A conv of 0 throws
     * ArithmeticException.
     */
    public long getDuration(long conv) {
        return ((tEnd - tStart) / conv);
    }

    /**
     * Unlike the constructor, the setters make no ordering check between start and end.
     */
    public void setStart(long tStart) {
        this.tStart = tStart;
    }

    public void setEnd(long tEnd) {
        this.tEnd = tEnd;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(tStart);
        sb.append(", ");
        sb.append(tEnd);
        sb.append("] - ");
        sb.append(getDuration());
        sb.append(" - ");
        sb.append(label);
        return sb.toString();
    }

    public String toString(long conv) {
        StringBuilder sb = new StringBuilder("[");
        sb.append(tStart);
        sb.append(", ");
        sb.append(tEnd);
        sb.append("] - ");
        sb.append(getDuration(conv));
        sb.append(" - ");
        sb.append(label);
        return sb.toString();
    }

    @Override
    public Object clone() {
        return new AbstractionDot(tStart, tEnd, label);
    }

    /**
     * Matches the label exactly and case-sensitively against each entry; an empty array yields
     * false.
     */
    public boolean containsOneOf(String[] vals) {
        int j = 0;
        int lenghtVals = vals.length;
        for (j = 0; j < lenghtVals; j++) {
            String param = vals[j];
            if (label.equals(param)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AbstractionDot))
            return false;
        return this.getStart() == ((AbstractionDot) o).getStart() && this.getEnd() == ((AbstractionDot) o).getEnd();
    }
}
