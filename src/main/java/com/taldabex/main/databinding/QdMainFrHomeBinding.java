/*
 * Defines the typed binding for the qd_main_fr_home layout: public fields for its top bar, refresh
 * layout, recycler view, title bar, bell container and title text, and a bindable HomeViewModel.
 * Each static inflate and bind method reaches ViewDataBinding with that layout id. The variants
 * without a component pass DataBindingUtil's default component. Applying the view model is left to
 * the subclass's setViewModel.
 */
package com.taldabex.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.taldabex.main.R;

/**
 * 首页页面
 */
public abstract class QdMainFrHomeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Read back by getViewModel and by the subclass at click time. It is assigned only through the
     * subclass setter, which also schedules a rebind.
     */
    @Bindable
    public com.taldabex.main.viewmodel.HomeViewModel mViewModel;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llTop;
    @androidx.annotation.NonNull
    public final com.taldabex.qdui.refresh.QDRefreshLayout qdrHome;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rlHome;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlTitle;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout tvBells;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; each view
     * argument comes from a slot the subclass has already mapped.
     */
    public QdMainFrHomeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
          , android.widget.LinearLayout llTop
          , com.taldabex.qdui.refresh.QDRefreshLayout qdrHome
          , androidx.recyclerview.widget.RecyclerView rlHome
          , android.widget.RelativeLayout rlTitle
          , android.widget.RelativeLayout tvBells
          , android.widget.TextView tvTitle
          ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTop = llTop;
        this.qdrHome = qdrHome;
        this.rlHome = rlHome;
        this.rlTitle = rlTitle;
        this.tvBells = tvBells;
        this.tvTitle = tvTitle;
    }

    /**
     * An implementation has to mark its dirty bits and request a rebind after storing the value,
     * or the views will keep showing stale data.
     */
    public abstract void setViewModel(@Nullable com.taldabex.main.viewmodel.HomeViewModel viewModel);

    @Nullable
    public com.taldabex.main.viewmodel.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QdMainFrHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Goes through the two-argument overload with the default component, and then on to the
        // layout-specific inflateInternal call.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QdMainFrHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers that attach to a parent need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QdMainFrHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The qd_main_fr_home layout id is what makes the cast to this type hold.
        return (QdMainFrHomeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_fr_home, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static QdMainFrHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root to a container.
        return (QdMainFrHomeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.qd_main_fr_home, null, false, bindingComponent);
    }

    public static QdMainFrHomeBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from qd_main_fr_home; it uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QdMainFrHomeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having come from the qd_main_fr_home layout.
        return (QdMainFrHomeBinding)bind(bindingComponent, view, R.layout.qd_main_fr_home);
    }


}
