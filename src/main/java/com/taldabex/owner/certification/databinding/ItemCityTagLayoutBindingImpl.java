/*
 * Binds one nullable city-name string to a rounded text view that is the layout's root.
 * setCityName stores the name in the inherited mCityName, sets dirty bit 0 under the lock,
 * notifies observers and requests a rebind. executeBindings later takes the flags and writes the
 * name. The constructor's invalidateAll makes the first pass write the text even if no name was
 * set.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;

public class ItemCityTagLayoutBindingImpl extends ItemCityTagLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView textView;
    // bit 0: variable changed, bit 1: invalidate all
    private long mDirtyFlags = -1;

    public ItemCityTagLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no id table, the mapped array holds only the root text view, at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemCityTagLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.textView = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending bit 0, which loses nothing because the 0x3 mask in
            // executeBindings covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.cityName == variableId) {
            setCityName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCityName(@Nullable String Text) {
        this.mCityName = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cityName);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a name set later in the pass sets a
            // fresh bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setCityName the flags are 0x1, and 0x1 & 0x3 is 1, so the text is
        // written; a null name is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, mCityName);
        }
    }
}
