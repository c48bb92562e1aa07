/*
 * Gives typed access to one occupant row: avatar, name, role label, duration text and a delete
 * icon, plus the occupant bean bound to the row. inflate builds the row from
 * qd_mine_item_house_occupant, and bind wraps a row that already exists. Both return the concrete
 * subclass registered for that layout, which implements setOccupant.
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
import com.taldabex.mine.bean.MineHouseOccupantBean;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.taldabex.qdui.roundwidget.image.QDRoundedImageView;

public abstract class QdMineItemHouseOccupantBinding extends ViewDataBinding {
  /**
   * Filled from the constructor parameter named ivDelete, which the subclass takes from the view
   * with id iv_delete.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final QDRoundedImageView occupantAvatar;

  @NonNull
  public final TextView occupantDuration;

  @NonNull
  public final TextView occupantName;

  @NonNull
  public final QDRoundTextView occupantRole;

  /**
   * Holds the row's current occupant; the subclass's setOccupant writes it and getOccupant reads
   * it.
   */
  @Bindable
  public MineHouseOccupantBean mOccupant;

  /**
   * The subclass passes the views in exactly this parameter order, so reordering the parameters
   * here means reordering the casts there too.
   */
  public QdMineItemHouseOccupantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, QDRoundedImageView occupantAvatar,
      TextView occupantDuration, TextView occupantName, QDRoundTextView occupantRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = ivDelete;
    this.occupantAvatar = occupantAvatar;
    this.occupantDuration = occupantDuration;
    this.occupantName = occupantName;
    this.occupantRole = occupantRole;
  }

  public abstract void setOccupant(@Nullable MineHouseOccupantBean occupant);

  @Nullable
  public MineHouseOccupantBean getOccupant() {
    return mOccupant;
  }

  @NonNull
  public static QdMineItemHouseOccupantBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when the app has not set one, and it is passed along
    // unchanged.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineItemHouseOccupantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the caller attaches the
    // returned row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineItemHouseOccupantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Going through inflateInternal rather than a plain LayoutInflater call is what attaches the
    // binding object to the inflated root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_item_house_occupant, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QdMineItemHouseOccupantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the row is inflated detached and without layout params from a container.
    return ViewDataBinding.<QdMineItemHouseOccupantBinding>inflateInternal(inflater, R.layout.qd_mine_item_house_occupant, null, false, bindingComponent);
  }

  public static QdMineItemHouseOccupantBinding bind(@NonNull View view) {
    return QdMineItemHouseOccupantBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineItemHouseOccupantBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding registered for this layout id and casts it to this type, so the view
    // must come from that layout.
    return (QdMineItemHouseOccupantBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.qd_mine_item_house_occupant);
  }
}
