/*
 * Completes the occupant row binding. It locates the row's views, holds the root RelativeLayout,
 * and answers the binding framework's calls. The occupant value is stored when set but drives no
 * view update, so a rebind pass only clears the dirty mask.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import com.taldabex.owner.BR;

public class QdMineItemHouseOccupantBindingImpl extends QdMineItemHouseOccupantBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // All five child views are found by id and placed in slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.occupant_avatar, 1);
        sViewsWithIds.put(R.id.occupant_name, 2);
        sViewsWithIds.put(R.id.occupant_role, 3);
        sViewsWithIds.put(R.id.occupant_duration, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public QdMineItemHouseOccupantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 matches the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QdMineItemHouseOccupantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is matched to the base constructor's parameters: delete icon, avatar,
        // duration, name, role.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.taldabex.qdui.roundwidget.image.QDRoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2 and schedules a pass, and here that pass only clears the mask.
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
        // The id checked is BR.item, so a layout variable named item is what reaches setOccupant.
        if (BR.item == variableId) {
            setOccupant((com.taldabex.mine.bean.MineHouseOccupantBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOccupant(@Nullable com.taldabex.mine.bean.MineHouseOccupantBean Item) {
        // Only stores the reference, with no dirty bit, property notice or rebind request, so
        // hasPendingBindings is unchanged after this call.
        this.mOccupant = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass has nothing to apply beyond resetting the mask.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
