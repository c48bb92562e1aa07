/*
 * Binds SearchViewModel state to the search screen's views. Setters and observable-field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads from the view model only the values whose bits are set, and pushes them to the clear
 * icon, the search field's hint and text watcher, and the result list. Bit 0x1 marks a ShowClear
 * change, 0x2 a SearchHint change, 0x4 a new view model and 0x8 a full refresh. Each view update
 * is guarded by a mask combining the bits it depends on.
 */
package com.taldabex.owner.certification.databinding;

import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.owner.certification.R;

import com.taldabex.owner.BR;
import app.binding.BindingAdapters;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * There are no included layouts, so mapBindings has only this layout's own views to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // search_cancel takes no bound value, so it is located by its id and stored in slot 4 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_cancel, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The watcher currently attached to searchEdit. It is kept so the next pass can detach it even
     * after the view model has changed.
     */
    @Nullable
    private TextWatcher boundSearchWatcher;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root: slots 0 to 3 hold the tagged views
        // and slot 4 the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched observable fields: ShowClear under local id 0 and SearchHint
        // under local id 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags that located these views are not needed once the views are captured, so
        // they are cleared.
        this.mboundView0.setTag(null);
        this.searchClear.setTag(null);
        this.searchEdit.setTag(null);
        this.searchList.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with just the 0x8 bit. Every mask in executeBindings includes
        // 0x8, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already selects every update, so any other
                // pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false and changes nothing, and a value of
     * the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.owner.certification.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taldabex.owner.certification.viewmodel.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc, 0xd and 0xe. A new view model therefore refreshes the
            // adapter, watcher, clear icon and hint, but not the layout manager, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Asks for a pass instead of binding inline, so the views update on the next
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Returning true
        // reports that something changed and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowClear((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowClear(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowClear, int fieldId) {
        if (fieldId == BR._all) { // an ObservableField change arrives as BR._all (0), never as BR.value
            synchronized(this) {
                // Only the clear icon's mask 0xd contains bit 0x1, so a ShowClear change refreshes
                // nothing else.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchHint(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchHint, int fieldId) {
        if (fieldId == BR._all) { // an ObservableField change arrives as BR._all (0), never as BR.value
            synchronized(this) {
                // Only the hint's mask 0xe contains bit 0x2.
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
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchHintGet = null;
        // Read once into a local, so the whole pass works on a single view model even if
        // setViewModel runs meanwhile.
        com.taldabex.owner.certification.viewmodel.SearchViewModel viewModel = mViewModel;
        boolean viewModelShowClearGet = false;
        com.taldabex.owner.certification.adapter.TextAdapter viewModelAdapter = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        java.lang.Boolean viewModelShowClearGet1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowClear = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchHint = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setViewModel the flags are 0x4, and 0x4 & 0xc is nonzero, so the
            // adapter and watcher are read again. After only a hint change (0x2), this block is
            // skipped.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.TextWatcher
                    viewModelTextWatcher = viewModel.getTextWatcher();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.ShowClear
                    viewModelShowClear = viewModel.getClearVisible();
                }
                    // Ties the current ShowClear field to local id 0 so its later changes reach
                    // onFieldChange. This runs even when the field is null, in which case no field
                    // stays observed under that id.
                    updateRegistration(0, viewModelShowClear);


                // A null view model, null field or null value all end as false through safeUnbox
                // below.
                if (viewModelShowClear != null) {
                    // read viewModel.ShowClear.get()
                    viewModelShowClearGet1 = viewModelShowClear.get();
                }


                    // read safeUnbox(viewModel.ShowClear.get())
                    viewModelShowClearGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowClearGet1);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.SearchHint
                    viewModelSearchHint = viewModel.getSearchHint();
                }
                    // Same registration as for ShowClear, under local id 1.
                    updateRegistration(1, viewModelSearchHint);

                if (viewModelSearchHint != null) {
                    // read viewModel.SearchHint.get()
                    viewModelSearchHintGet = viewModelSearchHint.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a ShowClear change, a new view model or a full refresh (bits 0x1, 0x4 or
            // 0x8).
            app.base.binding.BindingAdapters.setVisible(this.searchClear, viewModelShowClearGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null hint is passed on when the view model, its SearchHint field or the field's
            // value is null.
            this.searchEdit.setHint(viewModelSearchHintGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // addTextChangedListener adds rather than replaces, so the previously attached watcher
            // is removed first. When the view model is null, no watcher is attached.
            if (boundSearchWatcher != null) {
                this.searchEdit.removeTextChangedListener(boundSearchWatcher);
            }
            boundSearchWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.searchEdit.addTextChangedListener(viewModelTextWatcher);
            }
            // With a null view model the list is bound to a null adapter.
            BindingAdapters.bindAdapter(this.searchList, viewModelAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the 0x8 pass, so normally once after construction and again after any
            // later invalidateAll.
            BindingAdapters.bindLayoutManager(this.searchList, 0);
        }
    }
}
