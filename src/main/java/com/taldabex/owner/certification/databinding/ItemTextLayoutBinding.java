/*
 * Declares the abstract binding for the item_text_layout layout: one rounded text view plus a
 * bindable text string held in mText. The subclass implements setText and decides whether a change
 * reaches the view. getText only returns the stored field. The static inflate and bind overloads
 * without a component argument fill in DataBindingUtil's default component and then delegate to
 * the base class with this layout id.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

public abstract class ItemTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundTextView textTv;

  /**
   * Public and read directly by getText; only the subclass's setText assigns it.
   */
  @Bindable
  public String mText;

  public ItemTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QDRoundTextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTv = textTv;
  }

  /**
   * Abstract so the subclass can register it as the variable set through BR.text.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot go to the base class's inflateInternal unchanged.
    return ViewDataBinding.<ItemTextLayoutBinding>inflateInternal(inflater, R.layout.item_text_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the view.
    return ViewDataBinding.<ItemTextLayoutBinding>inflateInternal(inflater, R.layout.item_text_layout, null, false, component);
  }

  public static ItemTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_text_layout, so the base bind returns a binding
    // of this type.
    return (ItemTextLayoutBinding)bind(component, view, R.layout.item_text_layout);
  }
}
