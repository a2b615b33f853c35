package it.bmi.jtsa.engine;

/*
 * When we've an invalid workflow
 */

public class InvalidWorkflowException extends Exception{
    /**
     * NodeBlock.run throws this when a block input names no block with output available.
     */
    public InvalidWorkflowException(String msg){
        super(msg);
    }
    public InvalidWorkflowException(){}
}
