/*
 * Holds the views of the qd_main_app layout, among them a QDRefreshLayout and a RecyclerView, plus
 * an AppViewModel variable, and creates bindings from that layout. The static inflate and bind
 * overloads fill in the default binding component when none is given. They then route to
 * ViewDataBinding with R.layout.qd_main_app, whose concrete binding supplies the views to the
 * constructor. setViewModel is abstract here, so the subclass decides how and when the views
 * refresh.
 */
package com.taldabex.main.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.AppViewModel;
import com.taldabex.qdui.refresh.QDRefreshLayout;

public abstract class QdMainAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView itemEditText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final QDRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * getViewModel returns this field as is; it stays null until the subclass's setViewModel assigns
   * it.
   */
  @Bindable
  public AppViewModel viewModel;

  /**
   * The six views are positional and must keep the order the subclass passes them; back fills
   * backImage, itemEdit fills itemEditText and rlApp fills appRecyclerView.
   */
  public QdMainAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView itemEdit, LinearLayout llTitle, QDRefreshLayout refreshLayout,
      RecyclerView rlApp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = back;
    this.itemEditText = itemEdit;
    this.titleLayout = llTitle;
    this.refreshLayout = refreshLayout;
    this.appRecyclerView = rlApp;
    this.titleText = tvTitle;
  }

  public abstract void setViewModel(@Nullable AppViewModel viewModel);

  @Nullable
  public AppViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMainAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMainAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates qd_main_app by id; the cast holds while that layout's binding is this class.
    return (QdMainAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_app, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QdMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (QdMainAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_app, null, false, bindingComponent);
  }

  public static QdMainAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainAppBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated qd_main_app, because the layout id selects the
    // binding class.
    return (QdMainAppBinding)bind(bindingComponent, view, R.layout.qd_main_app);
  }
}
