/*
 * Gives typed access to a parking row built from qd_mine_item_mine_parking. It exposes the
 * RecyclerView carLicenseList and a MineHouseBean bound to the row. inflate builds the row and
 * bind wraps an existing one, each through the binding framework, so the result is the concrete
 * subclass registered for that layout. That subclass implements setHouse.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.mine.R;
import com.taldabex.mine.bean.MineHouseBean;

public abstract class QdMineItemMineParkingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carLicenseList;

  /**
   * Read through getHouse and written by the subclass's setHouse.
   */
  @Bindable
  public MineHouseBean mHouse;

  /**
   * The subclass passes the list view it found in the inflated hierarchy; _localFieldCount sets
   * how many observable fields it tracks.
   */
  public QdMineItemMineParkingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView carLicenseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carLicenseList = carLicenseList;
  }

  public abstract void setHouse(@Nullable MineHouseBean house);

  @Nullable
  public MineHouseBean getHouse() {
    return mHouse;
  }

  @NonNull
  public static QdMineItemMineParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null default component is allowed and is passed on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineItemMineParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineItemMineParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false the caller attaches the returned root later, while root still
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_mine_parking, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QdMineItemMineParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the root is returned free-standing.
    return ViewDataBinding.<QdMineItemMineParkingBinding>inflateInternal(inflater, R.layout.qd_mine_item_mine_parking, null, false, bindingComponent);
  }

  public static QdMineItemMineParkingBinding bind(@NonNull View view) {
    return QdMineItemMineParkingBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineItemMineParkingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The lookup is keyed by layout id, and the cast assumes the view's root was inflated from
    // this layout.
    return (QdMineItemMineParkingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.qd_mine_item_mine_parking);
  }
}
