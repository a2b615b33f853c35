/*
 * Draws abstraction series, whose items are labelled intervals, as JFreeChart time-series charts
 * inside a tabbed Swing window. renderComplex sorts the two input series and the output series,
 * opens a FrameOutput and passes each tab to one of the rendering methods. Each of these turns a
 * series into one chart series per distinct label, using selectIndipendentLabels and
 * listAbstractionTimeSeries. Points of value 1.0 are placed every conv milliseconds across each
 * interval, so only marker positions carry meaning. The input views stack the input plots, and the
 * output plot when asked, under one shared date axis.
 */
package it.bmi.jtsa.engine.renderer.complex.implementation;

import it.bmi.jtsa.data.temporal.IFSeries;
import it.bmi.jtsa.data.temporal.TimeConst;
import it.bmi.jtsa.data.temporal.implementation.AbstractionDot;
import it.bmi.jtsa.data.temporal.implementation.TimeSeriesException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;
import it.bmi.jtsa.engine.renderer.basic.implementation.FrameOutput;
import it.bmi.jtsa.utility.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * Uses the inherited conv as the sampling step, in the millisecond units of the dots' start and
 * end times, on every rendering path.
 */
public class RendererGraphWComplex extends AbstractRendererComplex {

    /**
     * Holds the last frame built by generateFrame; each renderComplex call replaces it.
     */
    private FrameOutput FO;
    private IFSeries in;
    private IFSeries out;
    /**
     * Set by renderComplex, then read directly by the three-series renderOnWindowComplex overload.
     */
    private IFSeries in1;
    private IFSeries in2;
    private String granularity;
    /**
     * Width and height in pixels of the square marker drawn for each point.
     */
    private int dimensioneItemX= 5;
    private int dimensioneItemY= 5;
    private Calendar calDefault;
    /**
     * Scratch calendar that listAbstractionTimeSeries reuses to turn each point's millisecond time
     * into a Date.
     */
    private Calendar calRelative;
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss:mmmm";
    private String label;
    public RendererGraphWComplex(String name,int conv) {
        super();
        this.conv=conv;
        // Granularity name derived from conv; here it only appears in toString.
        granularity=TimeConst.fromConvToGranularity(conv);
        calDefault=Calendar.getInstance();
        calDefault.setTime(new Date(0));
        this.label=name;
    }

    public RendererGraphWComplex(String name,int conv, boolean printInput) {
        super();
        this.conv=conv;
        granularity=TimeConst.fromConvToGranularity(conv);
        calDefault=Calendar.getInstance();
        calDefault.setTime(new Date(0));
        this.label=name;
        // renderComplex replaces this initial value with its own flag on each call.
        this.printInSeries=printInput;
    }

    /**
     *
     * @param it1
     * @return the list of all the labels that are different in the abstract
     * timeseries
     */
    private List<String> selectIndipendentLabels(Iterator it1) {

        // The raw iterator is read as AbstractionDot, so any other element type fails with
        // ClassCastException at next(); callers check the first item's type before calling.
        Iterator<AbstractionDot> it=it1;
        List<String> labels = new ArrayList<String>();

        // Returns the distinct labels in first-seen order: dots labelled A, B, A, C give [A, B,
        // C], and an empty iterator gives an empty list.
        if ((it.hasNext())) {
            AbstractionDot ad = it.next();
            labels.add(ad.getLabel());
        }
        while (it.hasNext()) {
            AbstractionDot dt = it.next();
            boolean found = false;
            for (int i = 0; i < labels.size() && !found; i++) {
                // A label already collected is skipped, so each label later yields exactly one
                // chart series.
                if (labels.contains(dt.getLabel())) {
                    found = true;
                }
            }
            if (found == false) {
                labels.add(dt.getLabel());
            }
        }
        return labels;
    }

