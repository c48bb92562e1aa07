/*
 * Generic fragment base that inflates a data-binding layout, optionally under a shared title bar.
 * It creates the page view model and binds it into the layout under a variable id supplied by the
 * subclass. The order of the lifecycle calls matters: onAttach stores the activity that the view
 * model provider needs, and onCreate builds the inflater used for the base layout. onCreateView
 * builds everything through createView before calling the onBindingReady hook. The view model is
 * registered as an observer of the fragment lifecycle, and onDestroyView clears pending handler
 * posts and unbinds the layout.
 */
package com.taldabex.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.taldabex.base.AppViewModelProvider;
import com.taldabex.owner.BR;
import com.taldabex.base.R;
import com.taldabex.base.databinding.MvvmBaseTitleBinding;
import app.base.BaseViewModel2;
import com.taldabex.base.tools.TypeUtils;
import com.taldabex.base.viewModel.BaseViewModel;
import com.taldabex.base.viewModel.ToolbarViewModel;

/**
 * Fragment基类封装
 */
public abstract class QdFragment<VB extends ViewDataBinding, VM extends BaseViewModel<?>> extends Fragment {

    /**
     * Each fragment's own main-thread handler; destroying its view clears only its own posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The outer view handed to the framework: the base layout wrapper when a title bar is used,
     * otherwise the binding root.
     */
    private ViewGroup rootView;
    private VB binding;

    /**
     * Cast from the attach context, so a host that is not an AppCompatActivity fails with a
     * ClassCastException in onAttach.
     */
    public AppCompatActivity activity;

    /**
     * Created in createView and bound into the layout; subclasses may set it to null when the view
     * is destroyed.
     */
    public VM viewModel;

    /**
     * Built from the activity in onCreate and used only to inflate the base layout wrapper.
     */
    private LayoutInflater inflater;

    /**
     * Only the title-bar layout path sets this; it stays null for plain layouts.
     */
    public ToolbarViewModel toolbarViewModel;

    /**
     * Supplies the content layout to inflate; getViewModelVariableId gives the binding variable
     * that receives the view model.
     */
    public abstract int getLayoutId();

    public abstract int getViewModelVariableId();

    /**
     * Each helper builds a new AppViewModelProvider over this fragment's ViewModelStore and the
     * stored activity, so onAttach must already have run.
     */
    private <VM extends BaseViewModel, RP extends BaseViewModel2> VM createViewModel(Class<VM> model) {
        return new AppViewModelProvider(getViewModelStore(), activity).create(model);
    }

    private <VM extends BaseViewModel, RP extends BaseViewModel2> VM createViewModelWithRepository(Class<VM> model, RP params) {
        return new AppViewModelProvider(getViewModelStore(), activity).createWithParams(model, params);
    }

    private <VM extends BaseViewModel, RP extends BaseViewModel2> VM createViewModelWithToolbar(Class<VM> model, Class<RP> params, ToolbarViewModel toolbarViewModel) {
        return new AppViewModelProvider(getViewModelStore(), activity).createWithToolbar(model, params, toolbarViewModel);
    }

    private <VM extends BaseViewModel, RP extends BaseViewModel2> VM createViewModelWithRepositoryAndToolbar(Class<VM> model, Class<RP> params, RP param, ToolbarViewModel toolbarViewModel) {
        return new AppViewModelProvider(getViewModelStore(), activity).createWithParamsAndToolbar(model, params, param, toolbarViewModel);
    }

    /**
     * Hook that returns a ready view model; when it returns non-null, that object is used as is
     * and no view model is generated.
     */
    public BaseViewModel createBaseViewModel() {
        return null;
    }

    /**
     * Hook that returns parameters for the view model; when it returns non-null and no ready view
     * model is given, creation goes through the parameterised path.
     */
    public BaseViewModel2 createViewModelParams() {
        return null;
    }

