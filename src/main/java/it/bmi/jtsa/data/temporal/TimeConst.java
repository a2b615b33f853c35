/*
 * Converts between milliseconds and coarser time granularities. Each TO_ constant is the number of
 * milliseconds in one unit, and each name constant is the matching granularity string. Conversions
 * divide or multiply by these factors.
 */
package it.bmi.jtsa.data.temporal;

import it.bmi.jtsa.data.temporal.implementation.InvalidParameterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TimeConst
{
    public static final int TO_MILLI = 1;
    public static final int TO_SEC = 1000;
    public static final int TO_MIN = 60 * 1000;
    public static final int TO_HOUR = 60 * 60 * 1000;
    /**
     * 86,400,000 fits in an int, so the product does not overflow.
     */
    public static final int TO_DAY = 24 * 60 * 60 * 1000;

    public static final String DAYS = "DAYS";
    public static final String HOURS = "HOURS";
    public static final String MINUTES = "MINUTES";
    public static final String SECONDS = "SECONDS";
    public static final String MILLISECONDS = "MILLISECONDS";

    public static String fromConvToGranularity( int conv )
    {
        // Only the five exact factors map to a name; e.g. 1000 gives SECONDS, while any other
        // number throws IllegalStateException.
        switch (conv) {

            case TO_MILLI:
                return MILLISECONDS;

            case TO_SEC:
                return SECONDS;

            case TO_MIN:
                return MINUTES;

            case TO_HOUR:
                return HOURS;

            case TO_DAY:
                return DAYS;

            default:
                throw new IllegalStateException();
        }
    }


    public static long toGranularity( long val, long conv )
    {
        // granularity: conversion from milliseconds
        return val / conv;
    }

    public static long toGranularity(long val, String granularity) {
        // An unrecognised granularity uses factor 1, so val comes back unchanged.
        return val / getConv(granularity);
    }

    public static long fromGranularity( long val, String granularity )
    {
        // granularity: conversion from milliseconds
        return val * getConv(granularity);
    }


    static int getTime( int conv )
    {
        Random rnd = new Random();
        // nextInt() can be negative, so the result lies between -(conv*20 - 1) and conv*20 - 1;
        // for TO_DAY, conv*20 is 1,728,000,000, which still fits in an int.
        return rnd.nextInt() % ( conv * 20 );
    }



    public static int getConv(String granularity) {
        switch (granularity) {
            case MILLISECONDS:
                return TO_MILLI;
            case SECONDS:
                return TO_SEC;
            case MINUTES:
                return TO_MIN;
            case HOURS:
                return TO_HOUR;
            case DAYS:
                return TO_DAY;
        }
        // Names outside the five constants fall back to milliseconds instead of failing;
        // checkGranularity is the strict check.
        return TO_MILLI;
    }


    public static String[] getGranularityList() {
        List<String> list = new ArrayList<>();
        String[] a = new String[1];
        list.add(MILLISECONDS);
        list.add(SECONDS);
        list.add(MINUTES);
        list.add(HOURS);
        list.add(DAYS);
        // The one-slot array is too small for five names, so toArray allocates a new array,
        // ordered from finest to coarsest.
        return list.toArray(a);
    }


    public static void checkGranularity(String granularity) throws InvalidParameterException {

        StringBuilder msg = new StringBuilder();

        // Matching is exact and case-sensitive, so "hours" is rejected.
        if (!granularity.equals(MILLISECONDS)
                && !granularity.equals(SECONDS)
                && !granularity.equals(MINUTES)
                && !granularity.equals(HOURS)
                && !granularity.equals(DAYS)) {
            msg.append("granularity ").append(granularity).append(" is not valid.\nPossible values are:").append("\n");
            for (String s : TimeConst.getGranularityList()) {
                msg.append(s).append("\n");
            }
            throw new InvalidParameterException(msg.toString());
        }
    }

    /**
     * Builds the same invalid-granularity text that checkGranularity throws, with the given value
     * and the five accepted names.
     */
    private static String getMessage(String renderer) {

        StringBuilder msg = new StringBuilder();

        String[] types = TimeConst.getGranularityList();

        msg.append("granularity ").append(renderer).append(" is not valid.\nPossible values are:").append("\n");
        for (String s : types) {
            msg.append(s).append("\n");
        }

        return msg.toString();
    }
}
