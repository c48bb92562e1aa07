/*
 * Declares the binding type for the qd_login_ac_login_guide layout: it exposes the layout's Banner
 * and a bindable LoginGuideViewModel, and leaves setViewModel to QdLoginAcLoginGuideBindingImpl.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.taldabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.LoginGuideViewModel;
import com.youth.banner.Banner;

public abstract class QdLoginAcLoginGuideBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * getViewModel returns this field as set through the subclass's setViewModel.
   */
  @Bindable
  public LoginGuideViewModel viewModel;

  /**
   * _localFieldCount is the number of observables the subclass registers; the Impl passes 0.
   */
  public QdLoginAcLoginGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner qdBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = qdBanner;
  }

  public abstract void setViewModel(@Nullable LoginGuideViewModel viewModel);

  @Nullable
  public LoginGuideViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdLoginAcLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdLoginAcLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached, leaving the caller to add
    // it.
    return ViewDataBinding.<QdLoginAcLoginGuideBinding>inflateInternal(inflater, R.layout.qd_login_ac_login_guide, null, false, component);
  }

  @NonNull
  public static QdLoginAcLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdLoginAcLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdLoginAcLoginGuideBinding>inflateInternal(inflater, R.layout.qd_login_ac_login_guide, root, attachToRoot, component);
  }

  /**
   * Expects a view already inflated from qd_login_ac_login_guide and casts the result to this
   * type.
   */
  public static QdLoginAcLoginGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdLoginAcLoginGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (QdLoginAcLoginGuideBinding)ViewDataBinding.bind(component, view, R.layout.qd_login_ac_login_guide);
  }
}
