package it.bmi.jtsa.engine.renderer.basic.implementation;

import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.engine.renderer.basic.IFRendererBasic;

/**
 * Abstract Class for implementing a pipeline renderer
 */
public abstract class AbstractRendererBasic implements IFRendererBasic {
	protected int conv;
	protected boolean printInput;
	protected String label;

	/**
	 * Maps conv (milliseconds per unit) to the granularity name
	 * 
	 * @return
	 */
	@Override
	public String getGranularity() {
		return TimeConst.fromConvToGranularity(conv);
	}
}
