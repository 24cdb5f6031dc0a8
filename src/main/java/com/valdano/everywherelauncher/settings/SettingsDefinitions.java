/*
 * Builds two settings trees once, when the class loads, and turns a chosen part of the active tree
 * into FastAdapter items for settings screens. Root groups hold child groups, and leaf groups hold
 * ISetting objects. The legacy tree puts every handle, sidebar, sidepage and folder setting in one
 * leaf, while the alternative tree spreads them over root groups whose ids go into the static id
 * fields. getGroups picks a tree from a preference on each call; findGroup, findRootGroup and the
 * item builders search that tree, and setupAdapter or fillAdapter loads the built items while
 * keeping which headers were expanded.
 */
package com.valdano.everywherelauncher.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.SettingsAlternativeHeaderItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SettingsHeaderItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.SettingsSpaceDecorator;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.base.ISetting;
import com.valdano.everywherelauncher.settings.classes.global.SettBlacklistApps;
import com.valdano.everywherelauncher.settings.classes.global.SettBlacklistRecentApps;
import com.valdano.everywherelauncher.settings.classes.global.SettDarkTheme;
import com.valdano.everywherelauncher.settings.classes.global.SettEnableSmartRecentApps;
import com.valdano.everywherelauncher.settings.classes.global.SettHideNotificationIcon;
import com.valdano.everywherelauncher.settings.classes.global.SettIconNormalisedPadding;
import com.valdano.everywherelauncher.settings.classes.global.SettIconNormalising;
import com.valdano.everywherelauncher.settings.classes.global.SettIconPack;
import com.valdano.everywherelauncher.settings.classes.global.SettLanguage;
import com.valdano.everywherelauncher.settings.classes.global.SettLockWidgets;
import com.valdano.everywherelauncher.settings.classes.global.SettOverlayMode;
import com.valdano.everywherelauncher.settings.classes.global.SettPopupBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.global.SettPopupCircleBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.global.SettRecentAppsMode;
import com.valdano.everywherelauncher.settings.classes.global.SettRemovePlaystoreFromLongPress;
import com.valdano.everywherelauncher.settings.classes.global.SettRemoveUninstallFromLongPress;
import com.valdano.everywherelauncher.settings.classes.global.SettUseSmartContacts;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderGradientIfSidebarHasGradient;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderGrid;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderStyle;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderTextSize;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderUseSidebarBackground;
import com.valdano.everywherelauncher.settings.classes.normal.folder.SettFolderUseSidebarTextSize;
import com.valdano.everywherelauncher.settings.classes.normal.handle.SettHandleColor;
import com.valdano.everywherelauncher.settings.classes.normal.handle.SettHandleSensitivity;
import com.valdano.everywherelauncher.settings.classes.normal.handle.SettHandleStyle;
import com.valdano.everywherelauncher.settings.classes.normal.handle.SettHandleVisibility;
import com.valdano.everywherelauncher.settings.classes.normal.handle.SettHandleWidth;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarAllAppsContactsDataMode;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarAnimation;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarAnimationBackground;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarAnimationDuration;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarColor;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarContactAction;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarContactIconType;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarContactImageColor;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarContactImageTextColor;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarContactSortMode;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarContactSwipeAction;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarFadeIfFolderIsOpenMode;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarGrid;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarHeightMode;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarIconPadding;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarIconSize;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarIconSpacing;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarInvertOrder;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarOpenPosition;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarSortMode;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarStickMode;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarTextColor;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarTextHighlightColor;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarTextLines;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarTextSize;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarUseGradient;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarVibrateDuration;
import com.valdano.everywherelauncher.settings.classes.normal.sidebar.SettSidebarVibrateOnOpen;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageAnimation;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageEnableSearchField;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageGrid;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageHideKeyboardByDefault;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageIconSize;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepagePadding;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageResetSearchOnOpen;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageScrollIndicator;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageSections;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageSectionsCounter;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageTextLines;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageTextSize;
import com.valdano.everywherelauncher.settings.classes.normal.sidepage.SettSidepageUseT9;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.EditTextSettingItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.SpinnerSettingItem;
import com.valdano.everywherelauncher.settings.fastadapter.settings.SwitchSettingItem;
import com.valdano.everywherelauncher.utils.IconicsUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state and helpers, and both trees are complete once the static block has
 * finished.
 */
