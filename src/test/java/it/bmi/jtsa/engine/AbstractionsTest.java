/*
 * Runs pipelines of one or two steps over small series timed in minutes and compares their output,
 * as describe strings, with the expected intervals or values. It covers the level, trend,
 * aggregation and preprocessing abstractions, series splitting and merging, and the refusal of bad
 * types and parameters; run chains the steps built by step into a Pipeline and returns its final
 * output.
 */
package it.bmi.jtsa.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static it.bmi.jtsa.Series.MIN;
import static it.bmi.jtsa.Series.ats;
import static it.bmi.jtsa.Series.describe;
import static it.bmi.jtsa.Series.params;
import static it.bmi.jtsa.Series.series;

import it.bmi.jtsa.algos.TA.basic.implementation.BasicAbstractionFactory;
import it.bmi.jtsa.algos.TA.complex.implementation.ComplexAbstractionFactory;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.ParametersType;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;

import java.util.List;

import org.junit.jupiter.api.Test;

import weka.core.Instances;

class AbstractionsTest {

    /**
     * Steps are added in the order given, and the aggregation test relies on this to send level
     * labels into the aggregation step.
     */
    static IFSeries run(TimeSeries in, Step... steps) throws Exception {
        Pipeline p = new Pipeline("test", "", in);
        for (Step s : steps) {
            p.addStep(s);
        }
        p.run(true);
        return p.getTsout();
    }

    static Step step(String type, String subtype, String... pairs) throws Exception {
        return new Step("s", type, subtype, params(pairs));
    }

    /**
     * Passes only if looking up each listed type, subtype and Allen operator throws nothing. The
     * properties file on the classpath must declare two parameters.
     */
    @Test
    void everyAbstractionAndOperatorLoadsItsParameterMetadata() throws Exception {
        for (String type : BasicAbstractionFactory.getAbstractionTypeList()) {
            for (String subtype : BasicAbstractionFactory.getAbstractionList(type)) {
                BasicAbstractionFactory.getAbstraction(type, subtype);
            }
        }
        for (String operator : ComplexAbstractionFactory.getAllenOperatorList()) {
            ComplexAbstractionFactory.getOperator(operator);
        }
        ParametersType withDefaults = new ParametersType();
        withDefaults.load("/it/bmi/jtsa/WithDefaults.properties");
        assertEquals(2, withDefaults.getPpList().size());
    }

    @Test
    void levelAbstractionsLabelEveryPoint() throws Exception {
        // Two thresholds give three levels: 5 is below 10 (L), 15 lies between 10 and 20 (M), and
        // 25 is above 20 (H). Each point becomes an interval that starts and ends at its own
        // minute.
        assertEquals(List.of("0-0:L", "1-1:M", "2-2:H"), describe(run(series(0, 5, 1, 15, 2, 25),
                step("BASIC", "BASIC_QUALITATIVE", "th=10,20", "label=L,M,H"))));
        // Values span 0 to 10, so the two equal-width bins meet at 5: 0 and 2 are L, while 10 and
        // 8 are H.
        assertEquals(List.of("0-0:L", "1-1:H", "2-2:L", "3-3:H"), describe(run(series(0, 0, 1, 10, 2, 2, 3, 8),
                step("BASIC", "BASIC_EQUALWIDTH", "label=L,H"))));
        // Sorted, the values are 1 to 6, so two equal-frequency bins put 1, 2 and 3 in L and 4, 5
        // and 6 in H.
        assertEquals(List.of("0-0:H", "1-1:L", "2-2:H", "3-3:L", "4-4:H", "5-5:L"), describe(run(series(0, 6, 1, 1, 2, 5, 3, 2, 4, 4, 5, 3),
                step("BASIC", "BASIC_EQUALFREQUENCY", "label=L,H"))));
        assertEquals(List.of("0-0:rice", "1-1:pasta"), describe(run(series(0, "rice", 1, "pasta"),
                step("BASIC", "BASIC_Q", "granularity=DAYS"))));
        // the first threshold is a percent change from the first value: 100 + 10%
        assertEquals(List.of("0-0:N", "1-1:N", "2-2:H"), describe(run(series(0, 100, 1, 105, 2, 120),
                step("BASIC", "BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD", "th=10", "label=N,H"))));
    }

