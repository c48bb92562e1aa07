/*
 * Implements the project-selection binding: it keeps the inflated views in fields, wires one click
 * listener and pushes the view model's adapter into the RecyclerView. Setters only record bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * same lock and does only the work they select. Clicks come back through onClickItem, which reads
 * the view model at click time and runs its click command.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;
import com.taldabex.owner.certification.R;
import app.base.command.BindingCommand;
import app.binding.BindingAdapters;

public class ActivitySelectProjectBindingImpl extends ActivitySelectProjectBinding implements app.base.click.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the side bar is looked up by resource id, and it lands in slot 4 of the array that
        // mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.project_side_bar, 4);
    }
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySelectProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root RelativeLayout, 1 a LinearLayout, 2 the clickable
        // QDRoundTextView, 3 the RecyclerView and 4 the side bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.taldabex.qdui.widget.sidebar.QDSideBar) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used to locate the bound views are cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.projectList.setTag(null);
        // Tags the root so the binding can later be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new app.base.click.ClickListener(this, 1);
        // Starts with the full-rebind bit set, so the first executeBindings sets the listener, the
        // layout manager and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed: bit 1 alone is enough because every
                // mask tested in executeBindings contains it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel returns false and is ignored; a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.owner.certification.viewmodel.SelectProjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.owner.certification.viewmodel.SelectProjectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0 only, so the next pass rebinds the adapter but keeps the listener and the
            // layout manager as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs after this point
        // sets its bit again and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldabex.owner.certification.viewmodel.SelectProjectViewModel viewModel = this.viewModel;
        com.taldabex.owner.certification.adapter.TextAdapter projectAdapter = null;

        // Worked case: after setViewModel the flags are 0x1; 0x1 & 0x3 is nonzero, so the adapter
        // is fetched again, while 0x1 & 0x2 is zero, so the listener and layout manager are left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                projectAdapter = viewModel.getProjectAdapter();
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            BindingAdapters.bindLayoutManager(this.projectList, 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, the adapter passed here is null.
            BindingAdapters.bindAdapter(this.projectList, projectAdapter);
        }
    }

    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.clickCommand != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.clickCommand
        BindingCommand viewModelClickCommand = null;
        // viewModel
        com.taldabex.owner.certification.viewmodel.SelectProjectViewModel viewModel = this.viewModel;

        // The model is read when the click happens, so a model set after binding is the one used;
        // a null model or a null command makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelClickCommand = viewModel.getClickCommand();

            viewModelJavaLangObjectNull1 = (viewModelClickCommand) != (null);
            if (viewModelJavaLangObjectNull1) {

                viewModelClickCommand.executeWith(callbackArg_0);
            }
        }
    }
}
