/*
 * Checks each combiner name known to CombinerFactory against two couples of intervals in minutes,
 * comparing the intervals it builds, all labelled L, as start-end strings. Then checks
 * Intersection on nested couples and that an unknown name is refused.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import static it.bmi.jtsa.Series.ats;
import static it.bmi.jtsa.Series.describe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.util.List;

import org.junit.jupiter.api.Test;

class CombinersTest {

    @Test
    void eachCombinerMakesOneIntervalOfACouple() throws Exception {
        // [0,10] before [15,20]; [30,40] overlapped by [25,33]
        AbstractionCoupleTimeSeries couples = new AbstractionCoupleTimeSeries();
        couples.add(new AbstractionCoupleDot(ats(0, 10, "A").get(0), ats(15, 20, "B").get(0)));
        couples.add(new AbstractionCoupleDot(ats(30, 40, "A").get(0), ats(25, 33, "B").get(0)));
        // Each row holds the combiner name, then its expected intervals in couple order.
        // Intersection and Gap give only one interval, since the first couple does not overlap and
        // the second leaves no gap. Shortest picks [15,20] (5 minutes) over [0,10] (10) and
        // [25,33] (8) over [30,40] (10).
        String[][] expected = {
            {"Union", "0-20:L", "25-40:L"},
            {"Intersection", "30-33:L"},
            {"Gap", "10-15:L"},
            {"GapBetweenStarts", "0-15:L", "25-30:L"},
            {"GapBetweenEnds", "10-20:L", "33-40:L"},
            {"FirstInTime", "0-10:L", "25-33:L"},
            {"LastInTime", "15-20:L", "30-40:L"},
            {"FirstInSeries", "0-10:L", "30-40:L"},
            {"LastInSeries", "15-20:L", "25-33:L"},
            {"Shortest", "15-20:L", "25-33:L"},
            {"Longest", "0-10:L", "30-40:L"},
        };
        for (String[] row : expected) {
            assertEquals(List.of(row).subList(1, row.length), describe(CombinerFactory.getCombiner(row[0]).aggregate(couples, "L")), row[0]);
        }
        // [52,55] inside [50,60]; [70,75] inside [65,80]
        AbstractionCoupleTimeSeries nested = new AbstractionCoupleTimeSeries();
        nested.add(new AbstractionCoupleDot(ats(50, 60, "A").get(0), ats(52, 55, "B").get(0)));
        nested.add(new AbstractionCoupleDot(ats(70, 75, "A").get(0), ats(65, 80, "B").get(0)));
        assertEquals(List.of("52-55:L", "70-75:L"), describe(CombinerFactory.getCombiner("Intersection").aggregate(nested, "L")));
        // An unknown name fails at lookup, before any aggregation.
        assertThrows(InvalidParameterException.class, () -> CombinerFactory.getCombiner("Average"));
    }
}
