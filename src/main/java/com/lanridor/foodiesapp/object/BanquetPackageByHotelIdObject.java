/*
 * Hotel-linked package record in which price, MinPeople and isDeleted are all kept as strings.
 */
package com.lanridor.foodiesapp.object;

public class BanquetPackageByHotelIdObject {
	public String PackageID;
	public String Packagename;
	public String HotelId;
	public String Pdescription;
	public String De;
	public String MinPeople;
	public String CreatedDate;
	public String Image;
	public String PackagePrice;
	public String isDeleted;
}
