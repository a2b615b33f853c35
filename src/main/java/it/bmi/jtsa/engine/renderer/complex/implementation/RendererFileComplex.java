package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * In this class we implement the renderer for the block complex, and more specific it produces a render that is a file
 *  listing the title, the note, optionally the input series and the output series
 *
 */

public class RendererFileComplex extends AbstractRendererComplex{

	private PrintStream ps;
	private String label;

	

	/**
	 * 
	 * @param outputFile
	 * @param conv
	 * @throws FileNotFoundException
	 */
	public RendererFileComplex(String outputFile,int conv) throws FileNotFoundException{
		this(outputFile,false,conv);
	}
	
	/**
	 *  Constructor with this structure:
	 *  {@link RendererFileComplex#RendererFileComplex(String, boolean, int)}

	 * @param outputFile
	 * @param conv
	 * @param printInput
	 * @throws FileNotFoundException if the file can't be opened
	 */
	public RendererFileComplex(String outputFile,int conv,boolean printInput) throws FileNotFoundException{
		this(outputFile,false,conv);
		printInSeries=printInput;
	}

	public RendererFileComplex(String outputFile, boolean append,
			int conv) throws FileNotFoundException {
		// Opening here truncates an existing file unless append is true. A failure surfaces as
		// FileNotFoundException from the constructor.
		ps = new PrintStream(new FileOutputStream(outputFile, append));
		this.conv=conv;
		label = outputFile;
	}
	
	@Override
	public void renderComplex(String Title,String note, IFSeries iftsin1, IFSeries iftsin2,
			IFSeries iftsout, boolean printInSeries) throws TimeSeriesException {
		
		// The argument overrides the flag given to the constructor, so getPrintInputBoolean
		// reports the value from the last render.
		this.printInSeries = printInSeries;
		
		try {
			// A null Title or note is printed as the text "null" through string concatenation.
			ps.println("-----------"+Title+"------------------");
			ps.println("-----------"+note+"------------------");
			// The input series are only touched when printInSeries is true, so they may be null
			// otherwise.
			if (printInSeries) {
				ps.println("------------- Input1 Start-------------");
				iftsin1.list(ps, conv);
				ps.println("------------- Input1 End  -------------\n");
		
				ps.println("------------- Input2 Start-------------");
				iftsin2.list(ps, conv);
				ps.println("------------- Input2 End  -------------\n");
			}
			
			ps.println("------------- Output Start-------------");
			iftsout.list(ps, conv);
			ps.println("------------- Output End  -------------\n");		
		} finally {
			// The stream is closed even if listing throws, which makes the renderer single-use.
			ps.close();
		}
	}
	
	
	/**
	 * Return the conversion applied to the variable exported defined in TimeConst
	 * 
	 * @return the conversion used. Through this we can check the level of conversion is applied to the variable.
	 * @see TimeConst
	 */
	@Override
	public String getConv(){
		return Utils.fromConvToGranularityforXML(conv);
	}


	@Override
	public String getLabel() {
		return label;
	}
	
	@Override
	public String getPrintInputBoolean() {
		return String.valueOf(printInSeries);
	}

}
