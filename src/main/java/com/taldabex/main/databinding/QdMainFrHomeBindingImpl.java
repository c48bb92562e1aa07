/*
 * Binds the home fragment layout to a HomeViewModel. An ObservableInt sets the visibility of a
 * small indicator view, and a String LiveData fills the title text. Clicks on the title and on the
 * bell container go through two ClickListener objects, created with source ids 1 and 2, into
 * onClickItem. onClickItem calls the view model as it stands at click time. Value changes only set
 * bits in mDirtyFlags; executeBindings consumes them and refreshes the matching views.
 */
package com.taldabex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.taldabex.main.R;
import com.taldabex.main.viewmodel.HomeViewModel;

import com.taldabex.owner.BR;

/**
 * 首页页面
 */
public class QdMainFrHomeBindingImpl extends QdMainFrHomeBinding implements app.base.click.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views take slots 4 to 6, after the tagged root refresh layout (0), tvTitle (1),
        // tvBells (2) and the indicator view (3).
        sViewsWithIds.put(R.id.rl_home, 4);
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.rl_title, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public QdMainFrHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots, 0 through 6, to cover every index above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QdMainFrHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for redPointIsShow and 1 for the title LiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.qdrHome.setTag(null);
        this.tvBells.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.base.click.ClickListener(this, 1);
        mCallback2 = new app.base.click.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) alone re-attaches the click listeners, and it is also part of both
                // value masks.
                mDirtyFlags = 0x8L;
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
        // The variable id here is BR.HomeViewModel; any other id returns false.
        if (BR.HomeViewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 2 (0x4) re-reads both values but does not re-attach the listeners. That is not
            // needed, because onClickItem reads mViewModel when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.HomeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRedPointChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                // Slot 1 holds a LiveData, so its change arrives here through the LiveData
                // registration rather than an Observable callback.
                return onProjectNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onRedPointChanged(androidx.databinding.ObservableInt viewModelRedPointIsShow, int fieldId) {
        // Only a BR._all notification marks bit 0; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProjectNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProjectName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock shared with the handlers, so a change that lands
            // during the view updates is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRedPointIsShowGet = 0;
        com.taldabex.main.viewmodel.HomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelRedPointIsShow = null;
        java.lang.String viewModelProjectNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProjectName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3. For example, a red-point change sets 0x1, which passes here,
            // while 0x1 & 0xe is 0, so the title is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redPointIsShow
                        viewModelRedPointIsShow = viewModel.getRedPointIsShow();
                    }
                    updateRegistration(0, viewModelRedPointIsShow);


                    if (viewModelRedPointIsShow != null) {
                        // read viewModel.redPointIsShow.get()
                        viewModelRedPointIsShowGet = viewModelRedPointIsShow.get();
                    }
            }
            // 0xe is bits 1, 2 and 3: the title LiveData, a new view model, or invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.projectName
                        viewModelProjectName = viewModel.getCommunityName(); // HomeViewModel holds the title as communityName (the fragment reads that name)
                    }
                    // Watches the LiveData in slot 1 in place of any earlier one. With null,
                    // nothing stays registered.
                    updateLiveDataRegistration(1, viewModelProjectName);


                    if (viewModelProjectName != null) {
                        // read viewModel.projectName.getValue()
                        viewModelProjectNameGet = viewModelProjectName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passed straight to setVisibility; with no view model it stays 0, which is
            // View.VISIBLE.
            this.mboundView3.setVisibility(viewModelRedPointIsShowGet);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on full refreshes and not on
        // each value change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvBells.setOnClickListener(mCallback2);
            this.tvTitle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text is null when there is no view model or the LiveData holds no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelProjectNameGet);
        }
    }
    // callback impls
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taldabex.main.viewmodel.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once, at click time. When it is null, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // sourceId is the id each ClickListener was built with; any id other than 1 or 2 does
            // nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.onChangeProjectClick(callbackArg_0);
                    break;
                }
                case 2: {
                    viewModel.onMessageCenterClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.redPointIsShow
        flag 1 (0x2L): viewModel.projectName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
