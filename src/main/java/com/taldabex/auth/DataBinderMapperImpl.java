/*
 * Answers the data-binding runtime's lookups with nothing found. It gives no dependencies and no
 * binder for any view, gives 0 for any tag, and names only BR id 0.
 */
package com.taldabex.auth;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the auth module: it has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is empty, so no other mapper is reached through this module.
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the runtime's value for "no layout matches this tag".
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 gives null, because SparseArray.get returns null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
