/*
 * Binding-variable id constants; _all is 0, the index convertBrIdToString resolves.
 */
package com.lanridor.foodiesapp;

public class BR {
  public static final int _all = 0;
}
