/*
 * Declares the binding for the qd_login_ac_login layout. It holds nine views, among them the
 * agreement checkbox image, the login button, the phone input container, the phone area and title
 * text views, and the WeChat image, along with the bound LoginViewModel. setViewModel is left to a
 * subclass, and getViewModel returns the field that subclass stores. The static inflate and bind
 * methods pass R.layout.qd_login_ac_login to ViewDataBinding and cast the result. The module
 * mapper satisfies them with QdLoginAcLoginBindingImpl when the root tag matches.
 */
package com.taldabex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.LoginViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

public abstract class QdLoginAcLoginBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a view model.
   */
  @Bindable
  public LoginViewModel mViewModel;

  @NonNull
  public final ImageView cbAgreementStatus;

  @NonNull
  public final QDRoundButton loginButton;

  @NonNull
  public final LinearLayout loginEtPhone;

  @NonNull
  public final QDRoundTextView loginPhoneArea;

  @NonNull
  public final View loginPhoneLine;

  @NonNull
  public final QDRoundTextView loginTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDsc;

  @NonNull
  public final ImageView tvWeChat;

  /**
   * The subclass must pass views in this parameter order. loginLoginBt fills loginButton and
   * loginLoginEtPhone fills loginEtPhone. loginPhoneLine is typed as a plain View, so any view
   * type in the layout fits.
   */
  public QdLoginAcLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbAgreementStatus, QDRoundButton loginLoginBt, LinearLayout loginLoginEtPhone,
      QDRoundTextView loginPhoneArea, View loginPhoneLine, QDRoundTextView loginTitle,
      TextView tvAgreement, TextView tvDsc, ImageView tvWeChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreementStatus = cbAgreementStatus;
    this.loginButton = loginLoginBt;
    this.loginEtPhone = loginLoginEtPhone;
    this.loginPhoneArea = loginPhoneArea;
    this.loginPhoneLine = loginPhoneLine;
    this.loginTitle = loginTitle;
    this.tvAgreement = tvAgreement;
    this.tvDsc = tvDsc;
    this.tvWeChat = tvWeChat;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdLoginAcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdLoginAcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated layout unattached.
    return (QdLoginAcLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_login_ac_login, null, false, component);
  }

  @NonNull
  public static QdLoginAcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdLoginAcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return (QdLoginAcLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_login_ac_login, root, attachToRoot, component);
  }

  public static QdLoginAcLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdLoginAcLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the tagged root of qd_login_ac_login; a wrong or missing tag makes the
    // module mapper throw.
    return (QdLoginAcLoginBinding) ViewDataBinding.bind(component, view, R.layout.qd_login_ac_login);
  }
}
