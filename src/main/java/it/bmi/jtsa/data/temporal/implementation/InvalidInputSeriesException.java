package it.bmi.jtsa.data.temporal.implementation;

/**
 * This class provides an exception that is invoked when is read an invalid input data.
 */
public class InvalidInputSeriesException extends Exception {

    /**
     * Instantiates a new Invalid input series exception.
     *
     * @param message the message.
     */
    public InvalidInputSeriesException(String message) {
        // The message is kept as the Exception detail. The no-argument constructor below leaves
        // getMessage() returning null.
        super(message);
    }

    /**
     * Instantiates a new Invalid input series exception.
     */
    public InvalidInputSeriesException() {
    }
}
