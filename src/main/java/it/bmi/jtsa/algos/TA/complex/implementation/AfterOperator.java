/*
 * Tests the after relation. validate checks the inherited thresholds ls, rs and gap, and
 * evaluateComplexAlgo checks one pair's measured shifts and gap against them.
 */
package it.bmi.jtsa.algos.TA.complex.implementation;

import it.bmi.jtsa.algos.TA.complex.AbstractComplexAbstraction;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AfterOperator extends AbstractComplexAbstraction {

    public AfterOperator() throws FileNotFoundException, IOException, InvalidParameterException {
    }

    /**
     * LEFT shift is LESS THAN 0
     * RIGHT shift is LESS THAN 0
     * absolute GAP is LESS OR EQUAL to absolute "ls + rs"
     */
    @Override
    protected void validate() throws InvalidParameterException, TimeseriesDotTypeException {
        getRelOperatorPars();
        // The empty branch means valid; e.g. ls=-10, rs=-10, gap=-15 passes because 15 ≤ 20.
        if (ls < 0 && rs < 0 && Math.abs(gap) <= Math.abs(ls + rs)) {

        } else {
            throw new InvalidParameterException();
        }
    }

    @Override
    protected boolean evaluateComplexAlgo(long ls1_2, long rs1_2, long gap1_2) {
        // Each measured value must lie strictly between its threshold and zero, and the gap must
        // also exceed ls1_2+rs1_2. With -10, -10, -15, the values -4, -3, -6 pass because -6 > -7,
        // while a gap of -8 fails.
        if (ls1_2 > ls
                && ls1_2 < 0
                && rs1_2 > rs
                && rs1_2 < 0
                && gap1_2 > gap
                && gap1_2 < 0
                && gap1_2 > (ls1_2 + rs1_2)) {
            return true;
        }
        return false;
    }
}
