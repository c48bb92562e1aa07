/*
 * Holds the view references and the view model slot for the qd_mine_activity_user_info layout,
 * plus static factories that inflate that layout or bind an existing view and return the
 * implementation. The constructor only stores views that the subclass has already located and
 * cast. Filling those views with data is left to the subclass's setViewModel and executeBindings.
 */
package com.taldabex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineUserInfoViewModel;

public abstract class QdMineActivityUserInfoBinding extends ViewDataBinding {
        @NonNull
        public final com.taldabex.qdui.widget.QDSingleCell mineUserAge;
        @NonNull
        public final com.taldabex.qdui.widget.QDSingleCell mineUserGender;
        @NonNull
        public final android.widget.ImageView mineUserHeadArrow;
        @NonNull
        public final android.widget.RelativeLayout mineUserHeadRl;
        @NonNull
        public final com.taldabex.qdui.widget.QDSingleCell mineUserName;
        @NonNull
        public final com.taldabex.qdui.widget.QDSingleCell mineUserNickName;
        @NonNull
        public final com.taldabex.qdui.widget.QDSingleCell mineUserPhone;
        /**
         * Written by the subclass's setViewModel and read by its binding and click code;
         * getViewModel returns it and it may be null.
         */
        @Bindable
        public MineUserInfoViewModel mViewModel;

    /**
     * _localFieldCount sets how many observables this binding can register. The views come in
     * already cast from the mapped bindings array.
     */
    public QdMineActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.taldabex.qdui.widget.QDSingleCell mineUserAge
        , com.taldabex.qdui.widget.QDSingleCell mineUserGender
        , android.widget.ImageView mineUserHeadArrow
        , android.widget.RelativeLayout mineUserHeadRl
        , com.taldabex.qdui.widget.QDSingleCell mineUserName
        , com.taldabex.qdui.widget.QDSingleCell mineUserNickName
        , com.taldabex.qdui.widget.QDSingleCell mineUserPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineUserAge = mineUserAge;
        this.mineUserGender = mineUserGender;
        this.mineUserHeadArrow = mineUserHeadArrow;
        this.mineUserHeadRl = mineUserHeadRl;
        this.mineUserName = mineUserName;
        this.mineUserNickName = mineUserNickName;
        this.mineUserPhone = mineUserPhone;
    }
    /**
     * The implementation stores the view model, marks it dirty and schedules a rebind, so the
     * views update on the next pass rather than at once.
     */
    public abstract void setViewModel(@Nullable MineUserInfoViewModel viewModel);
    @Nullable
    public MineUserInfoViewModel getViewModel() {
        return mViewModel;
    }
  @NonNull
  public static QdMineActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static QdMineActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast holds because the inflated layout id is always qd_mine_activity_user_info.
    return (QdMineActivityUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_activity_user_info, null, false, component);
  }


  @NonNull
  public static QdMineActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static QdMineActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (QdMineActivityUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_activity_user_info, root, attachToRoot, component);
  }


  /**
   * The view must be the root of an inflated qd_mine_activity_user_info layout; the default
   * binding component is used.
   */
  public static QdMineActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static QdMineActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (QdMineActivityUserInfoBinding)ViewDataBinding.bind(component, view, com.taldabex.mine.R.layout.qd_mine_activity_user_info);
  }
}
