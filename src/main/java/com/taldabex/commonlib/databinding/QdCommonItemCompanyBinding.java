/*
 * Gives typed access to the one rounded text view of the community row layout, plus static
 * factories to inflate that layout or bind a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated variants, which
 * pass R.layout.qd_common_item_company to ViewDataBinding so it can create the matching concrete
 * binding.
 */
package com.taldabex.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.commonlib.R;

/**
 * Binding of qd_common_item_company: a community row whose only view is the tag text, exposed as tvTag; it has no variables.
 */
public abstract class QdCommonItemCompanyBinding extends ViewDataBinding {
  @NonNull
  public final com.taldabex.qdui.roundwidget.QDRoundTextView tvTag;

  /**
   * _localFieldCount is how many observable fields the concrete subclass watches; tvTag is the
   * view it located in the tree.
   */
  protected QdCommonItemCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taldabex.qdui.roundwidget.QDRoundTextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  @NonNull
  public static QdCommonItemCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdCommonItemCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false takes layout params from root without adding the row to it, as list
    // adapters expect.
    return ViewDataBinding.<QdCommonItemCompanyBinding>inflateInternal(inflater, R.layout.qd_common_item_company, root, attachToRoot, component);
  }

  @NonNull
  public static QdCommonItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdCommonItemCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root gets no parent layout params.
    return ViewDataBinding.<QdCommonItemCompanyBinding>inflateInternal(inflater, R.layout.qd_common_item_company, null, false, component);
  }

  public static QdCommonItemCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdCommonItemCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from qd_common_item_company.
    return (QdCommonItemCompanyBinding) bind(component, view, R.layout.qd_common_item_company);
  }
}
