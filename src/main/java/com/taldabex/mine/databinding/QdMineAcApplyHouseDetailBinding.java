/*
 * Holds the applyRoomTip text view and the applyStatus image of the apply-house-detail layout,
 * plus the bound MineApplyHouseDetailViewModel, and offers static factories to inflate or bind
 * that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload, which casts the result of
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind to this type. setViewModel is abstract,
 * so a subclass decides how a new model reaches the views; getViewModel returns the field it
 * writes.
 */
package com.taldabex.mine.databinding;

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

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineApplyHouseDetailViewModel;

public abstract class QdMineAcApplyHouseDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyRoomTip;

  @NonNull
  public final ImageView applyStatus;

  /**
   * Public, but assigning it directly skips whatever refresh the subclass's setViewModel starts.
   */
  @Bindable
  public MineApplyHouseDetailViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks.
   */
  public QdMineAcApplyHouseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView applyRoomTip, ImageView applyStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyRoomTip = applyRoomTip;
    this.applyStatus = applyStatus;
  }

  public abstract void setViewModel(@Nullable MineApplyHouseDetailViewModel viewModel);

  @Nullable
  public MineApplyHouseDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdMineAcApplyHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineAcApplyHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree with no parent layout params.
    return (QdMineAcApplyHouseDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_ac_apply_house_detail, null, false, component);
  }

  @NonNull
  public static QdMineAcApplyHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineAcApplyHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root.
    return (QdMineAcApplyHouseDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_ac_apply_house_detail, root, attachToRoot, component);
  }

  public static QdMineAcApplyHouseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineAcApplyHouseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps views already inflated from qd_mine_ac_apply_house_detail rather than inflating new
    // ones.
    return (QdMineAcApplyHouseDetailBinding) ViewDataBinding.bind(component, view, R.layout.qd_mine_ac_apply_house_detail);
  }
}
