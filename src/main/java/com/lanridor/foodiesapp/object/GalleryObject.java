/*
 * Gallery entry holding id, image, caption and DateTime, all as strings.
 */
package com.lanridor.foodiesapp.object;

public class GalleryObject {
	public String Id;
	public String Image;
	public String DateTime;
	public String Caption;
}
