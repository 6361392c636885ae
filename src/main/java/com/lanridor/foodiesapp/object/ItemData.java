/*
 * Serializable menu item. Rate, DiscountRate and qty are strings, so any price or count
 * calculation must parse them first.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class ItemData implements Serializable{
	public String ItemId;	
	public String ItemName;	
	public String CategoryId;	
	public String ImagePath;
	public String hotelName;	
	public String Rate;	
	public String Description;	
	public String FoodType;	
	public String isSpicyType;	
	public String spicylevel;
	public String cartID;
	public String qty;
	public String DiscountRate;
	public String hotelID;
}
