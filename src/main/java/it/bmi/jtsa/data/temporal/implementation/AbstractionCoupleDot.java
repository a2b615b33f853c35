/*
 * Pairs two AbstractionDot intervals and orders pairs by the earlier start of the two, so a sorted
 * list of pairs runs by when each pair first begins; toString prints both as start-end ranges in
 * the order they were given.
 */
package it.bmi.jtsa.data.temporal.implementation;

public class AbstractionCoupleDot implements Comparable<AbstractionCoupleDot>, Cloneable {

    private AbstractionDot abs1;
    private AbstractionDot abs2;

    public AbstractionCoupleDot(AbstractionDot abs1, AbstractionDot abs2) {
        this.abs1 = abs1;
        this.abs2 = abs2;
    }

    /**
     * Compares only the smaller start of each pair, ignoring ends and which dot holds that start.
     * Example: starts (10, 4) against (6, 8) compares 4 with 6 and returns -1.
     */
    public int compareTo(AbstractionCoupleDot o) {
        long s1 = abs1.getStart();
        long s2 = abs2.getStart();
        long currentStart = (s1 < s2 ? s1 : s2);
        long o1 = o.getAbs1().getStart();
        long o2 = o.getAbs2().getStart();

        long oStart = (o1 < o2 ? o1 : o2);

        return (currentStart < oStart ? -1 : (currentStart == oStart ? 0 : 1));

    }

    /**
     * @return the abs1
     */
    public AbstractionDot getAbs1() {
        return abs1;
    }

    /**
     * @return the abs2
     */
    public AbstractionDot getAbs2() {
        return abs2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("[");
        sb.append(abs1.getStart());
        sb.append("-");
        sb.append(abs1.getEnd());
        sb.append("]");
        sb.append(" ");
        sb.append("[");
        sb.append(abs2.getStart());
        sb.append("-");
        sb.append(abs2.getEnd());
        sb.append("]}");

        return sb.toString();
    }
}
