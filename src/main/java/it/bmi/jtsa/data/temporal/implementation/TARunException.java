package it.bmi.jtsa.data.temporal.implementation;

/**
 * This class provides an exception that is invoked when is accessed an Invalid TARun file.
 */
class TARunException extends Exception {

    /**
     * Instantiates a new TARun exception.
     */
    public TARunException() {
    }
}
