/*
 * Holds one address record as public string fields, including ZIP and AddressType, and has no
 * behaviour of its own.
 */
package com.lanridor.foodiesapp.object;

public class AddressObject {
	public String AddressId;
	public String CustomerId;
	public String Name;
	public String Address1;
	public String Address2;
	public String City;
	public String State;
	public String Mobile;
	public String ZIP;
	public String AddressType;
}
