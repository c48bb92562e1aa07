/*
 * Gives typed access to the house list screen layout: a refresh container, the RecyclerView inside
 * it, and the view model that feeds them. Callers get an instance through inflate, which builds
 * the views from qd_mine_fr_mine_house_list, or through bind, which wraps a view that is already
 * inflated. Both paths return the concrete subclass that does the binding work. The view model
 * sits in a public field that the subclass's setViewModel writes and getViewModel reads.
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
import com.taldabex.mine.viewmodel.MineHouseListViewModel;
import com.taldabex.qdui.refresh.QDRefreshLayout;

public abstract class QdMineFrMineHouseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView houseList;

  @NonNull
  public final QDRefreshLayout houseRefresh;

  /**
   * Write it through setViewModel so the subclass marks it dirty and schedules a rebind; assigning
   * the field directly would skip both.
   */
  @Bindable
  public MineHouseListViewModel mViewModel;

  /**
   * The subclass supplies the views after finding them in the inflated hierarchy; _localFieldCount
   * is how many observable fields the binding watches.
   */
  public QdMineFrMineHouseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView houseList, QDRefreshLayout houseRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.houseList = houseList;
    this.houseRefresh = houseRefresh;
  }

  public abstract void setViewModel(@Nullable MineHouseListViewModel viewModel);

  @Nullable
  public MineHouseListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdMineFrMineHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless the app installed one, and null is passed on as is.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineFrMineHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineFrMineHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout through the binding framework, so the binding comes
    // attached to the new root; with attachToRoot false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_fr_mine_house_list, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QdMineFrMineHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing no parent inflates the root detached, with no layout params from a container.
    return ViewDataBinding.<QdMineFrMineHouseListBinding>inflateInternal(inflater, R.layout.qd_mine_fr_mine_house_list, null, false, bindingComponent);
  }

  public static QdMineFrMineHouseListBinding bind(@NonNull View view) {
    return QdMineFrMineHouseListBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineFrMineHouseListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The lookup is keyed by the layout id, and the cast assumes the view's root came from this
    // same layout.
    return (QdMineFrMineHouseListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.qd_mine_fr_mine_house_list);
  }
}
