/*
 * Groups the values for one order as public mutable fields, every one a String, with no validation
 * or logic.
 */
package com.lanridor.foodiesapp.object;

public class AddOrderObject {
	public String customerid;
	public String Extra;
	public String ExpectedDeliveryDate;
	public String Mobile;
	public String AddressId;
	public String HotelId;
	public String OrderSpecification;
	public String PaymentParams;
	public String OrderDetailString;
	public String PackageID;
	public String PackageQuentity;
	/**
	 * TotalAmount is text, not a number, so any arithmetic must parse it first.
	 */
	public String TotalAmount;
}
