/*
 * Exercises the long-press menus of the agenda and week views. An event's menu copies, changes or
 * deletes one event, while a day title's or an empty cell's menu pastes a copied event or copies,
 * pastes and clears a whole day. Each test writes the event file, starts MainActivity,
 * long-presses a view found by its tag and picks menu items by index. It then checks the in-memory
 * event list, the file read back and the drawn agenda. Delete and Clear open a confirmation dialog
 * after the menu, so choose is called twice for them.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class EventMenuTest
{
	/**
	 * Finds the view carrying tag inside the activities list and long-presses it, which opens that
	 * view's menu dialog.
	 */
	static void longClick(Activity activity, String tag)
	{
		Phone.find(activity.findViewById(R.id.llActivities), tag).performLongClick();
	}

	static void choose(int item)
	{
		// Menu items are picked by position, so reordering a menu changes what these tests choose.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	// The tag of a day's title or cell, days from today
	static String day(String view, int days)
	{
		GregorianCalendar date = Phone.day(days, 0, 0);
		// The month goes into the tag as Calendar.MONTH gives it, 0-based, so a title for a day in
		// March carries 2 in its month field.
		return String.format("%s|%d|%d|%d", view, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
	}

	// Run 09:00-10:00 and Read 11:00-12:00 tomorrow
	static MainActivity startWithRunAndRead()
	{
		// Run is written first and gets event tag 0, and Read gets tag 1, as the editor's message
		// in the test below confirms.
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run") + Phone.event(Phone.day(1, 11, 0), Phone.day(1, 12, 0), 0, 0, 0, "Read"));
		return MainActivityTest.start();
	}

	// Options, Change opens the editor with the event's values; Apply replaces it
	@Test
	public void changeReplacesTheEvent()
	{
		MainActivity main = startWithRunAndRead();
		longClick(main, "Agenda|Event|1");
		// Item 1 of the event menu is Change; it starts InputActivity with the chosen event's
		// values.
		choose(1);
		Intent change = shadowOf(main).getNextStartedActivity();
		InputActivity input = Robolectric.buildActivity(InputActivity.class, Phone.parcel(change)).setup().get();
		assertEquals("Read", ((TextView) input.findViewById(R.id.txtMessage)).getText().toString());
		// The editor carries the event's own end, 12:00 tomorrow, not the new-event default of one
		// hour after the start.
		assertEquals(Phone.day(1, 12, 0).getTimeInMillis(), input.inputs.endDate.getTimeInMillis());
		((TextView) input.findViewById(R.id.txtMessage)).setText("Read more");
		input.findViewById(R.id.btnStatus).performClick();
		// Status menu item 2; the saved event below holds status 2.
		choose(2);
		input.findViewById(R.id.btnApply).performClick();
		// Returns the editor's result to MainActivity, which replaces the event in place.
		Phone.handBack(main, change, input);

		// Run is untouched and Read keeps its times, now with status 2 and the new message.
		assertEquals(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run") + Phone.event(Phone.day(1, 11, 0), Phone.day(1, 12, 0), 0, 2, 0, "Read more"), Phone.readEvents());
		assertTrue(MainActivityTest.agenda(main).contains("11:00 - 12:00 Read more"));
	}

	// Options, Delete, Yes removes the event; Cancel keeps it
	@Test
	public void deleteRemovesTheEventAfterYes()
	{
		MainActivity main = startWithRunAndRead();
		longClick(main, "Agenda|Event|0");
		choose(2);
		// Item 1 of the confirmation refuses, so both events stay.
		choose(1);
		assertEquals(2, main.events.size());
		longClick(main, "Agenda|Event|0");
		choose(2);
		assertEquals("Do you want to delete selected event ?\n09:00 - 10 00 : Run", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Item 0 confirms; the event goes from memory, the file and the drawn agenda.
		choose(0);

		assertEquals(Phone.event(Phone.day(1, 11, 0), Phone.day(1, 12, 0), 0, 0, 0, "Read"), Phone.readEvents());
		assertTrue(!MainActivityTest.agenda(main).contains("Run"));
	}

	// Copy an event, Paste on a day title and on an empty cell: Active copies at the same times
	@Test
	public void copiedEventIsPastedOnOtherDays()
	{
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 2, 0, "Run"));
		MainActivity main = MainActivityTest.start();
		longClick(main, "Agenda|Event|0");
		choose(0);
		longClick(main, day("Agenda|Title", 3));
		// Paste on day 3's title puts a copy there at the same 09:00 - 10:00.
		choose(2);
		main.findViewById(R.id.btnWeek).performClick();
		// The week that holds the day after tomorrow
		main.date = Phone.day(2, 0, 0);
		main.UpdateForm();
		longClick(main, day("Week|Empty", 2));
		// On an empty cell's menu Paste is item 1, not 2 as on a title.
		choose(1);

		assertEquals(3, main.events.size());
		// main.events is in date order, not paste order: day 3 was pasted first, yet it comes
		// last.
		for (int i = 0; i < 3; i++)
		{
			EventClass event = main.events.get(i);
			// Times are compared in whole seconds, so any milliseconds on the copies do not count.
			assertEquals(Phone.day(i + 1, 9, 0).getTimeInMillis() / 1000, event.strDate.getTimeInMillis() / 1000);
			assertEquals(Phone.day(i + 1, 10, 0).getTimeInMillis() / 1000, event.endDate.getTimeInMillis() / 1000);
			// The original, written with status 2, reads back as Finished; both copies are Active
			// regardless of the copied status.
			assertEquals(i == 0 ? EventClass.StatusType.Finished : EventClass.StatusType.Active, event.status);
			assertEquals("Run", event.message);
		}
	}

	// A day's title menu copies all its events onto another day and clears a day after Yes
	@Test
	public void dayIsCopiedPastedAndCleared()
	{
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run") + Phone.event(Phone.day(2, 11, 0), Phone.day(2, 12, 0), 0, 0, 0, "Read"));
		MainActivity main = MainActivityTest.start();
		longClick(main, day("Agenda|Title", 1));
		// Title menu item 1 copies all of day 1's events; item 2 on day 2's title pastes them.
		choose(1);
		longClick(main, day("Agenda|Title", 2));
		choose(2);
		// Day 2 now lists the pasted Run before its own Read.
		assertTrue(MainActivityTest.agenda(main).contains("09:00 - 10:00 Run,    , 11:00 - 12:00 Read, "));
		assertEquals(3, main.events.size());

		longClick(main, day("Agenda|Title", 2));
		// Item 3 is Clear and item 0 confirms it; only day 1's Run is left in the file.
		choose(3);
		choose(0);
		assertEquals(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run"), Phone.readEvents());
	}

	// Pasting a day onto itself copies its events once
	@Test
	public void dayPastedOntoItselfDoublesOnce()
	{
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run"));
		MainActivity main = MainActivityTest.start();
		longClick(main, day("Agenda|Title", 1));
		choose(1);
		longClick(main, day("Agenda|Title", 1));
		choose(2);
		// One original and one copy: pasting a day onto itself adds each copied event exactly
		// once.
		assertEquals(2, main.events.size());
	}
}
