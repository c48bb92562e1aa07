package com.taldabex.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.taldabex.base.viewModel.BaseViewModel;
import com.taldabex.base.viewModel.ToolbarViewModel;

import app.base.BaseViewModel2;

/**
 * Makes the pages' ViewModels in a ViewModelStore: each ViewModel class through its no-argument constructor
 * (BaseViewModel builds its own repository), optionally given another repository.
 */
public class AppViewModelProvider {

    private final ViewModelProvider provider;

    public AppViewModelProvider(ViewModelStore store, Context context) {
        // The factory ignores the context and arguments and uses the class's no-argument
        // constructor.
        provider = new ViewModelProvider(store, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                try {
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    // A class without an accessible no-argument constructor fails here, with the
                    // cause attached.
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        });
    }

    public <VM extends BaseViewModel> VM create(Class<VM> model) {
        // The store returns an existing instance of the same class if there is one, so it is
        // created at most once per store.
        return provider.get(model);
    }

    @SuppressWarnings("unchecked")
    public <VM extends BaseViewModel, RP extends BaseViewModel2> VM createWithParams(Class<VM> model, RP params) {
        // If the store already holds this ViewModel, its repository is replaced by params.
        VM vm = provider.get(model);
        vm.setRepository(params);
        return vm;
    }

    /** The toolbar belongs to the page; the ViewModel gets its repository from its own type argument. */
    public <VM extends BaseViewModel, RP extends BaseViewModel2> VM createWithToolbar(Class<VM> model, Class<RP> params, ToolbarViewModel toolbarViewModel) {
        return provider.get(model);
    }

    public <VM extends BaseViewModel, RP extends BaseViewModel2> VM createWithParamsAndToolbar(Class<VM> model, Class<RP> params, RP param, ToolbarViewModel toolbarViewModel) {
        return createWithParams(model, param);
    }
}
