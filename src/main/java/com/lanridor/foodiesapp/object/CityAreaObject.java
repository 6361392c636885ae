/*
 * Serializable pair of an area id and an area name, both strings.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class CityAreaObject implements Serializable{
	public String CityAreaId;
	public String AreaName;
}
