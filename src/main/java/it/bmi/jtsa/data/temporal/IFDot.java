package it.bmi.jtsa.data.temporal;

/**
 * A timeseries consists of <code>Dot</code>s which can be timestamped or not.
 * This class is a marker interface for any <code>Dot</code>
 *
 */
public interface IFDot
{

}
