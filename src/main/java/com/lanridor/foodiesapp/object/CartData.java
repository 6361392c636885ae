/*
 * Cart line record of public fields in which Quantity is the only int. UnitPrice and MinQty stay
 * strings and need parsing before any arithmetic.
 */
package com.lanridor.foodiesapp.object;

public class CartData {
	public String id;
	public String ProductId;
	public String CustomerId;
	public String CategoryId;
	public String StoreId;
	public int Quantity;
	public String UnitPrice;
	public String MinQty;
	public String QualityType;
	public String Size;
	public String Unit;
	public String UnitQuantity;
	public String ProductName;
	public String ProductThumb;
	public String isFavoriates;
	public String isNew;
	public String CartId;

}
