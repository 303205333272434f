/*
 * Alerts the user to a due event by starting the device's default alarm ringtone. When the
 * launching intent carries an alarmMessage string, it also shows a dialog with the app icon, an
 * image for the event type from alarmType and the message text. The ringtone object is shared by
 * the dialog's cancel and OK handlers, which both stop it and finish the activity. Any exception
 * during setup is caught and ignored, and then no dialog is shown.
 */
package com.fendaren.smartcalendar_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaren.smartcalendar_free.EventClass.EventType;

public class AlarmMessage extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try 
		{
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			Ringtone r = RingtoneManager.getRingtone(this, notification);
			// Playback starts before the extras are read, so it sounds even when no message is
			// passed. A phone without an alarm sound shows the message silently.
			if (r != null) r.play();
								
			// Both extras are read as serializables and cast. A missing alarmType gives null,
			// which matches no branch below and leaves the type image empty.
			String message=(String)getIntent().getSerializableExtra("alarmMessage");
			EventType type=(EventType)getIntent().getSerializableExtra("alarmType");
			
			if (message!=null)
			{
			   // The vertical layout stacks icon, type image and text from top to bottom in the
			   // order they are added, centred in both directions.
			   LinearLayout layDialog=new LinearLayout(this);
			   layDialog.setOrientation(LinearLayout.VERTICAL);
			   layDialog.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			   layDialog.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
			   
		       ImageView imgIcon=new ImageView(this);
		       imgIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		       imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.app_icon));
		       
		       ImageView imgType=new ImageView(this);
		       if (type==EventType.Activity)
		    	   imgType.setImageDrawable(getResources().getDrawable(R.drawable.activity));
		       else
		    	   if (type==EventType.Sport)
		    		   imgType.setImageDrawable(getResources().getDrawable(R.drawable.sport));
		    	   else
		    		   if (type==EventType.Private)
		    			   imgType.setImageDrawable(getResources().getDrawable(R.drawable.privates));
		    		   else
		    			   if (type==EventType.Business)
		    				   imgType.setImageDrawable(getResources().getDrawable(R.drawable.business));		       
		       imgType.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		      		       		       		       		       
		       TextView txtEventDetail=new TextView(this);
		       txtEventDetail.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		       txtEventDetail.setTextColor(Color.WHITE);
		   	   // Margins are left 8, top 1, right 2 and bottom 6 pixels.
		   	   LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			   lp.setMargins(8,1,2,6);
			   txtEventDetail.setLayoutParams(lp);					       
		       txtEventDetail.setText(message);
		       
		       layDialog.addView(imgIcon);
		       layDialog.addView(imgType);
		       layDialog.addView(txtEventDetail);
			
			   AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
			   popupBuilder.setCancelable(true);
			   // Back or a touch outside the dialog closes the alarm as OK does
			   popupBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
			   {
				   @Override
				   public void onCancel(DialogInterface dialog)
				   {
					   if (r != null) r.stop();
					   finish();
				   }
			   });
			   popupBuilder.setView(layDialog);
			   // The button label is the word the shared language object returns for OK.
			   popupBuilder.setPositiveButton(MainActivity.language.GetWord("OK"), new DialogInterface.OnClickListener()
			   {
				   @Override
				   public void onClick(DialogInterface dialog, int which)
				   {
					   // OK stops the ringtone and closes the activity.
					   if (r != null) r.stop();
					   dialog.dismiss();
					   finish();
				   }
			   });
			   // show builds and displays the dialog; the activity stays open behind it until a
			   // handler calls finish.
			   popupBuilder.show();
			}
		} 
		catch (Exception e) 
		{			
		}	
	}	
}
