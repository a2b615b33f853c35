package it.bmi.jtsa.algos.TA.basic.implementation;

import it.bmi.jtsa.algos.TA.basic.AbstractBasicAbstraction;
import it.bmi.jtsa.algos.preprocessing.implementation.PreProcessingCleanValues;
import it.bmi.jtsa.algos.preprocessing.implementation.PreProcessingFillGap;
import it.bmi.jtsa.algos.preprocessing.implementation.PreProcessingMovingAveragePoints;
import it.bmi.jtsa.algos.preprocessing.implementation.PreProcessingMovingAverageTime;
import it.bmi.jtsa.algos.preprocessing.implementation.PreProcessingNormalizeOnRange;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Factory class, used to instantiate the Basic Abstraction instances
 */
public class BasicAbstractionFactory {
	/**
	 * string id representing the BASIC abstraction identifier
	 */
	public static final String BASIC = "BASIC";
	/**
	 * string id representing the AGGREGATION abstraction identifier
	 */
	public static final String AGGREGATION = "AGGREGATION";
	
	/**
	 * string id representing the PREPROCESSING abstraction identifier
	 */
	public static final String PREPROCESSING = "PREPROCESSING";
	/**
	 * string id representing the Qualitative Abstraction identifier
	 */
	public static final String BASIC_QUALITATIVE = "BASIC_QUALITATIVE";
	
	/**
	 * string id representing the Equal Width Abstraction identifier
	 */
	public static final String BASIC_EQUALWIDTH = "BASIC_EQUALWIDTH";
	/**
	 * string id representing the QualitativeInputAbstraction identifier
	 */
	public static final String BASIC_Q = "BASIC_Q";
	/**
	 * string id representing the Equal Frequency Abstraction identifier
	 */
	public static final String BASIC_EQUALFREQUENCY = "BASIC_EQUALFREQUENCY";
	/**
	 * string id representing the Trend Sliding Window Abstraction identifier
	 */
	public static final String BASIC_TRENDSLIDINGWINDOW = "BASIC_TRENDSLIDINGWINDOW";

	public static final String BASIC_TRENDSLIDINGWINDOW_THPERC = "BASIC_TRENDSLIDINGWINDOW_THPERC";

	/**
	 * string id representing the Stationary Window Abstraction identifier
	 */
	public static final String BASIC_STATIONARY = "BASIC_STATIONARY";
	/**
	 * string id representing the Stationary Abstraction using Percentile threshold identifier
	 */
	public static final String BASIC_STATIONARY_THPERC = "BASIC_STATIONARY_THPERC";

	public static final String BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD = "BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD";


	public static final String AGGREGATION_HIGHLEVEL = "AGGREGATION_HIGHLEVEL";
	public static final String AGGREGATION_LEVELSAGGREGATION = "AGGREGATION_LEVELSAGGREGATION";
	
	/**
	 * string id representing the CleanValues PreProcessing identifier
	 */
	public static final String PREPROCESSING_CLEANVALUES = "PREPROCESSING_CLEANVALUES";
	/**
	 * string id representing the FillGap PreProcessing identifier
	 */
	public static final String PREPROCESSING_FILLGAP = "PREPROCESSING_FILLGAP";
	/**
	 * string id representing the Moving Average on the Points PreProcessing identifier
	 */
	public static final String PREPROCESSING_MOVINGAVERAGEPOINTS = "PREPROCESSING_MOVINGAVERAGEPOINTS";
	/**
	 * string id representing the Moving Average on the Time PreProcessing identifier
	 */
	public static final String PREPROCESSING_MOVINGAVERAGETIME = "PREPROCESSING_MOVINGAVERAGETIME";
	/**
	 * string id representing the NormalizeOnRange PreProcessing identifier
	 */
	public static final String PREPROCESSING_NORMALIZEONRANGE = "PREPROCESSING_NORMALIZEONRANGE";

	/**
	 * Numeric Time series type
	 */
	public static final String NUMERIC = "NUMERIC";
	/**
	 * Categorical Time series type
	 */
	public static final String CATEGORICAL = "CATEGORICAL";
	/**
	 * Abstraction Time series type
	 */
	public static final String ABSTRACTION = "ABSTRACTION";
	
