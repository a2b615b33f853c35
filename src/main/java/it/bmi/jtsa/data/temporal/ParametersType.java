/*
 * Loads a classpath properties resource that describes an abstraction's parameters and turns it
 * into a list of ParameterProps. The keys name, type and multiplicity, plus an optional default,
 * each hold a comma-separated list aligned by position. For example, name=a,b with
 * type=Integer,Double and multiplicity=Scalar,Vector yields two descriptors. AbstractAbstraction
 * compares supplied TAParameters against ppList.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class ParametersType {
    /**
     * Filled by load(); each call appends, so loading twice accumulates descriptors.
     */
    ArrayList<ParameterProps> ppList = new ArrayList<ParameterProps>();
    // @param name  resource path of the parameters properties file
    public void load(String name) throws FileNotFoundException, IOException, InvalidParameterException {
        Properties p = new Properties();
        // The name is resolved relative to this class's package unless it starts with "/".
        try (InputStream in = this.getClass().getResourceAsStream(name)) { // returns a stream for a resource on the classpath
            if (in == null)
                throw new FileNotFoundException("Parameters file \"" + name + "\" not found!");
            p.load(in);
        }

        // Only 3 or 4 entries are allowed, so any key besides the four recognised ones is
        // rejected.
        if (p.entrySet().size() > 4 || p.entrySet().size() < 3) {
            throw new InvalidParameterException( new StringBuilder().append("Parameters file \"").append(name).append("\"invalid (wrong number of parameters)!").toString() );
        }
        if (p.getProperty("name") == null || p.getProperty("type") == null || p.getProperty("multiplicity") == null) {
            throw new InvalidParameterException( "Missing parameter!");
        }

        // With 4 entries, the fourth key must be "default"; with 3, there are no defaults.
        boolean defaultVals = p.entrySet().size() > 3;  // default value is not mandatory
        if (defaultVals &&  p.getProperty("default") == null)
            throw new InvalidParameterException("Missing \"default\" parameter!");

        int nPar = p.getProperty("name").split(",").length;
        String[] names = p.getProperty("name").split(",");
        String[] types = p.getProperty("type").split(",");
        String[] multipl = p.getProperty("multiplicity").split(",");
        String[] def = null;
        if (defaultVals)
            def = p.getProperty("default").split(",");

        // Every list must have as many items as names, e.g. two names with three types is
        // rejected.
        if (nPar != types.length || nPar != multipl.length || (defaultVals && nPar != def.length)) {
            throw new InvalidParameterException("Parameters properties number mismatch!");
        }

        // Trimming lets "Integer, Double" match the accepted type words exactly.
        for (int i = 0; i < nPar; i++) {
            names[i] = names[i].trim();
            types [i] = types [i].trim();
            multipl[i] = multipl[i].trim();
        }
        /*
             Syntactic check of the properties:
             Names and default values: not verified.
             Type: value verified from a list of values
             multiplicity: value verified from a list of values
        */
        synctacticValidation( names, "name" );
        synctacticValidation( types, "type" );
        synctacticValidation( multipl, "multiplicity" );
        if (defaultVals)
        {
            for (int i = 0; i < nPar; i++) {
                // Default values are trimmed and their count is checked, but only names, types and
                // multiplicities are stored in ParameterProps.
                def[i] = def[i].trim();
            }
            synctacticValidation( def, "default");
        }
        for (int i = 0; i < nPar; i++)
            ppList.add(new ParameterProps(names[i], types[i], multipl[i]));
    }


    public String toString() {

        StringBuilder sb = new StringBuilder("Parameters list: \n");
        for (ParameterProps pl : ppList) {
            sb.append(pl);
            sb.append("\n");
        }
        return sb.toString();
    }


    /**
     * The par argument selects the rule applied to every item: names and defaults accept anything,
     * types must be Integer, Double, Boolean or String, and multiplicities must be Scalar or
     * Vector. An unknown par is rejected, but only if vals has at least one item.
     */
    public void synctacticValidation(String[] vals, String par) throws InvalidParameterException {
        for (int i = 0; i < vals.length; i++) {


            switch (par) {
                case "name":
                case "default":
                    break;

                case "type":
                    if (vals[i].equals("Integer") || vals[i].equals("Double") || vals[i].equals("Boolean") || vals[i].equals("String"))
                        break;
                    else
                        throw new InvalidParameterException("parameter type error");

                case "multiplicity":
                    if (vals[i].equals("Scalar") || vals[i].equals("Vector"))
                        break;
                    else
                        throw new InvalidParameterException("parameter multiplicity error");

                default:
                    throw new InvalidParameterException("parameter validation error");

            } // ednSwitch

        } // endFor cycle

    } // endSynthcticValidation

    public ArrayList<ParameterProps> getPpList ()
    {
        return ppList;
    }

}
