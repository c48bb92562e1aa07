/*
 * Declares the binding type for the qd_verification_code_act layout. It holds a QDRoundTextView, a
 * QDRoundButton and a VerificationCodeInputView, plus a bindable VerificationCodeViewModel whose
 * setter is left to subclasses. The static inflate and bind overloads follow the same pattern as
 * the guide binding's: each ends in inflateInternal or bind for this single layout id, and uses
 * DataBindingUtil's default component when none is given.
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
import com.taldabex.login.viewmodel.VerificationCodeViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.wynsbin.vciv.VerificationCodeInputView;

public abstract class QdVerificationCodeActBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundTextView textView3;

  @NonNull
  public final QDRoundButton btnReget;

  @NonNull
  public final VerificationCodeInputView codeInputView;

  @Bindable
  public VerificationCodeViewModel viewModel;

  /**
   * Parameter and field names differ: loginTitle is stored as textView3, tvReset as btnReget and
   * vcivCode as codeInputView.
   */
  public QdVerificationCodeActBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QDRoundTextView loginTitle, QDRoundButton tvReset,
      VerificationCodeInputView vcivCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView3 = loginTitle;
    this.btnReget = tvReset;
    this.codeInputView = vcivCode;
  }

  @Nullable
  public VerificationCodeViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable VerificationCodeViewModel viewModel);

  @NonNull
  public static QdVerificationCodeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdVerificationCodeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the one-argument overload reaches this call
    // with the default component.
    return ViewDataBinding.<QdVerificationCodeActBinding>inflateInternal(inflater, R.layout.qd_verification_code_act, null, false, component);
  }

  @NonNull
  public static QdVerificationCodeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdVerificationCodeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the parent's layout params apply without
    // adding the view.
    return ViewDataBinding.<QdVerificationCodeActBinding>inflateInternal(inflater, R.layout.qd_verification_code_act, root, attachToRoot, component);
  }

  /**
   * Expects a view already inflated from qd_verification_code_act and returns its binding cast to
   * this type.
   */
  public static QdVerificationCodeActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdVerificationCodeActBinding bind(@NonNull View view, @Nullable Object component) {
    return (QdVerificationCodeActBinding)ViewDataBinding.bind(component, view, R.layout.qd_verification_code_act);
  }
}
