/*
 * Wraps a java.util.Properties holding an abstraction's actual parameter values, which can be
 * loaded from a file path on disk.
 */
package it.bmi.jtsa.data.temporal;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

public class TAParameters {
    private Properties props;

    public TAParameters (){
        props = new Properties();
    }

    public TAParameters (String name) throws FileNotFoundException, IOException {
        this();
        load( name );
    }

    private void load(String name) throws FileNotFoundException, IOException {
        // Reads through a FileReader, which decodes characters with the platform default charset.
        try (FileReader pFile = new FileReader( name )) {
            props.load( pFile );
        }
    }

    /**
     * Loads into the existing properties, so keys from earlier loads remain, and returns the total
     * count after merging; Properties.load on a byte stream reads ISO 8859-1.
     */
    int setProp( String propFile) throws FileNotFoundException, IOException {
        try (FileInputStream in = new FileInputStream( propFile )) {
            props.load(in);
        }
        return props.size();
    }

    public Properties getProps() {
        return props;
    }

    public void setProps(Properties props) {
        // Replaces the whole map; getProps then returns that same object.
        this.props = props;
    }

    public void list(PrintStream out)
    {
        props.list(out);
    }

    // ritorna il numero di proprieta
    public int size()
    {
        // Counts only keys whose key and value are both Strings.
        return props.stringPropertyNames().size();
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("TAParameters{props=");
        sb.append(props);
        sb.append("}");
        return sb.toString();
    }
}
