/*
 * Holds display settings for a renderer: a title, a note and a flag for printing in series. All
 * three are set once by the package-private constructor, so only code in this package can create
 * one.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

public class PropertyRenderer {

    protected Boolean printInSeries;
    protected String titleRenderer;
    protected String rendererNote;

    PropertyRenderer(String title, String note, boolean printInSeries){
        this.printInSeries = printInSeries;
        this.titleRenderer = title;
        this.rendererNote = note;
    }

    public Boolean getPrintInSeries() {
        return printInSeries;
    }

    public String getTitleRenderer() {
        return titleRenderer;
    }

    public String getRendererNote() {
        return rendererNote;
    }
}
