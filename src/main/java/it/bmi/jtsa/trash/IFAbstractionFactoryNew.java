/*
 * Package-private variant of the factory contract that picks an abstraction by type and subtype
 * strings instead of by parameters and an input series.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.data.temporal.IFAbstraction;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;

interface IFAbstractionFactoryNew {

	IFAbstraction setAbstraction(String typeAbstraction, String SubtTypeAbstraction) throws UnsupportedAbstractionType, InvalidParameterException;
}
