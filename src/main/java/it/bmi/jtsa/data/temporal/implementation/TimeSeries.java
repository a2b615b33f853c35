/*
 * Holds an ordered list of timestamped values (TimeseriesDot), tagged with a granularity that
 * defaults to milliseconds and a flag that controls whether listings show a formatted date. Values
 * enter through setDatum, which picks the type from the object's runtime class, or through add and
 * addAll of ready-made dots; sortTimeseries orders them by time. Readers can print the list, slice
 * it by index or at time gaps, or export it to Weka Instances for regression. Gap splitting
 * compares only neighbouring timestamps, so it gives meaningful blocks only on time-ordered data.
 */
package it.bmi.jtsa.data.temporal.implementation;

import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.utility.RegressionUtils;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

public class TimeSeries implements IFTimeSeries {


	/**
	 * Only the initial capacity of the no-arg constructor; the list still grows past it.
	 */
	private static final int DEFAULTSIZE=100;

	/**
	 * getTs returns this list itself, so callers share it and can change it.
	 */
	private ArrayList<TimeseriesDot> ts;

	private String labelNameTS = "";

	private String labelName;

	private String granularity;

	/**
	 * True by default; adds a " (dd/MM/yy) " date to each line of both list methods.
	 */
	private boolean printDate=true;

	public TimeSeries(){
		ts=new ArrayList<TimeseriesDot>(DEFAULTSIZE);		
		granularity=TimeConst.MILLISECONDS;

	}

