package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

/**
 * Abstract Class for implementing a complex block renderer
 */
public abstract class AbstractRendererComplex implements IFRendererComplex{
    /**
     * State shared by every complex renderer. Subclass constructors assign conv directly instead
     * of going through setConv.
     */
    protected String title;
    protected String note;
    protected boolean printInSeries;
    protected int conv;

    /**
     * Render a block complex
     * 
     * @param Title
     * @param note
     * @param iftsin1
     * @param iftsin2
     * @param iftsout
     * @throws it.bmi.jtsa.data.temporal.implementation.TimeSeriesException 
     */
    @Override
    public abstract void renderComplex(String Title,String note,IFSeries iftsin1,IFSeries iftsin2,IFSeries iftsout, boolean printInSeries) throws TimeSeriesException;
    
    /**
     * set the title
     * @param Title 
     */
    public void setTitle(String Title){
    	title=Title;
    }
    /**
     * set the note
     * 
     * @param note
     */
    public void setNote(String note){
    	this.note=note;
    }
    
    
    /**
     * 
     * @param b
     */
    public void setPrintInSeries(boolean b){
    	this.printInSeries = b;
    }
    
    /**
     * set the conv variable
     * 
     * @param Conv
     */
    @Override
    public void setConv(int Conv){
    	// There is no range check here. The value later serves as the divisor for times and as the
    	// switch key in getGranularity.
    	conv=Conv;
    }
    
    /**
     * 
     * @return
     */
    @Override
    public abstract String getConv();
    
    /**
     * 
     * @return
     */
    @Override
    public abstract String getLabel();
    
    
    /**
     * 
     * @return
     */
    @Override
    public abstract String getPrintInputBoolean();
    
    /**
     * Maps conv (milliseconds per unit) to the granularity name
     * 
     * @return
     */
    @Override
    public String getGranularity(){
    	// Only the five TimeConst conversion constants are recognised. Any other conv value falls
    	// through and yields null, so callers must handle a missing granularity.
    	switch (conv) {
    	case TimeConst.TO_MILLI:
    		return TimeConst.MILLISECONDS;
    
    	case TimeConst.TO_SEC:
    		return TimeConst.SECONDS;
    
    	case TimeConst.TO_MIN:
    		return TimeConst.MINUTES;
    
    	case TimeConst.TO_HOUR:
    		return TimeConst.HOURS;
    
    	case TimeConst.TO_DAY:
    		return TimeConst.DAYS;
    	}
		return null;
    }
}
