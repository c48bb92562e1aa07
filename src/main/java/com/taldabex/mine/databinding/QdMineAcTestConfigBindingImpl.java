/*
 * Connects the test-configuration screen's layout to its view fields. A static table gives
 * thirteen view ids slots 1 to 13 of the bindings array, and slot 0 holds the root
 * ConstraintLayout. The constructor casts each slot into the matching superclass field. A view
 * model can be set through setViewModel or setVariable, but no expression here reads it, so
 * executeBindings only clears the dirty flags. invalidateAll marks work as pending and schedules a
 * pass, and hasPendingBindings reports whether that pass has yet to run.
 */
package com.taldabex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldabex.mine.R;
import com.taldabex.mine.viewmodel.TestConfigViewModel;

import com.taldabex.owner.BR;

public class QdMineAcTestConfigBindingImpl extends QdMineAcTestConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the array that mapBindings fills, and the private
        // constructor reads these same indexes. If one side changes, the other must change with
        // it; for example, R.id.bt_h5 lands in bindings[12], which becomes the first TextView
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_ve, 1);
        sViewsWithIds.put(R.id.gl_ho, 2);
        sViewsWithIds.put(R.id.tv_env_desc, 3);
        sViewsWithIds.put(R.id.rg_env, 4);
        sViewsWithIds.put(R.id.rb_test, 5);
        sViewsWithIds.put(R.id.rb_pre, 6);
        sViewsWithIds.put(R.id.rb_online, 7);
        sViewsWithIds.put(R.id.tv_log, 8);
        sViewsWithIds.put(R.id.rg_log, 9);
        sViewsWithIds.put(R.id.rb_show, 10);
        sViewsWithIds.put(R.id.rb_not_show, 11);
        sViewsWithIds.put(R.id.bt_h5, 12);
        sViewsWithIds.put(R.id.qdb_sure, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QdMineAcTestConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root at index 0 plus the thirteen ids above. sIncludes is
        // null because this layout maps no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QdMineAcTestConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass parameter
        // order, not slot order, which is why bindings[12] comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // can find it.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.taldabex.mine.viewmodel.TestConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TestConfigViewModel Vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because no
        // bound expression reads the view model.
        this.viewModel = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered that could report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes a value from an expression, so the pass only marks itself done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
