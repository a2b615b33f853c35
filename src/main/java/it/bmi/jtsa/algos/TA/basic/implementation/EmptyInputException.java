package it.bmi.jtsa.algos.TA.basic.implementation;

/**
 * Exception to throw when an input is null or empty
 */
class EmptyInputException extends Exception {
	/**
	 * construction of the exception
	 */
	public EmptyInputException () {
		// Carries no message. The class is package-private, so only this package can name it.
		super(); 
	}
}
