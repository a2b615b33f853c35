package it.bmi.jtsa.utility;

/**
 * This class provides an exception that is invoked when a reader type or subtype is not available.
 */
public class UnsupportedReader extends Exception {

	/**
	 * Instantiates a new Unsupported reader exception.
	 *
	 * @param message the message.
	 */
	public UnsupportedReader(String message) {
		super(message);
	}
}
