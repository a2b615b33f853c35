/*
 * Common contract for all series: size, emptiness, sorting, iteration, a label name, and printing,
 * optionally scaled by a millisecond conversion factor such as TimeConst values.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;

import java.io.PrintStream;
import java.util.Iterator;

public interface IFSeries
{
    void list(PrintStream out) throws TimeSeriesException;

    // list the values at the granularity given by conv
    void list(PrintStream out, long conv) throws TimeSeriesException;
    int size();
    void sortTimeseries();

    boolean isEmpty();

    Iterator getIterator();

    public String getLabelName() ;

    public void setLabelName(String labelName) ;

    public void list(String name, PrintStream out, long conv) throws TimeSeriesException;
}