public class SettingsDefinitions
{
    // -----------
    // Groups
    // -----------

    private static final ArrayList<SettingsGroup> settingsGroups = new ArrayList<>();
    /**
     * Shares the app, icons and popup group objects with settingsGroups, so those settings are the
     * same instances in both trees, while the handle, sidebar, sidepage and folder settings are
     * created a second time for this tree.
     */
    private static final ArrayList<SettingsGroup> alternativeSettingsGroups = new ArrayList<>();

    /**
     * These five ids belong to roots of the alternative tree only and are filled in by the static
     * block: 5 for handle, 7 for sidebar and sidepage, 13 for sidebar, 17 for sidepage and 23 for
     * folders.
     */
    public static int handleGroupId;
    public static int sidebarAndSidepageGroupId;
    public static int sidebarGroupId;
    public static int sidepageGroupId;
    public static int folderGroupId;

    /**
     * Runs once, on first use of the class: it builds both trees, records root ids right after
     * each add, and then checks that both trees hold the same number of settings. An exception
     * thrown here makes class initialisation fail, and every later use of the class then fails as
     * well.
     */
    static
    {
        // The description text is looked up through MainApp.getAppContext each time a change is
        // reported, not when the listener is registered; the second argument is logged as the
        // global flag.
        SettingsManager.addOnSettingChangedListener(
                (setting, what) -> L.b("Setting changed: %s [Global: %b]", MainApp.getAppContext().getString(setting.getDescRes()), what));

        // The root gets no setId, so its id is its title resource. Its leaves get ids 0 and 1, and
        // the blacklist leaf has no setId, so its id equals R.string.settings_blacklist.
        SettingsGroup appGroup = new SettingsGroup(R.string.app)
                .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_style, R.string.settings_app_look).setId(0)
                                  .addSettings(new SettDarkTheme())
                                  .addSettings(new SettHideNotificationIcon())
                                  .addSettings(new SettLanguage()))
                .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_block, R.string.settings_blacklist)
                                  .addSettings(new SettBlacklistApps())
                                  .addSettings(new SettBlacklistRecentApps())
                                  .addSettings(new SettUseSmartContacts())
                                  .addSettings(new SettEnableSmartRecentApps()))
                .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.page_advanced).setId(1)
                                  .addSettings(new SettLockWidgets())
                                  .addSettings(new SettOverlayMode())
                                  .addSettings(new SettRecentAppsMode()));


        // The single leaf gets id 2; the root's id stays its title resource.
        SettingsGroup iconsGroup = new SettingsGroup(R.string.icons)
                .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_style, R.string.settings_app_look).setId(2)
                                  .addSettings(new SettIconPack())
                                  .addSettings(new SettIconNormalising())
                                  .addSettings(new SettIconNormalisedPadding()));

        // Leaves get ids 3 and 4. Both this group and the app group have an advanced leaf titled
        // page_advanced, which matters for collapsing in view-pager mode.
        SettingsGroup popupGroup = new SettingsGroup(R.string.popup_menu)
                .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_style, R.string.settings_app_look).setId(3)
                                  .addSettings(new SettPopupBackgroundColor())
                                  .addSettings(new SettPopupCircleBackgroundColor()))
                .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.page_advanced).setId(4)
                                  .addSettings(new SettRemovePlaystoreFromLongPress())
                                  .addSettings(new SettRemoveUninstallFromLongPress()));

        // The order of these adds sets the order of root groups in the legacy tree. The merged
        // root added below, and its only leaf, both keep R.string.ok as their id because setId is
        // never called on them.
        settingsGroups.add(appGroup);
        settingsGroups.add(iconsGroup);
        settingsGroups.add(popupGroup);

        // -------------

        settingsGroups.add(new SettingsGroup(R.string.ok)
                                   .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.ok)
                                                     .addSettings(new SettHandleWidth())
                                                     .addSettings(new SettHandleSensitivity())
                                                     .addSettings(new SettHandleColor())
                                                     .addSettings(new SettHandleStyle())
                                                     .addSettings(new SettHandleVisibility())

                                                     .addSettings(new SettSidebarOpenPosition())
                                                     .addSettings(new SettSidebarSortMode())
                                                     .addSettings(new SettSidebarInvertOrder())
                                                     .addSettings(new SettSidebarVibrateOnOpen())
                                                     .addSettings(new SettSidebarVibrateDuration())
                                                     .addSettings(new SettSidebarFadeIfFolderIsOpenMode())


                                                     .addSettings(new SettSidebarContactImageColor())
                                                     .addSettings(new SettSidebarContactImageTextColor())
                                                     .addSettings(new SettSidebarContactAction())
                                                     .addSettings(new SettSidebarContactSwipeAction())
                                                     .addSettings(new SettSidebarContactIconType())

                                                     .addSettings(new SettSidebarAllAppsContactsDataMode())
                                                     .addSettings(new SettSidebarContactSortMode())

                                                     .addSettings(new SettSidebarAnimationDuration())
                                                     .addSettings(new SettSidebarAnimationBackground())
                                                     .addSettings(new SettSidebarColor())
                                                     .addSettings(new SettSidebarBackgroundColor())
                                                     .addSettings(new SettSidebarTextColor())
                                                     .addSettings(new SettSidebarTextHighlightColor())

                                                     .addSettings(new SettSidebarUseGradient())
                                                     .addSettings(new SettSidebarGrid())
                                                     .addSettings(new SettSidebarStickMode())
                                                     .addSettings(new SettSidebarHeightMode())
                                                     .addSettings(new SettSidebarAnimation())

                                                     .addSettings(new SettSidebarIconSize())
                                                     .addSettings(new SettSidebarIconPadding())
                                                     .addSettings(new SettSidebarIconSpacing())
                                                     .addSettings(new SettSidebarTextSize())
                                                     .addSettings(new SettSidebarTextLines())


                                                     .addSettings(new SettSidepageGrid())
                                                     .addSettings(new SettSidepagePadding())
                                                     .addSettings(new SettSidepageSections())
                                                     .addSettings(new SettSidepageSectionsCounter())
                                                     .addSettings(new SettSidepageScrollIndicator())
                                                     .addSettings(new SettSidepageEnableSearchField())
                                                     .addSettings(new SettSidepageUseT9())
                                                     .addSettings(new SettSidepageResetSearchOnOpen())
                                                     .addSettings(new SettSidepageHideKeyboardByDefault())
                                                     .addSettings(new SettSidepageAnimation())
                                                     .addSettings(new SettSidepageIconSize())
                                                     .addSettings(new SettSidepageTextSize())
                                                     .addSettings(new SettSidepageTextLines())


                                                     .addSettings(new SettFolderGrid())
                                                     .addSettings(new SettFolderStyle())
                                                     .addSettings(new SettFolderUseSidebarBackground())
                                                     .addSettings(new SettFolderGradientIfSidebarHasGradient())
                                                     .addSettings(new SettFolderBackgroundColor())
                                                     .addSettings(new SettFolderUseSidebarTextSize())
                                                     .addSettings(new SettFolderTextSize())
                                   ));

        // ALTERNATIVE SETTINGS TREE

        alternativeSettingsGroups.add(appGroup);
        // The same app and icons objects as in the legacy tree, so their children, parent links
        // and settings are shared between the trees.
        alternativeSettingsGroups.add(iconsGroup);

        // From here each root and leaf gets an explicit id. Ids 5 to 24 are unique within this
        // tree and do not overlap 0 to 4 above.
        alternativeSettingsGroups.add(new SettingsGroup(R.string.settings_group_handle).setId(5)
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general).setId(6)
                                                                .addSettings(new SettHandleWidth())
                                                                .addSettings(new SettHandleSensitivity())
                                                                .addSettings(new SettHandleColor())
                                                                .addSettings(new SettHandleStyle())
                                                                .addSettings(new SettHandleVisibility())));

        // Reads the id of the group added just before, so this line must stay directly after that
        // add; here it yields 5.
        handleGroupId = alternativeSettingsGroups.get(alternativeSettingsGroups.size() - 1).getId();

        // The general, contacts, animation and colors leaves together hold 19 sidebar settings,
        // which the legacy tree keeps in its single merged leaf.
        alternativeSettingsGroups.add(new SettingsGroup(R.string.settings_group_sidebar_and_sidepage).setId(7)
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general).setId(8)
                                                                .addSettings(new SettSidebarOpenPosition())
                                                                .addSettings(new SettSidebarSortMode())
                                                                .addSettings(new SettSidebarInvertOrder())
                                                                .addSettings(new SettSidebarVibrateOnOpen())
                                                                .addSettings(new SettSidebarVibrateDuration())
                                                                .addSettings(new SettSidebarFadeIfFolderIsOpenMode()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_person, R.string.settings_contacts_general).setId(9)
                                                                .addSettings(new SettSidebarContactImageColor())
                                                                .addSettings(new SettSidebarContactImageTextColor())
                                                                .addSettings(new SettSidebarContactAction())
                                                                .addSettings(new SettSidebarContactSwipeAction())
                                                                .addSettings(new SettSidebarContactIconType()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_person, R.string.settings_contacts_all_apps_contacts).setId(10)
                                                                .addSettings(new SettSidebarAllAppsContactsDataMode())
                                                                .addSettings(new SettSidebarContactSortMode()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_directions_run, R.string.settings_animation).setId(11)
                                                                .addSettings(new SettSidebarAnimationDuration())
                                                                .addSettings(new SettSidebarAnimationBackground()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_color_lens, R.string.settings_sidebar_colors).setId(12)
                                                                .addSettings(new SettSidebarColor())
                                                                .addSettings(new SettSidebarBackgroundColor())
                                                                .addSettings(new SettSidebarTextColor())
                                                                .addSettings(new SettSidebarTextHighlightColor())));

        // Same pattern as for the handle id: the root just added has id 7.
        sidebarAndSidepageGroupId = alternativeSettingsGroups.get(alternativeSettingsGroups.size() - 1).getId();

        // Holds the other 10 sidebar settings, so together with the group above all 29 legacy
        // sidebar settings are present.
        alternativeSettingsGroups.add(new SettingsGroup(R.string.settings_group_sidebar).setId(13)
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general).setId(14)
                                                                .addSettings(new SettSidebarUseGradient())
                                                                .addSettings(new SettSidebarGrid())
                                                                .addSettings(new SettSidebarStickMode())
                                                                .addSettings(new SettSidebarHeightMode()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_directions_run, R.string.settings_animation).setId(15)
                                                                .addSettings(new SettSidebarAnimation()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_android, R.string.settings_sidebar_icon).setId(16)
                                                                .addSettings(new SettSidebarIconSize())
                                                                .addSettings(new SettSidebarIconPadding())
                                                                .addSettings(new SettSidebarIconSpacing())
                                                                .addSettings(new SettSidebarTextSize())
                                                                .addSettings(new SettSidebarTextLines())));

        // Yields 13, the id of the sidebar root just added.
        sidebarGroupId = alternativeSettingsGroups.get(alternativeSettingsGroups.size() - 1).getId();

        // Holds the same 13 sidepage settings as the legacy merged leaf, split into five leaves.
        alternativeSettingsGroups.add(new SettingsGroup(R.string.settings_group_sidepage).setId(17)
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general).setId(18)
                                                                .addSettings(new SettSidepageGrid())
                                                                .addSettings(new SettSidepagePadding()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_view_list, R.string.settings_sections).setId(19)
                                                                .addSettings(new SettSidepageSections())
                                                                .addSettings(new SettSidepageSectionsCounter())
                                                                .addSettings(new SettSidepageScrollIndicator()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_search, R.string.settings_search).setId(20)
                                                                .addSettings(new SettSidepageEnableSearchField())
                                                                .addSettings(new SettSidepageUseT9())
                                                                .addSettings(new SettSidepageResetSearchOnOpen())
                                                                .addSettings(new SettSidepageHideKeyboardByDefault()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_directions_run, R.string.settings_animation).setId(21)
                                                                .addSettings(new SettSidepageAnimation()))
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_android, R.string.settings_sidebar_icon).setId(22)
                                                                .addSettings(new SettSidepageIconSize())
                                                                .addSettings(new SettSidepageTextSize())
                                                                .addSettings(new SettSidepageTextLines())));

        // Yields 17, the id of the sidepage root just added.
        sidepageGroupId = alternativeSettingsGroups.get(alternativeSettingsGroups.size() - 1).getId();

        // Holds the same 7 folder settings as the legacy tree in one leaf; that leaf uses
        // R.string.settings_general, while other general leaves use settings_group_general.
        alternativeSettingsGroups.add(new SettingsGroup(R.string.settings_group_folders).setId(23)
                                              .addChild(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_general).setId(24)
                                                                .addSettings(new SettFolderGrid())
                                                                .addSettings(new SettFolderStyle())
                                                                .addSettings(new SettFolderUseSidebarBackground())
                                                                .addSettings(new SettFolderGradientIfSidebarHasGradient())
                                                                .addSettings(new SettFolderBackgroundColor())
                                                                .addSettings(new SettFolderUseSidebarTextSize())
                                                                .addSettings(new SettFolderTextSize())));

        // Yields 23, the id of the folder root just added.
        folderGroupId = alternativeSettingsGroups.get(alternativeSettingsGroups.size() - 1).getId();

        // The popup group is last here but third in the legacy tree, so root order differs between
        // the two trees.
        alternativeSettingsGroups.add(popupGroup);

        // Only counts are compared, not the classes or order of settings. Both trees currently
        // hold 71: 17 from the shared app, icons and popup groups plus 54 handle, sidebar,
        // sidepage and folder settings. Adding a setting to one tree only makes class loading
        // throw.
        if (collectSettings(settingsGroups).size() != collectSettings(alternativeSettingsGroups).size())
            throw new RuntimeException(String.format("#GROUPS != #ALT_GROUPS => %d != %d", collectSettings(settingsGroups).size(),
                                                    collectSettings(alternativeSettingsGroups).size()));
    }

    /**
     * The preference is read on every call, so changing it switches the tree used by every lookup
     * and item builder from the next call on. Leaf ids differ between the trees; the legacy merged
     * leaf, for example, has no counterpart with the same id.
     */
    public static final ArrayList<SettingsGroup> getGroups()
    {
        return MainApp.getPrefs().useAlternativeGroupingForSettings() ? alternativeSettingsGroups : settingsGroups;
    }

    public static SettingsGroup findRootGroup(int groupId)
    {
        // flattenGroups goes only one level down, so the search covers the leaves and not the
        // roots; a root id such as 5 is not in the searched list. The predicate matches on getId.
        SettingsGroup group = SearchUtil.a(flattenGroups(getGroups()), g -> g.getId() == groupId);
        // Follows the parent links that addChild sets. With two levels this takes at most one
        // step, from leaf to root.
        while (group.getParent() != null)
            group = group.getParent();
        return group;
    }

    public static SettingsGroup findGroup(int groupId)
    {
        // Searches the same one-level flattened list as findRootGroup, but returns the matching
        // group itself rather than its root.
        return SearchUtil.a(flattenGroups(getGroups()), g -> g.getId() == groupId);
    }

    /**
     * Flattens a single level: a group with a children list contributes its direct children, and
     * any other group contributes itself. The title-only constructor always creates a children
     * list, so an empty root contributes nothing, and grandchildren are never reached.
     */
    public static List<SettingsGroup> flattenGroups(List<SettingsGroup> groups)
    {
        List<SettingsGroup> flatGroups = new ArrayList<>();
        for (SettingsGroup group : groups)
        {
            if (group.hasChildren())
                flatGroups.addAll(group.getChildren());
            else
                flatGroups.add(group);
        }
        return flatGroups;
    }

    /**
     * The ids come from the given groups themselves, so each group in the list is preselected in
     * turn; passing roots therefore selects every leaf under them.
     */
    public static List<IItem> createSettingItems(boolean isGlobal, BaseSettingsManagerFragment fragment, ArrayList<SettingsGroup> groups)
    {
        List<Integer> groupIds = ListUtils.a(groups, group -> group.getId());
        // The given list, not the active tree, is what gets walked for each id.
        return createItemsForGroupIds(isGlobal, fragment, groups, groupIds.toArray(new Integer[groupIds.size()]));
    }

    /**
     * Walks the active tree. Each id triggers its own pass over the whole tree, so an id passed
     * twice yields its items twice, each time with new header identifiers.
     */
    public static List<IItem> createSettingItemsForGroups(boolean isGlobal, BaseSettingsManagerFragment fragment, Integer... groupIds)
    {
        return createItemsForGroupIds(isGlobal, fragment, getGroups(), groupIds);
    }

    private static List<IItem> createItemsForGroupIds(boolean isGlobal, BaseSettingsManagerFragment fragment, List<SettingsGroup> groups, Integer... groupIds)
    {
        // Group Items
        boolean delegate = isGlobal ? MainApp.getPrefs().useViewPagerForSettings() : false;

        // Global screens get leaf headers only in view-pager mode; non-global screens always get
        // them.
        boolean addSettingsGroupHeaders = isGlobal ? delegate : true;
        // Root-title headers appear only on non-global screens asked for more than one id. For ids
        // 5 and 7, a title header comes before the handle block and another before the
        // sidebar-and-sidepage block; a single id gives none.
        boolean addAlternativeHeaders = isGlobal ? false : (groupIds.length > 1);
        // Header identifiers are negative and count down from -2 across the whole result.
        Integer headerId = -2;

        // In view-pager mode, every leaf titled page_advanced starts collapsed. Matching is by
        // title resource, so the advanced leaves of both the app and popup groups are affected.
        List<Integer> collapsedGroupTitleRes = new ArrayList<>();
        if (delegate)
            collapsedGroupTitleRes.add(R.string.page_advanced);

        List<IItem> items = new ArrayList<>();
        // Each id is handled on its own, and its items are appended in tree order after those of
        // the previous id.
        for (Integer id : groupIds)
        {
            List<IItem> idItems = createGroupItems(isGlobal, fragment, null, groups, id, addSettingsGroupHeaders, addAlternativeHeaders, headerId, collapsedGroupTitleRes, delegate);
            // headerId is passed by value, so the callee's decrements are not seen here.
            // Subtracting the number of headers it produced keeps identifiers unique: if the first
            // id yields headers -2, -3 and -4, the next id starts at -5.
            headerId -= countHeaders(idItems);
            items.addAll(idItems);
        }
        return items;
    }

    /**
     * Checks only the top-level entries of the list; sub-items attached to a header through
     * setSubItems are not visited.
     */
    private static int countHeaders(List<IItem> items)
    {
        int count = 0;
        for (IItem item : items)
            if (item instanceof SettingsHeaderItem)
                count++;
        return count;
    }

    /**
     * Walks one tree level recursively for a single preselected id, appending items in tree order.
     * headerId is the next free identifier for this call.
     */
    private static List<IItem> createGroupItems(boolean isGlobal, BaseSettingsManagerFragment fragment, Boolean parentIsSelected, List<SettingsGroup> groups, Integer preselectGroupId, boolean addSettingsGroupHeaders, boolean addAlternativeHeaders, Integer headerId, List<Integer> collapsedGroupTitleRes, boolean delegate)
    {
        List<IItem> items = new ArrayList<>();
        for (SettingsGroup group : groups)
        {
            // A null parentIsSelected at the top level counts as not selected. Once a root is
            // selected, every leaf below it inherits the selection whatever its own id.
            boolean selected = parentIsSelected != null && parentIsSelected ? true : preselectGroupId == group.getId();
            if (group.hasChildren())
            {
                // A selected root gets a title header before its children only when alternative
                // headers are on.
                if (addAlternativeHeaders && selected)
                {
                    int titleRes = group.getTitleRes();
                    items.add(new SettingsAlternativeHeaderItem(titleRes));
                }
                // Children get this group's selection state and the current headerId. Their
                // headers consume identifiers below, and the next line accounts for those.
                List<IItem> childItems = createGroupItems(isGlobal, fragment, selected, group.getChildren(), preselectGroupId, addSettingsGroupHeaders, addAlternativeHeaders, headerId, collapsedGroupTitleRes, delegate);
                // Same reasoning as in createItemsForGroupIds: this skips the identifiers the
                // recursive call used, so the next sibling does not reuse them.
                headerId -= countHeaders(childItems);
                items.addAll(childItems);
            }
            else
            {
                // A leaf's containsGroupId reduces to id equality because its children are null.
                // With leaf headers off (a global screen outside view-pager mode), a leaf reached
                // only through a selected parent adds nothing, while a leaf named directly by id
                // is still emitted with its header.
                if ((addSettingsGroupHeaders && selected) || group.containsGroupId(preselectGroupId))
                {
                    int titleRes = group.getTitleRes();
                    // Uses the current identifier and then decrements the local copy, so sibling
                    // leaves get -2, -3 and so on.
                    SettingsHeaderItem headerItem = new SettingsHeaderItem<>(titleRes, headerId--);
                    // Collapsing is decided by title resource, not by group id.
                    if (collapsedGroupTitleRes.contains(group.getTitleRes()))
                        headerItem.setExpanded(false);

                    items.add(headerItem);
                    // New item objects are created on every call, each with the info flag passed
                    // as true.
                    List<BaseSettingsItem> groupItems = group.getSettingItems(isGlobal, fragment, true);

                    // In view-pager mode the settings become sub-items of the header, so they show
                    // and hide with it; otherwise they follow the header directly in the flat
                    // list.
                    if (delegate)
                        headerItem.setSubItems(groupItems);
                    else
                        items.addAll(groupItems);
                }
            }
        }
        return items;
    }

    /**
     * Combines the active tree with LauncherSettingsDefinitions.groups. Because the handle,
     * sidebar, sidepage and folder settings are separate instances per tree, the preference
     * decides which instances are returned.
     */
    public static List<ISetting> getAllSettings()
    {
        List<ISetting> settings = collectSettings(SettingsDefinitions.getGroups());
        // collectSettings builds a fresh list, so appending here does not touch any group's own
        // settings list.
        settings.addAll(collectSettings(LauncherSettingsDefinitions.groups));
        return settings;
    }

    /**
     * Walks depth-first in tree order: roots recurse into their children and leaves add their
     * settings, keeping duplicates. This is also the count used by the static-block guard.
     */
    private static List<ISetting> collectSettings(List<SettingsGroup> groups)
    {
        List<ISetting> readSettings = new ArrayList<>();
        for (SettingsGroup group : groups)
        {
            if (group.hasChildren())
                readSettings.addAll(collectSettings(group.getChildren()));
            else
                readSettings.addAll(group.getSettings());
        }
        return readSettings;
    }

    public static void addSpacingDecoration(RecyclerView recyclerView)
    {
        // The decorator gets the value of Tools.a for 16 and the view's context; the decoration is
        // added, not replaced, so each call adds one more.
        recyclerView.addItemDecoration(new SettingsSpaceDecorator(Tools.a(16.0F, recyclerView.getContext())));
    }

    /**
     * Each event object from the setting item classes is handed to the adapter, and adapter.e is
     * called with false, before any item is added. Filling comes last through fillAdapter.
     */
    public static FastItemAdapter<IItem> setupAdapter(FastItemAdapter<IItem> adapter, List<IItem> items)
    {
        adapter.b(new BaseSettingsItem.EnableSettingsSwitchEvent());

        adapter.b(new BaseSettingsItem.ShowSettingsEvent());
        adapter.b(new BaseSettingsItem.ShowInfoEvent());
        adapter.b(new SpinnerSettingItem.SettingsSpinnerTopEvent());
        adapter.b(new SpinnerSettingItem.SettingsSpinnerBottomEvent());
        adapter.b(new SwitchSettingItem.SettingsSwitchBottomEvent());
        adapter.b(new SwitchSettingItem.SettingsSwitchTopEvent());
        adapter.b(new EditTextSettingItem.SettingsEditTextTopEvent());
        adapter.b(new EditTextSettingItem.SettingsEditTextBottomEvent());

        adapter.e(false);

        // Returns the same adapter it was given, now filled, so callers can chain the call.
        fillAdapter(adapter, items);
        return adapter;
    }

    public static void fillAdapter(FastItemAdapter<IItem> adapter, List<IItem> items)
    {
        // The expanded state must be captured before the items are set, because collectExpandedIds
        // also collapses every expanded item. The bundle is then passed to withSavedInstanceState
        // so that the adapter expands those items itself.
        Bundle st = SettingsDefinitions.createExpandedState(items, "");
        adapter.b(items);
        adapter.withSavedInstanceState(st);
    }

    /**
     * The key is a fixed prefix plus customSuffix; fillAdapter passes no extra suffix.
     */
    private static Bundle createExpandedState(List<IItem> items, String customSuffix)
    {
        Bundle state = new Bundle();

        ArrayList<String> idsExpanded = SettingsDefinitions.collectExpandedIds(items);
        state.putStringArrayList("bundle_expanded" + customSuffix, idsExpanded);

        return state;
    }

    /**
     * Records, as strings, the identifiers of expanded items and of expanded items among their
     * sub-items, and collapses each one as it goes. Sub-items of collapsed items are never
     * visited. A null list yields an empty list, which also covers items without sub-items.
     */
    private static ArrayList<String> collectExpandedIds(List<IItem> items)
    {
        ArrayList<String> ids = new ArrayList<>();

        if (items != null)
        {
            for (IItem item : items)
            {
                if (item instanceof IExpandable && ((IExpandable) item).isExpanded())
                {
                    // The parent's identifier is added before those of its sub-items, so the list
                    // comes out in pre-order.
                    ids.add(String.valueOf(item.getIdentifier()));
                    ids.addAll(collectExpandedIds(((IExpandable) item).getSubItems()));
                    ((IExpandable) item).withIsExpanded(false);
                }
            }
        }

        return ids;
    }

    /**
     * A group is either a root, built with a title only and holding child groups, or a leaf, built
     * with an icon and title and holding settings. Which constructor was used decides which list
     * is non-null, and hasChildren, addChild and addSettings all depend on that.
     */
    public static class SettingsGroup
    {
        private int titleRes;
        private IIcon icon;
        /**
         * Set only by addChild; roots keep null, which is what ends the walk in findRootGroup.
         */
        private SettingsGroup parent;
        /**
         * Null on leaves, never null on roots even with no children; hasChildren relies on this.
         */
        private List<SettingsGroup> children;
        /**
         * Null on roots and a list on leaves, so addSettings works only on leaves.
         */
        private List<ISetting> settings;
        /**
         * Defaults to the title resource, so two groups with the same title share an id unless
         * setId is called.
         */
        private int id;

        /**
         * Root constructor: no icon and no settings list, and an empty children list.
         */
        public SettingsGroup(int titleRes)
        {
            this.icon = null;
            this.titleRes = titleRes;
            this.id = titleRes;
            this.parent = null;
            this.children = new ArrayList<>();
            this.settings = null;
        }

        /**
         * Leaf constructor: a settings list and no children list.
         */
        public SettingsGroup(IIcon icon, int titleRes)
        {
            this.icon = icon;
            this.titleRes = titleRes;
            this.id = titleRes;
            this.parent = null;
            this.children = null;
            this.settings = new ArrayList<>();
        }

        /**
         * Replaces the default id and returns this, so calls can be chained while building a tree.
         */
        public SettingsGroup setId(int id)
        {
            this.id = id;
            return this;
        }

        /**
         * Works only on roots; on a leaf, children is null and this throws NullPointerException.
         * Adding one group under two parents leaves its parent set to the last one.
         */
        public SettingsGroup addChild(SettingsGroup group)
        {
            this.children.add(group);
            group.setParent(this);
            return this;
        }

        /**
         * Works only on leaves; on a root, settings is null and this throws NullPointerException.
         * Order is kept and duplicates are not filtered.
         */
        public SettingsGroup addSettings(ISetting... settings)
        {
            for (ISetting setting : settings)
                this.settings.add(setting);
            return this;
        }

        /**
         * Matches this group or any descendant, depth-first, and stops at the first hit. Example:
         * the alternative root with id 7 contains 9, but 14 is not under it.
         */
        public boolean containsGroupId(int groupId)
        {
            boolean ret = this.getId() == groupId;
            if (!ret && children != null)
            {
                for (SettingsGroup g : children)
                {
                    ret = g.containsGroupId(groupId);
                    if (ret)
                        break;
                }
            }
            return ret;
        }

        public SettingsGroup getParent()
        {
            return parent;
        }

        public SettingsGroup setParent(SettingsGroup parent)
        {
            this.parent = parent;
            return this;
        }

        public List<SettingsGroup> getChildren()
        {
            return children;
        }

        /**
         * True means the group was built as a root, even if it has no children yet.
         */
        public boolean hasChildren()
        {
            return children != null;
        }

        public List<ISetting> getSettings()
        {
            return settings;
        }

        /**
         * Converts the icon on every call; roots have no icon, so they return null.
         */
        public Drawable getIcon()
        {
            return icon == null ? null : IconicsUtil.getDrawable(icon);
        }

        /**
         * Builds a new list with one item per setting, in settings order, on every call.
         */
        public List<BaseSettingsItem> getSettingItems(boolean isGlobal, BaseSettingsManagerFragment fragment, boolean addInfo)
        {
            return ListUtils.a(settings, setting -> setting.createSettingItem(isGlobal, fragment, addInfo));
        }

        public int getTitleRes()
        {
            return titleRes;
        }

        public int getId()
        {
            return id;
        }
    }
}
