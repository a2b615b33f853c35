/*
 * Reads a small file written to a temporary folder with each reader subtype of ReaderFactory and
 * checks the times in milliseconds, values and labels. Then checks that an unknown subtype is
 * refused.
 */
package it.bmi.jtsa.engine.reader.implementation;

import static it.bmi.jtsa.Series.file;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.utility.UnsupportedReader;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReaderFactoryTest {

    @TempDir
    Path dir;

    @Test
    void eachReaderTurnsItsFormatIntoASeries() throws Exception {
        // Times are kept relative to the first row: 10.01.30 is 90 s after 10.00.00, so it becomes
        // 90000 ms.
        TimeSeries ts = (TimeSeries) ReaderFactory.getReader("file", ReaderFactory.TS_CSV_READER)
                .readData(file(dir, "ts.csv", "1\t10.00.00\tx\t80.5\n2\t10.01.30\tx\t82\n"));
        assertEquals(0L, ts.get(0).getTime());
        assertEquals(90000L, ts.get(1).getTime());
        assertEquals(82.0, ts.get(1).getDouble());

        ts = (TimeSeries) ReaderFactory.getReader("file", ReaderFactory.BASIC_TS_CSV_READER)
                .readData(file(dir, "basic.csv", "02/01/2020 10:00:05\t7.5\n02/01/2020 10:00:00\thigh\n"));
        // The rows are given out of time order and come back sorted, so the 10:00:00 row with a
        // text value comes first, 5000 ms before the 7.5 row.
        assertEquals("high", ts.get(0).getString());
        assertEquals(5000L, ts.get(1).getTime() - ts.get(0).getTime());
        assertEquals(7.5, ts.get(1).getDouble());

        ts = (TimeSeries) ReaderFactory.getReader("file", ReaderFactory.I2B2_READER)
                .readData(file(dir, "i2b2.csv", "03/01/15\t6.1\n01/01/15\t5.9\n"));
        // Likewise 01/01/15 comes first, two days of 86400000 ms before 03/01/15.
        assertEquals(5.9, ts.get(0).getDouble());
        assertEquals(2L * 86400000L, ts.get(1).getTime() - ts.get(0).getTime());

        ts = (TimeSeries) ReaderFactory.getReader("file", ReaderFactory.I2B2_Q_READER)
                .readData(file(dir, "i2b2q.csv", "01/01/15\tlow-fat\n"));
        assertEquals("low-fat", ts.get(0).getString());

        AbstractionTimeSeries ats = (AbstractionTimeSeries) ReaderFactory.getReader("file", ReaderFactory.ATS_CSV_READER)
                .readData(file(dir, "ats.csv", "MINUTES\n5;7;HIGH\n1;2;LOW\n"));
        assertEquals(2, ats.size());
        // The first line gives the granularity, so after sorting the start 1 becomes 60000 ms and
        // the end 7 of the HIGH row becomes 420000 ms.
        assertEquals(60000L, ats.get(0).getStart());
        assertEquals(420000L, ats.get(1).getEnd());
        assertEquals("HIGH", ats.get(1).getLabel());
    }

    @Test
    void anUnknownSubtypeIsRefused() {
        assertThrows(UnsupportedReader.class, () -> ReaderFactory.getReader("file", "XLS_READER"));
    }
}
