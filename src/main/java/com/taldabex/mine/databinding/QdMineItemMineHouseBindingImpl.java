/*
 * Turns the house row's one bound value, the show-operation flag, into the visibility of the
 * status image. setShowOperation sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 for a full pass. When either bit is set, executeBindings snapshots and clears the
 * mask under the lock, unboxes the flag and calls the visibility adapter. The other child views
 * are located by id and exposed without any binding applied.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import com.taldabex.owner.BR;
import app.binding.BindingAdapters;

public class QdMineItemMineHouseBindingImpl extends QdMineItemMineHouseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.house_icon, 2);
        sViewsWithIds.put(R.id.house_info, 3);
        sViewsWithIds.put(R.id.house_role, 4);
        sViewsWithIds.put(R.id.house_option_line, 5);
        sViewsWithIds.put(R.id.house_dark_btn, 6);
        // Six views are mapped by id into slots 2 to 7; the status image takes slot 1 from its
        // binding tag, and the root takes slot 0.
        sViewsWithIds.put(R.id.house_light_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QdMineItemMineHouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QdMineItemMineHouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // The status image is the only child bound to an expression, and its binding tag is
        // cleared now that the view is held.
        this.houseStatusIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the status image's visibility follows the flag from the
        // start, with null counting as false.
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
        // The variable id is BR.showOperationLy, so that layout variable name is what routes to
        // setShowOperation.
        if (BR.showOperationLy == variableId) {
            setShowOperation((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowOperation(@Nullable Boolean ShowOperationLy) {
        // notifyPropertyChanged informs observers of this binding, while the view update itself is
        // driven by the dirty bit and the rebind request.
        this.mShowOperation = ShowOperationLy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showOperationLy);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // showOperation
        java.lang.Boolean showOperation = mShowOperation;
        // showOperation unboxed, false when null
        boolean showOperationValue = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Worked case: on the first pass the flag is null and the mask is 0x2, so false is
            // passed to bindVisible; setting TRUE later makes the mask 0x1 and passes true.
            showOperationValue = safeUnbox(showOperation);
        }
        // Runs for either a flag change or a full pass, because the visibility depends only on the
        // flag.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindVisible(this.houseStatusIv, showOperationValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showOperation
        flag 1 (0x2L): null
    flag mapping end*/
}
