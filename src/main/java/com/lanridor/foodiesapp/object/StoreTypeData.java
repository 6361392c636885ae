/*
 * Serializable store type whose selected flag is a mutable boolean that stays false until set.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class StoreTypeData implements Serializable{
	public String StoreTypeId;
	public String StoreTypes;
	public String StoreTypeColor;
	public boolean selected;
}
