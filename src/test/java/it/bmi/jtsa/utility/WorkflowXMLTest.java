/*
 * Builds a five-block workflow as XML text over small input files in a temporary directory, then
 * checks it four ways: loading and running it with Engine, rejecting broken variants, validating
 * against the XSD schema, and writing it out and reading it back. Each broken variant is made by a
 * String.replace on the shared workflow text. The expected outputs in the first test are the
 * hand-traced results of the thresholds and files written in writeWorkflow.
 */
package it.bmi.jtsa.utility;

import static it.bmi.jtsa.Series.file;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static it.bmi.jtsa.Series.describe;

import it.bmi.jtsa.data.temporal.implementation.InvalidXMLInputfile;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.engine.Engine;
import it.bmi.jtsa.engine.InvalidWorkflowException;
import it.bmi.jtsa.engine.NodeBlock;
import it.bmi.jtsa.engine.Workflow;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

class WorkflowXMLTest {

    /**
     * Schema path passed to ValidatorXMLonXSD.validate, both for hand-built files and for files
     * written by XMLGenerator.
     */
    static final String XSD = "/it/bmi/jtsa/engine/schema/XSD.xsd";

    /**
     * JUnit gives each test a fresh directory, and the workflow text embeds absolute paths into
     * it, so the text must be rebuilt for every test.
     */
    @TempDir
    Path dir;

    /**
     * Rebuilt by writeWorkflow before each test; the tests only derive modified copies and never
     * change this field.
     */
    String workflow;

    /*
     * A: file, drops the non positive values; B: fed by A, levels then aggregation;
     * C: file, levels; D: the intervals of B equal to a point of C; E: the intervals of D equal to one of a file.
     * E and D come first: the blocks are sorted by their inputs.
     */
    @BeforeEach
    void writeWorkflow() throws Exception {
        // The row with -1 is the one that A's expected output lacks, since it falls outside the
        // clean range; C reads this same file uncleaned and so keeps all five points.
        String data = file(dir, "data.csv", "1\t10.00.00\tx\t-1\n2\t10.01.00\tx\t90\n3\t10.02.00\tx\t120\n4\t10.03.00\tx\t130\n5\t10.04.00\tx\t80\n");
        String clean = file(dir, "clean.properties", "th=0,200\nlabel=0,1,0\n");
        // With a threshold of 100, A's values 90, 120, 130, 80 become NORMAL, HIGH, HIGH, NORMAL,
        // and the aggregation step merges the two adjacent HIGH points into the interval 2-3.
        String levels = file(dir, "levels.properties", "th=100\nlabel=NORMAL,HIGH\n");
        String aggregation = file(dir, "aggregation.properties", "granularity=MINUTES\ngap=5\nminLen=1\n");
        // With 125, C labels -1, 90, 120 and 80 LOW and only 130 VERYHIGH.
        String high = file(dir, "high.properties", "th=125\nlabel=LOW,VERYHIGH\n");
        // With zero shifts and zero gap, EQUALS needs matching start and end, so B's interval 2-3
        // matches no single point of C and only 1-1 and 4-4 reach D.
        String equals = file(dir, "equals.properties", "granularity=MINUTES\nls=0\nrs=0\ngap=0\n");
        // A single interval at 4, so E keeps only D's 4-4.
        String drug = file(dir, "drug.csv", "MINUTES\n4;4;DRUG\n");
        // B lists its order-2 step before its order-1 step. C nests its renderer inside a step,
        // while B and D attach theirs to the block and to the combiner.
        workflow = "<run>\n"
                + "<block id=\"E\" type=\"complex\" dataType1=\"block\" dataIn1=\"D\" dataType2=\"file_ATS_CSV_READER\" dataIn2=\"" + drug + "\" rel_operator=\"EQUALS\" param=\"" + equals + "\">\n"
                + "  <combiner type=\"FirstInSeries\" labelOut=\"TREATED\"/>\n"
                + "</block>\n"
                + "<block id=\"D\" type=\"complex\" dataType1=\"block\" dataIn1=\"B\" dataType2=\"block\" dataIn2=\"C\" rel_operator=\"EQUALS\" param=\"" + equals + "\">\n"
                + "  <combiner type=\"FirstInSeries\" labelOut=\"SAME\"><renderer type=\"CSVComplex\" label=\"" + dir.resolve("out.csv") + "\" granularity=\"MINUTES\" renderInput=\"false\"/></combiner>\n"
                + "</block>\n"
                + "<block id=\"B\" type=\"pipeline\" note=\"levels\" dataType1=\"block\" dataIn1=\"A\">\n"
                + "  <step order=\"2\" title=\"aggregation\" type=\"AGGREGATION\" subtype=\"AGGREGATION_LEVELSAGGREGATION\" parameters=\"" + aggregation + "\"/>\n"
                + "  <step order=\"1\" title=\"levels\" type=\"BASIC\" subtype=\"BASIC_QUALITATIVE\" parameters=\"" + levels + "\"/>\n"
                + "  <renderer type=\"SO\" label=\"B\" granularity=\"MINUTES\" renderInput=\"true\"/>\n"
                + "</block>\n"
                + "<block id=\"A\" type=\"pipeline\" note=\"clean\" dataType1=\"file_TS_CSV_READER\" dataIn1=\"" + data + "\">\n"
                + "  <step order=\"1\" title=\"clean\" type=\"PREPROCESSING\" subtype=\"PREPROCESSING_CLEANVALUES\" parameters=\"" + clean + "\"/>\n"
                + "</block>\n"
                + "<block id=\"C\" type=\"pipeline\" note=\"high\" dataType1=\"file_TS_CSV_READER\" dataIn1=\"" + data + "\">\n"
                + "  <step order=\"1\" title=\"high\" type=\"BASIC\" subtype=\"BASIC_QUALITATIVE\" parameters=\"" + high + "\">\n"
                + "    <renderer type=\"SO\" label=\"C\" granularity=\"SECONDS\" renderInput=\"false\"/>\n"
                + "  </step>\n"
                + "</block>\n"
                + "</run>\n";
    }

