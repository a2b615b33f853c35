/*
 * Reads a tab-separated file where column 1 holds a clock time "HH.mm.ss" and column 3 a number.
 * The first line fixes the reference time and is stored at time 0. Each later line is timed by its
 * offset in seconds from that reference, scaled by TimeConst.TO_SEC. The series is sorted by time
 * before it is returned.
 */
package it.bmi.jtsa.engine.reader.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.reader.IFReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

//SE HAI BISOGNO DI TOCCARE QUESTA CLASSE DAVVERO PENSACI MOLTO BENE.........
public class ReaderCSVforTS implements IFReader {

    
    
    

    public IFSeries readData(String fileName) throws IOException, TimeseriesDotTypeException {
        
        
        
        BufferedReader br = null;
        String line = "";
        String cvsSplitBy = "	";
        String[] orarioStart = null;

        // ore*minuti is 3600 seconds per hour, and minuti alone is 60 seconds per minute.
        int ore = 60;
        int minuti = 60;

        TimeSeries ts = new TimeSeries();

        br = new BufferedReader(new FileReader(fileName));
        try {
            // With an empty file orarioStart stays null, but the loop below also reads null at
            // once, so an empty series comes back.
            if ((line = br.readLine()) != null) {

                String[] paziente = line.split(cvsSplitBy);

                orarioStart = paziente[1].split("[.]");

                ts.add(new TimeseriesDot(Double.valueOf(paziente[3]), 0L));//time iniziale
            }

            while ((line = br.readLine()) != null) {

                String[] paziente = line.split(cvsSplitBy);

                String[] orario = paziente[1].split("[.]");

                long tempo = ((Integer.parseInt(orario[0]) - Integer.parseInt(orarioStart[0])) * ore * minuti)
                        + ((Integer.parseInt(orario[1]) - Integer.parseInt(orarioStart[1])) * minuti)
                        + (Integer.parseInt(orario[2]) - Integer.parseInt(orarioStart[2]));

                ts.add(new TimeseriesDot(Double.valueOf(paziente[3]), tempo * TimeConst.TO_SEC));//millisecondi

            }
        } finally {
            br.close();
        }

        ts.sortTimeseries();
        
        return ts;
    }

}
