/*
 * Gives the detail screen its three text views and the view model variable, with inflate and bind
 * helpers through the default component. The subclass's setViewModel stores the model in
 * mViewModel and schedules a rebind. getViewModel only returns that field, so it is null until a
 * model has been set.
 */
package com.taldabex.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.message.R;
import com.taldabex.message.viewmodel.InformationDetailsViewModel;

/**
 * Binding of qd_message_act_information_details (message detail): title, time and content of the view model.
 */
public abstract class QdMessageActInformationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read at the start of each binding pass; its title, time and content fields are observed by the
   * subclass, not here.
   */
  @Bindable
  protected InformationDetailsViewModel mViewModel;

  protected QdMessageActInformationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The activity reports BR.viewModel as its variable id, and the subclass's setVariable routes
   * that id to this method.
   */
  public abstract void setViewModel(@Nullable InformationDetailsViewModel viewModel);

  @Nullable
  public InformationDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdMessageActInformationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<QdMessageActInformationDetailsBinding>inflateInternal(inflater, R.layout.qd_message_act_information_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QdMessageActInformationDetailsBinding bind(@NonNull View view) {
    return (QdMessageActInformationDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qd_message_act_information_details);
  }
}
