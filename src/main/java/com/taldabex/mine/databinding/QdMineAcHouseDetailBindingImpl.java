/*
 * Binds the house detail views to a MineHouseDetailViewModel, tracking pending work in a four-bit
 * dirty mask: 0x1 for the houseName field, 0x2 for the showAddMemberButton field, 0x4 for the view
 * model reference and 0x8 for a full rebind. setViewModel, and onFieldChange for the two observed
 * fields, set bits and request a rebind. executeBindings then takes the mask, reads only the view
 * model values whose bits are set and pushes them into the views. Three ClickListener objects send
 * clicks back to onClickItem with ids 1 to 3, which run the matching command of the current view
 * model.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import app.base.command.BindingCommand;
import app.binding.BindingAdapters;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

public class QdMineAcHouseDetailBindingImpl extends QdMineAcHouseDetailBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The banner has no binding expression, so it is found by view id and stored at index 6 of
        // the array that mapBindings fills. The constructor reads indexes 0 to 5 for the other
        // views.
        sViewsWithIds.put(R.id.detail_banner, 6);
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces the value
     * with 0x8 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    private final android.widget.TextView houseInfoText;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView actionButton;
    @NonNull
    private final android.widget.LinearLayout occupantRow;
    @NonNull
    private final android.widget.LinearLayout removeRow;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener removeListener;
    @Nullable
    private final android.view.View.OnClickListener actionListener;
    @Nullable
    private final android.view.View.OnClickListener occupantListener;

    public QdMineAcHouseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the highest index used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QdMineAcHouseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 is the house name and slot 1 is the add-member-
        // button flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.youth.banner.Banner) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Each view taken from the array has its tag cleared once it is stored in a field.
        this.list.setTag(null);
        this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.houseInfoText = (android.widget.TextView) bindings[1];
        this.houseInfoText.setTag(null);
        this.actionButton = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[2];
        this.actionButton.setTag(null);
        this.occupantRow = (android.widget.LinearLayout) bindings[4];
        this.occupantRow.setTag(null);
        this.removeRow = (android.widget.LinearLayout) bindings[5];
        this.removeRow.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding on the root can
        // find it.
        setRootTag(root);
        // listeners
        removeListener = new ClickListener(this, 3);
        actionListener = new ClickListener(this, 1);
        occupantListener = new ClickListener(this, 2);
        // The first pass sees bit 0x8, so it sets the click listeners, the layout manager, the
        // adapter, the text and the button visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x8 alone matches every mask tested in
                // executeBindings (0xc, 0xd, 0xe and 0x8), so any other pending bits are already
                // covered.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than BR.viewModel, so a caller can tell this layout has
        // no such variable. The cast throws ClassCastException for an object of the wrong type,
        // while null passes.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineHouseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineHouseDetailViewModel viewModel) {
        // The field is written before the bit is set so that the rebind reads the new view model.
        // Bit 0x4 lies in 0xc, 0xd and 0xe, so all three view model properties are read again.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
        // returns false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onHouseInfoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onOwnerChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onHouseInfoChanged(androidx.databinding.ObservableField<java.lang.String> HouseInfoDes, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks the
        // text dirty. Returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOwnerChanged(androidx.databinding.ObservableField<java.lang.Boolean> isOwner, int fieldId) {
        // Same rule as onHouseInfoChanged, but for slot 1 and bit 0x2, which drives actionButton
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock. A change that arrives while the views
            // are being updated therefore sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ownerGetValue = false;
        java.lang.Boolean ownerGetGet = null;
        java.lang.String houseInfoDesGetValue = null;
        com.taldabex.mine.adapter.MineHouseOccupantAdapter viewModelOccupantAdapter = null;
        com.taldabex.mine.viewmodel.MineHouseDetailViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> ownerGet = null;
        androidx.databinding.ObservableField<java.lang.String> houseInfoDesGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The adapter depends only on the view model and on a full rebind (0x4|0x8). A change
            // to houseName or showAddMemberButton alone never reads it again.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.occupantAdapter
                        viewModelOccupantAdapter = viewModel.getOccupantAdapter();
                    }
            }
            // 0xd is 0x1|0x4|0x8. Example: setting houseName alone gives a mask of 0x1, which
            // passes this test but not 0xc or 0xe, so only houseInfoText is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.houseName
                        houseInfoDesGet = viewModel.getHouseName();
                    }
                    // Registers the field in slot 0 so that its later changes reach onFieldChange.
                    // With a null view model the observable is null, slot 0 is unregistered and
                    // the text is later set to null.
                    updateRegistration(0, houseInfoDesGet);


                    if (houseInfoDesGet != null) {
                        // read viewModel.houseName.get()
                        houseInfoDesGetValue = houseInfoDesGet.get();
                    }
            }
            // 0xe is the add-member flag bit 0x2 plus 0x4 and 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAddMemberButton
                        ownerGet = viewModel.getShowAddMemberButton();
                    }
                    // Slot 1 is registered again each time. If the view model or the field is
                    // null, ownerGetGet stays null.
                    updateRegistration(1, ownerGet);


                    if (ownerGet != null) {
                        // read viewModel.showAddMemberButton.get()
                        ownerGetGet = ownerGet.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAddMemberButton.get())
                ownerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ownerGetGet);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Runs on the same bits as the read above, so a null view model passes a null
                // adapter.
                BindingAdapters.bindAdapter(this.list, viewModelOccupantAdapter);
        }
        // Listeners and the layout manager are set only on a full rebind. A new view model does
        // not attach them again because the listeners read this.viewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

                BindingAdapters.bindLayoutManager(this.list, (int) 0);
            this.actionButton.setOnClickListener(actionListener);
            this.occupantRow.setOnClickListener(occupantListener);
            this.removeRow.setOnClickListener(removeListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.houseInfoText, houseInfoDesGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // A null flag unboxes to false, so the button follows the showAddMemberButton value.
                BindingAdapters.bindVisible(this.actionButton, ownerGetValue);
        }
    }

    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.taldabex.mine.viewmodel.MineHouseDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getAddMemberCommand()
        BindingCommand<android.view.View> viewModelAddMemberCommand = null;
        // viewModel.getAddMemberCommand() != null
        boolean viewModelAddMemberCommandJavaLangObjectNull = false;

        // The view model and its command are read at click time, and if either is null the click
        // does nothing. sourceId 1 runs getAddMemberCommand, 2 runs getRepairRecordCommand and 3
        // runs getShareCommand, each with the clicked view.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelAddMemberCommand = viewModel.getAddMemberCommand();

                    viewModelAddMemberCommandJavaLangObjectNull = (viewModelAddMemberCommand) != (null);
                    if (viewModelAddMemberCommandJavaLangObjectNull) {


                        viewModelAddMemberCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModel1JavaLangObjectNull = false;
                // viewModel.getRepairRecordCommand()
                BindingCommand<android.view.View> viewModelRepairRecordCommand = null;
                // viewModel.getRepairRecordCommand() != null
                boolean viewModelRepairRecordCommandJavaLangObjectNull1 = false;

                viewModel1JavaLangObjectNull = (viewModel) != (null);
                if (viewModel1JavaLangObjectNull) {


                    viewModelRepairRecordCommand = viewModel.getRepairRecordCommand();

                    viewModelRepairRecordCommandJavaLangObjectNull1 = (viewModelRepairRecordCommand) != (null);
                    if (viewModelRepairRecordCommandJavaLangObjectNull1) {


                        viewModelRepairRecordCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel.getShareCommand()
                BindingCommand<android.view.View> viewModelShareCommand = null;
                // viewModel.getShareCommand() != null
                boolean viewModelShareCommandJavaLangObjectNull = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModelShareCommand = viewModel.getShareCommand();

                    viewModelShareCommandJavaLangObjectNull = (viewModelShareCommand) != (null);
                    if (viewModelShareCommandJavaLangObjectNull) {


                        viewModelShareCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
