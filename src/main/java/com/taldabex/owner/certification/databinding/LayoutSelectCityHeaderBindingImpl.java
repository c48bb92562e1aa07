/*
 * Binds the view model's history adapter to the city-history RecyclerView, the only expression in
 * this header layout. setViewModel stores the model, sets dirty bit 0 under the lock, notifies
 * observers and requests a rebind. executeBindings then reads the adapter, which stays null when
 * there is no model, and hands it to BindingAdapters.bindAdapter. The constructor maps six views
 * and its invalidateAll makes the first pass run even before a model is set.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.adapter.HistoryCityAdapter;
import com.taldabex.owner.certification.viewmodel.SelectCityViewModel;

import com.taldabex.owner.BR;
import app.binding.BindingAdapters;

public class LayoutSelectCityHeaderBindingImpl extends LayoutSelectCityHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.city_location_tv, 3);
        sViewsWithIds.put(R.id.city_location_reset, 4);
        sViewsWithIds.put(R.id.city_history_des, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // bit 0: view model changed, bit 1: invalidate all
    private long mDirtyFlags = -1;

    public LayoutSelectCityHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers the root at slot 0, the two tagged views at slots 1 and 2, and the
        // three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutSelectCityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, slot 5 (the history description) comes first.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.cityHistoryList.setTag(null);
        this.cityLocationRl.setTag(null);
        // Kept here because the base class has no field for the root layout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Any other id returns false with nothing stored; a value of another type fails the cast
        // below.
        if (BR.viewModel == variableId) {
            setViewModel((SelectCityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectCityViewModel VM) {
        this.mViewModel = VM;
        synchronized (this) {
            // ORed under the lock so a concurrent executeBindings either sees this bit or leaves
            // it for the next pass.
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
        synchronized (this) {
            // Reading and clearing in one locked step means a model set later in the pass sets a
            // fresh bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryCityAdapter viewModelHistoryAdapterCityHistoryListAndroidxRecyclerviewWidgetRecyclerViewAdapter = null;
        // Read once into a local so both checks below use the same model, even if setViewModel
        // runs meanwhile.
        com.taldabex.owner.certification.viewmodel.SelectCityViewModel viewModel = mViewModel;

        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x3 is 1, so the adapter
        // is read; after invalidateAll, 0x2 & 0x3 is 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.historyAdapter
            if (viewModel != null) {
                // With a null model the adapter local stays null, and that null is what the next
                // step passes on.
                viewModelHistoryAdapterCityHistoryListAndroidxRecyclerviewWidgetRecyclerViewAdapter = viewModel.getHistoryAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindAdapter(this.cityHistoryList, viewModelHistoryAdapterCityHistoryListAndroidxRecyclerviewWidgetRecyclerViewAdapter);
        }
    }
}
