/*
 * Turns the SettingsGroup tree held by SettingsManager into a list of FastAdapter items and then
 * loads that list into an adapter. createSettingItems starts buildSettingItems, which calls the
 * recursive buildGroupItems once per requested group id. A single AtomicInteger is shared across
 * the whole build, so each header made in one call gets its own negative id. Leaf groups become
 * setting items through createGroupItems, which also applies the text filter; afterwards their
 * dependency states are set. setupAdapter registers event objects and then calls populateAdapter,
 * which reuses or builds a bundle of expanded ids under a key derived from the tag.
 */
package com.michaelflisar.settings.old.utils;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.old.base.SettingsGroup;
import com.michaelflisar.settings.old.classes.Dependency;
import com.michaelflisar.settings.old.defaults.Setup;
import com.michaelflisar.settings.old.fastadapter.settings.BaseSettingsItem;
import com.michaelflisar.settings.old.fastadapter.settings.EditTextSettingItem;
import com.michaelflisar.settings.old.fastadapter.settings.NumberSettingItem;
import com.michaelflisar.settings.old.fastadapter.settings.SpinnerSettingItem;
import com.michaelflisar.settings.old.fastadapter.settings.SwitchSettingItem;
import com.michaelflisar.settings.old.interfaces.ISettCallback;
import com.michaelflisar.settings.old.interfaces.ISetting;
import com.michaelflisar.settings.old.interfaces.ISettingsItem;
import com.michaelflisar.settings.old.interfaces.ISetup;
import com.michaelflisar.settings.recyclerview.decorators.SettingsDividerDecorator;
import com.michaelflisar.settings.recyclerview.decorators.SettingsSpaceDecorator;
import com.michaelflisar.settings.recyclerview.items.headers.SettingsAlternativeHeaderItem;
import com.michaelflisar.settings.recyclerview.items.headers.SettingsHeaderItem;
import com.michaelflisar.settings.recyclerview.items.headers.SettingsMultilevelHeaderItem;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class SettingsUtil {

    /**
     * The set passed here as expandedGroups is the one buildGroupItems reads as collapsedGroups,
     * matching group ids whose header gets d(false) when no filter is set.
     */
    public static List<IItem<?, ?>> createSettingItems(boolean enabled, Object data, ISetup setup, String filter, ISettCallback callback, Set<Integer> expandedGroups, boolean isVisible, Integer... groupIds) {
        return buildSettingItems(enabled, data, setup, filter, callback, SettingsManager.getInstance().getGroups(), expandedGroups, isVisible, groupIds);
    }


    private static List<IItem<?, ?>> buildSettingItems(boolean enabled, Object data, ISetup setup, String filter, ISettCallback callback, List<SettingsGroup> groups, Set<Integer> collapsedGroups, boolean isVisible, Integer... groupIds) {

        // This value becomes buildGroupItems' addHeader flag, so group headers for parents with
        // subgroups are only built when two or more ids are requested.
        final boolean hasMultipleGroups = groupIds.length > 1;
        final boolean isMultilevel = (setup.getSettingsStyle() == Setup.SettingsStyle.MultiLevelList || setup.getSettingsStyle() == Setup.SettingsStyle.MultiLevelGrid);
        // Header ids are taken with getAndDecrement, so the first header gets -2, the next -3, and
        // so on across all groups and recursion levels of this build.
        AtomicInteger id = new AtomicInteger(-2);

        // With MultiLevelGrid no header items are created, and in the multilevel leaf branch
        // nothing is added at all.
        boolean useGroupHider = (setup.getSettingsStyle() == Setup.SettingsStyle.MultiLevelGrid);

        List<IItem<?, ?>> items = new ArrayList<>();
        for (Integer groupId : groupIds) {
            // The top-level call passes visible as null, so only a group whose id equals groupId
            // starts out visible; addEnd is true and isFiltered is false.
            items.addAll(buildGroupItems(enabled, data, setup, filter, callback, null, groups, groupId, true, hasMultipleGroups, isMultilevel, id, useGroupHider, collapsedGroups, isVisible, false));
        }

        // only one header => show its sub items directly
        if (setup.hideSingleHeader()) {
            int headerCount = 0;
            for (IItem item : items) {
                if (item instanceof SettingsHeaderItem)
                    headerCount++;
            }
            // Applied only when exactly one SettingsHeaderItem exists; with zero or several
            // headers the list is returned unchanged.
            if (headerCount == 1) {
                for (IItem item : items) {
                    if (item instanceof SettingsHeaderItem) {
                        // The whole list is replaced by what that header's f() returns, so any
                        // non-header items that sat beside it are dropped.
                        items = ((SettingsHeaderItem) item).f();
                        break;
                    }
                }
            }
        }
        return items;
    }


    /**
     * Recursive over the group tree: visible carries the parent's visibility down, and id is
     * shared so numbering continues across levels.
     */
    private static List<IItem<?, ?>> buildGroupItems(boolean enabled, Object data, ISetup setup, String filter, ISettCallback callback, Boolean visible, List<SettingsGroup> groups, Integer groupId, boolean addEnd, boolean addHeader, boolean isMultiLevel, AtomicInteger id, boolean useGroupHider, Set<Integer> collapsedGroups, boolean isVisible, boolean isFiltered) {
        List<IItem<?, ?>> grpItems = new ArrayList<>();
        for (SettingsGroup group : groups) {
            boolean groupVisible = false;
            // Once a parent is visible, every descendant is visible. For example, requesting group
            // 5 whose children are 6 and 7 makes 6 and 7 visible through the recursive call with
            // visible = true.
            if (visible != null && visible == true) {
                groupVisible = true;
            } else {
                if (groupId == group.getId()) {
                    groupVisible = true;
                } else {
                    groupVisible = false;
                }
            }

            if (group.hasSubGroups()) {
                // build a group header...
                boolean done = false;
                // A parent header needs all of these: no grid style, several requested ids, a
                // visible group, and, when hideEmptyGroups is on, at least one subgroup.
                if (!useGroupHider && addHeader && groupVisible && (!SettingsManager.getInstance().getSetup().hideEmptyGroups() || group.getSubGroups().size() > 0)) {

                    if (isMultiLevel) {
                        // Only an unfiltered top-level parent gets a clickable multilevel header;
                        // done then stops its subgroups from being expanded inline below it.
                        if (!isFiltered && group.getParent() == null) {
                            SettingsMultilevelHeaderItem headerItem = (SettingsMultilevelHeaderItem) new SettingsMultilevelHeaderItem(isVisible, group.getIcon(), group.getTitle(), id.getAndDecrement(), setup.getDisplayOptions())
                                    .a((v, adapter, item, position) -> {
                                        // The click reports the parent group's id to the callback
                                        // and returns true.
                                        callback.onGroupClicked(group.getId());
                                        return true;
                                    });
                            grpItems.add(headerItem);
                            done = true;
                        } else {
                            // Nested or filtered parents get a plain header created with false as
                            // its first argument, and their subgroups still follow through the
                            // recursion below.
                            SettingsHeaderItem headerItem = new SettingsHeaderItem(false, group.getTitle(), id.getAndDecrement());
                            grpItems.add(headerItem);
                        }
                    } else {
                        grpItems.add(new SettingsAlternativeHeaderItem(group.getTitle(), id.getAndDecrement()));
                    }
                }
                if (!done) {
                    // Subgroups inherit this group's computed visibility and the same shared id
                    // counter, so ids stay unique over the whole tree.
                    grpItems.addAll(buildGroupItems(enabled, data, setup, filter, callback, groupVisible, group.getSubGroups(), groupId, addEnd, addHeader, isMultiLevel, id, useGroupHider, collapsedGroups, isVisible, isFiltered));
                }
            } else {
                // A leaf is included when it is visible, or when containsGroup matches the
                // requested id even though the leaf itself is not visible.
                if ((addEnd && groupVisible) || group.containsGroup(groupId)) {

                    if (isMultiLevel) {

                        if (!useGroupHider) {
                            // In multilevel mode the items are built only to decide, under
                            // hideEmptyGroups, whether the header appears; the items themselves
                            // are not added.
                            List<BaseSettingsItem<?, ?, ?, ?>> groupItems = createGroupItems(group, enabled, setup, callback, filter);
                            if (!SettingsManager.getInstance().getSetup().hideEmptyGroups() || groupItems.size() > 0) {

                                SettingsMultilevelHeaderItem headerItem = (SettingsMultilevelHeaderItem) new SettingsMultilevelHeaderItem(isVisible, group.getIcon(), group.getTitle(), id.getAndDecrement(), setup.getDisplayOptions())
                                        .a((v, adapter, item, position) -> {
                                            callback.onGroupClicked(group.getId());
                                            return true;
                                        });
                                grpItems.add(headerItem);
                            }
                        }


                    } else {
                        List<BaseSettingsItem<?, ?, ?, ?>> groupItems = createGroupItems(group, enabled, setup, callback, filter);
                        // With hideEmptyGroups on, a leaf whose items were all removed by the
                        // filter yields neither a header nor items.
                        if (!SettingsManager.getInstance().getSetup().hideEmptyGroups() || groupItems.size() != 0) {

                            SettingsHeaderItem headerItem = null;
                            if (!useGroupHider) {
                                headerItem = new SettingsHeaderItem(setup.isHeaderExpandable(), group.getTitle(), id.getAndDecrement());
                                // d(false) is applied only when the filter is null or empty and
                                // the group's id is in collapsedGroups.
                                if ((filter == null || filter.length() == 0) && collapsedGroups.contains(group.getId()))
                                    headerItem.d(false);
                                if (!group.isHeaderHidden()) {
                                    grpItems.add(headerItem);
                                }
                            }

                            if (groupItems.size() > 0) {
                                groupItems.get(groupItems.size() - 1);
                            }

                            if (useGroupHider) {
                                // In grid mode headerItem stays null, so items go straight into
                                // the result and the header calls further down are skipped.
                                grpItems.addAll(groupItems);
                            } else {
                                if (!group.isHeaderHidden()) {
                                    // The leaf's setting items are handed to the header here
                                    // rather than added to grpItems, so the result holds only the
                                    // header.
                                    headerItem.b(groupItems);
                                    headerItem.a(setup.isHeaderExpandable());
                                } else {
                                    grpItems.addAll(groupItems);
                                }
                            }

                            // Dependency states are set on the same item objects, whether they sit
                            // under a header or in the flat list.
                            for (BaseSettingsItem item : groupItems) {
                                List<Dependency> dependencies = item.getSetting().getDependencies();
                                if (dependencies != null) {
                                    Boolean enabledGrp = null;
                                    Boolean visibleGrp = null;
                                    for (Dependency dependency : dependencies) {

                                        // Null entries are skipped; if every entry is null or the
                                        // list is empty, both flags stay null and no state is set.
                                        if (dependency == null) {
                                            continue;
                                        }
                                        // Every dependency gets the same enabled flag and data
                                        // object passed in by the caller.
                                        boolean enabled2 = dependency.isEnabled(enabled, data);
                                        boolean visible2 = dependency.isVisible(enabled, data);
                                        if (enabledGrp == null) {
                                            enabledGrp = enabled2;
                                        } else {
                                            // Results combine with AND, so one failing dependency
                                            // disables the item: enabled values true and false
                                            // give false.
                                            enabledGrp = enabledGrp & enabled2;
                                        }
                                        if (visibleGrp == null) {
                                            visibleGrp = visible2;
                                        } else {
                                            visibleGrp = visibleGrp & visible2;
                                        }
                                    }
                                    // Both flags are set in the same loop pass, so they are either
                                    // both null or both non-null here.
                                    if (enabledGrp != null && visibleGrp != null) {
                                        item.setDependencyState(enabledGrp, visibleGrp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Es kann vorkommen, dass noch eine gruppe offen ist, die keine Elemente hat => in dem Fall hat die letzte Gruppe (die leere Gruppe) noch eine aktive Header Gruppe => diese sollte deaktiviert werden
        // => nur wenn wir nix anzeigen und der letzte header eine gruppe und keine "an weitere headers anschliesst" ist loeschen
        if (SettingsManager.getInstance().getSetup().hideEmptyGroups() && grpItems.size() == 1 && grpItems.get(0) instanceof SettingsAlternativeHeaderItem) {
            // Only a lone SettingsAlternativeHeaderItem is removed; a single SettingsHeaderItem or
            // multilevel header stays.
            grpItems.clear();
        }

        return grpItems;
    }


    /**
     * Depth-first. A group with subgroups adds nothing of its own and only recurses, so only leaf
     * groups' settings are collected.
     */
    public static List<ISetting> collectSettings(List<SettingsGroup> groups) {
        List<ISetting> settings = new ArrayList<>();
        for (SettingsGroup group : groups) {
            if (group.hasSubGroups()) {
                settings.addAll(collectSettings(group.getSubGroups()));
            } else {
                settings.addAll(group.getSettings());
            }
        }
        return settings;
    }


    private static List<BaseSettingsItem<?, ?, ?, ?>> createGroupItems(SettingsGroup group, boolean enabled, ISetup setup, ISettCallback callback, String filter) {
        // Compact layout is passed as a boolean; item and display options come straight from the
        // setup.
        List<BaseSettingsItem<?, ?, ?, ?>> groupItems = group.createItems(enabled, setup.getLayoutStyle() == Setup.LayoutStyle.Compact, callback, setup.getItemOptions(), setup.getDisplayOptions());
        // optional filter items
        if (filter != null && filter.length() > 0) {
            // The match ignores case by lowercasing both sides. For example, filter "Dock" keeps a
            // setting titled "Show dock".
            filter = filter.toLowerCase();
            Iterator<BaseSettingsItem<?, ?, ?, ?>> it = groupItems.iterator();
            while (it.hasNext()) {
                BaseSettingsItem item = it.next();
                boolean titleMatch = item.getSetting().getTitle().getText().toLowerCase().contains(filter);
                // A setting with no info can only match through its title.
                boolean descriptionMatch = item.getSetting().getInfo() != null && item.getSetting().getInfo().getText().toLowerCase().contains(filter);
                if (!titleMatch && !descriptionMatch) {
                    // Items are removed through the iterator, so the list returned by createItems
                    // is itself changed.
                    it.remove();
                }
            }
        }
        return groupItems;
    }

    public static SettingsDividerDecorator addDecorators(RecyclerView mRecyclerView, Setup.LayoutStyle layoutStyle, Setup.DividerStyle dividerStyle) {
        // Each size below is multiplied by one, so leftDivider becomes 16 * one and gap 8 * one;
        // with one = 2.5, that gives 40 and 20 after the int cast.
        float one = Util.dpToPx(1, mRecyclerView.getContext());
        int leftDivider = 16;
        int gap = 8;
        // Add spacing
        mRecyclerView.addItemDecoration(new SettingsSpaceDecorator((int) (0 * one), (int) (0 * one), 0, (int) (gap * one)));
        // Add divider
        if (dividerStyle != Setup.DividerStyle.None) {
            SettingsDividerDecorator dividerDecorator = new SettingsDividerDecorator(mRecyclerView.getContext(), (int) (((float) leftDivider) * one));
            // With Compact layout the divider is attached only when the style is Always.
            if (layoutStyle == Setup.LayoutStyle.Normal || dividerStyle == Setup.DividerStyle.Always) {
                mRecyclerView.addItemDecoration(dividerDecorator);
            }
            // The divider is returned whether or not it was attached; null is returned only for
            // DividerStyle.None.
            return dividerDecorator;
        }
        return null;
    }

    public static FastItemAdapter<IItem<?, ?>> setupAdapter(FastItemAdapter<IItem<?, ?>> adapter, List<IItem<?, ?>> items, Bundle savedInstanceState, String tag) {
        // All event objects are passed to adapter.a before populateAdapter runs.
        adapter.a(new BaseSettingsItem.EnableSettingsSwitchEvent());
        adapter.a(new BaseSettingsItem.ShowSettingsEvent());
        adapter.a(new BaseSettingsItem.ShowInfoEvent());
        adapter.a(new SpinnerSettingItem.SettingsSpinnerTopEvent());
        adapter.a(new SpinnerSettingItem.SettingsSpinnerBottomEvent());
        adapter.a(new SwitchSettingItem.SettingsSwitchBottomEvent());
        adapter.a(new SwitchSettingItem.SettingsSwitchTopEvent());
        adapter.a(new EditTextSettingItem.SettingsEditTextTopEvent());
        adapter.a(new EditTextSettingItem.SettingsEditTextBottomEvent());
        adapter.a(new NumberSettingItem.SettingsSeekbarTopEvent());
        populateAdapter(adapter, items, savedInstanceState, tag);
        return adapter;
    }

    public static void populateAdapter(FastItemAdapter<IItem<?, ?>> adapter, List<IItem<?, ?>> items, Bundle savedInstanceState, String tag) {
        // A non-null result is the whole savedInstanceState, not a nested bundle; it is used only
        // if it holds "bundle_expanded" + tag.
        Bundle savedState = findExpandedBundle(savedInstanceState, tag);
        if (savedState == null)
            savedState = createExpandedBundle(items, tag);
        else
            setExpanded(items, false);
        // Items are handed to the adapter before the saved or freshly built state is passed to it
        // with the same tag.
        adapter.b(items);
        adapter.a(savedState, tag);
    }

    private static Bundle findExpandedBundle(Bundle savedInstanceState, String tag) {
        // The tag makes the key unique per list; for tag "main" the key is "bundle_expanded" +
        // "main".
        if (savedInstanceState != null && savedInstanceState.containsKey("bundle_expanded" + tag)) {
            return savedInstanceState;
        }
        return null;
    }

    private static Bundle createExpandedBundle(List<IItem<?, ?>> items, String tag) {
        Bundle savedState = new Bundle();
        ArrayList<String> expandableIds = collectExpandedIds(items);
        // The key built here matches the one findExpandedBundle looks for, so a bundle written in
        // this form will be found on restore.
        savedState.putStringArrayList("bundle_expanded" + tag, expandableIds);
        return savedState;
    }

    private static ArrayList<String> collectExpandedIds(List<IItem<?, ?>> items) {
        ArrayList<String> expandableIds = new ArrayList<>();
        if (items != null) {
            for (IItem<?, ?> item : items) {
                if (item instanceof IExpandable) {
                    // For each IExpandable whose h() is true, its d() is recorded as a string,
                    // then its f() list is searched recursively, and only after that is c(false)
                    // called on it.
                    if (((IExpandable) item).h()) {
                        expandableIds.add(String.valueOf(item.d()));
                        expandableIds.addAll(collectExpandedIds(((IExpandable) item).f()));
                        ((IExpandable) item).c(false);
                    }
                }
            }
        }
        return expandableIds;
    }

    /**
     * Not recursive: c(state) reaches only IExpandable items in this list, and the returned list
     * is always empty.
     */
    public static ArrayList<String> setExpanded(List<IItem<?, ?>> items, boolean state) {
        ArrayList<String> expandableIds = new ArrayList<>();
        if (items != null) {
            for (IItem<?, ?> item : items) {
                if (item instanceof IExpandable) {
                    ((IExpandable) item).c(state);
                }
            }
        }
        return expandableIds;
    }

    public static ArrayList<Long> setSettingsEnabled(List<IItem<?, ?>> items, boolean state) {
        ArrayList<Long> expandableIds = new ArrayList<>();
        if (items != null) {
            for (IItem<?, ?> item : items) {
                // Expandable items are not given the state themselves; the method recurses into
                // their f() list, and only ISettingsItem entries receive setSettingEnabled.
                if (item instanceof IExpandable)
                    setSettingsEnabled(((IExpandable) item).f(), state);
                else if (item instanceof ISettingsItem)
                    ((ISettingsItem) item).setSettingEnabled(state);

            }
        }
        return expandableIds;
    }
}
