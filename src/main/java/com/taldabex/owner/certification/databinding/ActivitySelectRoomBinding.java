/*
 * Binds activity_select_room to a SelectRoomViewModel and exposes a TabLayout, a QDRefreshLayout
 * and a ViewPager for the caller to configure. The static inflate and bind methods create the
 * concrete binding through ViewDataBinding. The subclass passes in the located views and handles
 * the one bound click.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SelectRoomViewModel;
import com.taldabex.qdui.refresh.QDRefreshLayout;

public abstract class ActivitySelectRoomBinding extends ViewDataBinding {

    /**
     * The subclass stores the model and marks a dirty bit, but its executeBindings reads nothing
     * from the model; the model matters only when the search view is clicked.
     */
    public abstract void setViewModel(@Nullable SelectRoomViewModel viewModel);

    @Nullable
    public SelectRoomViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    public SelectRoomViewModel viewModel;

    /**
     * The constructor parameter named tab is stored in tabLayout.
     */
    public ActivitySelectRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager roomPager, QDRefreshLayout roomRefresh, TabLayout tab) {
        super( _bindingComponent, _root, _localFieldCount );
        this.roomPager = roomPager;
        this.roomRefresh = roomRefresh;
        this.tabLayout = tab;
    }

    @NonNull 
    public final ViewPager roomPager;

    @NonNull 
    public final QDRefreshLayout roomRefresh;

    @NonNull 
    public final TabLayout tabLayout;

    @NonNull
    public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must add the root.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    public static ActivitySelectRoomBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from activity_select_room.
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @Deprecated
    @NonNull
    public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This deprecated form takes an explicit binding component; the newer overloads pass the
        // default component.
        return (ActivitySelectRoomBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_select_room, null, false, bindingComponent );
    }

    @Deprecated
    @NonNull
    public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectRoomBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_select_room, root, attachToRoot, bindingComponent );
    }

    @Deprecated
    public static ActivitySelectRoomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySelectRoomBinding) ViewDataBinding.bind( bindingComponent, view, R.layout.activity_select_room );
    }
}
