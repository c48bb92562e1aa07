/*
 * Binds a MineParkingViewModel to the parking layout: the view model's parkingAdapter is set on
 * parkingList, and a full rebind also sets a layout manager. There are only two dirty bits, 0x1
 * for the view model reference and 0x2 for a full rebind, because no observable field is tracked.
 * The adapter is therefore read again only after setViewModel or invalidateAll. executeBindings
 * clears the mask under the lock and applies the steps whose bits are set.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import app.binding.BindingAdapters;
import com.taldabex.owner.BR;

public class QdMineAcMineParkingBindingImpl extends QdMineAcMineParkingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout has no expression and is found by view id at index 2. Index 0 is the
        // root and index 1 is the list.
        sViewsWithIds.put(R.id.parking_refresh, 2);
    }
    /**
     * Replaced with 0x2 by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public QdMineAcMineParkingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QdMineAcMineParkingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is registered with updateRegistration, so no observable can
        // trigger a rebind.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.parkingList.setTag(null);
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineParkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineParkingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no field is ever registered, so only setViewModel and invalidateAll
        // cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldabex.mine.adapter.MineParkingAdapter viewModelParkingAdapter = null;
        com.taldabex.mine.viewmodel.MineParkingViewModel viewModel = this.viewModel;

        // 0x3 covers both bits. Example: setViewModel(null) gives a mask of 0x1, so bindAdapter
        // receives a null adapter and the 0x2 layout manager step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.parkingAdapter
                    viewModelParkingAdapter = viewModel.getParkingAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                BindingAdapters.bindAdapter(this.parkingList, viewModelParkingAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // Runs only on a full rebind, so changing the view model leaves the existing
                // layout manager in place.
                BindingAdapters.bindLayoutManager(this.parkingList, (int) 0);
        }
    }
}
