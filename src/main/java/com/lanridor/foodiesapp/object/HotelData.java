/*
 * Hotel record in public strings, with coordinates split across the Lat and Long strings.
 */
package com.lanridor.foodiesapp.object;

public class HotelData {	
	public String HotelId;	
	public String HotelName;	
	public String Description;	
	public String ImagePath;	
	public String Lat;	
	public String Long;	
	public String Address;	
	public String Landmark;	
	public String isDeleted;	
	public String CreatedDate;	
	public String ModifiedBy;	
	public String ModifiedDate;
	/**
	 * The only boolean field, false until it is set.
	 */
	public boolean isKhamang;	
}
