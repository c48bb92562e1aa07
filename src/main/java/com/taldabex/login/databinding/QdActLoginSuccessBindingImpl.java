/*
 * Concrete binding for qd_act_login_success that attaches the view model's click command to the
 * add button and the skip text. The constructor collects the layout's views into an eight-slot
 * array through mapBindings and hands them to the superclass. It then marks everything dirty so
 * the first binding pass runs. setViewModel and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the object's lock. If either bit was
 * set, it reads the view model's click listener and binds it to both views, passing null listeners
 * when no view model is set.
 */
package com.taldabex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.login.R;
import com.taldabex.login.viewmodel.LoginSuccessViewModel;
import com.taldabex.qdui.roundwidget.QDRoundButton;

import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;

public class QdActLoginSuccessBindingImpl extends QdActLoginSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps view ids to array slots 3 to 7. Slots 0 to 2 (the root, the button and the skip text)
    // are filled from tagged views instead of this table.
    sViewsWithIds.put(R.id.login_success_title, 3);
    sViewsWithIds.put(R.id.tv_image1, 4);
    sViewsWithIds.put(R.id.tv_image2, 5);
    sViewsWithIds.put(R.id.tv_image3, 6);
    sViewsWithIds.put(R.id.tv_image4, 7);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;

  public QdActLoginSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the total number of slots, 0 through 7, that the superclass constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private QdActLoginSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (QDRoundButton) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        );
    // Tags used to locate views for binding are cleared once the views are mapped. setRootTag then
    // stores this binding on the root view.
    this.loginAddButton.setTag(null);
    this.loginSkipText.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 so the first executeBindings passes the 0x3 check even before any view model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, which also clears the all-ones value the field starts with.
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
    // Returns false for any id except viewModel, so the caller knows the variable does not belong
    // here; a value of another type fails the cast.
    boolean variableSet = true;
    // Accepts the viewModel id that LoginSuccessActivity.getVariableId gives.
    if (com.taldabex.owner.BR.viewModel == variableId) {
      setViewModel((LoginSuccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginSuccessViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the view model as changed. For example, flags 0x0 become 0x1, which
      // executeBindings then treats as dirty.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.taldabex.owner.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding observes no fields (local field count 0), so no field change ever triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock, so a change arriving during this pass sets new
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    LoginSuccessViewModel viewModel = mViewModel;
    // viewModel.clickListener
    BindingCommand<View> viewModelClickListener = null;

    // Mask 0x3 covers the view model bit and the full-invalidate bit; with a null view model the
    // listener stays null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.clickListener
          viewModelClickListener = viewModel.getClickListener();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both views share one listener, so the view model's command handles clicks from either.
        BindingAdapters.bindClickCommandView(this.loginAddButton, viewModelClickListener, false);
        BindingAdapters.bindClickCommandView(this.loginSkipText, viewModelClickListener, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
