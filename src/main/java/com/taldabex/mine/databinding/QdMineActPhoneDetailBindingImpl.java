/*
 * Binds the phone-detail layout to a MinePhoneDetailViewModel: one observable string fills the
 * phone text, and a click command is attached to the change button. Changes are tracked in a
 * three-bit mask: bit 0 for the string field, bit 1 for the view model reference and bit 2 for a
 * full refresh. The bits are set under the object lock and consumed by executeBindings, which
 * updates only the affected views.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;

public class QdMineActPhoneDetailBindingImpl extends QdMineActPhoneDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout phoneLayout;
    @NonNull
    private final android.widget.TextView phoneText;

    public QdMineActPhoneDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: 0 is the root LinearLayout, 1 the phone text and 2 the
        // change button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QdMineActPhoneDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observables watched, the hint field at local id 0.
        super(bindingComponent, root, 1
            , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[2]
            );
        this.btPhoneChange.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[0];
        this.phoneLayout.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[1];
        this.phoneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone forces a full pass, because both masks in executeBindings, 0x6 and
                // 0x7, include it.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MinePhoneDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MinePhoneDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in both masks, so a new or null view model rereads the command and the
            // hint. With null, the button gets a null command and the text is set to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the field from getHint, is registered; any other id returns false and
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onPhoneTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported as BR._all sets bit 0; other field ids are ignored.
     */
    private boolean onPhoneTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes during the pass schedule
        // another one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHintGet = null;
        com.taldabex.mine.viewmodel.MinePhoneDetailViewModel viewModel = this.viewModel;
        app.base.command.BindingCommand viewModelCommandOnClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHint = null;

        // Example: after the hint field changes, dirtyFlags is 0x1. Because 0x1 & 0x6 is 0, the
        // command is not reread, while 0x1 & 0x7 lets the hint be read and set on phoneText.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // The command is not observable, so it is reread only when bit 1 or 2 is set.
                    if (viewModel != null) {
                        // read viewModel.getCommandOnClick()
                        viewModelCommandOnClick = viewModel.getCommandOnClick();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHint()
                        viewModelHint = viewModel.getHint();
                    }
                    // Ties slot 0 to the current hint field so its later changes arrive through
                    // onFieldChange.
                    updateRegistration(0, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.getHint().get()
                        viewModelHintGet = viewModelHint.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The command passed here may be null when no view model is set.
            app.base.binding.BindingAdapters.bindClickCommandView(this.btPhoneChange, viewModelCommandOnClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelHintGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHint()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
