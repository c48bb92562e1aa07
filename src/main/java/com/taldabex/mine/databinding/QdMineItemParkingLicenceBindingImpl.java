/*
 * Concrete licence-item binding. setLicence, or setVariable with BR.licence, stores a string, sets
 * dirty bit 0x1 and requests a rebind. executeBindings copies and clears the bits under the lock,
 * then writes the string to the single QDRoundTextView. The constructor finds that view and calls
 * invalidateAll, so the first pass runs and sets the text even while mLicence is null.
 */
package com.taldabex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldabex.qdui.roundwidget.QDRoundTextView;

import com.taldabex.owner.BR;

public class QdMineItemParkingLicenceBindingImpl extends QdMineItemParkingLicenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final QDRoundTextView mboundView0;

    public QdMineItemParkingLicenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for exactly one view. bindings[0] is the QDRoundTextView that shows the
        // licence.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private QdMineItemParkingLicenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (QDRoundTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. executeBindings checks 0x3, so either this bit
                // or the licence bit triggers the text write.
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
        // A non-String value for BR.licence throws ClassCastException. Any other id returns false
        // and changes nothing.
        if (BR.licence == variableId) {
            setLicence((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLicence(@Nullable java.lang.String Licence) {
        // The field is set first and the bit second, under the lock. notifyPropertyChanged tells
        // listeners about BR.licence before the rebind is requested.
        this.mLicence = Licence;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.licence);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together, so a setLicence that arrives mid-pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This local shadows the field, so the whole pass works from one read.
        java.lang.String mLicence = this.mLicence;

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, mLicence);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Licence
        flag 1 (0x2L): null
      flag mapping end*/
}
