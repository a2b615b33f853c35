package it.bmi.jtsa.engine;

import it.bmi.jtsa.algos.TA.basic.AbstractBasicAbstraction;
import it.bmi.jtsa.algos.TA.basic.implementation.BasicAbstractionFactory;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;
import it.bmi.jtsa.engine.renderer.basic.IFRendererBasic;

/**
 * Builds for pipeline's step and rendering
 */
public class Step implements Comparable<Step> {

    private IFRendererBasic ifr;
    private TAParameters params;
    private AbstractBasicAbstraction ifabs;
    private String name, note;
    private int order;
    private String parameterFile;
    private String typeAbstraction;
    private String subTypeAbstraction;

    /**
     * *
     * Builds a step
     *
     * @param par_name Step name
     * @param abstraction_type - Abstraction Implementation Type
     * @param abstraction_subtype - Abstraction Implementation Subtype
     * @param parameters - The parameters
     *
     */
    public Step(String par_name, String abstraction_type, String abstraction_subtype, TAParameters parameters)
            throws Exception {
        try {
        	
            // Type and subtype select the abstraction and are kept so the step can be written back
            // to XML.
            ifabs = BasicAbstractionFactory.getAbstraction(abstraction_type, abstraction_subtype);
            params = parameters;
            name = par_name;
            setParameterForXML(abstraction_type, abstraction_subtype);
        } catch (UnsupportedAbstractionType e) {
            throw e;
        }
    }

    /**
     * *
     * Builds a step
     *
     * @param par_name Step name
     * @param ifabstraction the calculator abstraction
     * @param parameters - The parameters
     *
     */
    public Step(String par_name, AbstractBasicAbstraction ifabstraction, TAParameters parameters) throws Exception {
        // This constructor leaves the type and subtype null, so their getters return null for such
        // steps.
        ifabs = ifabstraction;
        params = parameters;
        name = par_name;
    }

    /**
     * *
     * Runs the step
     *
     * @param ts the input time series
     * @return the output time series
     */
    IFSeries execute(IFSeries ts) throws Exception {
        IFSeries tsout = null;
        // The same abstraction object serves every call, so its input and parameters are set again
        // before each extract.
        ifabs.validateandsetTSin(ts);
        ifabs.validateandsetPar(params);
        tsout = ifabs.extract();
        if (ifr != null) {
            // The renderer's note is the parameters' text, not the step's note.
            ifr.render(name, params.toString(), ts, tsout);
        }
        return tsout;
    }

    private void validateTS(IFTimeSeries ts) {
    }

    /**
     * *
     * Sets the renderers for a step
     *
     * @param ifrenderer the renderer to be added
     */
    public void setRenderer(IFRendererBasic ifrenderer) {
        ifr = ifrenderer;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(Step t) {
        // Ascending by order. The difference must fit in an int, so orders are expected to stay
        // well inside the int range.
        return this.order - t.order;
    }

    public int getOrder() {
        return order;
    }
    
    public IFRendererBasic getIfr() {
		return ifr;
	}

	/** 
     * Parameters for writing in the .xml
     */
    private void setParameterForXML(String typeAbstraction, String subTypeAbstraction){
       this.typeAbstraction = typeAbstraction;
       this.subTypeAbstraction = subTypeAbstraction;
    }
    
    /**
     * Public overload for the parameter file name; the type and subtype are set only by the
     * private overload.
     */
    public void setParameterForXML(String parameterFile){
       this.parameterFile = parameterFile;
    }

    public String getParameterFile() {
        return parameterFile;
    }
    
    public String getTypeAbstraction() {
		return typeAbstraction;
	}

	public String getSubTypeAbstraction() {
		return subTypeAbstraction;
	}
}
