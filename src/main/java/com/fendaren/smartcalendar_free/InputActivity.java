/*
 * An Android screen that edits one calendar event. onCreate fills an EventClass from the launching
 * intent's "return..." extras, and UpdateForm then copies it into localized labels, buttons and
 * fields. The date buttons open DateTimeActivity for a result, and onActivityResult merges the
 * picked value back; type and status are chosen from list dialogs. The finish override packs the
 * event into a result intent under the same keys, and the status flag decides whether it is marked
 * OK or canceled.
 */
package com.fendaren.smartcalendar_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.fendaren.utility.osGUI;
import com.fendaren.utility.osString;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class InputActivity extends Activity {

	/**
	 * The single event being edited; every handler reads and writes this instance.
	 */
	EventClass inputs = new EventClass();
	
	/**
	 * Request codes tell onActivityResult which date button launched DateTimeActivity.
	 */
	private static final int REQUEST_CODE_STRDATE = 0;
	private static final int REQUEST_CODE_ENDDATE = 1;
	/**
	 * Set to true only when Apply passes validation; Cancel sets it back to false before
	 * finishing.
	 */
	Boolean status = false;
		
	/**
	 * Only the alarm and the message live solely in widgets; dates, type and status are written
	 * into inputs directly by their handlers.
	 */
	void GetForm()
	{
		inputs.alarm = osGUI.GetStatus(this, R.id.tbAlarm);
		inputs.message = osGUI.GetText(this, R.id.txtMessage);
	}
	
	/**
	 * A type with no matching branch leaves the button's current color unchanged.
	 */
	void UpdateTypeColor()
	{		
		if(inputs.type == EventClass.EventType.Activity)
			osGUI.SetTextColor(this, R.id.btnType, Color.argb(255, 255,155,40));
		else if(inputs.type== EventClass.EventType.Sport)
			osGUI.SetTextColor(this, R.id.btnType, Color.GREEN);
		else if(inputs.type== EventClass.EventType.Private)
			osGUI.SetTextColor(this, R.id.btnType, Color.BLUE);
		else if(inputs.type== EventClass.EventType.Business)
			osGUI.SetTextColor(this, R.id.btnType, Color.RED);
	}
	
	void UpdateForm() {
		// Any exception, such as an ordinal outside an item array, silently skips the remaining
		// updates.
		try {

			UpdateTypeColor();
			
			osGUI.SetText(this, R.id.btnApply, MainActivity.language.GetWord("Apply"));
			osGUI.SetText(this, R.id.btnCancel, MainActivity.language.GetWord("Cancel"));

			osGUI.SetText(this, R.id.btnType, MainActivity.language.GetWord("Activity"));
			osGUI.SetText(this, R.id.btnStatus, MainActivity.language.GetWord("Active"));
			
			osGUI.SetText(this, R.id.lblInputFrom, MainActivity.language.GetWord("From"));
			osGUI.SetText(this, R.id.lblInputTo, MainActivity.language.GetWord("To"));
			osGUI.SetText(this, R.id.lblInputType, MainActivity.language.GetWord("Type"));
			osGUI.SetText(this, R.id.lblInputStatus, MainActivity.language.GetWord("Status"));
			osGUI.SetText(this, R.id.lblInputAlarm, MainActivity.language.GetWord("Alarm"));
			osGUI.SetText(this, R.id.lblInputMessage, MainActivity.language.GetWord("Message"));

			// Day, hour and minute are zero-padded to two digits, so day 5 at 9:07 shows as "05
			// ..., <year>  09:07".
			osGUI.SetText(this, R.id.btnStrDate, String.format("%02d %s, %d  %02d:%02d", 
					inputs.strDate.get(Calendar.DATE),
					MainActivity.language.GetWord(osString.GetShortMonthName(inputs.strDate.get(Calendar.MONTH))),
					inputs.strDate.get(Calendar.YEAR),
					inputs.strDate.get(Calendar.HOUR_OF_DAY),
					inputs.strDate.get(Calendar.MINUTE)));

			osGUI.SetText(this, R.id.btnEndDate, String.format("%02d %s, %d  %02d:%02d", 
					inputs.endDate.get(Calendar.DATE),
					MainActivity.language.GetWord(osString.GetShortMonthName(inputs.endDate.get(Calendar.MONTH))),
					inputs.endDate.get(Calendar.YEAR),
					inputs.endDate.get(Calendar.HOUR_OF_DAY),
					inputs.endDate.get(Calendar.MINUTE)));
			
			// This relies on CreateEventItems listing its entries in EventType ordinal order.
			osGUI.SetText(this, R.id.btnType, MainActivity.CreateEventItems()[inputs.type.ordinal()].toString());
			osGUI.SetText(this, R.id.btnStatus, MainActivity.CreateStatusItems()[inputs.status.ordinal()].toString());
			
			osGUI.SetStatus(this, R.id.tbAlarm, inputs.alarm);
			osGUI.SetText(this, R.id.txtMessage, inputs.message);
			
		} 
		catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input);

		try {		

			// Each field keeps its EventClass default unless its own key is present.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				if (getIntent().getSerializableExtra("returnStrDate") != null) {
					inputs.strDate = (GregorianCalendar) getIntent().getSerializableExtra("returnStrDate");
				}

				if (getIntent().getSerializableExtra("returnEndDate") != null) {
					inputs.endDate = (GregorianCalendar) getIntent().getSerializableExtra("returnEndDate");
				}
				
				if (getIntent().getSerializableExtra("returnType") != null) {
					inputs.type = (EventClass.EventType)getIntent().getSerializableExtra("returnType");
				}
				if (getIntent().getSerializableExtra("returnStatus") != null) {
					inputs.status = (EventClass.StatusType)getIntent().getSerializableExtra("returnStatus");
				}
				if (getIntent().getSerializableExtra("returnAlarm") != null) {
					inputs.alarm = (Boolean) getIntent().getSerializableExtra("returnAlarm");
				}
				
				// If there are no extras at all, this branch is never reached and the end date is
				// not shifted.
				if (getIntent().getSerializableExtra("returnMessage") != null) {
					inputs.message = (String) getIntent().getSerializableExtra("returnMessage");
				} else {
					// new entry: end one hour after the given end date
					inputs.endDate.add(Calendar.HOUR_OF_DAY, 1);
				}

			}

		} 
		catch (Exception e) {
		}

		// Runs even if reading the extras threw, so the form shows whatever inputs holds at that
		// point.
		UpdateForm();
	}

	@Override
	public void finish() {
		// The message is reread even on cancel; the alarm reaches the result only as last captured
		// by GetForm.
		inputs.message = osGUI.GetText(this, R.id.txtMessage);

		Intent data = new Intent();

		data.putExtra("returnStrDate", inputs.strDate);
		data.putExtra("returnEndDate", inputs.endDate);
		data.putExtra("returnType", inputs.type);
		data.putExtra("returnStatus", inputs.status);
		data.putExtra("returnAlarm", inputs.alarm);
		data.putExtra("returnMessage", inputs.message);		
		
		// The data intent is attached in both cases, so the caller must check the result code
		// before using it.
		if (status) {
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED , data);
		}
		
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK
	            && data.hasExtra("returnDateTime")) {
			// The picked date is copied into the stored calendar by osString.SetDate instead of
			// replacing the field.
			GregorianCalendar retDate = (GregorianCalendar) data.getSerializableExtra("returnDateTime");
			
	        if (requestCode == REQUEST_CODE_STRDATE) {
	        	if(retDate!= null){
	        		osString.SetDate(inputs.strDate, retDate);
					UpdateForm();
        		}
	        }
	        else if (requestCode == REQUEST_CODE_ENDDATE) {
	        	if(retDate!= null){
	        		osString.SetDate(inputs.endDate, retDate);
					UpdateForm();
        		}
	        }
	    }
	}

	public void btnStrDate_Click(View v) {
		// UpdateForm rewrites the alarm and message widgets from inputs on return, so they are
		// captured first to keep what was typed.
		GetForm();
		Intent i = new Intent(InputActivity.this, DateTimeActivity.class);
		i.putExtra("dateTime", inputs.strDate);
		startActivityForResult(i, REQUEST_CODE_STRDATE);
	}
	
	public void btnEndDate_Click(View v) {
		GetForm();		
		Intent i = new Intent(InputActivity.this, DateTimeActivity.class);
		i.putExtra("dateTime", inputs.endDate);
		startActivityForResult(i, REQUEST_CODE_ENDDATE);
	}
	
	public void btnType_Click(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(MainActivity.language.GetWord("Options"));
		
		builder.setItems(MainActivity.CreateEventItems(), (new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Display items are localized, so the tapped index is mapped through the English
				// list to get a valid enum name; both lists must share the same order.
				inputs.type = EventClass.EventType.valueOf( MainActivity.CreateEventItemsForEnglish()[item].toString());
				osGUI.SetText(InputActivity.this, R.id.btnType,  MainActivity.CreateEventItems()[item].toString());
				
				UpdateTypeColor();
			}
		}));
		
		AlertDialog alert = builder.create();
		
		alert.show();	
	}
	
	public void btnStatus_Click(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(MainActivity.language.GetWord("Options"));
		
		// The dialog uses the status view lists, and the same index is looked up in the matching
		// English view list.
		builder.setItems(MainActivity.CreateStatusViewItems(),  (new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int item) {				
				inputs.status = EventClass.StatusType.valueOf(MainActivity.CreateStatusViewItemsForEnglish()[item].toString());
				osGUI.SetText(InputActivity.this, R.id.btnStatus,  MainActivity.CreateStatusViewItems()[item].toString());
			}
		}));
		
		AlertDialog alert = builder.create();
		
		alert.show();		
	}
	
	public void btnApply_Click(View v) {
		GetForm();
		
		// The duration is in milliseconds; a start and end both at 10:00 give 0 and show the dates
		// warning, so the end must be strictly later.
		long dur = inputs.endDate.getTimeInMillis() - inputs.strDate.getTimeInMillis();
		
		if(dur > 0)
		{
			// Checked only after the dates, so a bad range is reported before an empty message.
			if(inputs.message.length() > 0)
			{
				status = true;
				finish();	
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(MainActivity.language.GetWord("Warning"));
				builder.setMessage(MainActivity.language.GetWord("Please check event messsage."));
				builder.setPositiveButton(MainActivity.language.GetWord("OK"), null);	       
				builder.show();
			}
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(MainActivity.language.GetWord("Warning"));
			builder.setMessage(MainActivity.language.GetWord("Please check event dates"));
			builder.setPositiveButton(MainActivity.language.GetWord("OK"), null);	       
			builder.show();
		}
	}
	
	public void btnCancel_Click(View v) {
        // The result is RESULT_CANCELED, though finish still attaches the current event data.
        status = false;
		finish();
	}

}
