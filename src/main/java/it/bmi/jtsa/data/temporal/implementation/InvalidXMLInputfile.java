package it.bmi.jtsa.data.temporal.implementation;

/**
 * This class provides an exception that is invoked when is accessed an invalid XML Input file.
 */
public class InvalidXMLInputfile extends Exception {

    /**
     * Instantiates a new Invalid xML inputfile.
     *
     * @param message the message.
     */
    public InvalidXMLInputfile(String message) {
        // A checked exception whose only detail is the message. No cause is attached.
        super(message);
    }
}
