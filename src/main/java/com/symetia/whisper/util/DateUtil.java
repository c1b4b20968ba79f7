/*
 * Date helpers built on SimpleDateFormat with the dd/MM/yyyy pattern. They provide a strict
 * validity check for such strings, and truncation of dates to midnight by formatting to that
 * pattern and parsing back, which drops the time of day. A fresh formatter is made on each call.
 */
package com.symetia.whisper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.drools.util.StringUtils;

public class DateUtil {

	/**
	 * This method is used for validating any date in format DD/MM/YYYY
	 * 
	 * @param inDate
	 * @return false or True
	 */

	public static boolean isValidDate(String inDate) {

		if (StringUtils.isEmpty(inDate))
			return false;

		SimpleDateFormat dateFormatFull = new SimpleDateFormat("dd/MM/yyyy");

		// Non-lenient parsing rejects out-of-range fields such as day 32 or month 13 instead of
		// rolling them over into the next month or year.
		dateFormatFull.setLenient(false);

		try {
			dateFormatFull.parse(inDate.trim());
		} catch (ParseException pe) {
			return false;
		}

		return true;
	}


	/**
	 * Midnight of today in the default time zone: a call at 14:30 returns 00:00 of the same day. A
	 * parse failure prints the trace and returns null.
	 */
	public static Date getDdmmyyyy() {

		Date now = new Date();
		Date ddMMyyyy = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		String dateString = sdf.format(now);
		try {
			ddMMyyyy = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return ddMMyyyy;
	}
	
	/**
	 * Same truncation for a given date; a date at 18:45 becomes 00:00 of its own day.
	 */
	public Date getDdmmyyyy(Date date) {

		Date ddMMyyyy = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		String dateString = sdf.format(date);
		try {
			ddMMyyyy = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return ddMMyyyy;
	}

	
	public Date addDaysToDate(Date input, int days) throws Exception
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		Calendar c1 = Calendar.getInstance();
		
		c1.setTime(input);
		
		// Adds calendar days across month and year ends, and a negative count goes back. The
		// result is then truncated to midnight, so adding 3 days to 18:00 gives 00:00 three days
		// later.
		c1.add(Calendar.DAY_OF_MONTH, days);
		
		return sdf.parse(sdf.format(c1.getTime()));
	}
	
	public Date getEndOfDay(Date date)
	{
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		
		// Moves the time to 23:59:59 of the same day in the default time zone.
		c1.set(Calendar.HOUR_OF_DAY, 23);
		c1.set(Calendar.MINUTE, 59);
		c1.set(Calendar.SECOND, 59);
		
		return c1.getTime();
	}
}
