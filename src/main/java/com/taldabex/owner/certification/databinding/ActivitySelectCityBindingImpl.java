/*
 * Binds SelectCityViewModel to the city-selection views and routes two clicks to the view model's
 * commands. No observable fields are watched, so mDirtyFlags holds only 0x1 for a new view model
 * and 0x2 for a full refresh. executeBindings rebinds the city adapter on either bit, but sets the
 * layout manager and both click listeners only on the full refresh. Clicks on mboundView1 and
 * mboundView2 map to onClickItem ids 1 and 2, which run the search and back commands.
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

public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The side bar takes no bound values, so it is located by id into slot 4.
        sViewsWithIds.put(R.id.city_side_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.taldabex.qdui.roundwidget.QDRoundTextView mboundView1;
    /**
     * Created once in the constructor with id 1, which onClickItem maps to the search command.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Created with id 2, which onClickItem maps to the back command.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ActivitySelectCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.taldabex.qdui.widget.sidebar.QDSideBar) bindings[4]
            );
        // The layout tags that located these views are cleared once the views are captured.
        this.cityList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taldabex.qdui.roundwidget.QDRoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Both listeners exist before invalidateAll requests the first pass that attaches them.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, and both masks in executeBindings (0x3 and 0x2) include it.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.taldabex.owner.certification.viewmodel.SelectCityViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel is rejected and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taldabex.owner.certification.viewmodel.SelectCityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls only within mask 0x3, so a new view model rebinds the adapter but
            // leaves the listeners and layout manager in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps changes made during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        com.taldabex.owner.certification.viewmodel.SelectCityViewModel viewModel = mViewModel;
        com.taldabex.owner.certification.adapter.TextAdapter viewModelCityAdapter = null;

        // Example: flags 0x1 or 0x2 both satisfy 0x3, so the adapter is read. With a null view
        // model, it stays null and the list is given a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cityAdapter
                    viewModelCityAdapter = viewModel.getCityAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindAdapter(this.cityList, viewModelCityAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on the full refresh. The click cases read mViewModel when a click happens,
            // so a new view model needs no reattachment.
            BindingAdapters.bindLayoutManager(this.cityList, 0);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onClickItem(int sourceId, View callbackArg_0) {
        // sourceId is the id each ClickListener was created with; an id outside 1 and 2 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.taldabex.owner.certification.viewmodel.SelectCityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getSearchCommand()
                BindingCommand viewModelSearchCommand = null;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model, or with no search command, is dropped without
                // effect.
                if (viewModelJavaLangObjectNull) {


                    viewModelSearchCommand = viewModel.getSearchCommand();

                    if (viewModelSearchCommand != null) {
                        // The clicked view is passed to the command.
                        viewModelSearchCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.taldabex.owner.certification.viewmodel.SelectCityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getBackCommand()
                BindingCommand viewModelBackCommand = null;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // As in case 1: no view model or no back command means the click is ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModelBackCommand = viewModel.getBackCommand();

                    if (viewModelBackCommand != null) {
                        viewModelBackCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
