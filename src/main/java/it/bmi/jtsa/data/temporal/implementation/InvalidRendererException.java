package it.bmi.jtsa.data.temporal.implementation;

/**
 * This class provides an exception that is invoked when is accessed an inexistent Renderer.
 */

public class InvalidRendererException extends Exception
{

    /**
     * Instantiates a new Invalid renderer exception.
     */
    public InvalidRendererException() {
    }

    /**
     * Instantiates a new Invalid renderer exception.
     *
     * @param message the message.
     */
    public InvalidRendererException(String message)
    {
        // The message is stored as the Exception detail. The no-argument constructor above leaves
        // getMessage() returning null.
        super(message);
    }
}
