/*
 * Hotel type carrying an id, an image and a list of SubCategories objects.
 */
package com.lanridor.foodiesapp.object;

import java.util.List;

public class HotelTypeObject {

	public String HotelType;
	public List<SubCategories> objectList;
	public String HotelTypeId;
	public String Image;
}
