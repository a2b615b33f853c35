/*
 * Tests the during relation. validate checks the inherited thresholds ls, rs and gap, and
 * evaluateComplexAlgo checks one pair's measured shifts and gap against them.
 */
package it.bmi.jtsa.algos.TA.complex.implementation;

import it.bmi.jtsa.algos.TA.complex.AbstractComplexAbstraction;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DuringOperator extends AbstractComplexAbstraction{

    public DuringOperator() throws FileNotFoundException, IOException, InvalidParameterException {
    }

    /**
     * LEFT shift is LESS THAN 0
     * RIGHT shift is GREATER THAN 0
     * GAP is GREATER OR EQUAL to ls
     */
    @Override
    protected void validate() throws InvalidParameterException, TimeseriesDotTypeException {
        getRelOperatorPars();
        // The empty branch means valid; e.g. ls=-10, rs=10, gap=-6 passes, but gap=-12 fails
        // because -12 < -10.
        if (ls < 0 &&
                rs > 0 &&
                gap >= ls) {

        }
        else {
            throw new InvalidParameterException();
        }

    }

    @Override
    protected boolean evaluateComplexAlgo(long ls1_2, long rs1_2, long gap1_2) {
        // The left shift must lie in (ls, 0), the right shift in (0, rs) and the gap in (gap, 0).
        // With -10, 10, -6, the values -3, 2, -4 pass, while a gap of -7 fails.
        if (ls1_2 > ls
                && ls1_2 < 0
                && rs1_2 < rs
                && rs1_2 > 0
                && gap1_2 > gap
                && gap1_2 < 0) {
            return true;
        }
        return false;
    }

}
