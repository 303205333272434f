/*
 * Home-screen widget provider that renders today's date and up to three of today's events into the
 * widget4x1 layout, with the same logic as the two-by-one provider. Each onUpdate call sets the
 * tap target to MainActivity and reloads the events list through LoadEvents. It then clears the
 * three rows and fills them, in file order, with events whose start is on today's date. The events
 * field is the only state carried from one update to the next.
 */
package com.fendaren.smartcalendar_free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fendaren.smartcalendar_free.EventClass.EventType;
import com.fendaren.smartcalendar_free.EventClass.StatusType;
import com.fendaren.utility.osIO;
import com.fendaren.utility.osMath;
import com.fendaren.utility.osString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AgendaWidget4x1 extends AppWidgetProvider 
{
	/**
	 * Holds the events from the most recent LoadEvents call; onUpdate reads it immediately after
	 * loading.
	 */
	ArrayList<EventClass> events = new ArrayList<EventClass>();

	/**
	 * Each line of the events file needs exactly six fields: start millis, end millis, type index,
	 * status index, alarm flag as an int, and message. A line with any other field count is
	 * skipped; MainActivity.GetStoredFromMessage keeps separators out of a message. Any parse error,
	 * out-of-range index or enum name mismatch silently ends the load and keeps the events added
	 * before it.
	 */
	public void LoadEvents(Context context)
    {
        try
        {
        	// The file is read before the list is cleared, so a throw here skips the clear, and
        	// the previous update's events stay in place for drawing.
        	String eventsStr=osIO.ReadTextFromFile(MainActivity.APP_EVENTS_FILE, context);

        	events.clear();
        	
        	String [] lines=eventsStr.split(MainActivity.APP_STRING_ENDOFLINE);
        	for(int i=0;i<lines.length;i++)
        	{
        		// Passing -1 keeps trailing empty strings, so a line whose message is empty still
        		// splits into six fields instead of five.
        		String [] fields=lines[i].split(MainActivity.APP_STRING_SPLIT, -1);
        		if (fields.length==6)
        		{
        			// Start and end are epoch milliseconds placed in calendars of the default time
        			// zone, which sets the hours displayed.
        			long millis=Long.parseLong(fields[0].trim());
        			GregorianCalendar strDate=new GregorianCalendar();
        			strDate.setTimeInMillis(millis);
        			millis=Long.parseLong(fields[1].trim());
        			GregorianCalendar endDate=new GregorianCalendar();
        			endDate.setTimeInMillis(millis);
        			// Type and status indices look up the English item arrays, and the entry text
        			// becomes an enum by name; an index past the array end throws and ends the
        			// load.
        			EventClass event=new EventClass(strDate,endDate,EventType.valueOf(MainActivity.CreateEventItemsForEnglish()[Integer.parseInt(fields[2].trim())].toString()),StatusType.valueOf(MainActivity.CreateStatusItemsForEnglish()[Integer.parseInt(fields[3].trim())].toString()),MainActivity.GetBooleanFromInt( Integer.parseInt(fields[4].trim())),MainActivity.GetMessageFromStored(fields[5]));
        			events.add(event);
        		}
        	}
        }
        catch (Exception e) 
        {
		}
    }
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) 
	{
		RemoteViews remoteViews;
        ComponentName thisWidget;

        remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget4x1);        
        thisWidget = new ComponentName(context, AgendaWidget4x1.class);

        // set to start main activity 
        Intent intent = new Intent(context,  MainActivity.class);
        // Request code 0 and no flags give every update a PendingIntent for the same plain
        // MainActivity intent, bound to the whole layWidget layout.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.layWidget, pendingIntent);


        // One captured now is shared by the header and all the event comparisons below.
        GregorianCalendar cal=new GregorianCalendar();
        LoadEvents(context);
        
		// Number of today's events seen so far; 0, 1 and 2 select row 1, 2 or 3.
		int count=0;
		// The day number comes first after a leading space, followed by the month name and then,
		// after a comma, the weekday name, both translated through the language lookup.
		remoteViews.setTextViewText(R.id.txtWidgetDate, String.format(" %d %s, %s", cal.get(Calendar.DAY_OF_MONTH),MainActivity.language.GetWord(osString.GetMonthName(cal.get(Calendar.MONTH))),MainActivity.language.GetWord(osString.GetConvertedDayName(cal.get(Calendar.DAY_OF_WEEK)))));
		// All icons and texts are reset first, so rows without a matching event appear empty.
		remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.empty);
		remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.empty);
		remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.empty);
		remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.empty);
		remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.empty);
		remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.empty);
		remoteViews.setTextViewText(R.id.txtWidgetEvent1, "");
		remoteViews.setTextViewText(R.id.txtWidgetEvent2, "");
		remoteViews.setTextViewText(R.id.txtWidgetEvent3, "");
		
		for(int i=0;i<events.size();i++)
		{
			EventClass act=events.get(i);
			// Only a difference in [0, 1) from osMath passes, which limits starts to less than a
			// day from now on one side.
			double days=osMath.GetDaysBetweenDates(act.strDate, cal);
			if (days>=0 && days<1)
			{
				// Two times less than a day apart can still fall on different dates, since 22:00
				// and 08:00 are ten hours apart. Matching the day-of-month inside this window
				// confirms the start is today.
				if (cal.get(Calendar.DAY_OF_MONTH)==act.strDate.get(Calendar.DAY_OF_MONTH))
				{
					if (count==0)
					{
		    			// An active event with an alarm shows the clock icon, and without one the
		    			// active icon. Any status beyond the four checked leaves the empty icon.
		    			if (act.status==StatusType.Active)
		    			{
		    				if (act.alarm==true)
		    				{
		    					remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.clock);
		    				}
		    				else
		    				{
		    					remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.active);
		    				}
		    			}
		    			else if (act.status==StatusType.Finished)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.finished);
		    			}
		    			else if (act.status==StatusType.Passed)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.passed);
		    			}
		    			else if (act.status==StatusType.Passive)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.passive);
		    			}

		    			// The four named types map to small icons; any other type stays on the
		    			// empty image.
		    			if (act.type==EventType.Activity)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.activity_small);
		    			}
		    			else if (act.type==EventType.Sport)	    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.sport_small);
		    			}
		    			else if (act.type==EventType.Private)		    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.private_small);
		    			}
		    			else if (act.type==EventType.Business)	    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.business_small);
		    			}

		    			// For example, a start of 14:00, an end of 15:45 and the message Call give
		    			// "14:00 - 15:45 Call"; only hours and minutes of the end are shown.
		    			remoteViews.setTextViewText(R.id.txtWidgetEvent1, String.format("%02d:%02d - %02d:%02d %s",act.strDate.get(Calendar.HOUR_OF_DAY),act.strDate.get(Calendar.MINUTE),act.endDate.get(Calendar.HOUR_OF_DAY),act.endDate.get(Calendar.MINUTE),act.message));
					}
					// The second match goes into the row-2 views with the same mapping.
					if (count==1)
					{
		    			if (act.status==StatusType.Active)
		    			{
		    				if (act.alarm==true)
		    				{
		    					remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.clock);
		    				}
		    				else
		    				{
		    					remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.active);
		    				}
		    			}
		    			else if (act.status==StatusType.Finished)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.finished);
		    			}
		    			else if (act.status==StatusType.Passed)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.passed);
		    			}
		    			else if (act.status==StatusType.Passive)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.passive);
		    			}

		    			if (act.type==EventType.Activity)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.activity_small);
		    			}
		    			else if (act.type==EventType.Sport)	    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.sport_small);
		    			}
		    			else if (act.type==EventType.Private)		    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.private_small);
		    			}
		    			else if (act.type==EventType.Business)	    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.business_small);
		    			}

		    			remoteViews.setTextViewText(R.id.txtWidgetEvent2, String.format("%02d:%02d - %02d:%02d %s",act.strDate.get(Calendar.HOUR_OF_DAY),act.strDate.get(Calendar.MINUTE),act.endDate.get(Calendar.HOUR_OF_DAY),act.endDate.get(Calendar.MINUTE),act.message));
					}
					// The third match is drawn into the row-3 views the same way.
					if (count==2)
					{
						if (act.status==StatusType.Active)
						{
		    				if (act.alarm==true)
		    				{
		    					remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.clock);
		    				}
		    				else
		    				{
		    					remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.active);
		    				}
						}
						else if (act.status==StatusType.Finished)
						{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.finished);
						}
						else if (act.status==StatusType.Passed)
						{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.passed);
						}
						else if (act.status==StatusType.Passive)
						{
		    				remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.passive);
						}

		    			if (act.type==EventType.Activity)
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.activity_small);
		    			}
		    			else if (act.type==EventType.Sport)	    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.sport_small);
		    			}
		    			else if (act.type==EventType.Private)		    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.private_small);
		    			}
		    			else if (act.type==EventType.Business)	    				
		    			{
		    				remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.business_small);
		    			}

		    			remoteViews.setTextViewText(R.id.txtWidgetEvent3, String.format("%02d:%02d - %02d:%02d %s",act.strDate.get(Calendar.HOUR_OF_DAY),act.strDate.get(Calendar.MINUTE),act.endDate.get(Calendar.HOUR_OF_DAY),act.endDate.get(Calendar.MINUTE),act.message));
					}
					// Counting continues beyond three, but counts of 3 or more have no row, so
					// further matches are dropped from view.
					count++;
				}
			}
		}
		// The ComponentName form updates every placed instance of this provider with these views,
		// regardless of appWidgetIds.
		appWidgetManager.updateAppWidget(thisWidget, remoteViews);
	}
}
