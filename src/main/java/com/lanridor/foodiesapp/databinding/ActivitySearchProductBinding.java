/*
 * Wraps a search layout root and finds its toolbar, search box, search button and results list by
 * id, once, in the constructor. Screens read these final public fields directly; an id missing
 * from the inflated layout leaves its field null instead of failing here.
 */
package com.lanridor.foodiesapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanridor.foodiesapp.R;

public class ActivitySearchProductBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final EditText edtSearch;
    public final Button btnSearch;
    public final RecyclerView recyclerSearch;

    public ActivitySearchProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        edtSearch = (EditText) root.findViewById(R.id.edtSearch);
        btnSearch = (Button) root.findViewById(R.id.btnSearch);
        recyclerSearch = (RecyclerView) root.findViewById(R.id.recyclerSearch);
    }
}
