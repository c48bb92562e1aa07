/*
 * Declares the binding type for layout qd_mine_ac_house_detail, exposing its Banner and
 * RecyclerView plus a bindable MineHouseDetailViewModel. Static inflate and bind factories go
 * through ViewDataBinding and DataBindingUtil, using the default binding component unless one is
 * passed. A concrete subclass must implement setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.MineHouseDetailViewModel;
import com.youth.banner.Banner;

public abstract class QdMineAcHouseDetailBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final RecyclerView list;

    /**
     * setViewModel is abstract, so storing a value into this field for getViewModel to return is
     * the subclass's job.
     */
    @Bindable
    public MineHouseDetailViewModel viewModel;

    @NonNull
    public static QdMineAcHouseDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdMineAcHouseDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        // The view is attached to viewGroup only when attachToViewGroup is true.
        return inflateWithRoot(layoutInflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QdMineAcHouseDetailBinding inflateWithRoot(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object component) {
        // Inflates the layout and returns the binding for its root.
        return ViewDataBinding.<QdMineAcHouseDetailBinding>inflateInternal(layoutInflater, R.layout.qd_mine_ac_house_detail, viewGroup, attachToViewGroup, component);
    }

    @NonNull
    @Deprecated
    public static QdMineAcHouseDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // With a null parent and false, the root is inflated unattached, without a parent to size
        // its layout params.
        return ViewDataBinding.<QdMineAcHouseDetailBinding>inflateInternal(layoutInflater, R.layout.qd_mine_ac_house_detail, null, false, component);
    }

    public static QdMineAcHouseDetailBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QdMineAcHouseDetailBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for an already inflated view of this layout.
        return (QdMineAcHouseDetailBinding) bind(component, view, R.layout.qd_mine_ac_house_detail);
    }

    public QdMineAcHouseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner detailBanner, RecyclerView detailList) {
        // _localFieldCount is the number of observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = detailBanner;
        this.list = detailList;
    }

    public abstract void setViewModel(@Nullable MineHouseDetailViewModel viewModel);

    @Nullable
    public MineHouseDetailViewModel getViewModel() {
        return viewModel;
    }
}
