/*
 * Binds a MineCustomerViewModel's click handler to both tvCustomer and tvProperty. Nothing is
 * observed, so a rebind comes only from setViewModel (bit 0x1) or invalidateAll (bit 0x2). Either
 * one requests a rebind, and executeBindings then takes and clears the flags under the lock and
 * applies the handler again.
 */
package com.taldabex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;

import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;
import com.taldabex.owner.BR;

public class QdMineActCustomerBindingImpl extends QdMineActCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image views have ids but no expressions, so mapBindings finds them by id in slots 3 and
     * 4, after the root and the two tagged text views in slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.iv_image2, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Five slots, 0 to 4: the root, two tagged text views and two id-only images.
     */
    public QdMineActCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QdMineActCustomerBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Zero local fields: no observable is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (com.taldabex.qdui.roundwidget.image.QDRoundedImageView) bindings[3]
                , (com.taldabex.qdui.roundwidget.image.QDRoundedImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        // Only tagged views have their tags cleared; the image views were found by id.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCustomer.setTag(null);
        this.tvProperty.setTag(null);
        setRootTag(root);
        // binding invalidate all
        invalidateAll();

    }

    /**
     * 0x2 falls inside the 0x3 mask, so a full refresh rebinds both click handlers even before any
     * view model is set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    /**
     * With no registered observables, nothing is routed here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.MineCustomerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    /**
     * Bit 0x1 also falls inside the 0x3 mask, so a new view model rebinds both views on the next
     * pass.
     */
    @Override
    public void setViewModel(@Nullable com.taldabex.mine.viewmodel.MineCustomerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindingCommand<android.view.View> viewModelClickHandler = null;
        com.taldabex.mine.viewmodel.MineCustomerViewModel viewModel = this.viewModel;

        // Both blocks use mask 0x3, so any dirty bit re-reads the handler and rebinds both views.
        // A null view model leaves the handler null, and null is still passed to
        // bindClickCommandView.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getClickHandler()
                    viewModelClickHandler = viewModel.getClickHandler();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same handler instance goes to both text views.
            BindingAdapters.bindClickCommandView(this.tvCustomer, viewModelClickHandler, false);
            BindingAdapters.bindClickCommandView(this.tvProperty, viewModelClickHandler, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
