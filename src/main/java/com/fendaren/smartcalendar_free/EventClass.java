/*
 * Holds one calendar event: start and end time, type, status, alarm flag and message. The default
 * constructor makes an active Activity event with no alarm that starts and ends at creation time.
 * The other constructor keeps the given calendar objects themselves.
 */
package com.fendaren.smartcalendar_free;

import java.util.GregorianCalendar;

public class EventClass
{
	GregorianCalendar strDate=new GregorianCalendar();
	GregorianCalendar endDate=new GregorianCalendar();
	EventType type;
	StatusType status;
	boolean alarm;
	String message;
	
	public EventClass()
	{
		strDate=new GregorianCalendar();
		endDate=new GregorianCalendar();
		type=EventType.Activity;
		status=StatusType.Active;
		alarm=false;
		message="";
	}
	
	public EventClass(GregorianCalendar strDate,GregorianCalendar endDate,EventType type,StatusType status,boolean alarm,String message)
	{
		this.strDate=strDate;
		this.endDate=endDate;
		this.type=type;
		this.status=status;
		this.alarm=alarm;
		this.message=message;
	}
	
	public enum EventType
	{
		Activity,Sport,Private,Business
	}
	
	public enum StatusType
	{
		Active,Passive,Finished,Passed
	}
}
