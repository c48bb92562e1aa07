/*
 * Gives typed access to the single check box in the pop-up item layout, and offers static
 * factories that either inflate the layout or attach to a view that is already inflated. Each
 * inflate and bind overload without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. That twin hands the layout id to ViewDataBinding, which builds
 * the concrete binding registered for it.
 */
package com.taldabex.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.commonlib.R;

/**
 * Binding of common_item_pop_layout: a pop-up list item whose only view is a check box, exposed as popItem; it has no variables.
 */
public abstract class CommonItemPopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.taldabex.qdskin.widget.SkinCompatCheckBox popItem;

  /**
   * Subclasses pass in the check box they found in the view tree; _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected CommonItemPopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taldabex.qdskin.widget.SkinCompatCheckBox popItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popItem = popItem;
  }

  @NonNull
  public static CommonItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the new item is not
    // added to it, which is the form an adapter row needs.
    return ViewDataBinding.<CommonItemPopLayoutBinding>inflateInternal(inflater, R.layout.common_item_pop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the inflated root gets no layout params from one.
    return ViewDataBinding.<CommonItemPopLayoutBinding>inflateInternal(inflater, R.layout.common_item_pop_layout, null, false, component);
  }

  public static CommonItemPopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding registered for this layout and view; the cast assumes the view came from
    // common_item_pop_layout.
    return (CommonItemPopLayoutBinding) bind(component, view, R.layout.common_item_pop_layout);
  }
}
