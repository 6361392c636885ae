/*
 * Category record held as public strings; isVisible is a string as well, not a boolean.
 */
package com.lanridor.foodiesapp.object;

public class CategoriesData {
	public String CategoryId;
	public String CategoryName;
	public String CategoryDesc;
	public String CategoryImage;
	public String ParentId;
	public String isVisible;
}
