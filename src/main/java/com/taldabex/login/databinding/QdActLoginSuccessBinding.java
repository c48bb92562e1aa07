/*
 * Declares the binding for the qd_act_login_success layout. It holds the layout's button, two text
 * views and four image views, along with the bound LoginSuccessViewModel. setViewModel is left to
 * a subclass, and getViewModel reads the field that subclass writes. The static inflate and bind
 * methods pass the layout id to ViewDataBinding and cast the result. The data binding runtime
 * creates the concrete binding through the module mapper, which returns
 * QdActLoginSuccessBindingImpl after checking the root tag.
 */
package com.taldabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.LoginSuccessViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;

public abstract class QdActLoginSuccessBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; stays null until a view
   * model is set.
   */
  @Bindable
  public LoginSuccessViewModel mViewModel;

  @NonNull
  public final QDRoundButton loginAddButton;

  @NonNull
  public final TextView loginSkipText;

  @NonNull
  public final TextView loginSuccessTitleText;

  @NonNull
  public final ImageView tvImage1;

  @NonNull
  public final ImageView tvImage2;

  @NonNull
  public final ImageView tvImage3;

  @NonNull
  public final ImageView tvImage4;

  /**
   * Views arrive in a fixed order that the subclass takes from its bindings array. Parameter names
   * differ from the fields: loginAdd fills loginAddButton, loginSkip fills loginSkipText and
   * loginSuccessTitle fills loginSuccessTitleText.
   */
  public QdActLoginSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QDRoundButton loginAdd, TextView loginSkip, TextView loginSuccessTitle,
      ImageView tvImage1, ImageView tvImage2, ImageView tvImage3, ImageView tvImage4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAddButton = loginAdd;
    this.loginSkipText = loginSkip;
    this.loginSuccessTitleText = loginSuccessTitle;
    this.tvImage1 = tvImage1;
    this.tvImage2 = tvImage2;
    this.tvImage3 = tvImage3;
    this.tvImage4 = tvImage4;
  }

  public abstract void setViewModel(@Nullable LoginSuccessViewModel viewModel);

  @Nullable
  public LoginSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdActLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdActLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated layout unattached.
    return (QdActLoginSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_act_login_success, null, false, component);
  }

  @NonNull
  public static QdActLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdActLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return (QdActLoginSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_act_login_success, root, attachToRoot, component);
  }

  public static QdActLoginSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdActLoginSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the tagged root of qd_act_login_success; otherwise the module mapper throws
    // rather than returning a binding.
    return (QdActLoginSuccessBinding) ViewDataBinding.bind(component, view, R.layout.qd_act_login_success);
  }
}
