/*
 * Declares the typed binding for qd_main_act_app, a layout with no views exposed by id; it holds
 * only the bindable view model and the static inflate and bind factories.
 */
package com.taldabex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.AppActViewModel;

public abstract class QdMainActAppBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and null until then.
   */
  @Bindable
  public AppActViewModel mViewModel;

  public QdMainActAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AppActViewModel viewModel);

  @Nullable
  public AppActViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdMainActAppBinding inflate(@NonNull LayoutInflater inflater) {
    // The default-component overloads pass the call on to the deprecated ones, which inflate
    // qd_main_act_app through inflateInternal.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMainActAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QdMainActAppBinding>inflateInternal(inflater, R.layout.qd_main_act_app, null, false, component);
  }

  @NonNull
  public static QdMainActAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMainActAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdMainActAppBinding>inflateInternal(inflater, R.layout.qd_main_act_app, root, attachToRoot, component);
  }

  public static QdMainActAppBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainActAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The module mapper builds QdMainActAppBindingImpl for this layout id, so the cast holds when
    // the root carries the matching tag.
    return (QdMainActAppBinding)bind(component, view, R.layout.qd_main_act_app);
  }
}