	public TimeSeries(int size) {
		ts=new ArrayList<TimeseriesDot>(size);
		granularity=TimeConst.MILLISECONDS;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

	public String getGranularity() {
		return granularity;
	}

	public void setPrintDate(boolean printDate) {
		this.printDate = printDate;
	}

	/** 
	 * @param o : oggetto di generico tipo
	 * il tipo è determinato dal costruttore di TimeseriesDot
	 */

	public void  setDatum(Object o, long time) throws TimeseriesDotTypeException {
		// The TimeseriesDot constructor throws TimeseriesDotTypeException unless o is a Boolean,
		// String, Integer or Double, and null fails every instanceof test. The new dot is appended
		// without sorting.
		ts.add(new TimeseriesDot(o,time));
	}

	public void sortTimeseries(){
		// Uses TimeseriesDot.compareTo, which orders by time only; the sort is stable, so dots
		// with equal times keep their insertion order.
		Collections.sort(ts);		
	}

	public int size() {
		return ts.size();
	}

	public boolean isEmpty() {		
		return ts.isEmpty();
	}

	public boolean contains(TimeseriesDot o) {		
		return ts.contains(o);
	}

	public TimeseriesDot get(int i) {		
		return ts.get(i);
	}

	public boolean add(TimeseriesDot e) {		
		return ts.add(e);
	}

	@Override
	public String toString() {

		StringBuilder sb=new StringBuilder("");

		TimeseriesDot td;
		java.util.Iterator<TimeseriesDot> it=ts.iterator();
		while(it.hasNext()){

			td=it.next();
			sb.append( td.getTime());
			sb.append(" - ");
			if (td.getType().equals(TimeseriesDot.BOOLEAN))
				sb.append( td.getBoolean());
			else if (td.getType().equals(TimeseriesDot.STRING))
				sb.append( td.getString());
			else if (td.getType().equals(TimeseriesDot.DOUBLE))
				sb.append( td.getDouble());
			else if (td.getType().equals(TimeseriesDot.INTEGER))
				sb.append( td.getInt());
			sb.append( "\n");
		}
		return sb.toString();
	}

	public ArrayList<TimeseriesDot> getTs() {
		return ts;
	}

	public void list(PrintStream out) throws TimeseriesDotTypeException {

		// A divisor of 1 prints the times unchanged.
		list(out,1);
	}
	
	/**
	 * Times are divided by conv with long division, so conv 1000 prints 1500 ms as 1, and conv 0
	 * throws ArithmeticException.
	 */
	public void list(PrintStream out,long conv) throws TimeseriesDotTypeException {
		StringBuilder sb=new StringBuilder("# elements: ");
		sb.append(getTs().size()); sb.append("\n");
		if (getTs() != null && getTs().size() > 0) {
			for (TimeseriesDot dot : getTs()) {
				sb.append(dot.getTime() / conv);
				sb.append(" ");
				if (printDate){
					SimpleDateFormat sdf =new SimpleDateFormat("dd/MM/yy");
					// The date is formatted from the raw millisecond time, so conv changes only
					// the leading number.
					sb.append(new StringBuilder(" (").append(sdf.format(dot.getTime())).append(") ").toString());
				}
				switch (dot.getType()){
				case TimeseriesDot.INTEGER:
					sb.append(dot.getInt());
					break;
				case TimeseriesDot.BOOLEAN:
					sb.append(dot.getBoolean());
					break;
				case TimeseriesDot.DOUBLE:
					sb.append(dot.getDouble());
					break;
				case TimeseriesDot.STRING:
					sb.append(dot.getString());
					break;
				}
				sb.append("\n");
			}
		} else {
			// An empty series prints "# elements: 0" followed by this line.
			sb.append("Result null o vuoto!\n");
		}

		out.println(sb.toString());
	}
	public boolean addAll(IFTimeSeries ts) {
		// The cast means the argument must be a TimeSeries, otherwise a ClassCastException is
		// thrown; the dot references are shared, not copied.
		return this.ts.addAll(((TimeSeries) ts).getTs());
	}

	public Instances getInstances() throws TimeseriesDotTypeException {
		// The attribute order matches getTimeDoubleInstance, which puts the time at index 0 and
		// the value at index 1.
		FastVector attributes = new FastVector();
		attributes.addElement(new Attribute("time"));
		attributes.addElement(new Attribute("value"));	

		Instances instances= new Instances("data",attributes,0);
		
		TimeseriesDot td;
		java.util.Iterator<TimeseriesDot> it=ts.iterator();
		while(it.hasNext()){

			td=it.next();

			// Throws TimeseriesDotTypeException at the first dot whose type is not DOUBLE.
			instances.add(td.getTimeDoubleInstance());
		}
		return instances;
	}


public static Instances[] splitInstances(Instances inst,long gap){

	ArrayList<Instances> IVect=new ArrayList<Instances>();
	Instance i;
	int start=0;
	
	for (int x=1;x<inst.numInstances();x++){
		i=inst.instance(x);
		
		// Values are truncated to long before subtracting. Times 1000 and 1600 with gap 500 give
		// 600, so a new block starts at x; a difference equal to gap does not split.
		if (((long)(i.value(0))-(long)(inst.instance(x-1).value(0)))>gap){
			// the third argument is the number of instances to copy
			IVect.add(new Instances(inst,start,x-start));
			start=x;
		}
	}
	// The last block is always added; an empty input yields one empty Instances.
	IVect.add(new Instances(inst,start,inst.numInstances()-start));
	
	return RegressionUtils.fromArray(IVect);
}


	/**
	 * Works only on the argument ts, which shadows the field, and never on this series.
	 */
	public IFTimeSeries[] splitSeries(IFTimeSeries ts, long gap) {
	
	ArrayList<IFTimeSeries> tsVect=new ArrayList<IFTimeSeries>();
	IFTimeSeries newTs=new TimeSeries();
	
	if (!ts.isEmpty())
		newTs.add(ts.get(0));
	int start=0;
	for (int x=1;x<ts.size();x++){
		if ((ts.get(x).getTime()-ts.get(x-1).getTime())>gap){
			// subArray bounds are inclusive, so x-1 closes the block just before the gap. Times 0,
			// 10, 100 with gap 50 give blocks [0,1] and [2,2].
			tsVect.add(ts.subArray(start, x-1));
			start=x;
		}
	}
	// On an empty argument this is subArray(0,-1), which returns an empty series.
	tsVect.add(ts.subArray(start, ts.size()-1));
	
	IFTimeSeries[] tsv=tsVect.toArray(new IFTimeSeries[0]);
	
	return tsv;
}

	public IFTimeSeries getSubseriesFromBeginning(int n){
		TimeSeries tsn=new  TimeSeries();

		// Throws IndexOutOfBoundsException when n exceeds size(); an n of 0 or less gives an empty
		// series.
		for (int i=0;i<n;i++){
			tsn.add(getTs().get(i));

		}
		return tsn;

	}

	/**

	 * Returns an iterator over the elements in this list in proper sequence.

	 * @return an iterator over the elements in this list in proper sequence
	 */

	public Iterator<TimeseriesDot> iterator(){

		return ts.iterator();
	}

	public Iterator<TimeseriesDot> getIterator(){		
		return ts.iterator();
	}

	/**
	 * Returns a sub sequence defined between [i,j]
	 * @param i : start index of the sequence
	 * @param j : last index of the sequence
	 * @return the subsequence
	 */
	public IFTimeSeries subArray(int i,int j){	IFTimeSeries sub=new TimeSeries();
	// Both bounds are inclusive; j < i yields an empty series.
	for(int k=i;k<=j;k++){
		sub.add(ts.get(k));
	}
	return sub;
	}

	public String getLabelName() {		
		return labelName;
	}

	public void setLabelName(String s) {
		labelName=s;		
	}

@Override
public void list(String logName, PrintStream out, long conv) throws TimeSeriesException {
	StringBuilder sb=new StringBuilder("# elements: "); 
	sb.append(getTs().size()); 
	sb.append("\n");
	if (getTs() != null && getTs().size() > 0) {
		for (TimeseriesDot dot : getTs()) {
			// Same output as list(out, conv), except that each line starts with logName.
			sb.append(logName); sb.append(": ");
			sb.append(dot.getTime() / conv);
			sb.append(" ");
			if (printDate){
				SimpleDateFormat sdf =new SimpleDateFormat("dd/MM/yy");
				sb.append(new StringBuilder(" (").append(sdf.format(dot.getTime())).append(") ").toString());
			}
			switch (dot.getType()){
			case TimeseriesDot.INTEGER:
				sb.append(dot.getInt());
				break;
			case TimeseriesDot.BOOLEAN:
				sb.append(dot.getBoolean());
				break;
			case TimeseriesDot.DOUBLE:
				sb.append(dot.getDouble());
				break;
			case TimeseriesDot.STRING:
				sb.append(dot.getString());
				break;
			}
			sb.append("\n");
		}
	} else {
		sb.append("Result null o vuoto!\n");
	}

	out.println(sb.toString());
}
}
