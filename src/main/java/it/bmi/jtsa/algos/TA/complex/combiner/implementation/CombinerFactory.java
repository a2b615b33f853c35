/*
 * Turns a combiner name into a new combiner instance, one instance per call. Names must match the
 * constants exactly, including case. An unknown name throws InvalidParameterException, whose
 * message lists every name returned by getCombinerList. That list holds the same eleven names as
 * the switch, in the same order.
 */
package it.bmi.jtsa.algos.TA.complex.combiner.implementation;

import it.bmi.jtsa.algos.TA.complex.combiner.IFComplexCombiner;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.util.ArrayList;
import java.util.List;

public abstract class CombinerFactory {

  public static final String UNION = "Union", GAP = "Gap", INTERSECTION = "Intersection",
          FIRST_IN_TIME = "FirstInTime", LAST_IN_TIME = "LastInTime", FIRST_IN_SERIES = "FirstInSeries",
          LAST_IN_SERIES = "LastInSeries", SHORTEST = "Shortest", LONGEST = "Longest", GAP_BETWEEN_STARTS = "GapBetweenStarts",
          GAP_BETWEEN_ENDS = "GapBetweenEnds";

  public static IFComplexCombiner getCombiner(String combiner) throws InvalidParameterException {
    // A switch on a String throws NullPointerException when the name is null, before any case is
    // matched.
    switch (combiner) {
      case UNION:
        return new Union();
      case GAP:
        return new Gap();
      case GAP_BETWEEN_ENDS:
        return new GapBetweenEnds();
      case GAP_BETWEEN_STARTS:
        return new GapBetweenStarts();
      case FIRST_IN_SERIES:
        return new FirstInSeries();
      case FIRST_IN_TIME:
        return new FirstInTime();
      case INTERSECTION:
        return new Intersection();
      case LAST_IN_SERIES:
        return new LastInSeries();
      case LAST_IN_TIME:
        return new LastInTime();
      case LONGEST:
        return new Longest();
      case SHORTEST:
        return new Shortest();
      default:
        throw new InvalidParameterException(getMessage(combiner));
    }
  }

  public static String[] getCombinerList() {
    List<String> list = new ArrayList<String>();
    // The list holds eleven names, more than this three-slot array, so toArray allocates and
    // returns a new array of the right size holding all eleven.
    String[] array = new String[3];
    list.add(UNION);
    list.add(GAP);
    list.add(GAP_BETWEEN_ENDS);
    list.add(GAP_BETWEEN_STARTS);
    list.add(FIRST_IN_SERIES);
    list.add(FIRST_IN_TIME);
    list.add(INTERSECTION);
    list.add(LAST_IN_SERIES);
    list.add(LAST_IN_TIME);
    list.add(LONGEST);
    list.add(SHORTEST);

    return list.toArray(array);
  }


    private static String getMessage(String combiner){
        StringBuilder msg = new StringBuilder();

        String[] types = getCombinerList();

        // For "Foo" the message reads "Combiner Foo is not valid.", then "Available combiners
        // are:", then each name on its own line.
        msg.append("Combiner ").append(combiner).append(" is not valid.\n");
        msg.append("Available combiners are:").append("\n");

        for (String s : types) {
            msg.append(s).append("\n");
        }

        return msg.toString();
    }
}
