/*
 * Menu entry that can nest further BanquetObject entries through objectArrayList, which forms a
 * tree.
 */
package com.lanridor.foodiesapp.object;

import java.util.ArrayList;

public class BanquetObject {
	public String menuId;
	public String menuName;
	public String categoryId;
	public String positionId;
	/**
	 * Stays null until assigned, because no default list is created.
	 */
	public ArrayList<BanquetObject> objectArrayList;
}
