/*
 * Holds the views of the logout-reason layout and its bound LogoutReasonViewModel, and offers
 * static factories that inflate or bind that layout and return the concrete binding that the data
 * binding library picks for it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload, which casts the result of
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. setViewModel is abstract so that the
 * subclass can mark its state dirty and schedule a rebind. getViewModel only reads the field that
 * the setter writes.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.commonlib.widget.MutTextLayout;
import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.LogoutReasonViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;

public abstract class ActivityLogoutReasonBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundButton btnLogout;

  @NonNull
  public final FrameLayout flContain;

  @NonNull
  public final MutTextLayout mutTextLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The field is public, but writing it directly skips the dirty marking and rebind that
   * setViewModel performs, so the views would not refresh; assign it through setViewModel.
   */
  @Bindable
  public LogoutReasonViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass listens to; the implementation
   * passes 2, one each for clickEnable and showReason.
   */
  public ActivityLogoutReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QDRoundButton btnLogout, FrameLayout flContain, MutTextLayout mutTextLayout,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.flContain = flContain;
    this.mutTextLayout = mutTextLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup = radioGroup;
  }

  public abstract void setViewModel(@Nullable LogoutReasonViewModel viewModel);

  @Nullable
  public LogoutReasonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLogoutReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree whose root has no layout
    // params taken from a parent.
    return (ActivityLogoutReasonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_logout_reason, null, false, component);
  }

  @NonNull
  public static ActivityLogoutReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is true the new
    // tree is added to root.
    return (ActivityLogoutReasonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_logout_reason, root, attachToRoot, component);
  }

  public static ActivityLogoutReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from activity_logout_reason instead of inflating a new
    // one.
    return (ActivityLogoutReasonBinding) ViewDataBinding.bind(component, view, R.layout.activity_logout_reason);
  }
}
