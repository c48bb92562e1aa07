/*
 * Binds the login screen's views to a LoginViewModel through Android data binding. Eight
 * observables read from the view model are registered under local ids 0 to 7. A change to one of
 * them sets its own bit in dirtyFlags through onFieldChange, setViewModel sets bit 8 and
 * invalidateAll sets bit 9. executeBindings later takes those bits, clears them, and updates only
 * the views they cover. Five click listeners built in the constructor lead into onClickItem, which
 * forwards each click to the view model's one click command.
 */
package com.taldabex.login.databinding;

import android.text.Spannable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.LoginViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.taldabex.qdui.widget.QDClearEditText;

import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

/**
 * Passed as the callback to each ClickListener, together with an id from 1 to 5, and onClickItem
 * switches on that same id.
 */
public class QdLoginAcLoginBindingImpl extends QdLoginAcLoginBinding implements ClickListener.ClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Holds views found by resource id rather than by binding tag; each value is that view's slot
     * in the array mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    // bits 0-7: observables of the view model, bit 8: the view model itself, bit 9: click listeners
    private long dirtyFlags = -1L;

    /**
     * Slot 0 of the mapped views, the root. It is not passed to the base constructor, so it is
     * held here, and only its tag is ever cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 4, also kept outside the base class; it receives both the phone text and the phone
     * watcher.
     */
    @NonNull
    private final QDClearEditText phoneEditText;
    /**
     * The watcher most recently added to phoneEditText, or null when none is attached; the next
     * rebind after a view model swap needs it to remove the old one.
     */
    @Nullable
    private TextWatcher boundPhoneWatcher;

    /**
     * Each listener field is final and built once in the constructor, with the digit in its name
     * as its id; executeBindings attaches 1 to loginPhoneArea, 2 to loginButton, 3 to
     * cbAgreementStatus, 4 to tvAgreement and 5 to tvWeChat.
     */
    @Nullable
    private final View.OnClickListener clickListener4;

    @Nullable
    private final View.OnClickListener clickListener2;

    @Nullable
    private final View.OnClickListener clickListener5;

    @Nullable
    private final View.OnClickListener clickListener3;

    @Nullable
    private final View.OnClickListener clickListener1;

    static {
        // The view with id login_login_et_phone goes to slot 9 and is cast to LinearLayout;
        // login_phone_line goes to slot 10 as a plain View.
        idIndexMap.put(R.id.login_login_et_phone, 9);
        idIndexMap.put(R.id.login_phone_line, 10);
    }

    public QdLoginAcLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // mapBindings walks root and fills an array of 11 views, placing the two ids from
        // idIndexMap at slots 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, idIndexMap));
    }

    /**
     * Local id 4. Only a whole-value change (BR._all) counts here: it sets bit 0x10 and returns
     * true, so the base class requests a rebind, while any other field id returns false and leaves
     * the flags alone. For example, a new country code sets 0x10; since 0x10 & 0x310 is nonzero,
     * the next executeBindings re-reads countryCode and rewrites loginPhoneArea, and it skips
     * every block whose mask lacks that bit.
     */
    private boolean onCountryCodeChange(ObservableField<String> ViewModelCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            // The lock guards dirtyFlags, which executeBindings reads and zeroes under the same
            // monitor.
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5: bit 0x20 drives the text of phoneEditText.
     */
    private boolean onPhoneTextChange(ObservableField<String> ViewModelPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, read from getWelcomeText: bit 0x40 drives loginTitle's text.
     */
    private boolean onTitleChange(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3: bit 0x8 drives tvWeChat's visibility.
     */
    private boolean onWeChatVisibleChange(ObservableInt ViewModelWeChatVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7: bit 0x80 drives tvAgreement's Spannable text.
     */
    private boolean onAgreementChange(ObservableField<Spannable> ViewModelAgreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2: bit 0x4 drives the visibility of both cbAgreementStatus and tvAgreement.
     */
    private boolean onAgreementVisibleChange(ObservableInt ViewModelAgreementVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1: bit 0x2 drives tvDsc's visibility.
     */
    private boolean onDscVisibleChange(ObservableInt ViewModelDscVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0, read from getPhoneValid: bit 0x1 decides whether loginButton is enabled.
     */
    private boolean onLoginEnabledChange(ObservableBoolean ViewModelLoginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Cases 1 to 5 all do the same work: each reads mViewModel, fetches its click command and runs
     * it with the clicked view. The command therefore receives only the view, never the id. A null
     * view model or a null command turns the click into a no-op, and an id outside 1 to 5 matches
     * no case and does nothing.
     */
    @Override
    public final void onClickItem(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Read when the click happens, so a view model set after the listeners were
                // attached is used without rebuilding them.
                LoginViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    BindingCommand<View> pViewModelClickListenerAndroidViewViewV5Views = viewModel.getClickListener();

                    boolean pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull;

                    pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull = (pViewModelClickListenerAndroidViewViewV5Views) != (null);
                    if (pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull) {

                        pViewModelClickListenerAndroidViewViewV5Views.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    BindingCommand<View> pViewModelClickListenerAndroidViewViewV5Views = viewModel.getClickListener();

                    boolean pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull;

                    pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull = (pViewModelClickListenerAndroidViewViewV5Views) != (null);
                    if (pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull) {

                        pViewModelClickListenerAndroidViewViewV5Views.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    BindingCommand<View> pViewModelClickListenerAndroidViewViewV5Views = viewModel.getClickListener();

                    boolean pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull;

                    pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull = (pViewModelClickListenerAndroidViewViewV5Views) != (null);
                    if (pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull) {

                        pViewModelClickListenerAndroidViewViewV5Views.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 4: {
                LoginViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    BindingCommand<View> pViewModelClickListenerAndroidViewViewV5Views = viewModel.getClickListener();

                    boolean pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull;

                    pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull = (pViewModelClickListenerAndroidViewViewV5Views) != (null);
                    if (pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull) {

                        pViewModelClickListenerAndroidViewViewV5Views.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 5: {
                LoginViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    BindingCommand<View> pViewModelClickListenerAndroidViewViewV5Views = viewModel.getClickListener();

                    boolean pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull;

                    pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull = (pViewModelClickListenerAndroidViewViewV5Views) != (null);
                    if (pViewModelClickListenerAndroidViewViewV5ViewsJavaLangObjectNull) {

                        pViewModelClickListenerAndroidViewViewV5Views.executeWith(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    /**
     * Applies pending changes in two phases. First it reads every value whose bit is set from the
     * view model, re-registering the observables on the way. Then it pushes those values to the
     * views, touching a view only when its own bit, bit 8 or bit 9 is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step. A change flagged by another thread
        // while this pass runs then stays pending for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // viewModel.loginEnabled
        ObservableBoolean viewModelLoginEnabled = null;
        // viewModel.loginEnabled.get()
        boolean viewModelLoginEnabledGet = false;
        // viewModel.title
        ObservableField<String> viewModelTitle = null;
        // viewModel.countryCode
        ObservableField<String> viewModelCountryCode = null;
        // viewModel.phoneWatcher
        TextWatcher viewModelPhoneWatcher = null;
        // viewModel.agreement.get()
        Spannable viewModelAgreementGet = null;
        // viewModel.agreementVisible.get()
        int viewModelAgreementVisibleGet = 0;
        // viewModel.agreement
        ObservableField<Spannable> viewModelAgreement = null;
        // viewModel.dscVisible
        ObservableInt viewModelDscVisible = null;
        // viewModel.weChatVisible.get()
        int viewModelWeChatVisibleGet = 0;
        // viewModel.phoneText
        ObservableField<String> viewModelPhoneText = null;
        // viewModel.title.get()
        String viewModelTitleGet = null;
        // viewModel.countryCode.get()
        String viewModelCountryCodeGet = null;
        // viewModel.weChatVisible
        ObservableInt viewModelWeChatVisible = null;
        // viewModel.phoneText.get()
        String viewModelPhoneTextGet = null;
        // Read once, and every later step uses this local. A null view model therefore leaves each
        // value at its default above: false, 0 or null.
        LoginViewModel viewModel = this.mViewModel;
        // viewModel.dscVisible.get()
        int viewModelDscVisibleGet = 0;
        // viewModel.agreementVisible
        ObservableInt viewModelAgreementVisible = null;

        // 0x3ff is the union of all ten bits. Every inner mask has the form 0x3NN, meaning bit 8,
        // bit 9 and one observable bit. After invalidateAll the flags are exactly 0x200, and 0x200
        // & 0x301 is nonzero, so on the first pass every block runs.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each value is read through the view model's own getter for it.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        viewModelLoginEnabled = viewModel.getPhoneValid();
                    }
                    // Registers the observable under local id 0, so its changes come back through
                    // onFieldChange with that id. Passing null drops the previous registration,
                    // which is how swapping to a null view model stops updates from the old one.
                    updateRegistration(0, viewModelLoginEnabled);

                    if (viewModelLoginEnabled != null) {
                        // read viewModel.loginEnabled.get()
                        viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                    }
            }

            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        viewModelDscVisible = viewModel.getDescVisibility();
                    }
                    updateRegistration(1, viewModelDscVisible);

                    if (viewModelDscVisible != null) {
                        // read viewModel.dscVisible.get()
                        viewModelDscVisibleGet = viewModelDscVisible.get();
                    }
            }

            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        viewModelAgreementVisible = viewModel.getAgreementVisibility();
                    }
                    updateRegistration(2, viewModelAgreementVisible);

                    if (viewModelAgreementVisible != null) {
                        // read viewModel.agreementVisible.get()
                        viewModelAgreementVisibleGet = viewModelAgreementVisible.get();
                    }
            }

            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        viewModelWeChatVisible = viewModel.getWeChatVisibility();
                    }
                    updateRegistration(3, viewModelWeChatVisible);

                    if (viewModelWeChatVisible != null) {
                        // read viewModel.weChatVisible.get()
                        viewModelWeChatVisibleGet = viewModelWeChatVisible.get();
                    }
            }

            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    updateRegistration(4, viewModelCountryCode);

                    if (viewModelCountryCode != null) {
                        // read viewModel.countryCode.get()
                        viewModelCountryCodeGet = viewModelCountryCode.get();
                    }
            }

            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        viewModelPhoneText = viewModel.getPhoneText();
                    }
                    updateRegistration(5, viewModelPhoneText);

                    if (viewModelPhoneText != null) {
                        // read viewModel.phoneText.get()
                        viewModelPhoneTextGet = viewModelPhoneText.get();
                    }
            }

            // Uses bits 8 and 9 only, because the watcher is a plain value and not an observable.
            // It is re-read only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhoneWatcher()
                        viewModelPhoneWatcher = viewModel.getPhoneWatcher();
                    }
            }

            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getWelcomeText();
                    }
                    updateRegistration(6, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }

            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        viewModelAgreement = viewModel.getAgreementText();
                    }
                    updateRegistration(7, viewModelAgreement);

                    if (viewModelAgreement != null) {
                        // read viewModel.agreement.get()
                        viewModelAgreementGet = viewModelAgreement.get();
                    }
            }
        }
        // Bit 9 is set only by invalidateAll, which the constructor calls, so the listeners are
        // attached on the first pass. setViewModel does not re-attach them, since each click reads
        // mViewModel afresh.
        if ((dirtyFlags & 0x200L) != 0) {

            this.cbAgreementStatus.setOnClickListener(this.clickListener3);
            this.loginButton.setOnClickListener(this.clickListener2);
            this.loginPhoneArea.setOnClickListener(this.clickListener1);
            this.tvAgreement.setOnClickListener(this.clickListener4);
            this.tvWeChat.setOnClickListener(this.clickListener5);
        }
        // The int goes straight to setVisibility, so the observable must hold View.VISIBLE,
        // INVISIBLE or GONE. With a null view model it stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x304L) != 0) {

            this.cbAgreementStatus.setVisibility(viewModelAgreementVisibleGet);
            this.tvAgreement.setVisibility(viewModelAgreementVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // False when the view model or its observable is null, which disables the button.
            this.loginButton.setEnabled(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.loginPhoneArea, viewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.loginTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged, so
            // rebinding the same phone text does not reset the field or its cursor.
            TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneTextGet);
        }
        // addTextChangedListener adds rather than replaces, so the previously attached watcher is
        // removed first. When the view model is null, no watcher is attached.
        if ((dirtyFlags & 0x300L) != 0) {

            if (boundPhoneWatcher != null) {
                this.phoneEditText.removeTextChangedListener(boundPhoneWatcher);
            }
            // Recorded even when null, so the next swap knows no watcher is attached.
            boundPhoneWatcher = viewModelPhoneWatcher;
            if (viewModelPhoneWatcher != null) {
                this.phoneEditText.addTextChangedListener(viewModelPhoneWatcher);
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.tvAgreement, viewModelAgreementGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.tvDsc.setVisibility(viewModelDscVisibleGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.tvWeChat.setVisibility(viewModelWeChatVisibleGet);
        }
    }

    /**
     * True while any bit is set. That includes the initial -1, which the constructor's
     * invalidateAll replaces with 0x200.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the view model in the inherited mViewModel before flagging bit 8, so the rebind reads
     * the new one. notifyPropertyChanged informs observers of this binding's viewModel property,
     * and requestRebind schedules executeBindings rather than running it at once.
     */
    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Overwrites the flags with 0x200 instead of OR-ing it in. That is enough, because every mask
     * in executeBindings includes bit 9.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Dispatches by the local id given to updateRegistration, with each cast matching the type
     * registered under that id. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoginEnabledChange((ObservableBoolean) object, fieldId);
            case 1:
                return onDscVisibleChange((ObservableInt) object, fieldId);
            case 2:
                return onAgreementVisibleChange((ObservableInt) object, fieldId);
            case 3:
                return onWeChatVisibleChange((ObservableInt) object, fieldId);
            case 4:
                return onCountryCodeChange((ObservableField) object, fieldId);
            case 5:
                return onPhoneTextChange((ObservableField) object, fieldId);
            case 6:
                return onTitleChange((ObservableField) object, fieldId);
            case 7:
                return onAgreementChange((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only the viewModel id (LoginActivity.getVariableId) is accepted.
        // Any other id returns false so the caller can try another binding.
        if (BR.viewModel == variableId) {
            // A value of any other type passed under the viewModel id throws ClassCastException
            // here.
            setViewModel((LoginViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passes 8 as the local field count, matching registration ids 0 to 7, and hands nine mapped
     * views to the base class; slots 0 and 4 are kept in this class instead.
     */
    private QdLoginAcLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (ImageView) bindings[6], (QDRoundButton) bindings[5],
                (LinearLayout) bindings[9], (QDRoundTextView) bindings[3], (View) bindings[10],
                (QDRoundTextView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (ImageView) bindings[8]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.cbAgreementStatus.setTag(null);
        this.loginButton.setTag(null);
        this.loginPhoneArea.setTag(null);
        this.loginTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEditText = (QDClearEditText) bindings[4];
        this.phoneEditText.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvDsc.setTag(null);
        this.tvWeChat.setTag(null);
        // Tags root with this binding, so DataBindingUtil can look the binding up from root later.
        setRootTag(root);
        // The ids 1 to 5 must match the cases in onClickItem; a listener built with any other id
        // would reach no case.
        clickListener4 = new ClickListener(this, 4);
        clickListener2 = new ClickListener(this, 2);
        clickListener5 = new ClickListener(this, 5);
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        // Leaves 0x200 pending and requests the first rebind, which attaches the listeners and
        // pulls every value.
        invalidateAll();
    }
}
