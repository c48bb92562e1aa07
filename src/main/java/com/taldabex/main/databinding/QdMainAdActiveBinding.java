/*
 * Holds the image, container and three text views of the qd_main_ad_active layout, plus an
 * ActiveViewModel variable, and creates bindings from that layout. The static inflate and bind
 * overloads supply the default binding component when none is passed. They then route to
 * ViewDataBinding with the layout id, and the concrete binding built there passes its views into
 * the constructor. Storing a view model is left to the subclass through setViewModel.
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

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.ActiveViewModel;

public abstract class QdMainAdActiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activeImage;

  @NonNull
  public final LinearLayout activeContainer;

  @NonNull
  public final TextView activeAddress;

  @NonNull
  public final TextView activeDuration;

  @NonNull
  public final TextView activeTitle;

  /**
   * getViewModel returns this field directly, so it reads null until setViewModel assigns it.
   */
  @Bindable
  public ActiveViewModel viewModel;

  /**
   * The views arrive positionally and must match the order the subclass passes them;
   * llActiveContainer, for example, fills activeContainer.
   */
  public QdMainAdActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActive, LinearLayout llActiveContainer, TextView tvActiveAddress,
      TextView tvActiveDuration, TextView tvActiveTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeImage = ivActive;
    this.activeContainer = llActiveContainer;
    this.activeAddress = tvActiveAddress;
    this.activeDuration = tvActiveDuration;
    this.activeTitle = tvActiveTitle;
  }

  public abstract void setViewModel(@Nullable ActiveViewModel viewModel);

  @Nullable
  public ActiveViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMainAdActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMainAdActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMainAdActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout by id; the cast relies on this class being the binding for
    // qd_main_ad_active.
    return (QdMainAdActiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_ad_active, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QdMainAdActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (QdMainAdActiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_ad_active, null, false, bindingComponent);
  }

  public static QdMainAdActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainAdActiveBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated qd_main_ad_active, because the layout id decides
    // which binding is created.
    return (QdMainAdActiveBinding)bind(bindingComponent, view, R.layout.qd_main_ad_active);
  }
}
