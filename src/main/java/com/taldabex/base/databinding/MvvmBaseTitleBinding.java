/*
 * Abstract binding for the mvvm_base_title layout. It holds the toolbar container, the back and
 * right icons, the title text and the right-side text as public final views, plus a bindable
 * ToolbarViewModel slot. Each static inflate or bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with the mvvm_base_title id. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The concrete subclass implements
 * setToolbarViewModel.
 */
package com.taldabex.base.databinding;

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

import com.taldabex.base.viewModel.ToolbarViewModel;
import com.taldabex.qdui.roundwidget.QDRoundRelativeLayout;

public abstract class MvvmBaseTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final QDRoundRelativeLayout toolbar;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ToolbarViewModel mToolbarViewModel;

  /**
   * Argument order is fixed: the subclass passes the views in exactly this order, and each lands
   * in a differently named field, e.g. ivRightIcon becomes rightIcon and tvTitle becomes
   * titleText.
   */
  public MvvmBaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRightIcon, QDRoundRelativeLayout toolbar, TextView tvRightText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = ivBack;
    this.rightIcon = ivRightIcon;
    this.toolbar = toolbar;
    this.rightText = tvRightText;
    this.titleText = tvTitle;
  }

  /**
   * The shown implementation also sets a dirty bit, notifies the property change and requests a
   * rebind.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @NonNull
  public static MvvmBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MvvmBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached; the caller must attach it.
    return ViewDataBinding.<MvvmBaseTitleBinding>inflateInternal(inflater,
        com.taldabex.base.R.layout.mvvm_base_title, null, false, component);
  }

  @NonNull
  public static MvvmBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MvvmBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MvvmBaseTitleBinding>inflateInternal(inflater, com.taldabex.base.R.layout.mvvm_base_title, root, attachToRoot, component);
  }

  public static MvvmBaseTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MvvmBaseTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mvvm_base_title.
    return (MvvmBaseTitleBinding)bind(component, view, com.taldabex.base.R.layout.mvvm_base_title);
  }
}
