/*
 * Category record made of five public string fields, including ParentId.
 */
package com.lanridor.foodiesapp.object;

public class MainCategoriesData {
	public String CategoryId;
	public String CategoryName;
	public String CategoryDesc;
	public String CategoryImage;
	public String ParentId;
}