	/**
	 * Factory class, return the instance of the requested abstraction 
	 * @param type requested abstraction type (BASIC, AGGREGATION, PREPROCESSING)
	 * @param subtype requested abstraction subtype (you can get the list from getAbstractionList(String type)
	 * @return return an instance of the requested basic abstraction
	 * @throws UnsupportedAbstractionType not supported abstraction type or subtype
	 * @throws InvalidParameterException invalid abstraction parameters
	 * @throws FileNotFoundException   could not find properties needed
	 * @throws IOException file retrieve failed
	 */
	public static AbstractBasicAbstraction getAbstraction (String type, String subtype) throws UnsupportedAbstractionType, InvalidParameterException, FileNotFoundException, IOException {
		// A null type or subtype throws NullPointerException, and matching is case sensitive.
		// Every subtype listed here must also appear in getAbstractionClassName,
		// getAbstractionList and getInputType, or those lookups will disagree with what can be
		// built.
		if (type.equals(BASIC))
			if (subtype.equals(BASIC_QUALITATIVE))
				return new VerticalAbstraction();
			else if (subtype.equals(BASIC_EQUALWIDTH))
				return new VerticalEqualWidthAbstraction();
			else if (subtype.equals(BASIC_EQUALFREQUENCY))
				return new VerticalEqualFrequencyAbstraction();
			else if (subtype.equals(BASIC_TRENDSLIDINGWINDOW))
				return new VerticalTrendSlidingWindowAbstraction();
			else if (subtype.equals(BASIC_STATIONARY))
				return new VerticalStationary();
			else if (subtype.equals(BASIC_STATIONARY_THPERC))
				return new VerticalStationaryPercTh();
			else if (subtype.equals(BASIC_Q))
				return new VerticalQualitativeInputAbstraction();
			else if (subtype.equals(BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD))
				return new VerticalAbstractionCustomPercentTh();
			else if (subtype.equals(BASIC_TRENDSLIDINGWINDOW_THPERC))
				return new VerticalTrendSlidingWindowAbstractionThPerc();
			else throw new UnsupportedAbstractionType(getSubTypeMessage(type, subtype));
		else if (type.equals(AGGREGATION))
			if (subtype.equals(AGGREGATION_HIGHLEVEL))
				return new HorizontalHighLevel();
			else if (subtype.equals(AGGREGATION_LEVELSAGGREGATION))
				return new HorizontalAggregation();
			else throw new UnsupportedAbstractionType(getSubTypeMessage(type, subtype));
		else if (type.equals(PREPROCESSING))
			if (subtype.equals(PREPROCESSING_CLEANVALUES))
				return new PreProcessingCleanValues();
			else if (subtype.equals(PREPROCESSING_FILLGAP))
				return new PreProcessingFillGap();
			else if (subtype.equals(PREPROCESSING_MOVINGAVERAGEPOINTS))
				return new PreProcessingMovingAveragePoints();
			else if (subtype.equals(PREPROCESSING_MOVINGAVERAGETIME))
				return new PreProcessingMovingAverageTime();
			else if (subtype.equals(PREPROCESSING_NORMALIZEONRANGE))
				return new PreProcessingNormalizeOnRange();
			else throw new UnsupportedAbstractionType(getSubTypeMessage(type, subtype));
		else throw new UnsupportedAbstractionType(getTypeMessage(type));
	}
	
	/**
	 * Only the subtype is used, since subtype ids are unique across types. The returned names are
	 * the simple class names that the properties file lookup is based on. An unknown subtype
	 * returns null, and a null subtype throws NullPointerException in the switch.
	 */
	public static String getAbstractionClassName(String subtype) throws UnsupportedAbstractionType, InvalidParameterException, FileNotFoundException, IOException {
		switch (subtype) {
			case BASIC_QUALITATIVE: return "VerticalAbstraction";
			case BASIC_EQUALWIDTH: return "VerticalEqualWidthAbstraction";
			case BASIC_EQUALFREQUENCY: return "VerticalEqualFrequencyAbstraction";
			case BASIC_TRENDSLIDINGWINDOW: return "VerticalTrendSlidingWindowAbstraction";
			case BASIC_Q: return "VerticalQualitativeInputAbstraction";
			case BASIC_STATIONARY: return "VerticalStationary";
			case BASIC_STATIONARY_THPERC: return "VerticalStationaryPercTh";
			case BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD: return "VerticalAbstractionCustomPercentTh";
			case BASIC_TRENDSLIDINGWINDOW_THPERC: return "VerticalTrendSlidingWindowAbstractionThPerc";
			case AGGREGATION_HIGHLEVEL: return "HorizontalHighLevel";
			case AGGREGATION_LEVELSAGGREGATION: return "HorizontalAggregation";
			case PREPROCESSING_CLEANVALUES: return "PreProcessingCleanValues";
			case PREPROCESSING_FILLGAP: return "PreProcessingFillGap";
			case PREPROCESSING_MOVINGAVERAGEPOINTS: return "PreProcessingMovingAveragePoints";
			case PREPROCESSING_MOVINGAVERAGETIME: return "PreProcessingMovingAverageTime";
			case PREPROCESSING_NORMALIZEONRANGE: return "PreProcessingNormalizeOnRange";
		}
		return null;
	}
	/**
	 * retrieve a list of available abstraction types (BASIC, AGGREGATION, PREPROCESSING)
	 * @return the list of available abstraction types
	 */
	public static String[] getAbstractionTypeList () {
		List<String> list = new ArrayList<String>();
		// Sized exactly for the three types, so toArray fills this array instead of allocating
		// one.
		String[] array = new String[3];
		list.add(BASIC); list.add(AGGREGATION); list.add(PREPROCESSING);
		return list.toArray(array);
	}
	