    /**
     * This method list all the abstract timeseries presents and returns a
     * XYDataset, if not present returns an empty XYdataset
     *
     * @param series
     * @param conv
     * @param label
     * @param labels
     * @return XYDataset generated
     */
    private XYDataset listAbstractionTimeSeries(IFSeries series, int conv, String label, List<String> labels
    ) throws TimeSeriesException {
        // An empty collection comes back when the series has no items, and callers can detect this
        // through getSeriesCount.
        TimeSeriesCollection dataSet = new TimeSeriesCollection();
        if (series.getIterator().hasNext()) {
            long startTime = ((AbstractionDot) series.getIterator().next()).getStart();
            calRelative = new GregorianCalendar();
            calRelative.setTime(new Date(startTime));

            // Builds one TimeSeries per label in labels order, so series index j matches
            // labels.get(j) and the callers' per-index paint and shape settings. The whole series
            // is scanned again for every label.
            for (int j=0; j< labels.size(); j++) {
                TimeSeries pop = new TimeSeries(labels.get(j),Millisecond.class);
                Iterator<AbstractionDot> it1 = series.getIterator();

                while(it1.hasNext()) {
                    AbstractionDot ad = it1.next();

                    if (ad.getLabel().equals(labels.get(j))) {
                        calRelative = new GregorianCalendar();
                        calRelative.setTime(new Date(ad.getStart()));

                        // Samples an interval at start, start+conv, and so on, up to the last step
                        // not past end. Start 0, end 2500 and conv 1000 give w 0..2, so points
                        // fall at 0, 1000 and 2000. conv must be non-zero, or the long division
                        // throws ArithmeticException. An end before start adds no point.
                        if (ad.getStart()!=ad.getEnd()) {
                            for (long w=0; w<=((ad.getEnd()-ad.getStart())/conv);w++) {
                                calRelative.setTime(new Date(ad.getStart()+ (w*conv)));
                                // addOrUpdate lets overlapping intervals with the same label share
                                // a timestamp without failing; the value stays 1.0.
                                pop.addOrUpdate(new Millisecond(calRelative.getTime()), 1.0);
                            }
                        } else {
                            // A zero-length interval still appears as a single point at its start.
                            pop.addOrUpdate(new Millisecond(calRelative.getTime()), 1.0);
                        }
                    }
                }

                dataSet.addSeries(pop);
            }
            return dataSet;
        } else {
            return dataSet;
        }
    }

    /**
     * Shows the window at once. DISPOSE_ON_CLOSE releases only this frame when it is closed and
     * does not end the application.
     */
    private FrameOutput generateFrame(String nameWindow, String note) throws TimeseriesDotTypeException {
        FO = new FrameOutput();
        FO.setTitle(nameWindow);
        FO.setVisible(true);
        FO.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        FO.repaint();
        return FO;
    }

