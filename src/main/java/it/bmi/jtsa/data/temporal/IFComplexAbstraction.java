/*
 * Combines two input abstraction series, validated and set as a pair, into an
 * AbstractionCoupleTimeSeries output.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;

public
interface IFComplexAbstraction
{
    void setIn1(IFAbstractionTimeSeries in1);

    void setIn2(IFAbstractionTimeSeries in2);

    AbstractionCoupleTimeSeries getCoupleTsOut();


    IFAbstractionTimeSeries getIn1();

    IFAbstractionTimeSeries getIn2();
    void validateandsetTSin(IFSeries in1, IFSeries in2)
            throws Exception;
}
