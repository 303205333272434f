package com.fendaren.utility;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class osMath
{
	static final double MILLIS_PER_DAY = 24.0 * 60.0 * 60.0 * 1000.0;

	// (a - b) in days of the local clock, so that a day when the clocks change is one day too; 15:00
	// against that day's midnight gives 0.625
	public static double GetDaysBetweenDates(GregorianCalendar a, GregorianCalendar b)
	{
		return (a.getTimeInMillis() + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET) - b.getTimeInMillis() - b.get(Calendar.ZONE_OFFSET) - b.get(Calendar.DST_OFFSET)) / MILLIS_PER_DAY;
	}

	// Maps value linearly from srcMin..srcMax onto dstMin..dstMax
	public static double ConvertDomain(double srcMin, double srcMax, double dstMin, double dstMax, double value)
	{
		return dstMin + (value - srcMin) * (dstMax - dstMin) / (srcMax - srcMin);
	}

	// Time of day in decimal hours; 09:30 gives 9.5
	public static double ToDecimalTimeFromDateTime(GregorianCalendar date)
	{
		return date.get(Calendar.HOUR_OF_DAY) + date.get(Calendar.MINUTE) / 60.0 + date.get(Calendar.SECOND) / 3600.0;
	}
}
