/*
 * Reads a tab-separated file whose lines are "dd/MM/yyyy HH:mm:ss<TAB>value" into a TimeSeries.
 * Times are parsed to epoch milliseconds in the default time zone. Each value is stored as the
 * narrowest fitting type from getObject, and the series is sorted by time before it is returned.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;

//SE HAI BISOGNO DI TOCCARE QUESTA CLASSE DAVVERO PENSACI MOLTO BENE.........
public class TS_BasicReader implements IFReader{
    
    /**
     * One formatter is held in a static field and used by every instance of the class. The pattern
     * puts the day first and uses a 24-hour clock.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    
   
    public IFSeries readData(final String fileName) throws IOException, TimeseriesDotTypeException, ParseException {
        
        
        String separator = "	";
        
        TimeSeries ts = new TimeSeries();
        
        String line;

        BufferedReader br = new BufferedReader(new FileReader(fileName));
        try {
                
            while ((line = br.readLine()) != null) {
            
                String[] token = line.split(separator);
                // DateFormat.parse reads from the start of the token and can stop before its end,
                // so trailing text after the seconds may be ignored.
                long tempo = sdf.parse(token[0]).getTime();
            
                Object o = getObject(token[1]);
            
                ts.add(new TimeseriesDot(o, tempo));
            }
        } finally {
            br.close();
        }
        
        ts.sortTimeseries();
        
        return ts;
        
    }
    
    
    //restituisce l'oggetto con il casting migliore
     private Object getObject(String value) {
        try
        {
            return Double.valueOf(value);
        } catch (NumberFormatException e2)
        {
            //Boolean.valueOf non fallisce mai, quindi si controlla il testo
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
            {
                return Boolean.valueOf(value);
            }
            return value;
            
        }
        
    }
    
}
