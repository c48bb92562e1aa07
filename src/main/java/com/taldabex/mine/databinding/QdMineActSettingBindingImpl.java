/*
 * Binds the settings screen layout to a MineSettingViewModel. It shows the about text and the
 * version text, switches the update badge, arrow and description on the view model's update flag,
 * and sends button clicks to the view model's click command. Observable changes and a new view
 * model only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits and updates only the views whose inputs changed. The three observables use
 * registration slots 0 to 2, which onFieldChange turns into bits 0x1, 0x2 and 0x4; bit 0x8 marks a
 * new view model and 0x10 a full invalidation.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import com.taldabex.owner.BR;
import app.base.click.ClickListener;
import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;

/**
 * This class is its own ClickCallback, so the listener attached to updateLayout reports clicks
 * through onClickItem.
 */
public class QdMineActSettingBindingImpl extends QdMineActSettingBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // bt_icp has an id but no binding expression, so mapBindings finds it by that id and
        // stores it at index 9 of the bindings array.
        sViewsWithIds.put(R.id.bt_icp, 9);
    }
    // pending changes as bit flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView mboundView6;
    /**
     * Created once in the constructor. It is attached to updateLayout only on a full invalidation,
     * because the listener itself never changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public QdMineActSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array (indexes 0 to 9) with the root's views, and the
        // private constructor then picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private QdMineActSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable registration slots used by updateRegistration in
        // executeBindings: one each for the about, update and version fields.
        super(bindingComponent, root, 3
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[2]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags were only needed by mapBindings to locate these views, so they are
        // cleared once the views are mapped.
        this.aboutNameText.setTag(null);
        this.securityButton.setTag(null);
        this.privacyButton.setTag(null);
        // The root LinearLayout and the round text view at index 6 are kept privately here;
        // mboundView6 is the view shown only when an update exists.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.logoutButton.setTag(null);
        this.updateLayout.setTag(null);
        this.versionArrow.setTag(null);
        this.checkDescText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mCallback9 = new ClickListener(this, 1);
        // Starts with a full invalidation so the first executeBindings pass sets every view; this
        // replaces the initial -1 in mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing loses nothing, because 0x10 is part of every mask
                // tested in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and nothing is stored, so the
        // caller knows this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineSettingViewModel VM) {
        this.viewModel = VM;
        synchronized(this) {
            // Bit 0x8 is in every read mask, so a new or null view model makes the next pass
            // re-read and re-register all three fields and rebind the button command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is only scheduled here, so several setter calls before the next frame
        // collapse into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for getAboutText, 1 for
        // getHasUpdate and 2 for getVersionText. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNeedUpdate((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVersionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppName(androidx.databinding.ObservableField<java.lang.String> VMAppName, int fieldId) {
        // Only a change reported as BR._all marks the field dirty. Returning true lets the
        // framework schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedUpdate(androidx.databinding.ObservableField<java.lang.Boolean> VMNeedUpdate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionName(androidx.databinding.ObservableField<java.lang.String> VMVersionName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAppNameGet = null;
        java.lang.Boolean viewModelNeedUpdateGet = null;
        com.taldabex.mine.viewmodel.MineSettingViewModel viewModel = this.viewModel;
        boolean viewModelNeedUpdateGetBoolean = false;
        java.lang.String viewModelVersionNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAppName = null;
        BindingCommand<android.view.View> viewModelSettingBtCommand = null;
        int viewModelNeedUpdateViewGONEViewVISIBLE = 0;
        int viewModelNeedUpdateViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNeedUpdate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionName = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, so the about text is re-read on a full invalidation, a new
            // view model or a change to that field. Example: with only 0x4 set, 0x4 & 0x19 is 0,
            // so this block and its setText are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appName
                        viewModelAppName = viewModel.getAboutText();
                    }
                    // A null field is registered too. This drops the listener on the previous view
                    // model's field, so that field can no longer mark slot 0 dirty.
                    updateRegistration(0, viewModelAppName);
                if (viewModelAppName != null) {
                    // read viewModel.appName.get()
                    viewModelAppNameGet = viewModelAppName.get();
                }
            }
            // With no view model or a null field the Boolean stays null, and safeUnbox turns it
            // into false, so the views fall back to the no-update state.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.needUpdate
                        viewModelNeedUpdate = viewModel.getHasUpdate();
                    }
                    updateRegistration(1, viewModelNeedUpdate);
                if (viewModelNeedUpdate != null) {
                    // read viewModel.needUpdate.get()
                    viewModelNeedUpdateGet = viewModelNeedUpdate.get();
                }


                // read safeUnbox(viewModel.needUpdate.get())
                viewModelNeedUpdateGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedUpdateGet);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelNeedUpdateGetBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModelNeedUpdateGetBoolean ? View.GONE : View.VISIBLE
                viewModelNeedUpdateViewGONEViewVISIBLE = ((viewModelNeedUpdateGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModelNeedUpdateGetBoolean ? View.VISIBLE : View.GONE
                viewModelNeedUpdateViewVISIBLEViewGONE = ((viewModelNeedUpdateGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionName
                        viewModelVersionName = viewModel.getVersionText();
                    }
                    updateRegistration(2, viewModelVersionName);
                if (viewModelVersionName != null) {
                    // read viewModel.versionName.get()
                    viewModelVersionNameGet = viewModelVersionName.get();
                }
            }
        // The button command depends only on the view model reference, so its mask 0x18 leaves out
        // the three field bits and an observable change never rebinds the buttons.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.settingBtCommand
                    viewModelSettingBtCommand = viewModel.getCommandOnClick();
                }
        }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindClickCommandView(this.securityButton, viewModelSettingBtCommand, false);
            BindingAdapters.bindClickCommandView(this.privacyButton, viewModelSettingBtCommand, false);
            BindingAdapters.bindClickCommandView(this.logoutButton, viewModelSettingBtCommand, false);
        }
        // Both visibilities come from one flag. With needUpdate true, mboundView6 and versionArrow
        // are VISIBLE and checkDescText is GONE; with false or null it is the reverse.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView6.setVisibility(viewModelNeedUpdateViewVISIBLEViewGONE);
            this.versionArrow.setVisibility(viewModelNeedUpdateViewVISIBLEViewGONE);
            this.checkDescText.setVisibility(viewModelNeedUpdateViewGONEViewVISIBLE);
        }
        // Set only on a full invalidation, because onClickItem reads the view model at click time,
        // so swapping view models needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.updateLayout.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutNameText, viewModelAppNameGet);
        }
        // checkDescText shows the version text, and it is the same view that is hidden while an
        // update is available.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkDescText, viewModelVersionNameGet);
        }
    }

    /**
     * Runs through mCallback9 when updateLayout is clicked, and sourceId is not checked because
     * only that view uses this callback. The command is fetched at click time, so it reflects the
     * current view model; a null view model or command makes the click do nothing.
     */
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.taldabex.mine.viewmodel.MineSettingViewModel viewModel = this.viewModel;
        // viewModel.settingBtCommand
        BindingCommand<android.view.View> viewModelSettingBtCommand = null;

        if ((viewModel) != (null)) {


            viewModelSettingBtCommand = viewModel.getCommandOnClick();

            if ((viewModelSettingBtCommand) != (null)) {
                viewModelSettingBtCommand.executeWith(callbackArg_0);
            }
        }
    }

}
