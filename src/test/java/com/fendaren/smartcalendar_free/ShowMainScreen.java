package com.fendaren.smartcalendar_free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric: opens MainActivity as the launcher does and prints the texts of
 * the screen's visible views, in order. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen
{
	@Test
	public void start()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String text : Phone.texts(activity.getWindow().getDecorView()))
			System.out.println(text);
	}
}
