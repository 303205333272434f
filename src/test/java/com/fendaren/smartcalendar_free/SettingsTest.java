/*
 * Tests the settings buttons and the event housekeeping that MainActivity runs on start or through
 * EventOptimizer. Each test first writes the events file with Phone and then starts the activity,
 * so what it loads is known. The settings test starts a second activity to check that the choices
 * were stored. The housekeeping tests either read back the rewritten file, or fill the events list
 * directly and call EventOptimizer, then assert which events remain and in what order.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/**
	 * Reads the current text of a button or label by view id; the restart check uses it to see the
	 * stored Theme and Save choices.
	 */
	static String text(MainActivity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Themes, Save and Clear All Events; the settings last across a restart
	@Test
	public void settingsChangeAndLast()
	{
		// One event tomorrow, so Clear All has something to remove.
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run"));
		MainActivity main = MainActivityTest.start();
		main.findViewById(R.id.btnSettings).performClick();
		main.findViewById(R.id.btnSettingsTheme).performClick();
		// Choice 2 of the theme list is expected to give the green background checked next.
		EventMenuTest.choose(2);
		assertEquals(R.drawable.bg_green, shadowOf(main.findViewById(R.id.layMain).getBackground()).getCreatedFromResId());
		main.findViewById(R.id.btnSettingsDelete).performClick();
		EventMenuTest.choose(0);
		// Clear All asks first: choice 1 keeps the event, so the count stays 1, and choice 0 then
		// empties both the list and the events file.
		main.findViewById(R.id.btnSettingsClearAll).performClick();
		EventMenuTest.choose(1);
		assertEquals(1, main.events.size());
		main.findViewById(R.id.btnSettingsClearAll).performClick();
		EventMenuTest.choose(0);
		assertEquals(0, main.events.size());
		assertEquals("", Phone.readEvents());

		// A second activity reads the stored settings: Theme shows Green, and Save shows One Week,
		// the value picked by choice 0 above.
		MainActivity restarted = MainActivityTest.start();
		assertEquals("Green", text(restarted, R.id.btnSettingsTheme));
		assertEquals("One Week", text(restarted, R.id.btnSettingsDelete));
		assertEquals(R.drawable.bg_green, shadowOf(restarted.findViewById(R.id.layMain).getBackground()).getCreatedFromResId());
	}

	// Ended events become Passed without alarm, old ones are deleted with a message, the rest is sorted
	@Test
	public void housekeepingMarksDeletesAndSorts()
	{
		// Records are start, end, type, status, alarm and message: Coming is in two days with
		// alarm on, Old is 200 days ago with status 3, and Ended was yesterday with status 0 and
		// alarm 1.
		Phone.writeEvents(Phone.event(Phone.day(2, 9, 0), Phone.day(2, 10, 0), 1, 0, 1, "Coming") + Phone.event(Phone.day(-200, 9, 0), Phone.day(-200, 10, 0), 1, 3, 0, "Old")
				+ Phone.event(Phone.day(-1, 9, 0), Phone.day(-1, 10, 0), 2, 0, 1, "Ended"));
		MainActivity main = MainActivityTest.start();
		// Only Old is deleted, so the dialog counts one.
		assertEquals("1 event(s) deleted successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Ended is rewritten with status 3 and alarm 0 and comes first, because its start is
		// earlier than Coming's, though it was written last.
		assertEquals(Phone.event(Phone.day(-1, 9, 0), Phone.day(-1, 10, 0), 2, 3, 0, "Ended") + Phone.event(Phone.day(2, 9, 0), Phone.day(2, 10, 0), 1, 0, 1, "Coming"), Phone.readEvents());
	}

	// The free version keeps 3 events; Buy opens the paid app's store page
	@Test
	public void freeVersionKeepsThreeEventsAndOffersTheStore()
	{
		String events = "";
		// Four events on the next four days; the fourth and latest one is over the limit.
		for (int i = 1; i <= 4; i++)
			events += Phone.event(Phone.day(i, 9, 0), Phone.day(i, 10, 0), 0, 0, 0, "Event " + i);
		Phone.writeEvents(events);
		MainActivity main = MainActivityTest.start();
		// The first three by start are kept; the check on index 2 shows that Event 4 is the one
		// dropped.
		assertEquals(3, main.events.size());
		assertEquals("Event 3", main.events.get(2).message);

		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Maximum event count for Free Version : 3\n\nPlease buy Paid Version !!!", shadowOf(buy).getMessage().toString());
		buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click queued on the main looper before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fendaren.smartcalendar", store.getDataString());
	}

	// Events are kept for the Save setting's time after they end: One Month deletes after 30 days
	@Test
	public void endedEventsAreDeletedAfterTheSaveDelay()
	{
		Phone.writeEvents("");
		MainActivity main = MainActivityTest.start();
		// 1 selects One Month, a 30-day delay.
		main.selectedDelay = 1;
		main.events.add(new EventClass(Phone.day(-29, 9, 0), Phone.day(-29, 10, 0), EventClass.EventType.Sport, EventClass.StatusType.Passed, false, "Kept"));
		// Both ended at 10:00, 29 and 31 days ago; only this one is past the 30 days.
		main.events.add(new EventClass(Phone.day(-31, 9, 0), Phone.day(-31, 10, 0), EventClass.EventType.Sport, EventClass.StatusType.Passed, false, "Deleted"));
		main.EventOptimizer();
		assertEquals(1, main.events.size());
		assertEquals("Kept", main.events.get(0).message);
	}

	// One housekeeping pass sorts by start, the longer event first on an equal start
	@Test
	public void housekeepingSortsByStartThenLength()
	{
		Phone.writeEvents("");
		MainActivity main = MainActivityTest.start();
		main.events.add(new EventClass(Phone.day(3, 9, 0), Phone.day(3, 10, 0), EventClass.EventType.Sport, EventClass.StatusType.Active, false, "C"));
		// A long and A short both start at 9:00; the three-hour one must come first, and C, two
		// days later, must come last.
		main.events.add(new EventClass(Phone.day(1, 9, 0), Phone.day(1, 12, 0), EventClass.EventType.Sport, EventClass.StatusType.Active, false, "A long"));
		main.events.add(new EventClass(Phone.day(1, 9, 0), Phone.day(1, 10, 0), EventClass.EventType.Sport, EventClass.StatusType.Active, false, "A short"));
		main.EventOptimizer();
		assertEquals("A long", main.events.get(0).message);
		assertEquals("A short", main.events.get(1).message);
		assertEquals("C", main.events.get(2).message);
	}
}
