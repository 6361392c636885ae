/*
 * Holds one mutable static string field, null until assigned.
 */
package com.lanridor.foodiesapp.utils;

public class SharedPrefUtils {


    public static String isFirstTimeLaunch;
}
