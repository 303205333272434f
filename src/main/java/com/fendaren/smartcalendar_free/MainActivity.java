/*
 * Runs the calendar's main screen. At creation it loads user settings from SharedPreferences and
 * events from a text file, then tidies and sorts the event list and draws the chosen view through
 * UpdateForm. The views are agenda, day, week, month, statistics and settings. Each calendar view
 * is rebuilt from the shared events list and the selected date, and every tappable view it creates
 * carries a '|'-separated tag that onClick and onLongClick hand to RunCommand, which turns it into
 * new, copy, paste, edit, delete or clear actions. Changes to the list go through EventOptimizer,
 * then SaveEvents, then UpdateForm, which also asks three home screen widget providers to update.
 * Results from the input and date picker activities come back through onActivityResult, keyed by
 * request code.
 */
package com.fendaren.smartcalendar_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fendaren.utility.osGUI;
import com.fendaren.utility.osGraphics;
import com.fendaren.utility.osIO;
import com.fendaren.utility.osLanguage;
import com.fendaren.utility.osMath;
import com.fendaren.utility.osString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

/**
 * Registered as both the click and the long-click listener on the generated title, cell and event
 * views. The handlers read only the view's tag, so any view given these listeners needs a tag in
 * the format RunCommand splits; a view without one is ignored.
 */
public class MainActivity extends Activity implements View.OnLongClickListener, View.OnClickListener
{

	// Application initialization variables
	static boolean			FREE_APP_FLAG	  = true;						// IMPORTANT !!! FREE VERSION
	/**
	 * Read only in OpenUserDefaults on first run: the value 2 selects a fixed language index, and
	 * any other value lets language.SetDefaultLanguage choose.
	 */
	static int				APP_LANGUAGE_ID	  = 1;							// IMPORTANT !!! MAIN LANGUAGE
	/**
	 * One instance shared by the activity and the static menu builders below. The code sets
	 * selectedLanguageIndex on it and then calls SetForm, and the builders are called again each
	 * time a dialog opens, so their words follow the current index.
	 */
	static final osLanguage	language		  = new osLanguage();

	// Application file and name split strings for information storage
	static String			APP_EVENTS_FILE	  = "Events.os";
	/**
	 * Field separator in the events file. LoadEvents passes it to String.split, which reads it as
	 * a regular expression, so it must stay free of regex metacharacters unless it is quoted
	 * there.
	 */
	static String			APP_STRING_SPLIT	 = "<<";

	/**
	 * Record terminator, also used as a split regex in LoadEvents. GetStoredFromMessage escapes <
	 * and > in messages, so neither marker can occur inside a stored message.
	 */
	static String			APP_STRING_ENDOFLINE = ">>";

	// Alarm Receiver Class reference
	private AlarmReceiver	alarm;

	// Input Activity openning identities
	private static final int	REQUEST_CODE_NEW_EVENT   = 0;
	/**
	 * onActivityResult tells results apart by these codes: the result of a new event is appended
	 * to events, and an edited event replaces the one at selectedEventIndex.
	 */
	private static final int	REQUEST_CODE_EDIT_EVENT  = 1;
	/**
	 * The date picker returns only returnDateTime, which becomes the new selected date.
	 */
	private static final int	REQUEST_CODE_DATE_TIME   = 2;

	// Free Version Event Limit
	int						FREE_EVENT_SIZE	  = 3;

	// Variables which define userdefault and definition values
	int						selectedDelay	    = 3;
	/**
	 * Index 0 to 5 into the theme list; SetForm maps it to a background drawable, and the theme
	 * dialog accepts only items below 6, so the trailing Cancel entry leaves it unchanged.
	 */
	int						selectedTheme	    = 0;
	/**
	 * 0 shows each month cell's events as a text list, 1 draws them as coloured time bars through
	 * CreateGraphEvent. The month header button toggles between the two and saves the choice.
	 */
	int						selectedMonthViewType = 0;
	int						screenWidth	      = 0;
	/**
	 * Filled from the window's display at the start of each UpdateForm; UpdateMonthForm reads
	 * widthPixels from it to size the graph bars, so its values are only meaningful after the
	 * first UpdateForm.
	 */
	DisplayMetrics			dm				= new DisplayMetrics();

	// Selected Main and Sup View Menu Types
	enum MenuType
	{
		/**
		 * Selects which ViewFlipper child UpdateForm shows: calendar views at 0, statistics at 1,
		 * settings at 2.
		 */
		enMT_MAIN, enMT_STATISTIC, enMT_SETTINGS
	};

	/**
	 * The calendar view drawn on the main page. It also sets how far btnPrior_Click and
	 * btnNext_Click move the date (one day, seven days or one month) and which period
	 * UpdateStatisticForm charts.
	 */
	enum SubMenuType
	{
		enSMT_AGENDA, enSMT_DAY, enSMT_WEEK, enSMT_MONTH,
	}

	/**
	 * The screen starts on the agenda view of the main page.
	 */
	MenuType				 menuType	        = MenuType.enMT_MAIN;
	SubMenuType			  subMenuType	      = SubMenuType.enSMT_AGENDA;

	// Selected date, current date and time of the last click
	GregorianCalendar		date		        = new GregorianCalendar();
	/**
	 * now is refreshed at the start of each UpdateForm; only the month view reads it, to mark
	 * today's cell. The selected date above is what every view is built around.
	 */
	GregorianCalendar		now		     	= new GregorianCalendar();
	/**
	 * Time of the previous click on any listened view; onClick compares it with the current time
	 * to detect a double click.
	 */
	GregorianCalendar		lastClickDate	   = new GregorianCalendar();

	// Event list and the index of last selected event
	ArrayList<EventClass>	events		        = new ArrayList<EventClass>();

	/**
	 * Position in events of the last event whose tag RunCommand handled, or -1. The edit result
	 * and the delete dialog both act on this position, so it must be set before they run.
	 */
	int						selectedEventIndex   = -1;
	// Copied index of last copied event info.
	int						copiedEventIndex	= -1;
	/**
	 * Millisecond time of a day copied from a title menu, or -1. The copy handlers set one of
	 * copiedEventIndex and copiedDayDate and reset the other to -1, and PasteEvent checks the
	 * event index first.
	 */
	long					  copiedDayDate	     = -1;

	// Localized menu item lists
	public static CharSequence[] CreateEventItems()
	{
		// A new array is built on each call, so the words follow the language selected at that
		// moment.
		CharSequence[] EventItems = {
				language.GetWord("Activity"), language.GetWord("Sport"), language.GetWord("Private"), language.GetWord("Business") };
		return EventItems;
	}

	public static CharSequence[] CreateStatusItems()
	{
		// Four entries including Passed, in the same order as CreateStatusItemsForEnglish.
		CharSequence[] StatusItems = {
				language.GetWord("Active"), language.GetWord("Passive"), language.GetWord("Finished"), language.GetWord("Passed") };
		return StatusItems;
	}

	public static CharSequence[] CreateStatusViewItems()
	{
		// The same status words without Passed, which EventOptimizer assigns on its own to ended
		// active events.
		CharSequence[] StatusViewItems = {
				language.GetWord("Active"), language.GetWord("Passive"), language.GetWord("Finished") };
		return StatusViewItems;
	}

	// English names used to parse stored enum values
	public static CharSequence[] CreateEventItemsForEnglish()
	{
		// LoadEvents indexes this list by the stored type ordinal and passes the name to
		// Enum.valueOf, so each entry must equal an EventClass.EventType constant name exactly and
		// sit at that constant's ordinal. For example, a stored 1 becomes "Sport" and then
		// EventType.Sport.
		CharSequence[] EventItems = { "Activity", "Sport", "Private", "Business" };
		return EventItems;
	}

	public static CharSequence[] CreateStatusItemsForEnglish()
	{
		// Same rule for StatusType: a stored status of 3 reads back as "Passed" and then
		// StatusType.Passed.
		CharSequence[] StatusItems = { "Active", "Passive", "Finished", "Passed" };
		return StatusItems;
	}

	public static CharSequence[] CreateStatusViewItemsForEnglish()
	{
		CharSequence[] StatusViewItems = { "Active", "Passive", "Finished" };
		return StatusViewItems;
	}

	// Menu for Body
	public static CharSequence[] CreateTitleMenuItems()
	{
		// Item positions are fixed: the Title and month-event dialogs in RunCommand switch on 0
		// New, 1 Copy, 2 Paste and 3 Clear All, and any other index, including Cancel, does
		// nothing.
		CharSequence[] TitleMenuItems = { language.GetWord("New"), language.GetWord("Copy"), language.GetWord("Paste"), language.GetWord("Clear All"), language.GetWord("Cancel") };
		return TitleMenuItems;
	}

	public static CharSequence[] CreateEventMenuItems()
	{
		// RunCommand's event dialog maps 0 Copy, 1 Change and 2 Delete; Cancel at 3 falls to the
		// default branch.
		CharSequence[] EventMenuItems = { language.GetWord("Copy"), language.GetWord("Change"), language.GetWord("Delete"), language.GetWord("Cancel") };
		return EventMenuItems;
	}

	public static CharSequence[] CreateEmptyMenuItems()
	{
		// The empty-cell dialog maps 0 New and 1 Paste; Cancel at 2 does nothing.
		CharSequence[] EmptyMenuItems = { language.GetWord("New"), language.GetWord("Paste"), language.GetWord("Cancel") };
		return EmptyMenuItems;
	}

	public static CharSequence[] CreateQuestionMenuItems()
	{
		// Question dialogs act only on item 0, the Yes entry.
		CharSequence[] QuestionMenuItems = { language.GetWord("Yes"), language.GetWord("Cancel") };
		return QuestionMenuItems;
	}

	// Menu for Settings
	public static CharSequence[] CreateThemeMenuItems()
	{
		// Six colours in the same order as the theme switch in SetForm, then Cancel at index 6,
		// which btnSettingsTheme_Click ignores.
		CharSequence[] ThemeMenuItems = { language.GetWord("Red"), language.GetWord("Blue"), language.GetWord("Green"), language.GetWord("Orange"), language.GetWord("Black"), language.GetWord("Gray"), language.GetWord("Cancel") };
		return ThemeMenuItems;
	}

	public static CharSequence[] CreateDeleteDelayItems()
	{
		// Indices 0 to 3 are stored as selectedDelay and turned into 7, 30, 90 and 180 days by
		// EventOptimizer. SetForm also indexes this array with selectedDelay to label the settings
		// button.
		CharSequence[] DeleteDelayItems = { language.GetWord("One Week"), language.GetWord("One Month"), language.GetWord("Three Months"), language.GetWord("Six Months"), language.GetWord("Cancel") };
		return DeleteDelayItems;
	}

	public static CharSequence[] CreateLanguageMenuItems()
	{
		CharSequence[] LanguageMenuItems = { "English", "Deutsch", "Fran\u00e7ais",
				"Italiano", "Espa\u00f1ol", "Portugu\u00eas", "P\u0443\u0441\u0441\u043a\u0438\u0439", "T\u00fcrk\u00e7e", "\u4e2d\u56fd\u7684", "Indonesia",
				"\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "\u65e5\u672c\u306e",
				       language.GetWord("Cancel") };
		return LanguageMenuItems;
	}

