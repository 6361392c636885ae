/*
 * Reparses a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss as day, short month name and year in
 * the default locale; text that does not start with that pattern throws ParseException.
 */
package com.lanridor.foodiesapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Utils {

    /**
     * Turns a service date such as "2018-03-15T12:30:00" into "15 Mar 2018".
     */
    public static String getDateFormat(String date) throws ParseException {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
        return output.format(input.parse(date));
    }
}
