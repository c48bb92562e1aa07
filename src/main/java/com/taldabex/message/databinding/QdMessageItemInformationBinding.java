/*
 * Exposes the four text views of one message row and the Record variable, with inflate and bind
 * helpers through the default component. InformationAdapter sets the record through setItem for
 * each row it binds, and the subclass then fills the title, text and time from it. The delete view
 * takes no data from the record.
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
import com.taldabex.message.entity.Record;

/**
 * Binding of qd_message_item_information, one message row: title, text and time of the record, and the
 * swipe menu's delete button.
 */
public abstract class QdMessageItemInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the adapter's bindItem for each row; because view holders are reused, it holds the last
   * record bound to this row.
   */
  @Bindable
  protected Record mItem;

  protected QdMessageItemInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delete, TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable Record item);

  @Nullable
  public Record getItem() {
    return mItem;
  }

  @NonNull
  public static QdMessageItemInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<QdMessageItemInformationBinding>inflateInternal(inflater, R.layout.qd_message_item_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QdMessageItemInformationBinding bind(@NonNull View view) {
    return (QdMessageItemInformationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qd_message_item_information);
  }
}
