/*
 * Declares the typed view handles and the view model slot for the scan screen layout, along with
 * the static entry points that create a binding for it. Callers either inflate the layout through
 * one of the inflate overloads or wrap an already inflated view with bind. The short overloads
 * pass DataBindingUtil's default component to the overloads that take a component, and those do
 * the work against R.layout.qd_scanning_act_scan and cast the result to this type. A concrete
 * subclass supplies setViewModel and the logic that applies the view model to these views, while
 * getViewModel only reads back the stored field.
 */
package com.taldabex.scanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.qdui.widget.QDClearEditText;
import com.taldabex.scanning.R;
import com.taldabex.scanning.viewmodel.ScanningViewModel;

public abstract class QdScanningActScanBinding extends ViewDataBinding {
    @NonNull
    public final Button searchButton;

    @NonNull
    public final ImageView flashlightView;

    @NonNull
    public final ImageView wifiIcon;

    @NonNull
    public final ImageView imageFrame;

    @NonNull
    public final ImageView imageLine;

    @NonNull
    public final ImageView leftBackView;

    @NonNull
    public final RelativeLayout noNetLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final QDClearEditText phoneEditText;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextView siteText;

    @NonNull
    public final TextView tipsText;

    /**
     * Last value stored by the subclass's setViewModel; it stays null until one is set, and
     * getViewModel then returns null.
     */
    @Bindable
    public ScanningViewModel mViewModel;

    /**
     * Receives views the subclass has already located in the inflated hierarchy, plus the number
     * of observable fields it can watch; the arguments are stored as given, with no null checks
     * here.
     */
    public QdScanningActScanBinding(Object _bindingComponent, View _root, int _localFieldCount, Button searchButton, ImageView flashlightView, ImageView wifiIcon, ImageView imageFrame, ImageView imageLine, ImageView leftBackView, RelativeLayout noNetLayout, LinearLayout searchLayout, QDClearEditText phoneEditText, PreviewView previewView, TextView siteText, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.flashlightView = flashlightView;
        this.wifiIcon = wifiIcon;
        this.imageFrame = imageFrame;
        this.imageLine = imageLine;
        this.leftBackView = leftBackView;
        this.noNetLayout = noNetLayout;
        this.searchLayout = searchLayout;
        this.phoneEditText = phoneEditText;
        this.previewView = previewView;
        this.siteText = siteText;
        this.tipsText = tipsText;
    }

    public abstract void setViewModel(@Nullable ScanningViewModel viewModel);

    @Nullable
    public ScanningViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QdScanningActScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root gets no layout
        // params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdScanningActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be a hierarchy inflated from the scan layout, because that layout id
     * is what ViewDataBinding.bind is given below.
     */
    public static QdScanningActScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QdScanningActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast relies on the scan layout resolving to this binding class; the root is null and
        // not attached, as in the one-argument inflate.
        return (QdScanningActScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_scanning_act_scan, null, false, component);
    }

    @NonNull
    @Deprecated
    public static QdScanningActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QdScanningActScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_scanning_act_scan, root, attachToRoot, component);
    }

    @Deprecated
    public static QdScanningActScanBinding bind(@NonNull View view, @Nullable Object component) {
        return (QdScanningActScanBinding) ViewDataBinding.bind(component, view, R.layout.qd_scanning_act_scan);
    }
}
