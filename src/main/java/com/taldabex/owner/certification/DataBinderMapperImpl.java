/*
 * Connects this module's layouts to their binding classes in both directions.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource layout id into a local number from 1 to 11.
 * getDataBinder switches on that number and builds the matching BindingImpl only when the root
 * view's tag equals the expected "layout/<name>_0" string. getLayoutId goes the other way, from
 * such a tag string back to the resource id through LayoutTagMap, while BrIdNames names this
 * module's five binding-variable ids. All tables are filled once in static initializers and only
 * read afterwards.
 */
package com.taldabex.owner.certification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.certification.databinding.ActivityAddMemberBindingImpl;
import com.taldabex.owner.certification.databinding.ActivitySearchBindingImpl;
import com.taldabex.owner.certification.databinding.ActivitySelectCityBindingImpl;
import com.taldabex.owner.certification.databinding.ActivitySelectNameBindingImpl;
import com.taldabex.owner.certification.databinding.ActivitySelectProjectBindingImpl;
import com.taldabex.owner.certification.databinding.ActivitySelectRoleBindingImpl;
import com.taldabex.owner.certification.databinding.ActivitySelectRoomBindingImpl;
import com.taldabex.owner.certification.databinding.ItemCityTagLayoutBindingImpl;
import com.taldabex.owner.certification.databinding.ItemSelectNameBindingImpl;
import com.taldabex.owner.certification.databinding.ItemTextLayoutBindingImpl;
import com.taldabex.owner.certification.databinding.LayoutSelectCityHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean that the layout is not one of this module's.
     */
    private static final int LAYOUT_ACTIVITYADDMEMBER = 1;
    private static final int LAYOUT_ACTIVITYSEARCH = 2;
    private static final int LAYOUT_ACTIVITYSELECTCITY = 3;
    private static final int LAYOUT_ACTIVITYSELECTNAME = 4;
    private static final int LAYOUT_ACTIVITYSELECTPROJECT = 5;
    private static final int LAYOUT_ACTIVITYSELECTROLE = 6;
    private static final int LAYOUT_ACTIVITYSELECTROOM = 7;
    private static final int LAYOUT_ITEMCITYTAGLAYOUT = 8;
    private static final int LAYOUT_ITEMSELECTNAME = 9;
    private static final int LAYOUT_ITEMTEXTLAYOUT = 10;
    private static final int LAYOUT_LAYOUTSELECTCITYHEADER = 11;
    /**
     * The keys are R.layout ids and the values are the local numbers that the switch in
     * getDataBinder uses, one entry for each constant above.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        // This runs once when the class loads, so the table is complete before any getDataBinder
        // call can read it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_add_member, LAYOUT_ACTIVITYADDMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_select_name, LAYOUT_ACTIVITYSELECTNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_select_project, LAYOUT_ACTIVITYSELECTPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_select_role, LAYOUT_ACTIVITYSELECTROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.activity_select_room, LAYOUT_ACTIVITYSELECTROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.item_city_tag_layout, LAYOUT_ITEMCITYTAGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.item_select_name, LAYOUT_ITEMSELECTNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.item_text_layout, LAYOUT_ITEMTEXTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.taldabex.owner.certification.R.layout.layout_select_city_header, LAYOUT_LAYOUTSELECTCITYHEADER);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns fresh instances of the five mappers this module depends on, in the order they
        // are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.taldabex.base.DataBinderMapperImpl());
        result.add(new com.taldabex.commonlib.DataBinderMapperImpl());
        result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 and goes straight to the final return null, which leaves
        // that layout to some other mapper. Example: R.layout.activity_search maps to 2, so a root
        // tagged "layout/activity_search_0" yields an ActivitySearchBindingImpl.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Once the layout is known to belong here, a tag is required. A null tag throws
            // RuntimeException, and a non-null tag that does not exactly match the layout's "_0"
            // string throws IllegalArgumentException naming the layout and the tag received.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case tests with equals on a String literal, so a tag of another type or with
            // other text falls to the throw. Every case either returns or throws, so no case can
            // fall through into the next.
            switch(localizedLayoutId) {
                // Example: local number 1 accepts only "layout/activity_add_member_0" and then
                // builds the add-member binding from that root view.
                case LAYOUT_ACTIVITYADDMEMBER: {
                    if ("layout/activity_add_member_0".equals(tag)) {
                        return new ActivityAddMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELECTCITY: {
                    if ("layout/activity_select_city_0".equals(tag)) {
                        return new ActivitySelectCityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELECTNAME: {
                    if ("layout/activity_select_name_0".equals(tag)) {
                        return new ActivitySelectNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_name is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELECTPROJECT: {
                    if ("layout/activity_select_project_0".equals(tag)) {
                        return new ActivitySelectProjectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_project is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELECTROLE: {
                    if ("layout/activity_select_role_0".equals(tag)) {
                        return new ActivitySelectRoleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_role is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSELECTROOM: {
                    if ("layout/activity_select_room_0".equals(tag)) {
                        return new ActivitySelectRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_room is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCITYTAGLAYOUT: {
                    if ("layout/item_city_tag_layout_0".equals(tag)) {
                        return new ItemCityTagLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_city_tag_layout is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSELECTNAME: {
                    if ("layout/item_select_name_0".equals(tag)) {
                        return new ItemSelectNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_name is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMTEXTLAYOUT: {
                    if ("layout/item_text_layout_0".equals(tag)) {
                        return new ItemTextLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_text_layout is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSELECTCITYHEADER: {
                    if ("layout/layout_select_city_header_0".equals(tag)) {
                        return new LayoutSelectCityHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_select_city_header is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // No layout here has a case for several views, so even a known layout id returns null once
        // the first view's tag has passed the null check.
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
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_text_layout_0" yields R.layout.item_text_layout. Any tag outside
        // the 11 keys yields 0, and the null check guards the unboxing.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 to 4.
        String tmpVal = BrIdNames.brIdToName.get(localId);
        return tmpVal;
    }

    /**
     * This is the reverse of the switch in getDataBinder: each key is the exact tag string that
     * the switch accepts for its layout. The two must change together whenever a layout is added
     * or renamed.
     */
    public static class LayoutTagMap {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(11);

        static {
            // This runs once when the class loads and fills one entry for each of the 11 layouts.
            tagToLayoutId.put("layout/activity_add_member_0", com.taldabex.owner.certification.R.layout.activity_add_member);
            tagToLayoutId.put("layout/activity_search_0", com.taldabex.owner.certification.R.layout.activity_search);
            tagToLayoutId.put("layout/activity_select_city_0", com.taldabex.owner.certification.R.layout.activity_select_city);
            tagToLayoutId.put("layout/activity_select_name_0", com.taldabex.owner.certification.R.layout.activity_select_name);
            tagToLayoutId.put("layout/activity_select_project_0", com.taldabex.owner.certification.R.layout.activity_select_project);
            tagToLayoutId.put("layout/activity_select_role_0", com.taldabex.owner.certification.R.layout.activity_select_role);
            tagToLayoutId.put("layout/activity_select_room_0", com.taldabex.owner.certification.R.layout.activity_select_room);
            tagToLayoutId.put("layout/item_city_tag_layout_0", com.taldabex.owner.certification.R.layout.item_city_tag_layout);
            tagToLayoutId.put("layout/item_select_name_0", com.taldabex.owner.certification.R.layout.item_select_name);
            tagToLayoutId.put("layout/item_text_layout_0", com.taldabex.owner.certification.R.layout.item_text_layout);
            tagToLayoutId.put("layout/layout_select_city_header_0", com.taldabex.owner.certification.R.layout.layout_select_city_header);
        }

        private LayoutTagMap() {}
    }

    public static class BrIdNames {
        /**
         * Only convertBrIdToString reads this table, and the capacity of 5 equals the number of
         * ids put below.
         */
        public static final SparseArray<String> brIdToName = new SparseArray<String>(5);

        static {
            brIdToName.put(1, "VM");
            brIdToName.put(0, "_all");
            brIdToName.put(2, "text");
            brIdToName.put(3, "toolbarViewModel");
            brIdToName.put(4, "viewModel");
        }

        private BrIdNames() {}
    }
}
