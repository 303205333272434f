/*
 * Checks the language setting. Picking a language from the Settings list relabels MainActivity,
 * its redrawn agenda and a newly opened editor, and the choice survives a restart. On a first run
 * with no saved choice, the phone's locale decides and its index is stored under selectedLanguage.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest
{
	static String text(android.app.Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Settings, Languages relabels the app, its redrawn views and editor, and lasts
	@Test
	public void chosenLanguageRelabelsTheAppAndLasts()
	{
		Phone.writeEvents("");
		MainActivity main = MainActivityTest.start();
		main.findViewById(R.id.btnSettings).performClick();
		main.findViewById(R.id.btnSettingsLanguage).performClick();
		// The language dialog offers 12 entries; item 7 gives the Turkish labels asserted below.
		assertEquals(12, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);

		assertEquals("Ajanda", text(main, R.id.btnAgenda));
		assertEquals("T\u00fcrk\u00e7e", text(main, R.id.btnSettingsLanguage));
		// Going back to the main view redraws the agenda, and its day titles come out in the new
		// language.
		main.findViewById(R.id.btnMain).performClick();
		assertTrue(MainActivityTest.agenda(main).startsWith("[ Bug\u00fcn,  Yar\u0131n, "));

		main.findViewById(R.id.btnAdd).performClick();
		Intent newEvent = shadowOf(main).getNextStartedActivity();
		InputActivity input = Robolectric.buildActivity(InputActivity.class, Phone.parcel(newEvent)).setup().get();
		assertEquals("Ba\u015flang\u0131\u00e7", text(input, R.id.lblInputFrom));

		// A fresh activity reads the stored choice back, so the Month button stays translated.
		MainActivity restarted = MainActivityTest.start();
		assertEquals("Ay", text(restarted, R.id.btnMonth));
	}

	// On the first run the language follows the phone's
	@Test
	@Config(qualifiers = "de")
	public void firstRunTakesThePhonesLanguage()
	{
		Phone.writeEvents("");
		MainActivity main = MainActivityTest.start();
		assertEquals("Woche", text(main, R.id.btnWeek));
		// German is stored as index 1, while MainActivityTest finds index 0 stored for the default
		// English labels.
		assertEquals(1, Phone.context().getSharedPreferences("UserDefaults", 0).getInt("selectedLanguage", -1));
	}
}
