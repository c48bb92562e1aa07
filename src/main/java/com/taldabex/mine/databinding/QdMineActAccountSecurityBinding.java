/*
 * Declares the single view reference for the account-security layout, a RecyclerView. Static
 * inflate and bind overloads resolve the binding component and call
 * ViewDataBinding.inflateInternal or bind with qd_mine_act_account_security. No bindable variable
 * is declared, so the subclass only supplies the view.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.mine.R;

public abstract class QdMineActAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerLayout;

  public QdMineActAccountSecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerLayout = rlvLayout;
  }

  @NonNull
  public static QdMineActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered on DataBindingUtil by default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Without attachToRoot, root only contributes layout parameters.
    return ViewDataBinding.<QdMineActAccountSecurityBinding>inflateInternal(inflater, R.layout.qd_mine_act_account_security, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QdMineActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container.
    return ViewDataBinding.<QdMineActAccountSecurityBinding>inflateInternal(inflater, R.layout.qd_mine_act_account_security, null, false, component);
  }

  public static QdMineActAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineActAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and narrows the result to this
    // type.
    return (QdMineActAccountSecurityBinding)bind(component, view, R.layout.qd_mine_act_account_security);
  }
}
