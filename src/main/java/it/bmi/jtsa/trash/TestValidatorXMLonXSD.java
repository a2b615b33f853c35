/*
 * Validates data/test/XML.xml against a W3C XML Schema. The schema is located as a class resource
 * named by Engine.XSDschema.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.engine.Engine;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

public class TestValidatorXMLonXSD {
    
            public static void main (String args[]) throws Exception {
    // Class.getResource resolves a name without a leading slash against this class's package, and
    // a name with one against the classpath root.
    URL schemaLocation = TestValidatorXMLonXSD.class.getResource(Engine.XSDschema);
    Source xmlFile = new StreamSource(new File("data/test/XML.xml"));
    SchemaFactory schemaFactory = SchemaFactory
        .newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
    Schema schema = schemaFactory.newSchema(schemaLocation);
    // A new Validator is created from the compiled schema for this one document.
    Validator validator = schema.newValidator();
    try {
      validator.validate(xmlFile);
    } catch (SAXException e) {
    } catch (IOException e) {}
    
  }
}
