/*
 * Serializable result holding the order number, order id and Date as strings.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class OrderCompleteObject implements Serializable {
	public String orderNumber;
	public String Date;
	public String orderID;
}
