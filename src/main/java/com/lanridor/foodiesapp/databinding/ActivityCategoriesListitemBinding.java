/*
 * Data-binding class for a layout, holding only its root view and adding no view fields of its
 * own.
 */
package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityCategoriesListitemBinding extends ViewDataBinding {

    public ActivityCategoriesListitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
