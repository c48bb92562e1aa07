/*
 * Serves as the top-level data-binding mapper for this module. It binds no layouts of its own.
 * Instead it supplies the mappers of the modules and libraries it depends on, along with a table
 * that turns binding-variable ids into names. Both getDataBinder overloads and getLayoutId read
 * tables that are empty here, so they fall through to null or 0 and leave layout lookup to the
 * mappers returned by collectDependencies.
 */
package com.taldabex.owner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This table is empty and nothing adds to it, so get returns the default 0 for every layout id
     * and the tag checks below are never entered.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 14 equals the number of mappers added below, each a fresh instance, in
        // the order they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.taldabex.auth.DataBinderMapperImpl());
        result.add(new com.taldabex.base.DataBinderMapperImpl());
        result.add(new com.taldabex.cloud_talk.DataBinderMapperImpl());
        result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
        result.add(new com.taldabex.login.DataBinderMapperImpl());
        result.add(new com.taldabex.main.DataBinderMapperImpl());
        result.add(new com.taldabex.message.DataBinderMapperImpl());
        result.add(new com.taldabex.mine.DataBinderMapperImpl());
        result.add(new com.taldabex.owner.certification.DataBinderMapperImpl());
        result.add(new com.taldabex.qddoor.DataBinderMapperImpl());
        result.add(new com.taldabex.scanning.DataBinderMapperImpl());
        result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: any layoutId, say one that belongs to another module, yields 0 here, so the
        // method returns null without reading the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any element is read, so views[0] below cannot
        // go out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0 without a lookup, and because tagToLayoutId is empty, every other
        // tag also ends at 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This returns null for any id outside 0 to 18, because SparseArray.get gives null when a
        // key is absent.
        String tmpVal = BrIdNames.brIdToName.get(localId);
        return tmpVal;
    }

    public static class LayoutTagMap {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(0);

        private LayoutTagMap() {}
    }

    public static class BrIdNames {
        /**
         * Id 0 is the "_all" entry and ids 1 to 18 are named variables; the capacity of 19 equals
         * the number of entries put below.
         */
        public static final SparseArray<String> brIdToName = new SparseArray<>(19);

        static {
            brIdToName.put(1, "VM");
            brIdToName.put(0, "_all");
            brIdToName.put(2, "activeViewModel");
            brIdToName.put(3, "doorVm");
            brIdToName.put(4, "homeViewModel");
            brIdToName.put(5, "item");
            brIdToName.put(6, "licence");
            brIdToName.put(7, "login_viewModel");
            brIdToName.put(8, "mainModel");
            brIdToName.put(9, "mineViewModel");
            brIdToName.put(10, "model");
            brIdToName.put(11, "scanResultVM");
            brIdToName.put(12, "scanVM");
            brIdToName.put(13, "showOperationLy");
            brIdToName.put(14, "text");
            brIdToName.put(15, "toolbarViewModel");
            brIdToName.put(16, "userViewModel");
            brIdToName.put(17, "viewModel");
            brIdToName.put(18, "vm");
        }

        private BrIdNames() {}
    }
}