    /**
     * The view model class is classes[0] from TypeUtils.getTypeClass for this fragment. Example:
     * if both hooks return null, createViewModel(classes[0]) runs; if only the params hook returns
     * a value, createViewModelWithRepository(classes[0], params) runs.
     */
    private VM initViewModel() {
        BaseViewModel vm = createBaseViewModel();
        BaseViewModel2 params = createViewModelParams();
        Class[] classes = TypeUtils.getTypeClass(this);
        if (vm == null && params == null) {
            vm = createViewModel(classes[0]);
        } else if (vm == null && params != null) {
            vm = createViewModelWithRepository(classes[0], params);
        }
        return (VM) vm;
    }

    private VM initViewModelWithToolbar(ToolbarViewModel toolbarViewModel) {
        BaseViewModel vm = createBaseViewModel();
        BaseViewModel2 params = createViewModelParams();
        Class[] classes = TypeUtils.getTypeClass(this);
        if (vm == null && params == null) {
            vm = createViewModelWithToolbar(classes[0], classes[1], toolbarViewModel);
        } else if (vm == null && params != null) {
            vm = createViewModelWithRepositoryAndToolbar(classes[0], classes[1], params, toolbarViewModel);
        }
        return (VM) vm;
    }

    /**
     * Returns null before createView has run and after onDestroyView.
     */
    public VB getBinding() {
        return binding;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // onBindingReady runs only after createView has set binding, viewModel and, when a title
        // bar is used, toolbarViewModel.
        View rootView = createView(inflater, container);
        onBindingReady();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mainHandler) {
            // A null token removes every pending post on this handler, including BaseFragment's
            // delayed animation marker.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (binding != null) {
            // Detaches the binding from the data it observes; getBinding returns null afterwards.
            binding.unbind();
            binding = null;
        }
    }

    public void onBindingReady() {
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (useTitleBar()) {
            setupTitleLayout(inflater, container);
        } else {
            setupPlainLayout(inflater, container);
        }
        // Lets LiveData used in the layout follow the fragment lifecycle, and adds the view model
        // as a lifecycle observer so it receives the fragment's lifecycle events.
        binding.setLifecycleOwner(this);
        if (getLifecycle() != null) {
            getLifecycle().addObserver(viewModel);
        }
        return rootView;
    }

    /**
     * Override and return false to use the plain layout with no toolbar.
     */
    public boolean useTitleBar() {
        return true;
    }

    private void setupTitleLayout(LayoutInflater inflater, ViewGroup container) {
        // The base layout root must be a LinearLayout. The title binding is added first and the
        // content after it, so the title comes before the content.
        rootView = (LinearLayout) this.inflater.inflate(getBaseLayoutId(), null);
        MvvmBaseTitleBinding baseTitleBinding = DataBindingUtil.inflate(inflater, R.layout.mvvm_base_title, rootView, false);
        rootView.addView(baseTitleBinding.getRoot());
        // The container only provides layout parameters; attachToRoot is false because the view is
        // added to the wrapper instead.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView.addView(binding.getRoot());
        // Taken from this fragment's store with the application factory, so the same toolbar model
        // comes back while the store lives. It is bound into the title layout through
        // BR.toolbarViewModel.
        toolbarViewModel = new ViewModelProvider(getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(ToolbarViewModel.class);
        baseTitleBinding.setVariable(BR.toolbarViewModel, toolbarViewModel);
        // The page view model is created here without a reference to the toolbar model.
        viewModel = initViewModel();
        binding.setVariable(getViewModelVariableId(), viewModel);
    }

    private void setupPlainLayout(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel = initViewModel();
        binding.setVariable(getViewModelVariableId(), viewModel);
        // The binding root serves as the whole view, so the content layout's root must be a
        // ViewGroup.
        rootView = (ViewGroup) binding.getRoot();
    }

    /**
     * Override to change the wrapper that holds the title bar and the content.
     */
    public int getBaseLayoutId() {
        return R.layout.mvvm_base_layout;
    }
}
