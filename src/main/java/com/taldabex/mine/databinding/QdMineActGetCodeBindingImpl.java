/*
 * Binds the get-code screen's views to a MineGetCodeViewModel. Eight observable fields of the view
 * model drive the title, the description, the input text, the code button's text, enabled state
 * and color, and the save button's text and enabled state. A long dirty mask records what changed.
 * setViewModel, invalidateAll and the onFieldChange handlers set its bits under the object lock.
 * executeBindings then copies and clears the mask and refreshes only the views whose bits are set.
 * Bits 0 to 7 belong to the observables, bit 8 to the view model reference and bit 9 to a full
 * refresh, so either of the last two rereads everything.
 */
package com.taldabex.mine.databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;

import com.taldabex.owner.BR;

/**
 * Fills the six view fields and the viewModel field of the parent class and keeps them in step
 * with the view model through the dirty mask.
 */
public class QdMineActGetCodeBindingImpl extends QdMineActGetCodeBinding {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the separator line's id to slot 6 of the bindings array, which is the one slot passed
     * to the parent as a plain View.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_phone_line, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds the watcher last attached to etChangePhone, so the next binding pass can detach it
     * before attaching another; it is null while none is attached.
     */
    @Nullable
    private TextWatcher boundChangePhoneWatcher;

