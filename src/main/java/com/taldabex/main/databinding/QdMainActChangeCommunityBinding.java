/*
 * Holds the views of the qd_main_act_change_community layout and its ChangeCommunityViewModel
 * variable, and creates bindings from that layout. Each static inflate or bind overload fills in
 * the default binding component when none is given. It then hands off to ViewDataBinding with the
 * layout id, and the concrete binding built there passes the views it finds into the constructor.
 * setViewModel is abstract here, so the subclass decides when and how the views refresh.
 */
package com.taldabex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.ChangeCommunityViewModel;

public abstract class QdMainActChangeCommunityBinding extends ViewDataBinding {
  @NonNull
  public final TextView addRoomText;

  @NonNull
  public final TextView backText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, so it reads null until
   * a view model has been set.
   */
  @Bindable
  public ChangeCommunityViewModel viewModel;

  /**
   * The view arguments are positional and must stay in the order the subclass passes them; their
   * names differ from the fields they fill, for example addRoomTv goes to addRoomText and
   * rlRecyclerView goes to recyclerView.
   */
  public QdMainActChangeCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addRoomTv, TextView back, RelativeLayout llTitle,
      RecyclerView rlRecyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRoomText = addRoomTv;
    this.backText = back;
    this.titleLayout = llTitle;
    this.recyclerView = rlRecyclerView;
    this.titleText = tvTitle;
  }

  public abstract void setViewModel(@Nullable ChangeCommunityViewModel viewModel);

  @Nullable
  public ChangeCommunityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMainActChangeCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the two-argument overload then inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMainActChangeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMainActChangeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout by id and returns its binding; the cast holds only while
    // that layout's binding is this class.
    return (QdMainActChangeCommunityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_act_change_community, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QdMainActChangeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (QdMainActChangeCommunityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_act_change_community, null, false, bindingComponent);
  }

  public static QdMainActChangeCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainActChangeCommunityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated qd_main_act_change_community, since the layout id
    // selects which binding class is built.
    return (QdMainActChangeCommunityBinding)bind(bindingComponent, view, R.layout.qd_main_act_change_community);
  }
}
