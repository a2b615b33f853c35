/*
 * Base class for parameterised abstractions, which keeps the parameter descriptors
 * (ParametersType) and the supplied TAParameters. validateandsetPar is the entry point: it rejects
 * null, checks the supplied properties against every descriptor, stores them, and only then calls
 * the subclass's validate(). Subclasses therefore can read values through getParValuebyName inside
 * validate(). The ParametersType created in the constructor starts with no descriptors, so it must
 * be filled or replaced through setpType before validation.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbstractAbstraction implements IFAbstraction {
    private ParametersType pType;
    protected TAParameters par;
    protected String parNames [] = null;
    public AbstractAbstraction() throws FileNotFoundException, IOException, InvalidParameterException {
        pType = new ParametersType();
    }

    public String getParValuebyName(String name) {
        // Needs par to be set first; Properties.getProperty returns null when the name is absent,
        // and the raw string is returned without trimming or splitting.
        return par.getProps().getProperty(name);
    }

    public ParametersType getpType() {
        return pType;
    }

    public void setpType(ParametersType pType) {
        this.pType = pType;
    }

    @Override
    public void validateandsetPar(TAParameters params) throws InvalidParameterException, TimeseriesDotTypeException {

        if ( params == null )
            throw new InvalidParameterException();
        // Runs before setPar, so a failed check leaves any previously stored parameters in place.
        validateMetaParamVsParams(params);
        setPar(params);
        // Runs after setPar so that the subclass's checks can read the new values.
        validate();
    }

    @Override
    public void setPar(TAParameters par) throws InvalidParameterException {
        this.par = par;
    }

    abstract protected void validate() throws InvalidParameterException, TimeseriesDotTypeException;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getName());

        sb.append("{");
        sb.append(getPar());
        sb.append("\n}");
        return sb.toString();
    }

    @Override
    public TAParameters getPar() {
        return par;
    }

    /**
     * Checks the properties against the descriptors: there must be exactly one key per descriptor,
     * every descriptor name must be present, and every comma-separated value must parse as its
     * declared type. For example, with descriptor (window, Integer, Scalar), window=3,5 gives two
     * values and is rejected as a vector.
     */
    private void validateMetaParamVsParams(TAParameters params) throws InvalidParameterException {
        boolean badParams = false;

        if (params.getProps()==null)
            throw new InvalidParameterException("Parameter's file is empty!");

        // Because the counts must be equal, an extra unknown key is rejected even when all
        // required names are present.
        if (params.getProps().size() != pType.getPpList().size())
            throw new InvalidParameterException( new StringBuilder().append("Parameter's number is wrong! The exepected number is ").append(pType.getPpList().size()).append( ".").toString());

        ArrayList<ParameterProps> arrayParameterProps = pType.getPpList();
        Iterator<ParameterProps> iteratorMeta = arrayParameterProps.listIterator();

        for (int i = 0; i < arrayParameterProps.size(); i++) {
            badParams = true;
            ParameterProps MetaProp = iteratorMeta.next(); // I Have the parameter Name, type ad multiplicity

            // I am checking if all the parameters are in properties file
            if (params.getProps().getProperty(MetaProp.getName()) == null)
                throw new InvalidParameterException( new StringBuilder().append("Name absent in propertiesFile: ").append(params.toString()).toString() );
            badParams = false;

            // I check the datatype
            String MetaType = MetaProp.getType();

            String MetaMultiplicity = MetaProp.getMultiplicity();
            // Values are not trimmed: "1, 2" gives " 2", and Integer.parseInt(" 2") throws
            // NumberFormatException rather than InvalidParameterException.
            String values[] = params.getProps().getProperty(MetaProp.getName()).split(",");

            // "Vector" accepts any number of values, including one.
            if (values.length != 1 && MetaMultiplicity.equals("Scalar"))
                throw new InvalidParameterException("metaMultiplicity is \"Scalar\" but in properties has been found a vector!");

            // check that every value parses as the declared datatype
            for (int j = 0; j < values.length; j++)
            {
                switch (MetaType)
                {
                    case "Double":
                        // A value that is not a number throws NumberFormatException from the parse
                        // call itself.
                        Double.parseDouble(values[j]);
                        break;

                    case "Integer":
                        Integer.parseInt(values[j]);
                        break;

                    case "Boolean":
                        // Booleans are matched case-insensitively, so "TRUE" and "False" are both
                        // accepted.
                        if (!values[j].equalsIgnoreCase("true") && !values[j].equalsIgnoreCase("false"))
                            throw new InvalidParameterException("Mismatch in datatype.");
                        break;

                    case "String":
                        break;
                    default:
                        // Any type name other than the four handled here is rejected.
                        throw new InvalidParameterException("Mismatch in datatype.");
                }
                } // ENDloop row file

        } // ENDfor Metaproperties   - properties file
        if (badParams)
            throw new InvalidParameterException("Mismatch between: MetaParameters and Parameter");
    }


}
