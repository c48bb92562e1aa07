/*
 * Declares the binding for the qd_mine_act_phone_detail layout. It holds the phone-change button
 * and the bound MinePhoneDetailViewModel, and its static inflate and bind methods create or attach
 * a binding for that layout. setViewModel is abstract; QdMineActPhoneDetailBindingImpl stores the
 * model and schedules a refresh.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MinePhoneDetailViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;

public abstract class QdMineActPhoneDetailBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundButton btPhoneChange;

  /**
   * Written by setViewModel in the subclass; getViewModel returns it, and it may be null.
   */
  @Bindable
  public MinePhoneDetailViewModel viewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches, and the button comes from
   * views already mapped by the subclass.
   */
  public QdMineActPhoneDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QDRoundButton btPhoneChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPhoneChange = btPhoneChange;
  }

  public abstract void setViewModel(@Nullable MinePhoneDetailViewModel viewModel);

  @Nullable
  public MinePhoneDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineActPhoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineActPhoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineActPhoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<QdMineActPhoneDetailBinding>inflateInternal(inflater, R.layout.qd_mine_act_phone_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QdMineActPhoneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QdMineActPhoneDetailBinding>inflateInternal(inflater, R.layout.qd_mine_act_phone_detail, null, false, component);
  }

  public static QdMineActPhoneDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineActPhoneDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (QdMineActPhoneDetailBinding)bind(component, view, R.layout.qd_mine_act_phone_detail);
  }
}
