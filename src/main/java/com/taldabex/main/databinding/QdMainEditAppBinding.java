/*
 * Defines the typed binding for the qd_main_edit_app layout: public fields for its recycler view,
 * its cancel, save and title texts, and a bindable EditAppViewModel. Each static inflate and bind
 * method ends in a ViewDataBinding call with that layout id. The variants that take no component
 * fill in DataBindingUtil's default component. Storing and applying the view model is left to the
 * concrete subclass through the abstract setViewModel.
 */
package com.taldabex.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.taldabex.main.R;

/**
 * 应用编辑页面
 */
public abstract class QdMainEditAppBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Holds the current view model. Subclass setters assign it and then request a rebind;
     * getViewModel returns this field.
     */
    @Bindable
    public com.taldabex.main.viewmodel.EditAppViewModel mViewModel;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rlApp;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCancel;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSave;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the views come from slots the subclass has already mapped.
     */
    public QdMainEditAppBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
          , androidx.recyclerview.widget.RecyclerView rlApp
          , android.widget.TextView tvCancel
          , android.widget.TextView tvSave
          , android.widget.TextView tvTitle
          ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlApp = rlApp;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation must also mark its dirty flags and notify BR.VM, or the views will not
     * update.
     */
    public abstract void setViewModel(@Nullable com.taldabex.main.viewmodel.EditAppViewModel viewModel);

    @Nullable
    public com.taldabex.main.viewmodel.EditAppViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QdMainEditAppBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component, so layouts that use custom binding adapters get
        // the app-wide component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdMainEditAppBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QdMainEditAppBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixes which layout is inflated; the cast holds only because that layout
        // resolves to this binding type.
        return (QdMainEditAppBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_edit_app, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static QdMainEditAppBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the returned root has no parent layout params; the caller
        // adds it wherever it is needed.
        return (QdMainEditAppBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_edit_app, null, false, bindingComponent);
    }

    public static QdMainEditAppBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QdMainEditAppBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // For a view that was already inflated from qd_main_edit_app; the cast assumes the view
        // came from that layout.
        return (QdMainEditAppBinding)bind(bindingComponent, view, R.layout.qd_main_edit_app);
    }


}
