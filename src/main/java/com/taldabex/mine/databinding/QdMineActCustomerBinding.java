/*
 * Declares the views and the MineCustomerViewModel variable of the qd_mine_act_customer layout,
 * plus the static entry points that inflate or bind it, and leaves setViewModel and the binding
 * work to a subclass. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.qd_mine_act_customer. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import com.taldabex.mine.viewmodel.MineCustomerViewModel;
import com.taldabex.qdui.roundwidget.image.QDRoundedImageView;

public abstract class QdMineActCustomerBinding extends ViewDataBinding {
    @NonNull
    public final QDRoundedImageView ivImage;
    @NonNull
    public final QDRoundedImageView ivImage2;
    @NonNull
    public final android.widget.TextView tvCustomer;
    @NonNull
    public final android.widget.TextView tvProperty;

    @Bindable
    public MineCustomerViewModel viewModel;

    /**
     * _localFieldCount is how many observables the subclass may register; the subclass resolves
     * the view references from its bindings array before calling here.
     */
    public QdMineActCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , QDRoundedImageView ivImage
            , QDRoundedImageView ivImage2
            , android.widget.TextView tvCustomer
            , android.widget.TextView tvProperty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivImage2 = ivImage2;
        this.tvCustomer = tvCustomer;
        this.tvProperty = tvProperty;
    }

    /**
     * The subclass stores the view model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MineCustomerViewModel viewModel);

    @Nullable
    public MineCustomerViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static QdMineActCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdMineActCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QdMineActCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root and attaches only when attachToRoot is true; the cast relies on this
        // layout producing this binding type.
        return (QdMineActCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_act_customer,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static QdMineActCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is not attached to any view group.
        return (QdMineActCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_act_customer, null, false, bindingComponent);
    }

    public static QdMineActCustomerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QdMineActCustomerBinding bind(@NonNull android.view.View view,
                                                @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast relies on the view coming from
        // qd_mine_act_customer.
        return (QdMineActCustomerBinding) bind(bindingComponent, view, R.layout.qd_mine_act_customer);
    }

}
