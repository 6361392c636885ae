/*
 * Payment option holding an int imagId beside a string id and name.
 */
package com.lanridor.foodiesapp.object;

public class PaymentModeObject {
	public String id;
	public int imagId;
	public String name;
}
