/*
 * Connects the nickname layout to a MinePhoneDetailViewModel. The edit text shows the value of
 * viewModel.getNameText(), the view model's TextWatcher is attached to the edit text, and both
 * text views send clicks to the view model's command. Three dirty bits track the work: 0x1 means
 * the observed nameText field changed, 0x2 means the view model was replaced, and 0x4 means a full
 * invalidation. setViewModel and onFieldChange set these bits. executeBindings snapshots and
 * clears them, reads only what the set bits require, and re-registers the observed field so later
 * value changes trigger another pass.
 */
package com.taldabex.mine.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.viewmodel.MinePhoneDetailViewModel;

import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;
import com.taldabex.owner.BR;

public class QdMineActChangeNickNameBindingImpl extends QdMineActChangeNickNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id. The four views reach the bindings array through their layout
        // tags, which the constructor then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private TextWatcher boundChangePhoneWatcher;

    public QdMineActChangeNickNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root LinearLayout at slot 0 and the three tagged views at slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QdMineActChangeNickNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, for viewModel.getNameText().
        super(bindingComponent, root, 1
            , (com.taldabex.qdui.widget.QDClearEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.etChangePhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. Both masks used in executeBindings, 0x6 and
                // 0x7, include it, so every block runs on the first pass.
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
    public void setViewModel(@Nullable MinePhoneDetailViewModel VM) {
        this.viewModel = VM;
        synchronized(this) {
            // The bit is ORed in so that a pending nameText bit (0x1) is not lost.
            // notifyPropertyChanged then informs listeners of BR.viewModel, and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one executeBindings registers with updateRegistration(0, nameText). Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return handleNameTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean handleNameTextChange(androidx.databinding.ObservableField<java.lang.String> VMNameText, int fieldId) {
        // BR._all is the id an ObservableField reports when its value is set. Returning true makes
        // the base class schedule a rebind, while any other id returns false and triggers no
        // rebind.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets its bit again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameTextGet = null;
        com.taldabex.mine.viewmodel.MinePhoneDetailViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> nameText = null;
        BindingCommand<View> viewModelCommandOnClickAndroidViewCommandOnClick = null;
        android.text.TextWatcher viewModelTextWatcher = null;

        // 0x6 means the view model was replaced or everything was invalidated. For example, after
        // only nameText is set, dirtyFlags is 0x1: 0x1 & 0x6 is 0, so the command and watcher are
        // left alone, while 0x1 & 0x7 is nonzero, so only the text is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.commandOnClick
                    viewModelCommandOnClickAndroidViewCommandOnClick = viewModel.getCommandOnClick();
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.getTextWatcher();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nameText
                    nameText = viewModel.getNameText();
                }
                // This runs even when nameText is null. It moves the listener in slot 0 to the
                // current field, so a replaced view model's old field stops triggering rebinds.
                updateRegistration(0, nameText);


                // nameTextGet stays null when the view model or its field is null, and that null
                // goes to setText.
                if (nameText != null) {
                    // read viewModel.nameText.get()
                    nameTextGet = nameText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x7 also covers nameText changes, so the text updates whenever the observed field
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChangePhone, nameTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // addTextChangedListener adds rather than replaces, so the previously attached watcher
            // is removed first. When the view model is null, no watcher is attached.
            if (boundChangePhoneWatcher != null) {
                this.etChangePhone.removeTextChangedListener(boundChangePhoneWatcher);
            }
            boundChangePhoneWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.etChangePhone.addTextChangedListener(viewModelTextWatcher);
            }
            // Both text views get the same command object. When the view model is null, the
            // command passed is null.
            BindingAdapters.bindClickCommandView(this.tvCancel, viewModelCommandOnClickAndroidViewCommandOnClick, false);
            BindingAdapters.bindClickCommandView(this.tvSave, viewModelCommandOnClickAndroidViewCommandOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
