/*
 * Drives MainActivity's Day, Week and Month views, the overlap layout and the options menu through
 * clicks, then checks the texts the screen shows. Each test writes a known events file before
 * starting the activity, with dates counted from today so the checks hold on any day. Most
 * assertTrue calls pass the shown text as the failure message, so a mismatch prints what the
 * screen held.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest
{
	/**
	 * Short name used by every view check below.
	 */
	static String shown(MainActivity activity)
	{
		return MainActivityTest.agenda(activity);
	}

	// Day, Week and Month views, Prior and Next, the month switch, and a month event's Day
	@Test
	public void viewsStepThroughTime() throws Exception
	{
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 10, 0), 1, 0, 0, "Run"));
		MainActivity main = MainActivityTest.start();
		GregorianCalendar tomorrow = Phone.day(1, 0, 0);

		main.findViewById(R.id.btnDay).performClick();
		// The Day view's hour column starts at 08.
		assertTrue(shown(main), shown(main).startsWith("[ Today,     ,  08 ,  09 , "));
		main.findViewById(R.id.btnNext).performClick();
		// Tomorrow holds Run, listed after the last hour label, 17.
		assertTrue(shown(main), shown(main).startsWith("[ Tomorrow,     ,  08 , ") && shown(main).endsWith(" 17 , 09:00 - 10:00 , Run]"));
		main.findViewById(R.id.btnPrior).performClick();
		main.findViewById(R.id.btnPrior).performClick();
		// Two steps back from tomorrow is yesterday.
		assertTrue(shown(main).startsWith("[ Yesterday, "));

		main.findViewById(R.id.btnWeek).performClick();
		// Kept to check that Next followed by Prior returns the same week.
		String week = shown(main);
		main.findViewById(R.id.btnNext).performClick();
		GregorianCalendar nextWeek = Phone.day(6, 0, 0);
		assertTrue(shown(main), shown(main).contains(String.format("%2d\n%s", nextWeek.get(Calendar.DATE), com.fendaren.utility.osString.GetConvertedShortDayName(nextWeek.get(Calendar.DAY_OF_WEEK)))));
		// The week fills llActivities with seven day children and one more.
		assertEquals(7 + 1, ((ViewGroup) main.findViewById(R.id.llActivities)).getChildCount());
		main.findViewById(R.id.btnPrior).performClick();
		assertEquals(week, shown(main));

		main.findViewById(R.id.btnMonth).performClick();
		main.findViewById(R.id.btnNext).performClick();
		main.findViewById(R.id.btnPrior).performClick();
		// The Day steps left the date on yesterday, so after Next and Prior the Month view shows
		// yesterday's month and year.
		assertTrue(shown(main).startsWith(String.format("[%s, %d, ", com.fendaren.utility.osString.GetMonthName(Phone.day(-1, 0, 0).get(Calendar.MONTH)), Phone.day(-1, 0, 0).get(Calendar.YEAR))));
		// 1 header, 1 row of day names, 6 rows of weeks
		assertEquals(8, ((ViewGroup) main.findViewById(R.id.llActivities)).getChildCount());

		// Month is where the event's month is shown; a double click on it opens its Day
		main.date = Phone.day(1, 0, 0);
		// Redraws for the new date, so tomorrow's month, with Run in it, is built.
		main.UpdateForm();
		Thread.sleep(300);
		// The tag prefix Month|Event|0 names the first event's cell; two clicks on it form the
		// double click that opens its Day.
		Phone.find(main.findViewById(R.id.llActivities), "Month|Event|0").performClick();
		Phone.find(main.findViewById(R.id.llActivities), "Month|Event|0").performClick();
		assertEquals(MainActivity.SubMenuType.enSMT_DAY, main.subMenuType);
		assertTrue(shown(main).startsWith("[ Tomorrow, "));

		// The switch turns cells into time bars and is saved
		main.findViewById(R.id.btnMonth).performClick();
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.llActivities)).getChildAt(0)).getChildAt(0).performClick();
		// The switch is stored as 1 under selectedMonthViewType in the UserDefaults preferences.
		assertEquals(1, Phone.context().getSharedPreferences("UserDefaults", 0).getInt("selectedMonthViewType", 0));
		assertTrue(Phone.find(main.findViewById(R.id.llActivities), "Month|Event|0") instanceof android.widget.LinearLayout);
	}

	// Overlapping events of a day are grouped and drawn side by side
	@Test
	public void dayViewGroupsOverlappingEvents()
	{
		Phone.writeEvents(Phone.event(Phone.day(1, 9, 0), Phone.day(1, 11, 0), 1, 0, 0, "Long") + Phone.event(Phone.day(1, 10, 0), Phone.day(1, 10, 30), 0, 0, 0, "Inside")
				+ Phone.event(Phone.day(1, 11, 0), Phone.day(1, 12, 0), 2, 0, 0, "After"));
		MainActivity main = MainActivityTest.start();
		main.findViewById(R.id.btnDay).performClick();
		main.findViewById(R.id.btnNext).performClick();

		ViewGroup layers = (ViewGroup) Phone.find(main.findViewById(R.id.llActivities), "Agenda|Event|0").getParent().getParent().getParent();
		// Long (9:00 to 11:00) and Inside (10:00 to 10:30) overlap and form one group of two;
		// After starts at 11:00, when Long ends, so it forms a group of its own. The parent
		// holding these groups has one more child besides them.
		assertEquals(1 + 2, layers.getChildCount());
		assertEquals(2, ((ViewGroup) layers.getChildAt(1)).getChildCount());
		assertEquals(1, ((ViewGroup) layers.getChildAt(2)).getChildCount());
	}

	// The options menu's Go to, Today and Next Events
	@Test
	public void optionsMenuGoesToDatesAndListsNextEvents()
	{
		// Run starts less than one day from now, Meet later
		GregorianCalendar run = WidgetTest.later(new GregorianCalendar(), 60), runEnd = WidgetTest.later(run, 60);
		// Past was yesterday, Run starts in an hour, and Meet is in three days at 9:00.
		Phone.writeEvents(Phone.event(Phone.day(-1, 9, 0), Phone.day(-1, 10, 0), 1, 0, 0, "Past") + Phone.event(run, runEnd, 1, 0, 1, "Run")
				+ Phone.event(Phone.day(3, 9, 0), Phone.day(3, 10, 0), 3, 0, 0, "Meet"));
		MainActivity main = MainActivityTest.start();
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		assertEquals("Go to", menu.findItem(R.id.menuGoto).getTitle().toString());

		shadowOf(main).clickMenuItem(R.id.menuGoto);
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(DateTimeActivity.class.getName(), pick.getComponent().getClassName());
		// Go to's result is handed back directly, carrying day + 3 under returnDateTime; the view
		// then shows Meet's day, where Run is absent.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("returnDateTime", Phone.day(3, 9, 0)));
		assertTrue(shown(main), shown(main).contains("09:00 - 10:00 Meet"));
		assertTrue(!shown(main).contains("Run"));

		shadowOf(main).clickMenuItem(R.id.menuToday);
		assertTrue(shown(main).startsWith("[ Today, "));

		shadowOf(main).clickMenuItem(R.id.menuNextEvents);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String next = Phone.texts(dialog.getWindow().getDecorView()).toString();
		// Next Events lists Run first, with its own times, and Meet second; Past, already over, is
		// not listed.
		assertTrue(next, next.startsWith(String.format("[Next Events,  1 -,   %1$tH:%1$tM - %2$tH:%2$tM, Run,  2 -,   09:00 - 10:00 , ", run, runEnd)));
		assertTrue(next, next.endsWith(", Meet, OK]"));
	}
}
