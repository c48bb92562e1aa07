/*
 * Connects a ChangeCommunityViewModel to the layout's back text and RecyclerView through a bitmask
 * of dirty flags. setViewModel and changes to the view model's observable divider value set bits
 * and request a rebind. executeBindings later takes and clears the mask under the object's lock
 * and reapplies only the parts those bits cover. Bit 0x4, set by invalidateAll, forces every part
 * including the layout manager setup; bit 0x2 covers the click command and adapter; bit 0x1 covers
 * only the item decoration.
 */
package com.taldabex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.R;

import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;
import com.taldabex.owner.BR;

public class QdMainActChangeCommunityBindingImpl extends QdMainActChangeCommunityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are mapped to their slots in the bindings
        // array; slots 0 to 2 hold the root, back text and RecyclerView, which carry binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.add_room_tv, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public QdMainActChangeCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of six views, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QdMainActChangeCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable divider value that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags written into the layout are cleared once the views have been mapped.
        this.backText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any narrower bits, which is harmless because
                // 0x4 already passes the 0x7, 0x6 and 0x4 tests in executeBindings.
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
        // Only the viewModel id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.main.viewmodel.ChangeCommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.main.viewmodel.ChangeCommunityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Setting 0x2 makes the next pass re-read the adapter, click command and divider
            // value; notifyPropertyChanged informs listeners on this binding and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, so changes reported for any other slot are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelItemLineResource((androidx.databinding.ObservableInt) object, fieldId);
    }
    private boolean onChangeViewModelItemLineResource(androidx.databinding.ObservableInt vmItemLineResource, int fieldId) {
        // Only a whole-value change (BR._all) marks the divider bit, and returning true lets the
        // base class request a rebind. Example: set() on the divider ObservableInt leaves
        // dirtyFlags at 0x1, so the next pass skips the click and adapter block and only calls
        // bindItemDecoration.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it under the lock means bits set while the views are
            // being updated survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldabex.main.viewmodel.ChangeCommunityViewModel viewModel = this.viewModel;
        com.taldabex.main.viewmodel.ChangeCommunityViewModel.CommunityAdapter viewModelAdapter = null;
        androidx.databinding.ObservableInt viewModelItemLineResource = null;
        BindingCommand<View> viewModelClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // The adapter and click command are read only when the view model itself changed
                // or everything was invalidated; with a null view model both stay null and null is
                // bound.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }

                // The divider value is re-read on every pass, including one triggered only by its
                // own change.
                if (viewModel != null) {
                    // read viewModel.itemLineResource
                    // the view model holds the divider as dividerResource
                    viewModelItemLineResource = viewModel.getDividerResource();
                }
                // Registering slot 0 on each pass moves the listener to the current observable, or
                // drops it when the view model or its value is null.
                updateRegistration(0, viewModelItemLineResource);

                if (viewModelItemLineResource != null) {
                    // read viewModel.itemLineResource.get()
                    viewModelItemLineResource.get();
                }
        }
        // Runs for 0x2 or 0x4 only, so a divider-only change leaves the click command and adapter
        // as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindClickCommandView(this.backText, viewModelClickListener, false);
            app.binding.BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the 0x4 pass, so the layout manager is set once per invalidateAll
            // rather than for each new view model.
            app.binding.BindingAdapters.bindLayoutManager(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass; the ObservableInt itself, not its int value, is passed on
            // together with 15.
            app.binding.BindingAdapters.bindItemDecoration(this.recyclerView, viewModelItemLineResource, 15);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemLineResource
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