    @Test
    void trendAbstractionsFindTheIntervalsWithinTheSlopes() throws Exception {
        String[] common = {"granularity=MINUTES", "gap=10", "minLen=1"};
        // The value climbs 1 per minute up to minute 3, inside the 0.5 to 2 bounds, then falls, so
        // the interval ends at minute 3.
        assertEquals(List.of("0-3:INC"), describe(run(series(0, 0, 1, 1, 2, 2, 3, 3, 4, 0, 5, -3),
                step("BASIC", "BASIC_TRENDSLIDINGWINDOW", concat(common, "minSlope=0.5", "maxSlope=2", "label=INC")))));
        // Values stay near 5 up to minute 3, then climb 4 a minute, beyond the 0.2 bound.
        assertEquals(List.of("0-3:STABLE"), describe(run(series(0, 5, 1, 5.1, 2, 5, 3, 5, 4, 9, 5, 13),
                step("BASIC", "BASIC_STATIONARY", concat(common, "minSlope=-0.2", "maxSlope=0.2", "label=STABLE")))));
        // 10% to 100% of the first value (10) per minute
        assertEquals(List.of("0-3:INC"), describe(run(series(0, 10, 1, 12, 2, 14, 3, 16, 4, 10),
                step("BASIC", "BASIC_TRENDSLIDINGWINDOW_THPERC", concat(common, "minSlope=10,1", "maxSlope=100,1", "label=INC")))));
    }

