/*
 * Serializable offer entry made of an id and an image string.
 */
package com.lanridor.foodiesapp.object;

import java.io.Serializable;

public class OffersObject implements Serializable {
    public String OfferId;
    public String Image;
}
