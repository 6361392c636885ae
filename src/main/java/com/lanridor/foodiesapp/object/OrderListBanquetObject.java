/*
 * Serializable banquet order summary whose public fields are all strings, so money amounts, dates,
 * status and flags are held as text.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class OrderListBanquetObject implements Serializable {
	/**
	 * A fixed serialVersionUID lets previously serialized instances still deserialize after
	 * compatible field additions or removals.
	 */
	private static final long serialVersionUID = 4367393039258669942L;
	public String OrderId;
	public String HotelId;
	public String OrderNumber;
	public String CustomerId;
	public String DeliveryCharge;
	public String OtherCharge;
	public String TotalAmount;
	public String PackageID;
	public String ModifiedDate;
	public String CreatedDate;
	public String ModifiedBy;
	public String isDeleted;
	public String OrderDate;
	public String status;
	public String PackageName;
	public String isStatus;
	public String HotelName;
	public String PackageQuantity;
}
