/*
 * Maps the message module's four layouts to their binding classes for the data-binding runtime.
 * getDataBinder turns a resource layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString names the binding
 * variables by id. No other mappers are collected, and multi-view roots get no binding.
 */
package com.taldabex.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.message.databinding.QdMessageActInformationBindingImpl;
import com.taldabex.message.databinding.QdMessageActInformationDetailsBindingImpl;
import com.taldabex.message.databinding.QdMessageFrInformationBindingImpl;
import com.taldabex.message.databinding.QdMessageItemInformationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the message module: the message centre, its list tab, the list row and the detail.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for an absent key, so 0 can only
   * mean that the layout is not one of this module's.
   */
  private static final int LAYOUT_QDMESSAGEACTINFORMATION = 1;

  private static final int LAYOUT_QDMESSAGEACTINFORMATIONDETAILS = 2;

  private static final int LAYOUT_QDMESSAGEFRINFORMATION = 3;

  private static final int LAYOUT_QDMESSAGEITEMINFORMATION = 4;

  /**
   * Resource layout id to local number, sized for the four entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_message_act_information, LAYOUT_QDMESSAGEACTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_message_act_information_details, LAYOUT_QDMESSAGEACTINFORMATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_message_fr_information, LAYOUT_QDMESSAGEFRINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_message_item_information, LAYOUT_QDMESSAGEITEMINFORMATION);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout of any other module this yields 0, the guard fails and the method falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root tag carries the layout name and variant; without it the matching binding cannot
      // be chosen, so a missing tag fails at once.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_QDMESSAGEACTINFORMATION: {
          // Only the "_0" variant is listed, so a tag from any other layout file throws
          // IllegalArgumentException instead of building a binding.
          if ("layout/qd_message_act_information_0".equals(tag)) {
            return new QdMessageActInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_message_act_information is invalid. Received: " + tag);
        }
        case LAYOUT_QDMESSAGEACTINFORMATIONDETAILS: {
          if ("layout/qd_message_act_information_details_0".equals(tag)) {
            return new QdMessageActInformationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_message_act_information_details is invalid. Received: " + tag);
        }
        case LAYOUT_QDMESSAGEFRINFORMATION: {
          if ("layout/qd_message_fr_information_0".equals(tag)) {
            return new QdMessageFrInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_message_fr_information is invalid. Received: " + tag);
        }
        case LAYOUT_QDMESSAGEITEMINFORMATION: {
          if ("layout/qd_message_item_information_0".equals(tag)) {
            return new QdMessageItemInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qd_message_item_information is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Roots made of several views are not handled for any layout here, so this always returns
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unlisted tag gives 0, the same not-found value that getDataBinder relies on.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not listed below.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Id 0 is the "_all" entry; the other ids come from com.taldabex.owner.BR, the same ids that
     * the bindings' setVariable methods compare against.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(com.taldabex.owner.BR.item, "item");
      sKeys.put(com.taldabex.owner.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/qd_message_act_information_0", R.layout.qd_message_act_information);
      sKeys.put("layout/qd_message_act_information_details_0", R.layout.qd_message_act_information_details);
      sKeys.put("layout/qd_message_fr_information_0", R.layout.qd_message_fr_information);
      sKeys.put("layout/qd_message_item_information_0", R.layout.qd_message_item_information);
    }
  }
}