    /**
     * mapBindings fills a 7-slot array, indices 0 to 6, with the layout's views, and the private
     * constructor then unpacks it.
     */
    public QdMineActGetCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QdMineActGetCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observables this binding listens to, matching local ids 0 to 7 in
        // onFieldChange. The casts unpack slots 1 to 6, and slot 0 is the root layout.
        super(bindingComponent, root, 8
            , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[5]
            , (com.taldabex.qdui.widget.QDClearEditText) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[3]
            , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[1]
            );
        // Each view's tag is reset once the view has its place in the bindings array.
        this.btSave.setTag(null);
        this.etChangePhone.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDsc.setTag(null);
        this.tvGetCode.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag stores this binding on the root view so later bind calls on that view can
        // find it. invalidateAll must come last so the first pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because bit 9 alone is enough: every mask tested in
                // executeBindings includes 0x200, so the next pass refreshes all views.
                mDirtyFlags = 0x200L;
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
        // Only the viewModel id is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineGetCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineGetCodeViewModel ViewModel) {
        // Bit 8 is in every refresh mask, so a new view model, or null, rereads all eight
        // observables, the watcher and the click command. With null, views get the defaults: null
        // text, false enabled and color 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Observers of this binding hear that viewModel changed, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. So slot 1 is
        // the field from getHintText and slot 2 the one from getTitleText. Returning true asks for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onGetCodeTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCodeTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTopTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onLoginEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onDscTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onGetCodeTextColorChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onBtnTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onGetCodeTextEnableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0, the getGetCodeText field; bit 0x1 drives tvGetCode's text.
     */
    private boolean onGetCodeTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGetCodeText, int fieldId) {
        // Only a change reported as BR._all marks the bit; other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the getHintText field; bit 0x2 drives etChangePhone's text.
     */
    private boolean onCodeTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, the getTitleText field; bit 0x4 drives tvTitle's text.
     */
    private boolean onTopTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTopText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, getSubmitEnabled; bit 0x8 drives whether btSave is enabled.
     */
    private boolean onLoginEnabledChanged(androidx.databinding.ObservableBoolean ViewModelLoginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4, getDescText; bit 0x10 drives tvDsc's text.
     */
    private boolean onDscTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDscText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 5, getTextColor; bit 0x20 drives tvGetCode's text color.
     */
    private boolean onGetCodeTextColorChanged(androidx.databinding.ObservableInt ViewModelGetCodeTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 6, getSubmitText; bit 0x40 drives btSave's text.
     */
    private boolean onBtnTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 7, getCodeButtonEnabled; bit 0x80 drives whether tvGetCode is enabled.
     */
    private boolean onGetCodeTextEnableChanged(androidx.databinding.ObservableBoolean ViewModelGetCodeTextEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0. These defaults reach the views when the view model or
        // one of its fields is null.
        java.lang.String viewModelBtnTextGet = null;
        com.taldabex.mine.viewmodel.MineGetCodeViewModel viewModel = this.viewModel;
        boolean viewModelGetCodeTextEnableGet = false;
        java.lang.String viewModelDscTextGet = null;
        java.lang.String viewModelCodeTextGet = null;
        java.lang.String viewModelTopTextGet = null;
        java.lang.String viewModelGetCodeTextGet = null;
        app.base.command.BindingCommand<android.view.View> viewModelClickListener = null;
        boolean viewModelLoginEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelBtnText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGetCodeText = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTopText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDscText = null;
        androidx.databinding.ObservableBoolean viewModelLoginEnabled = null;
        androidx.databinding.ObservableBoolean viewModelGetCodeTextEnable = null;
        int viewModelGetCodeTextColorGet = 0;
        androidx.databinding.ObservableInt viewModelGetCodeTextColor = null;

        // 0x3ff covers all ten bits, and each inner mask joins one observable bit with bits 8 and
        // 9. Example: if only the text color changed, dirtyFlags is 0x20. Then only the 0x320
        // block reads getTextColor, and below only tvGetCode's color is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGetCodeText()
                        viewModelGetCodeText = viewModel.getGetCodeText();
                    }
                    // Ties slot 0 to the field just read, so its later changes come back through
                    // onFieldChange with local id 0.
                    updateRegistration(0, viewModelGetCodeText);


                    if (viewModelGetCodeText != null) {
                        // read viewModel.getGetCodeText().get()
                        viewModelGetCodeTextGet = viewModelGetCodeText.get();
                    }
            }
            // The text watcher and the click command are not observables, so they are reread only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextWatcher()
                        viewModelTextWatcher = viewModel.getTextWatcher();
                        // read viewModel.getCommandOnClick()
                        viewModelClickListener = viewModel.getCommandOnClick();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHintText()
                        viewModelTopText = viewModel.getHintText();
                    }
                    // Slot 1 is registered with the getHintText field, which is why onFieldChange
                    // case 1 sets bit 0x2.
                    updateRegistration(1, viewModelTopText);


                    if (viewModelTopText != null) {
                        // read viewModel.getHintText().get()
                        viewModelTopTextGet = viewModelTopText.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitleText()
                        viewModelCodeText = viewModel.getTitleText();
                    }
                    // Slot 2 holds the getTitleText field, matching bit 0x4.
                    updateRegistration(2, viewModelCodeText);


                    if (viewModelCodeText != null) {
                        // read viewModel.getTitleText().get()
                        viewModelCodeTextGet = viewModelCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubmitEnabled()
                        viewModelLoginEnabled = viewModel.getSubmitEnabled();
                    }
                    updateRegistration(3, viewModelLoginEnabled);


                    if (viewModelLoginEnabled != null) {
                        // read viewModel.getSubmitEnabled().get()
                        viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescText()
                        viewModelDscText = viewModel.getDescText();
                    }
                    updateRegistration(4, viewModelDscText);


                    if (viewModelDscText != null) {
                        // read viewModel.getDescText().get()
                        viewModelDscTextGet = viewModelDscText.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextColor()
                        viewModelGetCodeTextColor = viewModel.getTextColor();
                    }
                    // getTextColor yields an ObservableInt. When it or the view model is null the
                    // color stays 0, and that 0 is still applied below.
                    updateRegistration(5, viewModelGetCodeTextColor);


                    if (viewModelGetCodeTextColor != null) {
                        // read viewModel.getTextColor().get()
                        viewModelGetCodeTextColorGet = viewModelGetCodeTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubmitText()
                        viewModelBtnText = viewModel.getSubmitText();
                    }
                    updateRegistration(6, viewModelBtnText);


                    if (viewModelBtnText != null) {
                        // read viewModel.getSubmitText().get()
                        viewModelBtnTextGet = viewModelBtnText.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCodeButtonEnabled()
                        viewModelGetCodeTextEnable = viewModel.getCodeButtonEnabled();
                    }
                    updateRegistration(7, viewModelGetCodeTextEnable);


                    if (viewModelGetCodeTextEnable != null) {
                        // read viewModel.getCodeButtonEnabled().get()
                        viewModelGetCodeTextEnableGet = viewModelGetCodeTextEnable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {

            // Each setter runs only when its own bits are set, so a change to one field never
            // rewrites another view.
            this.btSave.setEnabled(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btSave, viewModelBtnTextGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // btSave and tvGetCode both receive the same command from getCommandOnClick.
            app.base.binding.BindingAdapters.bindClickCommandView(this.btSave, viewModelClickListener, false);
            // addTextChangedListener adds rather than replaces, so the previously attached watcher
            // is removed first. When the view model is null, no watcher is attached.
            if (boundChangePhoneWatcher != null) {
                this.etChangePhone.removeTextChangedListener(boundChangePhoneWatcher);
            }
            // This is recorded even when null, so a later pass does not try to remove a watcher
            // that was never added.
            boundChangePhoneWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.etChangePhone.addTextChangedListener(viewModelTextWatcher);
            }
            app.base.binding.BindingAdapters.bindClickCommandView(this.tvGetCode, viewModelClickListener, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // etChangePhone's text comes from getHintText, through slot 1 and bit 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChangePhone, viewModelTopTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDsc, viewModelDscTextGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, viewModelGetCodeTextGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.tvGetCode.setEnabled(viewModelGetCodeTextEnableGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The int is applied as a color value, so 0 is what the view gets when no color field
            // is available.
            this.tvGetCode.setTextColor(viewModelGetCodeTextColorGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // tvTitle's text comes from getTitleText, through slot 2 and bit 0x4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelCodeTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getGetCodeText()
        flag 1 (0x2L): viewModel.getHintText()
        flag 2 (0x4L): viewModel.getTitleText()
        flag 3 (0x8L): viewModel.getSubmitEnabled()
        flag 4 (0x10L): viewModel.getDescText()
        flag 5 (0x20L): viewModel.getTextColor()
        flag 6 (0x40L): viewModel.getSubmitText()
        flag 7 (0x80L): viewModel.getCodeButtonEnabled()
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
