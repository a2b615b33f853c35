/*
 * Defines the one call that turns a string argument into an IFSeries; the file readers below treat
 * that string as a path and may throw I/O, parse or dot-type errors.
 */
package it.bmi.jtsa.engine.reader;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.IOException;
import java.text.ParseException;

public interface IFReader {

    public IFSeries readData(String s) throws IOException, TimeseriesDotTypeException, AbstractionDotTypeException, ParseException;

}
