/*
 * Implements the room-selection binding: it holds the located views, attaches one click listener
 * on the first rebind and routes that click to the view model's search command. Setting the view
 * model marks a dirty bit and requests a rebind. executeBindings acts only on the full-rebind bit,
 * so the model is read only in onClickItem, at click time.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;
import com.taldabex.owner.certification.R;
import app.base.command.BindingCommand;

public class ActivitySelectRoomBindingImpl extends ActivitySelectRoomBinding implements app.base.click.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.room_refresh, 3);
        // The tab, refresh layout and pager are found by id and go into slots 2, 3 and 4; slot 0
        // holds the root LinearLayout and slot 1 the clickable QDRoundTextView.
        sViewsWithIds.put(R.id.room_pager, 4);
    }
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySelectRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new app.base.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is the one bit that executeBindings tests.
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
        // Any other id returns false; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.owner.certification.viewmodel.SelectRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.owner.certification.viewmodel.SelectRoomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is recorded and keeps hasPendingBindings true until the next pass, but
            // executeBindings ignores it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x2 is zero, so nothing is
        // bound again; only the initial 0x2 pass sets the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.searchClickHandler != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.taldabex.owner.certification.viewmodel.SelectRoomViewModel viewModel = this.viewModel;
        // viewModel.searchClickHandler
        BindingCommand viewModelSearchClickHandler = null;

        // A null model or a null search command makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelSearchClickHandler = viewModel.getSearchClickHandler();

            viewModelJavaLangObjectNull1 = (viewModelSearchClickHandler) != (null);
            if (viewModelJavaLangObjectNull1) {

                viewModelSearchClickHandler.executeWith(callbackArg_0);
            }
        }
    }
}
