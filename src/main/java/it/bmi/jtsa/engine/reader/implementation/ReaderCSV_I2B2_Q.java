/*
 * Same date handling as ReaderCSV_I2B2, but the second column is stored as the raw String rather
 * than parsed as a number. Lines are "dd/mm/yy<TAB>value", dated at local midnight, and the series
 * is sorted by time before it is returned.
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
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReaderCSV_I2B2_Q  implements IFReader {

	/**
	 * Runs the reader on the relative path data/Dieta.csv and throws the result away. Only an
	 * IOException is caught; it is logged under the ReaderCSVforTS logger name.
	 */
	public static void main(String[] args) throws TimeseriesDotTypeException   {
            
                ReaderCSV_I2B2_Q obj = new ReaderCSV_I2B2_Q();

	  		
		
		try {
                        
			obj.readData("data/Dieta.csv");
                        
		} catch (IOException ex) {
			Logger.getLogger(ReaderCSVforTS.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public IFSeries readData(String fileName) throws IOException, TimeseriesDotTypeException {
		BufferedReader br = null;
		String line = "";
		String cvsSplitBy = "	";
		
		
		
		TimeSeries ts = new TimeSeries();
		
		br = new BufferedReader(new FileReader(fileName));
		try {
			while ((line = br.readLine()) != null) {
				
					String[] paziente = line.split(cvsSplitBy);
				
					String[] data = paziente[0].split("[/]");
				
					int dd = Integer.parseInt(data[0]);
					int mm = Integer.parseInt(data[1]);
					int yy = Integer.parseInt(data[2]);
				
					// Year is 2000+yy and the month is zero-based, so "31/12/09" gives 31 December
					// 2009.
					long tempo = new GregorianCalendar(2000+yy, mm-1, dd).getTimeInMillis();
				
					// The value goes in unparsed, so "120" stays the text "120", not a number.
					ts.add(new TimeseriesDot(paziente[1], tempo));
			}
		} finally {
			br.close();
		}
		
		
		ts.sortTimeseries();
		
                return ts;
		
	}

}
