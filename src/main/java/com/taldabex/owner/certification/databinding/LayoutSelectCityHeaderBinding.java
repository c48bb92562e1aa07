/*
 * Declares the abstract binding for the layout_select_city_header layout. It exposes five views
 * (the location row with its text and reset views, and the history description with its
 * RecyclerView) plus a bindable SelectCityViewModel. The subclass implements setViewModel and
 * keeps the root layout privately, since no field here holds it. The static inflate and bind
 * overloads without a component argument fill in DataBindingUtil's default component, then
 * delegate to the base class's inflateInternal or bind with this layout id.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SelectCityViewModel;

public abstract class LayoutSelectCityHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityHistoryDes;

  @NonNull
  public final RecyclerView cityHistoryList;

  @NonNull
  public final TextView cityLocationReset;

  @NonNull
  public final LinearLayout cityLocationRl;

  @NonNull
  public final TextView cityLocationTv;

  /**
   * Public and read directly by getViewModel; only the subclass's setViewModel assigns it, and it
   * stays null until then.
   */
  @Bindable
  public SelectCityViewModel mViewModel;

  /**
   * The subclass passes views already cast from its mapped array, so each field is final and set
   * exactly once here.
   */
  public LayoutSelectCityHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityHistoryDes, RecyclerView cityHistoryList,
      TextView cityLocationReset, LinearLayout cityLocationRl, TextView cityLocationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityHistoryDes = cityHistoryDes;
    this.cityHistoryList = cityHistoryList;
    this.cityLocationReset = cityLocationReset;
    this.cityLocationRl = cityLocationRl;
    this.cityLocationTv = cityLocationTv;
  }

  /**
   * Abstract so the subclass can mark the binding dirty and request a rebind whenever the view
   * model is replaced.
   */
  public abstract void setViewModel(@Nullable SelectCityViewModel viewModel);

  @Nullable
  public SelectCityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSelectCityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSelectCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the component overload that takes a parent, passing the parent and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectCityHeaderBinding>inflateInternal(inflater, R.layout.layout_select_city_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSelectCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the view.
    return ViewDataBinding.<LayoutSelectCityHeaderBinding>inflateInternal(inflater, R.layout.layout_select_city_header, null, false, component);
  }

  public static LayoutSelectCityHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectCityHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is layout_select_city_header, so the base bind returns a
    // binding of this type.
    return (LayoutSelectCityHeaderBinding)bind(component, view, R.layout.layout_select_city_header);
  }
}
