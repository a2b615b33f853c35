/*
 * Maps a renderer name to a new complex-block renderer that writes to the given output name, using
 * the given conversion and input-series flag. getRenderer matches the name against the five public
 * constants. An unknown name raises InvalidRendererException, whose message from getMessage lists
 * every name returned by getComplexRendederList, so a new renderer has to be added both to the
 * switch and to that list.
 */
package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidRendererException;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the factory for the file type output.
 * 
 *
 */
public class ComplexRendererFactory {

	/*
	 * Public Renderer name
	 */
	public final static String FILEcomplex = "FileComplex";
	public final static String CSVcomplex = "CSVComplex";
	public final static String SOComplex = "SOComplex";
	public final static String GRAPHWcomplex = "GraphWComplex";
	public final static String ATS_FILEcomplex = "ATSFileComplex";

	/**
	 * 
	 * @param renderer
	 * @param name
	 * @param conv 
	 * @param printInput 
	 * 
	 * @return
	 * @throws FileNotFoundException
	 * @throws it.bmi.jtsa.data.temporal.implementation.InvalidRendererException
	 */
	public static IFRendererComplex getRenderer(String renderer,
			String name, int conv, boolean printInput) throws FileNotFoundException,
			InvalidRendererException {
		// A null name throws NullPointerException here, because a String switch calls hashCode on
		// it. The constructors open the output file, so they can throw FileNotFoundException.
		switch (renderer) {
		case FILEcomplex:
			return new RendererFileComplex(name, conv, printInput);
		case CSVcomplex:
			return new RendererCSVComplex(name, conv, printInput);
		case SOComplex:
			return new RendererSOComplex(name, conv, printInput);
		case GRAPHWcomplex:
			return new RendererGraphWComplex(name, conv, printInput);
		case ATS_FILEcomplex:
			return new RendererGenerateATSFileComplex(name, conv, printInput);
		default:
			throw new InvalidRendererException(getMessage(renderer));
		}
	}

	/**
	 * 
	 * @return
	 */
	public static String[] getComplexRendederList() {
		// The list holds five names, so toArray finds the three-slot array too small and returns a
		// new five-element array.
		List<String> list = new ArrayList<String>();
		String[] array = new String[3];

		list.add(ATS_FILEcomplex);
		list.add(CSVcomplex);
		list.add(SOComplex);
		list.add(GRAPHWcomplex);
		list.add(FILEcomplex);

		return list.toArray(array);
	}

	private static String getMessage(String renderer) {
		StringBuilder msg = new StringBuilder();
		String types[] = getComplexRendederList();

		msg.append("renderer ").append(renderer).append(
				" is not valid.\nAvailable renderers are:").append("\n");
		for (String entry : types) {
			msg.append(entry).append("\n");
		}
		return msg.toString();
	}

}
