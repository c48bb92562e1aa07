/*
 * Carries out the bindings for the house list layout. A dirty bit mask records which inputs
 * changed, and on a rebind the class pushes the view model's adapter into the list and sets the
 * list's layout manager. setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings later snapshots and clears the mask under the lock and applies only what those
 * bits call for. No observable fields are watched, so after the first pass only a new view model
 * triggers updates.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import com.taldabex.owner.BR;
import app.binding.BindingAdapters;

public class QdMineFrMineHouseListBindingImpl extends QdMineFrMineHouseListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the refresh layout is found by id, and it lands in slot 2 of the bindings array;
        // the root and the list take slots 0 and 1 from their binding tags.
        sViewsWithIds.put(R.id.house_refresh, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QdMineFrMineHouseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers slots 0 to 2: root, list and refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QdMineFrMineHouseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[2]
            );
        // The list was found by its binding tag, so that tag is cleared now that the view is held.
        this.houseList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first full pass, so the list gets its adapter and layout manager from the
        // start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask rather than ORing into it, because bit 0x2 alone makes
                // every binding run, which also covers a pending view model change.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineHouseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineHouseListViewModel VM) {
        this.mViewModel = VM;
        synchronized(this) {
            // Worked case: after the first pass the mask is 0, and a new view model makes it 0x1,
            // so the next pass rebinds the adapter but not the layout manager.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Clearing the mask inside the lock means a change that arrives during the pass sets
            // fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.houseAdapter
        com.taldabex.mine.adapter.MineHouseAdapter viewModelHouseAdapter = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.taldabex.mine.viewmodel.MineHouseListViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null view model the adapter stays null, and null is what gets handed on below.
        if ((dirtyFlags & 0x3L) != 0 && viewModelJavaLangObjectNull) {


            viewModelHouseAdapter = viewModel.getHouseAdapter();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindAdapter(this.houseList, viewModelHouseAdapter);
        }
        // The layout manager argument is a constant, so it is set only on a full pass (0x2) and
        // never for a view model change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.bindLayoutManager(this.houseList, (int) 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
