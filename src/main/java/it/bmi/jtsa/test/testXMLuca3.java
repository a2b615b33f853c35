/*
 * Parses the fixed workflow file Glicata8.xml and runs it through an Engine. No schema validation
 * is done first, so the file reaches XMLReader exactly as it is on disk.
 */
package it.bmi.jtsa.test;

import it.bmi.jtsa.data.temporal.implementation.InvalidXMLInputfile;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.Engine;
import it.bmi.jtsa.engine.Workflow;
import it.bmi.jtsa.utility.XMLReader;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class testXMLuca3 {
    
    
	public static void main (String[] args) throws  ParserConfigurationException, SAXException, IOException, InvalidXMLInputfile, TimeseriesDotTypeException, Exception  
    {
		String XMLfile="data/test/Glicata8.xml";
		File fileInput = new File(XMLfile);
		Workflow pn = XMLReader.readXML(fileInput);
		// The engine takes the parsed workflow and drives all of its execution.
		Engine en = new Engine(pn);
		en.run();
		
	}
}
