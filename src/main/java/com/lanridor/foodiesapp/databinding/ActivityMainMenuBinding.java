/*
 * Wraps a layout root and looks up its toolbar, search text and category list once by id, in the
 * constructor. Each field is final, so the views are fixed for the binding's life; findViewById
 * gives null for any id the layout lacks.
 */
package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;

public class ActivityMainMenuBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView txtSearch;
    public final RecyclerView recyclerCategories;

    public ActivityMainMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        txtSearch = (TextView) root.findViewById(R.id.txtSearch);
        recyclerCategories = (RecyclerView) root.findViewById(R.id.recyclerCategories);
    }
}
