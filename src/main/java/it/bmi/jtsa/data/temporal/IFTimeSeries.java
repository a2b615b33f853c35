/*
 * A series of TimeseriesDot elements with add, lookup, typed iteration, prefix or sub-range
 * extraction and splitting by time interval.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;

import java.util.Iterator;

public interface IFTimeSeries extends IFSeries
{
    boolean addAll(IFTimeSeries in);

    String toString();

    boolean contains(TimeseriesDot t);

    boolean add(TimeseriesDot i);

    IFTimeSeries getSubseriesFromBeginning(int i);

    TimeseriesDot get(final int i);

    Iterator<TimeseriesDot> iterator();

    IFTimeSeries[] splitSeries(IFTimeSeries in, long interval);

    IFTimeSeries subArray(int i, int i1);
}
