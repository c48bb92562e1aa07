/*
 * Binds the views of an apply-house detail screen to a MineApplyHouseDetailViewModel. Seven
 * observable fields and one house bean supply texts, section visibility, an icon, a text color and
 * click targets. Field-change callbacks, setViewModel and invalidateAll only OR bits into the
 * shared dirtyFlags long under this object's lock and request a rebind. executeBindings then takes
 * and clears those bits, re-reads and re-registers only the flagged observables, and writes only
 * the matching views. Clicks on three views go through ClickListener objects with fixed ids to
 * onClickItem. onClickItem forwards each click to a BindingCommand on whatever view model is
 * current at click time.
 */
package com.taldabex.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.taldabex.mine.R;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

import com.taldabex.owner.BR;
import app.base.click.ClickListener;
import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;

/**
 * Implements ClickCallback so the three ClickListener objects built in the constructor can route
 * clicks back here by their numeric id.
 */
public class QdMineAcApplyHouseDetailBindingImpl extends QdMineAcApplyHouseDetailBinding implements ClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views listed here are located by their id rather than by a binding tag when mapBindings
     * fills the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // apply_room_tip lands in slot 19, the TextView handed to the base class constructor.
        viewIdMap.put(com.taldabex.mine.R.id.apply_room_tip, 19);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Listener for agreeButton, built once with id 2 and attached only on a full refresh.
     */
    @Nullable
    private final View.OnClickListener callback2;
    /**
     * Listener for rejectButton, built once with id 3.
     */
    @Nullable
    private final View.OnClickListener callback3;
    /**
     * Listener for the expiration row, built once with id 1 and attached through setOnClick
     * together with the row's clickability.
     */
    @Nullable
    private final View.OnClickListener callback1;
    /**
     * Shown only when the house bean's leave-comments text is non-null and non-empty.
     */
    @NonNull
    private final ConstraintLayout headerLayout;
    @NonNull
    private final TextView leaveCommentsText;
    @NonNull
    private final TextView ctimeText;
    /**
     * Shown only when the review time text is non-null and non-empty.
     */
    @NonNull
    private final ConstraintLayout reviewTimeLayout;
    @NonNull
    private final TextView reviewTimeText;
    /**
     * Shown only when the reason text is non-null and non-empty.
     */
    @NonNull
    private final ConstraintLayout reasonLayout;
    @NonNull
    private final TextView reasonText;
    /**
     * Text comes from getActionText; a click runs getPrimaryClick.
     */
    @NonNull
    private final QDRoundTextView agreeButton;
    /**
     * Visibility follows getReviewing, text comes from getStatusText, and a click runs
     * getSecondaryClick.
     */
    @NonNull
    private final QDRoundTextView rejectButton;
    /**
     * Text comes from getCommunityInfo.
     */
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView realNameText;
    @NonNull
    private final TextView phoneText;
    /**
     * Text comes from getRoleText.
     */
    @NonNull
    private final TextView labelText;
    /**
     * Shown only when the expiration end date text is non-empty; clickable only while getCanCancel
     * is true.
     */
    @NonNull
    private final ConstraintLayout expirationLayout;
    /**
     * Only the text color of this view is bound, switched by getCanCancel.
     */
    @NonNull
    private final TextView expirationDateText;
    @NonNull
    private final TextView expirationDateEndText;
    /**
     * Visible only while getCanCancel holds true.
     */
    @NonNull
    private final ImageView statusImage;
    // dirty flags
    private long dirtyFlags = -1L;


    public QdMineAcApplyHouseDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 is the number of view slots, indices 0 to 19, that mapBindings fills from the root
        // view tree before the private constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }

    private QdMineAcApplyHouseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots this binding can register, matching local field ids 0
        // to 7 in onFieldChange. Slots 19 and 1 go to the base class; slot 1 is later read back as
        // applyStatus.
        super(bindingComponent, root, 8
                , (TextView) bindings[19]
                , (ImageView) bindings[1]
        );
        // Each bound view has its binding tag cleared after it has been found, so no view keeps
        // the tag that mapBindings used to locate it.
        this.applyStatus.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[10];
        this.headerLayout.setTag(null);
        this.leaveCommentsText = (TextView) bindings[11];
        this.leaveCommentsText.setTag(null);
        this.ctimeText = (TextView) bindings[12];
        this.ctimeText.setTag(null);
        this.reviewTimeLayout = (ConstraintLayout) bindings[13];
        this.reviewTimeLayout.setTag(null);
        this.reviewTimeText = (TextView) bindings[14];
        this.reviewTimeText.setTag(null);
        this.reasonLayout = (ConstraintLayout) bindings[15];
        this.reasonLayout.setTag(null);
        this.reasonText = (TextView) bindings[16];
        this.reasonText.setTag(null);
        this.agreeButton = (QDRoundTextView) bindings[17];
        this.agreeButton.setTag(null);
        this.rejectButton = (QDRoundTextView) bindings[18];
        this.rejectButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.realNameText = (TextView) bindings[3];
        this.realNameText.setTag(null);
        this.phoneText = (TextView) bindings[4];
        this.phoneText.setTag(null);
        this.labelText = (TextView) bindings[5];
        this.labelText.setTag(null);
        this.expirationLayout = (ConstraintLayout) bindings[6];
        this.expirationLayout.setTag(null);
        this.expirationDateText = (TextView) bindings[7];
        this.expirationDateText.setTag(null);
        this.expirationDateEndText = (TextView) bindings[8];
        this.expirationDateEndText.setTag(null);
        this.statusImage = (ImageView) bindings[9];
        this.statusImage.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it again for that
        // root.
        setRootTag(root);
        // listeners
        callback2 = new ClickListener(this, 2);
        // These ids (2 agree, 3 reject, 1 expiration row) must match the case labels in
        // onClickItem; an id with no case makes its click do nothing.
        callback3 = new ClickListener(this, 3);
        callback1 = new ClickListener(this, 1);
        // Sets only 0x200 and requests the first pass. Every update mask in executeBindings
        // includes 0x200, so that pass reads every observable, registers all eight slots and
        // attaches the button listeners.
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, meaning a change has been recorded but executeBindings has
     * not yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows nothing was
     * bound. A value of the wrong type makes the cast throw ClassCastException, while null is
     * passed through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineApplyHouseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.taldabex.mine.viewmodel.MineApplyHouseDetailViewModel VM) {
        // The field is assigned before the bit is set, so the pass requested below already sees
        // the new object.
        this.mViewModel = VM;
        synchronized(this) {
            // 0x100 is part of every per-field mask, so all eight observables are re-read and
            // re-registered against the new model. 0x200 is not set, so the button listeners are
            // not attached again.
            dirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits. Nothing is lost, because
                // every update branch also tests 0x200.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 role text, 1
     * icon, 2 reviewing, 3 action text, 4 status text, 5 can-cancel, 6 community info, 7 house.
     * Each slot goes to a handler that sets that slot's bit; an unknown id returns false, so no
     * rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHouseholderRoleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onApplyStatusImgChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onShowLightBtnChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onDarkBtnTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onLightBtnTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onExpirationDateClickAbleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onHouseInfoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onMineHouseDetailChanged((androidx.databinding.ObservableField<com.taldabex.mine.bean.MineApplyHouseBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's bit, from 0x1 for slot 0 doubling up to 0x80 for slot 7, only
     * when fieldId is BR._all, the id an ObservableField reports when set. Returning true lets the
     * base class request a rebind; any other fieldId is ignored.
     */
    private boolean onHouseholderRoleChanged(androidx.databinding.ObservableField<java.lang.String> VMHouseholderRole, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onApplyStatusImgChanged(androidx.databinding.ObservableField<java.lang.Integer> VMApplyStatusImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLightBtnChanged(androidx.databinding.ObservableField<java.lang.Boolean> VMShowLightBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDarkBtnTextChanged(androidx.databinding.ObservableField<java.lang.String> VMDarkBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLightBtnTextChanged(androidx.databinding.ObservableField<java.lang.String> VMLightBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onExpirationDateClickAbleChanged(androidx.databinding.ObservableField<java.lang.Boolean> VMExpirationDateClickAble, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHouseInfoChanged(androidx.databinding.ObservableField<java.lang.String> VMHouseInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only replacing the whole bean in this field sets 0x80. Nothing is registered on the bean
     * itself, so changes made through its own setters show only after the field is set again or on
     * another refresh.
     */
    private boolean onMineHouseDetailChanged(androidx.databinding.ObservableField<com.taldabex.mine.bean.MineApplyHouseBean> VMMineHouseDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears dirtyFlags under the lock, so a change arriving during this pass sets
     * fresh bits and triggers another pass. The method then reads the flagged observables, derives
     * the section visibilities, and writes only the views whose masks match.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ctimeStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLightBtnText = null;
        int applyStatusImg = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDarkBtnText = null;
        java.lang.String reviewTimeStr = null;
        com.taldabex.mine.bean.MineApplyHouseBean mineHouseDetailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHouseholderRole = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelExpirationDateClickAble = null;
        java.lang.String houseInfo = null;
        java.lang.String realName = null;
        androidx.databinding.ObservableField<com.taldabex.mine.bean.MineApplyHouseBean> viewModelMineHouseDetail = null;
        com.taldabex.mine.viewmodel.MineApplyHouseDetailViewModel viewModel = this.mViewModel;
        java.lang.String phone = null;
        java.lang.String reason = null;
        java.lang.String leaveComments = null;
        java.lang.Integer viewModelApplyStatusImgGet = null;
        java.lang.String viewModelLightBtnTextGet = null;
        java.lang.Boolean viewModelShowLightBtnGet = null;
        boolean safeUnboxViewModelShowLightBtnGet = false;
        int viewModelExpirationDateClickAbleAndroidColorQdBaseC3ViewModelExpirationDateClickAbleGetQdBaseC5 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelApplyStatusImg = null;
        java.lang.String householderRoleViewModelRoleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLightBtn = null;
        java.lang.String viewModelDarkBtnTextGet = null;
        java.lang.Boolean viewModelExpirationDateClickAbleGet = null;
        boolean safeUnboxViewModelExpirationDateClickAbleGet = false;
        java.lang.String expirationDateEndStr = null;
        boolean leaveCommentsNotNull = false;
        boolean reviewTimeStrNotNull = false;
        boolean reasonNotNull = false;
        boolean expirationDateEndStrNotNull = false;

        // 0x3ff covers the ten primary bits: eight fields, the view model and the full refresh.
        // The derived bits above 0x3ff are only set inside this block, so when none of the primary
        // bits is set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // Each mask is one field bit plus 0x100 and 0x200, so the field is re-read when it
                // changed, when the view model changed, or on a full refresh. updateRegistration
                // moves slot 0's listener to the current ObservableField and drops it when that is
                // null.
                if ((dirtyFlags & 0x301L) != 0) {

                        // read viewModel != null ? viewModel.getRoleText() : null
                        viewModelHouseholderRole = (viewModel != null) ? viewModel.getRoleText() : null;
                    updateRegistration(0, viewModelHouseholderRole);


                        // read viewModel != null ? viewModel.getRoleText().get() : null
                        householderRoleViewModelRoleGet = (viewModelHouseholderRole != null) ? viewModelHouseholderRole.get() : null;
                }
                // safeUnbox turns a null Integer into 0, so a missing view model or icon value
                // reaches setImageResource as 0.
                if ((dirtyFlags & 0x302L) != 0) {

                        // read viewModel != null ? viewModel.getIconRes() : null
                        viewModelApplyStatusImg = (viewModel != null) ? viewModel.getIconRes() : null;
                    updateRegistration(1, viewModelApplyStatusImg);


                        // read viewModel != null ? viewModel.getIconRes().get() : null
                        viewModelApplyStatusImgGet = (viewModelApplyStatusImg != null) ? viewModelApplyStatusImg.get() : null;


                        // read ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIconRes().get() : null)
                        applyStatusImg = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApplyStatusImgGet);
                }
                // The reviewing value decides whether rejectButton is visible; a null value
                // unboxes to false and hides the button.
                if ((dirtyFlags & 0x304L) != 0) {

                        // read viewModel != null ? viewModel.getReviewing() : null
                        viewModelShowLightBtn = (viewModel != null) ? viewModel.getReviewing() : null;
                    updateRegistration(2, viewModelShowLightBtn);


                        // read viewModel != null ? viewModel.getReviewing().get() : null
                        viewModelShowLightBtnGet = (viewModelShowLightBtn != null) ? viewModelShowLightBtn.get() : null;


                        // read ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getReviewing().get() : null)
                        safeUnboxViewModelShowLightBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLightBtnGet);
                }
                // The action text becomes agreeButton's label.
                if ((dirtyFlags & 0x308L) != 0) {

                        // read viewModel != null ? viewModel.getActionText() : null
                        viewModelDarkBtnText = (viewModel != null) ? viewModel.getActionText() : null;
                    updateRegistration(3, viewModelDarkBtnText);


                        // read viewModel != null ? viewModel.getActionText().get() : null
                        viewModelDarkBtnTextGet = (viewModelDarkBtnText != null) ? viewModelDarkBtnText.get() : null;
                }
                // The status text becomes rejectButton's label.
                if ((dirtyFlags & 0x310L) != 0) {

                        // read viewModel != null ? viewModel.getStatusText() : null
                        viewModelLightBtnText = (viewModel != null) ? viewModel.getStatusText() : null;
                    updateRegistration(4, viewModelLightBtnText);


                        // read viewModel != null ? viewModel.getStatusText().get() : null
                        viewModelLightBtnTextGet = (viewModelLightBtnText != null) ? viewModelLightBtnText.get() : null;
                }
                // One Boolean from getCanCancel drives three outputs below: the expiration row's
                // clickability, the expiration date color and statusImage visibility. A null value
                // counts as false for all three.
                if ((dirtyFlags & 0x320L) != 0) {

                        // read viewModel != null ? viewModel.getCanCancel() : null
                        viewModelExpirationDateClickAble = (viewModel != null) ? viewModel.getCanCancel() : null;
                    updateRegistration(5, viewModelExpirationDateClickAble);


                        // read viewModel != null ? viewModel.getCanCancel().get() : null
                        viewModelExpirationDateClickAbleGet = (viewModelExpirationDateClickAble != null) ? viewModelExpirationDateClickAble.get() : null;


                        // read ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getCanCancel().get() : null)
                        safeUnboxViewModelExpirationDateClickAbleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpirationDateClickAbleGet);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(safeUnboxViewModelExpirationDateClickAbleGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read ViewDataBinding.getColorFromResource(expirationDateText, clickable ? R.color.qd_base_c3 : R.color.qd_base_c5)
                        viewModelExpirationDateClickAbleAndroidColorQdBaseC3ViewModelExpirationDateClickAbleGetQdBaseC5 = ViewDataBinding.getColorFromResource(expirationDateText, safeUnboxViewModelExpirationDateClickAbleGet ? R.color.qd_base_c3 : R.color.qd_base_c5);
                }
                // The holder variable from the role read is reused here. The role string was
                // already copied into householderRoleViewModelRoleGet, so overwriting the holder
                // does not change labelText.
                if ((dirtyFlags & 0x340L) != 0) {

                        // read viewModel != null ? viewModel.getCommunityInfo() : null
                        viewModelHouseholderRole = (viewModel != null) ? viewModel.getCommunityInfo() : null;
                    updateRegistration(6, viewModelHouseholderRole);


                        // read viewModel != null ? viewModel.getCommunityInfo().get() : null
                        houseInfo = (viewModelHouseholderRole != null) ? viewModelHouseholderRole.get() : null;
                }
                // All seven strings come from one bean read, so any change to the house field or
                // the view model rewrites every bean-backed view. A null bean makes them all null,
                // which blanks those texts and hides the four optional sections.
                if ((dirtyFlags & 0x380L) != 0) {

                        // read viewModel != null ? viewModel.getHouse() : null
                        viewModelMineHouseDetail = (viewModel != null) ? viewModel.getHouse() : null;
                    updateRegistration(7, viewModelMineHouseDetail);


                        // read viewModel != null ? viewModel.getHouse().get() : null
                        mineHouseDetailGet = (viewModelMineHouseDetail != null) ? viewModelMineHouseDetail.get() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getLeaveComments() : null
                        leaveComments = (mineHouseDetailGet != null) ? mineHouseDetailGet.getLeaveComments() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getReviewTimeStr() : null
                        reviewTimeStr = (mineHouseDetailGet != null) ? mineHouseDetailGet.getReviewTimeStr() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getExpirationDateEndStr() : null
                        expirationDateEndStr = (mineHouseDetailGet != null) ? mineHouseDetailGet.getExpirationDateEndStr() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getReason() : null
                        reason = (mineHouseDetailGet != null) ? mineHouseDetailGet.getReason() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getCtimeStr() : null
                        ctimeStr = (mineHouseDetailGet != null) ? mineHouseDetailGet.getCtimeStr() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getRealName() : null
                        realName = (mineHouseDetailGet != null) ? mineHouseDetailGet.getRealName() : null;


                        // read viewModel != null ? viewModel.getHouse().get().getPhone() : null
                        phone = (mineHouseDetailGet != null) ? mineHouseDetailGet.getPhone() : null;

                        // The not-null results are kept in locals because the visibility step
                        // below runs outside this block.
                        leaveCommentsNotNull = leaveComments != null;
                        reviewTimeStrNotNull = reviewTimeStr != null;
                        reasonNotNull = reason != null;
                        expirationDateEndStrNotNull = expirationDateEndStr != null;
                    // For each optional string, non-null sets a bit that enables its length test
                    // below: 0x80000 for comments, 0x800 for review time, 0x20000 for reason,
                    // 0x8000 for end date. Null sets the partner bit instead, so the length result
                    // stays false.
                    if((dirtyFlags & 0x380L) != 0) {
                        if(leaveComments != null) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(reviewTimeStr != null) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(reason != null) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(expirationDateEndStr != null) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
        }
        // These start false, so a section whose string is null or not re-read in this pass ends up
        // with a false result.
        boolean reasonLengthInt0 = false;
        boolean leaveCommentsLengthInt0 = false;
        boolean reviewTimeStrLengthInt0 = false;
        boolean expirationDateEndStrLengthInt0 = false;
        boolean reviewTimeLayoutVisible = false;
        boolean expirationLayoutVisible = false;
        boolean headerLayoutVisible = false;
        boolean reasonLayoutVisible = false;

        // Example: reason "ok" sets 0x20000, length 2 > 0 gives true and reasonLayout shows.
        // Reason "" also sets 0x20000, but length 0 gives false. A null reason sets only 0x10000,
        // so this test is skipped and the value stays false.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read reason.length() > 0
            reasonLengthInt0 = ((reason != null) ? reason.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // read leaveComments.length() > 0
            leaveCommentsLengthInt0 = ((leaveComments != null) ? leaveComments.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read reviewTimeStr.length() > 0
            reviewTimeStrLengthInt0 = ((reviewTimeStr != null) ? reviewTimeStr.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // read expirationDateEndStr.length() > 0
            expirationDateEndStrLengthInt0 = ((expirationDateEndStr != null) ? expirationDateEndStr.length() : 0) > 0;
        }
        // On passes without any 0x380 bit the visibilities stay false, but they are not applied
        // either, because the writes below use the same mask.
        if ((dirtyFlags & 0x380L) != 0) {
            // each section is shown only when its text is present and not empty
            reviewTimeLayoutVisible = reviewTimeStrNotNull ? reviewTimeStrLengthInt0 : false;
            expirationLayoutVisible = expirationDateEndStrNotNull ? expirationDateEndStrLengthInt0 : false;
            headerLayoutVisible = leaveCommentsNotNull ? leaveCommentsLengthInt0 : false;
            reasonLayoutVisible = reasonNotNull ? reasonLengthInt0 : false;
        }

        // applyStatus is the base class's ImageView from slot 1; its image follows getIconRes.
        if ((dirtyFlags & 0x302L) != 0) {
            BindingAdapters.setImageResource(this.applyStatus, applyStatusImg);
        }
        // The bean-backed views are written under the same mask used to read them, so each write
        // uses a value read in this same pass.
        if ((dirtyFlags & 0x380L) != 0) {
            BindingAdapters.setVisible(this.headerLayout, headerLayoutVisible);
            TextViewBindingAdapter.setText(this.leaveCommentsText, leaveComments);
            TextViewBindingAdapter.setText(this.ctimeText, ctimeStr);
            BindingAdapters.setVisible(this.reviewTimeLayout, reviewTimeLayoutVisible);
            TextViewBindingAdapter.setText(this.reviewTimeText, reviewTimeStr);
            BindingAdapters.setVisible(this.reasonLayout, reasonLayoutVisible);
            TextViewBindingAdapter.setText(this.reasonText, reason);
            TextViewBindingAdapter.setText(this.realNameText, realName);
            TextViewBindingAdapter.setText(this.phoneText, phone);
            BindingAdapters.setVisible(this.expirationLayout, expirationLayoutVisible);
            TextViewBindingAdapter.setText(this.expirationDateEndText, expirationDateEndStr);
        }
        // The button listeners are set only on a full refresh; they look up this.mViewModel at
        // click time, so a new view model needs no new listener.
        if ((dirtyFlags & 0x200L) != 0) {
            this.agreeButton.setOnClickListener(callback2);
            this.rejectButton.setOnClickListener(callback3);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.agreeButton, viewModelDarkBtnTextGet);
        }
        // The rejectButton is shown only while the reviewing value is true.
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setVisible(this.rejectButton, safeUnboxViewModelShowLightBtnGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.rejectButton, viewModelLightBtnTextGet);
        }
        // The title follows the community info string read under 0x340.
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, houseInfo);
        }
        // The label follows the role string read under 0x301.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, householderRoleViewModelRoleGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // setOnClick attaches callback1 and then sets the row's clickability from can-cancel.
            // With false the listener stays attached but the row does not respond to taps.
            ViewBindingAdapter.setOnClick(this.expirationLayout, callback1, safeUnboxViewModelExpirationDateClickAbleGet);
            this.expirationDateText.setTextColor(viewModelExpirationDateClickAbleAndroidColorQdBaseC3ViewModelExpirationDateClickAbleGetQdBaseC5);
            // statusImage shares the can-cancel value, so it appears exactly when the row is
            // clickable.
            BindingAdapters.setVisible(this.statusImage, safeUnboxViewModelExpirationDateClickAbleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // viewModel.getDialogClick() != null
        boolean viewModelDialogClickJavaLangObjectNull = false;
        // viewModel.getDialogClick()
        BindingCommand viewModelDialogClickGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getSecondaryClick() != null
        boolean viewModelSecondaryClickJavaLangObjectNull = false;
        // viewModel.getPrimaryClick() != null
        boolean viewModelPrimaryClickJavaLangObjectNull = false;
        // The view model is read at click time, not captured at binding time, so clicks always
        // reach the model set most recently.
        com.taldabex.mine.viewmodel.MineApplyHouseDetailViewModel viewModel = this.mViewModel;
        // viewModel.getSecondaryClick()
        BindingCommand viewModelSecondaryClickGet = null;
        // viewModel.getPrimaryClick()
        BindingCommand viewModelPrimaryClickGet = null;



        // sourceId is the id each ClickListener was built with. 1 (expiration row) runs
        // getDialogClick, 2 (agreeButton) runs getPrimaryClick, and 3 (rejectButton) runs
        // getSecondaryClick, each via executeWith with the clicked view; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                // A click that arrives while no view model is bound is dropped.
                if (viewModelJavaLangObjectNull) {


                    // viewModel.getDialogClick()
                    viewModelDialogClickGet = viewModel.getDialogClick();
                    // viewModel.getDialogClick() != null
                    viewModelDialogClickJavaLangObjectNull = (viewModelDialogClickGet) != (null);


                    // A missing dialog command also makes the click a no-op rather than a failure.
                    if (viewModelDialogClickJavaLangObjectNull) {
                        // viewModel.getDialogClick().executeWith(callbackArg_0)
                        viewModelDialogClickGet.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    // viewModel.getPrimaryClick()
                    viewModelPrimaryClickGet = viewModel.getPrimaryClick();
                    // viewModel.getPrimaryClick() != null
                    viewModelPrimaryClickJavaLangObjectNull = (viewModelPrimaryClickGet) != (null);


                    // The primary command receives the agree button view as its argument.
                    if (viewModelPrimaryClickJavaLangObjectNull) {
                        // viewModel.getPrimaryClick().executeWith(callbackArg_0)
                        viewModelPrimaryClickGet.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    // viewModel.getSecondaryClick()
                    viewModelSecondaryClickGet = viewModel.getSecondaryClick();
                    // viewModel.getSecondaryClick() != null
                    viewModelSecondaryClickJavaLangObjectNull = (viewModelSecondaryClickGet) != (null);


                    // The secondary command receives the reject button view as its argument.
                    if (viewModelSecondaryClickJavaLangObjectNull) {
                        // viewModel.getSecondaryClick().executeWith(callbackArg_0)
                        viewModelSecondaryClickGet.executeWith(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
