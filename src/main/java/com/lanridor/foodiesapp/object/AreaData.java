/*
 * Serializable holder pairing a city name with a single latLng string.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class AreaData implements Serializable{
	public String CityName;
	public String latLng;
}
