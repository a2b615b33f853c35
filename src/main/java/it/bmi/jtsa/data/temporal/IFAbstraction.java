/*
 * Contract for an abstraction: its parameters can be set directly or validated and set together,
 * and extract() builds the resulting series.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;

public interface IFAbstraction
{



    void setPar(TAParameters par) throws InvalidParameterException;
    TAParameters getPar();

    void validateandsetPar(TAParameters parametersTest) throws Exception;

    IFSeries extract()
            throws InvalidAbstractionException, TimeSeriesException;

}
