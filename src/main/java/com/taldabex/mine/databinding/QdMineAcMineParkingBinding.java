/*
 * Declares the typed fields and static factories for the qd_mine_ac_mine_parking layout: a
 * RecyclerView, a QDRefreshLayout and a bindable MineParkingViewModel. The inflate overloads
 * without a component pass DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap an existing view of
 * the same layout. A subclass supplies setViewModel and the view updates.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineParkingViewModel;
import com.taldabex.qdui.refresh.QDRefreshLayout;

public abstract class QdMineAcMineParkingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView parkingList;

  @NonNull
  public final QDRefreshLayout parkingRefresh;

  /**
   * Returned by getViewModel and assigned by the subclass's setViewModel before it notifies
   * BR.viewModel and requests a rebind.
   */
  @Bindable
  public MineParkingViewModel viewModel;

  public QdMineAcMineParkingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView parkingList, QDRefreshLayout parkingRefresh) {
    // _localFieldCount goes straight to ViewDataBinding; QdMineAcMineParkingBindingImpl passes 0
    // because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.parkingList = parkingList;
    this.parkingRefresh = parkingRefresh;
  }

  public abstract void setViewModel(@Nullable MineParkingViewModel viewModel);

  @Nullable
  public MineParkingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineAcMineParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineAcMineParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMineAcMineParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdMineAcMineParkingBinding>inflateInternal(inflater, R.layout.qd_mine_ac_mine_parking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QdMineAcMineParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QdMineAcMineParkingBinding>inflateInternal(inflater, R.layout.qd_mine_ac_mine_parking, null, false, component);
  }

  public static QdMineAcMineParkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineAcMineParkingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that the binding matching this layout is created for the given
    // view.
    return (QdMineAcMineParkingBinding)bind(component, view, R.layout.qd_mine_ac_mine_parking);
  }
}
