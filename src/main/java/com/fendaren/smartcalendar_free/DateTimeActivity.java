/*
 * Lets the user pick a date and time and hands the result back to the caller. onCreate localizes
 * the labels and seeds both pickers from a dateTime extra. The overridden finish always returns
 * the picked value under returnDateTime, and the two button handlers only set status before
 * calling it, which selects RESULT_OK or RESULT_CANCELED.
 */
package com.fendaren.smartcalendar_free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fendaren.utility.osGUI;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimeActivity extends Activity
{
	/**
	 * Both pickers are looked up only when a dateTime extra is present, and finish reads them.
	 */
	DatePicker dp=null;
	TimePicker tp=null;
	Boolean status=true; // true:Apply false:Cancel
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetime);
		
		osGUI.SetText(this,R.id.btnApply,MainActivity.language.GetWord("Apply"));
		osGUI.SetText(this,R.id.btnCancel,MainActivity.language.GetWord("Cancel"));
		osGUI.SetText(this,R.id.lblDateTimeDate,MainActivity.language.GetWord("Date"));
		osGUI.SetText(this,R.id.lblDateTimeTime,MainActivity.language.GetWord("Time"));
		
    	Bundle extras = getIntent().getExtras();
    	if (extras != null) 
    	{
    		GregorianCalendar date = (GregorianCalendar)getIntent().getSerializableExtra("dateTime");
    		if (date!=null)
    		{
    			dp=(DatePicker)findViewById(R.id.datePicker);
    			tp=(TimePicker)findViewById(R.id.timePicker);
    			dp.init(date.get(Calendar.YEAR), 
    					date.get(Calendar.MONTH), 
    					date.get(Calendar.DAY_OF_MONTH),
    					null);
    			tp.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
    			tp.setCurrentMinute(date.get(Calendar.MINUTE));
    		}
    	}
	}
	
	@Override
	public void finish()
		{
			 // Picker months are zero-based like Calendar months, so they pass straight through.
			 // Seconds are fixed at 0, so a pick of 14:07 gives 14:07:00.
			 GregorianCalendar date=new GregorianCalendar(dp.getYear(),dp.getMonth(),dp.getDayOfMonth(),
																							                    tp.getCurrentHour(),
																							                    tp.getCurrentMinute(),
																							                    0);
			 Intent data=new Intent();
			 data.putExtra("returnDateTime", date);
			 if (status)
				 setResult(Activity.RESULT_OK,data);
			 else
				 setResult(Activity.RESULT_CANCELED,data);
			 super.finish();
		}
		
	public void btnApply_Click(View v)
	{
		status=true;
		finish();
	}
	
	public void btnCancel_Click(View v)
	{
		status=false;
		finish();
	}
}
