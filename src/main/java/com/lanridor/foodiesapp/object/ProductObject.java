/*
 * Serializable product record of string fields, plus three mutable state fields with defaults: qty
 * 0, isProductAdded false, wishlist false.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class ProductObject implements Serializable {
	public String ProductId;
	public String ProductName;
	public String ProductShortDesc;
	public String ProductDesc;
	public String ProductImage;
	public String Size;
	public String Unit;
	public String UnitQuantity;
	public String ProductSKU;
	public String BrandName;
	public String ColorCode;
	public String UnitPrice;
	/**
	 * A second price string kept beside UnitPrice; no comparison between the two happens here.
	 */
	public String OldUnitPrice;
	public String MinQty;
	public String QualityType;
	public String ProductTags;
	public String ProductThumb;
	public String isAvailable;
	public String StoreId;
	public String isNew;
	/**
	 * Every new instance starts at 0, and unlike the price fields this one is an int.
	 */
	public int qty = 0;
	public boolean isProductAdded = false;
	public boolean wishlist = false;
}
