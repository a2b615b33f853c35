/*
 * Maps operator names to new instances of the relation classes and lists the names it accepts.
 * getOperator builds a fresh operator on each call through that class's constructor, which can
 * throw IOException or InvalidParameterException. An unknown name raises
 * UnsupportedAbstractionType, whose message is built from getAllenOperatorList. That list and the
 * switch must therefore change together when an operator is added.
 */
package it.bmi.jtsa.algos.TA.complex.implementation;

import it.bmi.jtsa.algos.TA.complex.AbstractComplexAbstraction;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.UnsupportedAbstractionType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ComplexAbstractionFactory {

    /**
     * These values are the names callers pass; they serve as both switch labels and list entries.
     */
    public final static String BEFORE           = "BEFORE";
    public final static String AFTER            = "AFTER";
    public final static String MEETS            = "MEETS";
    public final static String MET_BY           = "MET_BY";
    public final static String OVERLAPS         = "OVERLAPS";
    public final static String OVERLAPPED_BY    = "OVERLAPPED_BY";
    public final static String STARTS           = "STARTS";
    public final static String STARTED_BY       = "STARTED_BY";
    public final static String FINISHES         = "FINISHES";
    public final static String FINISHED_BY      = "FINISHED_BY";
    public final static String EQUALS           = "EQUALS";
    public final static String DURING           = "DURING";
    public final static String CONTAINS         = "CONTAINS";
    public final static String PRECEDES         = "PRECEDES";

    public static AbstractComplexAbstraction getOperator(String operator) throws UnsupportedAbstractionType, InvalidParameterException, IOException {

        // A null operator throws NullPointerException at the switch before any case is tried.
        // Matching is case-sensitive, so "before" reaches default.
        switch (operator){
            case BEFORE:
                return new BeforeOperator();
            case AFTER:
                return new AfterOperator();
            case MEETS:
                return new MeetsOperator();
            case MET_BY:
                return new MetByOperator();
            case OVERLAPS:
                return new OverlapsOperator();
            case OVERLAPPED_BY:
                return new OverlappedByOperator();
            case STARTS:
                return new StartsOperator();
            case STARTED_BY:
                return new StartedByOperator();
            case FINISHES:
                return new FinishesOperator();
            case FINISHED_BY:
                return new FinishedByOperator();
            case EQUALS:
                return new EqualsOperator();
            case DURING:
                return new DuringOperator();
            case CONTAINS:
                return new ContainsOperator();

            case PRECEDES:
                return new PrecedesOperator();

            default:
                throw new UnsupportedAbstractionType(getMessage(operator));
        }


    }

    /**
     * Builds a new list on each call, so a caller changing the returned array does not affect
     * later calls or error messages.
     */
    public static String[] getAllenOperatorList(){
        List<String> list = new ArrayList<>();
        // The three-slot array is smaller than the 14 names, so toArray allocates and returns a
        // new array of exact size instead of filling this one.
        String[] array = new String[3];
        list.add(AFTER);
        list.add(BEFORE);
        list.add(CONTAINS);
        list.add(DURING);
        list.add(EQUALS);
        list.add(FINISHED_BY);
        list.add(FINISHES);
        list.add(MEETS);
        list.add(MET_BY);
        list.add(OVERLAPS);
        list.add(OVERLAPPED_BY);
        list.add(PRECEDES);
        list.add(STARTS);
        list.add(STARTED_BY);

        return list.toArray(array);
    }

    /**
     * Builds the error text for getOperator: the rejected name, then a heading, then each accepted
     * name on its own line. For example, "FOO" gives "Relational operator type FOO is not valid."
     * followed by the heading and 14 name lines.
     */
    private static String getMessage(String operator){
        StringBuilder msg = new StringBuilder();
        String[] types = getAllenOperatorList();
        msg.append("Relational operator type ").append(operator)
                .append(" is not valid.\n")
                .append("Available relational operators are:").append("\n");
        for(String type : types){
            msg.append(type).append("\n");
        }
        return msg.toString();
    }

    /**
     * All the supported operators have ABSTRACTION input type.
     * @param operator
     * @return ABSTRACTION
     */
    public static String getInputType(String operator){
        // The argument is not read, so every name, unknown ones included, gets the same answer.
        return "ABSTRACTION";
    }
}
