/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.lanridor.foodiesapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanridor.foodiesapp.permission.C2D_MESSAGE";
  }
}
