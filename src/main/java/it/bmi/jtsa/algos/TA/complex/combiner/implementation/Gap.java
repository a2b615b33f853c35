/*
 * Produces, for each couple whose intervals do not overlap, a labelled dot covering the time
 * between the end of the earlier interval and the start of the later one. For example, [2,5] and
 * [8,10] give [5,8], whichever interval comes first in the couple. Couples that overlap add
 * nothing, so the output can be shorter than the input. The result replaces atsOut.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;

import java.util.Iterator;

public class Gap extends AbstractCombiner {

  @Override
  public AbstractionTimeSeries aggregate(AbstractionCoupleTimeSeries ctsIn, String label) {
    AbstractionTimeSeries ats = new AbstractionTimeSeries();
    for (Iterator<AbstractionCoupleDot> it1 = ctsIn.getIterator(); it1.hasNext(); ) {
      AbstractionCoupleDot next = it1.next();
      AbstractionDot out = new AbstractionDot();
      // Because the comparison uses <=, intervals that touch produce a zero-length dot; for
      // example [2,5] and [5,9] give [5,5].
      if (next.getAbs1().getStart() <= next.getAbs2().getStart() && next.getAbs1().getEnd() <= next.getAbs2().getStart()) {
        out.setStart(next.getAbs1().getEnd());
        out.setEnd(next.getAbs2().getStart());
      } else if (next.getAbs2().getStart() <= next.getAbs1().getStart() && next.getAbs2().getEnd() <= next.getAbs1().getStart()) {
        out.setStart(next.getAbs2().getEnd());
        out.setEnd(next.getAbs1().getStart());
      } else out = null;
      // couples with no gap between them produce no output
      if (out != null) {
        out.setLabel(label);
        ats.add(out);
      }
    }
    atsOut = ats;
    return ats;
  }

}
