/*
 * Declares the binding for the qd_mine_act_setting layout. It holds eight views: three
 * QDSingleCell rows, a logout text, an update row with its arrow image and two text views. It also
 * holds the bound MineSettingViewModel. The static inflate and bind methods create or attach a
 * binding for that layout and use DataBindingUtil's default component unless one is passed.
 * setViewModel is left to a subclass.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineSettingViewModel;
import com.taldabex.qdui.widget.QDSingleCell;

public abstract class QdMineActSettingBinding extends ViewDataBinding {
  @NonNull
  public final QDSingleCell icpButton;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final QDSingleCell privacyButton;

  @NonNull
  public final QDSingleCell securityButton;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final ImageView versionArrow;

  @NonNull
  public final TextView aboutNameText;

  @NonNull
  public final TextView checkDescText;

  /**
   * Written by the subclass's setViewModel and returned, possibly null, by getViewModel.
   */
  @Bindable
  public MineSettingViewModel viewModel;

  /**
   * Parameter names differ from the fields they fill: btIcp goes to icpButton, btLogout to
   * logoutButton, btPrivate to privacyButton, btSecurity to securityButton, mineSettingUpdateRl to
   * updateLayout, mineSettingVersionArrow to versionArrow, tvAboutName to aboutNameText and
   * tvCheckDesc to checkDescText.
   */
  public QdMineActSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QDSingleCell btIcp, TextView btLogout, QDSingleCell btPrivate, QDSingleCell btSecurity,
      RelativeLayout mineSettingUpdateRl, ImageView mineSettingVersionArrow, TextView tvAboutName,
      TextView tvCheckDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icpButton = btIcp;
    this.logoutButton = btLogout;
    this.privacyButton = btPrivate;
    this.securityButton = btSecurity;
    this.updateLayout = mineSettingUpdateRl;
    this.versionArrow = mineSettingVersionArrow;
    this.aboutNameText = tvAboutName;
    this.checkDescText = tvCheckDesc;
  }

  public abstract void setViewModel(@Nullable MineSettingViewModel viewModel);

  @Nullable
  public MineSettingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QdMineActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMineActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QdMineActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<QdMineActSettingBinding>inflateInternal(inflater, R.layout.qd_mine_act_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QdMineActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QdMineActSettingBinding>inflateInternal(inflater, R.layout.qd_mine_act_setting, null, false, component);
  }

  public static QdMineActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMineActSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (QdMineActSettingBinding)bind(component, view, R.layout.qd_mine_act_setting);
  }
}
