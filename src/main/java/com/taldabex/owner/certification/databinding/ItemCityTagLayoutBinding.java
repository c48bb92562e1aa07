/*
 * Binds item_city_tag_layout to a single String variable, the city name, and has no view fields of
 * its own. The static inflate and bind methods build the concrete binding for that layout through
 * ViewDataBinding. A subclass implements setCityName, and getCityName returns whatever mCityName
 * currently holds.
 */
package com.taldabex.owner.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.R;

public abstract class ItemCityTagLayoutBinding extends ViewDataBinding {

    /**
     * Implemented by the subclass; this base class holds no logic for applying the name to a view.
     */
    public abstract void setCityName(@Nullable String cityName);

    @Nullable
    public String getCityName() {
        return mCityName;
    }

    // Named mCityName, as the Impl writes it; Kotlin's binding.cityName = ... goes through the
    // setter, which tells the view.
    @Bindable
    protected String mCityName;

    /**
     * No views are passed up, so the layout's content is reached only through getRoot.
     */
    public ItemCityTagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super( _bindingComponent, _root, _localFieldCount );
    }

    @NonNull
    public static ItemCityTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach the result.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static ItemCityTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    public static ItemCityTagLayoutBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from item_city_tag_layout.
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @Deprecated
    @NonNull
    public static ItemCityTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This deprecated form takes an explicit binding component; the newer overloads pass the
        // default component.
        return (ItemCityTagLayoutBinding) ViewDataBinding.inflateInternal( inflater, R.layout.item_city_tag_layout, null, false, bindingComponent );
    }

    @Deprecated
    @NonNull
    public static ItemCityTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCityTagLayoutBinding) ViewDataBinding.inflateInternal( inflater, R.layout.item_city_tag_layout, root, attachToRoot, bindingComponent );
    }

    @Deprecated
    public static ItemCityTagLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCityTagLayoutBinding) ViewDataBinding.bind( bindingComponent, view, R.layout.item_city_tag_layout );
    }
}
