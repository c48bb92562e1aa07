/*
 * Hands the view model's adapter to the list and sets the list's layout manager. The adapter is
 * bound again whenever a view model is set or everything is invalidated. The layout manager is set
 * only on a full rebind, so swapping the view model keeps the current one. No observable field is
 * read, so onFieldChange ignores every change.
 */
package com.taldabex.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.taldabex.message.viewmodel.WaitReadViewModel;
import com.taldabex.owner.BR;

import app.binding.BindingAdapters;

/**
 * Dirty flags: 0x1 the view model, 0x2 a full rebind. The root refresh layout is bindings[0], the list
 * (tag binding_1) bindings[1]: the list gets the view model's adapter and, on a full rebind, a vertical layout.
 */
public class QdMessageFrInformationBindingImpl extends QdMessageFrInformationBinding {

  public QdMessageFrInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private QdMessageFrInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields; the root refresh layout sits at slot 0 and the list at slot 1, the
    // reverse of the argument order.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.taldabex.qdui.refresh.QDRefreshLayout) bindings[0]
    );
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Schedules the first pass; until it runs, the list has no adapter.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((WaitReadViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable WaitReadViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WaitReadViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x3L) != 0) {
      // With no view model the adapter argument is null.
      BindingAdapters.bindAdapter(this.recyclerView, viewModel != null ? viewModel.getAdapter() : null);
    }
    // This flag is not part of the 0x1 mask, so a new view model alone leaves the layout manager
    // untouched.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.bindLayoutManager(this.recyclerView, 0);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
