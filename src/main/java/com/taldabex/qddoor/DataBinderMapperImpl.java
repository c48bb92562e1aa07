/*
 * Maps the qd_door_ac_open_door layout and its root tag to QdDoorAcOpenDoorBindingImpl.
 * collectDependencies lists the mappers of the library's base adapters and of the base and
 * commonlib modules, so their layouts resolve too.
 */
package com.taldabex.qddoor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.qddoor.databinding.QdDoorAcOpenDoorBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The door module's mapper: its one bound layout, qd_door_ac_open_door.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The key starts at 1 because SparseIntArray.get returns 0 for an unknown layout.
     */
    private static final int LAYOUT_QDDOORACOPENDOOR = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qd_door_ac_open_door, LAYOUT_QDDOORACOPENDOOR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout gives 0 here and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId == LAYOUT_QDDOORACOPENDOOR) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The root tag has to be the one written for this layout; any other tag throws, and a
            // missing tag throws first.
            if ("layout/qd_door_ac_open_door_0".equals(tag)) {
                return new QdDoorAcOpenDoorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for qd_door_ac_open_door is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root, so the multi-view form always yields null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse lookup: any other tag gives 0.
        return "layout/qd_door_ac_open_door_0".equals(tag) ? R.layout.qd_door_ac_open_door : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module maps no variable ids back to names.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.taldabex.base.DataBinderMapperImpl());
        result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
        return result;
    }
}
