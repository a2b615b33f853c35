/*
 * Contract for building an abstraction from a parameter set and an input series. It reports an
 * unknown abstraction type or bad parameters through its two checked exceptions.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.data.temporal.IFAbstraction;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;

public interface IFAbstractionFactory {

	IFAbstraction setAbstraction(TAParameters par, IFSeries input) throws UnsupportedAbstractionType, InvalidParameterException;
}
