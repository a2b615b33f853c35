/*
 * Reads an abstraction series from a text file whose first line is a time granularity and whose
 * later lines are "start;end;label". Each start and end number is turned into a time through
 * TimeConst.fromGranularity with that granularity, and each row becomes an AbstractionDot. After
 * the file is closed, the series is named after the file and then sorted before it is returned.
 */
package it.bmi.jtsa.engine.reader.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.reader.IFReader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ATS_CSV_Reader implements IFReader {

    
    
    public IFSeries readData(String inputData) throws FileNotFoundException, IOException, TimeseriesDotTypeException, AbstractionDotTypeException{
        
        
		BufferedReader br = null;
		String line = "";

		AbstractionTimeSeries ats = new AbstractionTimeSeries();
                

		br = new BufferedReader(new FileReader(inputData));
                
                try {
                    //prima riga trovo la granularità
                    String granularity = br.readLine();
                    
                    
                    // Blank or whitespace-only lines are skipped; every other line needs at least
                    // three ";" fields, and extra fields are ignored. With an empty file the
                    // granularity is null and the loop never runs.
                    while ((line = br.readLine()) != null) {
                        
                        //salta le righe vuote
                        if (line.trim().isEmpty()) {
                            continue;
                        }
                        
                        String[] token = line.split(";");
                        
                        long Start = Long.parseLong(token[0]);
                        long End = Long.parseLong(token[1]);
                        String label = token[2];
                        
                        ats.add(new AbstractionDot(TimeConst.fromGranularity(Start, granularity), TimeConst.fromGranularity(End, granularity), label.trim()));

                    }
                } finally {
                    br.close();
                }
                
                // The name is taken after the last "/", so "data/sub/fever.csv" gives "fever"; a
                // path without "/" keeps its whole text. The replace removes every ".csv" in the
                // name, not only a trailing one.
                String[] input = inputData.split("/");
                
                String fileName = input[input.length - 1].replace(".csv", "");
                ats.setLabelName(fileName);//setta il nome della tabella che risulterà nella pipeline
                
                // Rows are added in file order, so sorting here is what gives the returned series
                // its time order.
                ats.sortTimeseries();

		return ats;

    }
}
