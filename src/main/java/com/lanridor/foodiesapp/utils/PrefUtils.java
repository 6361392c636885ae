/*
 * String constants used as preference keys, named for login state, user email, name, mobile,
 * customer and hotel IDs, first launch and area selection.
 */
package com.lanridor.foodiesapp.utils;

public class PrefUtils {

    public static final String IS_LOGGED_IN = "isLogging";
    public static final String USER_Email = "userEmail";
    public static final String USER_NAME = "usereName";
    public static final String MOBILE = "mobileNo";
    public static final String CUSTOMER_ID = "customerid";
    public static final String HOTEL_ID = "hotelId";
    public static  final String ISFIRSTTIMELAUNCHED ="isFirstTimeLaunch";
    public static final String ISAREASELECTED ="isAreaSelected";
}
