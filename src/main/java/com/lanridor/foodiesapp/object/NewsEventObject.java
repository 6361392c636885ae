/*
 * Serializable record holding both an EventId and a NewsId, with NewsDate, FromDate and Todate all
 * stored as strings.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class NewsEventObject implements Serializable{
	public String EventId;
	public String NewsId;
	public String Title;
	public String NewsDate;
	public String FromDate;
	public String Todate;
	public String Description;
	public String Organizer;
	public String Address;
	public String Image;
}
