/*
 * Implements the add-member binding around a bit set of dirty flags. A bit is marked when the view
 * model is replaced or one of its five observable fields changes, and executeBindings then
 * recomputes only the values whose bits are set before pushing them into the views. The observable
 * fields are watched through registration slots 0 to 4, whose change callbacks arrive in
 * onFieldChange. Text watchers are re-attached only when the view model changes or everything is
 * invalidated, and click listeners only on full invalidation. Clicks come back through
 * onClickItem, which forwards them to the view model's click command.
 */
package com.taldabex.owner.certification.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldabex.owner.certification.R;
import com.taldabex.owner.certification.viewmodel.AddMemberViewModel;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

public class ActivityAddMemberBindingImpl extends ActivityAddMemberBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the name_tip view binding slot 10 even though no expression uses it, so that
     * mapBindings still collects it for the nameTip field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_tip, 10);
    }

    /**
     * This starts with every bit set, and the constructor's invalidateAll then narrows it to 0x40.
     * The bits follow the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * These hold the watchers currently attached, so they can be taken off before replacements are
     * added.
     */
    @Nullable
    private TextWatcher boundRealNameWatcher;
    @Nullable
    private TextWatcher boundMessageWatcher;
    /**
     * These are final and built once, so the views keep the same listener objects, and each one
     * reads the current view model only when clicked.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback0;

    public ActivityAddMemberBindingImpl(@Nullable DataBindingComponent root, @NonNull View v) {
        // mapBindings fills an array of 11 slots with the layout's views by binding index, and the
        // constructor below casts each slot to its view type.
        this(root, v, ViewDataBinding.mapBindings(root, v, 11, sIncludes, sViewsWithIds));
    }


    private ActivityAddMemberBindingImpl(DataBindingComponent root, View v, Object[] bindings) {
        // The 5 is the number of observable registration slots, matching indices 0 to 4 in
        // updateRegistration and onFieldChange.
        super(root, v, 5
                , (QDRoundTextView) bindings[9]
                , (LinearLayout) bindings[3]
                , (EditText) bindings[5]
                , (TextView) bindings[10]
        );
        // Clears the tags of the bound views; setRootTag then records this binding on the root
        // view.
        this.submitButton.setTag(null);
        this.countryLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nameEdit.setTag(null);
        setRootTag(v);

        // Ids 2 and 1 become the sourceId in onClickItem: executeBindings gives the listener with
        // id 2 to the submit button and the one with id 1 to the country row.
        mCallback1 = new ClickListener(this, 2);
        mCallback0 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only the full-invalidate bit 0x40. Every mask tested in executeBindings
            // includes 0x40, so this pass refills every view and attaches all listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the VM variable is accepted. Any other id leaves the binding unchanged and returns
        // false, telling the caller the variable is not part of this layout.
        if (BR.VM == variableId) {
            setViewModel((AddMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddMemberViewModel VM) {
        this.mViewModel = VM;
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings except the listener-only one, so
            // the next pass re-reads all five fields and both watchers from the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.VM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 is submit
        // enabled, 1 message length, 2 country label, 3 phone, and 4 house name. A true result
        // makes the library schedule a rebind, and any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBtnClickAble((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelInputNum((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelSelectCountryName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelRoomDes((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBtnClickAble(ObservableField<Boolean> VMBtnClickAble, int fieldId) {
        // Only a change reported as BR._all, the id ObservableField.set uses, marks the bit. Any
        // other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputNum(ObservableField<Integer> VMInputNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectCountryName(ObservableField<String> VMSelectCountryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> VMPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoomDes(ObservableField<String> VMRoomDes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // bindings run sets a fresh bit and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddMemberViewModel viewModel = mViewModel;
        boolean btnClickAble = false;
        String inputNumText = null;
        String selectCountryName = null;
        String phone = null;
        String roomDes = null;
        TextWatcher realNameWatcher = null;
        TextWatcher messageWatcher = null;

        // The mask 0x7f covers all seven bits, so any dirty bit leads into the computing block.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is the field's own bit plus 0x20 (view model replaced) and 0x40
            // (invalidate all). Example: a phone change sets 0x8, so only the sections tested with
            // 0x68 run and only the phone text is refreshed.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Boolean> viewModelBtnClickAble = null;
                if (viewModel != null) {
                    viewModelBtnClickAble = viewModel.getSubmitEnabled();
                }
                // Registering slot 0 again moves the subscription to the current view model's
                // field. With no view model this passes null, which drops the old subscription.
                updateRegistration(0, viewModelBtnClickAble);
                // safeUnbox turns a missing field or a null value into false, which leaves the
                // submit button disabled.
                btnClickAble = ViewDataBinding.safeUnbox(viewModelBtnClickAble != null ? viewModelBtnClickAble.get() : null);
            }
            // Slot 1 holds an Integer that is formatted into the counter text; for example, a
            // length of 7 gives "7/20".
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Integer> viewModelInputNum = null;
                if (viewModel != null) {
                    viewModelInputNum = viewModel.getMessageLength();
                }
                updateRegistration(1, viewModelInputNum);
                // counter text shown as "<count>/20"
                inputNumText = String.format("%d/20", viewModelInputNum != null ? viewModelInputNum.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> viewModelSelectCountryName = null;
                if (viewModel != null) {
                    viewModelSelectCountryName = viewModel.getCountryLabel();
                }
                updateRegistration(2, viewModelSelectCountryName);
                if (viewModelSelectCountryName != null) {
                    selectCountryName = viewModelSelectCountryName.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(3, viewModelPhone);
                if (viewModelPhone != null) {
                    phone = viewModelPhone.get();
                }
            }
            // The watchers are plain values rather than observables, so they are fetched only when
            // the view model is replaced or everything is invalidated. With no view model, both
            // stay null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                messageWatcher = viewModel.getMessageWatcher();
                realNameWatcher = viewModel.getRealNameWatcher();
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> viewModelRoomDes = null;
                if (viewModel != null) {
                    viewModelRoomDes = viewModel.getHouseName();
                }
                updateRegistration(4, viewModelRoomDes);
                if (viewModelRoomDes != null) {
                    roomDes = viewModelRoomDes.get();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.submitButton.setEnabled(btnClickAble);
        }
        // Listeners are set only on full invalidation, because the callbacks are fixed objects
        // that look up the view model at click time, so a new view model needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
            this.countryLayout.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, roomDes);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, selectCountryName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, phone);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // addTextChangedListener adds rather than replaces, so the previously attached watchers
            // are removed first. When the view model is null, no watchers are attached.
            if (boundRealNameWatcher != null) {
                this.mboundView7.removeTextChangedListener(boundRealNameWatcher);
            }
            boundRealNameWatcher = realNameWatcher;
            if (realNameWatcher != null) {
                this.mboundView7.addTextChangedListener(realNameWatcher);
            }
            if (boundMessageWatcher != null) {
                this.nameEdit.removeTextChangedListener(boundMessageWatcher);
            }
            boundMessageWatcher = messageWatcher;
            if (messageWatcher != null) {
                this.nameEdit.addTextChangedListener(messageWatcher);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, inputNumText);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClickItem(int sourceId, View callbackArg_0) {

        // sourceId is the id given to ClickListener in the constructor: 1 comes from the country
        // row and 2 from the submit button.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety

                AddMemberViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                BindingCommand viewModelClickCommand = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a null view model or a null click command, the click does nothing.
                if (viewModelJavaLangObjectNull) {

                    // Both ids run the same command from the view model and pass it the clicked
                    // view as its argument.
                    viewModelClickCommand = viewModel.getClickCommand();

                    if (viewModelClickCommand != null)
                        viewModelClickCommand.executeWith(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety

                AddMemberViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                BindingCommand viewModelClickCommand = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelClickCommand = viewModel.getClickCommand();

                    if (viewModelClickCommand != null)
                        viewModelClickCommand.executeWith(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.btnClickAble
        flag 1 (0x2L): viewModel.inputNum
        flag 2 (0x4L): viewModel.selectCountryName
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.roomDes
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
