package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivitySubProductBinding extends ViewDataBinding {

    public ActivitySubProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
