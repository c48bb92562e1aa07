/*
 * Keeps the three detail text views in step with the view model's observable title, time and
 * content. A change to one observed field sets only its own bit, so the next pass rereads just
 * that field. Setting a new view model or invalidating rereads all three and moves the listeners.
 * executeBindings takes and clears the flags under the lock before touching any view, so a change
 * landing during a pass marks another one.
 */
package com.taldabex.message.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldabex.message.viewmodel.InformationDetailsViewModel;
import com.taldabex.owner.BR;

/**
 * Dirty flags: 0x1 viewModel.title, 0x2 viewModel.time, 0x4 viewModel.content (the observed local fields 0-2),
 * 0x8 the view model, 0x10 a full rebind. Root bindings[0]; title, time and content are binding_1..3.
 */
public class QdMessageActInformationDetailsBindingImpl extends QdMessageActInformationDetailsBinding {

  public QdMessageActInformationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three text views at 1 to 3, found by their binding tags,
    // so no id table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private QdMessageActInformationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed local fields, one for each ObservableField read in
    // executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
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
      mDirtyFlags = 0x10L;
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
    if (BR.viewModel == variableId) {
      setViewModel((InformationDetailsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable InformationDetailsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes count, since ObservableField.set notifies with BR._all; e.g. a new
    // time arrives as localFieldId 1 and sets flag 0x2.
    if (localFieldId < 3 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InformationDetailsViewModel viewModel = mViewModel;
    String title = null;
    String time = null;
    Spanned content = null;
    // 0x19 combines title bit 0x1, view-model bit 0x8 and full-rebind bit 0x10, so a changed time
    // (0x2) skips this branch.
    if ((dirtyFlags & 0x19L) != 0) {
      ObservableField<String> field = viewModel != null ? viewModel.getTitle() : null;
      // Registering at slot 0 moves the listener from the old field to the new one, or drops it
      // when the model or field is null.
      updateRegistration(0, field);
      title = field != null ? field.get() : null;
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ObservableField<String> field = viewModel != null ? viewModel.getTime() : null;
      updateRegistration(1, field);
      time = field != null ? field.get() : null;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // content is Spanned, so its formatting reaches the text view intact.
      ObservableField<Spanned> field = viewModel != null ? viewModel.getContent() : null;
      updateRegistration(2, field);
      content = field != null ? field.get() : null;
    }
    // All views are set after all reads, each under the same mask as its read, so a null model
    // blanks all three texts on a full rebind.
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, title);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.tvTime, time);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.tvContent, content);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
