/*
 * Chooses an IFReader from a source type and a reader subtype. Only the type "file" is accepted,
 * and it maps five subtype names to their reader classes. Any other type or subtype raises
 * UnsupportedReader with a message that lists reader names from the two list methods.
 */
package it.bmi.jtsa.engine.reader.implementation;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.engine.reader.IFReader;
import it.bmi.jtsa.utility.UnsupportedReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReaderFactory {

    
    //Tipi di Reader disponibili
    public static final String BASIC_TS_CSV_READER = "BASIC_TS_CSV_READER";
    public static final String TS_CSV_READER = "TS_CSV_READER";
    public static final String ATS_CSV_READER = "ATS_CSV_READER";
    public static final String I2B2_READER = "I2B2_READER";
    public static final String I2B2_Q_READER = "I2B2_Q_READER";

    
    public static IFReader getReader(String type, String subtype) throws UnsupportedReader, InvalidParameterException, FileNotFoundException, IOException {

        // Switching on a String throws NullPointerException when type is null; a null subtype
        // under "file" fails the same way at subtype.equals.
        switch (type) {
            case "file": //per leggere da file

                //si possono aggiungere i metodi di lettura sottocondizioni successive

                if (subtype.equals(TS_CSV_READER)) {

                    return new ReaderCSVforTS();

                } else if (subtype.equals(BASIC_TS_CSV_READER)) {

                    return new TS_BasicReader();

                } else if (subtype.equals(ATS_CSV_READER)) {
                    
                    return new ATS_CSV_Reader();
                    
                } else if (subtype.equals(I2B2_READER)) {

                    return new ReaderCSV_I2B2();
                    
                } else if (subtype.equals(I2B2_Q_READER)) {
                    
                    return new ReaderCSV_I2B2_Q();
                    
                } else {

                    // The message shows the rejected subtype, not the type.
                    throw new UnsupportedReader(getMessage(subtype));

                }

        }

        // Reached for any type other than "file", because the "file" case always returns or
        // throws.
        throw new UnsupportedReader(getMessage(type));

    }

    //get blockReader
    public static String[] getBasicReaderList() {
        
        List<String> list = new ArrayList<String>();
        // The one-slot array fits the single entry exactly, so toArray fills and returns it; with
        // more entries, toArray would allocate a larger array.
        String[] a = new String[1];
        
        list.add(BASIC_TS_CSV_READER);
        
        return list.toArray(a);
    }
        
    //get operationReader
    public static String[] getComplexReaderList() {
    
        List<String> list = new ArrayList<String>();
        String[] a = new String[1];
        
        list.add(ATS_CSV_READER);

        return list.toArray(a);
    }
    
    
    //messaggio di errore formattato di alcuni dei Reader implementati
    private static String getMessage(String type) {
        
        StringBuilder msg = new StringBuilder();

        // The message lists only BASIC_TS_CSV_READER and ATS_CSV_READER, not every subtype
        // accepted above.
        String[] types = getBasicReaderList();
        String[] typesC = getComplexReaderList();


        // For type "x" this builds "Reader type x is not valid.\nAvailable readers are:\n", then
        // one name per line.
        msg.append("Reader type ").append(type).append(" is not valid.").append("\n").append("Available readers are:").append("\n");
        for (String name : types) {
            msg.append(name).append("\n");
        }
        
        for (String name : typesC) {
            msg.append(name).append("\n");
        }

        return msg.toString();
        
    }

}
