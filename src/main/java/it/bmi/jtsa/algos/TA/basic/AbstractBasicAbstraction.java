package it.bmi.jtsa.algos.TA.basic;

import it.bmi.jtsa.data.temporal.AbstractAbstraction;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base class for all the Basic Abstractions
 * containing short path implementations of common functionalities among different abstractions
 */
public abstract class AbstractBasicAbstraction extends AbstractAbstraction implements IFBasicAbstraction {
	/**
	 * setup of the basic functionalities shared by Basic Abstractions
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws InvalidParameterException
	 */
	public AbstractBasicAbstraction () throws FileNotFoundException, IOException, InvalidParameterException {
		super();
		// Properties are loaded from "/it/bmi/jtsa/algos/metaparam/<SimpleName>.properties", using
		// the runtime subclass's simple name. Each concrete abstraction needs its own file, and
		// renaming a class changes which file is looked up.
		StringBuilder path = new StringBuilder("/it/bmi/jtsa/algos/metaparam/");
		path.append(this.getClass().getSimpleName()).append(".properties");
		this.getpType().load(path.toString());
	}
	
	protected abstract IFSeries getTsIn();

}
