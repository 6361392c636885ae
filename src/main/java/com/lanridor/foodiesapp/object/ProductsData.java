/*
 * Serializable product listing row whose public fields are all Strings, including qty, MinQty and
 * isFavoriates.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class ProductsData implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored or passed instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -7668328359677447523L;
	public String ProductId;
	public String ProductName;
	public String ProductThumb;
	public String UnitPrice;
	public String OldUnitPrice;
	public String CategoryId;
	public String qty;
	public String isFavoriates;
	public String isNew;
	public String CustomerId;
	public String StoreId;
	public String Size;
	public String Unit;
	public String UnitQuantity;
	public String MinQty;
	public String QualityType;
}
