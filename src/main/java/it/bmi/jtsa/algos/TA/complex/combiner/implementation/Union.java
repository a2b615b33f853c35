/*
 * Merges each pair of abstraction dots into one dot covering both, taking the earlier start and
 * the later end. Every output dot gets the caller's label, and there is one per input pair. The
 * series is stored in the inherited atsOut and returned. The two dots need not overlap: [0,2] and
 * [5,9] give [0,9], so any space between them is absorbed.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;

import java.util.Iterator;

public class Union extends AbstractCombiner{

    @Override
    public AbstractionTimeSeries aggregate(AbstractionCoupleTimeSeries ctsIn, String label) {
        AbstractionTimeSeries outputTS = new AbstractionTimeSeries();
        Iterator<AbstractionCoupleDot> iter = ctsIn.getIterator();
        while(iter.hasNext()){
            AbstractionCoupleDot current = iter.next();
            AbstractionDot output = new AbstractionDot();
            // On ties for start or end, abs1 is chosen, which yields the same value either way.
            if(current.getAbs1().getStart() <= current.getAbs2().getStart()){
                output.setStart(current.getAbs1().getStart());
            }
            else {
                output.setStart(current.getAbs2().getStart());
            }
            if(current.getAbs1().getEnd() >= current.getAbs2().getEnd()){
                output.setEnd(current.getAbs1().getEnd());
            }
            else {
                output.setEnd(current.getAbs2().getEnd());
            }
            output.setLabel(label);
            outputTS.add(output);
        }
        atsOut = outputTS;
        return outputTS;
    }


}
