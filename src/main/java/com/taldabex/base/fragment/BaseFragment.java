/*
 * Extends the data-binding fragment base with a modal loading dialog, a handler that can finish
 * the activity, and toolbar wiring. The dialog follows the view model's view status, and the
 * handler reacts to its message events. After the parent has created the binding and view models,
 * it calls onBindingReady. That method prepares the inflater, subscribes to viewStatus and
 * messageEvent, runs the subclass hooks and attaches the toolbar callbacks. Destroying the view
 * prunes unobserved bus channels, cancels the dialog and drops both view model references before
 * the parent unbinds.
 */
package com.taldabex.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.taldabex.base.R;
import app.activity.callback.ListCallback;
import app.base.command.ActionMessage;
import com.taldabex.base.constant.ViewStatus;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.base.livebus.LiveDataBus;
import com.taldabex.base.viewModel.BaseViewModel;
import com.taldabex.base.viewModel.ToolbarViewModel;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<VB extends ViewDataBinding, VM extends BaseViewModel<?>> extends QdFragment<VB, VM> {

    /**
     * Replaced on each show and released on dismiss or when the view is destroyed; null means no
     * dialog is currently held.
     */
    private Dialog loadingDialog;
    /**
     * Set from the host activity in onBindingReady; createLoadingDialog inflates through it, so it
     * must be set before any loading dialog is shown.
     */
    private LayoutInflater layoutInflater;

    /**
     * Set once, 280 ms after a transition animation is requested, by the delayed post in
     * onCreateAnimation.
     */
    private boolean animationDone;

    /**
     * Observes viewStatus while holding the fragment only through a WeakReference, so this
     * observer does not keep a destroyed fragment reachable; each use rechecks the reference.
     */
    public static class LoadObserve implements Observer {

        public WeakReference<BaseFragment> fragmentRef;

        public LoadObserve(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Object data) {
            // Every ViewStatus first hides the dialog, and only LOADING shows it again, so any
            // other status leaves it hidden. Two LOADING values in a row replace the dialog with a
            // fresh one, and values that are not a ViewStatus are ignored.
            if (data instanceof ViewStatus) {
                if (fragmentRef.get() != null) {
                    dismissLoadingStatic(fragmentRef.get());
                }

                switch ((ViewStatus) data) {
                    case LOADING:
                        if (fragmentRef.get() != null) {
                            showLoadingStatic(fragmentRef.get());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * These static bridges let the static observer class reach the private dialog methods of a
     * given fragment.
     */
    public static void dismissLoadingStatic(BaseFragment fragment) {
        fragment.dismissLoadingDialog();
    }

    public static void showLoadingStatic(BaseFragment fragment) {
        fragment.showLoadingDialog();
    }

    /**
     * Builds a new dialog around the loading layout that the back key cannot cancel and overwrites
     * the loadingDialog reference; it does not show the dialog.
     */
    public void createLoadingDialog() {
        View view = layoutInflater.inflate(R.layout.loading, null);// 得到加载view
        loadingDialog = new Dialog(getActivity(), R.style.PicoocLoadingDialog);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        if (view == null) {
            initInflater();
        }
        loadingDialog.setContentView(view);
    }

    /**
     * Only a showing dialog is dismissed and released; a dialog that exists but is hidden keeps
     * its reference until showLoadingDialog or onDestroyView cancels it.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void initInflater() {
        layoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * The toolbar helpers do nothing when the fragment was built without the title bar, because
     * toolbarViewModel is null then.
     */
    public void clearToolbar() {
        if (null != toolbarViewModel) {
            toolbarViewModel.hideBottomLine();
        }
    }

    public void hideToolbar() {
        if (null != toolbarViewModel) {
            toolbarViewModel.setToolbarVisibility(View.GONE);
        }
    }

    public void setToolbarTitleRes(int resId) {
        if (null != toolbarViewModel) {
            toolbarViewModel.setTitleRes(resId);
        }
    }

    public void setToolbarTitle(String title) {
        if (null != toolbarViewModel) {
            toolbarViewModel.setTitleText(title);
        }
    }

    /**
     * Returns early when there is no toolbar. Otherwise installs the subclass listener if
     * getToolbarListener gives one, or a default that routes the three callbacks to onActionClick,
     * onRightClick and finishing the host activity.
     */
    private void bindToolbarListener() {
        if (null == toolbarViewModel) {
            return;
        }
        if (null == getToolbarListener()) {
            ListCallback def = new ListCallback() {

                // ListCallback's members: onRefresh is the right text, onLoadMore the right icon, onComplete back.
                @Override
                public void onLoadMore() {
                    BaseFragment.this.onActionClick();
                }

                @Override
                public void onRefresh() {
                    BaseFragment.this.onRightClick();
                }

                @Override
                public void onComplete() {
                    BaseFragment.this.getActivity().finish();
                }
            };
            toolbarViewModel.setListener(def);
        } else {
            toolbarViewModel.setListener(getToolbarListener());
        }
    }

    /**
     * Override to replace the default toolbar callbacks; returning null keeps the defaults.
     */
    public ListCallback getToolbarListener() {
        return null;
    }

    public void onActionClick() {
    }

    public void onRightClick() {
    }

    public abstract void initViews();

    public abstract void initData();

    public void onEmptyClick() {
    }

    public abstract void initListeners();

    /*=========================================== 基类业务封装方法 ===========================================*/

    private void markAnimationDone() {
        if (!animationDone) {
            animationDone = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Posted on the fragment's own handler, so QdFragment.onDestroyView drops this post if the
        // view is destroyed first.
        mainHandler.postDelayed(() -> markAnimationDone(), 280L);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        // Prunes shared bus channels that no longer have observers once this view's observers are
        // gone.
        LiveBus.removeUnobserved();
        LiveDataBus.INSTANCE.removeUnobservedChannels();

        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Both view models are cleared before the parent's teardown runs; createView sets them
        // again the next time a view is built.
        viewModel = null;
        toolbarViewModel = null;
        super.onDestroyView();
    }

    private void onFinishMessage(ActionMessage bm) {
        // Only action value 2 finishes the host activity; any other action is ignored here.
        switch (bm.action) {
            case 2:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void observeFinishEvent() {
        // Both subscriptions use the fragment itself as the lifecycle owner, not its view
        // lifecycle.
        viewModel.messageEvent.observe(this, this::onFinishMessage);
    }

    private void observeLoadStatus() {
        viewModel.viewStatus.observe(this, new LoadObserve(this));
    }

    /**
     * Any earlier dialog is cancelled and replaced, so at most one loading dialog is held at a
     * time.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        createLoadingDialog();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onBindingReady() {
        super.onBindingReady();
        // Must be set before any LOADING status reaches showLoadingDialog, which inflates the
        // dialog layout through it.
        initInflater();
        observeLoadStatus();
        observeFinishEvent();

        // The subclass hooks run in the order data, listeners, views, all after the binding and
        // view model exist; the toolbar callbacks are bound last.
        initData();
        initListeners();
        initViews();
        bindToolbarListener();
    }

}
