/*
 * Exposes the image and root container of the qd_main_ad_banner layout and creates bindings from
 * it. It declares no variable, so callers work with the two view fields themselves. The inflate
 * and bind overloads fill in the default binding component when none is passed and route to
 * ViewDataBinding with the layout id.
 */
package com.taldabex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.main.R;

public abstract class QdMainAdBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * The image argument fills bannerImage and itemRoot fills bannerContainer, in the order the
   * subclass passes them.
   */
  public QdMainAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout itemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = image;
    this.bannerContainer = itemRoot;
  }

  @NonNull
  public static QdMainAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QdMainAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QdMainAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (QdMainAdBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_ad_banner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static QdMainAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (QdMainAdBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_ad_banner, null, false, bindingComponent);
  }

  public static QdMainAdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QdMainAdBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated qd_main_ad_banner, as the layout id picks the
    // binding class.
    return (QdMainAdBannerBinding)bind(bindingComponent, view, R.layout.qd_main_ad_banner);
  }
}
