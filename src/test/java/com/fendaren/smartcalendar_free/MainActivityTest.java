/*
 * Tests MainActivity end to end under Robolectric. It covers startup from the saved events and
 * settings, adding an event through InputActivity and DateTimeActivity with the editor's checks,
 * and cancelling. It also covers the statistics page's count and charts, and days on which the
 * clocks change. Started activities are caught as intents and rebuilt, and their results are
 * handed back, so each screen gets the extras it would get on a phone. A Canvas shadow records
 * what each chart bitmap receives, so chart points can be checked against the date labels drawn
 * beside them.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Runs MainActivity through create, start and resume and returns it; the other test classes
	 * start it this way too.
	 */
	static MainActivity start()
	{
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String agenda(MainActivity activity)
	{
		// The agenda as one string: every text in the activities list in view order, formatted as
		// a list.
		return Phone.texts(activity.findViewById(R.id.llActivities)).toString();
	}

	// The start reads the settings and events and draws the Agenda of 7 days from today
	@Test
	public void startShowsAgendaOfSevenDaysWithSavedEvents()
	{
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 30), 1, 0, 0, "Run"));
		MainActivity activity = start();

		String agenda = agenda(activity);
		// The agenda opens with today's and tomorrow's titles, and Run is listed after tomorrow's
		// title; the agenda is also the failure message, so a mismatch shows what was drawn.
		assertTrue(agenda, agenda.startsWith("[ Today,  Tomorrow,    , 09:00 - 10:30 Run, "));
		assertEquals(1, activity.events.size());
		// A start with no saved setting stores language 0, the one whose labels read Agenda.
		assertEquals(0, Phone.context().getSharedPreferences("UserDefaults", 0).getInt("selectedLanguage", -1));
		assertEquals("Agenda", ((TextView) activity.findViewById(R.id.btnAgenda)).getText().toString());
	}

	// + opens the editor; its checks refuse bad input; Apply saves and draws the event
	@Test
	public void newEventIsEditedCheckedSavedAndDrawn()
	{
		Phone.writeEvents("");
		MainActivity main = start();
		main.findViewById(R.id.btnAdd).performClick();
		Intent newEvent = shadowOf(main).getNextStartedActivity();
		InputActivity input = Robolectric.buildActivity(InputActivity.class, Phone.parcel(newEvent)).setup().get();
		// The new-event intent carries the proposed start; the editor's end defaults to one hour,
		// 3600000 ms, after it.
		GregorianCalendar start = (GregorianCalendar) newEvent.getSerializableExtra("returnStrDate");
		assertEquals(start.getTimeInMillis() + 3600000L, input.inputs.endDate.getTimeInMillis());

		// Apply with no message is refused
		input.findViewById(R.id.btnApply).performClick();
		// Apply with an empty message shows this alert and saves nothing.
		assertEquals("Please check event messsage.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// To: the picker sets tomorrow 14:15, which is before the start once From is moved later
		input.findViewById(R.id.btnEndDate).performClick();
		// btnEndDate starts DateTimeActivity; the picker is driven through its own widgets, and
		// handBack returns its result.
		Intent pick = shadowOf(input).getNextStartedActivity();
		DateTimeActivity picker = Robolectric.buildActivity(DateTimeActivity.class, Phone.parcel(pick)).setup().get();
		GregorianCalendar end = Phone.day(1, 14, 15);
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE));
		((TimePicker) picker.findViewById(R.id.timePicker)).setCurrentHour(14);
		((TimePicker) picker.findViewById(R.id.timePicker)).setCurrentMinute(15);
		picker.findViewById(R.id.btnApply).performClick();
		Phone.handBack(input, pick, picker);
		assertEquals(end.getTimeInMillis(), input.inputs.endDate.getTimeInMillis());

		input.findViewById(R.id.btnStrDate).performClick();
		pick = shadowOf(input).getNextStartedActivity();
		// Start becomes tomorrow 15:00 by feeding a result straight to the editor without running
		// the picker, so the 14:15 end is now before the start.
		Intent later = new Intent().putExtra("returnDateTime", Phone.day(1, 15, 0));
		shadowOf(input).receiveResult(pick, Activity.RESULT_OK, later);
		((TextView) input.findViewById(R.id.txtMessage)).setText("Dentist");
		input.findViewById(R.id.btnApply).performClick();
		// The message is filled, so this time the dates are what is refused, and the editor stays
		// open.
		assertEquals("Please check event dates", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(input.isFinishing());

		// Back to 13:00; type Business, alarm on, Apply
		shadowOf(input).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("returnDateTime", Phone.day(1, 13, 0)));
		input.findViewById(R.id.btnType).performClick();
		// Type item 3 is Business.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("Business", ((TextView) input.findViewById(R.id.btnType)).getText().toString());
		// Toggles the alarm on; it is saved as the last number, 1, below.
		input.findViewById(R.id.tbAlarm).performClick();
		input.findViewById(R.id.btnApply).performClick();
		assertTrue(input.isFinishing());

		Phone.handBack(main, newEvent, input);
		// One event is saved: type 3, status 0, alarm 1, from 13:00 to 14:15 tomorrow.
		assertEquals(Phone.event(Phone.day(1, 13, 0), end, 3, 0, 1, "Dentist"), Phone.readEvents());
		assertTrue(agenda(main), agenda(main).contains("13:00 - 14:15 Dentist"));
	}

	// Cancel changes nothing
	@Test
	public void cancelledEditorAddsNothing()
	{
		Phone.writeEvents("");
		MainActivity main = start();
		main.findViewById(R.id.btnAdd).performClick();
		Intent newEvent = shadowOf(main).getNextStartedActivity();
		InputActivity input = Robolectric.buildActivity(InputActivity.class, Phone.parcel(newEvent)).setup().get();
		((TextView) input.findViewById(R.id.txtMessage)).setText("Dentist");
		// Cancel drops the typed message, so nothing reaches the list or the file.
		input.findViewById(R.id.btnCancel).performClick();
		Phone.handBack(main, newEvent, input);
		assertEquals(0, main.events.size());
		assertEquals("", Phone.readEvents());
	}

	// Keeps what is drawn on each bitmap, as legacy graphics records it
	@Implements(Canvas.class)
	public static class Recorder extends ShadowLegacyCanvas
	{
		/**
		 * Keyed by the bitmap a canvas was built on, so a test can find the recorder behind an
		 * ImageView's bitmap; a later canvas on the same bitmap replaces the earlier entry.
		 */
		static HashMap<Bitmap, Recorder> drawn = new HashMap<Bitmap, Recorder>();

		@Implementation
		protected void __constructor__(Bitmap bitmap)
		{
			// Runs the real Canvas(Bitmap) constructor first, since a shadowed __constructor__
			// replaces it.
			Shadow.invokeConstructor(Canvas.class, realCanvas, ReflectionHelpers.ClassParameter.from(Bitmap.class, bitmap));
			// A phone's canvas has its bitmap's size; legacy graphics' has 0 unless it is told
			setWidth(bitmap.getWidth());
			setHeight(bitmap.getHeight());
			drawn.put(bitmap, this);
		}

		float textX(String text)
		{
			// Returns the x of the first drawn text equal to text, or NaN if it was never drawn,
			// which fails any comparison with a number.
			for (int i = 0; i < getTextHistoryCount(); i++)
				if (getDrawnTextEvent(i).text.equals(text)) return getDrawnTextEvent(i).x;
			return Float.NaN;
		}
	}

	// The statistics page counts the events and draws its three charts
	@Test
	@Config(shadows = Recorder.class)
	public void statisticsPageCountsEventsAndDrawsCharts()
	{
		Phone.writeEvents(Phone.event(Phone.day(0, 9, 0), Phone.day(0, 11, 0), 0, 2, 0, "Read")
				+ Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run")
				+ Phone.event(Phone.day(5, 9, 0), Phone.day(5, 10, 0), 3, 0, 0, "Meet"));
		MainActivity activity = start();
		activity.findViewById(R.id.btnStatistic).performClick();

		assertEquals("Events ( 2 / 3 )", ((TextView) activity.findViewById(R.id.lblStatisticEvents)).getText().toString());
		for (int id : new int[] { R.id.imgStatisticRange, R.id.imgStatisticPercentage, R.id.imgStatisticSuccess })
		{
			BitmapDrawable chart = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
			// Each of the three chart views holds a drawn bitmap.
			assertNotNull(chart.getBitmap());
		}

		// The line chart's points of Read (curve 0, today) and Run (curve 1, tomorrow) stand on their dates
		Recorder range = Recorder.drawn.get(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgStatisticRange)).getDrawable()).getBitmap());
		// Circles are indexed in drawing order, and curve 1's start at index 3; read is curve 0's
		// second circle and run is curve 1's third.
		ShadowCanvas.CirclePaintHistoryEvent read = range.getDrawnCircle(1), run = range.getDrawnCircle(3 + 2);
		// Canvas y grows downward, so a smaller centerY means each point stands above the circle
		// drawn just before it on its curve.
		assertTrue(read.centerY < range.getDrawnCircle(0).centerY && run.centerY < range.getDrawnCircle(3 + 1).centerY);
		// Each point's x must match, within 0.01, the x at which its day's label was drawn.
		assertEquals(range.textX(label(Phone.day(0, 0, 0))), read.centerX, 0.01);
		assertEquals(range.textX(label(Phone.day(1, 0, 0))), run.centerX, 0.01);
	}

	// The next day from today on which the clocks go forward (direction 1) or back (-1), at hour:minute
	static GregorianCalendar clockChange(int direction, int hour, int minute)
	{
		// The search starts at today, so if the clocks change today, today is returned.
		int days = 0;
		while (Integer.signum(Phone.day(days + 1, 0, 0).get(Calendar.DST_OFFSET) - Phone.day(days, 0, 0).get(Calendar.DST_OFFSET)) != direction) days++;
		return Phone.day(days, hour, minute);
	}

	// Days when the clocks change are whole days: the statistics of a 23-hour day, the agenda of a 25-hour day
	@Test
	public void clockChangeDaysAreWholeDays()
	{
		// The default zone is saved and restored in finally, so later tests run in the phone's
		// zone even if an assertion fails.
		TimeZone phoneZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try
		{
			GregorianCalendar forward = clockChange(1, 9, 0), back = clockChange(-1, 23, 0);
			// Run lies on the 23-hour day and Late at the end of the 25-hour day.
			Phone.writeEvents(Phone.event(forward, clockChange(1, 10, 0), 1, 0, 0, "Run") + Phone.event(back, clockChange(-1, 23, 45), 0, 0, 0, "Late"));
			MainActivity activity = start();
			// On the 25-hour day, 23:00 is 24 elapsed hours after midnight, so a day taken as 24
			// hours of milliseconds from midnight would end just before Late.
			activity.date = back;
			activity.UpdateForm();
			assertTrue(agenda(activity), agenda(activity).contains("23:00 - 23:45 Late"));

			// The statistics are then taken with the 23-hour day as the date.
			activity.date = forward;
			activity.findViewById(R.id.btnStatistic).performClick();
			assertEquals("Events ( 1 / 2 )", ((TextView) activity.findViewById(R.id.lblStatisticEvents)).getText().toString());
		}
		finally
		{
			TimeZone.setDefault(phoneZone);
		}
	}

	/**
	 * A day's label as drawn on the line chart, day of month then short month name: the 5th of
	 * March gives 5 Mar.
	 */
	static String label(GregorianCalendar day)
	{
		return day.get(Calendar.DATE) + " " + com.fendaren.utility.osString.GetShortMonthName(day.get(Calendar.MONTH));
	}
}
