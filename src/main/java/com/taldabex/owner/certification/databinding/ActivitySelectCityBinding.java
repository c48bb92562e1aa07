/*
 * Declares the binding contract for the city-selection layout. It holds the city RecyclerView and
 * the QDSideBar as fixed references, plus the bound SelectCityViewModel, and leaves setViewModel
 * abstract for subclasses. Each inflate or bind overload resolves to ViewDataBinding's
 * inflateInternal or bind for the activity_select_city layout. DataBindingUtil's default component
 * is substituted when none is given.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SelectCityViewModel;
import com.taldabex.qdui.widget.sidebar.QDSideBar;

public abstract class ActivitySelectCityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final QDSideBar citySideBar;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  @Bindable
  public SelectCityViewModel mViewModel;

  /**
   * The two views come from the inflated layout and are fixed for the binding's lifetime;
   * _localFieldCount is passed straight to the base class.
   */
  public ActivitySelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cityList, QDSideBar citySideBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityList = cityList;
    this.citySideBar = citySideBar;
  }

  public abstract void setViewModel(@Nullable SelectCityViewModel viewModel);

  @Nullable
  public SelectCityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_select_city and returns the binding ViewDataBinding builds for it.
    return ViewDataBinding.<ActivitySelectCityBinding>inflateInternal(inflater, R.layout.activity_select_city, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCityBinding>inflateInternal(inflater, R.layout.activity_select_city, null, false, component);
  }

  public static ActivitySelectCityBinding bind(@NonNull View view) {
    // Supplies the default component for a view already inflated from activity_select_city.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, which is cast to this layout's type.
    return (ActivitySelectCityBinding)bind(component, view, R.layout.activity_select_city);
  }
}
