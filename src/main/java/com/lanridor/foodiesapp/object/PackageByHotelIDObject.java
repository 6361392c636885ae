/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.lanridor.foodiesapp.object;

public class PackageByHotelIDObject {
}
