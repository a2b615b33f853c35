/*
 * Reads a workflow XML file, checks it against the engine's XSD schema, rebuilds it as a Workflow,
 * writes it back out as XML and then checks the written file against the same schema, so the whole
 * run is a round-trip test. generate does the writing. It walks the workflow's node blocks in list
 * order and prints one block element for each. Pipeline blocks get their steps, each with an
 * optional renderer, and then the pipeline-level renderers. Complex blocks get a single combiner
 * with an optional renderer. Blocks of any other type are left out of the output.
 */
package it.bmi.jtsa.utility;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.data.temporal.implementation.InvalidXMLInputfile;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.Engine;
import it.bmi.jtsa.engine.NodeBlock;
import it.bmi.jtsa.engine.Step;
import it.bmi.jtsa.engine.Workflow;
import it.bmi.jtsa.engine.renderer.basic.IFRendererBasic;
import it.bmi.jtsa.engine.renderer.complex.IFRendererComplex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class XMLGenerator{


	/**
	 * Validating the input before reading it means a malformed source fails before any output file
	 * is created or overwritten.
	 */
	public static void main(String[] args) throws SAXException, InvalidXMLInputfile, ParserConfigurationException, IOException, TimeseriesDotTypeException, Exception
	{

		//Validazione XML generato

		String XSDfile= Engine.XSDschema ;
		String XMLfile="data/test/XML.xml";
		String XMLOutput= "data/provaXMLout.xml";

		File fileInput=new File(XMLfile);
		ValidatorXMLonXSD.validate(XSDfile, fileInput); 	
		Workflow pn= XMLReader.readXML(fileInput);
		generate(pn,XMLOutput);
		// A second validation on the generated file catches attributes or nesting that generate
		// emits but the schema rejects.
		ValidatorXMLonXSD.validate(XSDfile, XMLOutput);

	}


	// Escapes a value for use inside a double-quoted XML attribute; null is written as "null"
	static String escapeAttribute(Object value)
	{
		return String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}


	/**
	 * The output file is opened through FileOutputStream, so an existing file at that path is
	 * truncated. The root run element is written first and closed last, which keeps the document
	 * well formed only if every block in between completes.
	 */
	public static void generate(Workflow pn,String outputFile) throws FileNotFoundException
	{	

		PrintStream ps=new PrintStream(new FileOutputStream(outputFile));
		ArrayList<NodeBlock> nodeBlockList = pn.getNodes();		



		ps.println("<run>\n");
		for (int i=0; i<nodeBlockList.size();i++)
		{	

			// The type is compared with equals against the NodeBlock constants, so a null type
			// throws here rather than being skipped.
			if(nodeBlockList.get(i).getType().equals(NodeBlock.PIPELINE))
			{
				NodeBlock element=nodeBlockList.get(i);

				String id =element.getId();
				String type=element.getType();
				String note=element.getNote();
				String dataType1=element.getDataType1();		
				String dataIn1=element.getDataIn1();


				// Every attribute value goes through escapeAttribute, so quotes, ampersands and
				// angle brackets inside notes or file names cannot break the element.
				ps.println("\t<block id=\""+escapeAttribute(id)+"\" type=\""+escapeAttribute(type)+"\" note=\""+escapeAttribute(note)+"\" dataType1=\""+escapeAttribute(dataType1)+"\" dataIn1=\""
					+escapeAttribute(dataIn1)+"\">");


				ArrayList<Step> steps =nodeBlockList.get(i).getPipeline().getSteps();
				for(int j=0;j<steps.size();j++)
				{
					// The order attribute is the step's 1-based position in the pipeline list, not
					// a stored value. The third step in the list, with j = 2, is written with
					// order="3".
					int orderS=j+1;
					Step elementStep= steps.get(j);

					String titleS=elementStep.getName();
					String paramS=elementStep.getParameterFile();		
					String typeS=elementStep.getTypeAbstraction();
					String subtypeS=elementStep.getSubTypeAbstraction();

					ps.println("\t\t<step order=\""+orderS+"\" title=\""+escapeAttribute(titleS)+"\" parameters=\""+escapeAttribute(paramS)+"\" type=\""+escapeAttribute(typeS)+"\" subtype=\""+
						escapeAttribute(subtypeS)+"\">");

					IFRendererBasic ifr=null;
					if((ifr=steps.get(j).getIfr())!=null)
					{
						// The renderer type is the class's simple name with every "Renderer"
						// removed, so a class whose simple name is XRenderer is written as
						// type="X".
						String typeRend=ifr.getClass().getSimpleName().replace("Renderer", "");
						String conv=ifr.getGranularity();
						String label=ifr.getLabel();
						String printInput=ifr.getPrintInputBoolean();

										
						ps.println("\t\t\t<renderer type=\""+typeRend+"\" "+"label=\""+escapeAttribute(label)+"\" granularity=\""
							+escapeAttribute(conv)+"\" renderInput=\""+escapeAttribute(printInput)  +"\"/>");
					}



					ps.println("\t\t</step>");



				}



				// Renderers attached to the whole pipeline are written after all the steps, as
				// direct children of the block and one tab less indented than per-step renderers.
				ArrayList<IFRendererBasic> renderers;
				if((renderers = nodeBlockList.get(i).getPipeline().getRenderers())!=null){
					for (int r=0;r<renderers.size();r++)
					{
						IFRendererBasic rend=renderers.get(r);
						String typeRend=rend.getClass().getSimpleName().replace("Renderer", "");
						String conv=rend.getGranularity();
						String label=rend.getLabel();
						String printInput=rend.getPrintInputBoolean();

						ps.println("\t\t<renderer type=\""+typeRend+"\" "+"label=\""+escapeAttribute(label)+"\" granularity=\""
							+escapeAttribute(conv)+"\" renderInput=\""+escapeAttribute(printInput) +"\"/>");

					}

				}

				ps.println("\t</block>\n");



			}

			else if( nodeBlockList.get(i).getType().equals(NodeBlock.COMPLEX))
			{
				NodeBlock element=nodeBlockList.get(i);

				String id =element.getId();
				String note=element.getNote();
				String dataType1=element.getDataType1();		
				String dataIn1=element.getDataIn1();
				String dataType2=element.getDataType2();		
				String dataIn2=element.getDataIn2();
				String operator=element.getAlgos();
				String paramAlgos= element.getParam();


				// The type attribute is written literally as "complex" here, while pipeline blocks
				// copy their type from the node.
				ps.println("\t<block id=\""+escapeAttribute(id)+"\" type=\"complex\" note=\""+escapeAttribute(note)+"\" dataType1=\""+escapeAttribute(dataType1)+"\" dataType2=\""
					+escapeAttribute(dataType2)+"\" dataIn1=\""+escapeAttribute(dataIn1) +"\" dataIn2=\""+escapeAttribute(dataIn2) +"\" rel_operator=\""+escapeAttribute(operator) +"\" param=\""
					+escapeAttribute(paramAlgos) +"\">");

				//Step complesso

				IFComplexCombiner complexCombiner =element.getComplexNode().getComplexCombiner();

				// The combiner reuses the block's id, so the block and its combiner carry the same
				// identifier in the output.
				String combinerId=element.getId();
				String combinerType=complexCombiner.getClass().getSimpleName();
				String combinerLabelOut=complexCombiner.getCombinerLabelOut();

				ps.println("\t\t<combiner id=\""+escapeAttribute(combinerId)+"\" type=\""+combinerType+"\" labelOut=\""
					+escapeAttribute(combinerLabelOut)+"\">");
				IFRendererComplex renderer;
				if((renderer =complexCombiner.getRenderer())!=null)
				{
					// Complex renderer names also have "Generate" removed. A class whose simple
					// name is GenerateXRenderer becomes "X".
					String typeRend=renderer.getClass().getSimpleName().replace("Renderer", "").replace("Generate", "");
					String conv=renderer.getGranularity();
					String label=renderer.getLabel();
					// Here renderInput comes from the combiner's renderer properties through
					// toString, not from the renderer itself as it does for basic renderers.
					String printInput=complexCombiner.getPropRenderer().getPrintInSeries().toString();

									
					ps.println("\t\t\t<renderer type=\""+typeRend+"\" "+"label=\""+escapeAttribute(label)+"\" granularity=\""
						+escapeAttribute(conv)+"\" renderInput=\""+escapeAttribute(printInput) +"\"/>");
				}
				ps.println("\t\t</combiner>");
				ps.println("\t</block>\n");


			}


		}
		ps.println("</run>");



		ps.close();
	}
}
