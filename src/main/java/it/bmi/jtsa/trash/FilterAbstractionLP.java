/*
 * Preprocessing step that copies into the output series only those input points whose value is
 * strictly below the first configured threshold, keeping each point's value and time. The
 * thresholds are read from the properties nTh and th1 through thN, but only th1 decides which
 * points pass. Its validate method checks nothing.
 */
package it.bmi.jtsa.trash;

import it.bmi.jtsa.algos.TA.basic.implementation.VerticalAbstraction;
import it.bmi.jtsa.algos.preprocessing.AbstractPreProcessing;
import it.bmi.jtsa.data.temporal.IFTimeSeries;
import it.bmi.jtsa.data.temporal.implementation.InvalidAbstractionException;
import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDot;
import it.bmi.jtsa.data.temporal.implementation.TimeseriesDotTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FilterAbstractionLP extends AbstractPreProcessing {

    public FilterAbstractionLP() throws FileNotFoundException, IOException, InvalidParameterException {
    }

    @Override
    public IFTimeSeries extract() throws InvalidAbstractionException {
 		/* estrae i th in una matrice di double */
        int nth = Integer.parseInt(this.getPar().getProps().getProperty("nTh"));
        // A missing nTh makes Integer.parseInt throw NumberFormatException, and with nTh=0 the
        // array is empty, so ths[0] throws on the first point.
        double[] ths = this.getThs(nth);

        IFTimeSeries ats = this.getTsOut();
        TimeseriesDot td;

        Iterator it1 = this.getTsIn().iterator();

        while (it1.hasNext()) {
            /* estraggo la singola sequenza td */
            try {
                // The comparison is strict: with th1=80, a value of 79.5 is kept and 80 is
                // dropped.
                td = (TimeseriesDot) it1.next();
                /* solo la prima soglia viene usata */
                if (td.getDouble() < ths[0]) {
                    /* scrivo l'abstraction (l'equivalent output) */
                    ats.add(new TimeseriesDot(td.getDouble(), td.getTime()));
                }
            } catch (TimeseriesDotTypeException ex) {
                // A point whose value cannot be read as a double is logged and skipped, and the
                // loop goes on to the next point.
                Logger.getLogger(VerticalAbstraction.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Points were added in place to the object from getTsOut, so that same object is returned.
        return ats;
    }

    /* ritorna una matrice di soglie */
    private double[] getThs(int nth) {
        String name = "th";
        double[] th = new double[nth];
        for (int i = 0; i < nth; i++) {
            // For nTh=3 this reads th1, th2 and th3; a missing key passes null, and
            // Double.parseDouble throws NullPointerException.
            th[i] = Double.parseDouble(this.getPar().getProps().getProperty(name + (i + 1)));
        }
        return th;
    }

    @Override
    public void validate() throws InvalidParameterException {
    }
}
