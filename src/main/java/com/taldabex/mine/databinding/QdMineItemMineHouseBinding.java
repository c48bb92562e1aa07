/*
 * Gives typed access to one house row: an icon, info text, a role label, a status image, a divider
 * line and two round text buttons. It also holds a nullable Boolean for whether the operation area
 * shows. inflate creates the row from qd_mine_item_mine_house, and bind wraps an existing row.
 * Both return the concrete subclass for that layout, which applies the flag to the status image
 * when it rebinds.
 */
package com.taldabex.mine.databinding;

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

import com.taldabex.mine.R;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

public abstract class QdMineItemMineHouseBinding extends ViewDataBinding {
  @NonNull
  public final QDRoundTextView houseDarkBtn;

  @NonNull
  public final ImageView houseIcon;

  @NonNull
  public final TextView houseInfo;

  @NonNull
  public final QDRoundTextView houseLightBtn;

  @NonNull
  public final View houseOptionLine;

  @NonNull
  public final QDRoundTextView houseRole;

  @NonNull
  public final ImageView houseStatusIv;

  /**
   * Boxed so that it can be null; the subclass treats null as false when it rebinds.
   */
  @Bindable
  public Boolean mShowOperation;

  /**
   * Each of the seven views is stored as is, and the subclass supplies them in this parameter
   * order from its bindings array.
   */
  public QdMineItemMineHouseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QDRoundTextView houseDarkBtn, ImageView houseIcon, TextView houseInfo,
      QDRoundTextView houseLightBtn, View houseOptionLine, QDRoundTextView houseRole,
      ImageView houseStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.houseDarkBtn = houseDarkBtn;
    this.houseIcon = houseIcon;
    this.houseInfo = houseInfo;
    this.houseLightBtn = houseLightBtn;
    this.houseOptionLine = houseOptionLine;
    this.houseRole = houseRole;
    this.houseStatusIv = houseStatusIv;
  }

  /**
   * The subclass's version also marks the value dirty and requests a rebind, so calling it is how
   * a change reaches the views.
   */
  public abstract void setShowOperation(@Nullable Boolean showOperation);

  @Nullable
  public Boolean getShowOperation() {
    return mShowOperation;
  }

  @NonNull
  public static QdMineItemMineHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineItemMineHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineItemMineHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflating through the binding framework, rather than a plain LayoutInflater call, is what
    // ties the binding object to the new root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_mine_house, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QdMineItemMineHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is left null, so the row is inflated without a parent and its layout params are not
    // resolved against one.
    return ViewDataBinding.<QdMineItemMineHouseBinding>inflateInternal(inflater, R.layout.qd_mine_item_mine_house, null, false, bindingComponent);
  }

  public static QdMineItemMineHouseBinding bind(@NonNull View view) {
    return QdMineItemMineHouseBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineItemMineHouseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast target must match the layout id passed in, because the lookup is keyed by that id.
    return (QdMineItemMineHouseBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.qd_mine_item_mine_house);
  }
}
