/*
 * Reader whose readData throws UnsupportedOperationException for every argument, so it never
 * yields a series; ReaderFactory has no subtype that returns it.
 */
package it.bmi.jtsa.engine.reader.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.reader.IFReader;

import java.io.IOException;
import java.text.ParseException;

public class DataSimulator implements IFReader {

    public IFSeries readData(String fileName) throws IOException, TimeseriesDotTypeException, AbstractionDotTypeException, ParseException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
