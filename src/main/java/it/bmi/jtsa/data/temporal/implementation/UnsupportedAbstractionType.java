package it.bmi.jtsa.data.temporal.implementation;

/**
 * Exception Raised when a wrong abstraction type of parameter is provided 
 *
 */

public class UnsupportedAbstractionType extends Exception {

	/**
	 * Checked, unlike TimeSeriesException, so callers must catch or declare it.
	 */
	public UnsupportedAbstractionType(){
		super();
	}
	
	public UnsupportedAbstractionType(String message) {
        super(message);
    }
		
}
