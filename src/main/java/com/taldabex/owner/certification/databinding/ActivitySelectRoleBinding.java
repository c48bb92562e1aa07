/*
 * Binds activity_select_role to a SelectRoleViewModel and exposes a CheckBox and a
 * QDRoundLinearLayout for each of the member and tenant choices. The static inflate and bind
 * methods build the concrete binding through ViewDataBinding. The subclass supplies the located
 * views, observes a text field on the model and forwards clicks on the two layouts to the model.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.SelectRoleViewModel;
import com.taldabex.qdui.roundwidget.QDRoundLinearLayout;

public abstract class ActivitySelectRoleBinding extends ViewDataBinding {

    /**
     * The subclass stores the model and flags it dirty, so on the next pass the displayed name is
     * read again and its observation is moved to the new model.
     */
    public abstract void setViewModel(@Nullable SelectRoleViewModel viewModel);

    @Nullable
    public SelectRoleViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    public SelectRoleViewModel viewModel;

    /**
     * Views arrive in the order member checkbox, member layout, tenant checkbox, tenant layout.
     * The subclass must pass them in this order, or clicks would be wired to the wrong layouts.
     */
    public ActivitySelectRoleBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox memberCheckBox, QDRoundLinearLayout memberLayout, CheckBox tenantCheckBox, QDRoundLinearLayout tenantLayout) {
        super( _bindingComponent, _root, _localFieldCount );
        this.memberCheckBox = memberCheckBox;
        this.memberLayout = memberLayout;
        this.tenantCheckBox = tenantCheckBox;
        this.tenantLayout = tenantLayout;
    }

    @NonNull 
    public final CheckBox memberCheckBox;

    @NonNull 
    public final QDRoundLinearLayout memberLayout;

    @NonNull 
    public final CheckBox tenantCheckBox;

    @NonNull 
    public final QDRoundLinearLayout tenantLayout;

    @NonNull
    public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the root.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    public static ActivitySelectRoleBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from activity_select_role.
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @Deprecated
    @NonNull
    public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This deprecated form takes an explicit binding component; the newer overloads pass the
        // default component.
        return (ActivitySelectRoleBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_select_role, null, false, bindingComponent );
    }

    @Deprecated
    @NonNull
    public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectRoleBinding) ViewDataBinding.inflateInternal( inflater, R.layout.activity_select_role, root, attachToRoot, bindingComponent );
    }

    @Deprecated
    public static ActivitySelectRoleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySelectRoleBinding) ViewDataBinding.bind( bindingComponent, view, R.layout.activity_select_role );
    }
}
