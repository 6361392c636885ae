/*
 * Category record that holds subcategories twice: once as the raw SubCategories String and once as
 * a List of SubCategories objects.
 */
package com.lanridor.foodiesapp.object;

import java.util.List;

public class CategoryObject {
	public String CategoryName;
	public String CategoryId;
	public String Image;
	public String FromTime;
	public String ToTime;
	public String ParentId;
	public String SubCategories;
	public List<SubCategories> objectList;
}
