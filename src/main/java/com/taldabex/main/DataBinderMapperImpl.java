/*
 * Maps this module's layout resources to their binding classes and lists the mappers of other
 * modules. getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected layout tag
 * before it builds the matching binding. getLayoutId maps a tag back to a resource id, and
 * convertBrIdToString turns a variable id into its name through InnerBrLookup. Layouts not listed
 * here get null from getDataBinder and 0 from getLayoutId.
 */
package com.taldabex.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.databinding.QdMainAcMainBindingImpl;
import com.taldabex.main.databinding.QdMainActAppBindingImpl;
import com.taldabex.main.databinding.QdMainActChangeCommunityBindingImpl;
import com.taldabex.main.databinding.QdMainAdActiveBindingImpl;
import com.taldabex.main.databinding.QdMainAdBannerBindingImpl;
import com.taldabex.main.databinding.QdMainAppBindingImpl;
import com.taldabex.main.databinding.QdMainEditAppBindingImpl;
import com.taldabex.main.databinding.QdMainFrHomeBindingImpl;
import com.taldabex.main.databinding.QdMainFrMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_QDMAINACMAIN = 1;

  private static final int LAYOUT_QDMAINACTAPP = 2;

  private static final int LAYOUT_QDMAINACTCHANGECOMMUNITY = 3;

  private static final int LAYOUT_QDMAINADACTIVE = 4;

  private static final int LAYOUT_QDMAINADBANNER = 5;

  private static final int LAYOUT_QDMAINAPP = 6;

  private static final int LAYOUT_QDMAINEDITAPP = 7;

  private static final int LAYOUT_QDMAINFRHOME = 8;

  private static final int LAYOUT_QDMAINFRMINE = 9;

  /**
   * Capacity 9 matches the nine layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_ac_main, LAYOUT_QDMAINACMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_act_app, LAYOUT_QDMAINACTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_act_change_community, LAYOUT_QDMAINACTCHANGECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_ad_active, LAYOUT_QDMAINADACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_ad_banner, LAYOUT_QDMAINADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_app, LAYOUT_QDMAINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_edit_app, LAYOUT_QDMAINEDITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_fr_home, LAYOUT_QDMAINFRHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_main_fr_mine, LAYOUT_QDMAINFRMINE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.qd_main_fr_home gives 8 and reaches the fr_home case; a layout id from
    // another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tag is the layout name plus a _0 suffix, as listed in InnerLayoutIdLookup; a
      // view with no tag cannot be matched and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_QDMAINACMAIN: {
          if ("layout/qd_main_ac_main_0".equals(tag)) {
            return new QdMainAcMainBindingImpl(component, view);
          }
          // A view whose tag names another layout is refused rather than bound with this layout's
          // view slots.
          throw new IllegalArgumentException("The tag for qd_main_ac_main is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINACTAPP: {
          if ("layout/qd_main_act_app_0".equals(tag)) {
            return new QdMainActAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_act_app is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINACTCHANGECOMMUNITY: {
          if ("layout/qd_main_act_change_community_0".equals(tag)) {
            return new QdMainActChangeCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_act_change_community is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINADACTIVE: {
          if ("layout/qd_main_ad_active_0".equals(tag)) {
            return new QdMainAdActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_ad_active is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINADBANNER: {
          if ("layout/qd_main_ad_banner_0".equals(tag)) {
            return new QdMainAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINAPP: {
          if ("layout/qd_main_app_0".equals(tag)) {
            return new QdMainAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_app is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINEDITAPP: {
          if ("layout/qd_main_edit_app_0".equals(tag)) {
            return new QdMainEditAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_edit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINFRHOME: {
          if ("layout/qd_main_fr_home_0".equals(tag)) {
            return new QdMainFrHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_fr_home is invalid. Received: " + tag);
        }
        case  LAYOUT_QDMAINFRMINE: {
          if ("layout/qd_main_fr_mine_0".equals(tag)) {
            return new QdMainFrMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_main_fr_mine is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the map gives 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that InnerBrLookup does not list.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added; each belongs to another module or library whose
    // layouts this mapper does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.taldabex.base.DataBinderMapperImpl());
    result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Names indexed by variable id from 0 to 7; id 0 is _all, the id sent when every property of
     * an observable changes.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "VM");
      sKeys.put(2, "activeViewModel");
      sKeys.put(3, "homeViewModel");
      sKeys.put(4, "mainModel");
      sKeys.put(5, "mineViewModel");
      sKeys.put(6, "toolbarViewModel");
      sKeys.put(7, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are root view tags and values are layout resource ids; getDataBinder checks the same
     * tag strings.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/qd_main_ac_main_0", R.layout.qd_main_ac_main);
      sKeys.put("layout/qd_main_act_app_0", R.layout.qd_main_act_app);
      sKeys.put("layout/qd_main_act_change_community_0", R.layout.qd_main_act_change_community);
      sKeys.put("layout/qd_main_ad_active_0", R.layout.qd_main_ad_active);
      sKeys.put("layout/qd_main_ad_banner_0", R.layout.qd_main_ad_banner);
      sKeys.put("layout/qd_main_app_0", R.layout.qd_main_app);
      sKeys.put("layout/qd_main_edit_app_0", R.layout.qd_main_edit_app);
      sKeys.put("layout/qd_main_fr_home_0", R.layout.qd_main_fr_home);
      sKeys.put("layout/qd_main_fr_mine_0", R.layout.qd_main_fr_mine);
    }

    private InnerLayoutIdLookup() {}
  }
}
