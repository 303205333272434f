/*
 * Checks date helpers from the utility package, and the round trip of the events file through
 * MainActivity's SaveEvents and LoadEvents. The date checks use fixed dates, so their results do
 * not depend on today. The round trip starts from an empty file and compares every field of the
 * reloaded events.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;

import com.fendaren.utility.osMath;
import com.fendaren.utility.osString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	// The views put an event on a day when its start lies in [midnight, next midnight)
	@Test
	public void daysBetweenDatesIsSignedAndFractional()
	{
		GregorianCalendar midnight = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 0, 0, 0);
		// The result is the first argument minus the second, in days: 15 hours after midnight is
		// 15/24 = 0.625.
		assertEquals(0.625, osMath.GetDaysBetweenDates(new GregorianCalendar(2026, Calendar.DECEMBER, 16, 15, 0, 0), midnight), 1e-9);
		// 15:00 the day before is 9 hours earlier, so the result is -9/24 = -0.375.
		assertEquals(-0.375, osMath.GetDaysBetweenDates(new GregorianCalendar(2026, Calendar.DECEMBER, 15, 15, 0, 0), midnight), 1e-9);
		// December has 31 days, so one calendar month later gives 31.0.
		assertEquals(31.0, osMath.GetDaysBetweenDates(new GregorianCalendar(2027, Calendar.JANUARY, 16, 0, 0, 0), midnight), 1e-9);
	}

	// Weeks start on Monday: the week and month views shift by this index
	@Test
	public void weekIndexCountsFromMonday()
	{
		// Calendar's day constants are mapped so that Monday is 0 and Sunday, Calendar's first
		// day, is 6.
		assertEquals(0, osString.GetConvertedDayOfWeekIndex(Calendar.MONDAY));
		assertEquals(5, osString.GetConvertedDayOfWeekIndex(Calendar.SATURDAY));
		assertEquals(6, osString.GetConvertedDayOfWeekIndex(Calendar.SUNDAY));
		assertEquals("Sunday", osString.GetConvertedDayName(Calendar.SUNDAY));
		assertEquals("Mon", osString.GetShortDayName(0));
	}

	// Saving and loading the events file keeps every field, the message's own text included, even
	// the file's separators or no text at all
	@Test
	public void eventsFileRoundTrip()
	{
		Phone.writeEvents("");
		MainActivity activity = MainActivityTest.start();
		EventClass event = new EventClass(Phone.day(2, 9, 5), Phone.day(2, 10, 30), EventClass.EventType.Private, EventClass.StatusType.Finished, true, "Caf\u00e9 at 5, <b> & more");
		activity.events.add(event);
		// Holds the file's own separators and a lone '>', none of which may split or end the
		// record.
		activity.events.add(new EventClass(Phone.day(3, 9, 0), Phone.day(3, 10, 0), EventClass.EventType.Sport, EventClass.StatusType.Active, false, "a<<b>>c>"));
		// An empty message must still load as its own record.
		activity.events.add(new EventClass(Phone.day(4, 9, 0), Phone.day(4, 10, 0), EventClass.EventType.Sport, EventClass.StatusType.Active, false, ""));
		activity.SaveEvents();
		activity.events.clear();
		activity.LoadEvents();

		EventClass loaded = activity.events.get(0);
		assertEquals(event.strDate.getTimeInMillis(), loaded.strDate.getTimeInMillis());
		assertEquals(event.endDate.getTimeInMillis(), loaded.endDate.getTimeInMillis());
		assertEquals(EventClass.EventType.Private, loaded.type);
		assertEquals(EventClass.StatusType.Finished, loaded.status);
		assertEquals(true, loaded.alarm);
		assertEquals("Caf\u00e9 at 5, <b> & more", loaded.message);
		// All three load back, in the order they were saved.
		assertEquals(3, activity.events.size());
		assertEquals("a<<b>>c>", activity.events.get(1).message);
		assertEquals("", activity.events.get(2).message);
	}
}
