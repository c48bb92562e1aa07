/*
 * Maps data-binding layouts of the scanning module to their generated binding classes. Each layout
 * resource id is first translated to a small local code through layoutCodes. The view's root tag
 * is then checked against the expected tag string before the matching binding is built.
 * LayoutTagMap gives the reverse lookup from tag to layout id, and BrNames turns binding-variable
 * ids into names. collectDependencies lists the mappers of other modules so their layouts can be
 * resolved as well.
 */
package com.taldabex.scanning;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.scanning.databinding.QdScanningActScanBindingImpl;
import com.taldabex.scanning.databinding.QdScanningActScanReslutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SCAN = 1;

  private static final int LAYOUT_SCANRESULT = 2;

  /**
   * Unknown layout ids read back as 0 from a SparseIntArray, which is why callers test for a code
   * above 0 rather than checking for presence.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.qd_scanning_act_scan, LAYOUT_SCAN);
    layoutCodes.put(R.layout.qd_scanning_act_scan_reslut, LAYOUT_SCANRESULT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers of the base-adapter, adapter, base, common and code-input libraries, so
    // bindings from those modules are resolved too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.taldabex.base.DataBinderMapperImpl());
    result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that BrNames does not hold.
    return BrNames.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout from outside this module maps to code 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SCAN: {
          // The tag is the layout name plus a "_0" suffix; any other tag on a known layout throws
          // instead of returning null.
          if ("layout/qd_scanning_act_scan_0".equals(tag)) {
            return new QdScanningActScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for qd_scanning_act_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANRESULT: {
          if ("layout/qd_scanning_act_scan_reslut_0".equals(tag)) {
            return new QdScanningActScanReslutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for qd_scanning_act_scan_reslut is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 both for a null tag and for a tag not in the map, so 0 means unknown.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // The array form runs the same tag check on the first view, but its switch has no cases, so
    // every path ends in null or the no-tag exception.
    if(view == null || view.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(2);

    static {
      layoutIdsByTag.put("layout/qd_scanning_act_scan_0", R.layout.qd_scanning_act_scan);
      layoutIdsByTag.put("layout/qd_scanning_act_scan_reslut_0", R.layout.qd_scanning_act_scan_reslut);
    }

    private LayoutTagMap() {
    }
  }

  public static class BrNames {
    public static final SparseArray<String> brNames = new SparseArray<>(5);

    static {
      // Id 0, named "_all", is the entry for all variables; ids 1 to 4 are the view-model
      // variables used by this module's layouts.
      brNames.put(0, "_all");
      brNames.put(1, "scanResultVM");
      brNames.put(2, "scanVM");
      brNames.put(3, "toolbarViewModel");
      brNames.put(4, "viewModel");
    }

    private BrNames() {
    }
  }
}
