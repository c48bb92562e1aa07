/*
 * Declares the typed binding for the qd_main_ac_main layout: public fields for its four views that
 * have ids, the bindable view model, and static factories that inflate or bind the layout through
 * the data binding runtime. The concrete subclass fills the fields and implements setViewModel.
 */
package com.taldabex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.taldabex.main.R;
import com.taldabex.main.viewmodel.MainViewModel;

public abstract class QdMainAcMainBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final RelativeLayout tvDoor;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as stored, null until set.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches; the view arguments are the
   * slots that mapBindings found by id.
   */
  public QdMainAcMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, FrameLayout flMain, TabLayout tlBottom, RelativeLayout tvDoor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.flMain = flMain;
    this.tlBottom = tlBottom;
    this.tvDoor = tvDoor;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QdMainAcMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component use DataBindingUtil's default component, and every path
    // inflates or binds the layout qd_main_ac_main.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMainAcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the view detached from any parent.
    return ViewDataBinding.<QdMainAcMainBinding>inflateInternal(inflater, R.layout.qd_main_ac_main, null, false, component);
  }

  @NonNull
  public static QdMainAcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMainAcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QdMainAcMainBinding>inflateInternal(inflater, R.layout.qd_main_ac_main, root, attachToRoot, component);
  }

  public static QdMainAcMainBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainAcMainBinding bind(@NonNull View view, @Nullable Object component) {
    // For this layout id the module's mapper builds a QdMainAcMainBindingImpl, a subclass of this
    // type, which lets the cast hold.
    return (QdMainAcMainBinding)bind(component, view, R.layout.qd_main_ac_main);
  }
}
