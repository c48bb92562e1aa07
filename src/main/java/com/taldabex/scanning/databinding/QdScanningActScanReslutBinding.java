/*
 * Declares typed handles for the scan result layout, namely the bind, cancel and continue buttons
 * and the two LinearLayout panels, plus a ScanResultViewModel slot and the static factories for
 * the layout. The short inflate and bind overloads hand DataBindingUtil's default component to the
 * overloads that take a component. Those overloads inflate or bind
 * R.layout.qd_scanning_act_scan_reslut and cast the result to this type. Storing the view model
 * and applying it to the views is left to the concrete subclass.
 */
package com.taldabex.scanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.taldabex.scanning.R;
import com.taldabex.scanning.viewmodel.ScanResultViewModel;

public abstract class QdScanningActScanReslutBinding extends ViewDataBinding {
    @NonNull
    public final QDRoundButton bindButton;

    @NonNull
    public final QDRoundTextView cancelButton;

    @NonNull
    public final QDRoundTextView continueButton;

    @NonNull
    public final LinearLayout authorityLayout;

    @NonNull
    public final LinearLayout unrecognizedLayout;

    /**
     * Last value stored by the subclass's setViewModel; null until one is set.
     */
    @Bindable
    public ScanResultViewModel mViewModel;

    /**
     * The local field count tells the base class how many observables the subclass can register;
     * the views are stored as given.
     */
    public QdScanningActScanReslutBinding(Object _bindingComponent, View _root, int _localFieldCount, QDRoundButton bindButton, QDRoundTextView cancelButton, QDRoundTextView continueButton, LinearLayout authorityLayout, LinearLayout unrecognizedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindButton = bindButton;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.authorityLayout = authorityLayout;
        this.unrecognizedLayout = unrecognizedLayout;
    }

    public abstract void setViewModel(@Nullable ScanResultViewModel viewModel);

    @Nullable
    public ScanResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QdScanningActScanReslutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdScanningActScanReslutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be a hierarchy inflated from the result layout, whose id is passed on to
     * ViewDataBinding.bind.
     */
    public static QdScanningActScanReslutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QdScanningActScanReslutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (QdScanningActScanReslutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_scanning_act_scan_reslut, null, false, component);
    }

    @NonNull
    @Deprecated
    public static QdScanningActScanReslutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QdScanningActScanReslutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_scanning_act_scan_reslut, root, attachToRoot, component);
    }

    @Deprecated
    public static QdScanningActScanReslutBinding bind(@NonNull View view, @Nullable Object component) {
        return (QdScanningActScanReslutBinding) ViewDataBinding.bind(component, view, R.layout.qd_scanning_act_scan_reslut);
    }
}
