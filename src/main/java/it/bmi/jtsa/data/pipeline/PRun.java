/*
 * Holds a set of PPipeline runs in insertion order, with indexed access, iteration and a printable
 * listing where each run shows its pipeline's toString.
 */
package it.bmi.jtsa.data.pipeline;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

public class PRun implements Iterable<PPipeline>{
    
    private ArrayList<PPipeline> r;

    public PRun(int n) {
        // n is only the initial capacity; more runs can still be added.
        r = new ArrayList<>(n);
    }

    public boolean add(PPipeline p) {
        return r.add(p);
    }

    public PPipeline get(int i) {
        return r.get(i);
    }

    public void list(PrintStream out) {
        StringBuilder sb = new StringBuilder("\n\n-------------\n\n");
        sb.append(r.size());
        sb.append(" RUNS\n-------------\n\n");
        // Runs are numbered from 0, matching the index that get(i) takes.
        for(int i=0;i<r.size(); i++){
            sb.append("run # ");
            sb.append(i);
            sb.append("\n");
            sb.append(r.get(i));
            sb.append("- - - - - - - -\n");
        }
        out.println(sb.toString());
    }

    public int size() {
        return r.size();
    }



    @Override
    public Iterator<PPipeline> iterator() {
        return r.iterator();
    }
}
