/*
 * Store record holding an address, three phone fields and one combined LatLong string; Total is
 * also text, not a number.
 */
package com.lanridor.foodiesapp.object;

public class StoreData {
	public String StoreId;
	public String StoreName;
	public String StoreImage;
	public String Address1;
	public String Address2;
	public String City;
	public String State;
	public String Phone;
	public String Mobile1;
	public String Mobile2;
	public String Zip;
	public String StoreNumber;
	public String StoreTypeColor;
	public String LatLong;
	public String Total;
}
