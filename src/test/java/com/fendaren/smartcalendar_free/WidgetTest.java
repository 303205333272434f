/*
 * Checks the three agenda widget providers by replacing AppWidgetManager's updateAppWidget with a
 * shadow that stores the RemoteViews each provider hands over. A test calls a provider's onUpdate,
 * or starts MainActivity, and then inflates the stored views into a view tree to read their texts
 * and images. The map is static, so the second test clears it before the activity starts.
 */
package com.fendaren.smartcalendar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.fendaren.utility.osString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.HomeScreen.class)
public class WidgetTest
{
	// The home screen's part: keeps the views each widget provider hands over
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager
	{
		/**
		 * Keyed by the provider's class name, so each provider keeps only its last update.
		 */
		static HashMap<String, RemoteViews> widgets = new HashMap<String, RemoteViews>();

		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views)
		{
			widgets.put(provider.getClassName(), views);
		}
	}

	static View show(Class<?> provider)
	{
		// Inflates the stored RemoteViews under a new FrameLayout, giving views that Phone.texts
		// and findViewById can read. It throws a NullPointerException if the provider never
		// updated.
		return HomeScreen.widgets.get(provider.getName()).apply(Phone.context(), new FrameLayout(Phone.context()));
	}

	// Each widget shows today's date and today's coming events; a tap opens the app
	@Test
	public void widgetsShowTodaysEventsAndOpenTheApp() throws Exception
	{
		GregorianCalendar now = new GregorianCalendar();
		GregorianCalendar run = later(now, 2), call = later(now, 3);
		// Run starts in 2 minutes, with status 2 and type 1. Call starts in 3 minutes, with status
		// 0, alarm on and separators in its message. Tomorrow, at 00:10 the next day, must not be
		// listed by any widget.
		Phone.writeEvents(Phone.event(run, later(now, 30), 1, 2, 0, "Run") + Phone.event(Phone.day(1, 0, 10), Phone.day(1, 0, 40), 0, 0, 0, "Tomorrow")
				+ Phone.event(call, later(now, 5), 3, 0, 1, "Call <<Bo>>"));
		// In the last minutes of a day the two events fall on the next day, and the widget lists none
		boolean today = call.get(Calendar.DATE) == now.get(Calendar.DATE);
		// The header shows today's day of the month, month name and day name.
		String header = "[ " + now.get(Calendar.DATE) + " " + osString.GetMonthName(now.get(Calendar.MONTH)) + ", " + osString.GetConvertedDayName(now.get(Calendar.DAY_OF_WEEK));
		AppWidgetManager manager = AppWidgetManager.getInstance(Phone.context());
		for (AppWidgetProvider provider : new AppWidgetProvider[] { new AgendaWidget2x1(), new AgendaWidget4x1(), new AgendaWidget8x2() })
		{
			provider.onUpdate(Phone.context(), manager, new int[] { 1 });
			View widget = show(provider.getClass());
			String texts = Phone.texts(widget).toString();
			assertTrue(texts, texts.startsWith(header));
			if (today)
			{
				// Run and Call follow in order of start, and Call's message keeps its separators.
				assertTrue(texts, texts.endsWith(String.format(", %1$tH:%1$tM - %2$tH:%2$tM Run, %3$tH:%3$tM - %4$tH:%4$tM Call <<Bo>>]", run, later(now, 30), call, later(now, 5))));
				// Run, with status 2, is expected to show finished and sport_small for type 1;
				// Call, with alarm on, shows clock and business_small for type 3.
				assertEquals(R.drawable.finished, shadowOf(((ImageView) widget.findViewById(R.id.imgWidgetStatus1)).getDrawable()).getCreatedFromResId());
				assertEquals(R.drawable.sport_small, shadowOf(((ImageView) widget.findViewById(R.id.imgWidgetType1)).getDrawable()).getCreatedFromResId());
				assertEquals(R.drawable.clock, shadowOf(((ImageView) widget.findViewById(R.id.imgWidgetStatus2)).getDrawable()).getCreatedFromResId());
				assertEquals(R.drawable.business_small, shadowOf(((ImageView) widget.findViewById(R.id.imgWidgetType2)).getDrawable()).getCreatedFromResId());
			}
			// Only two events are listed, so the third type slot stays empty.
			assertEquals(R.drawable.empty, shadowOf(((ImageView) widget.findViewById(R.id.imgWidgetType3)).getDrawable()).getCreatedFromResId());

			widget.findViewById(R.id.layWidget).performClick();
			// The activity started by the tap is read after the main looper runs what the click
			// queued.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	static GregorianCalendar later(GregorianCalendar now, int minutes)
	{
		// Clones, so the caller's calendar does not move; it serves several offsets from the same
		// now.
		GregorianCalendar date = (GregorianCalendar) now.clone();
		date.add(Calendar.MINUTE, minutes);
		return date;
	}

	// The app's redraw updates a placed widget
	@Test
	public void appRedrawUpdatesPlacedWidgets()
	{
		Phone.writeEvents("");
		shadowOf(AppWidgetManager.getInstance(Phone.context())).createWidget(AgendaWidget4x1.class, R.layout.widget4x1);
		// Cleared after the widget is placed, so an entry found below can only come from the
		// activity's start.
		HomeScreen.widgets.clear();
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(HomeScreen.widgets.containsKey(AgendaWidget4x1.class.getName()));
	}
}
