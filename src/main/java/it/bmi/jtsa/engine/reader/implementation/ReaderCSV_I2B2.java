/*
 * Reads a tab-separated file whose lines are "dd/mm/yy<TAB>number" into a TimeSeries of numeric
 * dots, timed at local midnight of each date, then sorts it by time.
 */
package it.bmi.jtsa.engine.reader.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.reader.IFReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.GregorianCalendar;

public class ReaderCSV_I2B2 implements IFReader {


	
	public IFSeries readData(String fileName) throws IOException, TimeseriesDotTypeException   {
		BufferedReader br = null;
		String line = "";
		// The separator is a literal tab character.
		String cvsSplitBy = "	";
		
		TimeSeries ts = new TimeSeries();
		
		br = new BufferedReader(new FileReader(fileName));
		try {
			while ((line = br.readLine()) != null) {
				
					// No lines are skipped, so a blank line fails when data[1] is read.
					String[] paziente = line.split(cvsSplitBy);
				
					String[] data = paziente[0].split("[/]");
				
					int dd = Integer.parseInt(data[0]);
					int mm = Integer.parseInt(data[1]);
					int yy = Integer.parseInt(data[2]);
				
					// The two-digit year is offset by 2000 and the month is zero-based, so
					// "05/03/14" becomes 5 March 2014 at local midnight.
					long tempo = new GregorianCalendar(2000+yy, mm-1, dd).getTimeInMillis();
				
					ts.add(new TimeseriesDot(Double.valueOf(paziente[1]), tempo));
			}
		} finally {
			br.close();
		}
		
		
		ts.sortTimeseries();
		
		
		
                
                return ts;
	}
        
        
        
}
