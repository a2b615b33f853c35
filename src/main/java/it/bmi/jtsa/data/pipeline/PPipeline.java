/*
 * Describes one pipeline as an input file name, an output file name and an ordered list of PStep
 * steps. The output name defaults to "finalResults.xml" until setOutputFile replaces it. Steps run
 * in the order they were added, or in their natural order after sort().
 */
package it.bmi.jtsa.data.pipeline;

import java.util.ArrayList;
import java.util.Collections;

public class PPipeline {

    private final String OUT_FILE = "finalResults.xml";
    private String inputFile;
    private String outputFile;
    private ArrayList<PStep> steps;

    public PPipeline(){
        steps = new ArrayList<>();
        outputFile = OUT_FILE;
    }

    public void setInputFile(String inputFile){
        this.inputFile = inputFile;
    }
    public void add(PStep s){
        steps.add(s);
    }

    public PStep get(int i){
        return steps.get(i);
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public String getInputFile() {
        return inputFile;
    }

    @Override
    public String toString(){
        // For an input file "a.csv" with two steps, the text starts "PIPELINE\ninputFile=a.csv\n2
        // step\n", followed by each step's toString on its own line.
        StringBuilder sb = new StringBuilder("PIPELINE\ninputFile=");
        sb.append(inputFile);
        sb.append("\n");
        sb.append(size());
        sb.append(" step\n");
        for(PStep st : steps){
            sb.append(st.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    public int size() {
        return steps.size();
    }

    public void sort(){
        // Sorts in place by PStep's natural ordering, so indexes given to get(i) refer to the new
        // order afterwards.
        Collections.sort(steps);
    }

    public ArrayList<PStep> getSteps() {
        // Returns the internal list itself, so changes made through it change this pipeline.
        return steps;
    }
}
