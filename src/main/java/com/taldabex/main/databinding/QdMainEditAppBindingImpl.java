/*
 * Binds the app-editing layout to an EditAppViewModel. It tracks one observable,
 * observableButtonVisible, which sets the visibility of tvSave. One click command from the view
 * model is attached to both tvCancel and tvSave. The handlers and setters only OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock and
 * touches only the views whose masks match.
 */
package com.taldabex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.EditAppViewModel;

import com.taldabex.owner.BR;

/**
 * 应用编辑页面
 */
public class QdMainEditAppBindingImpl extends QdMainEditAppBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Untagged views that need fields take slots 4 and 5, after the tagged root (0), inner
        // layout (1), tvCancel (2) and tvSave (3).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_app, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;

    public QdMainEditAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots, 0 through 5. Adding a mapped id means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QdMainEditAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, id 0, holds observableButtonVisible.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // Sets the first full refresh in motion, so tvSave's visibility and the click commands are
        // applied before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 (0x4) is left set. Both masks, 0x6 and 0x7, contain it, so every view
                // is refreshed.
                mDirtyFlags = 0x4L;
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
        // Accepts only BR.VM; any other id reports false so the caller can tell the variable is
        // not part of this layout.
        if (BR.VM == variableId) {
            setViewModel((EditAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditAppViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 (0x2) is in both masks, so a new view model re-reads the click command and the
            // button observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.VM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other id returns false and marks
                // nothing.
                return onButtonVisibleChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onButtonVisibleChanged(androidx.databinding.ObservableInt ObservableButtonVisible, int fieldId) {
        // Only a BR._all notification marks bit 0; other field ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset share one lock with the change handlers, so a change that
            // arrives mid-update keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldabex.main.viewmodel.EditAppViewModel viewModel = mViewModel;
        int viewModelObservableButtonVisibleGet = 0;
        androidx.databinding.ObservableInt viewModelObservableButtonVisible = null;
        app.base.command.BindingCommand<View> viewModelClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 is bits 1 and 2. The command is not observable, so a button-visibility change
            // alone (0x1) does not re-read it.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                    }
            }
            // Unlike the click command, this read sits under the outer 0x7 mask, because any of
            // the three bits can affect the button's visibility.
            if (viewModel != null) {
                // read viewModel.observableButtonVisible
                viewModelObservableButtonVisible = viewModel.getObservableButtonVisible();
            }
            // Re-registering slot 0 moves the observation to the current view model's field, or
            // drops it when that field is null.
            updateRegistration(0, viewModelObservableButtonVisible);


            if (viewModelObservableButtonVisible != null) {
                // read viewModel.observableButtonVisible.get()
                viewModelObservableButtonVisibleGet = viewModelObservableButtonVisible.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Cancel and save receive the same command object, which is null when no view model is
            // set.
            app.base.binding.BindingAdapters.bindClickCommandView(this.tvCancel, viewModelClickListener, false);
            app.base.binding.BindingAdapters.bindClickCommandView(this.tvSave, viewModelClickListener, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a button change sets 0x1, and 0x1 & 0x7 is non-zero, so only this line
            // and the re-read run. With no view model the value stays 0, which is View.VISIBLE.
            this.tvSave.setVisibility(viewModelObservableButtonVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableButtonVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
