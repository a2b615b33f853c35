/*
 * Unchecked exception thrown by TimeseriesDot for unsupported or mismatched value types.
 */
package it.bmi.jtsa.data.temporal.implementation;

public class TimeseriesDotTypeException extends TimeSeriesException {

	public TimeseriesDotTypeException(String string) {
		super(string);
	}

	public TimeseriesDotTypeException(){
		super();
	}
}
