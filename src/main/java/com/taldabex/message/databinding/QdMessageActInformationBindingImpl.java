/*
 * Builds the message-centre binding. mapBindings walks the root and fills a three-slot array, and
 * sViewsWithIds places the tab strip and the pager at slots 1 and 2. The constructor then clears
 * the root's tag, sets the root tag the runtime uses, and requests a first pass. Because there are
 * no expressions, that pass only clears the dirty flag.
 */
package com.taldabex.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.taldabex.message.R;

/**
 * No variables and no expressions: the root is bindings[0], the tabs and the pager are found by id.
 */
public class QdMessageActInformationBindingImpl extends QdMessageActInformationBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers decide which array entry the constructor casts to TabLayout and
    // ViewPager, so changing one without the other breaks the cast.
    sViewsWithIds.put(R.id.tab_information, 1);
    sViewsWithIds.put(R.id.vp_information, 2);
  }

  public QdMessageActInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private QdMessageActInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
    );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag and stands for a full rebind.
      mDirtyFlags = 0x1L;
    }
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
    // No variable is accepted here, so a caller passing BR.viewModel to this binding gets false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
