/*
 * Declares the binding contract for the name-selection layout. It exposes the bottomTip label as a
 * fixed reference and the bound SelectNameViewModel, and leaves setViewModel abstract. The inflate
 * and bind overloads resolve to ViewDataBinding's inflateInternal or bind for
 * activity_select_name, using DataBindingUtil's default component when none is supplied.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SelectNameViewModel;

public abstract class ActivitySelectNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTip;

  /**
   * Null until setViewModel is called; getViewModel returns it as is.
   */
  @Bindable
  public SelectNameViewModel mViewModel;

  /**
   * bottomTip comes from the inflated layout and is fixed; _localFieldCount goes straight to the
   * base class.
   */
  public ActivitySelectNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTip = bottomTip;
  }

  public abstract void setViewModel(@Nullable SelectNameViewModel viewModel);

  @Nullable
  public SelectNameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_select_name and returns the binding ViewDataBinding builds for it.
    return ViewDataBinding.<ActivitySelectNameBinding>inflateInternal(inflater, R.layout.activity_select_name, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectNameBinding>inflateInternal(inflater, R.layout.activity_select_name, null, false, component);
  }

  public static ActivitySelectNameBinding bind(@NonNull View view) {
    // Supplies the default component for a view already inflated from activity_select_name.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this layout's binding type.
    return (ActivitySelectNameBinding)bind(component, view, R.layout.activity_select_name);
  }
}
