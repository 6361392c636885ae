/*
 * Maps layout resource ids and view tags to generated binding classes for five layouts.
 * getDataBinder takes a layout id and an inflated root view, checks the root's tag against the one
 * expected string for that layout, and builds the matching binding. getLayoutId does the reverse
 * lookup, from tag to layout id. convertBrIdToString turns a binding-variable id into its name
 * through the InnerBrLookup table.
 */
package android.databinding;

import android.view.View;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.databinding.ActivityCategoriesListitemBinding;
import com.lanridor.foodiesapp.databinding.ActivityMainCategoriesNewBinding;
import com.lanridor.foodiesapp.databinding.ActivityMainMenuBinding;
import com.lanridor.foodiesapp.databinding.ActivitySearchProductBinding;
import com.lanridor.foodiesapp.databinding.ActivitySubProductBinding;

class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case follows the same pattern: a null tag throws RuntimeException, the expected tag
    // builds the binding, and any other tag throws IllegalArgumentException naming the layout and
    // the received tag.
    switch(layoutId) {
      case R.layout.activity_categories_listitem: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_categories_listitem_0".equals(tag)) {
          return new ActivityCategoriesListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_categories_listitem is invalid. Received: " + tag);
      }
      case R.layout.activity_main_categories_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_categories_new_0".equals(tag)) {
          return new ActivityMainCategoriesNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_categories_new is invalid. Received: " + tag);
      }
      case R.layout.activity_main_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_menu_0".equals(tag)) {
          return new ActivityMainMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_menu is invalid. Received: " + tag);
      }
      case R.layout.activity_search_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_search_product_0".equals(tag)) {
          return new ActivitySearchProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_product is invalid. Received: " + tag);
      }
      case R.layout.activity_sub_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sub_product_0".equals(tag)) {
          return new ActivitySubProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_product is invalid. Received: " + tag);
      }
    }
    // A layout id outside the five cases gives null rather than an exception, so callers must
    // check the result.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // The multi-view form has no layouts mapped here, so every call returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both give 0, so 0 means no mapped layout; for example
    // "layout/activity_main_menu_0" gives R.layout.activity_main_menu, while
    // "layout/activity_main_menu_1" gives 0.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_search_product_0": {
        return com.lanridor.foodiesapp.R.layout.activity_search_product;
      }
      case "layout/activity_main_menu_0": {
        return com.lanridor.foodiesapp.R.layout.activity_main_menu;
      }
      case "layout/activity_main_categories_new_0": {
        return com.lanridor.foodiesapp.R.layout.activity_main_categories_new;
      }
      case "layout/activity_categories_listitem_0": {
        return com.lanridor.foodiesapp.R.layout.activity_categories_listitem;
      }
      case "layout/activity_sub_product_0": {
        return com.lanridor.foodiesapp.R.layout.activity_sub_product;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside the table give null; the table has one entry, so only id 0 gives "_all", and id
    // 1 or -1 gives null.
    if (id < 0 || id >= InnerBrLookup.brNames.length) {
      return null;
    }
    return InnerBrLookup.brNames[id];
  }

  /**
   * Holds binding-variable names indexed by id; index 0 matches BR._all.
   */
  static class InnerBrLookup {
    static String[] brNames = {
      "_all"};

    private InnerBrLookup() {
    }
  }
}
