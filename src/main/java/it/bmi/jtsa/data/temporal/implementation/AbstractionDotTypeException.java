/*
 * Thrown by the AbstractionDot constructor when the start lies after the end.
 */
package it.bmi.jtsa.data.temporal.implementation;

public class AbstractionDotTypeException extends TimeSeriesException {

    public AbstractionDotTypeException(String string) {
        super(string);
    }
}
