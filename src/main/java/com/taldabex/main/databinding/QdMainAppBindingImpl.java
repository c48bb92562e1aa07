/*
 * Binds the app list layout to an AppViewModel. Three of its views follow view-model values: the
 * visibility of backImage, titleText and itemEditText tracks three ObservableInt fields, and
 * backImage and itemEditText share one click command. Changes reach the views in two steps.
 * setViewModel, invalidateAll and the onFieldChange handlers only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, and refreshes
 * only the views whose bits are set. The flag-mapping block at the end of the class gives the
 * meaning of each bit.
 */
package com.taldabex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.AppViewModel;

import com.taldabex.owner.BR;

/**
 * 应用列表页面
 */
public class QdMainAppBindingImpl extends QdMainAppBinding {

    /**
     * No included sub-layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the untagged views that still need a field to their slot in the bindings array, so
     * mapBindings can place them after the tagged slots 0–3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4, 5 and 6 follow the tagged views: slot 0 is the root, 1 is backImage, 2 is
        // titleText and 3 is itemEditText. A new id must take a free slot, and the count passed to
        // mapBindings must grow with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rl_app, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public QdMainAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven is the total slot count, 0 through 6; it must cover every index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QdMainAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers (ids 0–2 in
        // onFieldChange), and the casts pick each view out of its slot.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the layout markers that mapBindings used to locate these
        // views, so those tags don't clash with tags set later by other code.
        this.backImage.setTag(null);
        this.itemEditText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 4 (0x10). Every mask in
                // executeBindings includes 0x10, so this one bit still refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from a change that executeBindings has not yet consumed counts as
            // a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.VM is accepted; any other variable id returns false, so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.VM == variableId) {
            setViewModel((AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppViewModel viewModel) {
        this.viewModel = viewModel; // the base holds the variable as viewModel
        synchronized(this) {
            // Bit 3 (0x8) is part of every mask, so a new view model re-reads all three
            // observables and the click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.VM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids 0–2 match the first argument of the updateRegistration calls in
        // executeBindings; an unknown id returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onBackVisibleChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTitleVisibleChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onEditVisibleChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onBackVisibleChanged(androidx.databinding.ObservableInt ObservableBackVisible, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit; any other field id returns
        // false and the flags stay unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleVisibleChanged(androidx.databinding.ObservableInt ObservableTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditVisibleChanged(androidx.databinding.ObservableInt ObservableEditVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock that the change handlers use, so a
        // change that arrives during the view updates stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelObservableBackVisibleGet = 0;
        int viewModelObservableTitleVisibleGet = 0;
        com.taldabex.main.viewmodel.AppViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableInt viewModelObservableBackVisible = null;
        app.base.command.BindingCommand<View> viewModelOnClickCommand = null;
        int viewModelObservableEditVisibleGet = 0;
        androidx.databinding.ObservableInt viewModelObservableTitleVisible = null;
        androidx.databinding.ObservableInt viewModelObservableEditVisible = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4: the back observable itself, a new view model, or
            // invalidateAll. For example, a title change sets only 0x2, and 0x2 & 0x19 is 0, so
            // this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableBackVisible
                        viewModelObservableBackVisible = viewModel.getObservableBackVisible();
                    }
                    // Registering in slot 0 replaces any earlier observable in that slot. A null
                    // here, when there is no view model, leaves nothing observed.
                    updateRegistration(0, viewModelObservableBackVisible);


                    if (viewModelObservableBackVisible != null) {
                        // read viewModel.observableBackVisible.get()
                        viewModelObservableBackVisibleGet = viewModelObservableBackVisible.get();
                    }
            }
            // 0x1a is bits 1, 3 and 4. The title-only change above (0x2) passes this test, so only
            // titleText is refreshed.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableTitleVisible
                        viewModelObservableTitleVisible = viewModel.getObservableTitleVisible();
                    }
                    updateRegistration(1, viewModelObservableTitleVisible);


                    if (viewModelObservableTitleVisible != null) {
                        // read viewModel.observableTitleVisible.get()
                        viewModelObservableTitleVisibleGet = viewModelObservableTitleVisible.get();
                    }
            }
            // 0x18 is bits 3 and 4 only. The command is not observed, so it is re-read just when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickCommand
                        viewModelOnClickCommand = viewModel.getClickHandler(); // AppViewModel's click command is clickHandler
                    }
            }
            // 0x1c is bits 2, 3 and 4: the edit observable, a new view model, or invalidateAll.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableEditVisible
                        viewModelObservableEditVisible = viewModel.getObservableEditVisible();
                    }
                    updateRegistration(2, viewModelObservableEditVisible);


                    if (viewModelObservableEditVisible != null) {
                        // read viewModel.observableEditVisible.get()
                        viewModelObservableEditVisibleGet = viewModelObservableEditVisible.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int is passed straight to setVisibility. When there is no view model it stays 0,
            // which is View.VISIBLE.
            this.backImage.setVisibility(viewModelObservableBackVisibleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both views get the same command object, and that object may be null when no view
            // model is set.
            app.base.binding.BindingAdapters.bindClickCommandView(this.backImage, viewModelOnClickCommand, false);
            app.base.binding.BindingAdapters.bindClickCommandView(this.itemEditText, viewModelOnClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.itemEditText.setVisibility(viewModelObservableEditVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.titleText.setVisibility(viewModelObservableTitleVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableBackVisible
        flag 1 (0x2L): viewModel.observableTitleVisible
        flag 2 (0x4L): viewModel.observableEditVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
