/*
 * Builds a Workflow from XML read from a file or a string, with the parser set not to load
 * external entities or DTDs. Every "block" element becomes a NodeBlock. A pipeline block carries a
 * Pipeline built from its "step" and "renderer" children, and a complex block carries a
 * ComplexNode built from its "combiner" children. Each renderer's "granularity" attribute selects
 * a time conversion factor that is handed to the renderer factories. Blocks are added in document
 * order and the workflow sorts them once at the end. A required attribute that is absent makes
 * getNamedItem return null, so the following getNodeValue call throws NullPointerException.
 */
package it.bmi.jtsa.utility;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.algos.TA.complex.combiner.implementation.CombinerFactory;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.InvalidRendererException;
import it.bmi.jtsa.data.temporal.implementation.InvalidXMLInputfile;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;
import it.bmi.jtsa.engine.ComplexNode;
import it.bmi.jtsa.engine.InvalidWorkflowException;
import it.bmi.jtsa.engine.NodeBlock;
import it.bmi.jtsa.engine.Pipeline;
import it.bmi.jtsa.engine.Step;
import it.bmi.jtsa.engine.Workflow;
import it.bmi.jtsa.engine.renderer.basic.IFRendererBasic;
import it.bmi.jtsa.engine.renderer.basic.implementation.BasicRendererFactory;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;
import it.bmi.jtsa.engine.renderer.complex.implementation.ComplexRendererFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLReader{

	/**
	 * Parses the file with the hardened factory and delegates to getWorkflowfromDoc; parse errors
	 * and unsupported parser features surface as exceptions from here.
	 */
	public static Workflow readXML(File nameFile) throws Exception {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document document  = dBuilder.parse(nameFile);

		return getWorkflowfromDoc(document);
	
	}

	private static Workflow getWorkflowfromDoc(Document document) throws Exception {
		// Merges adjacent text nodes before the tree is walked, so the child lists scanned below
		// are in normal form.
		document.getDocumentElement().normalize();
		//node block
		NodeList nodesTagged=getNodes(document);
		Workflow workflow = new Workflow();
		fillWorkflow(nodesTagged, workflow);
		// Sorting runs once, after every block has been added.
		workflow.sortNodeBlockList();
		return workflow;
	}

	/**
	 * Dispatches each block on its "type" attribute. Pipeline blocks need id, note, type,
	 * dataType1 and dataIn1. Complex blocks need id, type, both data types and inputs,
	 * rel_operator and param. Any other type throws InvalidXMLInputfile and stops the whole read,
	 * so no partial workflow is returned.
	 */
	private static void fillWorkflow(NodeList nodesTagged, Workflow workflow) throws Exception {
		for (int i = 0; i <nodesTagged.getLength(); i++) {
			Node node = nodesTagged.item(i);
			NamedNodeMap attributes = node.getAttributes();
			if(attributes.getNamedItem("type").getNodeValue().equals(NodeBlock.PIPELINE)) {
			String id                   =attributes.getNamedItem("id"        ).getNodeValue(); 
			String note			        =attributes.getNamedItem("note"      ).getNodeValue();
			String type                 =attributes.getNamedItem("type"      ).getNodeValue(); 
			String dataType1            =attributes.getNamedItem("dataType1" ).getNodeValue();
			String dataIn1          =attributes.getNamedItem("dataIn1"       ).getNodeValue();

			// The Pipeline is fully built, including steps and renderers, before the NodeBlock
			// exists, so an error in any child aborts before anything is added for this block.
			NodeBlock nb = new NodeBlock(getPipeline(node,workflow),id,note,type,dataType1,dataIn1);
			workflow.addNode(nb);}
			else if(attributes.getNamedItem("type").getNodeValue().equals(NodeBlock.COMPLEX)) {
				
				String id                   =attributes.getNamedItem("id"        ).getNodeValue(); 
				String type                 =attributes.getNamedItem("type"      ).getNodeValue(); 
				String dataType1            =attributes.getNamedItem("dataType1" ).getNodeValue();
				String dataIn1          =attributes.getNamedItem("dataIn1"       ).getNodeValue();
				String dataType2            =attributes.getNamedItem("dataType2" ).getNodeValue();
				String dataIn2          =attributes.getNamedItem("dataIn2"       ).getNodeValue();
				String operator          =attributes.getNamedItem("rel_operator"       ).getNodeValue();
				String param          =attributes.getNamedItem("param"       ).getNodeValue();
				// getComplex reads these attributes again and checks both input types; the "note"
				// attribute is not read for complex blocks.
				NodeBlock nb = new NodeBlock(getComplex(node),id,type,dataType1,dataIn1,dataType2,dataIn2,operator,param);
				workflow.addNode(nb);

				
			}
			else {
				throw new InvalidXMLInputfile("Workflow exception: block type " + attributes.getNamedItem("type").getNodeValue() + " is not valid." );
			}
		}
	}

	private static NodeList getNodes(Document document) throws InvalidXMLInputfile {
		// getElementsByTagName returns matching descendants at any depth, in document order.
		NodeList nodesTagged = document.getElementsByTagName("block");
		if (nodesTagged.getLength()==0)
			throw new InvalidXMLInputfile("XML file " + document.getLocalName() + " with empty run!");
		return nodesTagged;
	}

	/**
	 * Chooses how the pipeline gets its input from dataType1. A type starting with "file" stores
	 * the trimmed dataIn1 path, while BLOCK, MEMORY and CONCEPT leave the series null. Any other
	 * type throws. The steps and renderers are then added from the child elements.
	 */
	private static Pipeline getPipeline(Node pipelineNode, Workflow pn) throws IOException, TimeseriesDotTypeException, Exception {

		String id = pipelineNode.getAttributes().getNamedItem("id").getNodeValue(); 
		String type = pipelineNode.getAttributes().getNamedItem("type").getNodeValue(); 
		// The value is discarded; this line only fails when the note attribute is missing.
		pipelineNode.getAttributes().getNamedItem("note").getNodeValue();
		String inputData= pipelineNode.getAttributes().getNamedItem("dataIn1").getNodeValue().trim();
		String inputDataType= pipelineNode.getAttributes().getNamedItem("dataType1").getNodeValue();
		TimeSeries ts1 = null;
		Pipeline p=null;
		// Any data type with the prefix "file" is accepted here, not one exact value.
		if(inputDataType.startsWith("file") ) {
			// only the file path is stored here, the time series is not loaded yet
			p=new Pipeline(id, type, ts1, inputDataType);
			p.setTsinString(inputData);
		}
		else if (inputDataType.equals(Workflow.BLOCK))
				p=new Pipeline(id, type, ts1, inputDataType);
		 else if(inputDataType.equals(NodeBlock.MEMORY) || inputDataType.equals(NodeBlock.CONCEPT))
			p=new Pipeline(id, type, ts1, inputDataType);
		else
			throw new InvalidXMLInputfile("Workflow exception: pipeline " + id + " input data type " + inputDataType + " is not valid.");

		// The child list also holds text and comment nodes; getStepOrRenderer ignores every node
		// not named step or renderer.
		NodeList pipelineChildNodes = pipelineNode.getChildNodes();

		for (int j = 0; j < pipelineChildNodes.getLength(); j++) {
			getStepOrRenderer(pipelineChildNodes.item(j), p);

		}

		// Sorting runs after all steps and renderers have been added.
		p.sort();
		return p;
	}
	
	

	/**
	 * Step children become Steps and renderer children become pipeline-level renderers; other
	 * children are skipped silently.
	 */
	private static void getStepOrRenderer(Node pipelineChildNode, Pipeline p) throws Exception {
		String child = pipelineChildNode.getNodeName();
		if("step".equals(child)) {
			p.addStep(getStep(pipelineChildNode));
		}
		else if("renderer".equals(child)) {
		IFRendererBasic rend = getRendererBasic(pipelineChildNode);
		p.addRenderer(rend);
		}
	}

	/**
	 * The order attribute must parse to an integer above zero. Every failure is rethrown with the
	 * same message: a missing attribute, a non-number such as "abc", or "0". For example, "3"
	 * passes. The raw parameters string is kept twice, once parsed into TAParameters and once as
	 * the text stored by setParameterForXML.
	 */
	private static Step getStep(Node step) throws Exception {
		NamedNodeMap attributes = step.getAttributes();
		int order;
		try {
		order = Integer.parseInt(attributes.getNamedItem("order").getNodeValue());
		if (order<=0) throw new Exception("Step order must be a positive integer.");}
		catch (Exception e) {
			throw new Exception("Step order must be a positive integer.");
		}
		String title = attributes.getNamedItem("title").getNodeValue();
		String type  = attributes.getNamedItem("type").getNodeValue();
		String subtype = attributes.getNamedItem("subtype").getNodeValue();
		String parameters = attributes.getNamedItem("parameters").getNodeValue();
		TAParameters param = new TAParameters(parameters);
		Step s = new Step(title,type,subtype,param);
		
		// adding order value 
		s.setOrder(order); 
		
		s.setParameterForXML(parameters);
		NodeList stepChildNodes = step.getChildNodes();
		// setRenderer is called once for each renderer child, in document order.
		for (int z=0; z<stepChildNodes.getLength();z++) {
			getRendererStep(stepChildNodes.item(z), s);
		}
		return s;
	}

	/**
	 * Only children named "renderer" are used; the catch rethrows the exception unchanged.
	 */
	private static void getRendererStep(Node stepChildNode, Step s) throws InvalidXMLInputfile, FileNotFoundException, InvalidParameterException, InvalidRendererException {
		if("renderer".equals(stepChildNode.getNodeName())) {	// a renderer with a wrong type makes the next call fail
		 try {
			IFRendererBasic rend = getRendererBasic(stepChildNode);
			s.setRenderer(rend);
		 }
		catch (InvalidRendererException e) {throw e;}
		}
	}
	
	/**
	 * Builds the ComplexNode from rel_operator and param and adds its combiners in document order.
	 * It then checks each input type. A type starting with "file" stores its path and type on the
	 * node, BLOCK stores nothing, and any other type throws InvalidParameterException.
	 */
	private static ComplexNode getComplex(Node blockNode) throws FileNotFoundException, IOException, UnsupportedAbstractionType, InvalidParameterException, InvalidXMLInputfile, TimeseriesDotTypeException, AbstractionDotTypeException, Exception {
		
		String operator= blockNode.getAttributes().getNamedItem("rel_operator").getNodeValue(); 
		TAParameters param= new TAParameters(blockNode.getAttributes().getNamedItem("param").getNodeValue());
		ComplexNode cn = new ComplexNode(operator,param);
		NodeList complexChildNodes= blockNode.getChildNodes();
        
		for(int j=0; j<complexChildNodes.getLength();j++) {
						getCombiners(complexChildNodes.item(j),cn);
		}
		// Both values are discarded; these lines only require the id and type attributes to exist.
		blockNode.getAttributes().getNamedItem("id").getNodeValue();
		blockNode.getAttributes().getNamedItem("type").getNodeValue();
		String inputData1 = blockNode.getAttributes().getNamedItem("dataIn1").getNodeValue();
		String inputData2 = blockNode.getAttributes().getNamedItem("dataIn2").getNodeValue();
		String inputType1 =   blockNode.getAttributes().getNamedItem("dataType1").getNodeValue();
		String inputType2 =   blockNode.getAttributes().getNamedItem("dataType2").getNodeValue();
		AbstractionTimeSeries ats1 = null;
		AbstractionTimeSeries ats2 = null;
		
		if(inputType1.startsWith("file")) {
			cn.setAtsString1(inputData1);
			cn.setDataType1(inputType1);
		}
		else if(inputType1.equals(Workflow.BLOCK)) {
			ats1 = null;
		}
		
		else
			throw new InvalidParameterException("Workflow exception: Complex block input1 type \"" + inputType1 + "\" is not valid." );
			
		if(inputType2.startsWith("file")) {
			cn.setAtsString2(inputData2);
			cn.setDataType2(inputType2);
		}
		else if(inputType2.equals(Workflow.BLOCK)) {
			ats2 = null;
		}
		
		else
			throw new InvalidParameterException("Workflow exception: Complex block input2 type \"" + inputType2 + "\" is not valid." );
		
		if(ats1 != null && ats2 != null) {
			cn.validate(ats1, ats2);}
		
		return cn;
	}

	/**
	 * Handles only "combiner" elements. It looks for the first renderer child and records its
	 * index in k so that child's own attributes can be read later. It then adds the combiner with
	 * or without that renderer.
	 */
	private static void getCombiners(Node combiner, ComplexNode cn) throws InvalidXMLInputfile, FileNotFoundException, InvalidParameterException, TimeSeriesException, InvalidRendererException {
		if("combiner".equals(combiner.getNodeName())) {
			NamedNodeMap attributes = combiner.getAttributes();
			NodeList combinerChildNodes = combiner.getChildNodes();
			IFComplexCombiner comb = null;
			IFRendererComplex combinerRenderer = null;
			int k=0;
			// the first renderer child, if any, is used for the combiner
			for (int z=0; z<combinerChildNodes.getLength();z++) {
			// getCombinerRenderer returns null for non-renderer nodes, so the loop stops at the
			// first renderer; a renderer that fails to build throws instead of being skipped.
			combinerRenderer = getCombinerRenderer(combinerChildNodes.item(z));
			if(combinerRenderer != null) {
				k=z;
				break;
			}}
			comb= CombinerFactory.getCombiner(attributes.getNamedItem("type").getNodeValue());
			String labelOut = attributes.getNamedItem("labelOut").getNodeValue();
			if(combinerRenderer==null) {
			cn.addCombiner(comb,labelOut);}
			else {
				// k points at the same child that produced combinerRenderer; for example, children
				// [text, renderer, text] give k = 1.
				NamedNodeMap rendererAttributes = combinerChildNodes.item(k).getAttributes();
				// Boolean.parseBoolean yields true only for "true" in any letter case; anything
				// else, including "yes", gives false.
				boolean renderInput = 			Boolean.parseBoolean(rendererAttributes.getNamedItem("renderInput").getNodeValue());
				String title = rendererAttributes.getNamedItem("label").getNodeValue();
				String note = rendererAttributes.getNamedItem("label").getNodeValue();
				cn.addCombinerAndRenderer(comb,labelOut,combinerRenderer,renderInput,title,note);
				// note is basically the same
			}
			}
			}
	
	/**
	 * Returns null for any node not named "renderer". setConv reapplies the same factor that
	 * getComplexRenderer already passed to the factory.
	 */
	private static IFRendererComplex getCombinerRenderer(Node renderer) throws InvalidXMLInputfile, FileNotFoundException, InvalidParameterException, InvalidRendererException {
		IFRendererComplex rend=null;
		if ("renderer".equals(renderer.getNodeName())) {
			NamedNodeMap attributes = renderer.getAttributes();
			 rend = getComplexRenderer(renderer);
			 int conv = getConvFromAttr(attributes);
			 rend.setConv(conv);
			return rend;
		}
		else return null;
	}

	/**
	 * checkGranularity runs first, then the switch maps the five granularity constants to their
	 * conversion factors. The initial TO_MILLI is overwritten by every matching case, and an
	 * unmatched value throws. A missing granularity attribute fails before the switch.
	 */
	private static int getConvFromAttr(NamedNodeMap attributes) throws InvalidXMLInputfile, InvalidParameterException {
		int conv = TimeConst.TO_MILLI;
				TimeConst.checkGranularity(attributes.getNamedItem("granularity").getNodeValue());
				switch (attributes.getNamedItem("granularity").getNodeValue()) {
				case TimeConst.MILLISECONDS:
					conv=TimeConst.TO_MILLI;
				break;
				case TimeConst.SECONDS: 
					conv=TimeConst.TO_SEC;
				break;
				case TimeConst.MINUTES: 
					conv=TimeConst.TO_MIN;
				break;
				case TimeConst.DAYS: 
					conv=TimeConst.TO_DAY;
				break;
				case TimeConst.HOURS: 
					conv=TimeConst.TO_HOUR;
				break;
				default: throw new InvalidXMLInputfile("Error in XML input file: TimeConstError!");
				}
		return conv;
	}

	/**
	 * The conversion factor is computed before the renderer type is read, so a bad granularity
	 * fails before the factory sees the type. Label and type are trimmed, but granularity is not,
	 * so surrounding spaces there do not match any case.
	 */
	private static IFRendererBasic getRendererBasic(Node pipelineChildNode) throws InvalidXMLInputfile, FileNotFoundException, InvalidParameterException, InvalidRendererException {
		
			NamedNodeMap attributes = pipelineChildNode.getAttributes();
			String label = attributes.getNamedItem("label").getNodeValue().trim();
			IFRendererBasic rend=null;
			int conv = getConvFromAttr(attributes);
			boolean printInput = Boolean.parseBoolean(attributes.getNamedItem("renderInput").getNodeValue().trim());
			try {
			rend = BasicRendererFactory.getRenderer(attributes.getNamedItem("type").getNodeValue().trim(),label,conv,printInput);
			return rend;
			}
			catch (InvalidParameterException e) {throw e;}
		}
	/**
	 * Mirrors getRendererBasic but asks the complex renderer factory, and rethrows
	 * InvalidRendererException unchanged.
	 */
	private static IFRendererComplex getComplexRenderer(Node renderer) throws InvalidXMLInputfile, FileNotFoundException, InvalidParameterException, InvalidRendererException {
		
			NamedNodeMap attributes = renderer.getAttributes();
			String label = attributes.getNamedItem("label").getNodeValue().trim();
			
			IFRendererComplex rend=null;
			int conv = getConvFromAttr(attributes);
			boolean printInput = Boolean.parseBoolean(attributes.getNamedItem("renderInput").getNodeValue().trim());
			try {
			rend = ComplexRendererFactory.getRenderer(attributes.getNamedItem("type").getNodeValue().trim(),label,conv,printInput);
			return rend;
			}
			catch (InvalidRendererException e) {throw e;}
		}
	
	/**
	 * Uses the same parser settings as readXML, but reads from an in-memory StringReader. The
	 * catch rethrows the exception as it was thrown.
	 */
	public static Document convertStringToDocument(String xmlStr) throws Exception {
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	 
	try {
	    // do not resolve external entities or DTDs
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    factory.setExpandEntityReferences(false);
	    DocumentBuilder builder = factory.newDocumentBuilder(); 
	    Document doc = builder.parse(new InputSource(new StringReader(xmlStr))); 
	    return doc;
	} catch (Exception e) { 
		throw e;
	}
	}

	/**
	 * Runs the same document-to-workflow path as readXML, starting from a string instead of a
	 * file.
	 */
	public static Workflow loadXMLFromString(String xmlString) throws IOException, FileNotFoundException, InvalidXMLInputfile, InvalidWorkflowException, Exception {
		return getWorkflowfromDoc(convertStringToDocument(xmlString));
	}
		
	
	
}
