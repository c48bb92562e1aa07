/*
 * Declares the binding for a pop-up list item whose layout holds one SkinCompatCheckBox, exposed
 * as popItem. Static factories either inflate R.layout.qd_mine_item_pop_layout or bind an existing
 * view, and the non-deprecated ones use DataBindingUtil's default component.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.qdskin.widget.SkinCompatCheckBox;

public abstract class QdMineItemPopLayoutBinding extends ViewDataBinding {
  /**
   * Final and non-null. The subclass passes in the checkbox it found while mapping the layout.
   */
  @NonNull
  public final SkinCompatCheckBox popItem;

  /**
   * _localFieldCount is the number of observable fields to watch. The subclass passes 0.
   */
  public QdMineItemPopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinCompatCheckBox popItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popItem = popItem;
  }

  @NonNull
  public static QdMineItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal. With a null root and attachToRoot false, as the overload
   * below uses, the returned view tree is detached.
   */
  @NonNull
  @Deprecated
  public static QdMineItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (QdMineItemPopLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_pop_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QdMineItemPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (QdMineItemPopLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_pop_layout, null, false, component);
  }

  /**
   * Uses the default component and leaves the layout-id check to the deprecated overload.
   */
  public static QdMineItemPopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineItemPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QdMineItemPopLayoutBinding)bind(component, view, R.layout.qd_mine_item_pop_layout);
  }
}
