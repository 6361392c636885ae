/*
 * One ordered item row. TotalRate, Quantity and Price are strings, and no total is computed here.
 */
package com.lanridor.foodiesapp.object;

public class OrderProductListObject {
	public String OrderId;	
	public String ItemId;	
	public String ItemName;	
	public String ImagePath;
	public String TotalRate;	
	public String Quantity;	
	public String Price;	
	public String CreatedDate;	
	public String ModifiedBy;	
	public String ModifiedDate;
}
