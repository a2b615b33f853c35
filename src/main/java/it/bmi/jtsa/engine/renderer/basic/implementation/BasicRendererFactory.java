/*
 * Builds a pipeline renderer from its public name. getRenderer matches the type against SO and
 * GraphW and passes the label, conversion and input flag to the matching renderer. Any other name
 * throws InvalidRendererException, whose message lists the accepted names.
 */
package it.bmi.jtsa.engine.renderer.basic.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.InvalidRendererException;
import it.bmi.jtsa.engine.renderer.basic.IFRendererBasic;

/**
 * This is the factory for the pipeline renderers.
 *
 */
public class BasicRendererFactory {

	/*
	 * Public Renderer name
	 */
	public final static String SO = "SO";
	public final static String GRAPHW = "GraphW";

	/**
	 * 
	 * @param type
	 * @param label
	 * @param conv
	 * @param printInput
	 * 
	 * @return
	 * @throws InvalidRendererException
	 * @throws InvalidParameterException
	 */
	public static IFRendererBasic getRenderer(String type, String label, int conv, boolean printInput)
			throws InvalidRendererException, InvalidParameterException {
		// The match is case-sensitive string equality, so "so" is rejected; a null type throws
		// NullPointerException from the switch instead of the renderer exception.
		switch (type) {
		case SO:
			return new RendererSO(label, conv, printInput);
		case GRAPHW:
			return new RendererGraphW(label, conv, printInput);
		default:
			throw new InvalidRendererException(getMessage(type));
		}
	}

	private static String getMessage(String renderer) {
		StringBuilder msg = new StringBuilder();
		msg.append("renderer ").append(renderer).append(
				" is not valid.\nAvailable renderers are:").append("\n");
		// This list repeats the case labels by hand, so a new renderer must be added both here and
		// in the switch.
		for (String entry : new String[] { SO, GRAPHW }) {
			msg.append(entry).append("\n");
		}
		return msg.toString();
	}
}
