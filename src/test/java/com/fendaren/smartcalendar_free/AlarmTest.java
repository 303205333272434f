/*
 * Drives the alarm path through the real activities under Robolectric. Saved events are written
 * and MainActivity schedules one alarm with the emulated AlarmManager. Firing that alarm's
 * PendingIntent starts AlarmMessage, whose dialog shows the event line and finishes the activity
 * when dismissed. The second test skips scheduling and starts AlarmMessage from a hand-built
 * intent that carries the same two extras.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest
{
	// The next coming event with an alarm is set; when it fires, AlarmMessage shows it
	@Test
	public void nextAlarmIsSetAndFiringShowsTheEvent() throws Exception
	{
		// The phone's alarm sound
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Phone.context(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Only Swim and Later have the alarm flag, the last number, set; Swim on day 3 is the
		// earlier of the two, so it is the one expected to be scheduled.
		Phone.writeEvents(Phone.event(Phone.day(2, 8, 0), Phone.day(2, 9, 0), 0, 0, 0, "No alarm")
				+ Phone.event(Phone.day(3, 7, 30), Phone.day(3, 8, 0), 1, 0, 1, "Swim")
				+ Phone.event(Phone.day(4, 7, 30), Phone.day(4, 8, 0), 2, 0, 1, "Later"));
		Robolectric.buildActivity(MainActivity.class).setup();

		AlarmManager alarmManager = (AlarmManager) Phone.context().getSystemService(Context.ALARM_SERVICE);
		// Exactly one alarm is pending: the next event with an alarm, not one for each event that
		// has the flag.
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
		// The alarm fires at the event's own start, 07:30 on day 3, with no lead time.
		assertEquals(Phone.day(3, 7, 30).getTimeInMillis(), alarm.getTriggerAtMs());

		// Sends the scheduled PendingIntent by hand; idling the main looper lets the code it
		// reaches run and start AlarmMessage.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmMessage.class.getName(), message.getComponent().getClassName());
		AlarmMessage activity = Robolectric.buildActivity(AlarmMessage.class, Phone.parcel(message)).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Phone.texts lists the dialog's texts in view order: the event line, then the OK button.
		assertEquals("[07:30 - 08:00 Swim, OK]", Phone.texts(dialog.getWindow().getDecorView()).toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK finishes AlarmMessage itself, not only the dialog.
		assertTrue(activity.isFinishing());
	}

	// A phone without an alarm sound still shows the event, and Back closes the alarm
	@Test
	public void alarmWithoutSoundShowsTheEventAndBackClosesIt()
	{
		// No sound is registered for the default alarm ringtone here, unlike the test above;
		// alarmType is passed as an EventType enum value.
		Intent message = new Intent(Phone.context(), AlarmMessage.class).putExtra("alarmMessage", "07:30 - 08:00 Swim").putExtra("alarmType", EventClass.EventType.Sport);
		AlarmMessage activity = Robolectric.buildActivity(AlarmMessage.class, Phone.parcel(message)).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[07:30 - 08:00 Swim, OK]", Phone.texts(dialog.getWindow().getDecorView()).toString());
		// Back on the dialog must also finish the activity once the looper has run the queued
		// work.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
