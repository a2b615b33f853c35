/*
 * Smooths a time series by replacing each value with the mean of a window of neighbouring values,
 * counted in points, while keeping each point's time. validate reads the window size and must run
 * after the input is set, since the size is checked against the series length. extract then builds
 * one window per point with calculateWind and averages it.
 */
package it.bmi.jtsa.algos.preprocessing.implementation;

import it.bmi.jtsa.algos.preprocessing.AbstractPreProcessing;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class PreProcessingMovingAveragePoints extends AbstractPreProcessing{
	
	private int window;
	private int halfH;
	private int halfL;

	public PreProcessingMovingAveragePoints() throws FileNotFoundException, IOException, InvalidParameterException {
		super();
	}

	@Override
	public IFTimeSeries extract() throws InvalidAbstractionException, TimeseriesDotTypeException, TimeSeriesException {
		
		if(getTsIn().isEmpty())
			throw new TimeSeriesException();
		
		TimeSeries tsOut = new TimeSeries();
		int inputDimension = this.getTsIn().size();
		double input[] = new double[inputDimension];
		
		double[] wind;
		double average = 0;
		
		for(int i = 0; i < inputDimension; i++)
			input[i] = getTsIn().get(i).getDouble();	
		
		for(int i = 0; i < inputDimension; i++) {
			wind=calculateWind(input,i);
			average = calculateAverage(wind,i);
			tsOut.add(new TimeseriesDot(average, getTsIn().get(i).getTime()));
		}
		return tsOut;
	}

	@Override
	public void validate() throws InvalidParameterException {
		getWindow();
		// The window must be at least 2 and no longer than the input, which keeps every window
		// inside the input array.
		if(this.window < 2 || this.window > this.getTsIn().size() )
			throw new InvalidParameterException();
		// Example: window 4 gives halfH 2 and halfL 2; window 5 gives halfH 2 and halfL 3.
		this.halfH = (int) Math.floor(window/2);
		this.halfL = this.window - this.halfH;
	}
	
	public void getWindow() {
		this.window = Integer.parseInt(this.getPar().getProps().getProperty("window"));
	}
	
	private double calculateAverage(double[] wind, int i) {
		double sum = 0;
		for(int j = 0; j < wind.length; j++) {
			sum+=wind[j];
		}
		double average=sum/wind.length;
		return average;
	}
	
	private double[] calculateWind(double[] input, int i) {
		double[] wind;
		int counter=0;
		int j,k;
		// Example with window 4 and 10 points: i=0 and i=1 use the leading points input[0..2] and
		// input[0..3]. i=2 to 7 use input[i-1..i+2]. i=8 and 9 use the trailing input[6..9] and
		// input[7..9]. Windows near the ends are therefore shorter or shifted.
		if(i+this.halfH < this.window) {
			wind = new double[(i+this.halfH)+1];
			for(counter=0; counter < wind.length; counter++)
				wind[counter]=input[counter];
		}
		else {
			if(i>=input.length-this.halfH) {
				wind = new double[(input.length-i)+this.halfL];
				counter=0;
				k=input.length-wind.length;
				while(counter < wind.length) {
					wind[counter]=input[k];
					counter++;
					k++;
				}
			}
			else {
				wind = new double[this.window];
				j=i-(this.halfL-1);
				while(counter < this.window) {
					wind[counter]=input[j];
					counter++;
					j++;
				}
			}
		}
		return wind;
	}

	private String getGranularity() {
		return this.getPar().getProps().getProperty("granularity");
	}
}
