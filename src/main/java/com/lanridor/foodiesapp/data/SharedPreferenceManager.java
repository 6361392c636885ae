package com.lanridor.foodiesapp.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (sign-in keys, chosen area, hotel, banquet package). Writes made between
 * connectDB and closeDB are saved by closeDB; unset strings read as "".
 */
public class SharedPreferenceManager {

    private static final String PREFERENCES = "FoodiesPreferences";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void connectDB() {
        editor = preferences.edit();
    }

    public void closeDB() {
        editor.commit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
    }
}
