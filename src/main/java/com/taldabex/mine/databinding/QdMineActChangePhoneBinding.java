/*
 * Declares the view references and the bindable view model for the phone-change layout,
 * qd_mine_act_change_phone: a code button, a linear layout, two round text views and a divider
 * view. The view model type is MineChangePhoneViewModel. Static inflate and bind overloads resolve
 * the binding component and end in ViewDataBinding.inflateInternal or bind with this layout id. A
 * subclass must supply setViewModel and pass the five views to the constructor in its parameter
 * order.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineChangePhoneViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

public abstract class QdMineActChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundButton btnGetCode;

  /**
   * Filled from the constructor parameter etChangePhone, which is typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final QDRoundTextView loginPhoneArea;

  @NonNull
  public final View loginPhoneLine;

  @NonNull
  public final QDRoundTextView tvTitle;

  /**
   * Remains null until a subclass's setViewModel stores a value, so getViewModel can return null.
   */
  @Bindable
  public MineChangePhoneViewModel viewModel;

  /**
   * The parameter names differ from the field names: btGetCode goes to btnGetCode and
   * etChangePhone goes to phoneLayout. The order still decides which view fills which field.
   */
  public QdMineActChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QDRoundButton btGetCode, LinearLayout etChangePhone, QDRoundTextView loginPhoneArea,
      View loginPhoneLine, QDRoundTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btGetCode;
    this.phoneLayout = etChangePhone;
    this.loginPhoneArea = loginPhoneArea;
    this.loginPhoneLine = loginPhoneLine;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MineChangePhoneViewModel viewModel);

  @Nullable
  public MineChangePhoneViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineActChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineActChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineActChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view stays
    // detached.
    return ViewDataBinding.<QdMineActChangePhoneBinding>inflateInternal(inflater, R.layout.qd_mine_act_change_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QdMineActChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent container.
    return ViewDataBinding.<QdMineActChangePhoneBinding>inflateInternal(inflater, R.layout.qd_mine_act_change_phone, null, false, component);
  }

  public static QdMineActChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineActChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to this layout id on the view, cast to this type.
    return (QdMineActChangePhoneBinding)bind(component, view, R.layout.qd_mine_act_change_phone);
  }
}