    static String[] concat(String[] a, String... b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    void aggregationsJoinLevelsWithinTheGap() throws Exception {
        // A threshold of 20 makes minute 2 LOW and every other point HIGH, so the HIGH runs are
        // 0-1, 3-4 and 10-11.
        TimeSeries in = series(0, 30, 1, 30, 2, 5, 3, 30, 4, 30, 10, 30, 11, 30);
        // The expected output keeps those runs apart: 0-1 and 3-4 have the LOW point between them,
        // and 10-11 starts six minutes after minute 4, beyond the gap of 2.
        assertEquals(List.of("0-1:ALERT", "3-4:ALERT", "10-11:ALERT"), describe(run(in,
                step("BASIC", "BASIC_QUALITATIVE", "th=20", "label=LOW,HIGH"),
                step("AGGREGATION", "AGGREGATION_HIGHLEVEL", "granularity=MINUTES", "gap=2", "minLen=1", "label=ALERT", "levels=HIGH"))));
        assertEquals(List.of("0-1:HIGH", "3-4:HIGH", "10-11:HIGH"), describe(run(in,
                step("BASIC", "BASIC_QUALITATIVE", "th=20", "label=LOW,HIGH"),
                step("AGGREGATION", "AGGREGATION_LEVELSAGGREGATION", "granularity=MINUTES", "gap=2", "minLen=2"))));
    }

    @Test
    void preprocessingRewritesTheValues() throws Exception {
        // The labels 0, 1 and 0 go to the ranges below 0, from 0 to 100, and above 100. Only 50,
        // in the range labelled 1, is kept.
        assertEquals(List.of("1=50.0"), describe(run(series(0, -5, 1, 50, 2, 150),
                step("PREPROCESSING", "PREPROCESSING_CLEANVALUES", "th=0,100", "label=0,1,0"))));
        // The hole between minutes 1 and 4 is filled at minutes 2 and 3 with values on the line
        // through the two neighbours.
        assertEquals(List.of("0=0.0", "1=1.0", "2=2.0", "3=3.0", "4=4.0"), describe(run(series(0, 0, 1, 1, 4, 4),
                step("PREPROCESSING", "PREPROCESSING_FILLGAP", "granularity=MINUTES", "minGap=1", "maxGap=10"))));
        // Minute 2 gets (2+3+4)/3 = 3.0, while at minute 0 the window holds only 1 and 2, giving
        // 1.5.
        assertEquals(List.of("0=1.5", "1=2.0", "2=3.0", "3=4.0", "4=4.0"), describe(run(series(0, 1, 1, 2, 2, 3, 3, 4, 4, 5),
                step("PREPROCESSING", "PREPROCESSING_MOVINGAVERAGEPOINTS", "window=3"))));
        // the part after the gap is shorter than two windows and stays as it is
        assertEquals(List.of("0=1.0", "1=2.0", "2=4.0", "3=6.0", "4=7.0", "20=100.0", "21=100.0"),
                describe(run(series(0, 0, 1, 2, 2, 4, 3, 6, 4, 8, 20, 100, 21, 100),
                step("PREPROCESSING", "PREPROCESSING_MOVINGAVERAGETIME", "granularity=MINUTES", "gap=5", "window=2"))));
        // the window is a duration: 6 minutes over 5 points
        assertEquals(List.of("0=1.5", "3=3.0", "6=6.0", "9=9.0", "12=10.5"), describe(run(series(0, 0, 3, 3, 6, 6, 9, 9, 12, 12),
                step("PREPROCESSING", "PREPROCESSING_MOVINGAVERAGETIME", "granularity=MINUTES", "gap=10", "window=6"))));
        // Values outside 0 to 10 are dropped, such as the -1 at minute 0, and the rest are scaled
        // to 0..1, so 5 becomes 0.5.
        assertEquals(List.of("1=0.0", "2=0.5", "3=1.0"), describe(run(series(0, -1, 1, 0, 2, 5, 3, 10),
                step("PREPROCESSING", "PREPROCESSING_NORMALIZEONRANGE", "th=0,10"))));
    }

    @Test
    void seriesSplitAndMergeKeepEveryPart() throws Exception {
        // Minutes 1 and 10 are 9 minutes apart, more than the 5-minute limit, so the split gives
        // parts of 2 points and 1 point.
        Instances[] parts = TimeSeries.splitInstances(series(0, 1, 1, 2, 10, 3).getInstances(), 5 * MIN);
        assertEquals(List.of(2, 1), List.of(parts[0].numInstances(), parts[1].numInstances()));
        AbstractionTimeSeries levels = ats(0, 0, "H", 1, 1, "L", 2, 2, "L", 3, 3, "H");
        assertEquals(2, levels.selectandSplitSeries(levels, new String[] {"H"}).length);
        // [2,5] lies inside [0,10] and has the same label, so merging with a gap of 0 leaves one
        // interval.
        assertEquals(List.of("0-10:A"), describe(AbstractionTimeSeries.merge(ats(0, 10, "A", 2, 5, "A"), 0)));
    }

    @Test
    void badAbstractionsAndParametersAreRefused() throws Exception {
        assertThrows(UnsupportedAbstractionType.class, () -> step("BASIC", "BASIC_UNKNOWN"));
        TimeSeries in = series(0, 5, 1, 15);
        // Each refused case changes one thing: a misspelled key (labels), an extra key, three
        // labels for one threshold, or a minGap of 0.
        assertThrows(InvalidParameterException.class, () -> run(in, step("BASIC", "BASIC_QUALITATIVE", "th=10", "labels=L,H")));
        assertThrows(InvalidParameterException.class, () -> run(in, step("BASIC", "BASIC_QUALITATIVE", "th=10", "label=L,H", "extra=1")));
        assertThrows(InvalidParameterException.class, () -> run(in, step("BASIC", "BASIC_QUALITATIVE", "th=10", "label=L,M,H")));
        assertThrows(InvalidParameterException.class, () -> run(in, step("PREPROCESSING", "PREPROCESSING_FILLGAP", "granularity=MINUTES", "minGap=0", "maxGap=10")));
    }
}
