package it.bmi.jtsa.data.temporal.implementation;

/**
 * This class provides an exception that is invoked when a parameter is invalid.
 */
public class InvalidParameterException extends Exception {

    /**
     * Instantiates a new Invalid parameter exception.
     *
     * @param message the message.
     */
    public InvalidParameterException(String message) {
        // This checked exception is separate from java.security.InvalidParameterException. The
        // no-argument form leaves the message null.
        super(message);
    }

    /**
     * Instantiates a new Invalid parameter exception.
     */
    public InvalidParameterException() {
    }
}
