/*
 * A series of AbstractionDot elements with add, lookup and prefix or sub-range extraction. It can
 * split a series by time interval, or select by label names and split.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;

public interface IFAbstractionTimeSeries extends IFSeries
{
    boolean add(AbstractionDot ad);
    boolean addAll(IFAbstractionTimeSeries in);

    String toString();
    boolean contains(AbstractionDot a);
    IFAbstractionTimeSeries getSubseriesFromBeginning(int i);

    AbstractionDot get(int i);
    IFAbstractionTimeSeries[] splitSeries(IFAbstractionTimeSeries in, long interval);
    IFAbstractionTimeSeries[] selectandSplitSeries(IFAbstractionTimeSeries in, String[] listLabels);
    IFAbstractionTimeSeries subArray(int i, int j);
}
