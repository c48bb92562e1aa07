/*
 * Binds the activity_select_project layout to a SelectProjectViewModel and exposes the layout's
 * project RecyclerView and QDSideBar as fields. The static inflate and bind methods are the entry
 * points, and each returns a concrete binding built through ViewDataBinding. The subclass supplies
 * the located views and implements setViewModel to store the model and schedule a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SelectProjectViewModel;
import com.taldabex.qdui.widget.sidebar.QDSideBar;

public abstract class ActivitySelectProjectBinding extends ViewDataBinding {

    /**
     * The subclass implements this by storing the model and marking the binding dirty, so the list
     * adapter is fetched again on the next binding pass.
     */
    public abstract void setViewModel(@Nullable SelectProjectViewModel viewModel);

    @Nullable
    public SelectProjectViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    public SelectProjectViewModel viewModel;

    /**
     * Receives views that the subclass has already located in the inflated layout;
     * _localFieldCount tells the base class how many observable slots it must track.
     */
    public ActivitySelectProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView projectList, QDSideBar projectSideBar) {
        super( _bindingComponent, _root, _localFieldCount );
        this.projectList = projectList;
        this.projectSideBar = projectSideBar;
    }

    @NonNull
    public final RecyclerView projectList;

    @NonNull
    public final QDSideBar projectSideBar;

    @NonNull
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated layout is not attached anywhere, so the caller must add the
        // root itself.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    /**
     * Wraps a view that was already inflated from activity_select_project instead of inflating a
     * new one.
     */
    public static ActivitySelectProjectBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @Deprecated
    @NonNull
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This deprecated form takes an explicit binding component; the newer overloads pass the
        // default component.
        return (ActivitySelectProjectBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_select_project, null, false, bindingComponent );
    }

    @Deprecated
    @NonNull
    public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectProjectBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_select_project, root, attachToRoot, bindingComponent );
    }

    @Deprecated
    public static ActivitySelectProjectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySelectProjectBinding) ViewDataBinding.bind( bindingComponent, view, R.layout.activity_select_project );
    }
}