    /**
     * Returns the first node with that id; get() throws NoSuchElementException if none matches.
     */
    static NodeBlock node(Workflow w, String id) {
        return w.getNodes().stream().filter(n -> n.getId().equals(id)).findFirst().get();
    }

    @Test
    void aWorkflowRunsItsBlocksInTheOrderOfTheirInputs() throws Exception {
        Workflow w = XMLReader.loadXMLFromString(workflow);
        new Engine(w).run();

        // Checked after run returns, so the list order reflects dependencies: the two file-fed
        // blocks come first in document order, then each block after its inputs.
        assertEquals(List.of("A", "C", "B", "D", "E"), w.getNodes().stream().map(NodeBlock::getId).toList());
        assertEquals(List.of("1=90.0", "2=120.0", "3=130.0", "4=80.0"), describe(node(w, "A").getOutputBasic()));
        assertEquals(List.of("1-1:NORMAL", "2-3:HIGH", "4-4:NORMAL"), describe(node(w, "B").getOutputBasic()));
        assertEquals(List.of("0-0:LOW", "1-1:LOW", "2-2:LOW", "3-3:VERYHIGH", "4-4:LOW"), describe(node(w, "C").getOutputBasic()));
        // D and E are complex blocks, so their result is the first complex output rather than
        // getOutputBasic.
        assertEquals(List.of("1-1:SAME", "4-4:SAME"), describe(node(w, "D").getOutputComplex().get(0)));
        assertEquals(List.of("4-4:TREATED"), describe(node(w, "E").getOutputComplex().get(0)));
    }

