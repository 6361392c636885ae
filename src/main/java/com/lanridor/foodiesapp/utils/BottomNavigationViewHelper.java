/*
 * Turns off the shifting animation of a bottom navigation bar by writing false into the private
 * mShiftingMode field of its menu view through reflection. It then clears shifting on each item
 * and sets each item's checked state again so the items redraw. If the field is missing or the
 * write is refused, the exception is swallowed and the items are left unchanged.
 */
package com.lanridor.foodiesapp.utils;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

/**
 * Disabling shift mode to the bottom navigation
 */

public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {

        // Relies on the menu view being the bar's first child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftModeField = menuView.getClass().getDeclaredField("mShiftingMode");

            shiftModeField.setAccessible(true);
            shiftModeField.setBoolean(menuView, false);
            shiftModeField.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