    /**
     * Draws one series as a single chart in the tab. An empty series, or one whose first item is
     * not an AbstractionDot, adds nothing.
     */
    private void renderOnWindow(FrameOutput f, JComponent tab, IFSeries series, String TitleNameGraph, String label) throws TimeseriesDotTypeException, TimeSeriesException {
        Iterator it1 = series.getIterator();
        if (it1.hasNext()) {
            Object next = it1.next();
            if (next instanceof AbstractionDot) {
                List<String> labels = selectIndipendentLabels(series.getIterator());
                XYDataset dataset = listAbstractionTimeSeries(series, conv, label, labels);
                if (dataset.getSeriesCount() > 0) {

                    JFreeChart chart = ChartFactory.createTimeSeriesChart(
                            label, "Time", "Values", dataset, true, true, false
                            );

                    ChartPanel cp = new ChartPanel(chart);
                    cp.setMouseZoomable(true);
                    XYPlot plot = this.setGraphParameters(chart, false);
                    // Every value is 1.0, so the range axis is hidden and only the markers' time
                    // positions show where each label holds.
                    ValueAxis range = plot.getRangeAxis();
                    range.setVisible(false);
                    XYItemRenderer renderer2 = plot.getRenderer();
                    // Only the first label's series is forced green; the others keep the
                    // renderer's default colours.
                    renderer2.setSeriesPaint(0, Color.GREEN);

                    Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);
                    Shape s = new Rectangle(dim);
                    // Each label series gets the same small square, because lines are off and
                    // markers are all that is drawn.
                    for (int l = 0; l < labels.size(); l++) {
                        renderer2.setSeriesShape(l, s);
                    }
                    tab.add(cp);
                }
                else
                    throw new TypeNotPresentException("Type not found", null);
            }
        }
    }

    /**
     * Lines are drawn only when visibilityLine is true; every caller here passes false, so
     * intervals appear as rows of markers. The renderer settings apply only to an
     * XYLineAndShapeRenderer, which is what ChartFactory.createTimeSeriesChart installs by
     * default.
     */
    private XYPlot setGraphParameters(JFreeChart chart, boolean visibilityLine) {
        chart.setBackgroundPaint(Color.white);
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.white);
        plot.setDomainGridlinePaint(Color.GRAY);
        plot.setRangeGridlinePaint(Color.GRAY);
        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);
        XYItemRenderer r = plot.getRenderer();
        if (r instanceof XYLineAndShapeRenderer) {
            XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;
            renderer.setBaseShapesFilled(true);
            renderer.setBaseLinesVisible(visibilityLine);
            renderer.setBaseShapesVisible(true);
        }
        return plot;
    }

        @Override
    public void renderComplex(String Title, String note, IFSeries iftsin1, IFSeries iftsin2, IFSeries iftsout, boolean both) throws TimeSeriesException {
        // The flag passed here overrides the one given to the constructor.
        printInSeries=both;
        FrameOutput f = generateFrame(Title, note);
        // These fields must be assigned before the three-series renderOnWindowComplex runs,
        // because that overload reads in1 and in2 from them.
        in1 = iftsin1;
        in2 = iftsin2;
        out = iftsout;
        in1.sortTimeseries();
        in2.sortTimeseries();
        out.sortTimeseries();

        // With both set, three tabs are built: all three series stacked, the two inputs stacked,
        // and the output alone. Otherwise only the output tab is built.
        if (both) {
            //Rendering of the Input and Output series
            JComponent b = f.addTab("both");
            renderOnWindowComplex(f, b, in1, in2, out, "BOTH", "Input", "Output");
            JComponent i = f.addTab("input");
            renderOnWindowComplex(f, i, in1, in2, "INPUT", "Input");
            JComponent o = f.addTab("output");
            renderOnWindow(f, o, out, "OUTPUT", "Output");
        } else {
            //Rendering of the Output series
            JComponent o = f.addTab("output");
            renderOnWindow(f, o, out, "OUTPUT", "Output");
        }
        // pack sizes the frame to the chart panels that were added to the tabs.
        f.pack();
        f.repaint();
    }



    /**
     * Stacks the in1 plot (first series red) above the in2 plot (first series blue) on one shared
     * date axis, titled TitleNameGraph. An empty in1 adds nothing. A first item of in1 that is not
     * an AbstractionDot throws TypeNotPresentException.
     */
    private void renderOnWindowComplex(FrameOutput f, JComponent tab, IFSeries in1, IFSeries in2, String TitleNameGraph, String label)
            throws TimeseriesDotTypeException, TimeSeriesException {
        XYPlot xp1 = null;
        XYPlot xp2 = null;
        TimeSeriesCollection dataset1;

        Iterator it1 = in1.getIterator();
        if (it1.hasNext()) {
            Object next = it1.next();
            if (next instanceof AbstractionDot) {
                List<String> labels1 = selectIndipendentLabels(in1.getIterator());
                dataset1 = (TimeSeriesCollection) listAbstractionTimeSeries(in1, conv, label, labels1);
                // These charts and panels only build and style the plots. The plots are then moved
                // into the combined plot, and that combined chart is what the tab shows.
                final JFreeChart chart = ChartFactory.createTimeSeriesChart(
                        label, "Time", "Values", dataset1, true, true, false
                );
                final ChartPanel cp = new ChartPanel(chart);
                cp.setMouseZoomable(true);
                XYPlot plot = this.setGraphParameters(chart, false);
                xp1 = plot;
                ValueAxis range = plot.getRangeAxis();
                range.setVisible(false);
                XYItemRenderer renderer1 = plot.getRenderer();
                renderer1.setSeriesPaint(0, Color.RED);
                Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);
                Shape s = new Rectangle(dim);
                for (int l = 0; l < labels1.size(); l++) {
                    renderer1.setSeriesShape(l, s);
                }

                // An empty in2 yields a plot with no series, which is still stacked below the in1
                // plot.
                List<String> labels2 = selectIndipendentLabels(in2.getIterator());
                TimeSeriesCollection dataset2 = (TimeSeriesCollection) listAbstractionTimeSeries(in2, conv, label, labels2);
                final JFreeChart chart2 = ChartFactory.createTimeSeriesChart(
                        label, "Time", "Values", dataset2, true, true, false
                );
                cp.setMouseZoomable(true);
                XYPlot plot2 = this.setGraphParameters(chart2, false);
                xp2 = plot2;
                ValueAxis range1 = plot2.getRangeAxis();
                range1.setVisible(false);
                XYItemRenderer renderer2 = plot2.getRenderer();
                renderer2.setSeriesPaint(0, Color.BLUE);

                Dimension dim2 = new Dimension(dimensioneItemX, dimensioneItemY);
                Shape s2 = new Rectangle(dim2);
                for (int l = 0; l < labels2.size(); l++) {
                    renderer2.setSeriesShape(l, s2);
                }

                if (xp1 != null && xp2 != null) {
                    // Equal weights of 1 give each subplot the same height, and a gap of 0 joins
                    // the subplots so their time positions line up.
                    CombinedDomainXYPlot combo = new CombinedDomainXYPlot();
                    // A new DateAxis with an empty label becomes the single time scale shared by
                    // all subplots.
                    ValueAxis domainAxis = new DateAxis("");
                    combo.setDomainAxis(domainAxis);
                    combo.add(xp1, 1);
                    combo.add(xp2, 1);
                    combo.setGap(0);

                    JFreeChart jfc = new JFreeChart(combo);
                    jfc.setBackgroundPaint(Color.white);
                    jfc.setTitle(TitleNameGraph);
                    ChartPanel cp3 = new ChartPanel(jfc);
                    cp3.setZoomAroundAnchor(true);
                    jfc.setBackgroundPaint(Color.white);
                    tab.add(cp3);
                }
            }
            else
                throw new TypeNotPresentException("Type not found", null);

        }
    }


    /**
     * Uses the layout of the two-series overload and adds the output plot, first series green, at
     * the bottom. The combined title joins the two labels, giving for example "Input & Output". If
     * the in1 field is empty, no chart is added even when outS has items.
     */
    private void renderOnWindowComplex(FrameOutput f, JComponent tab, IFSeries inS1, IFSeries inS2, IFSeries outS, String TitleNameGraph, String label1, String label2)
            throws TimeseriesDotTypeException, TimeSeriesException {
        XYPlot xp1 = null;
        XYPlot xp2 = null;
        XYPlot xp3 = null;
        TimeSeriesCollection dataset1;

        Iterator it1 = in1.getIterator();
        if (it1.hasNext()) {
            Object next = it1.next();
            if (next instanceof AbstractionDot) {
                List<String> labels1 = selectIndipendentLabels(in1.getIterator());
                dataset1 = (TimeSeriesCollection) listAbstractionTimeSeries(in1, conv, label1, labels1);
                final JFreeChart chart = ChartFactory.createTimeSeriesChart(
                        label1, "Time", "Values", dataset1, true, true, false
                );
                final ChartPanel cp = new ChartPanel(chart);
                cp.setMouseZoomable(true);
                XYPlot plot = this.setGraphParameters(chart, false);
                xp1 = plot;
                ValueAxis range = plot.getRangeAxis();
                range.setVisible(false);
                XYItemRenderer renderer1 = plot.getRenderer();
                renderer1.setSeriesPaint(0, Color.RED);
                Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);
                Shape s = new Rectangle(dim);
                for (int l = 0; l < labels1.size(); l++) {
                    renderer1.setSeriesShape(l, s);
                }

                List<String> labels2 = selectIndipendentLabels(in2.getIterator());
                TimeSeriesCollection dataset2 = (TimeSeriesCollection) listAbstractionTimeSeries(in2, conv, label1, labels2);
                final JFreeChart chart2 = ChartFactory.createTimeSeriesChart(
                        label1, "Time", "Values", dataset2, true, true, false
                );
                cp.setMouseZoomable(true);
                XYPlot plot2 = this.setGraphParameters(chart2, false);
                xp2 = plot2;
                ValueAxis range1 = plot2.getRangeAxis();
                range1.setVisible(false);
                XYItemRenderer renderer2 = plot2.getRenderer();
                renderer2.setSeriesPaint(0, Color.BLUE);

                Dimension dim2 = new Dimension(dimensioneItemX, dimensioneItemY);
                Shape s2 = new Rectangle(dim2);
                for (int l = 0; l < labels2.size(); l++) {
                    renderer2.setSeriesShape(l, s2);
                }
            }
            else
                throw new TypeNotPresentException("Type not found", null);
        }

        Iterator its = outS.getIterator();
        if (its.hasNext()) {
            Object next = its.next();
            // The output's first item is checked on its own, so an output that is not an
            // abstraction series throws even when the inputs are empty.
            if (!(next instanceof AbstractionDot)) {
                throw new TypeNotPresentException("Type not found", null);
            }
            List<String> labels3 = selectIndipendentLabels(outS.getIterator());
            XYDataset dataset3 = listAbstractionTimeSeries(outS, conv, label2, labels3);
            final JFreeChart chart3 = ChartFactory.createTimeSeriesChart(
                    label2, "Time", "Values", dataset3, true, true, false
            );

            final ChartPanel cp3 = new ChartPanel(chart3);
            cp3.setMouseZoomable(true);
            XYPlot plot3 = this.setGraphParameters(chart3, false);
            ValueAxis range3 = plot3.getRangeAxis();
            range3.setVisible(false);
            XYItemRenderer renderer3 = plot3.getRenderer();
            renderer3.setSeriesPaint(0, Color.GREEN);

            Dimension dim = new Dimension(dimensioneItemX, dimensioneItemY);
            Shape s = new Rectangle(dim);
            for (int l = 0; l < labels3.size(); l++) {
                renderer3.setSeriesShape(l, s);
            }

            xp3 = plot3;
        }


        if (xp1 != null && xp2 != null) {
            CombinedDomainXYPlot combo = new CombinedDomainXYPlot();
            ValueAxis domainAxis = new DateAxis("");
            combo.setDomainAxis(domainAxis);
            combo.add(xp1, 1);
            combo.add(xp2, 1);
            // The output plot is optional: an empty outS leaves only the two input plots.
            if (xp3 != null) combo.add(xp3, 1);
            combo.setGap(0);

            JFreeChart jfc = new JFreeChart(combo);
            jfc.setBackgroundPaint(Color.white);
            jfc.setTitle(label1 + " & " + label2);
            ChartPanel cp = new ChartPanel(jfc);
            cp.setZoomAroundAnchor(true);
            jfc.setBackgroundPaint(Color.white);
            tab.add(cp);
        }
    }


    /**
     * Returns the step as a granularity string for XML through Utils, not as the raw number.
     */
    public String getConv() {
        return Utils.fromConvToGranularityforXML(conv);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Reports the flag as "true" or "false", following the last renderComplex call if there was
     * one.
     */
    public String getPrintInputBoolean() {
        return String.valueOf(printInSeries);
    }

    @Override
    public String toString() {
        return "RendererGraphWComplex{" + "granularity=" + granularity +
                ", printInput=" + printInSeries +
                ", label=" + label + '}';
    }





}
