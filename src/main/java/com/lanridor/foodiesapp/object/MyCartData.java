/*
 * Cart entry built from item fields. quantity is an int, while itemQty is a separate string, and
 * nothing in this class keeps the two in step.
 */
package com.lanridor.foodiesapp.object;

public class MyCartData {
    public int quantity;
    public String hotelName;
    public String hotelID;
    public String itemID;
    public String itemName;
    public String discountRate;
    public String foodType;
    public String catID;
    public String rate;
    public String itemDesc;
    public String isSpicy;
    public String imagePath;
    public String cartID;
    public String id;
    public String spicylevel;
    public String itemQty;
}
