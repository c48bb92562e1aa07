/*
 * Supplies the concrete binding for qd_main_ad_active, locating its views and accepting an
 * ActiveViewModel, but binds no expressions to them. setViewModel stores the reference and
 * requests no rebind. executeBindings only clears the dirty mask, so the views keep whatever
 * values callers set on them directly.
 */
package com.taldabex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.R;

import com.taldabex.owner.BR;

public class QdMainAdActiveBindingImpl extends QdMainAdActiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All four child views have ids and no bound expressions, so they map to fixed slots; slot
        // 0 is the tagged root container.
        sViewsWithIds.put(R.id.iv_active, 1);
        sViewsWithIds.put(R.id.tv_active_title, 2);
        sViewsWithIds.put(R.id.tv_active_duration, 3);
        sViewsWithIds.put(R.id.tv_active_address, 4);
    }

    public QdMainAdActiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, one per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QdMainAdActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the container's binding tag once it has been mapped.
        this.activeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here; it keeps hasPendingBindings true until
                // executeBindings clears the mask.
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
        // The variable id accepted here is BR.activeViewModel; any other id returns false and
        // changes nothing.
        if (BR.activeViewModel == variableId) {
            setViewModel((com.taldabex.main.viewmodel.ActiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.main.viewmodel.ActiveViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so nothing refreshes after this
        // assignment.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
