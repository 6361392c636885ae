/*
 * Serializable order summary that inlines the delivery address fields alongside charges, discount,
 * total and status, all stored as strings.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class OrderListObject implements Serializable {
	/**
	 * Holds the same value as OrderListBanquetObject, which causes no clash because Java checks
	 * the UID separately for each class.
	 */
	private static final long serialVersionUID = 4367393039258669942L;
	public String OrderId;
	public String HotelId;
	public String OrderNumber;
	public String CustomerId;
	public String Name;
	public String Address1;
	public String Address2;
	public String City;
	public String State;
	public String ZIP;
	public String DeliveryCharge;
	public String OtherCharge;
	public String DiscountAmount;
	public String TotalAmount;
	public String CreatedDate;
	public String ModifiedBy;
	public String ModifiedDate;
	public String OrderDate;
	public String AddressType;
	public String isStatus;
	public String providerHotelId;
}
