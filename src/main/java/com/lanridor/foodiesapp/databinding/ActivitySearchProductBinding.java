package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivitySearchProductBinding extends ViewDataBinding {

    public ActivitySearchProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
