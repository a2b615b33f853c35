package it.bmi.jtsa.algos.TA.complex.implementation;

import it.bmi.jtsa.algos.TA.complex.AbstractComplexAbstraction;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A STARTS B: both start together and their end points are separated by a time span within (0, RS)
 * @param LS: 0
 * @param RS: 0<x<+inf
 * @param gap: -inf<x<0
 */

public class StartsOperator extends AbstractComplexAbstraction {

	public StartsOperator() throws FileNotFoundException, IOException, InvalidParameterException {
		super();
	}
	@Override
	protected void validate() throws InvalidParameterException, TimeseriesDotTypeException {
		this.getRelOperatorPars();
			  // Only ls exactly 0 is accepted, with rs above 0 and gap below 0. Any other
			  // combination is rejected.
			  if(!(ls==0 && rs>0 && gap<0))
				  throw new InvalidParameterException();
		
	}

	@Override
	protected boolean evaluateComplexAlgo(long lsV, long rsV, long gapV) {
		// All bounds are strict: with rs=10 and gap=-5, an rsV of 10 or a gapV of -5 gives false,
		// and so does an rsV of 0 or a gapV of 0.
		if(lsV==0 && rsV<this.rs && rsV>0 && gapV>this.gap && gapV<0)
			return true;
		return false;
	}

}
