/*
 * Declares the abstract binding for the item_select_name layout: two text views, a check box and
 * the rounded linear layout, with no bindable variables. The static factories without a component
 * argument fill in DataBindingUtil's default component. They then funnel into the base class's
 * inflateInternal or bind with this layout id, and the subclass constructor supplies the mapped
 * views.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;
import com.taldabex.qdui.roundwidget.QDRoundLinearLayout;

public abstract class ItemSelectNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView houseName;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox nameCb;

  @NonNull
  public final QDRoundLinearLayout nameLy;

  /**
   * The subclass passes the views already cast from its mapped array, so each field is final and
   * set exactly once here.
   */
  public ItemSelectNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView houseName, TextView name, CheckBox nameCb, QDRoundLinearLayout nameLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.houseName = houseName;
    this.name = name;
    this.nameCb = nameCb;
    this.nameLy = nameLy;
  }

  @NonNull
  public static ItemSelectNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is passed to the inflater along with attachToRoot, so it can be given and the
    // view still left detached.
    return ViewDataBinding.<ItemSelectNameBinding>inflateInternal(inflater, R.layout.item_select_name, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSelectNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectNameBinding>inflateInternal(inflater, R.layout.item_select_name, null, false, component);
  }

  public static ItemSelectNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_select_name, so the base bind returns a binding
    // of this type.
    return (ItemSelectNameBinding)bind(component, view, R.layout.item_select_name);
  }
}
