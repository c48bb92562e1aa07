/*
 * Binds the guide layout, which has no binding expressions. It registers no observables, so
 * onFieldChange always returns false, and executeBindings only clears dirtyFlags. setViewModel
 * stores the view model without requesting a rebind, since executeBindings reads nothing from it.
 * The constructor maps two views, passes the Banner in slot 1 to the base class, keeps the
 * RelativeLayout root from slot 0, and calls invalidateAll, so the single pass that follows clears
 * the initial -1 flags.
 */
package com.taldabex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.LoginGuideViewModel;
import com.youth.banner.Banner;

import com.taldabex.owner.BR;

public class QdLoginAcLoginGuideBindingImpl extends QdLoginAcLoginGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // The banner is found by resource id rather than by binding tag and lands in slot 1.
        idIndexMap.put(R.id.qd_banner, 1);
    }

    public QdLoginAcLoginGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, idIndexMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; zeroing the flags is what makes hasPendingBindings return
            // false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable LoginGuideViewModel viewModel) {
        // Unlike the login binding, this sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Accepts the viewModel id that LoginGuideActivity.getVariableId gives.
        if (BR.viewModel == variableId) {
            setViewModel((LoginGuideViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private QdLoginAcLoginGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0, (Banner) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
