package it.bmi.jtsa.engine.renderer;

/**
 * The renderer of a block, as written back in the XML workflow
 *
 */
public interface IFRenderer {

	/**
	 * @return the granularity name of the conversion
	 */
	public String getConv();

	/**
	 * @return the label (log name, window name or output file)
	 */
	public String getLabel();

	/**
	 * @return "true" when the input series are rendered too
	 */
	public String getPrintInputBoolean();

	/**
	 * @return the granularity name of the conversion
	 */
	public String getGranularity();
}
