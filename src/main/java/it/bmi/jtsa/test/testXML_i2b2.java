/*
 * Validates a workflow XML file from data/test, named by the first argument, against the engine's
 * XSD schema. It then parses the file into a Workflow and runs every NodeBlock in list order,
 * giving each one the whole workflow. With no argument it returns before touching any file.
 */
package it.bmi.jtsa.test;

import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidXMLInputfile;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.Engine;
import it.bmi.jtsa.engine.NodeBlock;
import it.bmi.jtsa.engine.Workflow;
import it.bmi.jtsa.utility.ValidatorXMLonXSD;
import it.bmi.jtsa.utility.XMLReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class testXML_i2b2 {
    
	public static void main (String[] args) throws  ParserConfigurationException, SAXException, IOException, InvalidXMLInputfile, TimeseriesDotTypeException, Exception  
    {
		String XSDfile= Engine.XSDschema;
		Workflow pn;
		if (args.length==0){
			return;
		}
		// For example, the argument "flow.xml" gives "data/test/flow.xml".
		String XMLfile="data/test/"+args[0];

		File fileInput = new File(XMLfile);
    	// Validation is called before parsing, on the path string rather than the File.
    	ValidatorXMLonXSD.validate(XSDfile, XMLfile);
		pn= XMLReader.readXML(fileInput);

		/* si esegue la lista di scripts input */
		for (int i=0; i<pn.getNodes().size();i++)
		{
			NodeBlock nb = pn.getNodes().get(i);
			// Nodes run strictly in list order, so a node can rely on outputs that earlier nodes
			// stored in the workflow.
			nb.run(pn);

			if (nb.getOutputBasic() instanceof AbstractionTimeSeries || nb.getOutputBasic() instanceof TimeSeries);
			 /* non si fa nulla */
			else if (nb.getOutputComplex() instanceof ArrayList)
			{
				for (int k = 0; k < nb.getOutputComplex().size(); k++){
				}
			}
		}
	
    }
}
