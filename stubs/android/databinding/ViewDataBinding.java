// Stand-in for the android.databinding runtime (com.android.databinding:library, not served by any
// registry): the base of the generated *Binding classes, made from a layout's root view.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
    }
}
