/*
 * Turns a layout resource id plus the tag on that layout's inflated root view into the matching
 * binding object, for the seven layouts listed here. A layout id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local code, which picks a switch case. That case checks the
 * root view's tag before building the binding. getLayoutId goes the other way, from tag string to
 * resource id. collectDependencies supplies the mappers of other packages, and all lookup tables
 * are filled once in static initializers and only read afterwards.
 */
package com.michaelflisar.everywherelauncher.service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.service.databinding.ItemBreadcrumbBindingImpl;
import com.michaelflisar.everywherelauncher.service.databinding.ItemEditBindingImpl;
import com.michaelflisar.everywherelauncher.service.databinding.ItemLabelBindingImpl;
import com.michaelflisar.everywherelauncher.service.databinding.ItemSepBindingImpl;
import com.michaelflisar.everywherelauncher.service.databinding.ViewHandleBindingImpl;
import com.michaelflisar.everywherelauncher.service.databinding.ViewMainBindingImpl;
import com.michaelflisar.everywherelauncher.service.databinding.ViewSidebarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles only this package's layouts: for any other layout id or tag, its lookups return null or
 * 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean "not one of these layouts".
     */
    private static final int LAYOUT_ITEMBREADCRUMB = 1;

    private static final int LAYOUT_ITEMEDIT = 2;

    private static final int LAYOUT_ITEMLABEL = 3;

    private static final int LAYOUT_ITEMSEP = 4;

    private static final int LAYOUT_VIEWHANDLE = 5;

    private static final int LAYOUT_VIEWMAIN = 6;

    private static final int LAYOUT_VIEWSIDEBAR = 7;

    /**
     * Keyed by R.layout resource id, with the local code as the value; the initial capacity of 7
     * matches the seven puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_breadcrumb, LAYOUT_ITEMBREADCRUMB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit, LAYOUT_ITEMEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sep, LAYOUT_ITEMSEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_handle, LAYOUT_VIEWHANDLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main, LAYOUT_VIEWMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sidebar, LAYOUT_VIEWSIDEBAR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_sep yields 4 and reaches the LAYOUT_ITEMSEP case, while an id
        // not in the table yields 0 and skips straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A tag is required once the layout is recognised; a null tag throws here, before any
            // case is tried.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ITEMBREADCRUMB: {
                    // Only the "_0" tag is accepted for each layout, and any other tag throws. So
                    // a known layout with a wrong tag is a hard failure, whereas an unknown layout
                    // just returns null.
                    if("layout/item_breadcrumb_0".equals(tag)) {
                        return new ItemBreadcrumbBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_breadcrumb is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEDIT: {
                    if("layout/item_edit_0".equals(tag)) {
                        return new ItemEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLABEL: {
                    if("layout/item_label_0".equals(tag)) {
                        return new ItemLabelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEP: {
                    if("layout/item_sep_0".equals(tag)) {
                        return new ItemSepBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sep is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHANDLE: {
                    if("layout/view_handle_0".equals(tag)) {
                        // The view_handle binding takes a View array even for a single root, so
                        // the one view is wrapped; the same constructor serves the array overload
                        // below.
                        return new ViewHandleBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_handle is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMAIN: {
                    if("layout/view_main_0".equals(tag)) {
                        return new ViewMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_main is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSIDEBAR: {
                    if("layout/view_sidebar_0".equals(tag)) {
                        return new ViewSidebarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sidebar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which guarantees that views[0]
        // exists below.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; tags on the remaining views are never
            // checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // view_handle is the only layout with a case in this overload. Any other recognised
            // local code falls out of the switch and returns null.
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWHANDLE: {
                    if("layout/view_handle_0".equals(tag)) {
                        return new ViewHandleBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_handle is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; only the "_all" id (0) has a name.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, the same result as a tag that is not
        // listed.
        if (tag == null) {
            return 0;
        }
        // Reverse of the id-to-code table, keyed by tag. For example, "layout/view_main_0" gives
        // R.layout.view_main, and an unlisted tag gives null, which is reported as 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call creates new instances of the eight mappers; the capacity of 8 matches the adds
        // below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.data.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.service.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.settings.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.ui.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.ui.core.DataBinderMapperImpl());
        return result;
    }

    /**
     * Held in a nested class so that, under Java class-initialisation rules, the map is built only
     * when getLayoutId first reads it.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            // Tag strings here must match the strings compared in getDataBinder; otherwise a tag
            // could resolve to a layout whose binding then rejects it.
            sKeys.put("layout/item_breadcrumb_0", R.layout.item_breadcrumb);
            sKeys.put("layout/item_edit_0", R.layout.item_edit);
            sKeys.put("layout/item_label_0", R.layout.item_label);
            sKeys.put("layout/item_sep_0", R.layout.item_sep);
            sKeys.put("layout/view_handle_0", R.layout.view_handle);
            sKeys.put("layout/view_main_0", R.layout.view_main);
            sKeys.put("layout/view_sidebar_0", R.layout.view_sidebar);
        }
    }

    private static class InnerBrLookup {
        /**
         * Has a single entry, mapping id 0 to "_all", so convertBrIdToString returns null for
         * every other id.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
