/*
 * Binds the user-info screen to a MineUserInfoViewModel. Seven observable values fill the age,
 * phone, name, nickname and gender cells and the avatar image, and set the name cell's visibility;
 * five cells send their clicks to the view model's click command. Each observable owns a
 * registration slot from 0 to 6, which onFieldChange turns into one dirty bit from 0x1 to 0x40,
 * while 0x80 marks a new view model and 0x100 a full invalidation. Setters and change callbacks
 * only set bits and request a rebind; executeBindings later clears the bits and updates just the
 * cells whose masks they hit.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import com.taldabex.owner.BR;
import app.base.click.ClickListener;
import app.base.command.BindingCommand;
import app.binding.BindingAdapters;

/**
 * This class is the ClickCallback for all five cell listeners created in the constructor.
 */
public class QdMineActivityUserInfoBindingImpl extends QdMineActivityUserInfoBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mine_user_head_arrow has an id but no binding expression, so it is mapped by id into
        // index 9 and passed on as mineUserHeadArrow.
        sViewsWithIds.put(R.id.mine_user_head_arrow, 9);
    }
    // pending changes as bit flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.taldabex.qdui.roundwidget.image.QDRoundedImageView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public QdMineActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills indexes 0 to 9. Index 9 comes from sViewsWithIds, and the others are
        // found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private QdMineActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 registration slots, one per observable read in executeBindings. The base class
        // receives age [8], gender [6], head arrow [9], head row [2], name [7], nickname [5] and
        // phone [4]; indexes 0, 1 and 3 are kept privately here.
        super(bindingComponent, root, 7
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[8]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[7]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[5]
            , (com.taldabex.qdui.widget.QDSingleCell) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.taldabex.qdui.roundwidget.image.QDRoundedImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mineUserAge.setTag(null);
        this.mineUserGender.setTag(null);
        this.mineUserHeadRl.setTag(null);
        this.mineUserName.setTag(null);
        this.mineUserNickName.setTag(null);
        this.mineUserPhone.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each id matches a case in onClickItem: 5 age, 3 nickname, 1 head row, 4 gender and 2
        // phone. The field names do not follow these ids (mCallback9 carries 1, mCallback13
        // carries 2), so check the setOnClickListener calls when changing one.
        mCallback12 = new ClickListener(this, 5);
        mCallback10 = new ClickListener(this, 3);
        mCallback9 = new ClickListener(this, 1);
        mCallback11 = new ClickListener(this, 4);
        mCallback13 = new ClickListener(this, 2);
        // Replaces the initial -1 with 0x100, so the first pass reads every field and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting loses nothing, because 0x100 is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The accepted id is BR.userInfoViewModel. Other ids return false and nothing is stored.
        if (BR.userInfoViewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineUserInfoViewModel UserViewModel) {
        this.mViewModel = UserViewModel;
        synchronized(this) {
            // 0x80 is in every field mask, so a new or null view model re-reads and re-registers
            // all seven observables on the next pass. It does not reattach the click listeners,
            // which depend only on 0x100.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.userInfoViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 age, 1 phone, 2 name, 3 avatar, 4
        // nickname, 5 gender, 6 nameVisible. Each handler sets bit 1 << slot; for example, slot 3
        // sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserAge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelUserGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNameVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAge(androidx.databinding.ObservableField<java.lang.String> UserViewModelUserAge, int fieldId) {
        // Only BR._all marks the field. A true return lets the framework schedule executeBindings,
        // and other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> UserViewModelUserPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> UserViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<java.lang.String> UserViewModelUserAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(androidx.databinding.ObservableField<java.lang.String> UserViewModelNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserGender(androidx.databinding.ObservableField<java.lang.String> UserViewModelUserGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only ObservableInt; its bit 0x40 drives mineUserName's visibility, not its text.
     */
    private boolean onChangeViewModelNameVisible(androidx.databinding.ObservableInt UserViewModelNameVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits for the next one instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserAgeGet = null;
        java.lang.String viewModelUserPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAge = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        java.lang.String viewModelUserAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAvatar = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserGender = null;
        java.lang.String viewModelUserGenderGet = null;
        int viewModelNameVisibleGet = 0;
        androidx.databinding.ObservableInt viewModelNameVisible = null;
        java.lang.String viewModelNickNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        com.taldabex.mine.viewmodel.MineUserInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;

        // 0x1ff covers every bit, so the view model is read only when something is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 means a full invalidation, a new view model or an age change. Example: the
            // gender field changes, onFieldChange(5) sets 0x20, and 0x20 & 0x181 is 0, so only the
            // 0x1a0 blocks run and only mineUserGender's text is rebound.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAge
                        viewModelUserAge = viewModel.getAgeText();
                    }
                    // A null field is registered too, which drops slot 0's earlier observable, so
                    // a replaced view model's age field stops triggering rebinds.
                    updateRegistration(0, viewModelUserAge);
                if (viewModelUserAge != null) {
                    // read viewModel.userAge.get()
                    viewModelUserAgeGet = viewModelUserAge.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.getPhone();
                    }
                    updateRegistration(1, viewModelUserPhone);
                if (viewModelUserPhone != null) {
                    // read viewModel.userPhone.get()
                    viewModelUserPhoneGet = viewModelUserPhone.get();
                }
            }
            // The avatar is read before the name, but each uses its own slot (3 and 2), so the
            // order of these blocks does not change which bit a later change sets.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.getHeadPic();
                    }
                    updateRegistration(3, viewModelUserAvatar);
                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getName();
                    }
                    updateRegistration(2, viewModelUserName);
                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userGender
                        viewModelUserGender = viewModel.getGenderText();
                    }
                    updateRegistration(5, viewModelUserGender);
                if (viewModelUserGender != null) {
                    // read viewModel.userGender.get()
                    viewModelUserGenderGet = viewModelUserGender.get();
                }
            }
            // With no view model or field the int stays 0, which equals View.VISIBLE, so
            // mineUserName is shown by default.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameVisible
                        viewModelNameVisible = viewModel.getNameVisibility();
                    }
                    updateRegistration(6, viewModelNameVisible);
                if (viewModelNameVisible != null) {
                    // read viewModel.nameVisible.get()
                    viewModelNameVisibleGet = viewModelNameVisible.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.getNickname();
                    }
                    updateRegistration(4, viewModelNickName);
                if (viewModelNickName != null) {
                    // read viewModel.nickName.get()
                    viewModelNickNameGet = viewModelNickName.get();
                }
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Receives null when the view model or the avatar field is missing, and the adapter is
            // handed that null as it is.
            BindingAdapters.bindHeadImageWithDefault(this.mboundView3, viewModelUserAvatarGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            BindingAdapters.bindRightText(this.mineUserAge, viewModelUserAgeGet);
        }
        // The listeners are attached only on a full invalidation because they read mViewModel at
        // click time. mineUserName is the only cell that gets no listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mineUserAge.setOnClickListener(mCallback12);
            this.mineUserGender.setOnClickListener(mCallback11);
            this.mineUserHeadRl.setOnClickListener(mCallback9);
            this.mineUserNickName.setOnClickListener(mCallback10);
            this.mineUserPhone.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapters.bindRightText(this.mineUserGender, viewModelUserGenderGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            BindingAdapters.bindRightText(this.mineUserName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The ObservableInt value goes straight to setVisibility, so it must hold a View
            // visibility constant such as VISIBLE or GONE.
            this.mineUserName.setVisibility(viewModelNameVisibleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            BindingAdapters.bindRightText(this.mineUserNickName, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            BindingAdapters.bindRightText(this.mineUserPhone, viewModelUserPhoneGet);
        }
    }

    // every clickable cell forwards its view to the same view model command
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 to 5 match the ClickListener ids from the constructor. Each case re-reads
        // mViewModel at click time, so a later setViewModel takes effect without new listeners. A
        // null view model or click command makes the click a no-op, and any other id runs nothing.
        switch(sourceId) {
            case 5:
                {
                    // mineUserAge
                    com.taldabex.mine.viewmodel.MineUserInfoViewModel viewModel = mViewModel;
                    BindingCommand viewModelClickCommand = null;

                    if ((viewModel) != (null)) {

                        viewModelClickCommand = viewModel.getClickCommand();

                        if ((viewModelClickCommand) != (null)) {
                            // The clicked view is the only thing that tells the cells apart, since
                            // every case runs the same command.
                            viewModelClickCommand.executeWith(callbackArg_0);
                        }
                    }
                }
                break;
            case 3:
                {
                    // mineUserNickName
                    com.taldabex.mine.viewmodel.MineUserInfoViewModel viewModel = mViewModel;
                    BindingCommand viewModelClickCommand = null;

                    if ((viewModel) != (null)) {

                        viewModelClickCommand = viewModel.getClickCommand();

                        if ((viewModelClickCommand) != (null)) {
                            viewModelClickCommand.executeWith(callbackArg_0);
                        }
                    }
                }
                break;
            case 2:
                {
                    // mineUserPhone
                    com.taldabex.mine.viewmodel.MineUserInfoViewModel viewModel = mViewModel;
                    BindingCommand viewModelClickCommand = null;

                    if ((viewModel) != (null)) {

                        viewModelClickCommand = viewModel.getClickCommand();

                        if ((viewModelClickCommand) != (null)) {
                            viewModelClickCommand.executeWith(callbackArg_0);
                        }
                    }
                }
                break;
            case 1:
                {
                    // mineUserHeadRl
                    com.taldabex.mine.viewmodel.MineUserInfoViewModel viewModel = mViewModel;
                    BindingCommand viewModelClickCommand = null;

                    if ((viewModel) != (null)) {

                        viewModelClickCommand = viewModel.getClickCommand();

                        if ((viewModelClickCommand) != (null)) {
                            viewModelClickCommand.executeWith(callbackArg_0);
                        }
                    }
                }
                break;
            case 4:
                {
                    // mineUserGender
                    com.taldabex.mine.viewmodel.MineUserInfoViewModel viewModel = mViewModel;
                    BindingCommand viewModelClickCommand = null;

                    if ((viewModel) != (null)) {

                        viewModelClickCommand = viewModel.getClickCommand();

                        if ((viewModelClickCommand) != (null)) {
                            viewModelClickCommand.executeWith(callbackArg_0);
                        }
                    }
                }
                break;
        }
    }

}
