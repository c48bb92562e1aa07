/*
 * Fills one message row from its Record: the title as it is, the content's HTML reduced to plain
 * trimmed text, and the creation time through DateTimeUtils.formatRelativeTime. All three are set
 * together when a record is set or the row is invalidated. Record fields are not observed, so a
 * change inside the same record shows only after setItem is called again.
 */
package com.taldabex.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldabex.message.R;
import com.taldabex.message.entity.Record;
import com.taldabex.owner.BR;

import app.common.util.DateTimeUtils;

/**
 * Dirty flags: 0x1 the item, 0x2 a full rebind. Root bindings[0]; title, text and time are binding_1..3; the
 * delete button (id delete) is bindings[4].
 */
public class QdMessageItemInformationBindingImpl extends QdMessageItemInformationBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The delete view has no binding tag, so it is found by its id and placed at slot 4, the slot
    // the constructor casts to the delete field.
    sViewsWithIds.put(R.id.delete, 4);
  }

  public QdMessageItemInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private QdMessageItemInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots run title 1, text 2, time 3, delete 4, while the super arguments run delete, text,
    // time, title.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
    );
    ((View) bindings[0]).setTag(null);
    this.tvContent.setTag(null);
    this.tvTime.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.item == variableId) {
      setItem((Record) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable Record item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
    Record item = mItem;
    // 0x3 covers a new item (0x1) and a full rebind (0x2); a null item blanks all three texts.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, item != null ? item.getTitle() : null);
      // Html.fromHtml drops the tags and toString drops the spans; e.g. "<p> Hi </p>" ends as "Hi"
      // after trim.
      TextViewBindingAdapter.setText(this.tvContent, item != null ? android.text.Html.fromHtml(item.getContent().getContent()).toString().trim() : null);
      TextViewBindingAdapter.setText(this.tvTime, item != null ? DateTimeUtils.INSTANCE.formatRelativeTime(item.getCreateTime()) : null);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
