/*
 * Declares the typed view fields, the bindable MineHouseViewModel and the static factories for the
 * qd_mine_ac_mine_house layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the overloads
 * without a component pass DataBindingUtil's default component. A subclass supplies setViewModel
 * and the view updates.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineHouseViewModel;

public abstract class QdMineAcMineHouseBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout houseTab;

  @NonNull
  public final ViewPager houseViewPager;

  /**
   * Read through getViewModel and written by the subclass's setViewModel, which also fires
   * notifyPropertyChanged for BR.viewModel.
   */
  @Bindable
  public MineHouseViewModel viewModel;

  public QdMineAcMineHouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout houseTab, ViewPager vpHouseList) {
    // _localFieldCount is the number of observable slots the subclass tracks. The vpHouseList
    // argument is stored as houseViewPager.
    super(_bindingComponent, _root, _localFieldCount);
    this.houseTab = houseTab;
    this.houseViewPager = vpHouseList;
  }

  public abstract void setViewModel(@Nullable MineHouseViewModel viewModel);

  @Nullable
  public MineHouseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineAcMineHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the new view is not
    // added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineAcMineHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters when attachToRoot is false, following LayoutInflater's
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMineAcMineHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdMineAcMineHouseBinding>inflateInternal(inflater, R.layout.qd_mine_ac_mine_house, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QdMineAcMineHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QdMineAcMineHouseBinding>inflateInternal(inflater, R.layout.qd_mine_ac_mine_house, null, false, component);
  }

  public static QdMineAcMineHouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineAcMineHouseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (QdMineAcMineHouseBinding)bind(component, view, R.layout.qd_mine_ac_mine_house);
  }
}
