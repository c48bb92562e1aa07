/*
 * Maps the single root rounded text view and accepts the text variable through BR.text. setText
 * only stores the string in mText; it sets no dirty bit and requests no rebind. executeBindings
 * writes nothing to textTv, so the stored value is visible only through getText.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;

public class ItemTextLayoutBindingImpl extends ItemTextLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no id table, slot 0 is the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[0]
        );
        this.textTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id returns false with nothing stored; a non-String value fails the cast below.
        if (BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does, which makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
