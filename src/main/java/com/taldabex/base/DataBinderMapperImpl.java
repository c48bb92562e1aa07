/*
 * getDataBinder turns a layout resource id into a local constant, checks the root view's tag, and
 * builds the matching binding class. getLayoutId goes the other way, from tag string to resource
 * id. The androidx base-adapters mapper is returned as a dependency, so the runtime can also
 * consult it. BR ids 0 to 2 are given names for convertBrIdToString.
 */
package com.taldabex.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.base.databinding.MvvmBaseLayoutBindingImpl;
import com.taldabex.base.databinding.MvvmBaseTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the base module's two layouts (the page frame and the title bar) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MVVMBASELAYOUT = 1;

  private static final int LAYOUT_MVVMBASETITLE = 2;

  /**
   * Maps a layout resource id to a local constant. SparseIntArray.get returns 0 for a missing key,
   * so the constants start at 1 to keep 0 meaning "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_base_layout, LAYOUT_MVVMBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_base_title, LAYOUT_MVVMBASETITLE);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.mvvm_base_title gives 2, and any other layout id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A 0 means the layout is not one of this module's, and returning null lets the runtime try
    // another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag on the layout root tells which layout variant was inflated; without a tag, no
        // binding class can be chosen.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MVVMBASELAYOUT: {
          // Only the exact _0 tag is accepted. Any other tag on a known layout throws instead of
          // returning null.
          if ("layout/mvvm_base_layout_0".equals(tag)) {
            return new MvvmBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MVVMBASETITLE: {
          if ("layout/mvvm_base_title_0".equals(tag)) {
            return new MvvmBaseTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_base_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a known layout this form still returns null once the tag check passes; only the
    // single-view form builds bindings.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same "no layout" value that getDataBinder's lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/mvvm_base_layout_0", R.layout.mvvm_base_layout);
      sKeys.put("layout/mvvm_base_title_0", R.layout.mvvm_base_title);
    }
  }
}
