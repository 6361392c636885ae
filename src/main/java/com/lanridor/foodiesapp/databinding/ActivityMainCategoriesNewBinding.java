/*
 * Data-binding class that wraps a layout root and exposes no views beyond what ViewDataBinding
 * provides.
 */
package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityMainCategoriesNewBinding extends ViewDataBinding {

    public ActivityMainCategoriesNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
