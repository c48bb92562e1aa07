/*
 * Declares the view references and the bindable view model for the account-logout layout,
 * qd_mine_act_account_logout. Each static inflate and bind overload either fills in the default
 * binding component or passes an explicit one, and ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. The concrete subclass supplies setViewModel and passes the views, already
 * cast, into the constructor.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.AccountLogoutViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.sample.x5webview.wv.X5WvWebView;

public abstract class QdMineActAccountLogoutBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundButton btnAccess;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final X5WvWebView wvContent;

  /**
   * Written only by the subclass's setViewModel. It is null until a view model is set, so
   * getViewModel can return null.
   */
  @Bindable
  public AccountLogoutViewModel viewModel;

  /**
   * The parameter order fixes which view lands in which field, and a subclass passes its views in
   * exactly this order.
   */
  public QdMineActAccountLogoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QDRoundButton btnAccess, Guideline gl1,
      Guideline gl2, View viewHor, X5WvWebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccess = btnAccess;
    this.guidelineStart = gl1;
    this.guidelineEnd = gl2;
    this.viewHorizontal = viewHor;
    this.wvContent = wvContent;
  }

  public abstract void setViewModel(@Nullable AccountLogoutViewModel viewModel);

  @Nullable
  public AccountLogoutViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineActAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, using the component set on DataBindingUtil, which
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineActAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineActAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<QdMineActAccountLogoutBinding>inflateInternal(inflater, R.layout.qd_mine_act_account_logout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QdMineActAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<QdMineActAccountLogoutBinding>inflateInternal(inflater, R.layout.qd_mine_act_account_logout, null, false, component);
  }

  public static QdMineActAccountLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineActAccountLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, and the cast narrows it to this
    // type.
    return (QdMineActAccountLogoutBinding)bind(component, view, R.layout.qd_mine_act_account_logout);
  }
}
