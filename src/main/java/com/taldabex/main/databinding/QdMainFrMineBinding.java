/*
 * Declares the abstract binding for the qd_main_fr_mine layout. It holds public final references
 * to the layout's child views, plus the MineViewModel variable that the layout's expressions read.
 * The static inflate overloads create the view tree through ViewDataBinding.inflateInternal. bind
 * wraps a view that was already inflated from the same layout. Either way, the object returned is
 * the concrete subclass registered for R.layout.qd_main_fr_mine, which implements setViewModel by
 * storing the model and scheduling the views to be refreshed from it.
 */
package com.taldabex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.MineViewModel;
import com.taldabex.qdui.refresh.QDRefreshLayout;
import com.taldabex.qdui.roundwidget.image.QDRoundedImageView;
import com.taldabex.qdui.widget.QDSingleCell;

public abstract class QdMainFrMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final QDRoundedImageView ivHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final View line;

  @NonNull
  public final View line5;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llHouse;

  @NonNull
  public final RelativeLayout llLinear;

  @NonNull
  public final QDSingleCell mineActive;

  @NonNull
  public final QDSingleCell mineBill;

  @NonNull
  public final QDSingleCell mineCustomer;

  @NonNull
  public final QDSingleCell mineOrder;

  @NonNull
  public final QDSingleCell mineShippingAddress;

  @NonNull
  public final QDSingleCell mineWechat;

  @NonNull
  public final QDRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  public MineViewModel mViewModel;

  public QdMainFrMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, View dividerLine1, View dividerLine2, View dividerLine3,
      ImageView ivBg, QDRoundedImageView ivHead, ImageView ivSetting, ImageView ivWrite, View line,
      View line5, LinearLayout llCar, LinearLayout llHouse, RelativeLayout llLinear,
      QDSingleCell mineActive, QDSingleCell mineBill, QDSingleCell mineCustomer,
      QDSingleCell mineOrder, QDSingleCell mineShippingAddress, QDSingleCell mineWechat,
      QDRefreshLayout refreshLayout, TextView tvName, TextView tvPhone) {
    // _localFieldCount is the number of observable slots the subclass tracks. The views arrive
    // already located, so this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.ivWrite = ivWrite;
    this.line = line;
    this.line5 = line5;
    this.llCar = llCar;
    this.llHouse = llHouse;
    this.llLinear = llLinear;
    this.mineActive = mineActive;
    this.mineBill = mineBill;
    this.mineCustomer = mineCustomer;
    this.mineOrder = mineOrder;
    this.mineShippingAddress = mineShippingAddress;
    this.mineWechat = mineWechat;
    this.refreshLayout = refreshLayout;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * The concrete binding implements this by recording the model and queuing a refresh. Null is
   * accepted and leaves every bound value null on the next pass.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component, so the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static QdMainFrMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMainFrMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params of the layout's root are not resolved against any
    // container, as usual for LayoutInflater.
    return ViewDataBinding.<QdMainFrMineBinding>inflateInternal(inflater, R.layout.qd_main_fr_mine, null, false, component);
  }

  @NonNull
  public static QdMainFrMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root's layout params be resolved against it, while attachToRoot
    // decides whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMainFrMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdMainFrMineBinding>inflateInternal(inflater, R.layout.qd_main_fr_mine, root, attachToRoot, component);
  }

  public static QdMainFrMineBinding bind(@NonNull View view) {
    // Expects a view inflated from qd_main_fr_mine and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainFrMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (QdMainFrMineBinding)bind(component, view, R.layout.qd_main_fr_mine);
  }
}
