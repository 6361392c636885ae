/*
 * One menu choice within a package; isChecked and isDeleted are strings rather than booleans.
 */
package com.lanridor.foodiesapp.object;

public class PackageDecriptionObject {
	public String MasterMenuID;
	public String MenuName;
	public String HotelId;
	public String ParentID;
	public String ParentName;
	public String isDeleted;
	public String isChecked;
	public String Mimage;
}
