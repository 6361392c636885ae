/*
 * Subcategory record with id, name, image, the SubFromTime and SubToTime strings, and SubParentId.
 */
package com.lanridor.foodiesapp.object;

public class SubCategories {
	public String SubCategoryId;
	public String SubCategoryName;
	public String SubImage;
	public String SubFromTime;
	public String SubToTime;
	public String SubParentId;
}
