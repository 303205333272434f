package com.fendaren.smartcalendar_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaren.utility.osIO;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * What the tests need of the phone: the events file, intents parcelled as between activities, and
 * the texts a screen shows.
 */
class Phone
{
	static Context context()
	{
		return RuntimeEnvironment.getApplication();
	}

	// A day at midnight, days from today, at hour:minute
	static GregorianCalendar day(int days, int hour, int minute)
	{
		GregorianCalendar date = new GregorianCalendar();
		date = new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), hour, minute, 0);
		date.add(Calendar.DATE, days);
		return date;
	}

	// One record of the events file
	static String event(GregorianCalendar start, GregorianCalendar end, int type, int status, int alarm, String message)
	{
		return start.getTimeInMillis() + "<<" + end.getTimeInMillis() + "<<" + type + "<<" + status + "<<" + alarm + "<<" + MainActivity.GetStoredFromMessage(message) + ">>";
	}

	static void writeEvents(String records)
	{
		osIO.WriteTextToFile(MainActivity.APP_EVENTS_FILE, records, context());
	}

	static String readEvents()
	{
		return osIO.ReadTextFromFile(MainActivity.APP_EVENTS_FILE, context());
	}

	// A phone parcels an intent between activities, so the receiver gets copies
	static Intent parcel(Intent intent)
	{
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	// Hands the result of a finished activity back, parcelled, to the one that started it with request
	static void handBack(Activity caller, Intent request, Activity finished)
	{
		shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), parcel(shadowOf(finished).getResultIntent()));
	}

	// Texts of the visible views, in order
	static ArrayList<String> texts(View view)
	{
		ArrayList<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	// The first visible view whose tag or text starts with the given text
	static View find(View view, String start)
	{
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view.getTag() != null && view.getTag().toString().startsWith(start)) return view;
		if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), start);
				if (found != null) return found;
			}
		return null;
	}
}
