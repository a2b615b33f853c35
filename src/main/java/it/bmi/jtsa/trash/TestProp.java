/*
 * Loads TA_State1.properties and walks through its property names one by one, holding each only in
 * a local variable.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.data.temporal.TAParameters;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class TestProp {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws FileNotFoundException, IOException {

        TAParameters tp1 = new TAParameters("data/TA_State1.properties");
        // stringPropertyNames returns keys whose key and value are both strings, including keys
        // from any defaults.
        Iterator it1 = tp1.getProps().stringPropertyNames().iterator();
        String s;

        while (it1.hasNext()) {
            s = (String)it1.next();
        }
    }
}
