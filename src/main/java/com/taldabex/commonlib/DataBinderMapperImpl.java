/*
 * Creates data-binding objects for this module's two layouts, common_item_pop_layout and
 * qd_common_item_company, using a two-step lookup. First, INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout ID into a small local constant. The switch then checks that the root view's tag matches
 * the expected layout tag before building the matching BindingImpl. A layout that is not in the
 * table returns null, a view with no tag throws RuntimeException, and a wrong tag throws
 * IllegalArgumentException. getLayoutId does the reverse, from tag string to layout ID, and
 * collectDependencies hands every other layout to four other module mappers.
 */
package com.taldabex.commonlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.commonlib.databinding.CommonItemPopLayoutBindingImpl;
import com.taldabex.commonlib.databinding.QdCommonItemCompanyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so the test
   * localizedLayoutId > 0 separates known layouts from unknown ones.
   */
  private static final int LAYOUT_COMMONITEMPOPLAYOUT = 1;

  private static final int LAYOUT_QDCOMMONITEMCOMPANY = 2;

  /**
   * Keys are resource IDs from R.layout, and values are the local constants the switches branch
   * on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_pop_layout, LAYOUT_COMMONITEMPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_common_item_company, LAYOUT_QDCOMMONITEMCOMPANY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Unlike the cloud_talk mapper, this list omits com.taldabex.commonlib itself, since this class
    // is that module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.taldabex.base.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.common_item_pop_layout maps to 1, so the first case runs; an ID from
    // another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONITEMPOPLAYOUT: {
          // The expected tag is the layout path with a _0 suffix; a view inflated from another
          // layout with the same resource ID fails this check and throws below.
          if ("layout/common_item_pop_layout_0".equals(tag)) {
            return new CommonItemPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_pop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QDCOMMONITEMCOMPANY: {
          if ("layout/qd_common_item_company_0".equals(tag)) {
            return new QdCommonItemCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_common_item_company is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so even a known layout with a valid tag falls through to return null
      // in this multi-view overload.
      switch(localizedLayoutId) {

      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no layout; a tag not in sKeys also yields 0 through the null check below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs 0 to 2 map to "_all", "toolbarViewModel" and "viewModel"; any other ID returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // The values are read from com.taldabex.base.R, while INTERNAL_LAYOUT_ID_LOOKUP uses this
      // module's R.
      sKeys.put("layout/common_item_pop_layout_0", com.taldabex.base.R.layout.common_item_pop_layout);
      sKeys.put("layout/qd_common_item_company_0", com.taldabex.base.R.layout.qd_common_item_company);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
