/*
 * Concrete binding for qd_main_act_app with no bound views and no observables. It accepts a view
 * model under the BR.VM id and stores it, and its dirty flags only record whether a pass is
 * pending.
 */
package com.taldabex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.viewmodel.AppActViewModel;

import com.taldabex.owner.BR;

public class QdMainActAppBindingImpl extends QdMainActAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Only invalidateAll and executeBindings change this field.
     */
    private long mDirtyFlags = -1L;

    public QdMainActAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: mapBindings always puts the tagged root (layout/qd_main_act_app_0) in slot 0, so a size of 0
        // failed with an index out of bounds; no other views are collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private QdMainActAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view arguments and 0 observable fields, matching a base class that has no view
        // fields.
        super(bindingComponent, root, 0
            );
        setRootTag(root);
        // Sets 0x2, so hasPendingBindings reports true until the first executeBindings clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.VM is accepted; any other id returns false and leaves mViewModel as it was.
        if (BR.VM == variableId) {
            setViewModel((AppActViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppActViewModel ViewModel) {
        // Only stores the reference; no view reads it, so no bit is set and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no views to update, a pass only clears the flags, under the same lock that the
        // other methods use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
