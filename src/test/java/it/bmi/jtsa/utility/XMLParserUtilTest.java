/*
 * Checks the XMLParserUtil readers. A run file becomes pipelines with ordered steps and loaded
 * parameter files. A numeric series and a labelled abstraction series written by XMLUtils read
 * back equal. A truncated file makes each reader throw IOException.
 */
package it.bmi.jtsa.utility;

import static it.bmi.jtsa.Series.ats;
import static it.bmi.jtsa.Series.describe;
import static it.bmi.jtsa.Series.series;
import static it.bmi.jtsa.Series.file;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.bmi.jtsa.data.pipeline.PPipeline;
import it.bmi.jtsa.data.pipeline.PRun;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLParserUtilTest {

    @TempDir
    Path dir;

    @Test
    void aRunFileGivesItsPipelinesWithTheStepsInOrder() throws Exception {
        String first = file(dir, "first.properties", "th=1\n");
        String second = file(dir, "second.properties", "th=2\n");
        // Steps are listed with order 2 first. The second pipeline has neither steps nor an output
        // element, which exercises the defaults.
        PRun run = XMLParserUtil.getDocumentRuns(file(dir, "run.xml", "<run>\n"
                + "<pipeline><input name=\"in1.xml\">"
                + "<step type=\"BASIC\" subtype=\"BASIC_QUALITATIVE\" order=\"2\" parameters=\"" + second + "\" output=\"levels.xml\"/>"
                + "<step type=\"PREPROCESSING\" subtype=\"PREPROCESSING_CLEANVALUES\" order=\"1\" parameters=\"" + first + "\"/>"
                + "</input><output name=\"out1.xml\"/></pipeline>\n"
                + "<pipeline><input name=\"in2.xml\"/></pipeline>\n"
                + "</run>"));

        assertEquals(2, run.size());
        PPipeline p = run.get(0);
        // sort is called before indexing so that get(0) is the order-1 step; the th values below
        // then tell the two steps apart.
        p.sort();
        assertEquals("in1.xml", p.getInputFile());
        assertEquals("out1.xml", p.getOutputFile());
        assertEquals(2, p.size());
        assertEquals("1", p.get(0).getPar().getProps().getProperty("th"));
        assertEquals("2", p.get(1).getPar().getProps().getProperty("th"));
        assertEquals("in2.xml", run.get(1).getInputFile());
        // A pipeline with no output element falls back to this name.
        assertEquals("finalResults.xml", run.get(1).getOutputFile());
    }

    @Test
    void seriesWrittenToXMLReadBackTheSame() throws Exception {
        TimeSeries ts = series(0, 80, 5, 95.5, 7, 120);
        String tsFile = dir.resolve("ts.xml").toString();
        // The numeric write takes an extra argument that the abstraction write lacks. The
        // read-back only matches after convTS_TOMILLIS with MINUTES.
        XMLUtils.toXMLFile(ts, tsFile, 60000);
        TimeSeries tsBack = XMLParserUtil.getDocumentTimeSeries(tsFile);
        Utils.convTS_TOMILLIS(tsBack, "MINUTES");
        assertEquals(describe(ts), describe(tsBack));

        AbstractionTimeSeries abs = ats(0, 5, "NORMAL", 5, 7, "HIGH");
        String absFile = dir.resolve("ats.xml").toString();
        XMLUtils.toXMLFile(abs, absFile);
        // The abstraction series compares equal with no conversion step.
        assertEquals(describe(abs), describe(XMLParserUtil.getDocumentAbstractionSeries(absFile)));
    }

    @Test
    void aMalformedFileIsAnError() throws Exception {
        // An element is left unclosed, so parsing fails partway.
        String bad = file(dir, "bad.xml", "<series><time_value time=\"1\"");
        // Each of the three readers reports the parse failure as IOException.
        assertThrows(IOException.class, () -> XMLParserUtil.getDocumentTimeSeries(bad));
        assertThrows(IOException.class, () -> XMLParserUtil.getDocumentAbstractionSeries(bad));
        assertThrows(IOException.class, () -> XMLParserUtil.getDocumentRuns(bad));
    }
}
