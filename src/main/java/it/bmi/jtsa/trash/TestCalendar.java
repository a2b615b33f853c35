/*
 * Builds a Date from fixed fields with the deprecated constructor and loads it into a
 * default-locale Calendar.
 */
package it.bmi.jtsa.trash;

import java.util.Calendar;
import java.util.Date;

public class TestCalendar {
	
	public static void main (String args[]){
		Calendar cal = Calendar.getInstance();
		Date d = new Date(99,1,1,0,0,90);
		cal.setTime(d);
		
	}

}
