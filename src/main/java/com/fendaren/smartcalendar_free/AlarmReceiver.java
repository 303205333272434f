package com.fendaren.smartcalendar_free;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendaren.smartcalendar_free.EventClass.EventType;

import java.util.GregorianCalendar;

/**
 * Sets the next event's alarm with the system alarm service, and opens AlarmMessage when it fires.
 */
public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent message = new Intent(context, AlarmMessage.class);
		message.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		message.putExtra("alarmMessage", intent.getStringExtra("alarmMessage"));
		message.putExtra("alarmType", intent.getSerializableExtra("alarmType"));
		context.startActivity(message);
	}

	// One alarm at a time: the same PendingIntent replaces the alarm set before
	public void SetAlarm(Context context, GregorianCalendar when, String message, EventType type)
	{
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("alarmMessage", message);
		intent.putExtra("alarmType", type);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pendingIntent);
	}
}