	/**
	 * retrieve a list of available subtypes given the abstraction type
	 * @param type abstraction types (BASIC, AGGREGATION, PREPROCESSING)
	 * @return the list of available subtypes for the given abstraction
	 */
	public static String[] getAbstractionList (String type) {
		List<String> list = new ArrayList<String>();
		// When the list holds more than one element, toArray allocates a new array of the list's
		// size instead of using this one.
		String[] array = new String[1];
		switch (type) {
		case BASIC: list.add(BASIC_EQUALFREQUENCY); 
					list.add(BASIC_EQUALWIDTH); 
					list.add(BASIC_Q); 
					list.add(BASIC_QUALITATIVE); 
					list.add(BASIC_TRENDSLIDINGWINDOW); 
					list.add(BASIC_TRENDSLIDINGWINDOW_THPERC); 
					list.add(BASIC_STATIONARY);
					list.add(BASIC_STATIONARY_THPERC);
					list.add(BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD);
					break;
		case AGGREGATION: list.add(AGGREGATION_HIGHLEVEL); list.add(AGGREGATION_LEVELSAGGREGATION); break;
		case PREPROCESSING: list.add(PREPROCESSING_CLEANVALUES); list.add(PREPROCESSING_FILLGAP); list.add(PREPROCESSING_MOVINGAVERAGEPOINTS); list.add(PREPROCESSING_MOVINGAVERAGETIME); list.add(PREPROCESSING_NORMALIZEONRANGE); break;
		}
		return list.toArray(array);
	}
	
	/**
	 * get the string message with the possible types available
	 * @param algorithm error algorithm type
	 * @return a string representing the list of available types
	 */
	private static String getTypeMessage (String algorithm) {
		StringBuilder msg = new StringBuilder();
		String[] types = getAbstractionTypeList();
		msg.append("Algorithm type ").append(algorithm).append(" is not valid.\nAvailable algorithm types are:").append("\n");
		for (String type : types)
			msg.append(type).append("\n");
		return msg.toString();
	}

	/**
	 * get the string message with the possible subtypes available for the given type
	 * @param type abstraction type
	 * @param subtype error abstraction subtype
	 * @return a string representing the list of available subtypes for the given abstraction type
	 */
	private static String getSubTypeMessage (String type, String subtype) {
		StringBuilder msg = new StringBuilder();
		// Only called from inside a matched type branch of getAbstraction, so type is always
		// BASIC, AGGREGATION or PREPROCESSING here.
		String[] types = getAbstractionList(type);
		msg.append("Algorithm subtype ").append(subtype).append(" is not valid.\nAvailable algorithm subtypes are:").append("\n");
		for (String st : types)
			msg.append(st).append("\n");
		return msg.toString();
	}

	/**
	 * Any BASIC subtype not listed gives ABSTRACTION rather than an error. AGGREGATION and
	 * PREPROCESSING answer the same for every subtype, an unknown type gives null, and null
	 * arguments throw NullPointerException.
	 */
	public static String getInputType(String type, String subtype) {
		switch (type) {
			case BASIC:
				switch (subtype) {
					case BASIC_QUALITATIVE:
					case BASIC_EQUALWIDTH:
					case BASIC_EQUALFREQUENCY:
					case BASIC_TRENDSLIDINGWINDOW:
					case BASIC_TRENDSLIDINGWINDOW_THPERC:
					case BASIC_STATIONARY_THPERC:
					case BASIC_STATIONARY:
					case BASIC_ABSTRACTION_CUSTOM_PERCENT_THRESHOLD: return NUMERIC;
					case BASIC_Q: return CATEGORICAL;
					default: return ABSTRACTION;
				}
			case AGGREGATION:
				return ABSTRACTION;
			case PREPROCESSING:
				return NUMERIC;
		}
		return null;
	}
}
