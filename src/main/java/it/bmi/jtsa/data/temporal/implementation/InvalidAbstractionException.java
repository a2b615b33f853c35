package it.bmi.jtsa.data.temporal.implementation;

/**
 * This class provides an exception that is invoked when an abstraction name is either invalid or missing.
 */

public class InvalidAbstractionException extends Exception {

    /**
     * Instantiates a new Invalid abstraction exception.
     *
     * @param message the message.
     */
    public InvalidAbstractionException(String message) {
        // There is only a message constructor, so every throw must supply a message.
        super(message);
    }
}
