package it.bmi.jtsa;

import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Series and parameters for the tests, in minutes */
public class Series {

    /**
     * One minute in milliseconds. Every minute given to the helpers is multiplied by it, and
     * describe divides by it.
     */
    public static final long MIN = 60000L;

    /** writes a file in the folder and gives its path */
    public static String file(Path dir, String name, String content) throws Exception {
        Path p = dir.resolve(name);
        Files.writeString(p, content);
        return p.toString();
    }

    /** parameters from name=value pairs */
    public static TAParameters params(String... pairs) {
        TAParameters p = new TAParameters();
        for (String pair : pairs) {
            // The split is at the first '=', so a value may hold further '=' signs or commas. A
            // pair with no '=' throws StringIndexOutOfBoundsException.
            p.getProps().setProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return p;
    }

    /** a series from (minute, value) pairs; a String value makes a qualitative dot */
    public static TimeSeries series(Object... minuteValue) {
        TimeSeries ts = new TimeSeries();
        for (int i = 0; i < minuteValue.length; i += 2) {
            // Integers become Double so numeric dots hold doubles. Doubles and Strings are passed
            // through unchanged.
            Object v = minuteValue[i + 1] instanceof Integer ? Double.valueOf((Integer) minuteValue[i + 1]) : minuteValue[i + 1];
            ts.add(new TimeseriesDot(v, ((Integer) minuteValue[i]) * MIN));
        }
        return ts;
    }

    /** an abstraction series from (start minute, end minute, label) triples */
    public static AbstractionTimeSeries ats(Object... startEndLabel) {
        AbstractionTimeSeries ats = new AbstractionTimeSeries();
        for (int i = 0; i < startEndLabel.length; i += 3) {
            ats.add(new AbstractionDot((Integer) startEndLabel[i] * MIN, (Integer) startEndLabel[i + 1] * MIN, (String) startEndLabel[i + 2]));
        }
        return ats;
    }

    /** "start-end:label" in minutes for abstractions, "minute=value" for numeric series */
    public static List<String> describe(Object series) {
        List<String> out = new ArrayList<>();
        if (series instanceof AbstractionTimeSeries) {
            for (AbstractionDot d : ((AbstractionTimeSeries) series).getTas()) {
                // Integer division truncates, so 90000 ms prints as minute 1.
                out.add(d.getStart() / MIN + "-" + d.getEnd() / MIN + ":" + d.getLabel());
            }
        } else {
            // Anything that is not an AbstractionTimeSeries is cast to TimeSeries.
            for (TimeseriesDot d : ((TimeSeries) series).getTs()) {
                out.add(d.getTime() / MIN + "=" + d.getDouble());
            }
        }
        return out;
    }
}