    @Test
    void badWorkflowsAreRefused() throws Exception {
        // An input naming a block id that does not exist is refused while loading, before any
        // engine is built.
        assertThrows(InvalidWorkflowException.class, () -> XMLReader.loadXMLFromString(
                "<run><block id=\"B\" type=\"pipeline\" note=\"\" dataType1=\"block\" dataIn1=\"nowhere\"/></run>"));
        Exception e = assertThrows(InvalidWorkflowException.class, () -> XMLReader.loadXMLFromString(workflow.replace("dataIn1=\"A\"", "dataIn1=\"nowhere\"")));
        // The message is passed as the failure text so a wrong message is shown on failure.
        assertTrue(e.getMessage().contains("Blocks ID validation failed"), e.getMessage());
        // a step that fails stops the run
        Workflow empty = XMLReader.loadXMLFromString(workflow.replace(dir.resolve("data.csv").toString(), file(dir, "empty.csv", "")));
        assertThrows(TimeSeriesException.class, () -> new Engine(empty).run());
        // An unknown block type is refused by the reader with a different exception than a bad
        // reference.
        assertThrows(InvalidXMLInputfile.class, () -> XMLReader.loadXMLFromString(
                "<run><block id=\"B\" type=\"loop\" note=\"\" dataType1=\"file_TS_CSV_READER\" dataIn1=\"x\"/></run>"));
        // The replace sets every order="1" step to 0, and the exact message is asserted.
        e = assertThrows(Exception.class, () -> XMLReader.loadXMLFromString(workflow.replace("order=\"1\"", "order=\"0\"")));
        assertEquals("Step order must be a positive integer.", e.getMessage());
    }

    @Test
    void theSchemaAcceptsWorkflowsOnly() throws Exception {
        ValidatorXMLonXSD.validate(XSD, file(dir, "ok.xml", workflow));
        // "</block>\n</run>" occurs only at the end of block C, so exactly one unknown element is
        // added there.
        assertThrows(SAXException.class, () -> ValidatorXMLonXSD.validate(XSD,
                file(dir, "element.xml", workflow.replace("</block>\n</run>", "<bogus/></block>\n</run>"))));
        // SECONDS occurs only in C's step renderer, so only that one granularity value becomes
        // invalid.
        assertThrows(SAXException.class, () -> ValidatorXMLonXSD.validate(XSD,
                file(dir, "granularity.xml", workflow.replace("SECONDS", "WEEKS"))));
    }

    @Test
    void aWrittenWorkflowValidatesAndReadsBackTheSame() throws Exception {
        String first = dir.resolve("first.xml").toString();
        String second = dir.resolve("second.xml").toString();
        // The workflow is written straight after loading, without being run.
        XMLGenerator.generate(XMLReader.loadXMLFromString(workflow), first);
        ValidatorXMLonXSD.validate(XSD, first);

        Workflow back = XMLReader.readXML(new File(first));
        assertEquals(2, node(back, "B").getPipeline().getSteps().size());
        // Index 1 holds the order-2 aggregation step even though the source text listed it first.
        assertEquals("AGGREGATION_LEVELSAGGREGATION", node(back, "B").getPipeline().getSteps().get(1).getSubTypeAbstraction());
        assertEquals("C", node(back, "C").getPipeline().getSteps().get(0).getIfr().getLabel());
        assertEquals("SECONDS", node(back, "C").getPipeline().getSteps().get(0).getIfr().getGranularity());
        assertEquals("SAME", node(back, "D").getComplexNode().getComplexCombiner().getCombinerLabelOut());
        assertEquals("MINUTES", node(back, "D").getComplexNode().getComplexCombiner().getRenderer().getGranularity());
        XMLGenerator.generate(back, second);
        // Writing the read-back workflow gives identical text, so no attribute checked above is
        // lost or rewritten between one write and the next.
        assertEquals(Files.readString(Path.of(first)), Files.readString(Path.of(second)));
    }
}
