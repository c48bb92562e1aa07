/*
 * Defines the binding class for the open-door page: view fields for the layout's eight views and
 * the bound OpenDoorViewModel. The static inflate and bind methods go through ViewDataBinding with
 * the default component. That step looks the layout up in DataBinderMapperImpl and gets back the
 * concrete QdDoorAcOpenDoorBindingImpl. The subclass implements setViewModel and fills mViewModel,
 * which getViewModel returns.
 */
package com.taldabex.qddoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.qddoor.R;
import com.taldabex.qddoor.viewmodel.OpenDoorViewModel;
import com.taldabex.qddoor.widget.DoorProgressBar;

/**
 * Binding of the open-door result page (qd_door_ac_open_door).
 */
public abstract class QdDoorAcOpenDoorBinding extends ViewDataBinding {
    /**
     * closeView, successGifView and loadingView have ids but no bound expressions; the subclass
     * takes them from mapped slots 6 to 8.
     */
    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView successGifView;

    @NonNull
    public final DoorProgressBar loadingView;

    @NonNull
    public final ImageView doorImage;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView openHelpView;

    @Bindable
    protected OpenDoorViewModel mViewModel;

    protected QdDoorAcOpenDoorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeView,
                                      ImageView successGifView, DoorProgressBar loadingView, ImageView doorImage,
                                      ImageView stateIcon, TextView tipText, TextView errorText, TextView openHelpView) {
        // _localFieldCount is the number of observable slots the subclass registers;
        // QdDoorAcOpenDoorBindingImpl passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.successGifView = successGifView;
        this.loadingView = loadingView;
        this.doorImage = doorImage;
        this.stateIcon = stateIcon;
        this.tipText = tipText;
        this.errorText = errorText;
        this.openHelpView = openHelpView;
    }

    public abstract void setViewModel(@Nullable OpenDoorViewModel viewModel);

    @Nullable
    public OpenDoorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QdDoorAcOpenDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return ViewDataBinding.<QdDoorAcOpenDoorBinding>inflateInternal(inflater, R.layout.qd_door_ac_open_door, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdDoorAcOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<QdDoorAcOpenDoorBinding>inflateInternal(inflater, R.layout.qd_door_ac_open_door, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static QdDoorAcOpenDoorBinding bind(@NonNull View view) {
        // The view must be this layout's root carrying its tag, or DataBinderMapperImpl throws.
        return (QdDoorAcOpenDoorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qd_door_ac_open_door);
    }
}