	// Initializing the application form and giving the related string values
	public void SetForm()
	{
		// Writes the current language's words into the fixed layout labels and applies the theme
		// background. UpdateForm never touches these labels, so this runs after loading settings
		// and after each language or theme change.
		osGUI.SetText(this, R.id.btnAgenda, language.GetWord("Agenda"));
		osGUI.SetText(this, R.id.btnDay, language.GetWord("Day"));
		osGUI.SetText(this, R.id.btnWeek, language.GetWord("Week"));
		osGUI.SetText(this, R.id.btnMonth, language.GetWord("Month"));

		osGUI.SetText(this, R.id.lblStatisticActivity, language.GetWord("Activity"));
		osGUI.SetText(this, R.id.lblStatisticSport, language.GetWord("Sport"));
		osGUI.SetText(this, R.id.lblStatisticPrivate, language.GetWord("Private"));
		osGUI.SetText(this, R.id.lblStatisticBusiness, language.GetWord("Business"));

		// selectedDelay and selectedTheme index straight into freshly built localized arrays, so
		// both must be in range; the stored defaults 3 and 0 are.
		osGUI.SetText(this, R.id.btnSettingsDelete, CreateDeleteDelayItems()[selectedDelay].toString());
		osGUI.SetText(this, R.id.btnSettingsTheme, CreateThemeMenuItems()[selectedTheme].toString());

		// The language button shows the entry of osLanguage.LanguageNames at the selected index.
		osGUI.SetText(this, R.id.btnSettingsLanguage, osLanguage.LanguageNames[language.selectedLanguageIndex].toString());
		osGUI.SetText(this, R.id.lblSettingsLanguage, language.GetWord("Languages"));
		osGUI.SetText(this, R.id.lblSettingsTheme, language.GetWord("Themes"));
		osGUI.SetText(this, R.id.lblSettingsStoreUp, language.GetWord("Save"));
		osGUI.SetText(this, R.id.lblSettingsEvents, language.GetWord("Events"));
		osGUI.SetText(this, R.id.btnSettingsClearAll, language.GetWord("Clear All Events"));

		// Setting Theme
		switch (selectedTheme)
		{
		// Each case swaps the root layout's background; a theme value outside 0 to 5 leaves the
		// previous background in place.
		case 0:
			findViewById(R.id.layMain).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_red));
			break;
		case 1:
			findViewById(R.id.layMain).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_blue));
			break;
		case 2:
			findViewById(R.id.layMain).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_green));
			break;
		case 3:
			findViewById(R.id.layMain).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_orange));
			break;
		case 4:
			findViewById(R.id.layMain).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_black));
			break;
		case 5:
			findViewById(R.id.layMain).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_gray));
			break;
		}
	}

	/**
	 * Saves the four settings under the "UserDefaults" preferences. The keys must match those read
	 * in OpenUserDefaults, and commit writes synchronously, so the values are stored before the
	 * method returns.
	 */
	public void SaveUserDefaults()
	{
		// Creating Preferences which use for User Defaults to Save Settings between opening and closing
		SharedPreferences.Editor prefEditor = getSharedPreferences("UserDefaults", MODE_PRIVATE).edit();

		// Saving settings
		prefEditor.putInt("selectedLanguage", language.selectedLanguageIndex);
		// selectedDelay is stored under the key eventDeletionDiff.
		prefEditor.putInt("eventDeletionDiff", selectedDelay);
		prefEditor.putInt("selectedTheme", selectedTheme);
		prefEditor.putInt("selectedMonthViewType", selectedMonthViewType);

		// Commit Prefences and complete storage procedure
		prefEditor.commit();
	}

	/**
	 * Reads the settings back. A missing language key gives -1, which marks a first run; missing
	 * keys for the others give delay 3, theme 0 and the list month view.
	 */
	public void OpenUserDefaults()
	{
		SharedPreferences settings = getSharedPreferences("UserDefaults", MODE_PRIVATE);

		// Load saved settings
		language.selectedLanguageIndex = settings.getInt("selectedLanguage", -1);
		selectedDelay = settings.getInt("eventDeletionDiff", 3);
		selectedTheme = settings.getInt("selectedTheme", 0);
		selectedMonthViewType = settings.getInt("selectedMonthViewType", 0);

		// Pick a default language on first run and save it
		if (language.selectedLanguageIndex == -1)
		{
			// Index 0 is set before the first-run language is chosen below.
			language.selectedLanguageIndex = 0;
			// The first-run choice depends on APP_LANGUAGE_ID. The result is saved at once, so
			// later starts read a real index and skip this branch.
			if (APP_LANGUAGE_ID == 2)
				language.selectedLanguageIndex = 29;
			else
				language.SetDefaultLanguage();
			SaveUserDefaults();
		}
		// Set the language tabs to the form
		SetForm();
	}

	// Saving Events information (start date, end date, type, status, alarm and message body)
	// joined with the split strings which are defined at the start of the class
	public void SaveEvents()
	{
		// Rebuilds the whole file on each save. Each event becomes one record: start millis << end
		// millis << type ordinal << status ordinal << alarm 0 or 1 << message >>, for example
		// "S<<E<<1<<0<<1<<Run>>". The message is stored by GetStoredFromMessage, so it holds no
		// split string. An empty list writes an empty file.
		String eventsStr = "";
		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			// Start and end go out as epoch milliseconds through %d, so LoadEvents restores the
			// exact instants with setTimeInMillis. Concatenating one record per event builds the
			// file text in memory before a single write.
			eventsStr += String.format("%d%s%d%s%d%s%d%s%d%s%s%s", act.strDate.getTimeInMillis(), APP_STRING_SPLIT, act.endDate.getTimeInMillis(), APP_STRING_SPLIT, act.type.ordinal(), APP_STRING_SPLIT, act.status.ordinal(), APP_STRING_SPLIT, GetIntFromBoolean(act.alarm), APP_STRING_SPLIT, GetStoredFromMessage(act.message), APP_STRING_ENDOFLINE);
		}
		// Uses the same file name that LoadEvents reads.
		osIO.WriteTextToFile(APP_EVENTS_FILE, eventsStr, this);
	}

	// Converts stored integer flags to booleans and back
	static boolean GetBooleanFromInt(int value) { return value != 0; }

	/**
	 * The alarm flag is written as 1 or 0; GetBooleanFromInt reads any non-zero value back as
	 * true.
	 */
	int GetIntFromBoolean(boolean value)
	{
		return (value == true) ? 1 : 0;
	}

	// Converts a message to its stored form, with &, < and > written as &amp;, &lt; and &gt;, and
	// back
	static String GetStoredFromMessage(String message) { return message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

	/**
	 * Undoes the escaping with &amp; replaced last. A message reading "&lt;" is stored as
	 * "&amp;lt;", and replacing &amp; last turns it back into "&lt;" rather than "<".
	 */
	static String GetMessageFromStored(String stored) { return stored.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"); }

	// This function directly loads the event information from the file
	public void LoadEvents()
	{
		// Any exception from reading or parsing ends the loop in the empty catch. Events added
		// before it stay in the list, and the optimize, save and redraw steps below still run.
		try
		{
			// Loading events total string from file
			String eventsStr = osIO.ReadTextFromFile(APP_EVENTS_FILE, this);
			// Event list is cleared because each line is added again
			events.clear();
			// Finding line count and splitting each line
			String[] lines = eventsStr.split(APP_STRING_ENDOFLINE);
			// String.split drops trailing empty strings, so the text after the last ">>" adds no
			// line. A leftover piece that doesn't yield six fields is skipped.
			for (int i = 0; i < lines.length; i++)
			{
				// Parse the event fields and add the event to the list
				String[] fields = lines[i].split(APP_STRING_SPLIT, -1);
				// The -1 limit keeps a trailing empty field, so an empty message still gives six
				// fields. For example, the record "S<<E<<1<<0<<1<<" splits into S, E, 1, 0, 1 and
				// an empty message.
				if (fields.length == 6)
				{
					GregorianCalendar strDate = new GregorianCalendar();
					strDate.setTimeInMillis(Long.parseLong(fields[0].trim()));
					GregorianCalendar endDate = new GregorianCalendar();
					endDate.setTimeInMillis(Long.parseLong(fields[1].trim()));
					// Type and status come back through their English names: a stored type of 2
					// indexes "Private", and valueOf gives EventType.Private. An index out of
					// range or a non-numeric field throws and lands in the catch.
					EventClass event = new EventClass(strDate, endDate, EventClass.EventType.valueOf(CreateEventItemsForEnglish()[Integer.parseInt(fields[2].trim())].toString()), EventClass.StatusType.valueOf(CreateStatusItemsForEnglish()[Integer.parseInt(fields[3].trim())].toString()), GetBooleanFromInt(Integer.parseInt(fields[4].trim())), GetMessageFromStored(fields[5]));
					events.add(event);
				}
			}
		}
		catch (Exception e)
		{
		}

		// Event Optimize Check
		EventOptimizer();
		// Running the optimizer before SaveEvents makes the file match the capped, pruned and
		// sorted list.
		EventOptimizer();

		// Update Form Elements
		SaveEvents();
		UpdateForm();
	}

	// Get real day start of weekly views
	int GetDaysForWeekStarting(GregorianCalendar curDate)
	{
		// Returns the date's offset from the start of its week, as
		// osString.GetConvertedDayOfWeekIndex defines it. Subtracting it from a date gives the
		// first day of that week, as UpdateStatisticForm does.
		return osString.GetConvertedDayOfWeekIndex(curDate.get(GregorianCalendar.DAY_OF_WEEK));
	}

	// Vertical position of a time in the day view
	double GetActHeight(double strHour, double timeHeight, GregorianCalendar hour)
	{
		// Turns the clock time into fractional hours; for example, 09:30:00 gives 9.5.
		double timeDecimal = hour.get(GregorianCalendar.HOUR_OF_DAY) + hour.get(GregorianCalendar.MINUTE) / 60.0 + hour.get(GregorianCalendar.SECOND) / (60.0 * 60.0);
		// The offset from the first shown hour times the row height, plus three quarters of a row.
		// With strHour 8 and 40 px rows, 09:30 gives 1.5 * 40 + 20 + 10 = 90 px.
		return ((timeDecimal - strHour) * timeHeight) + (timeHeight / 2.0) + (timeHeight / 4.0);
	}

	/**
	 * Walks events in list order, which EventOptimizer sorts by start, and hands the first event
	 * that has not started yet and has its alarm flag on to the alarm receiver, then stops. Events
	 * after it are not scheduled by this call.
	 */
	void SetNextEventAlarm()
	{
		// Set the alarm for the first upcoming event that has one
		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			// The checks read GetDaysBetweenDates as first date minus second in days, so 0 or more
			// here means the start is still ahead of now.
			double diffAct = osMath.GetDaysBetweenDates(act.strDate, new GregorianCalendar());
			if (diffAct >= 0)
			{
				if (act.alarm == true)
				{
					// The alarm text is the start and end times, then the message, for example
					// "09:00 - 10:30 Run"; the event type goes along as well.
					alarm.SetAlarm(this, act.strDate, String.format("%02d:%02d - %02d:%02d %s", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE), act.message), act.type);
					break;
				}
			}
		}
	}

	// Show Next Events using alert dialog after menu selection
	// It uses graphical definition similar to week or day views
	void ShowNextEvents()
	{
		// Generate Base Linear Layout
		LinearLayout layDialog = new LinearLayout(this);
		layDialog.setOrientation(LinearLayout.VERTICAL);
		layDialog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Setting maximum event count as 3
		int eventCounter = 0;
		// Lists upcoming events in list order and stops after the third. If none are ahead, the
		// dialog shows only its title and the OK button.
		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			// Only events which have not started yet
			double diffAct = osMath.GetDaysBetweenDates(act.strDate, new GregorianCalendar());
			if (diffAct >= 0)
			{
				// Setup Event Layout
				LinearLayout layEvent = new LinearLayout(this);
				layEvent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Event order number
				TextView txtOrder = new TextView(this);
				// Numbers rows from 1, giving " 1 -" for the first one.
				txtOrder.setText(String.format(" %d -", eventCounter + 1));
				txtOrder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				// Event status icon
				ImageView imgStatus = new ImageView(this);
				// Active events show a clock when their alarm is on and the plain active icon
				// otherwise; each of the other three statuses has its own icon.
				if (act.status == EventClass.StatusType.Active)
				{
					// Set alarm and normal active event status icons
					if (act.alarm == true)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.clock));
					else
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.active));
				}
				else if (act.status == EventClass.StatusType.Finished)
					imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.finished));
				else if (act.status == EventClass.StatusType.Passed)
					imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passed));
				else if (act.status == EventClass.StatusType.Passive)
					imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passive));
				imgStatus.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				// Show event type icons to event layout
				ImageView imgType = new ImageView(this);
				// Set event icons to add events to list using types
				if (act.type == EventClass.EventType.Activity)
					imgType.setImageDrawable(getResources().getDrawable(R.drawable.activity));
				else if (act.type == EventClass.EventType.Sport)
					imgType.setImageDrawable(getResources().getDrawable(R.drawable.sport));
				else if (act.type == EventClass.EventType.Private)
					imgType.setImageDrawable(getResources().getDrawable(R.drawable.privates));
				else if (act.type == EventClass.EventType.Business)
					imgType.setImageDrawable(getResources().getDrawable(R.drawable.business));
				imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				// Create Event Title Textbox
				TextView txtEventTitle = new TextView(this);
				txtEventTitle.setTypeface(Typeface.DEFAULT_BOLD);
				// Show only the times for today, add "Tomorrow" or the full date otherwise
				if (diffAct >= 0 && diffAct < 1)
				{
					// A start less than one day from now shows only the times, one less than two
					// days from now adds Tomorrow, and later starts show the day, month and weekday.
					txtEventTitle.setText(String.format("  %02d:%02d - %02d:%02d", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE)));
				}
				else if (diffAct >= 1 && diffAct < 2)
					txtEventTitle.setText(String.format("  %02d:%02d - %02d:%02d , %s", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE), language.GetWord("Tomorrow")));
				else
					txtEventTitle.setText(String.format("  %02d:%02d - %02d:%02d , %d %s, %s", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE), act.strDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetMonthName(act.strDate.get(GregorianCalendar.MONTH))), language.GetWord(osString.GetConvertedDayName(act.strDate.get(GregorianCalendar.DAY_OF_WEEK)))));
				txtEventTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				// Create Event Detail Textbox
				TextView txtEventDetail = new TextView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(8, 1, 2, 6);
				txtEventDetail.setLayoutParams(lp);
				txtEventDetail.setText(act.message);

				// Add Event and detail layouts to the base view
				layEvent.addView(txtOrder);
				layEvent.addView(imgStatus);
				layEvent.addView(imgType);
				layEvent.addView(txtEventTitle);
				layDialog.addView(layEvent);
				layDialog.addView(txtEventDetail);
				eventCounter++;
				// The counter goes up before this check, so the loop breaks right after the third
				// event row is added.
				if (eventCounter > 2) break;
			}
		}

		// Show Dialog Box
		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
		popupBuilder.setTitle(language.GetWord("Next Events"));
		popupBuilder.setCancelable(true);
		popupBuilder.setView(layDialog);

		// Add OK button
		popupBuilder.setPositiveButton(language.GetWord("OK"), null);
		// OK has no click handler; pressing it just closes the dialog.
		popupBuilder.show();
	}

	/**
	 * Draws each event that starts on curDate as a coloured bar, scaled from a 24 hour day onto
	 * viewSize pixels. horFlag true lays the gap and bar along the width, which the month graph
	 * view uses; false lays them along the height. Each event gets its own full-size layer in a
	 * RelativeLayout, so bars of one day are drawn over each other rather than stacked.
	 */
	void CreateGraphEvent(LinearLayout layParent, GregorianCalendar curDate, int viewSize, boolean horFlag)
	{
		// Midnight of curDate, so the test below takes events whose start falls from 00:00 up to
		// the next midnight of that day.
		GregorianCalendar currentDate = new GregorianCalendar(curDate.get(GregorianCalendar.YEAR), curDate.get(GregorianCalendar.MONTH), curDate.get(GregorianCalendar.DATE), 0, 0, 0);
		// Month Event Graph Renderer
		RelativeLayout layRel = new RelativeLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1);
		// The top margin is twice textFontSize, which UpdateForm sets before any view is built.
		lp.setMargins(1, (int) textFontSize * 2, 1, 2);
		layRel.setLayoutParams(lp);
		layParent.addView(layRel);

		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			// Only the start day counts, so an event that runs past midnight is drawn only on the
			// day it starts.
			double diff = osMath.GetDaysBetweenDates(act.strDate, currentDate);
			if (diff >= 0 && diff < 1)
			{
				// Start and end times become positions along the bar axis through
				// osMath.ConvertDomain over the 0 to 24 hour range; the bar length is their
				// difference.
				int strPos = (int) osMath.ConvertDomain(0, 24, 0, viewSize, osMath.ToDecimalTimeFromDateTime(act.strDate));
				int endPos = (int) osMath.ConvertDomain(0, 24, 0, viewSize, osMath.ToDecimalTimeFromDateTime(act.endDate));
				int difPos = endPos - strPos;

				LinearLayout layBG = new LinearLayout(this);
				layBG.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				layRel.addView(layBG);
				// The tag uses the Month view name, so taps go to RunCommand's month-event branch.
				// i is the event's position in events at the time of drawing.
				layBG.setTag(String.format("Month|Event|%d", i));
				layBG.setOnLongClickListener(this);
				layBG.setOnClickListener(this);

				// Add Empty Space to Event Start
				LinearLayout layGap = new LinearLayout(this);
				// A transparent spacer of strPos pixels pushes the bar to the event's start
				// position on the chosen axis.
				if (horFlag == true)
					layGap.setLayoutParams(new ViewGroup.LayoutParams(strPos, ViewGroup.LayoutParams.FILL_PARENT));
				else
					layGap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, strPos));
				layBG.addView(layGap);

				// Show Event
				LinearLayout layEvent = new LinearLayout(this);
				// Apply Event Type color as background to event
				if (act.type == EventClass.EventType.Activity)
					layEvent.setBackgroundColor(Color.YELLOW);
				else if (act.type == EventClass.EventType.Sport)
					layEvent.setBackgroundColor(Color.GREEN);
				else if (act.type == EventClass.EventType.Private)
					layEvent.setBackgroundColor(Color.BLUE);
				else if (act.type == EventClass.EventType.Business)
					layEvent.setBackgroundColor(Color.RED);

				if (horFlag == true)
					layEvent.setLayoutParams(new ViewGroup.LayoutParams(difPos, ViewGroup.LayoutParams.FILL_PARENT));
				else
					layEvent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, difPos));
				layBG.addView(layEvent);
			}
		}
	}

	// Agenda view: lists the events of MAX_VIEW_DAYS days starting from the selected date
	void UpdateAgendaForm()
	{
		// Find agenda main layout and remove all previous views
		final int MAX_VIEW_DAYS = 7;
		// llActivities holds whichever of the four calendar views is shown, and each view empties
		// it before drawing.
		LinearLayout llAgenda = (LinearLayout) findViewById(R.id.llActivities);
		llAgenda.removeAllViews();

		// Midnight of the selected day; the loop moves it forward one day at the end of each pass.
		GregorianCalendar currentDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);

		// Add each day and its events
		for (int d = 0; d < MAX_VIEW_DAYS; d++)
		{
			// Difference to today, used for titles like today, tomorrow
			double diff = osMath.GetDaysBetweenDates(new GregorianCalendar(), currentDate);
			// Add Agenda title layout for showing date and day informations
			LinearLayout layTitle = new LinearLayout(this);
			// diff is now minus the listed day's midnight, in days: [0,1) is today, [1,2) is
			// yesterday and [-1,0) is tomorrow. For example, at 15:00 tomorrow's midnight gives
			// -0.375.
			layTitle.setGravity(Gravity.CENTER);
			layTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_bottom));
			// Show Day and Date Informations
			TextView txtTitle = new TextView(this);
			txtTitle.setTextSize(textFontSize);
			// Write Today, Yesterday or Tomorrow instead of the date where it fits
			if (diff >= 0 && diff < 1)
				txtTitle.setText(String.format(" %s", language.GetWord("Today")));
			else if (diff >= 1 && diff < 2)
				txtTitle.setText(String.format(" %s", language.GetWord("Yesterday")));
			else if (diff >= -1 && diff < 0)
				txtTitle.setText(String.format(" %s", language.GetWord("Tomorrow")));
			else
				txtTitle.setText(String.format(" %d %s, %s", currentDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetMonthName(currentDate.get(GregorianCalendar.MONTH))), language.GetWord(osString.GetConvertedDayName(currentDate.get(GregorianCalendar.DAY_OF_WEEK)))));

			txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			txtTitle.setTextColor(Color.WHITE);
			txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
			txtTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

			// The title tag "Agenda|Title|Y|M|D" carries the 0-based Calendar month, which
			// RunCommand passes straight back to the GregorianCalendar constructor.
			txtTitle.setTag(String.format("Agenda|Title|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE)));
			txtTitle.setOnLongClickListener(this);
			txtTitle.setOnClickListener(this);

			layTitle.addView(txtTitle);
			llAgenda.addView(layTitle);

			// Add the events of this day
			for (int i = 0; i < events.size(); i++)
			{
				EventClass act = events.get(i);
				double diffAct = osMath.GetDaysBetweenDates(act.strDate, currentDate);
				// This is the same day test the other views use: the start minus the day's
				// midnight falls within [0,1).
				if (diffAct >= 0 && diffAct < 1)
				{
					LinearLayout layout = new LinearLayout(this);
					// Setup Left Space as 3 characters for day event layout using text
					TextView txtGap = new TextView(this);
					txtGap.setText("   ");
					// Event status icon
					ImageView imgStatus = new ImageView(this);
					if (act.status == EventClass.StatusType.Active)
					{
						// Set alarm and normal active event status icons
						if (act.alarm == true)
							imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.clock));
						else
							imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.active));
					}
					else if (act.status == EventClass.StatusType.Finished)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.finished));
					else if (act.status == EventClass.StatusType.Passed)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passed));
					else if (act.status == EventClass.StatusType.Passive)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passive));
					imgStatus.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

					// Show event type icons to event layout
					ImageView imgType = new ImageView(this);
					// Set event icons to add events to list using types
					if (act.type == EventClass.EventType.Activity)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.activity));
					else if (act.type == EventClass.EventType.Sport)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.sport));
					else if (act.type == EventClass.EventType.Private)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.privates));
					else if (act.type == EventClass.EventType.Business)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.business));
					imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

					// Show Event Informations
					TextView txtEvent = new TextView(this);
					txtEvent.setTextSize(textFontSmallSize);
					txtEvent.setText(String.format("%02d:%02d - %02d:%02d %s", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE), act.message));
					txtEvent.setTextColor(Color.LTGRAY);
					txtEvent.setGravity(Gravity.LEFT);
					txtEvent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

					// The tag holds the event's index in events, so RunCommand can open the event
					// menu for this entry.
					txtEvent.setTag(String.format("Agenda|Event|%d", i));
					txtEvent.setOnLongClickListener(this);
					txtEvent.setOnClickListener(this);

					layout.addView(txtGap);
					layout.addView(imgStatus);
					layout.addView(imgType);
					layout.addView(txtEvent);

					llAgenda.addView(layout);
				}
			}
			// Calendar.add rolls over month and year ends, so seven passes always cover seven
			// consecutive days.
			currentDate.add(GregorianCalendar.DATE, 1);

		}
	}

	// Function which will be updated for day view menu results
	void UpdateDayForm()
	{
		// Find day main layout and remove all previous views
		LinearLayout llActivities = (LinearLayout) findViewById(R.id.llActivities);
		llActivities.removeAllViews();

		// Selected day at midnight and its difference to today
		GregorianCalendar currentDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);
		// Now minus the selected midnight, used only to pick the Today, Yesterday or Tomorrow
		// title.
		double diff = osMath.GetDaysBetweenDates(new GregorianCalendar(), currentDate);
		// Find start and end date for events groups
		GregorianCalendar strDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 23, 59, 0);
		// strDate starts at 23:59 and endDate at 00:00, so any event of the day widens them. With
		// no events they stay there, and the clamps below turn them into 08:00 and 18:00.
		GregorianCalendar endDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);
		// Find the earliest start and latest end of the day's events
		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			double diffAct = osMath.GetDaysBetweenDates(act.strDate, currentDate);
			if (diffAct >= 0 && diffAct < 1)
			{
				if (strDate.getTimeInMillis() > act.strDate.getTimeInMillis())
					osString.SetDate(strDate, act.strDate);
				if (endDate.getTimeInMillis() < act.endDate.getTimeInMillis())
					osString.SetDate(endDate, act.endDate);
			}
		}

		// First shown hour is at most 08:00
		int strDateDecimal = strDate.get(GregorianCalendar.HOUR_OF_DAY);
		// For example, events from 07:15 to 20:40 give rows from 07 up to 21, which is exclusive
		// (end hour 20 plus 1). This widens the 08 to 18 minimum, while a day of 10:00 to 12:00
		// events still shows 08 to 18.
		if (strDateDecimal > 8) strDateDecimal = 8;
		// Last shown hour is at least 18:00
		int endDateDecimal = endDate.get(GregorianCalendar.HOUR_OF_DAY) + 1;
		if (endDateDecimal < 18) endDateDecimal = 18;
		// Calculate pixel height per hour line
		int difDateDecimal  = endDateDecimal - strDateDecimal;
		ScrollView svAgenda = (ScrollView) findViewById(R.id.svActivities);
		// The row height splits the scroll view's height over the shown hours plus two spare rows,
		// with a floor of 40 px. For example, 800 px over 10 hours gives 800 / 12 = 66.7 px.
		// Before the first layout getHeight returns 0, and the floor applies.
		double hourLength   = (svAgenda.getHeight() / (difDateDecimal + 2.0));
		if (hourLength < 40) hourLength = 40;

		// Group events of the day whose times overlap
		ArrayList<GroupClass> groups = new ArrayList<GroupClass>();
		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			double diffAct = osMath.GetDaysBetweenDates(act.strDate, currentDate);
			if (diffAct >= 0 && diffAct < 1)
			{
				// Events are visited in list order, which is sorted by start. An event joins every
				// group that has a member running at its start, that is, a member starting at or
				// before it and ending after it. If it overlaps none, it opens a new group, so one
				// event can belong to more than one group.
				if (groups.isEmpty() == false)
				{
					boolean intersectFlag = false;
					for (int j = 0; j < groups.size(); j++)
					{
						for (int k = 0; k < groups.get(j).items.size(); k++)
						{
							double diffStr2Str = osMath.GetDaysBetweenDates(events.get(groups.get(j).items.get(k)).strDate, act.strDate);
							double diffEnd2Str = osMath.GetDaysBetweenDates(events.get(groups.get(j).items.get(k)).endDate, act.strDate);
							// The event starts while a grouped event is running
							if ((diffStr2Str <= 0) && (diffEnd2Str > 0))
							{
								// Keeps an event that overlaps several members of one group from
								// being added to that group more than once.
								boolean existFlag = false;
								for (int l = 0; l < groups.get(j).items.size(); l++)
									if (groups.get(j).items.get(l) == i)
										existFlag = true;
								if (existFlag == false)
									groups.get(j).items.add(i);
								intersectFlag = true;
							}
						}
					}
					// Start a new group when no overlap was found
					if (intersectFlag == false)
					{
						GroupClass gr = new GroupClass();
						gr.items.add(i);
						groups.add(gr);
					}
				}
				else
				{
					// The first event of the day opens the first group.
					GroupClass gr = new GroupClass();
					gr.items.add(i);
					groups.add(gr);
				}
			}
		}

		// Add activity title for day view
		TextView txtTitle = new TextView(this);
		txtTitle.setTextSize(textFontSize);
		txtTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_bottom));
		if (diff >= 0 && diff < 1)
			txtTitle.setText(String.format(" %s", language.GetWord("Today")));
		else if (diff >= 1 && diff < 2)
			txtTitle.setText(String.format(" %s", language.GetWord("Yesterday")));
		else if (diff >= -1 && diff < 0)
			txtTitle.setText(String.format(" %s", language.GetWord("Tomorrow")));
		else
			txtTitle.setText(String.format(" %d %s,  %s", currentDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetMonthName(currentDate.get(GregorianCalendar.MONTH))), language.GetWord(osString.GetConvertedDayName(currentDate.get(GregorianCalendar.DAY_OF_WEEK)))));
		txtTitle.setGravity(Gravity.CENTER);
		txtTitle.setTextColor(Color.WHITE);
		txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
		txtTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		// The day title tag has the same Y|M|D layout as the agenda title, so RunCommand handles
		// both the same way.
		txtTitle.setTag(String.format("Day|Title|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE)));
		txtTitle.setOnLongClickListener(this);
		txtTitle.setOnClickListener(this);
		llActivities.addView(txtTitle);

		// Drawing hour lines and events of the selected day
		{
			// Background layout for the whole day view
			LinearLayout layDayBG = new LinearLayout(this);
			layDayBG.setOrientation(LinearLayout.HORIZONTAL);
			layDayBG.setGravity(Gravity.TOP);
			layDayBG.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			// Hour labels column
			LinearLayout layDayTitle = new LinearLayout(this);
			layDayTitle.setOrientation(LinearLayout.VERTICAL);
			layDayTitle.setGravity(Gravity.TOP);
			layDayTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
			LinearLayout layDayDetail = new LinearLayout(this);
			layDayDetail.setOrientation(LinearLayout.VERTICAL);
			layDayDetail.setGravity(Gravity.TOP);
			layDayDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			// Time list on the left and event area on the right
			layDayBG.addView(layDayTitle);
			layDayBG.addView(layDayDetail);

			// Half-hour spacer before the first hour label
			TextView txtTimeDummy = new TextView(this);
			// Half-row spacer. Its twin in the hour lines column keeps labels and lines aligned,
			// and it matches the half row that GetActHeight adds.
			txtTimeDummy.setText("    ");
			txtTimeDummy.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			txtTimeDummy.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (hourLength / 2.0)));
			layDayTitle.addView(txtTimeDummy);

			// Relative layout so that the events are drawn over the hour lines
			RelativeLayout layRel = new RelativeLayout(this);
			layRel.setGravity(Gravity.TOP);
			layRel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			layDayDetail.addView(layRel);

			// Hour lines
			LinearLayout layDayLines = new LinearLayout(this);
			layDayLines.setOrientation(LinearLayout.VERTICAL);
			layDayLines.setGravity(Gravity.TOP);
			layDayLines.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			layRel.addView(layDayLines);

			// Half-hour spacer line before the first hour
			ImageView imgTimeDummy = new ImageView(this);
			imgTimeDummy.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_center_bold));
			imgTimeDummy.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (hourLength / 2.0)));
			layDayLines.addView(imgTimeDummy);
			// Hour labels and lines
			for (int i = strDateDecimal; i < endDateDecimal; i++)
			{
				// Each hour gets a label and a line of the same height, so the two columns stay
				// aligned. Both carry a Day|Empty tag with the hour as a fifth field, which
				// RunCommand uses as the new event's start hour.
				TextView txtTimeDetail = new TextView(this);
				txtTimeDetail.setTextSize(textFontSize);
				// An hour of 7 shows as " 07 ".
				txtTimeDetail.setText(String.format(" %02d ", i));
				txtTimeDetail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				txtTimeDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) hourLength));
				// Setup Day Time Tags
				txtTimeDetail.setTag(String.format("Day|Empty|%d|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE), i));
				txtTimeDetail.setOnLongClickListener(this);
				txtTimeDetail.setOnClickListener(this);
				layDayTitle.addView(txtTimeDetail);

				ImageView imgTimeDetail = new ImageView(this);
				imgTimeDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_center_bold));
				imgTimeDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) hourLength));
				// Setup Day Time Tags
				imgTimeDetail.setTag(String.format("Day|Empty|%d|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE), i));
				imgTimeDetail.setOnLongClickListener(this);
				imgTimeDetail.setOnClickListener(this);
				layDayLines.addView(imgTimeDetail);

			}

			// Draw the events group by group
			for (int j = 0; j < groups.size(); j++)
			{
				// Create group background layout for drawing events
				LinearLayout layGroupBG = new LinearLayout(this);
				layGroupBG.setOrientation(LinearLayout.HORIZONTAL);
				layGroupBG.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				// Each group is a full-size horizontal layer in the RelativeLayout, drawn over the
				// hour lines, so different groups can cover each other on screen.
				layRel.addView(layGroupBG);
				// Events of the group side by side
				for (int k = 0; k < groups.get(j).items.size(); k++)
				{
					// Each member becomes an equal-weight column, so two overlapping events in a
					// group each take half the width.
					EventClass act = events.get(groups.get(j).items.get(k));

					// Top position and height of the event
					double strPos = GetActHeight(strDateDecimal, hourLength, act.strDate);
					// The height is the end position minus the start position. With 40 px rows
					// from 08:00, an event from 09:30 to 11:00 gives 150 - 90 = 60 px, which is
					// one and a half rows.
					double difPos = GetActHeight(strDateDecimal, hourLength, act.endDate) - strPos;

					// Column of the event containing a gap and the event box
					LinearLayout layGroup = new LinearLayout(this);
					layGroup.setOrientation(LinearLayout.VERTICAL);
					layGroup.setGravity(Gravity.TOP);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
					// The side margins are an eighth of the font size, leaving a thin gap between
					// columns.
					lp.setMargins((int) (textFontSize / 8.0), 0, (int) (textFontSize / 8.0), 0);
					layGroup.setLayoutParams(lp);
					layGroupBG.addView(layGroup);
					// Gap before the event start
					LinearLayout layGap = new LinearLayout(this);
					// This extra quarter row, together with the three quarters from GetActHeight,
					// places a start time at the middle of its hour label.
					layGap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ((int) strPos + (int) (hourLength / 4.0))));
					layGroup.addView(layGap);

					// Linear Layout
					LinearLayout layEvent = new LinearLayout(this);
					layEvent.setOrientation(LinearLayout.VERTICAL);
					// Add event type background color
					if (act.type == EventClass.EventType.Activity)
						layEvent.setBackgroundColor(Color.YELLOW);
					else if (act.type == EventClass.EventType.Sport)
						layEvent.setBackgroundColor(Color.GREEN);
					else if (act.type == EventClass.EventType.Private)
						layEvent.setBackgroundColor(Color.BLUE);
					else if (act.type == EventClass.EventType.Business)
						layEvent.setBackgroundColor(Color.RED);

					layEvent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) difPos));
					// Setup event position for change and delete operations
					layEvent.setTag(String.format("Agenda|Event|%d", groups.get(j).items.get(k)));
					layEvent.setOnLongClickListener(this);
					layEvent.setOnClickListener(this);
					// Title line with status icon and times
					LinearLayout layTitleGroup = new LinearLayout(this);
					layTitleGroup.setGravity(Gravity.CENTER);
					layTitleGroup.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_bottom));
					layTitleGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (textFontSize * 1.75f)));
					// Image View
					ImageView imgStatus = new ImageView(this);
					// Add event status information icon
					if (act.status == EventClass.StatusType.Active)
					{
						// Add Alarm Information
						if (act.alarm == true)
							imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.clock));
						else
							imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.active));
					}
					else if (act.status == EventClass.StatusType.Finished)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.finished));
					else if (act.status == EventClass.StatusType.Passed)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passed));
					else if (act.status == EventClass.StatusType.Passive)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passive));
					imgStatus.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
					layTitleGroup.addView(imgStatus);
					// Add event time informations
					// Text View
					TextView txtEventTitle = new TextView(this);
					txtEventTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					txtEventTitle.setTextColor(Color.BLACK);
					txtEventTitle.setTextSize(textFontSize / 1.3f);
					txtEventTitle.setTypeface(Typeface.DEFAULT_BOLD);
					txtEventTitle.setText(String.format("%02d:%02d - %02d:%02d ", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE)));
					txtEventTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					layTitleGroup.addView(txtEventTitle);
					layEvent.addView(layTitleGroup);
					// Add event message
					// Text View
					TextView txtEventDetail = new TextView(this);
					txtEventDetail.setGravity(Gravity.LEFT | Gravity.TOP);
					// Text is white on the blue and red backgrounds of Private and Business and
					// black on the yellow and green ones.
					if (act.type == EventClass.EventType.Business || act.type == EventClass.EventType.Private)
						txtEventDetail.setTextColor(Color.WHITE);
					else
						txtEventDetail.setTextColor(Color.BLACK);
					txtEventDetail.setTextSize(textFontSize / 1.3f);
					txtEventDetail.setText(act.message);
					txtEventDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

					// Weight 1 lets the message fill the rest of the event box below the title
					// bar. These params replace the ones set just above.
					LinearLayout.LayoutParams lptext = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
					lptext.setMargins((int) (textFontSize / 4.0f), 0, (int) (textFontSize / 4.0f), 0);

					txtEventDetail.setLayoutParams(lptext);
					layEvent.addView(txtEventDetail);
					layGroup.addView(layEvent);

				}
			}

			// Add to total items to the day activity linear layout
			llActivities.addView(layDayBG);
		}
	}

	/**
	 * Draws the seven days of the week that holds the selected date as rows. Each row has a title
	 * with the day number, short day name and one icon per event type present, beside a scrollable
	 * list of that day's events.
	 */
	void UpdateWeekForm()
	{
		// Find week main layout and remove all previous views
		LinearLayout llActivities = (LinearLayout) findViewById(R.id.llActivities);
		llActivities.removeAllViews();

		// Day row height, limited between 83 and 90 pixels
		int weekDayHeight = llActivities.getMeasuredHeight() / 7;
		// getMeasuredHeight comes from the last layout pass and is 0 before the first one. The
		// clamp gives 83 to 90 px per row either way; for example, a 700 px area gives 100, cut to
		// 90.
		if (weekDayHeight < 83) weekDayHeight = 83;
		if (weekDayHeight > 90) weekDayHeight = 90;

		// Create start and end date of the week from the selected date
		GregorianCalendar strWeekDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);
		GregorianCalendar endWeekDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);

		// Week number shown in the title
		int weekOfYear = strWeekDate.get(GregorianCalendar.WEEK_OF_YEAR) - 1;
		// A week number of 0 is shown as 52.
		if (weekOfYear == 0) weekOfYear = 52;

		// Convert the day of week to an index from the week start
		int curDayOfWeek = osString.GetConvertedDayOfWeekIndex(strWeekDate.get(GregorianCalendar.DAY_OF_WEEK));
		// Move start date to the first day of the week
		strWeekDate.add(GregorianCalendar.DATE, -curDayOfWeek);
		// And end date to the last day of the week
		endWeekDate.add(GregorianCalendar.DATE, -curDayOfWeek + 6);

		// Show week number and date range in the title
		TextView txtDate = new TextView(this);
		txtDate.setTextSize(textFontSize);
		txtDate.setGravity(Gravity.CENTER);
		txtDate.setTextColor(Color.WHITE);
		txtDate.setTypeface(Typeface.DEFAULT_BOLD);
		txtDate.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_bottom));
		// The title is the word for Week and the week number, then the short month name and day
		// number of the week's first and last days.
		txtDate.setText(String.format("%s %d,  %s %d - %s %d", language.GetWord("Week"), weekOfYear, language.GetWord(osString.GetShortMonthName(strWeekDate.get(GregorianCalendar.MONTH))), strWeekDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(endWeekDate.get(GregorianCalendar.MONTH))), endWeekDate.get(GregorianCalendar.DAY_OF_MONTH)));
		txtDate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		llActivities.addView(txtDate);

		// Layout lists for each day
		ArrayList<LinearLayout> layDay   = new ArrayList<LinearLayout>();
		ArrayList<LinearLayout> layDetail = new ArrayList<LinearLayout>();
		// Parallel lists indexed 0 to 6 from the week's first day: the row, its event list and its
		// type icon strip. The second loop fills them by that same index.
		ArrayList<LinearLayout> layType  = new ArrayList<LinearLayout>();

		// Create the 7 day rows
		GregorianCalendar currentDate = new GregorianCalendar(strWeekDate.get(GregorianCalendar.YEAR), strWeekDate.get(GregorianCalendar.MONTH), strWeekDate.get(GregorianCalendar.DATE), 0, 0, 0);
		// The first pass builds seven empty rows, so the second pass can drop each event into its
		// row by day index.
		for (int i = 0; i < 7; i++)
		{
			// Day row
			LinearLayout layTemp = new LinearLayout(this);
			layTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.month_day_bg));
			// Small vertical margin between day rows
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, weekDayHeight);
			lp.setMargins(0, 2, 0, 2);
			layTemp.setLayoutParams(lp);
			// Current Date as drawable area tag information
			layTemp.setTag(String.format("Week|Empty|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE)));
			layTemp.setOnLongClickListener(this);
			layTemp.setOnClickListener(this);
			layDay.add(layTemp);

			// Day title part with day number, day name and type icons
			LinearLayout layTitle = new LinearLayout(this);
			layTitle.setOrientation(LinearLayout.VERTICAL);
			layTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.month_day_bg));
			layTitle.setGravity(Gravity.CENTER);
			layTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
			// Day number and short day name
			TextView txtDay = new TextView(this);
			txtDay.setTextSize(textFontSize);
			txtDay.setText(String.format("%2d\n%s", currentDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetConvertedShortDayName(currentDate.get(GregorianCalendar.DAY_OF_WEEK)))));
			txtDay.setTextColor(Color.WHITE);
			txtDay.setTypeface(Typeface.DEFAULT_BOLD);
			txtDay.setBackgroundDrawable(getResources().getDrawable(R.drawable.week_day));
			txtDay.setGravity(Gravity.CENTER);
			// The title column is ten times the font size wide.
			txtDay.setLayoutParams(new ViewGroup.LayoutParams((int) (textFontSize * 10), ViewGroup.LayoutParams.WRAP_CONTENT));

			// The day title tag lets a double click start a new event on that day at 08:00, as
			// RunCommand does for every title.
			txtDay.setTag(String.format("Week|Title|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE)));
			txtDay.setOnLongClickListener(this);
			txtDay.setOnClickListener(this);

			// Draw Day Type Information
			LinearLayout layTempType = new LinearLayout(this);
			layTempType.setGravity(Gravity.CENTER);
			layTempType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			layType.add(layTempType);

			layTitle.addView(txtDay);
			// Adding Type Info
			layTitle.addView(layType.get(layType.size() - 1));

			// Detail Layout for day events
			ScrollView svDetail = new ScrollView(this);
			svDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			LinearLayout layTempDetail = new LinearLayout(this);
			layTempDetail.setOrientation(LinearLayout.VERTICAL);
			layTempDetail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			layTempDetail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			layDetail.add(layTempDetail);
			svDetail.addView(layDetail.get(i));

			// Add the day row to the main layout
			layDay.get(i).addView(layTitle);
			layDay.get(i).addView(svDetail);
			llActivities.addView(layDay.get(i));

			currentDate.add(GregorianCalendar.DATE, 1);
		}

		// Add Event
		for (int i = 0; i < 7; i++)
		{
			// Per-day flags record which types occur, so one small icon per type is added to the
			// day title after the event loop.
			boolean activityFlag = false;
			boolean sportFlag	= false;
			boolean privateFlag  = false;
			boolean businessFlag = false;
			for (int j = 0; j < events.size(); j++)
			{
				EventClass act = events.get(j);
				// Events starting on day i of the week
				double diff = osMath.GetDaysBetweenDates(act.strDate, strWeekDate);
				// diff is the start minus the week's first midnight in days, and [i, i+1) means
				// day i. For example, a start 2 days and 14 hours after that midnight gives about
				// 2.58 and lands in row 2.
				if (diff >= i && diff < i + 1)
				{
					LinearLayout layEvent = new LinearLayout(this);
					layEvent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

					// Event status icon
					ImageView imgStatus = new ImageView(this);
					if (act.status == EventClass.StatusType.Active)
					{
						// Set alarm and normal active event status icons
						if (act.alarm == true)
							imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.clock));
						else
							imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.active));
					}
					else if (act.status == EventClass.StatusType.Finished)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.finished));
					else if (act.status == EventClass.StatusType.Passed)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passed));
					else if (act.status == EventClass.StatusType.Passive)
						imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.passive));
					imgStatus.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

					// Show event type icons to event layout
					ImageView imgType = new ImageView(this);
					// Set event icons to add events to list using types
					if (act.type == EventClass.EventType.Activity)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.activity));
					else if (act.type == EventClass.EventType.Sport)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.sport));
					else if (act.type == EventClass.EventType.Private)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.privates));
					else if (act.type == EventClass.EventType.Business)
						imgType.setImageDrawable(getResources().getDrawable(R.drawable.business));
					imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

					// Show Event Informations
					TextView txtEvent = new TextView(this);
					txtEvent.setTextColor(Color.WHITE);
					txtEvent.setTextSize(textFontSmallSize);
					txtEvent.setText(String.format("%02d:%02d - %02d:%02d %s", act.strDate.get(GregorianCalendar.HOUR_OF_DAY), act.strDate.get(GregorianCalendar.MINUTE), act.endDate.get(GregorianCalendar.HOUR_OF_DAY), act.endDate.get(GregorianCalendar.MINUTE), act.message));
					// A Week event tag; RunCommand handles every non-Month event tag through the
					// event menu.
					txtEvent.setTag(String.format("Week|Event|%d", j));
					txtEvent.setOnLongClickListener(this);
					txtEvent.setOnClickListener(this);

					if (act.type == EventClass.EventType.Activity)
						activityFlag = true;
					else if (act.type == EventClass.EventType.Sport)
						sportFlag = true;
					else if (act.type == EventClass.EventType.Private)
						privateFlag = true;
					else if (act.type == EventClass.EventType.Business)
						businessFlag = true;

					txtEvent.setGravity(Gravity.LEFT);
					txtEvent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layEvent.addView(imgStatus);
					layEvent.addView(imgType);
					layEvent.addView(txtEvent);

					// The range test above makes (int) diff equal to i here.
					layDetail.get((int) diff).addView(layEvent);
				}
			}

			// Show the type icons of the day's events in the day title
			if (activityFlag == true)
			{
				ImageView imgType = new ImageView(this);
				imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_small));
				imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layType.get(i).addView(imgType);
			}
			if (sportFlag == true)
			{
				ImageView imgType = new ImageView(this);
				imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.sport_small));
				imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layType.get(i).addView(imgType);
			}
			if (privateFlag == true)
			{
				ImageView imgType = new ImageView(this);
				imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.private_small));
				imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layType.get(i).addView(imgType);
			}
			if (businessFlag == true)
			{
				ImageView imgType = new ImageView(this);
				imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.business_small));
				imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layType.get(i).addView(imgType);
			}

			// A day with no events gets a placeholder icon, so every title shows something under
			// its name.
			if (activityFlag == false && sportFlag == false && privateFlag == false && businessFlag == false)
			{
				ImageView imgType = new ImageView(this);
				imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.type_empty));
				imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layType.get(i).addView(imgType);
			}
		}
	}

	/**
	 * Draws a grid of 6 rows by 7 days, starting on the first day of the week that holds the 1st
	 * of the selected month. Days of other months keep their cells but hide their content. In list
	 * mode the month's events become coloured text and type icons; in graph mode each cell gets
	 * CreateGraphEvent bars.
	 */
	void UpdateMonthForm()
	{
		// Find month main layout and remove all previous views
		LinearLayout llActivities = (LinearLayout) findViewById(R.id.llActivities);
		llActivities.removeAllViews();

		// Layouts for 42 day cells because 6 weeks are shown per month
		ArrayList<LinearLayout> layDetail = new ArrayList<LinearLayout>();
		// Both lists hold 42 entries, one per grid cell. They are filled before the rows are
		// built, so each cell can take its entries by cellIndex.
		ArrayList<LinearLayout> layType  = new ArrayList<LinearLayout>();

		// Header with month name and view switch button
		LinearLayout layDate = new LinearLayout(this);
		layDate.setBackgroundDrawable(getResources().getDrawable(R.drawable.line_bottom));
		layDate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Month and year text
		TextView txtDate = new TextView(this);
		txtDate.setTextSize(textFontSize);
		txtDate.setGravity(Gravity.CENTER);
		txtDate.setTextColor(Color.WHITE);
		txtDate.setTypeface(Typeface.DEFAULT_BOLD);
		txtDate.setText(String.format("%s, %d", language.GetWord(osString.GetMonthName(date.get(GregorianCalendar.MONTH))), date.get(GregorianCalendar.YEAR)));
		txtDate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		ImageButton btnChangeView = new ImageButton(this);
		btnChangeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
		btnChangeView.setBackgroundColor(getResources().getColor(android.R.color.background_dark));
		btnChangeView.setImageResource(R.drawable.switch_icon);
		// Toggles the month view type between 0 and 1, saves it and redraws.
		btnChangeView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				selectedMonthViewType++;
				if (selectedMonthViewType > 1)
					selectedMonthViewType = 0;
				SaveUserDefaults();
				UpdateForm();
			}
		});

		// The switch button goes to the left of the month and year text.
		layDate.addView(btnChangeView);
		layDate.addView(txtDate);
		llActivities.addView(layDate);

		// Week day names header
		LinearLayout layTitle = new LinearLayout(this);
		layTitle.setGravity(Gravity.CENTER);
		layTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Add Resizing TextView
		for (int x = 0; x < 7; x++)
		{
			TextView txtDay = new TextView(this);
			txtDay.setTextSize(textFontSmallSize);
			txtDay.setGravity(Gravity.CENTER);
			txtDay.setText(String.format(" %s", language.GetWord(osString.GetShortDayName(x))));
			txtDay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
			layTitle.addView(txtDay);
		}
		llActivities.addView(layTitle);

		// The cell height is a seventh of the scroll view's height with a 95 px floor, which also
		// covers a height of 0 before the first layout.
		int cellHeight = (int) (findViewById(R.id.svActivities).getHeight() / 7.0);
		if (cellHeight < 95) cellHeight = 95;

		for (int y = 0; y < 42; y++)
		{
			LinearLayout layTemp = new LinearLayout(this);
			layTemp.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			layTemp.setOrientation(LinearLayout.VERTICAL);
			layTemp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			layDetail.add(layTemp);
			LinearLayout layTempType = new LinearLayout(this);
			layTempType.setGravity(Gravity.CENTER);
			layTempType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// "0000" holds one flag character per type, in the order Activity, Sport, Private,
			// Business. The event loop sets a character to '1' and the icon loop reads them back.
			layTempType.setTag("0000");
			layType.add(layTempType);
		}

		// Number of cells before the first day of the month
		GregorianCalendar currentDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), 1, 0, 0, 0);
		// The number of leading cells from the previous month. If the 1st has converted index 3,
		// three earlier days are shown, and day d of the month sits in cell d - 1 + 3.
		int dayShift   = osString.GetConvertedDayOfWeekIndex(currentDate.get(GregorianCalendar.DAY_OF_WEEK));
		int cellIndex  = 0;

		// Go back to the first day of the first shown week
		currentDate.add(GregorianCalendar.DATE, -dayShift);
		// Create 6 week rows
		for (int y = 0; y < 6; y++)
		{
			// Week row, every second one with dark background
			LinearLayout layRow = new LinearLayout(this);
			layRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// Rows 0, 2 and 4 get the dark background.
			if (y % 2 == 0) layRow.setBackgroundColor(getResources().getColor(android.R.color.background_dark));
			layRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, cellHeight, 1));

			// Day cells of the row; days outside the month are hidden
			for (int x = 0; x < 7; x++)
			{
				boolean showFlag = true;
				if (currentDate.get(GregorianCalendar.MONTH) != date.get(GregorianCalendar.MONTH))
					showFlag = false;

				LinearLayout layDay = new LinearLayout(this);
				layDay.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				layDay.setOrientation(LinearLayout.VERTICAL);
				layDay.setBackgroundDrawable(getResources().getDrawable(R.drawable.month_day_bg));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1);
				lp.setMargins(1, 1, 1, 1);
				layDay.setLayoutParams(lp);
				// Every cell, shown or hidden, keeps a Month|Empty tag with its real date.
				layDay.setTag(String.format("Month|Empty|%d|%d|%d", currentDate.get(GregorianCalendar.YEAR), currentDate.get(GregorianCalendar.MONTH), currentDate.get(GregorianCalendar.DATE)));
				layDay.setOnLongClickListener(this);
				layDay.setOnClickListener(this);

				LinearLayout layContent = new LinearLayout(this);
				layContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				layContent.setOrientation(LinearLayout.VERTICAL);
				layContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1));
				// Cells outside the month keep their space but their content is hidden.
				if (showFlag == false) layContent.setVisibility(View.INVISIBLE);
				layDay.addView(layContent);

				// Day Cell Type and Day Information Event and Title Building Layout
				LinearLayout layDayType = new LinearLayout(this);
				layDayType.setGravity(Gravity.LEFT);
				layDayType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Cell Text Information and Type of Days
				TextView txtDay = new TextView(this);
				txtDay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				txtDay.setTextSize(textFontSizeMonth);
				// cellIndex - dayShift + 1 is the day of the month for cells inside the month.
				// Cells outside get numbers below 1 or past the month's length, but their content
				// is invisible.
				txtDay.setText(String.format("%d", cellIndex - dayShift + 1));
				txtDay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				// Mark today with a dark background
				if (currentDate.get(GregorianCalendar.YEAR) == now.get(GregorianCalendar.YEAR) && currentDate.get(GregorianCalendar.MONTH) == now.get(GregorianCalendar.MONTH) && currentDate.get(GregorianCalendar.DATE) == now.get(GregorianCalendar.DATE))
					layDay.setBackgroundColor(Color.argb(232, 32, 32, 32));
				layDayType.addView(txtDay);
				// The type strip for this cell comes from the list built above at the same
				// cellIndex.
				layDayType.addView(layType.get(cellIndex));

				// Scrollable event list of the day
				ScrollView svDetail = new ScrollView(this);
				svDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1));
				svDetail.addView(layDetail.get(cellIndex));
				// Adding Day Infos to Cell
				layContent.addView(layDayType);
				// List mode puts the scrollable event list into the cell. Graph mode draws bars
				// across slightly less than a seventh of the screen width (widthPixels / 7.15).
				if (selectedMonthViewType == 0)
					layContent.addView(svDetail);
				else
					CreateGraphEvent(layContent, currentDate, (int) (dm.widthPixels / 7.15), true);
				layRow.addView(layDay);

				// Go to the next day and cell
				cellIndex++;
				currentDate.add(GregorianCalendar.DATE, 1);
			}
			llActivities.addView(layRow);
		}

		// List view: add the month's events to their day cells and mark their types
		if (selectedMonthViewType == 0)
		{
			for (int i = 0; i < events.size(); i++)
			{
				EventClass act = events.get(i);
				// Only events that start in the selected month and year are placed, so the visible
				// cells of other months never get entries.
				if (act.strDate.get(GregorianCalendar.YEAR) == date.get(GregorianCalendar.YEAR) && act.strDate.get(GregorianCalendar.MONTH) == date.get(GregorianCalendar.MONTH))
				{
					// Cell index of the event day
					int index = (act.strDate.get(GregorianCalendar.DAY_OF_MONTH)) - 1 + dayShift;
					// Event message text
					TextView txtEvent = new TextView(this);
					// The cell index adds the leading cells to the day; the 15th with dayShift 3
					// goes to cell 17.
					txtEvent.setText(String.format("%s", act.message));
					txtEvent.setTag(String.format("Month|Event|%d", i));
					txtEvent.setOnLongClickListener(this);
					txtEvent.setOnClickListener(this);

					if (act.type == EventClass.EventType.Activity)
					{
						// Sets the Activity flag at position 0 of the cell's tag. Several events
						// of one type set the same character, so a cell gets at most one icon per
						// type.
						StringBuilder tagStr = new StringBuilder(layType.get(index).getTag().toString());
						tagStr.setCharAt(0, '1');
						layType.get(index).setTag(tagStr.toString());
						txtEvent.setTextColor(Color.YELLOW);
					}
					else if (act.type == EventClass.EventType.Sport)
					{
						StringBuilder tagStr = new StringBuilder(layType.get(index).getTag().toString());
						tagStr.setCharAt(1, '1');
						layType.get(index).setTag(tagStr.toString());
						txtEvent.setTextColor(Color.GREEN);
					}
					else if (act.type == EventClass.EventType.Private)
					{
						StringBuilder tagStr = new StringBuilder(layType.get(index).getTag().toString());
						tagStr.setCharAt(2, '1');
						layType.get(index).setTag(tagStr.toString());
						txtEvent.setTextColor(Color.BLUE);
					}
					else if (act.type == EventClass.EventType.Business)
					{
						StringBuilder tagStr = new StringBuilder(layType.get(index).getTag().toString());
						tagStr.setCharAt(3, '1');
						layType.get(index).setTag(tagStr.toString());
						txtEvent.setTextColor(Color.RED);
					}

					txtEvent.setTextSize(textFontXSmallSize);
					txtEvent.setGravity(Gravity.LEFT);
					txtEvent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1));

					layDetail.get(index).addView(txtEvent);
				}

			}
			// Add type icons from the marks in the cell tags
			for (int i = 0; i < 42; i++)
			{
				// Reads each cell's flags back and adds one small icon for each set type, in the
				// fixed order Activity, Sport, Private, Business.
				StringBuilder tagStr = new StringBuilder(layType.get(i).getTag().toString());

				if (tagStr.charAt(0) == '1')
				{
					ImageView imgType = new ImageView(this);
					imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_small));
					imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layType.get(i).addView(imgType);
				}
				if (tagStr.charAt(1) == '1')
				{
					ImageView imgType = new ImageView(this);
					imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.sport_small));
					imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layType.get(i).addView(imgType);
				}
				if (tagStr.charAt(2) == '1')
				{
					ImageView imgType = new ImageView(this);
					imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.private_small));
					imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layType.get(i).addView(imgType);
				}
				if (tagStr.charAt(3) == '1')
				{
					ImageView imgType = new ImageView(this);
					imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.business_small));
					imgType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layType.get(i).addView(imgType);
				}
			}
		}
	}

	/**
	 * Builds three charts for a period chosen by the calendar view. Agenda and day use the
	 * selected day, week uses the week that holds it, and month uses its calendar month. The line
	 * chart shows time per day and type from one period before through the one after; the pie
	 * shows each type's share of time within the period; the bars show the percentage of finished
	 * events per type.
	 */
	void UpdateStatisticForm()
	{
		int nOfEventsInRange = 0;

		GregorianCalendar strRangeDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);
		GregorianCalendar endRangeDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);

		GregorianCalendar strDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);
		GregorianCalendar endDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), date.get(GregorianCalendar.DATE), 0, 0, 0);

		ArrayList<String> xAxisNames = new ArrayList<String>();

		// xAxisNames gets four labels, one at each boundary of the three-period range.
		if (subMenuType == SubMenuType.enSMT_AGENDA || subMenuType == SubMenuType.enSMT_DAY)
		{
			strRangeDate.add(GregorianCalendar.DATE, -1);
			endRangeDate.add(GregorianCalendar.DATE, 2);
			// The current period is the selected day only.
			endDate.add(GregorianCalendar.DATE, 1);

			GregorianCalendar titleDate = new GregorianCalendar();
			osString.SetDate(titleDate, strRangeDate);

			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.DATE, 1);
			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.DATE, 1);
			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.DATE, 1);
			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
		}
		else if (subMenuType == SubMenuType.enSMT_WEEK)
		{
			// Both range ends are aligned to the week's first day before they are moved by whole
			// weeks.
			int curDayOfWeek = GetDaysForWeekStarting(strRangeDate);
			strRangeDate.add(GregorianCalendar.DATE, -curDayOfWeek);
			endRangeDate.add(GregorianCalendar.DATE, -curDayOfWeek);
			strRangeDate.add(GregorianCalendar.WEEK_OF_YEAR, -1);
			endRangeDate.add(GregorianCalendar.WEEK_OF_YEAR, 2);

			strDate.add(GregorianCalendar.DATE, -curDayOfWeek);
			endDate.add(GregorianCalendar.DATE, -curDayOfWeek);
			// The current period is the week that holds the selected date.
			endDate.add(GregorianCalendar.WEEK_OF_YEAR, 1);

			GregorianCalendar titleDate = new GregorianCalendar();
			osString.SetDate(titleDate, strRangeDate);

			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.WEEK_OF_YEAR, 1);
			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.WEEK_OF_YEAR, 1);
			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.WEEK_OF_YEAR, 1);
			xAxisNames.add(String.format("%d %s", titleDate.get(GregorianCalendar.DAY_OF_MONTH), language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
		}
		else if (subMenuType == SubMenuType.enSMT_MONTH)
		{
			// Month mode replaces all four bounds with the 1st of the selected month at midnight.
			strRangeDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), 1, 0, 0, 0);
			endRangeDate = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), 1, 0, 0, 0);
			strDate	  = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), 1, 0, 0, 0);
			endDate	  = new GregorianCalendar(date.get(GregorianCalendar.YEAR), date.get(GregorianCalendar.MONTH), 1, 0, 0, 0);

			strRangeDate.add(GregorianCalendar.MONTH, -1);
			endRangeDate.add(GregorianCalendar.MONTH, 2);
			// The current period is the selected calendar month.
			endDate.add(GregorianCalendar.MONTH, 1);

			GregorianCalendar titleDate = new GregorianCalendar();
			osString.SetDate(titleDate, strRangeDate);

			xAxisNames.add(String.format("%s", language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.MONTH, 1);
			xAxisNames.add(String.format("%s", language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.MONTH, 1);
			xAxisNames.add(String.format("%s", language.GetWord(osString.GetShortMonthName(titleDate.get(GregorianCalendar.MONTH)))));
			titleDate.add(GregorianCalendar.MONTH, 1);
			// The fourth label comes from endRangeDate, the 1st of the second month after the
			// selected one.
			xAxisNames.add(String.format("%s", language.GetWord(osString.GetShortMonthName(endRangeDate.get(GregorianCalendar.MONTH)))));
		}

		// Day counts size the per-day arrays. With June selected, the range runs from the 1st of
		// May to the 1st of August, giving 31 + 30 + 31 = 92 buckets, and the period gives 30.
		int nOfDaysRange = (int) osMath.GetDaysBetweenDates(endRangeDate, strRangeDate);
		double[] type1ValRange = new double[nOfDaysRange];
		double[] type2ValRange = new double[nOfDaysRange];
		double[] type3ValRange = new double[nOfDaysRange];
		double[] type4ValRange = new double[nOfDaysRange];

		int nOfDays = (int) osMath.GetDaysBetweenDates(endDate, strDate);

		double[] type1Val = new double[nOfDays];
		double[] type2Val = new double[nOfDays];
		double[] type3Val = new double[nOfDays];
		double[] type4Val = new double[nOfDays];
		double type1TotalVal = 0;
		double type2TotalVal = 0;
		double type3TotalVal = 0;
		double type4TotalVal = 0;
		int	 type1TotalEvent = 0;
		int	 type2TotalEvent = 0;
		int	 type3TotalEvent = 0;
		int	 type4TotalEvent = 0;
		int	 type1FinishedEvent = 0;
		int	 type2FinishedEvent = 0;
		int	 type3FinishedEvent = 0;
		int	 type4FinishedEvent = 0;

		for (int i = 0; i < events.size(); i++)
		{
			EventClass act = events.get(i);
			double diffStrRange = osMath.GetDaysBetweenDates(act.strDate, strRangeDate);
			double diffEndRange = osMath.GetDaysBetweenDates(act.endDate, endRangeDate);
			double diffStr = osMath.GetDaysBetweenDates(act.strDate, strDate);
			double diffEnd = osMath.GetDaysBetweenDates(act.strDate, endDate);

			// The event length in days; a 90 minute event adds 0.0625.
			double diffActHour = osMath.GetDaysBetweenDates(act.endDate, act.strDate);

			// The range chart counts events that start on or after the range start and end on or
			// before the range end. The bucket is the whole-day offset of the start from the range
			// start.
			if (diffStrRange >= 0 && diffEndRange <= 0)
			{
				++nOfEventsInRange;
				if (act.type == EventClass.EventType.Activity)
					type1ValRange[(int) diffStrRange] += diffActHour;
				else if (act.type == EventClass.EventType.Sport)
					type2ValRange[(int) diffStrRange] += diffActHour;
				else if (act.type == EventClass.EventType.Private)
					type3ValRange[(int) diffStrRange] += diffActHour;
				else if (act.type == EventClass.EventType.Business)
					type4ValRange[(int) diffStrRange] += diffActHour;
			}

			// Period totals test only the start, which must fall in [strDate, endDate).
			if (diffStr >= 0 && diffEnd < 0)
			{
				if (act.type == EventClass.EventType.Activity)
				{
					type1Val[(int) diffStr] += diffActHour;
					type1TotalVal += diffActHour;
					// Passive events are left out of the count that divides the finished rate, but
					// their time still adds to the totals.
					if (act.status != EventClass.StatusType.Passive) type1TotalEvent++;
					if (act.status == EventClass.StatusType.Finished) type1FinishedEvent++;
				}
				else if (act.type == EventClass.EventType.Sport)
				{
					type2Val[(int) diffStr] += diffActHour;
					type2TotalVal += diffActHour;
					if (act.status != EventClass.StatusType.Passive) type2TotalEvent++;
					if (act.status == EventClass.StatusType.Finished) type2FinishedEvent++;
				}
				else if (act.type == EventClass.EventType.Private)
				{
					type3Val[(int) diffStr] += diffActHour;
					type3TotalVal += diffActHour;
					if (act.status != EventClass.StatusType.Passive) type3TotalEvent++;
					if (act.status == EventClass.StatusType.Finished) type3FinishedEvent++;
				}
				else if (act.type == EventClass.EventType.Business)
				{
					type4Val[(int) diffStr] += diffActHour;
					type4TotalVal += diffActHour;
					if (act.status != EventClass.StatusType.Passive) type4TotalEvent++;
					if (act.status == EventClass.StatusType.Finished) type4FinishedEvent++;
				}
			}
		}

		// The label shows the range count against all stored events, for example "Events ( 4 / 11
		// )".
		osGUI.SetText(this, R.id.lblStatisticEvents, String.format("%s ( %d / %d )", language.GetWord("Events"), nOfEventsInRange, events.size()));
		osGUI.SetText(this, R.id.lblStatisticPerformance, language.GetWord("Performance"));
		osGUI.SetText(this, R.id.lblStatisticRate, language.GetWord("Rate"));

		osGraphics grRange = new osGraphics("", "", language.GetWord("Total Hours"));
		grRange.SetAxisFormat("%.1f", "%.2f");
		grRange.SetAxisStatus(true, false);
		grRange.FitAxis(true);
		grRange.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve1");
		grRange.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve2");
		grRange.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve3");
		grRange.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve4");
		grRange.AddAxisNames(xAxisNames, null);
		grRange.SetLegendSize(0);
		// One point per range day on each of the four curves, with x as the day offset.
		for (int i = 0; i < nOfDaysRange; i++)
		{
			grRange.AddPointToCurve(0, new PointF(i, (float) type1ValRange[i]));
			grRange.AddPointToCurve(1, new PointF(i, (float) type2ValRange[i]));
			grRange.AddPointToCurve(2, new PointF(i, (float) type3ValRange[i]));
			grRange.AddPointToCurve(3, new PointF(i, (float) type4ValRange[i]));
		}
		grRange.DrawArea((ImageView) findViewById(R.id.imgStatisticRange));

		osGraphics grPer = new osGraphics("", "", "");
		grPer.SetAxisFormat("%.1f", "%.2f");
		grPer.SetAxisStatus(true, false);
		// Each pie slice is its type's share of the total time in degrees; a share of 3 in a total
		// of 12 gives 90.
		double totalEventTime = (type1TotalVal + type2TotalVal + type3TotalVal + type4TotalVal);
		grPer.AddPie("type1", (float) (type1TotalVal / totalEventTime * 360));
		grPer.AddPie("type2", (float) (type2TotalVal / totalEventTime * 360));
		grPer.AddPie("type3", (float) (type3TotalVal / totalEventTime * 360));
		grPer.AddPie("type4", (float) (type4TotalVal / totalEventTime * 360));
		grPer.SetLegendSize(0);
		grPer.DrawPie((ImageView) findViewById(R.id.imgStatisticPercentage));

		osGraphics grSuccess = new osGraphics("", "", "");
		grSuccess.SetAxisFormat("%.1f", "%.2f");
		grSuccess.SetAxisStatus(false, false);
		grSuccess.ShowTitleForBar(true);
		grSuccess.FitAxis(true);
		grSuccess.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve1");
		grSuccess.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve2");
		grSuccess.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve3");
		grSuccess.AddCurve(osGraphics.CurveType.ctLINEPOINT, "curve4");
		// Four x positions, one per type. Each curve is non-zero only at its own position, so each
		// bar shows one type's finished percentage; 2 finished out of 5 counted gives 40.
		for (int i = 0; i < 4; i++)
		{
			if (i == 0)
				grSuccess.AddPointToCurve(0, new PointF(i, (float) (type1FinishedEvent / (double) type1TotalEvent * 100)));
			else
				grSuccess.AddPointToCurve(0, new PointF(i, 0));
			if (i == 1)
				grSuccess.AddPointToCurve(1, new PointF(i, (float) (type2FinishedEvent / (double) type2TotalEvent * 100)));
			else
				grSuccess.AddPointToCurve(1, new PointF(i, 0));
			if (i == 2)
				grSuccess.AddPointToCurve(2, new PointF(i, (float) (type3FinishedEvent / (double) type3TotalEvent * 100)));
			else
				grSuccess.AddPointToCurve(2, new PointF(i, 0));
			if (i == 3)
				grSuccess.AddPointToCurve(3, new PointF(i, (float) (type4FinishedEvent / (double) type4TotalEvent * 100)));
			else
				grSuccess.AddPointToCurve(3, new PointF(i, 0));
		}
		grSuccess.SetLegendSize(0);
		grSuccess.SetYAxis(0.0, 100.0);
		grSuccess.DrawBar((ImageView) findViewById(R.id.imgStatisticSuccess), 4);
	}

	// Global update function: sets sizes and menu states, shows the selected view and refreshes the widgets
	@SuppressWarnings("deprecation")
	void UpdateForm()
	{
		// Get current date variable
		now = new GregorianCalendar();

		// Font sizes from the display size
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int baseSize;
		// The shorter screen side is used, so portrait and landscape give the same base size.
		if (dm.widthPixels < dm.heightPixels)
			baseSize = dm.widthPixels;
		else
			baseSize = dm.heightPixels;
		// The base font is the shorter side divided by 34, capped at 18; a 480 px wide portrait
		// screen gives about 14.1.
		textFontSize	  = baseSize / 34.0f;
		if (textFontSize > 18) textFontSize = 18.0f;
		textFontSmallSize	 = textFontSize;
		textFontXSmallSize	= textFontSize;
		// Small is 15/16 of the base and extra small is 2/3 of it; a base of 16 gives 15 and about
		// 10.7.
		textFontSmallSize	-= (textFontSize / 16.0f);
		textFontXSmallSize   -= (textFontSize / 3.0f);
		// Month day numbers scale with the width alone; 480 px gives about 11.4, capped at 18.
		textFontSizeMonth	= dm.widthPixels / 42.0f;
		if (textFontSizeMonth > 18) textFontSizeMonth = 18.0f;

		((TextView) findViewById(R.id.lblStatisticEvents)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblStatisticRate)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblStatisticPerformance)).setTextSize(textFontSize);

		((TextView) findViewById(R.id.lblStatisticActivity)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblStatisticSport)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblStatisticPrivate)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblStatisticBusiness)).setTextSize(textFontSize);

		((TextView) findViewById(R.id.lblSettingsLanguage)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblSettingsTheme)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblSettingsStoreUp)).setTextSize(textFontSize);
		((TextView) findViewById(R.id.lblSettingsEvents)).setTextSize(textFontSize);

		// The event type strip and the control buttons are shown by default and hidden again only
		// on the settings page.
		findViewById(R.id.layEventType).setVisibility(View.VISIBLE);
		findViewById(R.id.layControlButtons).setVisibility(View.VISIBLE);

		// Set Correct Main Menu States
		if (menuType == MenuType.enMT_MAIN)
			osGUI.SetImage(this, R.id.btnMain, R.drawable.menu1_on);
		else
			osGUI.SetImage(this, R.id.btnMain, R.drawable.menu1_off);

		if (menuType == MenuType.enMT_STATISTIC)
			osGUI.SetImage(this, R.id.btnStatistic, R.drawable.menu2_on);
		else
			osGUI.SetImage(this, R.id.btnStatistic, R.drawable.menu2_off);

		if (menuType == MenuType.enMT_SETTINGS)
			osGUI.SetImage(this, R.id.btnSettings, R.drawable.menu3_on);
		else
			osGUI.SetImage(this, R.id.btnSettings, R.drawable.menu3_off);

		// Set Correct Sub Menu States
		if (subMenuType == SubMenuType.enSMT_AGENDA)
			osGUI.SetImage(this, R.id.btnAgenda, R.drawable.menu_on);
		else
			osGUI.SetImage(this, R.id.btnAgenda, R.drawable.menu_off);

		if (subMenuType == SubMenuType.enSMT_DAY)
			osGUI.SetImage(this, R.id.btnDay, R.drawable.menu_on);
		else
			osGUI.SetImage(this, R.id.btnDay, R.drawable.menu_off);

		if (subMenuType == SubMenuType.enSMT_WEEK)
			osGUI.SetImage(this, R.id.btnWeek, R.drawable.menu_on);
		else
			osGUI.SetImage(this, R.id.btnWeek, R.drawable.menu_off);

		if (subMenuType == SubMenuType.enSMT_MONTH)
			osGUI.SetImage(this, R.id.btnMonth, R.drawable.menu_on);
		else
			osGUI.SetImage(this, R.id.btnMonth, R.drawable.menu_off);

		// Show Correct Form and Call Controls
		if (menuType == MenuType.enMT_MAIN)
		{
			((ViewFlipper) findViewById(R.id.viewFlipper)).setDisplayedChild(0);
			// Each calendar view rebuilds llActivities from events and the selected date, so any
			// change to either needs this call to show up.
			if (subMenuType == SubMenuType.enSMT_AGENDA) UpdateAgendaForm();
			else if (subMenuType == SubMenuType.enSMT_DAY) UpdateDayForm();
			else if (subMenuType == SubMenuType.enSMT_WEEK) UpdateWeekForm();
			else if (subMenuType == SubMenuType.enSMT_MONTH) UpdateMonthForm();
		}
		else if (menuType == MenuType.enMT_STATISTIC)
		{
			((ViewFlipper) findViewById(R.id.viewFlipper)).setDisplayedChild(1);
			UpdateStatisticForm();
		}
		else if (menuType == MenuType.enMT_SETTINGS)
		{
			findViewById(R.id.layEventType).setVisibility(View.INVISIBLE);
			findViewById(R.id.layControlButtons).setVisibility(View.INVISIBLE);
			((ViewFlipper) findViewById(R.id.viewFlipper)).setDisplayedChild(2);
		}

		// Update Widget 2x1
		Intent intentWidget2x1 = new Intent(this, AgendaWidget2x1.class);
		// Each provider gets an APPWIDGET_UPDATE broadcast carrying the ids of all its placed
		// instances, which asks every placed widget of that kind to update after each redraw.
		intentWidget2x1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		AppWidgetManager mgrWidget2x1   = AppWidgetManager.getInstance(this);
		int[] idsWidget2x1 = mgrWidget2x1.getAppWidgetIds(new ComponentName(this, AgendaWidget2x1.class));
		intentWidget2x1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idsWidget2x1);
		sendBroadcast(intentWidget2x1);

		// Update Widget 4x1
		Intent intentWidget4x1 = new Intent(this, AgendaWidget4x1.class);
		intentWidget4x1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		AppWidgetManager mgrWidget4x1   = AppWidgetManager.getInstance(this);
		int[] idsWidget4x1 = mgrWidget4x1.getAppWidgetIds(new ComponentName(this, AgendaWidget4x1.class));
		intentWidget4x1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idsWidget4x1);
		sendBroadcast(intentWidget4x1);

		// Update Widget 8x2
		Intent intentWidget8x2 = new Intent(this, AgendaWidget8x2.class);
		intentWidget8x2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		AppWidgetManager mgrWidget8x2   = AppWidgetManager.getInstance(this);
		int[] idsWidget8x2 = mgrWidget8x2.getAppWidgetIds(new ComponentName(this, AgendaWidget8x2.class));
		intentWidget8x2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idsWidget8x2);
		sendBroadcast(intentWidget8x2);

	}

	// Limits the free version, removes old events, marks passed events and sorts the list
	void EventOptimizer()
	{
		// Days after which ended events are deleted
		int deletedEventCount = 0;
		// deleteDays maps selectedDelay 0 to 3 onto 7, 30, 90 and 180 days; any other value keeps
		// 90.
		int deleteDays = 90;
		if (selectedDelay == 0) deleteDays = 7;
		if (selectedDelay == 1) deleteDays = 30;
		if (selectedDelay == 2) deleteDays = 90;
		if (selectedDelay == 3) deleteDays = 180;

		// Limit event count in the free version
		if (FREE_APP_FLAG == true && events.size() > FREE_EVENT_SIZE)
		{
			// Drops events from the end of the current order until FREE_EVENT_SIZE remain, so 5
			// events lose the last 2. The dialog's Buy button calls osGUI.OpenMarketPage, and
			// Cancel only closes it.
			int removeSize = events.size() - FREE_EVENT_SIZE;
			for (int i = 0; i < removeSize; i++)
			{
				// Remove events beyond the free limit
				events.remove(events.size() - 1);
			}
			// Ask the user to buy the paid version
			String message = language.GetWord("Maximum event count for Free Version") + " : 3\n\n";
			message += language.GetWord("Please buy Paid Version") + " !!!";
			AlertDialog paidAlert = new AlertDialog.Builder(this).create();
			paidAlert.setTitle(language.GetWord("Warning"));
			paidAlert.setMessage(message);
			paidAlert.setButton(language.GetWord("Buy"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					osGUI.OpenMarketPage(MainActivity.this, "com.fendaren.smartcalendar");

					dialog.dismiss();
				}
			});
			paidAlert.setButton2(language.GetWord("Cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			paidAlert.show();
		}

		// Check each event's end date
		for (int i = 0; i < events.size(); i++)
		{
			EventClass event = events.get(i);
			// diffAct is the end minus now in days, so a negative value means the event has ended.
			double diffAct = osMath.GetDaysBetweenDates(event.endDate, new GregorianCalendar());

			// Delete events which ended more than deleteDays ago, mark other ended active events as passed
			if (diffAct < 0 && Math.abs(diffAct) > deleteDays)
			{
				deletedEventCount++;
				events.remove(event);
				// remove(Object) takes the event out, and the index steps back so the element that
				// moved into slot i is checked next.
				i--;
			}
			else if (diffAct < 0 && event.status == EventClass.StatusType.Active)
			{
				// Ended active events become Passed and lose their alarm flag, so they show the
				// passed icon and SetNextEventAlarm no longer sees the flag.
				event.status = EventClass.StatusType.Passed;
				event.alarm = false;
			}

		}

		// Report deleted events
		if (deletedEventCount > 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(language.GetWord("Warning"));
			builder.setMessage(String.format("%d %s", deletedEventCount, language.GetWord("event(s) deleted successfully")));
			builder.setPositiveButton(language.GetWord("OK"), null);
			builder.show();
		}

		// Sort events by start date, longer events first on equal start
		for (int i = 0; i < events.size(); i++)
		{

			// An exchange sort: after pass i, slot i holds the earliest start from i onward, with
			// the longer event first when starts are equal. Starts of 10:00, 09:00 for 1 h and
			// 09:00 for 2 h end as 09:00 for 2 h, 09:00 for 1 h, then 10:00.
			for (int j = (i + 1); j < events.size(); j++)
			{
				// Read slot i again, since a swap below puts another event there
				EventClass event1 = events.get(i);
				double range1 = osMath.GetDaysBetweenDates(event1.endDate, event1.strDate);
				EventClass event2 = events.get(j);
				double range2 = osMath.GetDaysBetweenDates(event2.endDate, event2.strDate);
				double diff = osMath.GetDaysBetweenDates(event1.strDate, event2.strDate);
				if (diff > 0)
					Collections.swap(events, i, j);
				else if (diff == 0)
				{
					if (range2 > range1)
						Collections.swap(events, i, j);
				}
			}
		}

	}

	/**
	 * Indices into events of day-view events that overlap in time; built and drawn only inside
	 * UpdateDayForm.
	 */
	class GroupClass
	{
		ArrayList<Integer> items = new ArrayList<Integer>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Calling super and activity specified startup calls
		super.onCreate(savedInstanceState);
		// Set the main layout
		setContentView(R.layout.main);

		// Create alarm receiver and load previous settings and events
		alarm = new AlarmReceiver();

		// Settings load first because LoadEvents runs EventOptimizer, which reads selectedDelay,
		// and UpdateForm, which uses the loaded theme, language and month view type.
		OpenUserDefaults();
		LoadEvents();
	}

	// Activity activate and alarm call operations
	@Override
	protected void onResume()
	{
		// Runs after onCreate on first start and each time the activity comes back to the
		// foreground, so the next alarm is set again from the current list.
		super.onResume();

		// Activate next event alarms
		SetNextEventAlarm();
	}

	// Enable main menu to define first menu properties
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.layout.app_menu, menu);
		return true;
	}

	// Rebuild the menu with localized titles
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is cleared and inflated again each time it opens, so its titles follow the
		// language selected at that moment.
		menu.clear();
		getMenuInflater().inflate(R.layout.app_menu, menu);

		MenuItem itemGoto = menu.findItem(R.id.menuGoto);
		itemGoto.setTitle(language.GetWord("Go to"));
		MenuItem itemToday = menu.findItem(R.id.menuToday);
		itemToday.setTitle(language.GetWord("Today"));
		MenuItem itemNextEvents = menu.findItem(R.id.menuNextEvents);
		itemNextEvents.setTitle(language.GetWord("Next Events"));

		return super.onPrepareOptionsMenu(menu);
	}

	// Options menu selection
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menuGoto:
		{
			Intent i = new Intent(this, DateTimeActivity.class);
			// The selected date goes to the picker as a Serializable extra. It comes back as
			// returnDateTime with REQUEST_CODE_DATE_TIME.
			i.putExtra("dateTime", date);
			startActivityForResult(i, REQUEST_CODE_DATE_TIME);
			break;
		}
		case R.id.menuToday:
			// Jumps to today and shows the main page through the same path as its button.
			date = new GregorianCalendar();
			btnMain_Click(findViewById(R.id.btnMain));
			break;
		case R.id.menuNextEvents:
			// Redraws first, so the views show today, then opens the next events dialog on top.
			date = new GregorianCalendar();
			UpdateForm();
			ShowNextEvents();
			break;

		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Cancelled results change nothing. Each extra the input screen returned overrides the
		// matching EventClass field, and missing extras keep the defaults of new EventClass().
		if (resultCode == RESULT_OK)
		{
			EventClass inputs = new EventClass();
			if (data.getSerializableExtra("returnStrDate") != null)
				inputs.strDate = (GregorianCalendar) data.getSerializableExtra("returnStrDate");
			if (data.getSerializableExtra("returnEndDate") != null)
				inputs.endDate = (GregorianCalendar) data.getSerializableExtra("returnEndDate");
			if (data.getSerializableExtra("returnType") != null)
				inputs.type = (EventClass.EventType) data.getSerializableExtra("returnType");
			if (data.getSerializableExtra("returnStatus") != null)
				inputs.status = (EventClass.StatusType) data.getSerializableExtra("returnStatus");
			if (data.getSerializableExtra("returnAlarm") != null)
				inputs.alarm = (Boolean) data.getSerializableExtra("returnAlarm");
			if (data.getSerializableExtra("returnMessage") != null)
				inputs.message = (String) data.getSerializableExtra("returnMessage");

			if (requestCode == REQUEST_CODE_NEW_EVENT)
			{
				events.add(inputs);
				EventOptimizer();
				EventOptimizer();
				SaveEvents();
				UpdateForm();
			}
			else if (requestCode == REQUEST_CODE_EDIT_EVENT)
			{
				if (selectedEventIndex >= 0 && selectedEventIndex < events.size())
				{
					// An edited event marked Passed becomes Active again. EventOptimizer below
					// marks it Passed once more if it has already ended, or deletes it if it ended
					// longer ago than the deletion delay.
					if (inputs.status == EventClass.StatusType.Passed)
						inputs.status = EventClass.StatusType.Active;
					events.set(selectedEventIndex, inputs);
					EventOptimizer();
					EventOptimizer();
					SaveEvents();
					UpdateForm();
				}
			}
			else if (requestCode == REQUEST_CODE_DATE_TIME)
			{
				// The picker's result replaces date outright, and the current view is redrawn
				// around it.
				date = (GregorianCalendar) data.getSerializableExtra("returnDateTime");
				UpdateForm();
			}
		}
	}

	// For Button Clicks
	/** Main Menu Button Event */
	public void btnMain_Click(View v)
	{
		// The menu and view buttons only set the mode and redraw; UpdateForm does all the page and
		// view switching.
		menuType = MenuType.enMT_MAIN;
		UpdateForm();
	}

	/** Main Menu Button Event */
	public void btnStatistic_Click(View v)
	{
		menuType = MenuType.enMT_STATISTIC;
		UpdateForm();
	}

	/** Main Menu Button Event */
	public void btnSettings_Click(View v)
	{
		menuType = MenuType.enMT_SETTINGS;
		UpdateForm();
	}

	/** Main Menu Button Event */
	public void btnAdd_Click(View v)
	{
		// A new event starts from the selected date, passed as both its start and its end.
		StartInputActivityWithDate(date);
	}

	/** Main Menu Button Event */
	public void btnPrior_Click(View v)
	{
		// Moves back by the current view's unit; agenda and day both move one day, week moves
		// seven days and month one calendar month.
		if (subMenuType == SubMenuType.enSMT_AGENDA)
			date.add(GregorianCalendar.DATE, -1);
		else if (subMenuType == SubMenuType.enSMT_DAY)
			date.add(GregorianCalendar.DATE, -1);
		else if (subMenuType == SubMenuType.enSMT_WEEK)
			date.add(GregorianCalendar.DATE, -7);
		else if (subMenuType == SubMenuType.enSMT_MONTH)
			date.add(GregorianCalendar.MONTH, -1);
		UpdateForm();
	}

	/** Main Menu Button Event */
	public void btnNext_Click(View v)
	{
		// Mirrors btnPrior_Click in the forward direction.
		if (subMenuType == SubMenuType.enSMT_AGENDA)
			date.add(GregorianCalendar.DATE, 1);
		else if (subMenuType == SubMenuType.enSMT_DAY)
			date.add(GregorianCalendar.DATE, 1);
		else if (subMenuType == SubMenuType.enSMT_WEEK)
			date.add(GregorianCalendar.DATE, 7);
		else if (subMenuType == SubMenuType.enSMT_MONTH)
			date.add(GregorianCalendar.MONTH, +1);
		UpdateForm();
	}

	/** Sub Menu Button Event */
	public void btnAgenda_Click(View v)
	{
		subMenuType = SubMenuType.enSMT_AGENDA;
		UpdateForm();
	}

	/** Sub Menu Button Event */
	public void btnDay_Click(View v)
	{
		subMenuType = SubMenuType.enSMT_DAY;
		UpdateForm();
	}

	/** Sub Menu Button Event */
	public void btnWeek_Click(View v)
	{
		subMenuType = SubMenuType.enSMT_WEEK;
		UpdateForm();
	}

	/** Sub Menu Button Event */
	public void btnMonth_Click(View v)
	{
		subMenuType = SubMenuType.enSMT_MONTH;
		UpdateForm();
	}

	/**
	 * Lets the user pick the deletion delay. The choice is saved and labelled at once, but events
	 * are pruned only at the next EventOptimizer run.
	 */
	public void btnSettingsDelete_Click(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(language.GetWord("Save"));
		builder.setItems(CreateDeleteDelayItems(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item)
			{
				switch (item)
				{
				case 0:
					selectedDelay = 0;
					osGUI.SetText(MainActivity.this, R.id.btnSettingsDelete, CreateDeleteDelayItems()[item].toString());
					SaveUserDefaults();
					break;
				case 1:
					selectedDelay = 1;
					osGUI.SetText(MainActivity.this, R.id.btnSettingsDelete, CreateDeleteDelayItems()[item].toString());
					SaveUserDefaults();
					break;
				case 2:
					selectedDelay = 2;
					osGUI.SetText(MainActivity.this, R.id.btnSettingsDelete, CreateDeleteDelayItems()[item].toString());
					SaveUserDefaults();
					break;
				case 3:
					selectedDelay = 3;
					osGUI.SetText(MainActivity.this, R.id.btnSettingsDelete, CreateDeleteDelayItems()[item].toString());
					SaveUserDefaults();
				default:
					break;
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * After a Yes, empties the list, writes the empty file and redraws; Cancel leaves everything
	 * as it is.
	 */
	public void btnSettingsClearAllEvents_Click(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(language.GetWord("Do you want to clear all events ?"));
		builder.setItems(CreateQuestionMenuItems(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item)
			{
				switch (item)
				{
				case 0:
					events.clear();
					SaveEvents();
					UpdateForm();
					break;
				default:
					break;
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Theme choices 0 to 5 call SetForm at once to change the background and then save; Cancel at
	 * 6 is ignored.
	 */
	public void btnSettingsTheme_Click(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(language.GetWord("Themes"));
		builder.setItems(CreateThemeMenuItems(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item)
			{
				if (item < 6)
				{
					selectedTheme = item;
					SetForm();
					SaveUserDefaults();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The list comes from osLanguage.LanguageNames. Picking an entry relabels the fixed views
	 * through SetForm and saves the index; generated views keep their old words until the next
	 * UpdateForm.
	 */
	public void btnSettingsLanguage_Click(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(language.GetWord("Languages"));
		ArrayAdapter<String> languageList = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, osLanguage.LanguageNames);
		builder.setSingleChoiceItems(languageList, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item)
			{
				language.selectedLanguageIndex = item;
				SetForm();
				SaveUserDefaults();
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Input Activity Call
	public void StartInputActivityWithDate(GregorianCalendar targetDate)
	{
		// Start and end both get targetDate; the input activity returns the new event with
		// REQUEST_CODE_NEW_EVENT.
		Intent i = new Intent(MainActivity.this, InputActivity.class);
		i.putExtra("returnStrDate", targetDate);
		i.putExtra("returnEndDate", targetDate);
		startActivityForResult(i, REQUEST_CODE_NEW_EVENT);
	}

	// Copy an event to the target date keeping its times
	private void CopyEvent(int eventIndex, GregorianCalendar targetDate)
	{
		// Out-of-range indices are ignored, so a stale copiedEventIndex copies nothing.
		if (eventIndex < 0 || eventIndex >= events.size()) return;
		EventClass selEvent = events.get(eventIndex);
		// Combines the target's year, month and day with the source's hour, minute and second. A
		// 09:00 to 10:30 event copied to the 5th becomes 09:00 to 10:30 on the 5th.
		EventClass newEvent = new EventClass();

		// Event Start
		newEvent.strDate.set(Calendar.YEAR, targetDate.get(Calendar.YEAR));
		newEvent.strDate.set(Calendar.MONTH, targetDate.get(Calendar.MONTH));
		newEvent.strDate.set(Calendar.DATE, targetDate.get(Calendar.DAY_OF_MONTH));
		newEvent.strDate.set(Calendar.HOUR_OF_DAY, selEvent.strDate.get(Calendar.HOUR_OF_DAY));
		newEvent.strDate.set(Calendar.MINUTE, selEvent.strDate.get(Calendar.MINUTE));
		newEvent.strDate.set(Calendar.SECOND, selEvent.strDate.get(Calendar.SECOND));

		// Event End
		newEvent.endDate.set(Calendar.YEAR, targetDate.get(Calendar.YEAR));
		newEvent.endDate.set(Calendar.MONTH, targetDate.get(Calendar.MONTH));
		newEvent.endDate.set(Calendar.DATE, targetDate.get(Calendar.DAY_OF_MONTH));
		newEvent.endDate.set(Calendar.HOUR_OF_DAY, selEvent.endDate.get(Calendar.HOUR_OF_DAY));
		newEvent.endDate.set(Calendar.MINUTE, selEvent.endDate.get(Calendar.MINUTE));
		newEvent.endDate.set(Calendar.SECOND, selEvent.endDate.get(Calendar.SECOND));

		// Other Parameters
		newEvent.type   = selEvent.type;
		// A copy always starts Active, whatever the source's status.
		newEvent.status = EventClass.StatusType.Active;
		newEvent.alarm  = selEvent.alarm;
		newEvent.message = selEvent.message;

		// The copy is appended at the end; callers restore the sort order through EventOptimizer.
		events.add(newEvent);
	}

	// Paste the copied event or all events of the copied day to the target date
	public void PasteEvent(GregorianCalendar targetDate)
	{
		// A single copied event takes precedence over a copied day.
		if (copiedEventIndex != -1)
		{
			try
			{
				CopyEvent(copiedEventIndex, targetDate);

				double diff = osMath.GetDaysBetweenDates(targetDate, events.get(copiedEventIndex).strDate);
				if (diff < 0)
					++copiedEventIndex;
			}
			catch (Exception e)
			{
				// If the copy throws, the copied event is forgotten, so later pastes do nothing
				// until something new is copied.
				copiedEventIndex = -1;
			}
		}
		else if (copiedDayDate != -1)
		{
			GregorianCalendar copiedDate = new GregorianCalendar();
			copiedDate.setTimeInMillis(copiedDayDate);
			copiedDate.set(GregorianCalendar.HOUR_OF_DAY, 0);
			copiedDate.set(GregorianCalendar.MINUTE, 0);
			copiedDate.set(GregorianCalendar.SECOND, 0);

			// The size is taken before copying, so the copies appended during the loop are not
			// visited again.
			int nOfEvents = events.size();
			for (int i = 0; i < nOfEvents; i++)
			{
				EventClass event = events.get(i);
				double diff = osMath.GetDaysBetweenDates(event.strDate, copiedDate);
				// Copies every event that starts on the copied day, meaning its start minus that
				// day's midnight is in [0,1).
				if (diff >= 0 && diff < 1)
				{
					CopyEvent(i, targetDate);
				}
			}
		}

		// Optimization and Saving
		EventOptimizer();
		// After any paste the list is re-sorted, pruned, saved and redrawn, even when nothing was
		// copied.
		EventOptimizer();
		SaveEvents();
		UpdateForm();
	}

	// Delete Day Events
	public void ClearDayEvents(GregorianCalendar targetDate)
	{
		// Works from copiedDayDate, which both callers set to the chosen day just before the call.
		// If it is -1 nothing is deleted, but the form is still redrawn.
		if (copiedDayDate != -1)
		{
			GregorianCalendar copiedDate = new GregorianCalendar();
			copiedDate.setTimeInMillis(copiedDayDate);
			copiedDate.set(GregorianCalendar.HOUR_OF_DAY, 0);
			copiedDate.set(GregorianCalendar.MINUTE, 0);
			copiedDate.set(GregorianCalendar.SECOND, 0);

			for (int i = 0; i < events.size(); i++)
			{
				EventClass event = events.get(i);
				double diff = osMath.GetDaysBetweenDates(event.strDate, copiedDate);
				if (diff >= 0 && diff < 1)
				{
					events.remove(event);
					// Steps back after a removal so the element that moved into slot i is not
					// skipped.
					i--;
				}
			}
			SaveEvents();
		}
		UpdateForm();
	}

	// Button Commands and Delimiter Separator for Process
	static enum CommandType
	{
		/**
		 * The gesture behind the tag being handled. A long press opens option dialogs; a double
		 * click starts a new event or, for month events, opens the day view.
		 */
		enCT_LONG_CLICK, enCT_DOUBLE_CLICK
	};

	/**
	 * A regex for String.split in RunCommand. The brackets make '|' literal, since a bare '|'
	 * would match the empty string and split between every character.
	 */
	String			APP_DATA_SPLIT			   = "[|]";
	/**
	 * Starting values only; UpdateForm recomputes all four from the display before any view is
	 * built.
	 */
	float		 textFontSize				 = 10.0f;
	float		 textFontSmallSize			= 8.0f;
	float		 textFontXSmallSize		   = 6.0f;
	float		 textFontSizeMonth			= 6.0f;

	/**
	 * Decodes a view tag of the form View|Object|fields. Title and Empty tags carry a year, a
	 * 0-based Calendar month and a day, with an hour added for Empty tags in the day view; Event
	 * tags carry an index into events. A malformed tag throws, and the click handlers catch it and
	 * drop the command.
	 */
	void RunCommand(CommandType cmdType, String cmd)
	{
		String[] fields		 = cmd.split(APP_DATA_SPLIT);
		String   viewType	   = fields[0];
		String   objType	   = fields[1];
		GregorianCalendar targetDate;

		// Day title commands
		if (objType.compareTo("Title") == 0)
		{
			// Title targets are set to 08:00 of the tagged day. The month field is already
			// 0-based, as Calendar counts months.
			targetDate = new GregorianCalendar(Integer.parseInt(fields[2].trim()), Integer.parseInt(fields[3].trim()), Integer.parseInt(fields[4].trim()), 8, 0, 0);

			if (cmdType == CommandType.enCT_DOUBLE_CLICK)
				StartInputActivityWithDate(targetDate);
			else if (cmdType == CommandType.enCT_LONG_CLICK)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(language.GetWord("Options"));
				final GregorianCalendar calendar = targetDate;
				builder.setItems(CreateTitleMenuItems(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item)
					{
						switch (item)
						{
						case 0:
							StartInputActivityWithDate(calendar);
							break;
						case 1:
							// Copying a day clears any copied single event, so the next paste
							// copies the whole day.
							copiedEventIndex = -1;
							copiedDayDate	= calendar.getTimeInMillis();
							break;
						case 2:
							PasteEvent(calendar);
							break;
						case 3:
							// Clearing asks for confirmation first, then sets copiedDayDate to
							// tell ClearDayEvents which day to empty, which also leaves that day
							// as the copied one.
							AlertDialog.Builder builderQuestion = new AlertDialog.Builder(MainActivity.this);
							builderQuestion.setTitle(language.GetWord("Do you want to clear events ?"));
							builderQuestion.setItems(CreateQuestionMenuItems(), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item)
								{
									switch (item)
									{
									case 0:
										copiedEventIndex = -1;
										copiedDayDate	= calendar.getTimeInMillis();
										ClearDayEvents(calendar);
										break;
									default:
										break;
									}

								}
							});
							AlertDialog alert = builderQuestion.create();
							alert.show();
							break;
						default:
							break;
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		}

		// Selected event information for proper actions
		if (objType.compareTo("Event") == 0)
		{
			// The index comes from the tag; an index past the end throws, and the click handler's
			// catch ends the command.
			selectedEventIndex   = Integer.parseInt(fields[2]);
			// The event's day at 08:00, used as the target of the day menu that month view shows.
			targetDate		   = new GregorianCalendar(events.get(selectedEventIndex).strDate.get(GregorianCalendar.YEAR), events.get(selectedEventIndex).strDate.get(GregorianCalendar.MONTH), events.get(selectedEventIndex).strDate.get(GregorianCalendar.DATE), 8, 0, 0);
			// Month-view events get day-level actions. A double click opens the day view on the
			// event's date, and a long press shows the title menu for that day instead of the
			// event menu.
			if (viewType.compareTo("Month") == 0)
			{
				if (cmdType == CommandType.enCT_DOUBLE_CLICK)
				{
					EventClass event = events.get(selectedEventIndex);
					date = new GregorianCalendar(event.strDate.get(GregorianCalendar.YEAR), event.strDate.get(GregorianCalendar.MONTH), event.strDate.get(GregorianCalendar.DATE));
					// btnDay_Click doesn't read its View, so null is passed here.
					btnDay_Click(null);
				}

				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(language.GetWord("Options"));
					final GregorianCalendar calendar = targetDate;
					builder.setItems(CreateTitleMenuItems(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item)
						{
							switch (item)
							{
							case 0:
								StartInputActivityWithDate(calendar);
								break;
							case 1:
								copiedEventIndex = -1;
								copiedDayDate	= calendar.getTimeInMillis();
								break;
							case 2:
								PasteEvent(calendar);
								break;
							case 3:
								AlertDialog.Builder builderQuestion = new AlertDialog.Builder(MainActivity.this);
								builderQuestion.setTitle(language.GetWord("Do you want to clear events ?"));
								builderQuestion.setItems(CreateQuestionMenuItems(), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int item)
									{
										switch (item)
										{
										case 0:
											copiedEventIndex = -1;
											copiedDayDate	= calendar.getTimeInMillis();
											ClearDayEvents(calendar);
											break;
										default:
											break;
										}

									}
								});
								AlertDialog alert = builderQuestion.create();
								alert.show();
								break;
							default:
								break;
							}

						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}

			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(language.GetWord("Options"));

				builder.setItems(CreateEventMenuItems(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item)
					{
						switch (item)
						{
						case 0:
							// Copying an event clears any copied day.
							copiedEventIndex = selectedEventIndex;
							copiedDayDate	= -1;
							break;
						case 1:
							// The edit screen gets every field of the selected event, and its
							// result replaces the event at selectedEventIndex in onActivityResult.
							EventClass inputs = events.get(selectedEventIndex);
							Intent i = new Intent(MainActivity.this, InputActivity.class);
							i.putExtra("returnStrDate", inputs.strDate);
							i.putExtra("returnEndDate", inputs.endDate);
							i.putExtra("returnType", inputs.type);
							i.putExtra("returnStatus", inputs.status);
							i.putExtra("returnAlarm", inputs.alarm);
							i.putExtra("returnMessage", inputs.message);
							startActivityForResult(i, REQUEST_CODE_EDIT_EVENT);
							break;
						case 2:
							AlertDialog.Builder builderQuestion = new AlertDialog.Builder(MainActivity.this);
							builderQuestion.setTitle(String.format("%s\n%02d:%02d - %02d %02d : %s", language.GetWord("Do you want to delete selected event ?"), events.get(selectedEventIndex).strDate.get(GregorianCalendar.HOUR_OF_DAY), events.get(selectedEventIndex).strDate.get(GregorianCalendar.MINUTE), events.get(selectedEventIndex).endDate.get(GregorianCalendar.HOUR_OF_DAY), events.get(selectedEventIndex).endDate.get(GregorianCalendar.MINUTE), events.get(selectedEventIndex).message));

							builderQuestion.setItems(CreateQuestionMenuItems(), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item)
								{
									switch (item)
									{
									case 0:
										// selectedEventIndex is an int, so this is List.remove(int
										// index) and removes by position. A copied event after it
										// moves up one; a deleted copy can't be pasted.
										events.remove(selectedEventIndex);
										if (copiedEventIndex == selectedEventIndex) copiedEventIndex = -1;
										else if (copiedEventIndex > selectedEventIndex) --copiedEventIndex;
										// The redraw rebuilds every tag, so the indices on screen
										// match the shortened list; the save then writes it.
										UpdateForm();
										SaveEvents();
										break;
									default:
										break;
									}

								}
							});
							AlertDialog alert = builderQuestion.create();
							alert.show();
							break;
						default:
							break;
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}

		// Empty cell commands
		if (objType.compareTo("Empty") == 0)
		{
			// Empty rows in the day view add their hour as field 5, which replaces the default
			// 08:00; other views keep 08:00.
			targetDate = new GregorianCalendar(Integer.parseInt(fields[2].trim()), Integer.parseInt(fields[3].trim()), Integer.parseInt(fields[4].trim()), 8, 0, 0);
			if (viewType.compareTo("Day") == 0)
				targetDate.set(GregorianCalendar.HOUR_OF_DAY, Integer.parseInt(fields[5].trim()));
			if (cmdType == CommandType.enCT_DOUBLE_CLICK)
				StartInputActivityWithDate(targetDate);
			else if (cmdType == CommandType.enCT_LONG_CLICK)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(language.GetWord("Options"));
				final GregorianCalendar calendar = targetDate;
				builder.setItems(CreateEmptyMenuItems(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item)
					{
						switch (item)
						{
						case 0:
							StartInputActivityWithDate(calendar);
							break;
						case 1:
							PasteEvent(calendar);
							break;
						default:
							break;
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.show();

			}
		}

	}

	@Override
	public void onClick(View v)
	{
		// Two clicks within 250 ms count as a double click
		GregorianCalendar curDate = new GregorianCalendar();
		// Milliseconds since the previous click on any listened view. Under 250 ms, the
		// double-click command runs for this view's tag, even if the first click landed on a
		// different view.
		long time = curDate.getTimeInMillis() - lastClickDate.getTimeInMillis();
		if (time < 250 && v != null)
		{
			try
			{
				// A view without a tag throws on toString, and the empty catch ignores it.
				RunCommand(CommandType.enCT_DOUBLE_CLICK, v.getTag().toString());
			}
			catch (Exception e)
			{
			}
		}
		// The time is stored after every click, so three quick clicks run the double-click command
		// twice.
		lastClickDate = new GregorianCalendar();

	}

	@Override
	public boolean onLongClick(View v)
	{
		if (v != null)
		{
			try
			{
				// A long press needs no timing, so any tagged view runs its long-click command.
				RunCommand(CommandType.enCT_LONG_CLICK, v.getTag().toString());
			}
			catch (Exception e)
			{
			}
		}
		// Returning true consumes the long press, so no ordinary click is delivered after it.
		return true;
	}

}
