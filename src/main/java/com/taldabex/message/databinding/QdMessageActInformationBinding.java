/*
 * Holds the tab strip and the pager of the message centre, and offers inflate and bind helpers
 * that go through the default binding component. The layout declares no variables, so the subclass
 * has nothing to bind beyond finding these two views.
 */
package com.taldabex.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldabex.message.R;

/**
 * Binding of qd_message_act_information (message centre): the unread/read tabs and their pager; no variables.
 */
public abstract class QdMessageActInformationBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabInformation;

  @NonNull
  public final ViewPager vpInformation;

  protected QdMessageActInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabInformation, ViewPager vpInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabInformation = tabInformation;
    this.vpInformation = vpInformation;
  }

  @NonNull
  public static QdMessageActInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal chooses the concrete binding through the registered mapper, which checks the
    // inflated root's tag.
    return ViewDataBinding.<QdMessageActInformationBinding>inflateInternal(inflater, R.layout.qd_message_act_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QdMessageActInformationBinding bind(@NonNull View view) {
    // Goes through the mapper too, so a view whose tag is not that of qd_message_act_information
    // is rejected there.
    return (QdMessageActInformationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qd_message_act_information);
  }
}
