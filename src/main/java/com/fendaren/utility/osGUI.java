package com.fendaren.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Short forms for the views of an activity, found by id.
 */
public class osGUI
{
	public static void SetText(Activity activity, int id, String text)
	{
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String GetText(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void SetTextColor(Activity activity, int id, int color)
	{
		((TextView) activity.findViewById(id)).setTextColor(color);
	}

	// State of a toggle such as the alarm button
	public static boolean GetStatus(Activity activity, int id)
	{
		return ((CompoundButton) activity.findViewById(id)).isChecked();
	}

	public static void SetStatus(Activity activity, int id, boolean status)
	{
		((CompoundButton) activity.findViewById(id)).setChecked(status);
	}

	// The menu buttons carry text, so the image is their background
	public static void SetImage(Activity activity, int id, int drawable)
	{
		activity.findViewById(id).setBackgroundResource(drawable);
	}

	// Opens the store's page of the package
	public static void OpenMarketPage(Activity activity, String packageName)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
