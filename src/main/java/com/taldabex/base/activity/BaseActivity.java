/*
 * onCreate fixes the order a page relies on: status bar first, then layout and ViewModel, then the
 * binding variable and lifecycle owner, then the loading, finish and back wiring. Only after that
 * do the subclass's initView, initData and initListeners run, so they can use binding, viewModel
 * and, with a title bar, toolbarViewModel. onDestroy undoes what onCreate and registerNetReceiver
 * set up: the network listener, the loading dialog, the bus channels, and the binding. The title
 * helpers act only when a title bar was built and otherwise do nothing.
 */
package com.taldabex.base.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.base.AppViewModelProvider;
import com.taldabex.base.R;
import com.taldabex.base.constant.ViewStatus;
import com.taldabex.base.databinding.MvvmBaseTitleBinding;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.base.livebus.LiveDataBus;
import com.taldabex.base.tools.TypeUtils;
import com.taldabex.base.viewModel.BaseViewModel;
import com.taldabex.base.viewModel.ToolbarViewModel;
import com.taldabex.owner.BR;

import app.activity.callback.ListCallback;
import app.base.BaseViewModel2;
import app.base.command.ActionMessage;

/**
 * Activity基类封装: the activity counterpart of QdFragment/BaseFragment. The page is the base layout with the title
 * bar (mvvm_base_title, bound to a ToolbarViewModel) on top of the content layout, or the content layout alone when
 * isTitleBarEnabled() is false. The ViewModel is made from the first type argument (or getCustomViewModel /
 * getRequestParam), a loading dialog follows its viewStatus, and ActionMessage 2 on messageEvent finishes the page.
 */
public abstract class BaseActivity<VB extends ViewDataBinding, VM extends BaseViewModel<?>> extends AppCompatActivity {

    /**
     * Set in onCreate before initView. With a title bar, this is the content layout's binding, not
     * the base frame's.
     */
    public VB binding;

    public VM viewModel;

    /**
     * Only set when isTitleBarEnabled() returns true. Otherwise it stays null, and
     * bindToolbarListener and the title setters do nothing.
     */
    public ToolbarViewModel toolbarViewModel;

    protected MvvmBaseTitleBinding titleBinding;

    protected ImmersionBar mImmersionBar;

    /** This page, as the Context / Activity the subclasses pass around (set in onCreate). */
    public android.content.Context mContext;

    /**
     * The same object as mContext, typed as Activity.
     */
    public android.app.Activity currentActivity;

    /**
     * Holds at most one dialog, because showLoading always hides the previous one before making a
     * new one.
     */
    private Dialog loadingDialog;

    public abstract int getContentLayoutId();

    /**
     * The binding variable id under which viewModel is set on the content binding.
     */
    public abstract int getVariableId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListeners();

    /** Whether the title bar is shown above the content. */
    public boolean isTitleBarEnabled() {
        // Read once in onCreate to choose how the layout is built.
        return true;
    }

    /** A ready ViewModel to use instead of the one made from the type argument. */
    public BaseViewModel<?> getCustomViewModel() {
        // A non-null value is used as is with an unchecked cast to VM, and then getRequestParam is
        // not consulted.
        return null;
    }

