/*
 * Turns each pair of abstraction dots from a couple time series into one dot that copies the start
 * and end of whichever member of the pair lasts longer. Every output dot gets the caller's label,
 * and there is one output dot per input pair, in iteration order. The result is both stored in the
 * inherited atsOut and returned.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;

import java.util.Iterator;

public class Longest extends AbstractCombiner{

    @Override
    public AbstractionTimeSeries aggregate(AbstractionCoupleTimeSeries ctsIn, String label) {
        AbstractionTimeSeries outputTS = new AbstractionTimeSeries();
        Iterator<AbstractionCoupleDot> iter = ctsIn.getIterator();
        while(iter.hasNext()){
            AbstractionCoupleDot current = iter.next();
            AbstractionDot output = new AbstractionDot();
            // The comparison is strict, so equal lengths fall to the else branch and take abs2;
            // e.g. [0,5] against [10,15] yields [10,15].
            if(getLength(current.getAbs1()) > getLength(current.getAbs2())){
                output.setStart(current.getAbs1().getStart());
                output.setEnd(current.getAbs1().getEnd());
            }
            else {
                output.setStart(current.getAbs2().getStart());
                output.setEnd(current.getAbs2().getEnd());
            }
            output.setLabel(label);
            outputTS.add(output);
        }
        atsOut = outputTS;
        return outputTS;
    }

    private long getLength(AbstractionDot ad){

        // Length is end minus start in the dots' own units, so [3,8] gives 5.
        return ad.getEnd() - ad.getStart();
    }

}
