/*
 * Connects the login module's four layouts to their binding classes for the data binding runtime.
 * getDataBinder turns a global layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag and constructs the matching
 * binding. getLayoutId goes the other way, from a tag string to a layout id, using
 * InnerLayoutIdLookup. convertBrIdToString turns binding variable ids into names.
 * collectDependencies returns the mappers of the libraries and modules this one relies on, so
 * their layouts can be resolved as well.
 */
package com.taldabex.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.databinding.QdActLoginSuccessBindingImpl;
import com.taldabex.login.databinding.QdLoginAcLoginBindingImpl;
import com.taldabex.login.databinding.QdLoginAcLoginGuideBindingImpl;
import com.taldabex.login.databinding.QdVerificationCodeActBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.taldabex.base.DataBinderMapperImpl());
    result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of this module's.
   */
  private static final int LAYOUT_QDACTLOGINSUCCESS = 1;

  private static final int LAYOUT_QDLOGINACLOGIN = 2;

  private static final int LAYOUT_QDLOGINACLOGINGUIDE = 3;

  private static final int LAYOUT_QDVERIFICATIONCODEACT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_act_login_success, LAYOUT_QDACTLOGINSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_login_ac_login, LAYOUT_QDLOGINACLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_login_ac_login_guide, LAYOUT_QDLOGINACLOGINGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_verification_code_act, LAYOUT_QDVERIFICATIONCODEACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.qd_login_ac_login gives 2 and leads to the QdLoginAcLoginBindingImpl
    // case. A layout from another module gives 0, which falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view of a known layout without a tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_QDACTLOGINSUCCESS: {
          // The tag must equal this exact string; any other tag for a known layout throws
          // IllegalArgumentException quoting the tag received.
          if ("layout/qd_act_login_success_0".equals(tag)) {
            return new QdActLoginSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_act_login_success is invalid. Received: " + tag);
        }
        case  LAYOUT_QDLOGINACLOGIN: {
          if ("layout/qd_login_ac_login_0".equals(tag)) {
            return new QdLoginAcLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_login_ac_login is invalid. Received: " + tag);
        }
        case  LAYOUT_QDLOGINACLOGINGUIDE: {
          if ("layout/qd_login_ac_login_guide_0".equals(tag)) {
            return new QdLoginAcLoginGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_login_ac_login_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_QDVERIFICATIONCODEACT: {
          if ("layout/qd_verification_code_act_0".equals(tag)) {
            return new QdVerificationCodeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_verification_code_act is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag (the map lookup returns null) both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Handles the multi-root form. It checks only the first view's tag, throwing when that tag is
    // missing for a known layout, and otherwise returns null for every layout.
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

  public static class InnerBrLookup {
    /**
     * Index is the binding variable id, so id 4 is "viewModel"; capacity 5 matches the five
     * entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "VM");
      sKeys.put(2, "login_viewModel");
      sKeys.put(3, "toolbarViewModel");
      sKeys.put(4, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags that getDataBinder checks, each mapped back to its layout resource
     * id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/qd_act_login_success_0", R.layout.qd_act_login_success);
      sKeys.put("layout/qd_login_ac_login_0", R.layout.qd_login_ac_login);
      sKeys.put("layout/qd_login_ac_login_guide_0", R.layout.qd_login_ac_login_guide);
      sKeys.put("layout/qd_verification_code_act_0", R.layout.qd_verification_code_act);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
