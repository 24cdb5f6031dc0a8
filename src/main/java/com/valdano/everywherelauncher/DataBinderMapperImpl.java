/*
 * Maps this app's layout resources to their generated data-binding classes and lists the mappers
 * of other modules as dependencies. A layout id is first turned into a local index from 1 to 11 by
 * layoutIdMap. The root view's tag string then picks the binding class, and an unexpected tag
 * throws. getLayoutId does the reverse lookup from tag to layout resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through InnerBrLookup.
 * Both lookups are static tables filled once in static initializers and only read afterwards.
 */
package com.valdano.everywherelauncher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.databinding.ActivityFullSetupBindingImpl;
import com.valdano.everywherelauncher.databinding.ActivityNewAppFoundBindingImpl;
import com.valdano.everywherelauncher.databinding.ActivityPermissionBindingImpl;
import com.valdano.everywherelauncher.databinding.ContentMainSettingsViewpagerBindingImpl;
import com.valdano.everywherelauncher.databinding.FragmentDefaultStylePageBindingImpl;
import com.valdano.everywherelauncher.databinding.FragmentFolderStyleBindingImpl;
import com.valdano.everywherelauncher.databinding.FragmentHandlesBindingImpl;
import com.valdano.everywherelauncher.databinding.FragmentHandlesBindingPortImpl;
import com.valdano.everywherelauncher.databinding.FragmentMainSettingsBindingImpl;
import com.valdano.everywherelauncher.databinding.RowMainSettingsButtonBindingImpl;
import com.valdano.everywherelauncher.databinding.RowMainSettingsGroupWithHeaderBindingImpl;
import com.valdano.everywherelauncher.databinding.SidebarDummyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Values are local switch indices 1 to 11. SparseIntArray.get returns 0 for a missing key, so
     * 0 means "not one of this module's layouts", and no layout is given 0.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(11);

    static {
        layoutIdMap.put(R.layout.activity_full_setup, 1);
        layoutIdMap.put(R.layout.activity_new_app_found, 2);
        layoutIdMap.put(R.layout.activity_permission, 3);
        layoutIdMap.put(R.layout.content_main_settings_viewpager, 4);
        layoutIdMap.put(R.layout.fragment_default_style_page, 5);
        layoutIdMap.put(R.layout.fragment_folder_style, 6);
        layoutIdMap.put(R.layout.fragment_handles, 7);
        layoutIdMap.put(R.layout.fragment_main_settings, 8);
        layoutIdMap.put(R.layout.row_main_settings_button, 9);
        layoutIdMap.put(R.layout.row_main_settings_group_with_header, 10);
        layoutIdMap.put(R.layout.sidebar_dummy, 11);
    }

    /**
     * Builds a fresh list on each call with one new mapper instance per library or feature module,
     * 13 in all, matching the initial capacity.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.actions.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.data.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.external.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.service.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.service.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.settings.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.settings.interfaces.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.ui.DataBinderMapperImpl());
        result.add(new com.michaelflisar.everywherelauncher.ui.core.DataBinderMapperImpl());
        result.add(new com.michaelflisar.settings.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_handles becomes 7. A layout id from another module yields
        // 0, skips the whole block and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Tag checks happen only after the layout is known to be one of ours. A known layout
            // whose root has no tag is an error rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag string(s) listed for that layout. Any other tag
            // throws IllegalArgumentException naming the layout and the received tag.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_full_setup_0".equals(tag)) {
                        return new ActivityFullSetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_setup is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_new_app_found_0".equals(tag)) {
                        return new ActivityNewAppFoundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_app_found is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_permission_0".equals(tag)) {
                        return new ActivityPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/content_main_settings_viewpager_0".equals(tag)) {
                        // Cases 4, 9 and 10 construct their bindings from a View array, so the
                        // single root is wrapped in a one-element array. The View[] overload below
                        // serves the same three layouts.
                        return new ContentMainSettingsViewpagerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for content_main_settings_viewpager is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_default_style_page_0".equals(tag)) {
                        return new FragmentDefaultStylePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_default_style_page is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_folder_style_0".equals(tag)) {
                        return new FragmentFolderStyleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_folder_style is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_handles_0".equals(tag)) {
                        return new FragmentHandlesBindingImpl(component, view);
                    }
                    // fragment_handles has a portrait-folder variant with its own binding class.
                    // The tag decides which one is built, and both tags map back to the same
                    // layout id in InnerLayoutIdLookup.
                    if ("layout-port/fragment_handles_0".equals(tag)) {
                        return new FragmentHandlesBindingPortImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_handles is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_main_settings_0".equals(tag)) {
                        return new FragmentMainSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_settings is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/row_main_settings_button_0".equals(tag)) {
                        return new RowMainSettingsButtonBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for row_main_settings_button is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/row_main_settings_group_with_header_0".equals(tag)) {
                        return new RowMainSettingsGroupWithHeaderBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for row_main_settings_group_with_header is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/sidebar_dummy_0".equals(tag)) {
                        return new SidebarDummyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sidebar_dummy is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in layoutIdMap, since every handled case either returns
        // or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is examined; the other roots are passed through
            // untouched to the binding constructor.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the three View-array layouts are handled here. Any other known layout id
            // matches no case and falls through to return null.
            switch(localizedLayoutId) {
                case  4: {
                    if ("layout/content_main_settings_viewpager_0".equals(tag)) {
                        return new ContentMainSettingsViewpagerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for content_main_settings_viewpager is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/row_main_settings_button_0".equals(tag)) {
                        return new RowMainSettingsButtonBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for row_main_settings_button is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/row_main_settings_group_with_header_0".equals(tag)) {
                        return new RowMainSettingsGroupWithHeaderBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for row_main_settings_group_with_header is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The app's layouts declare no variables; only the "_all" id (0) has a name.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Inverse of getDataBinder's tag check: turns a root tag back into the layout resource id. A
     * null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class for the variable-name table, built when the class is first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Twelve entries for eleven layouts, because fragment_handles is reachable from two tags.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/activity_full_setup_0", com.valdano.everywherelauncher.R.layout.activity_full_setup);
            sKeys.put("layout/activity_new_app_found_0", com.valdano.everywherelauncher.R.layout.activity_new_app_found);
            sKeys.put("layout/activity_permission_0", com.valdano.everywherelauncher.R.layout.activity_permission);
            sKeys.put("layout/content_main_settings_viewpager_0", com.valdano.everywherelauncher.R.layout.content_main_settings_viewpager);
            sKeys.put("layout/fragment_default_style_page_0", com.valdano.everywherelauncher.R.layout.fragment_default_style_page);
            sKeys.put("layout/fragment_folder_style_0", com.valdano.everywherelauncher.R.layout.fragment_folder_style);
            sKeys.put("layout/fragment_handles_0", com.valdano.everywherelauncher.R.layout.fragment_handles);
            sKeys.put("layout-port/fragment_handles_0", com.valdano.everywherelauncher.R.layout.fragment_handles);
            sKeys.put("layout/fragment_main_settings_0", com.valdano.everywherelauncher.R.layout.fragment_main_settings);
            sKeys.put("layout/row_main_settings_button_0", com.valdano.everywherelauncher.R.layout.row_main_settings_button);
            sKeys.put("layout/row_main_settings_group_with_header_0", com.valdano.everywherelauncher.R.layout.row_main_settings_group_with_header);
            sKeys.put("layout/sidebar_dummy_0", com.valdano.everywherelauncher.R.layout.sidebar_dummy);
        }
    }
}
