/*
 * Exposes the refresh layout and the list of one message tab, plus the WaitReadViewModel variable,
 * with inflate and bind helpers through the default component. Subclasses of WaitReadViewModel can
 * be set as well, since the field is typed to the base class. The subclass's setViewModel stores
 * the model and schedules the pass that hands the model's adapter to the list.
 */
package com.taldabex.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.message.R;
import com.taldabex.message.viewmodel.WaitReadViewModel;
import com.taldabex.qdui.refresh.QDRefreshLayout;

/**
 * Binding of qd_message_fr_information, the list of one message tab: the refresh layout (root) and the list,
 * whose adapter is the view model's.
 */
public abstract class QdMessageFrInformationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QDRefreshLayout refreshLayout;

  /**
   * Null until the fragment sets it; a pass run before then gives the list a null adapter.
   */
  @Bindable
  protected WaitReadViewModel mViewModel;

  protected QdMessageFrInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, QDRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Reached through setVariable with BR.viewModel, the id the fragment reports.
   */
  public abstract void setViewModel(@Nullable WaitReadViewModel viewModel);

  @Nullable
  public WaitReadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdMessageFrInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<QdMessageFrInformationBinding>inflateInternal(inflater, R.layout.qd_message_fr_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QdMessageFrInformationBinding bind(@NonNull View view) {
    return (QdMessageFrInformationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qd_message_fr_information);
  }
}
