/*
 * Runs the basic and complex renderers built by their factories over small series in minutes and
 * checks what they print, write to files or show in a window, and that unknown renderer names are
 * refused. Printed output is captured by swapping System.out, files go to a temporary folder, and
 * windows are found among the open frames, read and then closed.
 */
package it.bmi.jtsa.engine.renderer;

import static it.bmi.jtsa.Series.ats;
import static it.bmi.jtsa.Series.file;
import static it.bmi.jtsa.Series.series;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidRendererException;
import it.bmi.jtsa.engine.renderer.basic.implementation.BasicRendererFactory;
import it.bmi.jtsa.engine.renderer.basic.implementation.FrameOutput;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;
import it.bmi.jtsa.engine.renderer.complex.implementation.ComplexRendererFactory;
import it.bmi.jtsa.engine.renderer.complex.implementation.RendererGenerateATSFileComplex;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderersTest {

    /**
     * Milliseconds per minute, passed as the conversion so that interval bounds appear in minutes:
     * 30*60000 ms shows as 30.
     */
    static final int MINUTES = 60000;

    @TempDir
    Path dir;

    IFSeries in = series(0, 80, 1, 120);
    IFSeries in1 = ats(0, 10, "HIGH");
    IFSeries in2 = ats(2, 5, "DRUG");
    IFSeries out = ats(0, 10, "L", 30, 40, "L");

    /**
     * A task that may throw checked exceptions, which Runnable does not allow.
     */
    interface Render {
        void run() throws Exception;
    }

    static String printed(Render r) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // System.out is restored in the finally block even when rendering throws, so later output
        // reaches the console again.
        System.setOut(new PrintStream(bytes));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return bytes.toString();
    }

    @Test
    void standardOutputRenderersPrintTheSeries() throws Exception {
        String basic = printed(() -> BasicRendererFactory.getRenderer("SO", "log", MINUTES, true).render("t", "n", in, out));
        // The label, log, starts each printed line, and both the input value 120.0 at minute 1 and
        // the output interval [30-40] must appear.
        assertTrue(basic.contains("log: 1 ") && basic.contains("120.0") && basic.contains("log: [30-40]"), basic);
        String complex = printed(() -> ComplexRendererFactory.getRenderer("SOComplex", "log", MINUTES, true).renderComplex("t", "n", in1, in2, out, true));
        assertTrue(complex.contains("log: [0-10]") && complex.contains("log: [2-5]") && complex.contains("log: [30-40]"), complex);
    }

    String written(String type) throws Exception {
        Path file = dir.resolve(type + ".txt");
        // For file renderers the label is the output path.
        ComplexRendererFactory.getRenderer(type, file.toString(), MINUTES, true).renderComplex("title", "note", in1, in2, out, true);
        return Files.readString(file);
    }

    @Test
    void fileRenderersWriteTheOutput() throws Exception {
        // The CSV form writes the granularity name, then start;end;label rows, the same layout the
        // ATS CSV reader test reads.
        assertEquals(List.of("MINUTES", "0;10;L", "30;40;L"), written("CSVComplex").lines().toList());
        assertEquals(List.of("[0-10] L", "[30-40] L"), written("ATSFileComplex").lines().toList());
        String appended = file(dir, "appended.txt", "[0-5] OLD\n");
        // Passing true as the second argument adds the intervals after the line already in the
        // file.
        new RendererGenerateATSFileComplex(appended, true, MINUTES).renderComplex("title", "note", in1, in2, out, true);
        assertEquals(List.of("[0-5] OLD", "[0-10] L", "[30-40] L"), Files.readString(Path.of(appended)).lines().toList());
        String file = written("FileComplex");
        assertTrue(file.contains("-----------title------------------") && file.contains("[2-5]") && file.contains("[30-40]"), file);
    }

    /** the titles of the tabs of the open renderer window, which is then closed */
    static List<String> closeWindowTabs() {
        List<String> titles = new ArrayList<>();
        for (Frame f : Frame.getFrames()) {
            // Only frames not yet disposed are read, so a window closed by an earlier call is not
            // counted again.
            if (f instanceof FrameOutput && f.isDisplayable()) {
                // The first component of the content pane is the tab pane that FrameOutput adds in
                // its constructor.
                JTabbedPane tabs = (JTabbedPane) ((FrameOutput) f).getContentPane().getComponent(0);
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    titles.add(tabs.getTitleAt(i));
                }
                f.dispose();
            }
        }
        return titles;
    }

    @Test
    void windowRenderersOpenTheirTabs() throws Exception {
        BasicRendererFactory.getRenderer("GraphW", "window", MINUTES, true).render("t", "n", in, out);
        // With printInput true there are three tabs; the next call passes false and expects only
        // the output tab.
        assertEquals(List.of("both", "input", "output"), closeWindowTabs());
        // more labels than colours
        BasicRendererFactory.getRenderer("GraphW", "window", MINUTES, false).render("t", "n", in,
                ats(0, 1, "A", 2, 3, "B", 4, 5, "C", 6, 7, "D", 8, 9, "E", 10, 11, "F", 12, 13, "G"));
        assertEquals(List.of("output"), closeWindowTabs());
        IFRendererComplex complex = ComplexRendererFactory.getRenderer("GraphWComplex", "window", MINUTES, true);
        complex.renderComplex("t", "n", in1, in2, out, true);
        assertEquals(List.of("both", "input", "output"), closeWindowTabs());
    }

    @Test
    void unknownRenderersAreRefused() {
        // Both factories refuse the same unknown name with InvalidRendererException.
        assertThrows(InvalidRendererException.class, () -> BasicRendererFactory.getRenderer("Printer", "x", MINUTES, false));
        assertThrows(InvalidRendererException.class, () -> ComplexRendererFactory.getRenderer("Printer", "x", MINUTES, false));
    }
}
