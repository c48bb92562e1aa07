/*
 * Keeps the qd_main_fr_mine views in step with a MineViewModel and forwards taps on them to the
 * model's click command. Seven ObservableField values from the model are each watched in a
 * numbered slot. A change to one of them marks one bit in mDirtyFlags, while setViewModel and
 * invalidateAll mark bits that cover every slot. executeBindings takes and clears those bits under
 * the object lock, re-reads only the fields whose masks match, then writes the fresh values to the
 * views, attaching the eleven click listeners only on a full invalidation. Each listener carries a
 * source id that onClickItem receives, and every id ends in a call through the same getter's
 * command with the tapped view.
 */
package com.taldabex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.R;

import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;
import app.binding.BindingAdapters;

/**
 * Serves as the ClickCallback for its own ClickListener instances, so every tap comes back into
 * onClickItem with the id that listener was built with.
 */
public class QdMainFrMineBindingImpl extends QdMainFrMineBinding implements ClickListener.ClickCallback  {

    /**
     * The layout has no included sub-layouts, so no included bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored in bindings
        // slots 18 to 25. The lower slots come from views tagged for binding, which the
        // constructor later untags. Each id must appear once, since a second put for the same key
        // replaces the slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line3, 18);
        sViewsWithIds.put(R.id.line5, 19);
        sViewsWithIds.put(R.id.line, 20);
        sViewsWithIds.put(R.id.divider_line1, 21);
        sViewsWithIds.put(R.id.divider_line2, 22);
        sViewsWithIds.put(R.id.refresh_layout, 23);
        sViewsWithIds.put(R.id.iv_bg, 24);
        sViewsWithIds.put(R.id.ll_linear, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * These views are kept by slot number because the base class exposes no field for them.
     * mboundView9 receives the getHouseInfo text and mboundView11 the getCarInfo text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView9;

    // callback listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each callback is built once in the constructor and never replaced. Which view each one
     * serves is fixed where executeBindings attaches it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public QdMainFrMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the slot array, covering indices 0 to 25 used below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private QdMainFrMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching localFieldId values 0 to 6 in
        // onFieldChange and the updateRegistration calls in executeBindings. The casts assume the
        // inflated layout holds the listed view type in each slot.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (com.taldabex.qdui.roundwidget.image.QDRoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[13]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[14]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[15]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[16]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[17]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[12]
            , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other code.
        this.clTop.setTag(null);
        this.ivHead.setTag(null);
        this.ivSetting.setTag(null);
        this.ivWrite.setTag(null);
        this.llCar.setTag(null);
        this.llHouse.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mineActive.setTag(null);
        this.mineBill.setTag(null);
        this.mineCustomer.setTag(null);
        this.mineOrder.setTag(null);
        this.mineShippingAddress.setTag(null);
        this.mineWechat.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // Records this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 8);
        // Ids run from 1 to 11 with no gaps and must match the cases in onClickItem. For example,
        // the listener built with 6 is attached to mineWechat and arrives as case 6.
        mCallback2 = new ClickListener(this, 2);
        mCallback10 = new ClickListener(this, 10);
        mCallback6 = new ClickListener(this, 6);
        mCallback3 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 11);
        mCallback1 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 7);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback4 = new ClickListener(this, 4);
        // Makes the first executeBindings a full pass, which both reads every field and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is bit 8, the full-refresh bit. Every read mask in executeBindings
                // includes it (for example, 0x181 is 0x100 plus 0x80 plus 0x1), and the listener
                // block tests it alone. Assigning instead of OR-ing is enough because bit 8
                // already covers everything the other bits would.
                mDirtyFlags = 0x100L;
        }
        // Schedules the pass rather than running it, so several invalidations before the next
        // frame collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has work left. There are no nested bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout. Any other id is ignored, and false tells the
        // caller the variable was not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under BR.viewModel.
            setViewModel((com.taldabex.main.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.main.viewmodel.MineViewModel MineViewModel) {
        // Setting bit 7 (0x80) re-reads all seven fields from the new model, because each field
        // mask contains 0x80. Bit 8 stays clear, so the listeners are not attached again.
        this.mViewModel = MineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding's viewModel property hear of the swap before the rebind is
        // queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each handler sets the
        // bit for that slot. For example, a change to the field in slot 3, read from getPhone,
        // sets 0x8. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onSetVieWdgetsname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSetVieWdgetsck((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSetVieWdgetsck1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSetVieWdgetsphone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSetVieWdgetsck2((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onSetVieWdgetsck3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onSetVieWdgetsck4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onSetVieWdgetsname(androidx.databinding.ObservableField<java.lang.String> MineViewModelUserName, int fieldId) {
        // ObservableField.set reports changes with BR._all, so that is the id that marks the field
        // dirty. Returning true asks the base class to schedule a rebind, while any other id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetVieWdgetsck(androidx.databinding.ObservableField<java.lang.String> MineViewModelCarBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetVieWdgetsck1(androidx.databinding.ObservableField<java.lang.String> MineViewModelHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetVieWdgetsphone(androidx.databinding.ObservableField<java.lang.String> MineViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only Boolean slot. Its field, read from getProfileLoaded, drives visibility
     * rather than text.
     */
    private boolean onSetVieWdgetsck2(androidx.databinding.ObservableField<java.lang.Boolean> MineViewModelShowEditName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetVieWdgetsck3(androidx.databinding.ObservableField<java.lang.String> MineViewModelHouseBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetVieWdgetsck4(androidx.databinding.ObservableField<java.lang.String> MineViewModelWeChatBind, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one refresh pass. It reads the model fields named by the dirty bits, re-registers their
     * listeners, then writes the values to the views. Each read block and its matching write block
     * test the same mask, so a view is written only when its value was read in this pass, and
     * never with a leftover null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a field change during this pass
        // sets a fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single local copy keeps every read in this pass on the same model, even if
        // setViewModel runs meanwhile.
        com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCarBind = null;
        java.lang.String viewModelCarBindGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHead = null;
        java.lang.String viewModelHeadGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEditName = null;
        java.lang.Boolean viewModelShowEditNameGet = null;
        boolean viewModelShowEditNameUnboxed = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelHouseBind = null;
        java.lang.String viewModelHouseBindGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWeChatBind = null;
        java.lang.String viewModelWeChatBindGet = null;

        // 0x1ff covers bits 0 to 8, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 selects this field's own bit 0x1, the model bit 0x80 and the full bit 0x100.
            // With dirty flags of 0x8, only the phone block at 0x188 runs.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getDisplayName(); // MineViewModel names: displayName
                    }
                    // Called even with null, so the listener moves to the current field, and a
                    // field from a replaced or cleared model stops marking bits.
                    updateRegistration(0, viewModelUserName);

                    // A null model or null field leaves the text null, and the view then receives
                    // that null.
                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carBind
                        viewModelCarBind = viewModel.getCarInfo(); // carInfo
                    }
                    updateRegistration(1, viewModelCarBind);

                    if (viewModelCarBind != null) {
                        // read viewModel.carBind.get()
                        viewModelCarBindGet = viewModelCarBind.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.head
                        viewModelHead = viewModel.getAvatarUrl(); // avatarUrl
                    }
                    // Slot 2 is watched here. Its bit 0x4 is the one onSetVieWdgetsck1 sets.
                    updateRegistration(2, viewModelHead);

                    if (viewModelHead != null) {
                        // read viewModel.head.get()
                        viewModelHeadGet = viewModelHead.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateRegistration(3, viewModelPhone);

                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileLoaded
                        viewModelShowEditName = viewModel.getProfileLoaded();
                    }
                    // Registered in slot 4, whose change sets 0x10 and re-runs both the read here
                    // and the visibility writes below.
                    updateRegistration(4, viewModelShowEditName);

                    if (viewModelShowEditName != null) {
                        // read viewModel.profileLoaded.get()
                        viewModelShowEditNameGet = viewModelShowEditName.get();
                    }
                    // a missing value counts as false
                    viewModelShowEditNameUnboxed = ViewDataBinding.safeUnbox(viewModelShowEditNameGet);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.houseBind
                        viewModelHouseBind = viewModel.getHouseInfo(); // houseInfo
                    }
                    updateRegistration(5, viewModelHouseBind);

