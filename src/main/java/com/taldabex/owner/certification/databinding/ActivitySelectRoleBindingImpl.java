/*
 * Implements the role-selection binding: it keeps the views in fields, shows the view model's room
 * name and sends clicks on both layouts to the model's click command. Bits in mDirtyFlags record
 * what changed. A field change or a new view model only marks bits and requests a rebind, and
 * executeBindings later reads and clears them and does the selected work. The room name is an
 * observable field registered at local slot 0, so a set on it comes back through onFieldChange and
 * marks bit 0.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;
import com.taldabex.owner.certification.R;
import app.base.command.BindingCommand;

@SuppressWarnings("unchecked")
public class ActivitySelectRoleBindingImpl extends ActivitySelectRoleBinding implements app.base.click.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two checkboxes are found by resource id and go into slots 4 and 5; slots 0 to 3 hold
        // the root LinearLayout, the TextView, the member layout and the tenant layout.
        sViewsWithIds.put(R.id.role_member_cb, 4);
        sViewsWithIds.put(R.id.role_tenant_cb, 5);
    }
    // bit 0: observed text field changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySelectRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, the room name at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (com.taldabex.qdui.roundwidget.QDRoundLinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (com.taldabex.qdui.roundwidget.QDRoundLinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.memberLayout.setTag(null);
        // The tags used to find the bound views are cleared; the two checkboxes, reached by id,
        // are left as they are.
        this.tenantLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.base.click.ClickListener(this, 2);
        // Ids 1 and 2 are what onClickItem switches on to tell the rows apart.
        mCallback1 = new app.base.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set; both masks in executeBindings include it, so the first pass
                // both reads the name and sets the listeners.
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
        // Any other id returns false; a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.owner.certification.viewmodel.SelectRoleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.owner.certification.viewmodel.SelectRoleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass read the name again and move the registration to the new
            // model's field, while the listeners are not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, which matches the count of 1 passed to the base
        // constructor; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoleName(androidx.databinding.ObservableField<java.lang.String> ViewModelRoleName, int fieldId) {
        // Only a whole-object notification marks the text dirty. ObservableField.set reports its
        // change with BR._all, and any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldabex.owner.certification.viewmodel.SelectRoleViewModel viewModel = this.viewModel;
        // ViewModel.roomName
        androidx.databinding.ObservableField<java.lang.String> viewModelRoleName = null;
        java.lang.String viewModelRoleNameGet = null;

        // Mask 0x7 means any of the three bits rereads the room name.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read ViewModel.roomName
                viewModelRoleName = (viewModel).getRoomName();
            }
            // This call runs on every pass through the branch, even with null. A replaced or
            // missing model therefore drops the listener on the old field, and a new field gets
            // one.
            updateRegistration(0, viewModelRoleName);
            if (viewModelRoleName != null) {
                // read ViewModel.roomName.get()
                viewModelRoleNameGet = (viewModelRoleName).get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // If the model or its field is null, the TextView gets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRoleNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Clicks on the member layout report id 1, and clicks on the tenant layout report id
            // 2.
            this.memberLayout.setOnClickListener(mCallback1);
            this.tenantLayout.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.clickCommand != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.clickCommand
        BindingCommand viewModelClickCommand = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel.clickCommand != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel
        com.taldabex.owner.certification.viewmodel.SelectRoleViewModel viewModel = this.viewModel;
        // viewModel.clickCommand
        BindingCommand viewModelClickCommand1 = null;

        // Both branches do the same thing, running the model's click command with the clicked
        // view, so the command can tell the two layouts apart only through that view argument.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {

                    // The model is read at click time; a null model or a null command means the
                    // click is dropped.
                    viewModelClickCommand1 = viewModel.getClickCommand();

                    viewModelJavaLangObjectNull3 = (viewModelClickCommand1) != (null);
                    if (viewModelJavaLangObjectNull3) {

                        viewModelClickCommand1.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelClickCommand = viewModel.getClickCommand();

                    viewModelJavaLangObjectNull1 = (viewModelClickCommand) != (null);
                    if (viewModelJavaLangObjectNull1) {

                        viewModelClickCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
