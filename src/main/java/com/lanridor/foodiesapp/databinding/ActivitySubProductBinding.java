/*
 * Wraps a layout root and looks up its toolbar and item list by id, once, in the constructor; both
 * fields are final and null if the layout has no view with that id.
 */
package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lanridor.foodiesapp.R;

public class ActivitySubProductBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final RecyclerView recyclerItems;

    public ActivitySubProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        recyclerItems = (RecyclerView) root.findViewById(R.id.recyclerItems);
    }
}
