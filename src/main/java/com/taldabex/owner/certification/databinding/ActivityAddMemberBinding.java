/*
 * Declares the binding for the activity_add_member layout. It exposes the submit button, country
 * row, name field and tip text, holds the bound AddMemberViewModel, and offers static inflate and
 * bind factories. Every factory passes R.layout.activity_add_member to the data-binding library,
 * which returns the concrete subclass that implements setViewModel.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.AddMemberViewModel;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

public abstract class ActivityAddMemberBinding
        extends ViewDataBinding {


    @NonNull
    public final QDRoundTextView submitButton;


    @NonNull
    public final LinearLayout countryLayout;


    @NonNull
    public final EditText nameEdit;


    @NonNull
    public final TextView nameTip;

    /**
     * The subclass passes in the four views, and _localFieldCount is the number of observable
     * slots that subclass registers.
     */
    public ActivityAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, QDRoundTextView btnSubmit, LinearLayout llCountrySelect, EditText nameEdit, TextView nameTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = btnSubmit;
        this.countryLayout = llCountrySelect;
        this.nameEdit = nameEdit;
        this.nameTip = nameTip;
    }


    /**
     * The subclass's setViewModel writes this field, and getViewModel and the binding pass read
     * it.
     */
    @Bindable
    public AddMemberViewModel mViewModel;

    public abstract void setViewModel(@Nullable AddMemberViewModel VM);


    @Nullable
    public AddMemberViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This overload uses the library's default component and no parent, so the inflated root is
     * not attached to any container.
     */
    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAddMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_member, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAddMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_member, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The mapper for this layout throws unless the root's
     * tag is exactly "layout/activity_add_member_0".
     */
    public static ActivityAddMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ActivityAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddMemberBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_member);
    }
}
