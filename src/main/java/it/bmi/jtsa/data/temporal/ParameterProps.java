/*
 * Immutable record of one abstraction parameter: the constructor stores name, type and
 * multiplicity as given, the getters return them unchanged, and toString renders them as
 * ParameterProps{name=..., type=..., multiplicity=...}.
 */
package it.bmi.jtsa.data.temporal;

/**
 * Name, type and multiplicity of one parameter of an abstraction
 */
public class ParameterProps {
    private String name;
    private String type;
    private String multiplicity;

    public ParameterProps(String name, String type, String multiplicity) {
        this.name = name;
        this.type = type;
        this.multiplicity = multiplicity;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMultiplicity() {
        return multiplicity;
    }

    @Override
    public String toString() {
        // A null field appears as the text null, since StringBuilder.append prints null references
        // that way.
        StringBuilder sb = new StringBuilder("ParameterProps{name=");
        sb.append(name);
        sb.append(", type=");
        sb.append(type);
        sb.append(", multiplicity=");
        sb.append(multiplicity);
        sb.append("}");
        return sb.toString();
    }
}
