/*
 * Binds the change-phone screen's views to a MineChangePhoneViewModel: its submit flag enables
 * btnGetCode, its phone input and country code fill etPhone and loginPhoneArea, its phone watcher
 * is attached to etPhone, and its click handler drives btnGetCode and, through mCallback,
 * loginPhoneArea. Changes come in through setViewModel or through the three observables registered
 * in executeBindings, which call onFieldChange. Each path sets bits in mDirtyFlags and leads to a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose masks they hit.
 */
package com.taldabex.mine.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;

import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

public class QdMineActChangePhoneBindingImpl extends QdMineActChangePhoneBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression, mapped to slots 4 to 6, after the root and the
     * tagged views in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.et_change_phone, 5);
        sViewsWithIds.put(R.id.login_phone_line, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * Phone entry field, whose text and text watcher are both set by executeBindings.
     */
    @NonNull
    private final com.taldabex.qdui.widget.QDClearEditText etPhone;
    /**
     * Watcher last added to etPhone, kept so the next rebind can remove it before adding the
     * current one; null when none is attached.
     */
    @Nullable
    private TextWatcher boundPhoneWatcher;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Seven slots, 0 to 6: the root, the three tagged views and the three id-only views from
     * sViewsWithIds.
     */
    public QdMineActChangePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QdMineActChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // 3 is the number of observables this binding can register, matching local field ids 0 to
        // 2 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[1]
                , (android.view.View) bindings[6]
                , (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[4]
        );
        // mapBindings needed the binding tags only to find these views, so they are cleared once
        // the references are held.
        this.btnGetCode.setTag(null);
        this.loginPhoneArea.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.etPhone = (com.taldabex.qdui.widget.QDClearEditText) bindings[2];
        this.etPhone.setTag(null);
        // Tags the root so the binding can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // binding invalidate all
        invalidateAll();

    }

    /**
     * Local field 0, the view model's submit-enabled ObservableBoolean, sets bit 0x1 so the next
     * pass refreshes btnGetCode's enabled state. Only BR._all marks it dirty; any other field id
     * returns false and leaves the flags as they are.
     */
    private boolean onVMLoginEnabledChanged(ObservableBoolean VMLoginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the country code, sets bit 0x4, which executeBindings maps to
     * loginPhoneArea's text.
     */
    private boolean onVMCountryCodeChanged(ObservableField<String> VMCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, the phone input, sets bit 0x2. Example: mDirtyFlags becomes 0x2, and 0x2 &
     * 0x1a is nonzero while 0x2 & 0x18, 0x19 and 0x1c are zero, so only etPhone's text is
     * rewritten.
     */
    private boolean onVMPhoneTextChanged(ObservableField<String> VMPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the local id the observable was registered under in executeBindings; ids
     * outside 0 to 2 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVMLoginEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onVMPhoneTextChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onVMCountryCodeChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false to show the variable is not part
     * of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineChangePhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    /**
     * Bit 0x8 lies in every mask in executeBindings except the bare 0x10 check. A new view model
     * therefore refreshes every view-model-driven binding, but loginPhoneArea's click listener is
     * not set again.
     */
    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineChangePhoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bit layout: 0x1 submit flag, 0x2 phone input, 0x4 country code, 0x8 view model, 0x10 full
     * refresh. Values are read in the first block and applied to views in the second, and each
     * step is guarded by the mask of the bits it depends on.
     */
    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the same lock the setters use, so a change made during
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With no submit flag to read, false leaves btnGetCode disabled.
        boolean viewModelLoginEnabledGet = false;
        java.lang.String viewModelPhoneTextGet = null;
        android.text.TextWatcher viewModelPhoneWatcher = null;
        BindingCommand<android.view.View> viewModelClickHandler = null;
        java.lang.String viewModelCountryCodeGet = null;
        com.taldabex.mine.viewmodel.MineChangePhoneViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The watcher and the click handler come from plain getters, not observables, so they
            // are re-read only when the view model changes or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPhoneWatcher()
                    viewModelPhoneWatcher = viewModel.getPhoneWatcher();
                    // read viewModel.getClickHandler()
                    viewModelClickHandler = viewModel.getClickHandler();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean viewModelSubmitEnabled = null;

                if (viewModel != null) {
                    // read viewModel.getSubmitEnabled()
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                // Registering under id 0 replaces whatever observable was held there, so an old
                // view model's submit flag stops reaching onFieldChange; null just drops the old
                // registration.
                updateRegistration(0, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelLoginEnabledGet = viewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelPhoneInput = null;

                if (viewModel != null) {
                    // read viewModel.getPhoneInput()
                    viewModelPhoneInput = viewModel.getPhoneInput();
                }
                updateRegistration(1, viewModelPhoneInput);
                if (viewModelPhoneInput != null) {
                    viewModelPhoneTextGet = viewModelPhoneInput.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelCountryCode = null;

                if (viewModel != null) {
                    // read viewModel.getCountryCode()
                    viewModelCountryCode = viewModel.getCountryCode();
                }
                updateRegistration(2, viewModelCountryCode);
                if (viewModelCountryCode != null) {
                    viewModelCountryCodeGet = viewModelCountryCode.get();
                }
            }
        }
        // Example: with only bit 0x1 set, 0x1 & 0x19 is nonzero, so only btnGetCode's enabled
        // state is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnGetCode.setEnabled(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs for 0x18. addTextChangedListener adds rather than replaces, so the watcher
            // previously attached to etPhone is removed first. When the view model is null, no
            // watcher is attached.
            BindingAdapters.bindClickCommandView(this.btnGetCode, viewModelClickHandler, false);
            if (boundPhoneWatcher != null) {
                this.etPhone.removeTextChangedListener(boundPhoneWatcher);
            }
            boundPhoneWatcher = viewModelPhoneWatcher;
            if (viewModelPhoneWatcher != null) {
                this.etPhone.addTextChangedListener(viewModelPhoneWatcher);
            }
        }
        // Only invalidateAll sets 0x10, so the listener is attached after construction and on
        // later full refreshes. It keeps working across view model changes because onClickItem
        // reads the view model at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.loginPhoneArea.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPhoneArea, viewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneTextGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taldabex.mine.viewmodel.MineChangePhoneViewModel viewModel = this.viewModel;
        // viewModel.getClickHandler().executeWith()
        boolean viewModelClickHandlerHasRevert = (viewModel != null);
        // The view model and its handler are looked up when the click happens; if either is null,
        // the click does nothing. sourceId is not checked, and mCallback is the only listener
        // built here.
        if (viewModelClickHandlerHasRevert) {
            BindingCommand<android.view.View> viewModelClickHandler = viewModel.getClickHandler();
            boolean viewModelClickHandlerHasRevert1 = (viewModelClickHandler != null);
            if (viewModelClickHandlerHasRevert1) {
                viewModelClickHandler.executeWith(callbackArg_0);
            }
        }
    }

    /**
     * True while any dirty bit waits for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs. 0x10 alone falls inside every mask in executeBindings, so this one
     * bit rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
