/*
 * Binds SelectNameViewModel to the name-selection views. These are a title formatted from an
 * observable string, a name list with its adapter and layout manager, and a view whose click runs
 * the confirm command. mDirtyFlags uses 0x1 for a change to the observed string, 0x2 for a new
 * view model and 0x4 for a full refresh. executeBindings updates the title on any of these bits,
 * the adapter on 0x2 or 0x4, and the layout manager and click listener only on 0x4.
 */
package com.taldabex.owner.certification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.owner.certification.R;

import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;
import app.binding.BindingAdapters;

public class ActivitySelectNameBindingImpl extends ActivitySelectNameBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // bottom_tip takes no bound value, so it is found by id into slot 4.
        sViewsWithIds.put(R.id.bottom_tip, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * Created once in the constructor; onClickItem ignores the id and always runs the confirm
     * command.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView mboundView3;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ActivitySelectNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: the string field returned by getNameText, registered as local id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets only 0x4, which masks 0x7, 0x6 and 0x4 all include, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.owner.certification.viewmodel.SelectNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taldabex.owner.certification.viewmodel.SelectNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in masks 0x7 and 0x6, so the title and adapter refresh, but the layout
            // manager and listener do not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the getNameText field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) { // an ObservableField change arrives as BR._all (0), never as BR.value
            synchronized(this) {
                // Bit 0x1 lies only in mask 0x7, so a text change refreshes just the title.
                mDirtyFlags |= 0x1L;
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
            // Zeroing under the lock keeps changes made during this pass for the next one.
            mDirtyFlags = 0;
        }
        com.taldabex.owner.certification.adapter.SelectNameAdapter viewModelNameAdapter = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String selectNameTitleTip = null;
        com.taldabex.owner.certification.viewmodel.SelectNameViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;

        // Every bit is inside 0x7, so any pending change re-reads the observed string and rebuilds
        // the title. Only the adapter read is narrowed further.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameAdapter
                    viewModelNameAdapter = viewModel.getNameAdapter();
                }
            }

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getNameText();
                }
                    // Registered under local id 0 on each pass, so replacing the view model moves
                    // observation to the new model's field.
                    updateRegistration(0, viewModelPhone);


                // With a null view model, field or value, null is passed as the format argument to
                // select_name_title_tip.
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }


                    // read @string/select_name_title_tip
                    selectNameTitleTip = mboundView1.getResources().getString(R.string.select_name_title_tip, viewModelPhoneGet);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: flags 0x1 from a text change satisfy 0x7 here but fail 0x6 and 0x4, so only
            // the title is updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, selectNameTitleTip);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.bindAdapter(this.mboundView2, viewModelNameAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the 0x4 pass. The listener reads mViewModel at click time, so a later
            // view model is still reached.
            BindingAdapters.bindLayoutManager(this.mboundView2, 0);
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.taldabex.owner.certification.viewmodel.SelectNameViewModel viewModel = mViewModel;
        // viewModel.getConfirmCommand()
        BindingCommand viewModelConfirmCommand = null;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // No view model, or no confirm command, means the click is ignored.
        if (viewModelJavaLangObjectNull) {


            viewModelConfirmCommand = viewModel.getConfirmCommand();

            if (viewModelConfirmCommand != null) {
                // The clicked view is passed to the command.
                viewModelConfirmCommand.executeWith(callbackArg_0);
            }
        }
    }
}
