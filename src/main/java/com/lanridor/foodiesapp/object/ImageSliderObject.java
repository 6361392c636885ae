/*
 * Pairs an image path with a name for one slider entry.
 */
package com.lanridor.foodiesapp.object;

public class ImageSliderObject {
	public String imagePath;
	public String name;
}
