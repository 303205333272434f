package com.fendaren.utility;

import java.util.GregorianCalendar;

/**
 * English names of months and days. Callers pass them on to osLanguage.GetWord, so each name is
 * also a word of the language tables.
 */
public class osString
{
	static final String[] MonthNames = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	static final String[] ShortMonthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	// Weeks start on Monday, so index 0 is Monday and 6 is Sunday.
	static final String[] DayNames = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
	static final String[] ShortDayNames = { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };

	// month is Calendar.MONTH, 0-based
	public static String GetMonthName(int month)
	{
		return MonthNames[month];
	}

	public static String GetShortMonthName(int month)
	{
		return ShortMonthNames[month];
	}

	// Days after the week's first day (Monday) for a Calendar.DAY_OF_WEEK value (Sunday 1 .. Saturday 7)
	public static int GetConvertedDayOfWeekIndex(int dayOfWeek)
	{
		return (dayOfWeek + 5) % 7;
	}

	public static String GetConvertedDayName(int dayOfWeek)
	{
		return DayNames[GetConvertedDayOfWeekIndex(dayOfWeek)];
	}

	public static String GetConvertedShortDayName(int dayOfWeek)
	{
		return ShortDayNames[GetConvertedDayOfWeekIndex(dayOfWeek)];
	}

	// x is the column of a week, 0 for Monday
	public static String GetShortDayName(int x)
	{
		return ShortDayNames[x];
	}

	// target takes the date and time of source
	public static void SetDate(GregorianCalendar target, GregorianCalendar source)
	{
		target.setTimeInMillis(source.getTimeInMillis());
	}
}
