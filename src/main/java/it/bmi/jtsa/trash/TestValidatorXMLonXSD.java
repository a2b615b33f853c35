package it.bmi.jtsa.trash;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

public class TestValidatorXMLonXSD {
    
            public static void main (String args[]) throws Exception {
    URL schemaLocation = TestValidatorXMLonXSD.class.getResource("/it/bmi/jtsa/engine/schema/XSD.xsd");
    Source xmlFile = new StreamSource(new File("data/test/XML.xml"));
    SchemaFactory schemaFactory = SchemaFactory
        .newInstance("http://www.w3.org/2001/XMLSchema");
    Schema schema = schemaFactory.newSchema(schemaLocation);
    Validator validator = schema.newValidator();
    try {
      validator.validate(xmlFile);
    } catch (SAXException e) {
    } catch (IOException e) {}
    
  }
}
