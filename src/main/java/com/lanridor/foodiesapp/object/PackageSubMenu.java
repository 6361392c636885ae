/*
 * Submenu that groups a list of PackageDecriptionObject entries, with AllowedQuentities kept as a
 * string.
 */
package com.lanridor.foodiesapp.object;

import java.util.ArrayList;

public class PackageSubMenu {
	public String MenuId;
	public String MenuName;
	public String HotelId;
	public String AllowedQuentities;
	public ArrayList<PackageDecriptionObject> arrayPackageDecriptionObjects;
}
