/*
 * Minimal category holding a name, an id and an image as strings.
 */
package com.lanridor.foodiesapp.object;

public class MainCategoryObject {
	public String CategoryName;
	public String CategoryId;
	public String Image;
}
