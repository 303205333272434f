/*
 * Renders a home-screen widget showing today's date and up to three of today's events, each with a
 * status icon, a type icon and a time line. onUpdate first calls LoadEvents, which refills the
 * shared events list from the app's events file. It then resets all three rows and walks the list
 * in file order, filling one row for each event that starts on the current date. A tap on the
 * widget layout opens MainActivity, and the finished views go to every instance of this provider
 * at once.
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

public class AgendaWidget8x2 extends AppWidgetProvider{
	/**
	 * Shared state: LoadEvents clears and refills it, and onUpdate reads it. Events keep the order
	 * of their lines in the file, and that order decides which events take the three rows.
	 */
	ArrayList<EventClass> events = new ArrayList<EventClass>();
	
	/**
	 * Parses the events file into events, one event per line of six fields: start and end as epoch
	 * milliseconds, a type index, a status index, the alarm flag as an int, and the stored
	 * message.
	 */
	public void LoadEvents(Context context) 
	{
		try
		{
		   // If reading throws, the clear below is skipped and the list keeps what it held before.
		   String eventsStr=osIO.ReadTextFromFile(MainActivity.APP_EVENTS_FILE,context);
		   events.clear();
		   String lines[]=eventsStr.split(MainActivity.APP_STRING_ENDOFLINE);
		   for (int i=0;i<lines.length;i++)
		   {
		       // The limit -1 keeps trailing empty fields, so a line with an empty message still
		       // splits into six fields instead of five.
		       String[] fields = lines[i].split(MainActivity.APP_STRING_SPLIT, -1);
		       // Lines with any other field count are skipped, including a blank trailing line. A
		       // message is stored by MainActivity.GetStoredFromMessage and holds no split string.
		       if (fields.length==6)
		       {
		           GregorianCalendar strDate=new GregorianCalendar();
		           strDate.setTimeInMillis(Long.parseLong(fields[0].trim()));
		           GregorianCalendar endDate=new GregorianCalendar();
		           endDate.setTimeInMillis(Long.parseLong(fields[1].trim()));
		           // Type and status are stored as indices into the English item arrays. The
		           // item's text is resolved with valueOf, so it must equal a constant name; a
		           // type field of 1, for example, takes the second English item. A bad index, a
		           // non-number or an unmatched name throws, and the catch ends the load with only
		           // the events added so far.
		           EventClass event=new EventClass(strDate,endDate,
						            		 	   EventType.valueOf(MainActivity.CreateEventItemsForEnglish()[Integer.parseInt(fields[2].trim())].toString()),
						            		 	   StatusType.valueOf(MainActivity.CreateStatusItemsForEnglish()[Integer.parseInt(fields[3].trim())].toString()),
						            		 	   MainActivity.GetBooleanFromInt(Integer.parseInt(fields[4].trim())),
						            		 	   MainActivity.GetMessageFromStored(fields[5]));
		           events.add(event);
		       }
		   }
		}
		catch(Exception ex)
		{
		}
	}
	
	   @Override
	   public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	   {
	       RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget8x2);
	       ComponentName thisWidget = new ComponentName(context, AgendaWidget8x2.class);
	       Intent intent = new Intent(context, MainActivity.class);
	       // Request code 0 and no flags; the intent carries no extras, so a tap just starts
	       // MainActivity.
	       PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
	       remoteViews.setOnClickPendingIntent(R.id.layWidget, pendingIntent);
	       GregorianCalendar now = new GregorianCalendar();
	       
	       // Must run before the loop below, which reads only the events list.
	       LoadEvents(context);
	       
		       // Day of month, then the localized month and weekday words: for day 5 this gives a
		       // leading space, 5, the month word, a comma and the weekday word.
		       remoteViews.setTextViewText(R.id.txtWidgetDate, 
	        		String.format(" %d %s, %s", 
	        				now.get(Calendar.DAY_OF_MONTH),
	        				MainActivity.language.GetWord(osString.GetMonthName(now.get(Calendar.MONTH))),
	        				MainActivity.language.GetWord(osString.GetConvertedDayName(now.get(Calendar.DAY_OF_WEEK)))));
	       
	       // All three rows are reset first, so any row that no matching event reaches shows the
	       // empty drawable and no text.
	       remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.empty);
	       remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.empty);
	       remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.empty);
	       
	       remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.empty);
	       remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.empty);
	       remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.empty);
	       
	       remoteViews.setTextViewText(R.id.txtWidgetEvent1, "");
	       remoteViews.setTextViewText(R.id.txtWidgetEvent2, "");
	       remoteViews.setTextViewText(R.id.txtWidgetEvent3, "");
	       
	       // Counts every event that passes both date checks. Only counts 0 to 2 fill a row; later
	       // matches are counted but not shown.
	       int eventCount=0;
	       for (int i=0;i<events.size();++i)
	       {
	    	  EventClass act=events.get(i);
	    	  // An event is kept only when the day count that osMath.GetDaysBetweenDates returns
	    	  // for its start and now lies from 0 up to but not including 1.
	    	  double diff=osMath.GetDaysBetweenDates(act.strDate, now);
	          if ( (diff>=0) && (diff<1) )
	          {
	        	  // The range test alone can pass a start on a neighbouring date less than a day
	        	  // away, and comparing day of month drops it: a start on the 4th is skipped when
	        	  // now is on the 5th.
	        	  if (now.get(Calendar.DAY_OF_MONTH)==act.strDate.get(Calendar.DAY_OF_MONTH))
	        	  {	        		  
		        	  if (eventCount==0)
		        	  {
			              // An active event shows the clock icon when it has an alarm and the
			              // active icon otherwise. Each other status has its own icon, and a null
			              // status keeps the empty drawable set above.
			              if (act.status==StatusType.Active)
			              {
			            	  if (act.alarm==true)
			            		  remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.clock);
			            	  else
	            		  	    remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.active);
			              }
			              else
			            	  if (act.status==StatusType.Finished)
		                    remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.finished);
			            	  else
			            		  if (act.status==StatusType.Passed)
			            		    remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.passed);
			            		  else
			            		      if (act.status==StatusType.Passive)
			            		        remoteViews.setImageViewResource(R.id.imgWidgetStatus1, R.drawable.passive);
			              
			              // Each of the four event types maps to its small icon; a null type keeps
			              // the empty drawable.
			              if (act.type==EventType.Activity)
			            	  remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.activity_small);
			              else
			            	  if (act.type==EventType.Sport)
			            		  remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.sport_small);
			            	  else
			            		  if (act.type==EventType.Private)
			            			  remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.private_small);
			            		  else
			            			  if (act.type==EventType.Business)
			            				  remoteViews.setImageViewResource(R.id.imgWidgetType1, R.drawable.business_small);
			              
			              // Zero-padded 24-hour start and end times plus the message: a start at
			              // 9:05 and an end at 10:30 with message Gym gives 09:05 - 10:30 Gym.
			              remoteViews.setTextViewText(R.id.txtWidgetEvent1, String.format("%02d:%02d - %02d:%02d %s", act.strDate.get(Calendar.HOUR_OF_DAY), act.strDate.get(Calendar.MINUTE),act.endDate.get(Calendar.HOUR_OF_DAY),act.endDate.get(Calendar.MINUTE),act.message));
		        	  }
		        	
		        	  // Row two repeats the row-one mapping with the second set of view ids.
		        	  if (eventCount==1)
		        	  {
			              if (act.status==StatusType.Active)
			              {
			            	  if (act.alarm==true)
			            		  remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.clock);
			            	  else
	            		  	    remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.active);
			              }
			              else
			            	  if (act.status==StatusType.Finished)
		                    remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.finished);
			            	  else
			            		  if (act.status==StatusType.Passed)
			            		    remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.passed);
			            		  else
			            		      if (act.status==StatusType.Passive)
			            		        remoteViews.setImageViewResource(R.id.imgWidgetStatus2, R.drawable.passive); 
			              
			              if (act.type==EventType.Activity)
			            	  remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.activity_small);
			              else
			            	  if (act.type==EventType.Sport)
			            		  remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.sport_small);
			            	  else
			            		  if (act.type==EventType.Private)
			            			  remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.private_small);
			            		  else
			            			  if (act.type==EventType.Business)
			            				  remoteViews.setImageViewResource(R.id.imgWidgetType2, R.drawable.business_small);
			              
			              remoteViews.setTextViewText(R.id.txtWidgetEvent2, String.format("%02d:%02d - %02d:%02d %s", act.strDate.get(Calendar.HOUR_OF_DAY), act.strDate.get(Calendar.MINUTE),act.endDate.get(Calendar.HOUR_OF_DAY),act.endDate.get(Calendar.MINUTE),act.message));
		           }
		        	  
		        	  // Row three repeats the same mapping with the third set of view ids.
		        	  if (eventCount==2)
		        	  {
			              if (act.status==StatusType.Active)
			              {
			            	  if (act.alarm==true)
			            		  remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.clock);
			            	  else
	            		  	    remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.active);
			              }
			              else
			            	  if (act.status==StatusType.Finished)
		                    remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.finished);
			            	  else
			            		  if (act.status==StatusType.Passed)
			            		    remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.passed);
			            		  else
			            		      if (act.status==StatusType.Passive)
			            		        remoteViews.setImageViewResource(R.id.imgWidgetStatus3, R.drawable.passive); 
			              
			              if (act.type==EventType.Activity)
			            	  remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.activity_small);
			              else
			            	  if (act.type==EventType.Sport)
			            		  remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.sport_small);
			            	  else
	 		            		  if (act.type==EventType.Private)
	 		            			  remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.private_small);
	 		            		  else
	 		            			  if (act.type==EventType.Business)
	 		            				  remoteViews.setImageViewResource(R.id.imgWidgetType3, R.drawable.business_small);
			              remoteViews.setTextViewText(R.id.txtWidgetEvent3, String.format("%02d:%02d - %02d:%02d %s", act.strDate.get(Calendar.HOUR_OF_DAY), act.strDate.get(Calendar.MINUTE),act.endDate.get(Calendar.HOUR_OF_DAY),act.endDate.get(Calendar.MINUTE),act.message));
		        	  }
		        	  eventCount++;
	        	  }
	          }	          
	       }
	       // Updating by component name applies these views to every placed instance of this
	       // widget, not only to the ids passed in.
	       appWidgetManager.updateAppWidget(thisWidget, remoteViews);
	   }
}
