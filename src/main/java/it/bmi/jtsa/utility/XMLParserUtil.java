/*
 * Turns XML files into the program's data objects using a JDOM SAXBuilder from createBuilder. Each
 * public entry point parses the file, wraps any JDOMException in an IOException, checks the root
 * element's name and then walks its children. Numeric and abstraction series are read point by
 * point. An entry whose numbers cannot be parsed, or that the series rejects, is printed and
 * skipped, so the returned series can hold fewer points than the file has entries. Run files go
 * down a fixed chain: getDocumentRuns calls getPipeline for each child, getPipeline calls getInput
 * or getOutput, and getInput calls getStep for each step.
 */
package it.bmi.jtsa.utility;

import it.bmi.jtsa.data.pipeline.PPipeline;
import it.bmi.jtsa.data.pipeline.PRun;
import it.bmi.jtsa.data.pipeline.PStep;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDotTypeException;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class XMLParserUtil
{
  
  /**
   * The pattern reads a day, month, year and then an hour with kk, which runs from 1 to 24 rather
   * than 0 to 23.
   */
  public static SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy kk:mm");
  
  // Builder that does not resolve external entities
  private static SAXBuilder createBuilder()
  {
    SAXBuilder builder = new SAXBuilder();
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    return builder;
  }
  
  public static TimeSeries getDocumentTimeSeries(String file) throws IOException, TimeseriesDotTypeException
  {
  
    TimeSeries numericSeries = new TimeSeries();
  
    SAXBuilder builder = createBuilder();

    Document document;
    try
    {
      document = builder.build(new File(file));
    }
    catch (JDOMException e)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("File: ");
      sb.append(file);
      sb.append("\n");
      sb.append(e);
      // The JDOM exception is kept as the cause, and its text is added after the file name so the
      // message shows which file failed.
      throw new IOException(sb.toString(), e);
    }
    Element root = document.getRootElement();
  
    if (!root.getName().equals("series"))
    {
      formatError("getDocumentTimeSeries series");
    }
 
    List<Element> el = root.getChildren();
    Iterator<Element> it = el.iterator();
    while (it.hasNext())
    {
      Element temp = it.next();
      if (!temp.getName().equals("time_value"))
      {
        formatError("getDocumentTimeSeries time_value");
      }
      try
      {
        // Double.parseDouble ignores surrounding whitespace itself, but Long.parseLong does not,
        // which is why only the time is trimmed. For example, time=" 1000 " is read as 1000. A
        // missing attribute makes getAttribute return null, and the resulting NullPointerException
        // is not caught.
        numericSeries.setDatum(Double.parseDouble(temp.getAttribute("value")
          .getValue()), Long.parseLong(temp.getAttribute("time").getValue().trim()));
      }
      catch (NumberFormatException ne)
      {

        ne.printStackTrace();
      }
      catch (TimeseriesDotTypeException ae)
      {

        ae.printStackTrace();
      }
    }


    return numericSeries;
  }

  
  public static AbstractionTimeSeries getDocumentAbstractionSeries(String file) throws IOException
  {

    AbstractionTimeSeries ats = new AbstractionTimeSeries();
  
    SAXBuilder builder = createBuilder();

    Document document;
    try
    {
      document = builder.build(new File(file));
    }
    catch (JDOMException ex)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("File: ");
      sb.append(file);
      sb.append("\n");
      sb.append(ex);
      throw new IOException(sb.toString(), ex);
    }
    Element root = document.getRootElement();
    if (!root.getName().equals("series"))
    {
      formatError("getDocumentAbstractionSeries series");
    }

    List<Element> el = root.getChildren();
    Iterator<Element> it = el.iterator();
    while (it.hasNext())
    {
      Element temp = it.next();
      if (!temp.getName().equals("abs_value"))
      {
        formatError("getDocumentAbstractionSeries abs_value");
      }
      try
      {
        // Each abs_value becomes a dot from timeS to timeE carrying the trimmed label. A missing
        // attribute leads to a NullPointerException that is not caught here.
        ats.add(new AbstractionDot(
          Long.parseLong(temp.getAttribute("timeS").getValue().trim()),
          Long.parseLong(temp.getAttribute("timeE").getValue().trim()),
          (temp.getAttribute("label").getValue().trim())));
      }
      catch (NumberFormatException ne)
      {
        ne.printStackTrace();
      }
      catch (AbstractionDotTypeException ae)
      {

        ae.printStackTrace();
      }
    }


    return ats;
  }

  
  public static PRun getDocumentRuns(String file) throws IOException
  {

    SAXBuilder builder = createBuilder();

    Document document;
    try
    {
      document = builder.build(new File(file));
    }
    catch (JDOMException ex)
    {
      StringBuilder sb = new StringBuilder();
      sb.append("File non trovato: ");
      sb.append(file);
      sb.append("\n");
      throw new IOException(sb.toString(), ex);
    }
    Element root = document.getRootElement();
    if (!root.getName().equals("run"))
    {
      formatError("getDocumentRuns run");
    }
    List<Element> el = root.getChildren();

    // The run is created with capacity for exactly one entry per child element, and children are
    // added in document order.
    PRun r = new PRun(el.size());
    for (int i = 0; i < el.size(); i++)
    {
      Element temp = el.get(i);
      r.add(getPipeline(temp));
    }

    return r;
  }

  
  /**
   * Inside a pipeline, the input and output children can appear in any order and any number of
   * times. Every other child name is passed to formatError.
   */
  public static PPipeline getPipeline(Element el) throws FileNotFoundException,
    IOException
  {
    PPipeline p = new PPipeline();
    if (!el.getName().equals("pipeline"))
    {
      formatError("getPipeline pipeline");
    }
    List<Element> els = el.getChildren();
    Iterator<Element> it = els.iterator();
    while (it.hasNext())
    {
      Element temp = it.next();
      if (temp.getName().equals("input"))
      {
        getInput(temp, p);
      }
      else if (temp.getName().equals("output"))
      {

        getOutput(temp, p);
      }
      else
      {

        formatError("getPipeline step");
      }
    }

    return p;
  }

  
  public static PPipeline getInput(Element temp, PPipeline p) throws FileNotFoundException,
    IOException
  {
    p.setInputFile(temp.getAttributeValue("name"));
    // Every child of the input element is parsed as a step, whatever its name.
    List<Element> steps = temp.getChildren();
    List<PStep> pipeSteps = new ArrayList<PStep>();
    Iterator<Element> it = steps.iterator();
    while (it.hasNext())
    {
      Element stepElement = it.next();

      pipeSteps.add(getStep(stepElement, p));
    }
    // Steps are added to the pipeline only after all of them have parsed. If getStep throws
    // partway through, none of this input's steps reach the pipeline, although the input file name
    // is already set.
    Iterator<PStep> it2 = pipeSteps.iterator();
    while (it2.hasNext())
    {
      PStep st = it2.next();
      p.add(st);
    }

    return p;
  }

  
  public static PStep getStep(Element temp, PPipeline p) throws FileNotFoundException,
    IOException
  {

    PStep s = new PStep();
    // The raw parameters attribute value is passed to TAParameters unchanged, including null when
    // the attribute is absent.
    TAParameters p2 = new TAParameters(temp.getAttributeValue("parameters"));
    String type = temp.getAttributeValue("type");
    String subtype = temp.getAttributeValue("subtype");
    String outName;

    // Integer.parseInt throws NumberFormatException when order is missing or not an integer.
    // Unlike the series readers, nothing here catches it, so it propagates to the caller.
    int order = Integer.parseInt(temp.getAttributeValue("order"));

    s.setType(type);
    s.setSubtype(subtype);
    s.setOrder(order);
    s.setPar(p2);
    // The output attribute is optional, and the step's output file is set only when it is present.
    if (temp.getAttributeValue("output") != null)
    {
      outName = temp.getAttributeValue("output");
      s.setOtputFile(outName);
    }
    return s;
  }

  
  public static PPipeline getOutput(Element temp, PPipeline p)
  {
    p.setOutputFile(temp.getAttributeValue("name"));
    return p;
  }

  
  public static void formatError(String temp)
  {
  }
}
