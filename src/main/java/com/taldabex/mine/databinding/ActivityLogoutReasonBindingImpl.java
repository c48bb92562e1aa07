/*
 * Pushes two ObservableBoolean values from LogoutReasonViewModel onto the logout-reason views:
 * clickEnable sets whether btnLogout is enabled, and showReason goes to
 * BindingAdapters.bindVisible for flContain. Changes are recorded as bits in mDirtyFlags.
 * setViewModel, invalidateAll and the observable callbacks reached through onFieldChange each set
 * a bit and lead to a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits were set. The constructor maps the layout's views into an
 * array by slot, hands them to the abstract parent, clears their tags and ends with invalidateAll,
 * so the first pass refreshes both views.
 */
package com.taldabex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;
import app.binding.BindingAdapters;
import com.taldabex.mine.R;

public class ActivityLogoutReasonBindingImpl extends ActivityLogoutReasonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slots 0 to 2 (the root layout, flContain and
    // btnLogout) are not listed; those are the views whose tags the constructor later clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rg, 3);
    sViewsWithIds.put(R.id.rb_1, 4);
    sViewsWithIds.put(R.id.rb_2, 5);
    sViewsWithIds.put(R.id.rb_3, 6);
    sViewsWithIds.put(R.id.rb_4, 7);
    sViewsWithIds.put(R.id.rb_5, 8);
    sViewsWithIds.put(R.id.mtl, 9);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityLogoutReasonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the number of slots, indices 0 to 9, which matches the highest slot 9 used for the
    // MutTextLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityLogoutReasonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the local field count: slot 0 holds clickEnable and slot 1 holds showReason, matching
    // the updateRegistration calls in executeBindings.
    super(bindingComponent, root, 2
      , (com.taldabex.qdui.roundwidget.QDRoundButton) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      , (com.taldabex.commonlib.widget.MutTextLayout) bindings[9]
      , (android.widget.RadioButton) bindings[4]
      , (android.widget.RadioButton) bindings[5]
      , (android.widget.RadioButton) bindings[6]
      , (android.widget.RadioButton) bindings[7]
      , (android.widget.RadioButton) bindings[8]
      , (android.widget.RadioGroup) bindings[3]
      );
    this.btnLogout.setTag(null);
    this.flContain.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the fields are assigned, so the rebind it schedules can already reach every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. The 0x8 bit lies inside both masks 0xd and 0xe, so the next
        // pass refreshes the button and the frame even when no view model is set.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any change until executeBindings has taken the bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false and changes nothing. A non-null
    // value of another type makes the cast throw.
    if (BR.viewModel == variableId) {
      setViewModel((com.taldabex.mine.viewmodel.LogoutReasonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.taldabex.mine.viewmodel.LogoutReasonViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both 0xd and 0xe, so a new view model makes the next pass re-read both
      // observables and move both listeners.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; a true result makes the base class
    // request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelClickEnable((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelShowReason((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelClickEnable(androidx.databinding.ObservableBoolean ViewModelClickEnable, int fieldId) {
    // ObservableBoolean.set notifies with BR._all, so only that id marks the button dirty; any
    // other id returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowReason(androidx.databinding.ObservableBoolean ViewModelShowReason, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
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
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These false defaults are what the views receive when the view model or an observable is
    // null.
    boolean viewModelClickEnableGet = false;
    com.taldabex.mine.viewmodel.LogoutReasonViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelClickEnable = null;
    androidx.databinding.ObservableBoolean viewModelShowReason = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowReason = false;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd covers bits 0, 2 and 3. After a clickEnable change alone, dirtyFlags is 0x1: 0x1 &
        // 0xd is nonzero, so the button updates, while 0x1 & 0xe is 0, so flContain is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickEnable
                    viewModelClickEnable = viewModel.getClickEnable();
                }
                // Moves the slot-0 listener to the current observable, or drops it when that
                // observable is null, so later set() calls reach onFieldChange case 0.
                updateRegistration(0, viewModelClickEnable);


                if (viewModelClickEnable != null) {
                    // read viewModel.clickEnable.get()
                    viewModelClickEnableGet = viewModelClickEnable.get();
                }
        }
        // 0xe covers bits 1, 2 and 3. After setViewModel, dirtyFlags holds 0x4, and 0x4 & 0xe is
        // nonzero, so showReason is re-read.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showReason
                    viewModelShowReason = viewModel.getShowReason();
                }
                updateRegistration(1, viewModelShowReason);


                if (viewModelShowReason != null) {
                    // read viewModel.showReason.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowReason = viewModelShowReason.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.btnLogout.setEnabled(viewModelClickEnableGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // bindVisible gets the unboxed value, which is false when there is no view model or no
        // observable.
        BindingAdapters.bindVisible(this.flContain, androidxDatabindingViewDataBindingSafeUnboxViewModelShowReason);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.clickEnable
      flag 1 (0x2L): viewModel.showReason
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
