/*
 * Pairs every interval of one abstraction series with every interval of a second series and keeps
 * the pairs that a subclass accepts. The constructor starts with empty inputs and output, and
 * loads the parameter metadata from a classpath properties resource. extract sorts both inputs,
 * then for each pair computes three offsets: start-to-start, end-to-end, and the second start
 * minus the first end. It hands these offsets to evaluateComplexAlgo and collects the accepted
 * pairs as couples. getRelOperatorPars fills the ls, rs and gap fields from the parameters so that
 * subclasses can compare the offsets against them.
 */
package it.bmi.jtsa.algos.TA.complex;

import it.bmi.jtsa.data.temporal.AbstractAbstraction;
import it.bmi.jtsa.data.temporal.IFAbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.IFComplexAbstraction;
import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.ParametersType;
import it.bmi.jtsa.data.temporal.TAParameters;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionCoupleTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.AbstractionTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidInputSeriesException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.utility.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public abstract class AbstractComplexAbstraction extends AbstractAbstraction implements IFComplexAbstraction {

  /**
   * Thresholds in the units given by Utils.convert for the granularity; they stay zero until
   * getRelOperatorPars runs.
   */
  protected long ls;
  protected long rs;
  protected long gap;

  protected String granularity;

  /**
   * Inputs to extract; they can be replaced through the setters or through validateandsetTSin.
   */
  private IFAbstractionTimeSeries in1;
  private IFAbstractionTimeSeries in2;

  /**
   * Holds the most recent extract result, and getCoupleTsOut returns it.
   */
  private AbstractionCoupleTimeSeries actsOut;

  public AbstractComplexAbstraction() throws FileNotFoundException, IOException, InvalidParameterException {
    super();
    par = new TAParameters();
    in1 = new AbstractionTimeSeries();
    in2 = new AbstractionTimeSeries();
    actsOut = new AbstractionCoupleTimeSeries();
    setpType(new ParametersType());
    getpType().load("/it/bmi/jtsa/algos/metaparam/Complex.properties");
  }

  public long getLs() {
    return ls;
  }

  public long getRs() {
    return rs;
  }

  public long getGap() {
    return gap;
  }

  public IFAbstractionTimeSeries getIn2() {
    return in2;
  }

  public IFAbstractionTimeSeries getIn1() {
    return in1;
  }

  public AbstractionCoupleTimeSeries getCoupleTsOut() {
    return actsOut;
  }

  public void setIn1(IFAbstractionTimeSeries in1) {
    this.in1 = in1;
  }

  public void setIn2(IFAbstractionTimeSeries in2) {
    this.in2 = in2;
  }

  protected void setTsOut(AbstractionCoupleTimeSeries t) {
    actsOut = t;
  }

  /**
   * Each of ls, rs and gap is parsed with Integer.parseInt, so a missing or non-integer property
   * throws NumberFormatException; the granularity is checked only after all three conversions.
   */
  protected void getRelOperatorPars() throws InvalidParameterException, TimeseriesDotTypeException {
    this.granularity = getPar().getProps().getProperty("granularity");
    this.ls = Utils.convert(Integer.parseInt(getPar().getProps().getProperty("ls")), granularity);
    this.rs = Utils.convert(Integer.parseInt(getPar().getProps().getProperty("rs")), granularity);
    this.gap = Utils.convert(Integer.parseInt(getPar().getProps().getProperty("gap")), granularity);
    TimeConst.checkGranularity(granularity);
  }

  /**
   * Both series must be non-null abstraction series, otherwise an InvalidInputSeriesException is thrown.
   */
  public void validateandsetTSin(IFSeries ts1, IFSeries ts2) throws Exception {
    if (ts1 == null || ts2 == null || !(ts1 instanceof AbstractionTimeSeries) || !(ts2 instanceof AbstractionTimeSeries))
      throw new InvalidInputSeriesException();
    else {
      // Only the concrete AbstractionTimeSeries type passes, so any other IFSeries implementation
      // is rejected here even though setIn1 and setIn2 would accept it.
      in1 = (AbstractionTimeSeries) ts1;
      in2 = (AbstractionTimeSeries) ts2;
    }
  }

  public AbstractionCoupleTimeSeries extract() throws InvalidAbstractionException, TimeSeriesException {

    AbstractionCoupleTimeSeries out = new AbstractionCoupleTimeSeries();

    // Sorting comes first, so couples come out in the sorted order of the first series and, within
    // each of its intervals, in the sorted order of the second series.
    getIn1().sortTimeseries();
    getIn2().sortTimeseries();

    // Every interval of the first series is tested against every interval of the second, which is
    // n*m tests, so one interval can end up in several couples.
    for (Iterator<AbstractionDot> series1 = getIn1().getIterator(); series1.hasNext(); ) {
      AbstractionDot interval1 = series1.next();
      for (Iterator<AbstractionDot> series2 = getIn2().getIterator(); series2.hasNext(); ) {
        AbstractionDot interval2 = series2.next();
        // For example, [10,20] against [25,40] gives ls=15, rs=20 and gap=5, while [10,20] against
        // [15,30] gives a gap of -5 because the second interval starts before the first ends.
        long lsV = evaluateLS(interval1, interval2);
        long rsV = evaluateRS(interval1, interval2);
        long gapV = evaluateGAP(interval1, interval2);
        if (evaluateComplexAlgo(lsV, rsV, gapV)) {
          out.add(new AbstractionCoupleDot(interval1, interval2));
        }
      }
    }

    // The output field is replaced, not merged, so results from an earlier call are dropped.
    setTsOut(out);

    return out;
  }

  /**
   * Decides whether a pair becomes a couple using only the three offsets; the ls, rs and gap
   * fields are filled only after getRelOperatorPars.
   */
  protected abstract boolean evaluateComplexAlgo(long lsV, long rsV, long gapV);

  private long evaluateLS(AbstractionDot interval1, AbstractionDot interval2) {
    // Positive when the second interval starts later than the first.
    return interval2.getStart() - interval1.getStart();
  }

  private long evaluateRS(AbstractionDot interval1, AbstractionDot interval2) {
    // Positive when the second interval ends later than the first.
    return interval2.getEnd() - interval1.getEnd();
  }

  private long evaluateGAP(AbstractionDot interval1, AbstractionDot interval2) {
    // Negative when the two intervals overlap, zero when the second starts exactly where the first
    // ends.
    return interval2.getStart() - interval1.getEnd();
  }

}