    /** A repository to give the ViewModel made from the type argument. */
    public BaseViewModel2 getRequestParam() {
        return null;
    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        currentActivity = this;
        initStatusBar();
        if (isTitleBarEnabled()) {
            setupTitleLayout();
        } else {
            binding = DataBindingUtil.setContentView(this, getContentLayoutId());
            viewModel = initViewModel();
        }
        // Both branches above leave binding and viewModel set, and these lines depend on that.
        binding.setVariable(getVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // This registers the ViewModel as an observer of this activity's lifecycle, so it receives
        // the activity's lifecycle events.
        getLifecycle().addObserver(viewModel);
        observeLoadStatus();
        observeFinishEvent();
        bindToolbarListener();

        // The subclass hooks run last, after all the wiring above is in place.
        initView();
        initData();
        initListeners();
    }

    /** Status bar: white with dark icons, content below it. */
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true);
        mImmersionBar.init();
    }

    private void setupTitleLayout() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null parent drops the root's own layout_ attributes; setContentView
        // then places it in the window.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.mvvm_base_layout, null);
        // attachToRoot is false because the title is added explicitly next. That makes it the
        // first child, ahead of the content.
        titleBinding = DataBindingUtil.inflate(inflater, R.layout.mvvm_base_title, rootView, false);
        rootView.addView(titleBinding.getRoot());
        binding = DataBindingUtil.inflate(inflater, getContentLayoutId(), rootView, false);
        // The content is added as the second child, with MATCH_PARENT in both directions.
        rootView.addView(binding.getRoot(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);
        // The toolbar ViewModel comes from this activity's store through AndroidViewModelFactory,
        // while the page ViewModel goes through AppViewModelProvider.
        toolbarViewModel = new ViewModelProvider(getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ToolbarViewModel.class);
        titleBinding.setVariable(BR.toolbarViewModel, toolbarViewModel);
        titleBinding.setLifecycleOwner(this);
        // The page ViewModel is made after the toolbar one. onCreate sets it on the binding
        // afterwards.
        viewModel = initViewModel();
    }

    @SuppressWarnings("unchecked")
    private VM initViewModel() {
        BaseViewModel<?> vm = getCustomViewModel();
        if (vm != null) {
            return (VM) vm;
        }
        Class[] classes = TypeUtils.getTypeClass(this);
        AppViewModelProvider provider = new AppViewModelProvider(getViewModelStore(), this);
        BaseViewModel2 params = getRequestParam();
        // With no repository, the ViewModel is created plain. With one, createWithParams sets it
        // on the ViewModel after getting the ViewModel from the store.
        if (params == null) {
            return (VM) provider.create(classes[0]);
        }
        return (VM) provider.createWithParams(classes[0], params);
    }

    /** Back finishes the page unless a page sets its own listener. */
    private void bindToolbarListener() {
        if (toolbarViewModel == null) {
            return;
        }
        toolbarViewModel.setListener(new ListCallback() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onComplete() {
                finish();
            }
        });
    }

    private void observeLoadStatus() {
        viewModel.viewStatus.observe(this, status -> {
            // Any ViewStatus hides the dialog first, so every status other than LOADING ends a
            // shown loading. Values that are not a ViewStatus change nothing.
            if (status instanceof ViewStatus) {
                hideLoading();
                if (status == ViewStatus.LOADING) {
                    showLoading();
                }
            }
        });
    }

    private void observeFinishEvent() {
        viewModel.messageEvent.observe(this, message -> {
            // Only action 2 is acted on here. A null message or any other action is left to the
            // page.
            if (message != null && message.action == 2) {
                finish();
            }
        });
    }

    public void showLoading() {
        // Hiding first stops a repeated LOADING from stacking a second dialog over the first.
        hideLoading();
        View view = getLayoutInflater().inflate(R.layout.loading, null);
        loadingDialog = new Dialog(this, R.style.PicoocLoadingDialog);
        // The dialog is not cancelable, so back does not close it; hideLoading, which onDestroy
        // also calls, dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so no stale dialog is kept.
        loadingDialog = null;
    }

    public void hideToolbar() {
        if (titleBinding != null) {
            // GONE also removes the title's space from the layout.
            titleBinding.getRoot().setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        if (toolbarViewModel != null) {
            toolbarViewModel.setTitleText(title);
        }
    }

    public void setTitleTextRes(int resId) {
        if (toolbarViewModel != null) {
            toolbarViewModel.setTitleRes(resId);
        }
    }

    /** Title colour from a colour resource. */
    public void setTitleColor(int colorRes) {
        if (toolbarViewModel != null) {
            toolbarViewModel.setTitleColor(colorRes);
        }
    }

    /** Back icon from a drawable resource. */
    public void setLeftIcon(int resId) {
        if (toolbarViewModel != null) {
            toolbarViewModel.setBackIcon(resId);
        }
    }

    public void setTitleBarBackgroundRes(int colorRes) {
        if (titleBinding != null) {
            // The colour resource is resolved now with this activity's theme, and the toolbar then
            // keeps that fixed colour.
            titleBinding.toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setTitleBarBackground(Drawable drawable) {
        if (titleBinding != null) {
            titleBinding.toolbar.setBackground(drawable);
        }
    }

    /** Applies the toolbar values set so far to the title bar at once. */
    public void resetToolbar() {
        if (titleBinding != null) {
            // executePendingBindings pushes pending ToolbarViewModel changes to the views right
            // away instead of waiting for the next frame.
            titleBinding.executePendingBindings();
        }
    }

    private NetworkUtils.OnNetworkStatusChangedListener netListener;

    /** Follows the network state from now until onDestroy: onNetConnected / onNetDisconnected on each change. */
    public void registerNetReceiver() {
        // Both callbacks forward to hooks that do nothing unless a page overrides them.
        netListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                onNetConnected();
            }

            @Override
            public void onDisconnected() {
                onNetDisconnected();
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(netListener);
    }

    public void onNetConnected() {
    }

    public void onNetDisconnected() {
    }

    @Override
    protected void onDestroy() {
        // The listener is set only if registerNetReceiver ran.
        if (netListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(netListener);
        }
        // Dismisses a dialog that is still showing, so it is not left open after the activity is
        // gone.
        hideLoading();
        LiveBus.removeUnobserved();
        LiveDataBus.INSTANCE.removeUnobservedChannels();
        if (binding != null) {
            // unbind releases the binding's observer links before super.onDestroy finishes the
            // teardown.
            binding.unbind();
        }
        super.onDestroy();
    }
}
