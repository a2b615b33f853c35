package it.bmi.jtsa.utility;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Validates an XML file against an XSD schema found on the classpath
 */
public class ValidatorXMLonXSD {

	public static void validate(String xsd, String xmlFile) throws SAXException, IOException {
		validate(xsd, new File(xmlFile));
	}

	/**
	 * @param xsd classpath resource path of the schema
	 * @param xmlFile the file to validate
	 * @throws SAXException when the file does not conform to the schema
	 * @throws IOException when the schema or the file can't be read
	 */
	public static void validate(String xsd, File xmlFile) throws SAXException, IOException {
		URL schemaLocation = ValidatorXMLonXSD.class.getResource(xsd);
		if (schemaLocation == null)
			throw new IOException("Schema " + xsd + " not found.");
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = schemaFactory.newSchema(schemaLocation);
		Validator validator = schema.newValidator();
		try {
			validator.validate(new StreamSource(xmlFile));
		} catch (SAXParseException e) {
			throw new SAXException(xmlFile + " line " + e.getLineNumber() + ": " + e.getMessage(), e);
		}
	}
}
