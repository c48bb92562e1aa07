/*
 * Declares the typed binding contract for the search screen layout. It holds the cancel label,
 * clear icon, search field and result list as fixed view references, along with the bound
 * SearchViewModel, and leaves setViewModel to subclasses. Each static inflate or bind overload
 * ends in ViewDataBinding's inflateInternal or bind with the activity_search layout id. When the
 * caller gives no binding component, DataBindingUtil's default component is filled in.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView searchList;

  /**
   * Null until a subclass's setViewModel stores a model here; getViewModel returns it unchanged.
   */
  @Bindable
  public SearchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch. The
   * four views arrive already located in the inflated layout, so they are assigned once here and
   * never replaced.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchCancel, ImageView searchClear, EditText searchEdit, RecyclerView searchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchEdit = searchEdit;
    this.searchList = searchList;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which inflates with no
    // parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_search and returns the binding that ViewDataBinding creates for that
    // layout.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Supplies the default component for a view that is already inflated from activity_search.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, so it is cast to this layout's type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