                    if (viewModelHouseBind != null) {
                        // read viewModel.houseBind.get()
                        viewModelHouseBindGet = viewModelHouseBind.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weChatBind
                        viewModelWeChatBind = viewModel.getWechatStatus(); // wechatStatus
                    }
                    updateRegistration(6, viewModelWeChatBind);

                    if (viewModelWeChatBind != null) {
                        // read viewModel.weChatBind.get()
                        viewModelWeChatBindGet = viewModelWeChatBind.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Guarded by bit 8 alone because the callbacks are final and never change, so only a
            // full invalidation needs to attach them. A model swap keeps the existing listeners.
            this.clTop.setOnClickListener(mCallback1);
            this.ivSetting.setOnClickListener(mCallback3);
            this.ivWrite.setOnClickListener(mCallback2);
            this.llCar.setOnClickListener(mCallback5);
            this.llHouse.setOnClickListener(mCallback4);
            this.mineActive.setOnClickListener(mCallback7);
            this.mineBill.setOnClickListener(mCallback8);
            this.mineCustomer.setOnClickListener(mCallback9);
            this.mineOrder.setOnClickListener(mCallback10);
            this.mineShippingAddress.setOnClickListener(mCallback11);
            this.mineWechat.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Receives null when the model or its getAvatarUrl field is absent. What is shown then
            // is up to the adapter.
            BindingAdapters.bindHeadImageWithDefaultNew(this.ivHead, viewModelHeadGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // One value controls both ivWrite and tvPhone, so they are shown and hidden together.
            BindingAdapters.bindVisible(this.ivWrite, viewModelShowEditNameUnboxed);
            BindingAdapters.bindVisible(this.tvPhone, viewModelShowEditNameUnboxed);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The getCarInfo value goes to mboundView11, and a null value is passed straight to
            // the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCarBindGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelHouseBindGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Unlike the other strings, this one goes to a QDSingleCell through a project adapter
            // instead of TextViewBindingAdapter.
            BindingAdapters.bindRightText(this.mineWechat, viewModelWeChatBindGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // tvName takes the value read from getDisplayName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelPhoneGet);
        }
    }
    // callback impls
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // Every source id from 1 to 11 runs the same steps: read getClickHandler from the current
        // model and call executeWith with the tapped view. The id itself is not passed on, so only
        // the view argument sets one tap apart from another.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                // With no model set, or no command on it, the tap does nothing.
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        // Runs on the thread that delivered the click, and the command receives
                        // the view argument unchanged.
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.taldabex.main.viewmodel.MineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    BindingCommand viewModelClickCommand = viewModel.getClickHandler();
                    if (viewModelClickCommand != null) {
                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            // Ids outside 1 to 11 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.carBind
        flag 2 (0x4L): viewModel.head
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.showEditName
        flag 5 (0x20L): viewModel.houseBind
        flag 6 (0x40L): viewModel.weChatBind
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
