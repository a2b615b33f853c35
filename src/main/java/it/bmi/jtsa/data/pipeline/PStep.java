/*
 * Holds one pipeline step: its type, subtype, position, abstraction parameters and output file.
 * The fields are filled through setters, and only the parameters can be read back. Steps sort by
 * ascending order through compareTo, and toString prints the fields on one line with the
 * parameters on the next.
 */
package it.bmi.jtsa.data.pipeline;

import it.bmi.jtsa.data.temporal.TAParameters;

public class PStep implements Comparable<PStep> {

    private String type;
    private String subtype;
    private int order;
    private TAParameters par;
    private String outputFile;

    public void setType(String type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPar(TAParameters par) {
        this.par = par;
    }

    public TAParameters getPar() {
        return par;
    }

    public void setOtputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    @Override
    public int compareTo(PStep s) {
        // Example: order 2 against order 5 gives -3, so step 2 sorts first; equal orders give 0.
        return this.order - s.order;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("STEP ");
        sb.append(order);
        sb.append(" type=");
        sb.append(type);
        sb.append(" subtype=");
        sb.append(subtype);
        sb.append(" outputFile=");
        sb.append(outputFile);
        sb.append("\n");
        sb.append(par);
        return sb.toString();
    }
}
