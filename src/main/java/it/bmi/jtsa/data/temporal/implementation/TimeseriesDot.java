package it.bmi.jtsa.data.temporal.implementation;

import weka.core.Instance;

/**
 * A timestamped value tagged with one of the four type constants. equals is not overridden, so
 * TimeSeries.contains matches only the same object.
 */
public class TimeseriesDot implements Comparable<TimeseriesDot>,  Cloneable{

	public static final String INTEGER="Integer";
	public static final String DOUBLE="Double";
	public static final String BOOLEAN="Boolean";
	public static final String STRING="String";
	
	
	private long time;
	private Object element;

	private String type;

	public TimeseriesDot( Object element, long time, String type) throws TimeseriesDotTypeException{
		this.element = element;
		this.time=time;

		// Only the tag is checked; element is not compared against it. A null type throws
		// NullPointerException.
		if( !(type.equals(BOOLEAN) || type.equals(INTEGER)|| type.equals(DOUBLE)|| type.equals(STRING))
				)
			throw new TimeseriesDotTypeException();
		this.type=type;
		}


	public TimeseriesDot(Object o, long t) throws TimeseriesDotTypeException {
		this.time=t;
		this.element=o;
		// instanceof is false for null, so a null element throws TimeseriesDotTypeException. Long
		// and Float are rejected too.
		if (element instanceof Boolean )			
			this.type=TimeseriesDot.BOOLEAN;
		else if (element instanceof String )			
			this.type=TimeseriesDot.STRING;
		else if (element instanceof Integer )			
			this.type=TimeseriesDot.INTEGER;
		else if (element instanceof Double )			
			this.type=TimeseriesDot.DOUBLE;
		else
			throw new TimeseriesDotTypeException();
	}


	/** 
	 * 
	 * @return the type attribute of the current object
	 */

	public String getType(){
		return type;
	}

	/**
	 * 
	 * @return the time tag associated to the current element
	 */
	public long getTime(){
		return time;
	}

	public void setTime(long t){
		time=t;
	}

	//--- setter methods --- //

	void setInt(int i){
		element=new Integer(i);		
		type=TimeseriesDot.INTEGER;
	}

	/**
	 * 
	 * @return the int representation of the current element
	 * @throws TimeseriesDotTypeException
	 */
	public int getInt() throws TimeseriesDotTypeException{
		// Getters never convert: an INTEGER dot's getDouble throws, even though the value would
		// fit.
		if(type.equals(TimeseriesDot.INTEGER))
			return (Integer) element;
		else
			throw new TimeseriesDotTypeException();
	}

	void setBoolean(boolean b) {
		element=b;
		type=TimeseriesDot.BOOLEAN;}

	/**
	 * 
	 * @return the boolean representation of the current element
	 * @throws TimeseriesDotTypeException
	 */
	public boolean getBoolean() throws TimeseriesDotTypeException {
		if(type.equals(TimeseriesDot.BOOLEAN))
			return (Boolean) element;
		else
			throw new TimeseriesDotTypeException();

	}

	void setDouble(double d) {
		element=new Double(d);	
		type=TimeseriesDot.DOUBLE;

	}

	/**
	 * 
	 * @return the double representation of the current element
	 * @throws TimeseriesDotTypeException
	 */
	public double getDouble() throws TimeseriesDotTypeException{
		if(type.equals(TimeseriesDot.DOUBLE))
			return (Double) element;
		else
			throw new TimeseriesDotTypeException();

	}

	void setString(String s){
		element=s;		
		type=TimeseriesDot.STRING;
	}

	/**
	 * 
	 * @return the String representation of the current element
	 * @throws TimeseriesDotTypeException
	 */
	public String getString() throws TimeseriesDotTypeException{
		if(type.equals(TimeseriesDot.STRING))
			return (String) element;
		else
			throw new TimeseriesDotTypeException();
	}

	@Override
	public int compareTo(TimeseriesDot t) {
		// Compares by time only, so two dots with equal times compare as 0 whatever their values.
		return new Long( getTime()).compareTo(t.getTime());				
	}


	
	/**
	 *  
	 * @return the TimeseriesDot of t1 and t2 with the minimun tag time
	 */
	protected static TimeseriesDot first(TimeseriesDot t1, TimeseriesDot t2) {
		// On equal times t1 is returned.
		if (t1.getTime()-t2.getTime()>0)
			return t2;
		else
			return t1;

	}


	/**
	 *  
	 *
	 * @return the TimeseriesDot of t1 and t2 with the max tag time
	 */
	protected static TimeseriesDot last(TimeseriesDot t1, TimeseriesDot t2) {
		// On equal times t1 is returned.
		if (t1.getTime()-t2.getTime()<0)
			return t2;
		else 
			return t1;

	}

	/**
	 * @return true if the tag time of the current TimeseriesDot is before the
	 * TimeseriesDot t.
	 */
	public boolean before(TimeseriesDot t) {
		if (t.getTime()>getTime()){
			return true;
		}
		else return false;		
	}


	/**
	 * @return true if the tag time of the current TimeseriesDot is after the
	 * TimeseriesDot t.
	 */

	public boolean after(TimeseriesDot timeseriesDot) {

		if (timeseriesDot.getTime()<getTime())
			return true;
		else return false;
	}

	/**
	 * 
	 * @return the Instance representation of a TimeseriesDot for the regression 

	 */
	Instance getTimeDoubleInstance() throws TimeseriesDotTypeException{
		double vals[]=new double[2];

		vals[0]=getTime();
		vals[1]=getDouble();

		// Weight 1. Attribute 0 holds the time, attribute 1 the value, matching getInstances.
		Instance time_value=new Instance(1,vals);
		return time_value;
	}


}
