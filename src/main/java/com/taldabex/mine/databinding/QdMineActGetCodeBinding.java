/*
 * Declares the six views and the MineGetCodeViewModel variable of the qd_mine_act_get_code layout,
 * plus the static inflate and bind entry points for it, and leaves setViewModel abstract for a
 * subclass. The overloads without a binding component pass DataBindingUtil's default one to
 * ViewDataBinding.inflateInternal or bind, each time with R.layout.qd_mine_act_get_code.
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
import com.taldabex.mine.viewmodel.MineGetCodeViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.taldabex.qdui.widget.QDClearEditText;

public abstract class QdMineActGetCodeBinding extends ViewDataBinding {
    @NonNull
    public final QDRoundButton btSave;
    @NonNull
    public final QDClearEditText etChangePhone;
    @NonNull
    public final View loginPhoneLine;
    @NonNull
    public final android.widget.TextView tvDsc;
    @NonNull
    public final QDRoundTextView tvGetCode;
    @NonNull
    public final QDRoundTextView tvTitle;

    @Bindable
    public MineGetCodeViewModel viewModel;

    /**
     * The subclass casts the view references out of its bindings array and passes them here along
     * with its count of observable local fields.
     */
    public QdMineActGetCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.taldabex.qdui.roundwidget.QDRoundButton btSave
            , com.taldabex.qdui.widget.QDClearEditText etChangePhone
            , android.view.View loginPhoneLine
            , android.widget.TextView tvDsc
            , com.taldabex.qdui.roundwidget.QDRoundTextView tvGetCode
            , com.taldabex.qdui.roundwidget.QDRoundTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSave = btSave;
        this.etChangePhone = etChangePhone;
        this.loginPhoneLine = loginPhoneLine;
        this.tvDsc = tvDsc;
        this.tvGetCode = tvGetCode;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the view model and schedules the rebind.
     */
    public abstract void setViewModel(@Nullable MineGetCodeViewModel viewModel);

    @Nullable
    public MineGetCodeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static QdMineActGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdMineActGetCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component down to the four-argument overload, which does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QdMineActGetCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the inflated layout to root only when attachToRoot is true; the cast relies on
        // this layout producing this binding type.
        return (QdMineActGetCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_act_get_code,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static QdMineActGetCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        return (QdMineActGetCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qd_mine_act_get_code, null, false, bindingComponent);
    }

    public static QdMineActGetCodeBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QdMineActGetCodeBinding bind(@NonNull android.view.View view,
                                               @Nullable Object bindingComponent) {
        // The cast relies on the view coming from qd_mine_act_get_code.
        return (QdMineActGetCodeBinding) bind(bindingComponent, view, R.layout.qd_mine_act_get_code);
    }

}
