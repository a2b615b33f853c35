/*
 * Turns each couple into a labelled dot covering the time both intervals share. The start is the
 * later of the two starts and the end is the earlier of the two ends. Couples that share no time
 * add nothing, and the result replaces atsOut.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;

import java.util.Iterator;

public class Intersection extends AbstractCombiner {

  @Override
  public AbstractionTimeSeries aggregate(AbstractionCoupleTimeSeries ctsIn, String label) {
    AbstractionTimeSeries ats = new AbstractionTimeSeries();
    for (Iterator<AbstractionCoupleDot> it1 = ctsIn.getIterator(); it1.hasNext(); ) {
      AbstractionCoupleDot next = it1.next();
      AbstractionDot out = new AbstractionDot();
      // Here the second interval starts inside the first (ends included); for example [1,10] and
      // [4,6] give [4,6], and [1,4] and [4,8] give the single point [4,4].
      if ((next.getAbs2().getStart() >= next.getAbs1().getStart() && next.getAbs1().getEnd() >= next.getAbs2().getStart())) {
        out.setStart(next.getAbs2().getStart());
        out.setEnd(Math.min(next.getAbs1().getEnd(), next.getAbs2().getEnd()));
      } else if (next.getAbs2().getStart() < next.getAbs1().getStart() && next.getAbs1().getStart() <= next.getAbs2().getEnd()) {
        out.setStart(next.getAbs1().getStart());
        out.setEnd(Math.min(next.getAbs1().getEnd(), next.getAbs2().getEnd()));
      } else out = null;
      // couples with no intersection produce no output
      if (out != null) {
        out.setLabel(label);
        ats.add(out);
      }
    }
    atsOut = ats;
    return ats;
  }

}
