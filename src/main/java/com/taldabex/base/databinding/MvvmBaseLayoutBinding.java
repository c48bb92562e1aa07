/*
 * Abstract binding for the mvvm_base_layout layout that exposes its root LinearLayout and a
 * bindable BaseViewModel slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Subclasses supply setViewModel, and
 * getViewModel just returns mViewModel.
 */
package com.taldabex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.base.viewModel.BaseViewModel;

public abstract class MvvmBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLayout;

  @Bindable
  public BaseViewModel mViewModel;

  /**
   * Receives the root LinearLayout found for this layout and keeps it in baseLayout.
   */
  public MvvmBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
  }

  /**
   * In MvvmBaseLayoutBindingImpl this only stores the model; no dirty bit is set and no rebind
   * follows.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MvvmBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MvvmBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the caller must add it
    // to a view hierarchy itself.
    return ViewDataBinding.<MvvmBaseLayoutBinding>inflateInternal(inflater,
        com.taldabex.base.R.layout.mvvm_base_layout, null, false, component);
  }

  @NonNull
  public static MvvmBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MvvmBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MvvmBaseLayoutBinding>inflateInternal(inflater, com.taldabex.base.R.layout.mvvm_base_layout, root, attachToRoot, component);
  }

  public static MvvmBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MvvmBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mvvm_base_layout.
    return (MvvmBaseLayoutBinding)bind(component, view, com.taldabex.base.R.layout.mvvm_base_layout);
  }
}
