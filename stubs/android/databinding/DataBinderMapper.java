// Stand-in for the android.databinding runtime (com.android.databinding:library, not served by any
// registry): what the app's DataBinderMapperImpl implements.
package android.databinding;

import android.view.View;

abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
