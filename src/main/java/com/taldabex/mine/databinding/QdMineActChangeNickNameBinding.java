/*
 * Declares the view references and the bindable view model for the nickname-change layout,
 * qd_mine_act_change_nick_name: a clearable edit text and two text views. The view model type is
 * MinePhoneDetailViewModel. Static inflate and bind overloads resolve the binding component and
 * end in ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass reads
 * the view model's text field, text watcher and click command, and applies them to these views.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MinePhoneDetailViewModel;
import com.taldabex.qdui.widget.QDClearEditText;

public abstract class QdMineActChangeNickNameBinding extends ViewDataBinding {
  /**
   * The subclass puts the view model's name text in this edit text and attaches the view model's
   * text watcher to it.
   */
  @NonNull
  public final QDClearEditText etChangePhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Set through setViewModel in the subclass, which also marks the binding dirty. It is null until
   * then.
   */
  @Bindable
  public MinePhoneDetailViewModel viewModel;

  public QdMineActChangeNickNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QDClearEditText etChangePhone, TextView tvCancel, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChangePhone = etChangePhone;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  public abstract void setViewModel(@Nullable MinePhoneDetailViewModel viewModel);

  @Nullable
  public MinePhoneDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineActChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the component registered on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineActChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineActChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<QdMineActChangeNickNameBinding>inflateInternal(inflater, R.layout.qd_mine_act_change_nick_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QdMineActChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<QdMineActChangeNickNameBinding>inflateInternal(inflater, R.layout.qd_mine_act_change_nick_name, null, false, component);
  }

  public static QdMineActChangeNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineActChangeNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding tied to this layout id on the view and casts it to this type.
    return (QdMineActChangeNickNameBinding)bind(component, view, R.layout.qd_mine_act_change_nick_name);
  }
}
