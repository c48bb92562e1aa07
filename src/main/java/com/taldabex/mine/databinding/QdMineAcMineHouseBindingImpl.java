/*
 * Binds a MineHouseViewModel to this layout's views. The tipVisible field decides tipLayout's
 * visibility, and a tap on tipImage runs the view model's click command. setViewModel,
 * onFieldChange and invalidateAll each set bits in mDirtyFlags and request a rebind.
 * executeBindings then clears the mask and updates only the views whose bits are set. The tab
 * layout and view pager are only found and passed to the base class, with nothing bound to them.
 */
package com.taldabex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.mine.R;

import app.base.command.BindingCommand;
import app.binding.BindingAdapters;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

public class QdMineAcMineHouseBindingImpl extends QdMineAcMineHouseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab layout and view pager have no binding expressions, so they are found by view id
        // at indexes 3 and 4. Indexes 0 to 2 are the root, the tip layout and the tip image.
        sViewsWithIds.put(R.id.house_tab, 3);
        sViewsWithIds.put(R.id.vp_house_list, 4);
    }
    /**
     * The constructor's call to invalidateAll replaces this value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout tipLayout;
    @NonNull
    private final android.widget.ImageView tipImage;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener tipClickListener;

    public QdMineAcMineHouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, one more than the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QdMineAcMineHouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which is the tipVisible flag.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipLayout = (android.widget.LinearLayout) bindings[1];
        this.tipLayout.setTag(null);
        this.tipImage = (android.widget.ImageView) bindings[2];
        this.tipImage.setTag(null);
        setRootTag(root);
        // listeners
        tipClickListener = new ClickListener(this, 1);
        // The first pass sees bit 0x4, so it reads tipVisible and sets the tipImage listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the setup bit. 0x2 is the view model and 0x1 is the tipVisible field, so 0x7
                // covers all three.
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
        // Returns false for ids other than BR.viewModel. A null variable is passed through and
        // clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineHouseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineHouseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 lies inside 0x7, so a new view model makes the next pass read tipVisible and
            // register slot 0 again. It lies outside 0x4, so the listener is not set again; the
            // listener reads this.viewModel when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onShowTipChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowTipChanged(androidx.databinding.ObservableField<java.lang.Boolean> ShowTip, int fieldId) {
        // Only the whole-object notification sent by ObservableField.set marks bit 0x1. Returning
        // true schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Reading and clearing under the lock keeps changes that arrive during the pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTipGetValue = false;
        java.lang.Boolean showTipGetGet = null;
        com.taldabex.mine.viewmodel.MineHouseViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> showTipGet = null;

        // Example: tipVisible.set(true) reaches onShowTipChanged, which sets the mask to 0x1. That
        // passes 0x7 but not 0x4, so only tipLayout visibility is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipVisible
                        showTipGet = viewModel.getTipVisible();
                    }
                    // With a null view model, showTipGet stays null. updateRegistration then drops
                    // any earlier field from slot 0, and safeUnbox turns the null value into
                    // false.
                    updateRegistration(0, showTipGet);


                    if (showTipGet != null) {
                        // read viewModel.tipVisible.get()
                        showTipGetGet = showTipGet.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tipVisible.get())
                showTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showTipGetGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Uses the value computed under the same mask above, so a missing view model or
                // field passes false.
                BindingAdapters.bindVisible(this.tipLayout, showTipGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full rebind. The ClickListener stays attached across view model
            // changes.
            this.tipImage.setOnClickListener(tipClickListener);
        }
    }

    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.taldabex.mine.viewmodel.MineHouseViewModel viewModel = this.viewModel;
        // viewModel.getClickCommand()
        BindingCommand<android.view.View> viewModelClickCommand = null;
        // viewModel.getClickCommand() != null
        boolean viewModelClickCommandJavaLangObjectNull = false;

        // The view model and its click command are read at tap time. If either is null, the tap is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelClickCommand = viewModel.getClickCommand();

            viewModelClickCommandJavaLangObjectNull = (viewModelClickCommand) != (null);
            if (viewModelClickCommandJavaLangObjectNull) {


                viewModelClickCommand.executeWith(callbackArg_0);
            }
        }
    }
}
