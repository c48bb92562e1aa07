/*
 * Declares the binding for a single licence item. It holds a bindable mLicence string and offers
 * static factories that either inflate R.layout.qd_mine_item_parking_licence or bind an existing
 * view. The non-deprecated factories pass DataBindingUtil's default component.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;

public abstract class QdMineItemParkingLicenceBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setLicence. The subclass reads it in executeBindings, and
   * getLicence returns it unchanged.
   */
  @Bindable
  public String mLicence;

  public QdMineItemParkingLicenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getLicence() {
    return this.mLicence;
  }

  /**
   * Implemented by QdMineItemParkingLicenceBindingImpl, which stores the string and schedules a
   * rebind.
   */
  public abstract void setLicence(@Nullable String licence);

  @NonNull
  public static QdMineItemParkingLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineItemParkingLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go straight to inflateInternal. With attachToRoot false, the new view
   * tree is not added to root.
   */
  @NonNull
  @Deprecated
  public static QdMineItemParkingLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (QdMineItemParkingLicenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_parking_licence, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QdMineItemParkingLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (QdMineItemParkingLicenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_parking_licence, null, false, component);
  }

  /**
   * Binds a view already inflated from the licence layout, using the default component.
   */
  public static QdMineItemParkingLicenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineItemParkingLicenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (QdMineItemParkingLicenceBinding)bind(component, view, R.layout.qd_mine_item_parking_licence);
  }
}
