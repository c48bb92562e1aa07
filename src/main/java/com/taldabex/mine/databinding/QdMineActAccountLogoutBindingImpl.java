/*
 * Fills the account-logout binding from its inflated view tree. A static table gives five view ids
 * slots 1 to 5 of the bindings array, and slot 0 is the root ConstraintLayout. The constructor
 * casts the slots into the superclass fields. The view model can be stored through setViewModel or
 * setVariable, but no expression reads it, so executeBindings just clears the dirty flags.
 * invalidateAll sets the single flag bit, 0x2, and schedules a pass.
 */
package com.taldabex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.AccountLogoutViewModel;

import com.taldabex.owner.BR;

public class QdMineActAccountLogoutBindingImpl extends QdMineActAccountLogoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These indexes must agree with the casts in the private constructor. For example,
        // R.id.gl_1 fills slot 1, which becomes the gl1 argument, stored as guidelineStart.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_1, 1);
        sViewsWithIds.put(R.id.gl_2, 2);
        sViewsWithIds.put(R.id.wv_content, 3);
        sViewsWithIds.put(R.id.btn_access, 4);
        sViewsWithIds.put(R.id.view_hor, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QdMineActAccountLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root at index 0 plus the five mapped ids. No included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QdMineActAccountLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The arguments are ordered to match the
        // superclass constructor, so bindings[4], the button, comes first.
        super(bindingComponent, root, 0
            , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[5]
            , (com.taldabex.sample.x5webview.wv.X5WvWebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit stays set until executeBindings runs, and while it is set
                // hasPendingBindings returns true.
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
        // Returns false for any id other than BR.viewModel, so callers can tell this layout does
        // not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.AccountLogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountLogoutViewModel VM) {
        // Stores the reference only. Nothing is marked dirty, because no view takes a value from
        // the view model.
        this.viewModel = VM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No bound expression exists, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
