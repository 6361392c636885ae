/*
 * Restaurant record in which only IsOpen is a boolean. Times, rating, minimum order and
 * coordinates are strings that must be parsed before use.
 */
package com.lanridor.foodiesapp.object;

public class RestaurantsObject {
	public boolean IsOpen;
	public String HotelId;
	public String HotelName;
	public String Address;
	public String Landmark;
	public String ImagePath;
	public String Lat;
	public String Long;
	public String Description;
	public String MinOrderValue;
	public String Cuisines;
	public String VegNonVeg;
	public String TimeFrom;
	public String TimeTo;
	public String Contact;
	public String StarRating;
	public String evenrow;
}
