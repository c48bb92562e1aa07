/*
 * Binds a verification-code screen: a root LinearLayout, a TextView showing a code string from the
 * view model, and a round button whose enabled state and clicks go through the view model. Setters
 * and observable callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits and updates only the views whose inputs changed. Watches on the two
 * observables are renewed on each read, so replacing the view model moves them to the new
 * observables. Button clicks reach onClickItem, which passes the view to the view model's click
 * command.
 */
package com.taldabex.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.VerificationCodeViewModel;

import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

public class QdVerificationCodeActBindingImpl extends QdVerificationCodeActBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_title, 3);
        sViewsWithIds.put(R.id.vciv_code, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;

    public QdVerificationCodeActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QdVerificationCodeActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding watches: local field 0 for the enabled flag
        // and 1 for the code text, the ids used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[3]
            , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[2]
            , (com.wynsbin.vciv.VerificationCodeInputView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnReget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickListener(this, 1);
        // Without this first invalidate the listener would never be attached, since that happens
        // only under the 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full refresh covers every other bit, because every update
                // mask in executeBindings (0xd, 0xe, 0x8) includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the viewModel id that VerificationCodeActivity.getVariableId gives.
        if (BR.viewModel == variableId) {
            setViewModel((VerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerificationCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-reads and re-watches
            // both observables but leaves the click listener alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only BR._all marks the field dirty; set() on ObservableBoolean and ObservableField
        // notifies with that id, so any value change is caught.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneText(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a change that arrives while views are updated sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerificationCodeViewModel viewModel = this.viewModel;
        boolean viewModelEnabledGet = false;
        java.lang.String viewModelPhoneTextGet = null;

        // Example: after setViewModel alone the snapshot is 0x4; 0x4 & 0xd and 0x4 & 0xe are
        // nonzero, so both observables are read, while 0x4 & 0x8 is zero and the listener stays as
        // it is.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    // read ViewModel.enabled
                    viewModelEnabled = viewModel.getLoginEnabled();
                }
                // Called even with null, which drops the watch on the old observable; the button
                // then gets enabled false.
                updateRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelPhoneText = null;
                if (viewModel != null) {
                    // read ViewModel.phoneText
                    viewModelPhoneText = viewModel.getCodeText();
                }
                // Same pattern for local field 1; with no view model or no field the text stays
                // null and the TextView receives null.
                updateRegistration(1, viewModelPhoneText);
                if (viewModelPhoneText != null) {
                    // read ViewModel.phoneText.get()
                    viewModelPhoneTextGet = viewModelPhoneText.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full refresh: the listener object never changes, and it reads the
            // current view model at click time.
            this.btnReget.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.btnReget.setEnabled(viewModelEnabledGet);
        }
    }
    // callback impls
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VerificationCodeViewModel viewModel = this.viewModel;
        // viewModel.getClickListener()
        BindingCommand<View> viewModelClickListener = null;

        // The view model and its command are read at click time, so a click with no view model or
        // no command does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelClickListener = viewModel.getClickListener();
            if (viewModelClickListener != null) {
                viewModelClickListener.executeWith(callbackArg_0);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.phoneText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
