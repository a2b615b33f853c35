/*
 * Checks complex nodes and steps that relate two abstraction series with an Allen operator and
 * combine each related couple into one interval. One test feeds a ComplexNode from two pipelines
 * over a CSV file. The others build a ComplexStep for each pair of single intervals and count the
 * couples found, checking a related pair, an unrelated pair and a refused parameter set for each
 * operator.
 */
package it.bmi.jtsa.engine;

import static it.bmi.jtsa.Series.ats;
import static it.bmi.jtsa.Series.describe;
import static it.bmi.jtsa.Series.params;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.bmi.jtsa.algos.TA.complex.combiner.implementation.CombinerFactory;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.engine.reader.implementation.ReaderCSVforTS;
import it.bmi.jtsa.engine.renderer.complex.implementation.RendererSOComplex;
import it.bmi.jtsa.test.testComplex;

import java.util.List;

import org.junit.jupiter.api.Test;

class ComplexNodeTest {

    @Test
    void pipelinesBuiltFromCodeFeedAComplexNode() throws Exception {
        ReaderCSVforTS reader = new ReaderCSVforTS();
        IFSeries ats1 = testComplex.pipeline1((TimeSeries) reader.readData("data/PA1_1.csv"));
        IFSeries ats2 = testComplex.pipeline2((TimeSeries) reader.readData("data/PA1_1.csv"));
        // The node is validated on the two series, then extracted, and the same result is expected
        // both from its combiner and from the node itself.
        ComplexNode cn = new ComplexNode("EQUALS", new TAParameters("data/complex/TA_ComplexEqual.properties"));
        cn.addCombinerAndRenderer(CombinerFactory.getCombiner("FirstInSeries"), "prova1", new RendererSOComplex("prova", 60000), true, "title", "note");
        cn.validate(ats1, ats2);
        cn.extract();
        assertEquals(List.of("4-8:prova1"), describe(cn.getComplexCombiner().getATSOut()));
        assertEquals(List.of("4-8:prova1"), describe(cn.getTsOut()));
        // Adding a second combiner, again labelled prova1, is refused.
        assertThrows(InvalidParameterException.class, () -> cn.addCombiner(CombinerFactory.getCombiner("LastInSeries"), "prova1"));
    }

    /** how many couples the operator finds between [a0,a1] and [b0,b1] with ls,rs,gap in minutes */
    static int relate(String operator, String lsRsGap, int a0, int a1, int b0, int b1) throws Exception {
        // lsRsGap must hold three comma-separated numbers, taken as ls, rs and gap, and
        // granularity=MINUTES makes them minutes.
        String[] v = lsRsGap.split(",");
        // Union gives one interval for each couple, so the output size is the number of couples
        // found. The renderer argument is null.
        ComplexStep step = new ComplexStep("t", "n", operator, params("granularity=MINUTES", "ls=" + v[0], "rs=" + v[1], "gap=" + v[2]),
                CombinerFactory.getCombiner("Union"), "R", null, false);
        step.validate(ats(a0, a1, "A"), ats(b0, b1, "B"));
        step.extract();
        return step.getComplexCombiner().getATSOut().size();
    }

    /** [a0,a1] relates to [y0,y1] and not to [n0,n1]; the refused parameters fail validation */
    static void check(String operator, String lsRsGap, int a0, int a1, int y0, int y1, int n0, int n1, String refused) throws Exception {
        assertEquals(1, relate(operator, lsRsGap, a0, a1, y0, y1), operator);
        assertEquals(0, relate(operator, lsRsGap, a0, a1, n0, n1), operator);
        // With the refused values, the same related pair must make relate throw
        // InvalidParameterException.
        assertThrows(InvalidParameterException.class, () -> relate(operator, refused, a0, a1, y0, y1), operator);
    }

    @Test
    void beforeAfterMeetsMetBy() throws Exception {
        // [0,10] relates BEFORE to [20,30], which starts 10 minutes after it ends, but not to
        // [5,30], which starts inside it. A gap of 0 is refused when ls and rs are 100.
        check("BEFORE", "100,100,50", 0, 10, 20, 30, 5, 30, "100,100,0");
        check("AFTER", "-100,-100,-150", 20, 30, 0, 10, 15, 25, "100,-100,-150");
        // MEETS pairs [0,10] with [10,20], which starts where it ends, but not with [11,20], which
        // starts a minute later.
        check("MEETS", "100,100,0", 0, 10, 10, 20, 11, 20, "100,100,5");
        check("MET_BY", "-100,-100,-200", 10, 20, 0, 10, 0, 9, "-100,-100,-50");
    }

    @Test
    void overlapsOverlappedBy() throws Exception {
        check("OVERLAPS", "100,100,-100", 0, 10, 5, 15, 12, 15, "100,100,0");
        check("OVERLAPPED_BY", "-100,-100,-300", 5, 15, 0, 10, 0, 3, "-100,-100,-100");
    }

    @Test
    void startsStartedByFinishesFinishedBy() throws Exception {
        check("STARTS", "0,100,-100", 0, 5, 0, 10, 1, 10, "5,100,-100");
        check("STARTED_BY", "0,-100,-200", 0, 10, 0, 5, 0, 10, "0,5,-200");
        check("FINISHES", "-100,0,-200", 5, 10, 0, 10, 0, 11, "-100,5,-200");
        check("FINISHED_BY", "100,0,-100", 0, 10, 5, 10, 5, 9, "100,0,0");
    }

    @Test
    void duringContains() throws Exception {
        check("DURING", "-100,100,-100", 5, 8, 0, 10, 6, 10, "100,100,-100");
        check("CONTAINS", "100,-100,-200", 0, 10, 2, 5, 0, 5, "100,-100,-50");
    }

    @Test
    void equalsAndPrecedes() throws Exception {
        // With all three values at 0, EQUALS pairs [0,10] only with an identical interval. [0,11]
        // ends a minute later, and an ls of 1 is refused.
        check("EQUALS", "0,0,0", 0, 10, 0, 10, 0, 11, "1,0,0");
        check("PRECEDES", "100,100,50", 0, 10, 5, 15, 0, 15, "100,0,50");
    }
}
