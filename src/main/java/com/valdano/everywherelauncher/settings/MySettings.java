/*
 * Builds the launcher's whole preference tree and hands it to the recycler-view preference
 * library's SettingsManager. createSettingsManager first installs a number-dialog handler and a
 * tooltip callback. It then assembles a series of nested SettingsGroup trees from the
 * createSetting() results of the Sett* classes, passing each top group to the manager. The static
 * setup object is shared state: while the tree is built, method references bound to its id holders
 * are passed on, and two private helpers copy the ids of the shared sidebar/sidepage groups into
 * both its sidebar and sidepage lists. Once every group is passed on, setup.onAllSettingsAdded()
 * runs and the global id collection is filled. Custom dialog handlers are then attached, and the
 * manager is returned.
 */
package com.valdano.everywherelauncher.settings;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.settings.classes.InfoGlobalSetting;
import com.valdano.everywherelauncher.settings.classes.InfoSimpleModeSetting;
import com.valdano.everywherelauncher.settings.classes.app.SettAutoAddNewAppSidebarSetting;
import com.valdano.everywherelauncher.settings.classes.app.SettAutoRemoveUninstalledApps;
import com.valdano.everywherelauncher.settings.classes.app.SettBlacklistApps;
import com.valdano.everywherelauncher.settings.classes.app.SettBlacklistRecentApps;
import com.valdano.everywherelauncher.settings.classes.app.SettCloseSidebarsOnScreenOff;
import com.valdano.everywherelauncher.settings.classes.app.SettDarkTheme;
import com.valdano.everywherelauncher.settings.classes.app.SettEnableFastEdit;
import com.valdano.everywherelauncher.settings.classes.app.SettHasNotch;
import com.valdano.everywherelauncher.settings.classes.app.SettHideNotification;
import com.valdano.everywherelauncher.settings.classes.app.SettLanguage;
import com.valdano.everywherelauncher.settings.classes.app.SettLockWidgets;
import com.valdano.everywherelauncher.settings.classes.app.SettNewAppMode;
import com.valdano.everywherelauncher.settings.classes.app.SettOverlayMode;
import com.valdano.everywherelauncher.settings.classes.app.SettRecentAppsMode;
import com.valdano.everywherelauncher.settings.classes.app.SettUseSmartContacts;
import com.valdano.everywherelauncher.settings.classes.app.SettUseSmartRecentApps;
import com.valdano.everywherelauncher.settings.classes.app.SettUseStartAppsInstantWorkaround;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderGradientIfSidebarHasGradient;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderGrid;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderInvertListOrder;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderName;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderOpenPopupMode;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderSortMode;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderStyle;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderTextSize;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderUseSidebarBackground;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderUseSidebarTextSize;
import com.valdano.everywherelauncher.settings.classes.folder.SettShowActionItemInActionFolder;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleAnimateTouch;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleColor;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleDoubleClickDelay;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleKeyboardMode;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleLabel;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleSensitivity;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleShowLabel;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleShowWhenPaused;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleStyle;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleVisibility;
import com.valdano.everywherelauncher.settings.classes.handle.SettHandleWidth;
import com.valdano.everywherelauncher.settings.classes.icon.SettActionFolderMode;
import com.valdano.everywherelauncher.settings.classes.icon.SettIconGrayScale;
import com.valdano.everywherelauncher.settings.classes.icon.SettIconNormalisedPadding;
import com.valdano.everywherelauncher.settings.classes.icon.SettIconNormalising;
import com.valdano.everywherelauncher.settings.classes.icon.SettIconPack;
import com.valdano.everywherelauncher.settings.classes.icon.SettIconTransparency;
import com.valdano.everywherelauncher.settings.classes.popup.SettPopupBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.popup.SettPopupCircleBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.popup.SettPopupEnabledAppShortcuts;
import com.valdano.everywherelauncher.settings.classes.popup.SettPopupEnabledTopGroup;
import com.valdano.everywherelauncher.settings.classes.popup.SettPopupStyleMode;
import com.valdano.everywherelauncher.settings.classes.popup.SettRemovePlaystoreFromLongPress;
import com.valdano.everywherelauncher.settings.classes.popup.SettRemoveUninstallFromLongPress;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettEndlessScrolling;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarAnimation;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarBackgroundMode;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarGrid;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarHeightMode;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarIconPadding;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarIconSize;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarIconSpacing;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarLayoutStyle;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarPadding;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarStickMode;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarTextLines;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarTextSize;
import com.valdano.everywherelauncher.settings.classes.sidebar.SettSidebarUseGradient;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarAutomaticallyAfterTimeout;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarAutomaticallyAfterTimeoutTime;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarOnFolderClose;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarOnWidgetClose;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarAnimationBackground;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarAnimationDuration;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarBackgroundColor;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarColor;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactAction;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactIconMode;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactImageColor;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactImageTextColor;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactSortMode;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactSwipeAction;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarFadeIfFolderIsOpenMode;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarFadeTransparency;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarInvertOrder;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarLimitRecentApps;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarLimitRecentAppsNumber;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarOpenPosition;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarSortMode;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarTextColor;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarTextHighlightColor;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarVibrateDuration;
import com.valdano.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarVibrateOnOpen;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageAnimation;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageEnableSearchField;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageGrid;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageHideKeyboardByDefault;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageIconSize;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepagePadding;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageResetSearchOnOpen;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageScrollIndicator;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageSearchOnEnter;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageSections;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageSectionsCounter;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageTextLines;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageTextSize;
import com.valdano.everywherelauncher.settings.classes.sidepage.SettSidepageUseT9;
import com.valdano.everywherelauncher.settings.custom.BlackListSetting;
import com.valdano.everywherelauncher.settings.custom.DialogListSetting;
import com.valdano.everywherelauncher.settings.custom.FolderStyleSetting;
import com.valdano.everywherelauncher.settings.dialogs.NumberDialogFragment;
import com.valdano.everywherelauncher.settings.dialogs.NumberDialogFragmentBundleBuilder;
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettingsSetup;
import com.michaelflisar.everywherelauncher.settings.MySetup;
import com.michaelflisar.everywherelauncher.ui.tooltip.TooltipUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.recyclerviewpreferences.SettingsManager;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.base.SettingsGroup;
import com.michaelflisar.recyclerviewpreferences.implementations.DialogHandler;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.NumberSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

/**
 * Holds only static members, so its state lasts as long as the loaded class and is shared by every
 * caller of createSettingsManager. Calling that method twice builds and passes every group again
 * against the same setup object.
 */
public class MySettings
{
    /**
     * Shared sink for ids gathered while the tree is built. Many settings below receive a method
     * reference such as setup.newAppModeId()::set, and several group registrations receive a
     * setup.*SettingIds()::add reference. Because it is created when the class initialises, these
     * holders exist before createSettingsManager runs.
     */
    public static MySettingsSetup setup = new MySettingsSetup();

    // -----------------------------------------
    // SettingsManager
    // -----------------------------------------

    public static SettingsManager createSettingsManager(MainApp app)
    {
        // First call on the manager in this method; it receives the application, a fresh MySetup
        // and the fixed key "launcher". Every later call in this method goes through the same
        // SettingsManager.a() accessor.
        SettingsManager.a().a(app, new MySetup(), "launcher");
        // dialog handler
        SettingsManager.a().a(new DialogHandler()
        {
            // Generic over the setting's class and view holder, so one handler serves every
            // NumberSetting; the Integer type argument of ISettData ties it to integer-valued
            // settings. It opens a dialog only for one kind of mode and otherwise does nothing.
            @Override
            public <CLASS, SD extends ISettData<Integer, CLASS, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, CLASS, SD, VH>> void a(Activity activity, NumberSetting.Mode mode, NumberSetting<CLASS, SD, VH> data, boolean display, CLASS value)
            {
                // When mode.b() returns false the method returns without showing anything, so a
                // number setting in that mode gets no dialog from this handler.
                if (mode.b())
                {
                    // Apart from display, all eight builder arguments are read from the setting.
                    // data.a(value, display) receives the current value together with the display
                    // flag, so what goes into the bundle can change with that flag. The argument
                    // order must match the builder's constructor.
                    Bundle args = new NumberDialogFragmentBundleBuilder(data.d(), display, data.a(value, display),
                            data.w(), data.y(), data.x(),
                            data.j().a(), data.z())
                            .build();
                    // A new fragment is created for each request, and its state comes only from
                    // the argument bundle, which the framework keeps when it recreates the
                    // fragment after a configuration change.
                    NumberDialogFragment f = new NumberDialogFragment();
                    f.setArguments(args);
                    // The cast requires the hosting activity to be a FragmentActivity; any other
                    // Activity makes this line throw ClassCastException. Because the tag is null,
                    // the fragment cannot later be found by tag.
                    f.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                }
            }
        });
        // Tooltip callback: the lambda forwards both arguments to showSettingTooltip, which always
        // returns true.
        SettingsManager.a().a((baseSetting, viewHolder) -> MySettings.showSettingTooltip(baseSetting, viewHolder));

        // =================
        // hauptgruppen
        // =================

        // App
        SettingsGroup appGroup = new SettingsGroup(R.string.app);
        // Nested groups are built in place, each wrapping fresh createSetting() results; each
        // Sett* instance is created for that one call and not kept. In the advanced subgroup, the
        // overlay-mode setting is paired with showOverlayModeSetting() and the screen-off setting
        // with its negation, so the two get opposite flags. The five nested groups here matter for
        // the index used right after this group is passed on.
        appGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_style, R.string.settings_app_look)
                        .a(new SettDarkTheme().createSetting())
                        .a(new SettHideNotification().createSetting())
                        .a(new SettLanguage().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_phone_android, R.string.settings_device)
                        .a(new SettHasNotch().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_block, R.string.settings_blacklist)
                        .a(new SettBlacklistApps().createSetting())
                        .a(new SettBlacklistRecentApps().createSetting())
                        .a(new SettUseSmartContacts().createSetting())
                        .a(new SettUseSmartRecentApps().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_apps, R.string.settings_app_installs_uninstalls)
                        .a(new SettNewAppMode().createSetting()
                                .a(setup.newAppModeId()::set)
                        )
                        .a(new SettAutoAddNewAppSidebarSetting().createSetting()
                                .a(setup.autoAddNewAppSidebarId()::set)
                        )
                        .a(new SettAutoRemoveUninstalledApps().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.page_advanced)
                        .a(SetupImpl.INSTANCE.showEnableFastEditSetting(), new SettEnableFastEdit().createSetting())
                        .a(new SettLockWidgets().createSetting())
                        .a(OverlayMode.Companion.showOverlayModeSetting(), new SettOverlayMode().createSetting())
                        .a(new SettRecentAppsMode().createSetting())
                        .a(new SettUseStartAppsInstantWorkaround().createSetting())
                        .a(!OverlayMode.Companion.showOverlayModeSetting(), new SettCloseSidebarsOnScreenOff().createSetting())
                );
        // The app group is passed without an id consumer, so none of its ids reach setup's handle,
        // sidebar, sidepage or folder lists from here.
        SettingsManager.a().a(appGroup);
        // get(4) is zero-based, so it picks the fifth element of the list returned by
        // appGroup.a(). The app group above nests exactly five groups, so if that list keeps
        // insertion order, index 4 is the last of them, the advanced one. The handle, shared
        // sidebar/sidepage, folder and popup blocks repeat this pattern with 3, 5, 3 and 1.
        // Adding, removing or moving nested groups shifts which group these indices reach.
        SettingsManager.a().b(appGroup.a().get(4).h());

        // Icons
        SettingsGroup iconsGroup = new SettingsGroup(R.string.icons);
        // Icons group: two nested groups, with no flags and no id hooks.
        iconsGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_style, R.string.settings_app_look)
                        .a(new SettIconPack().createSetting())
                        .a(new SettIconNormalising().createSetting())
                        .a(new SettIconNormalisedPadding().createSetting())
                        .a(new SettIconTransparency().createSetting())
                        .a(new SettIconGrayScale().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_android, R.string.settings_app_icons)
                        .a(new SettActionFolderMode().createSetting())
                );
        // Like the app group, it is passed with no id consumer.
        SettingsManager.a().a(iconsGroup);

        // Handle
        SettingsGroup handleGroup = new SettingsGroup(R.string.handle);
        // The info subgroup calls e() before taking InfoGlobalSetting(false), while the folder
        // block's info subgroup skips e() and passes true; keep these differences when copying a
        // block. Handle label and handle sensitivity store their ids in setup as they are created.
        handleGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_info_outline, R.string.info_setting_info)
                        .e()
                        .a(new InfoGlobalSetting(false).createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.handle)
                        .a(new SettHandleShowWhenPaused().createSetting())
                        .a(new SettHandleLabel().createSetting()
                                .a(setup.handleLabelId()::set)
                        )
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general)
                        .a(new InfoSimpleModeSetting().createSetting())
                        .a(new SettHandleWidth().createSetting())
                        .a(new SettHandleSensitivity().createSetting()
                                .a(setup.handleSensitivityId()::set)
                        )
                        .a(new SettHandleShowLabel().createSetting())
                        .a(new SettHandleColor().createSetting())
                        .a(new SettHandleStyle().createSetting())
                        .a(new SettHandleVisibility().createSetting())
                        .a(new SettHandleKeyboardMode().createSetting())
                        .a(new SettHandleAnimateTouch().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.page_group_advanced)
                        .a(new SettHandleDoubleClickDelay().createSetting())
                )
        ;
        // The method reference is bound here: setup.handleSettingIds() is evaluated once at this
        // point, and its add method receives each int id handed back for this group.
        SettingsManager.a().a(handleGroup, setup.handleSettingIds()::add);
        // Index 3 is the fourth and last of the four nested handle groups, the advanced one that
        // holds the double-click delay.
        SettingsManager.a().b(handleGroup.a().get(3).h());

        // Sidebar und Sidepage
        SettingsGroup infoGroup = new SettingsGroup(GoogleMaterial.Icon.gmd_info_outline, R.string.info_setting_info)
                .e()
                .a(new InfoGlobalSetting(false).createSetting())
                ;
        // The stand-alone info group is passed before sidebarSidepageGroup, and its ids go into
        // both the sidebar and the sidepage lists. The same infoGroup variable is used again near
        // the end, where its h() value is taken out of the global id collection.
        SettingsManager.a().a(infoGroup, id -> MySettings.addToSidepageAndSidebarLists(id));

        // Settings shared by sidebar and sidepage. Their ids reach both areas' lists through the
        // second helper rather than through either area's own group.
        SettingsGroup sidebarSidepageGroup = new SettingsGroup(R.string.settings_group_sidebar_and_sidepage);

        // Six nested groups. Several settings store their ids in setup, mostly in pairs where a
        // toggle sits next to its value setting: vibrate on open and vibrate duration, limit
        // recent apps and its number, and automatic hiding and its timeout time.
        sidebarSidepageGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general)
                        .a(new InfoSimpleModeSetting().createSetting())
                        .a(new SettSidebarOpenPosition().createSetting())
                        .a(new SettSidebarSortMode().createSetting())
                        .a(new SettSidebarInvertOrder().createSetting())
                        .a(new SettSidebarVibrateOnOpen().createSetting()
                                .a(setup.sidebarVibrateOnOpenId()::set)
                        )
                        .a(new SettSidebarVibrateDuration().createSetting()
                                .a(setup.sidebarVibrateDurationId()::set)
                        )
                        .a(new SettSidebarFadeIfFolderIsOpenMode().createSetting()
                                .a(setup.sidebarFadeIfFolderIsOpenModeId()::set)
                        )
                        .a(new SettSidebarFadeTransparency().createSetting()
                                .a(setup.sidebarFadeTransparencyId()::set)
                        )
                        .a(new SettSidebarBackgroundMode().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_person, R.string.settings_contacts_general)
                        .a(new SettSidebarContactImageColor().createSetting())
                        .a(new SettSidebarContactImageTextColor().createSetting())
                        .a(new SettSidebarContactAction().createSetting())
                        .a(new SettSidebarContactSwipeAction().createSetting())
                        .a(new SettSidebarContactIconMode().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_person, R.string.settings_contacts_all_apps_contacts)
                        .a(new SettSidebarContactSortMode().createSetting())
                        .a(new SettSidebarLimitRecentApps().createSetting()
                                .a(setup.sidebarLimitRecentAppsId()::set)
                        )
                        .a(new SettSidebarLimitRecentAppsNumber().createSetting()
                                .a(setup.sidebarLimitRecentAppsNumberId()::set)
                        )
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_directions_run, R.string.settings_animation)
                        .a(new SettSidebarAnimationDuration().createSetting())
                        .a(new SettSidebarAnimationBackground().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_color_lens, R.string.settings_sidebar_colors)
                        .a(new SettSidebarColor().createSetting())
                        .a(new SettSidebarBackgroundColor().createSetting())
                        .a(new SettSidebarTextColor().createSetting())
                        .a(new SettSidebarTextHighlightColor().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.page_special_behaviour)
                        .a(new SettHideSidebarOnFolderClose().createSetting())
                        .a(new SettHideSidebarOnWidgetClose().createSetting())
                        .a(new SettHideSidebarAutomaticallyAfterTimeout().createSetting()
                                .a(setup.hideSidebarAfterTimeoutId()::set)
                        )
                        .a(new SettHideSidebarAutomaticallyAfterTimeoutTime().createSetting()
                                .a(setup.hideSidebarAfterTimeoutTimeId()::set)
                        )

                );
        // Same effect as the info group's registration, because addIdToSidepageAndSidebarLists has
        // the same body as addToSidepageAndSidebarLists and adds each id to both lists.
        SettingsManager.a().a(sidebarSidepageGroup, id -> MySettings.addIdToSidepageAndSidebarLists(id));
        // Index 5 is the sixth and last nested group, the special-behaviour one that holds the
        // hide-sidebar settings.
        SettingsManager.a().b(sidebarSidepageGroup.a().get(5).h());

        // Sidebar
        SettingsGroup sidebarGroup = new SettingsGroup(R.string.settings_group_sidebar);
        // Three of the general settings carry a flag: two from SetupImpl and one from the
        // beta-functions preference. That boolean is read once when this expression runs, so the
        // value passed stays fixed even if the preference changes later.
        sidebarGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general)
                        .a(SetupImpl.INSTANCE.showSidebarLayoutStyleSetting(), new SettSidebarLayoutStyle().createSetting())
                        .a(SetupImpl.INSTANCE.showSidebarPaddingSetting(), new SettSidebarPadding().createSetting())
                        .a(new SettSidebarUseGradient().createSetting())
                        .a(new SettSidebarGrid().createSetting())
                        .a(new SettSidebarStickMode().createSetting())
                        .a(new SettSidebarHeightMode().createSetting())
                        .a(PrefManager.INSTANCE.getPrefs().enableBetaFunctions(), new SettEndlessScrolling().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_directions_run, R.string.settings_animation)
                        .a(new SettSidebarAnimation().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_android, R.string.settings_sidebar_icon)
                        .a(new SettSidebarIconSize().createSetting())
                        .a(new SettSidebarIconPadding().createSetting())
                        .a(new SettSidebarIconSpacing().createSetting())
                        .a(new SettSidebarTextSize().createSetting())
                        .a(new SettSidebarTextLines().createSetting())
                );
        // Only the sidebar list receives these ids; the shared settings reached it earlier through
        // the two helpers.
        SettingsManager.a().a(sidebarGroup, setup.sidebarSettingIds()::add);

        // SidePage
        SettingsGroup sidepageGroup = new SettingsGroup(R.string.settings_group_sidepage);
        // Every search setting stores its id in setup, and so do the two section settings; the
        // grid, padding, scroll indicator, animation and icon settings do not.
        sidepageGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_group_general)
                        .a(new SettSidepageGrid().createSetting())
                        .a(new SettSidepagePadding().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_view_list, R.string.settings_sections)
                        .a(new SettSidepageSections().createSetting()
                                .a(setup.sidepageSectionsId()::set)
                        )
                        .a(new SettSidepageSectionsCounter().createSetting()
                                .a(setup.sidepageSectionsCounterId()::set)
                        )
                        .a(new SettSidepageScrollIndicator().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_search, R.string.settings_search)
                        .a(new SettSidepageEnableSearchField().createSetting()
                                .a(setup.sidepageEnableSearchFieldId()::set)
                        )
                        .a(new SettSidepageUseT9().createSetting()
                                .a(setup.sidepageUseT9Id()::set)
                        )
                        .a(new SettSidepageResetSearchOnOpen().createSetting()
                                .a(setup.sidepageResetSearchOnOpenId()::set)
                        )
                        .a(new SettSidepageHideKeyboardByDefault().createSetting()
                                .a(setup.sidepageHideKeyboardByDefaultId()::set)
                        )
                        .a(new SettSidepageSearchOnEnter().createSetting()
                                .a(setup.sidepageSearchOnEnterId()::set)
                        )
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_directions_run, R.string.settings_animation)
                        .a(new SettSidepageAnimation().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_android, R.string.settings_sidebar_icon)
                        .a(new SettSidepageIconSize().createSetting())
                        .a(new SettSidepageTextSize().createSetting())
                        .a(new SettSidepageTextLines().createSetting())
                );
        // Fills setup.sidepageSettingIds() with this group's ids, on top of the shared ones added
        // earlier.
        SettingsManager.a().a(sidepageGroup, setup.sidepageSettingIds()::add);

        // Ordner
        SettingsGroup ordnerGroup = new SettingsGroup(R.string.settings_group_folders);
        // Folder group with four nested groups. In the general one, SettFolderSortMode comes
        // before InfoSimpleModeSetting, unlike the handle and shared groups, where the info
        // setting comes first. The settings that inherit sidebar background, gradient and text
        // size store their ids in setup, and so do the explicit background colour and text size
        // settings.
        ordnerGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_folder, R.string.settings_group_folders)
                        .a(new SettFolderName().createSetting())
                        .a(new SettFolderInvertListOrder().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_info_outline, R.string.info_setting_info)
                        .a(new InfoGlobalSetting(true).createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_general)
                        .a(new SettFolderSortMode().createSetting())
                        .a(new InfoSimpleModeSetting().createSetting())
                        .a(new SettFolderOpenPopupMode().createSetting())
                        .a(new SettFolderGrid().createSetting())
                        .a(new SettFolderStyle().createSetting())
                        .a(new SettFolderUseSidebarBackground().createSetting()
                                .a(setup.folderUseSidebarBackgroundId()::set)
                        )
                        .a(new SettFolderBackgroundColor().createSetting()
                                .a(setup.folderBackgroundColorId()::set)
                        )
                        .a(new SettFolderGradientIfSidebarHasGradient().createSetting()
                                .a(setup.folderGradientIfSidebarHasGradientId()::set)
                        )
                        .a(new SettFolderUseSidebarTextSize().createSetting()
                                .a(setup.folderUseSidebarTextSizeId()::set)
                        )
                        .a(new SettFolderTextSize().createSetting()
                                .a(setup.folderTextSizeId()::set)
                        )
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.others_neutral)
                        .a(new SettShowActionItemInActionFolder().createSetting())
                );
        // Ids from this group flow only into setup.folderSettingIds().
        SettingsManager.a().a(ordnerGroup, setup.folderSettingIds()::add);
        // Index 3 is the fourth and last nested folder group, the one holding
        // SettShowActionItemInActionFolder.
        SettingsManager.a().b(ordnerGroup.a().get(3).h());

        // Popup Menü
        SettingsGroup popupGroup = new SettingsGroup(R.string.popup_menu);
        // The app-shortcuts setting is flagged by setup.showPopupEnabledAppShortcutsSetting(), a
        // call on the same shared setup object that also receives the setting's id.
        popupGroup
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_style, R.string.settings_app_look)
                        .a(new SettPopupStyleMode().createSetting()
                                .a(setup.popupStyleModeId()::set)
                        )
                        .a(setup.showPopupEnabledAppShortcutsSetting(), new SettPopupEnabledAppShortcuts().createSetting()
                                .a(setup.popupEnabledAppShortcutsId()::set)
                        )
                        .a(new SettPopupEnabledTopGroup().createSetting()
                                .a(setup.popupEnabledTopGroupId()::set)
                        )
                        .a(new SettPopupBackgroundColor().createSetting())
                        .a(new SettPopupCircleBackgroundColor().createSetting())
                )
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.others_neutral)
                        .a(new SettRemovePlaystoreFromLongPress().createSetting())
                        .a(new SettRemoveUninstallFromLongPress().createSetting())
                );
        // Passed without an id consumer, like the app and icon groups.
        SettingsManager.a().a(popupGroup);
        // Index 1 is the second and last nested popup group.
        SettingsManager.a().b(popupGroup.a().get(1).h());

        // Debug log of two sizes read from the manager; the %d placeholders are filled in argument
        // order, first i().size() and then g().size().
        L2.a("%d Einstellungen in %d Topgruppen",SettingsManager.a().i().size(), SettingsManager.a().g().size());

        // Runs after every group in this method has been passed to the manager and before the
        // global id collection is filled.
        setup.onAllSettingsAdded();

        // register all setting ids except the one of the shared info group
        MySettingsSetup.Companion.getSettingIds().addAll(SettingsManager.a().h());
        // The (Integer) boxing cast makes Java choose remove(Object), which removes that value. On
        // a List, a plain int would select the remove(int index) overload and remove by position
        // instead.
        MySettingsSetup.Companion.getSettingIds().remove((Integer) infoGroup.h());

        // Custom Setting Handler
        SettingsManager.a().a(new DialogListSetting.DialogHandler());
        // Handlers for the custom setting types are attached only after all groups are in place.
        // The auto-add sidebar setting supplies two separate handlers, DialogHandler1 and
        // DialogHandler2.
        SettingsManager.a().a(new FolderStyleSetting.DialogHandler());
        SettingsManager.a().a(new BlackListSetting.DialogHandler());
        SettingsManager.a().a(new SettAutoAddNewAppSidebarSetting.SidebarListSetting.DialogHandler1());
        SettingsManager.a().a(new SettAutoAddNewAppSidebarSetting.SidebarListSetting.DialogHandler2());

        // Returns what SettingsManager.a() yields, the same accessor used by every call above.
        return SettingsManager.a();
    }

    /**
     * Passes null for the first two tooltip arguments, then the view holder's H() value and the
     * setting's n().a() value. Whenever the tooltip call returns normally, the result is true.
     */
    private static boolean showSettingTooltip(BaseSetting setting, ISettingsViewHolder viewHolder)
    {
        TooltipUtil.INSTANCE.showTooltip(null, null, viewHolder.H(), setting.n().a());
        return true;
    }

    /**
     * Adds the id to the sidebar list first and then to the sidepage list. Whether a repeated id
     * is stored twice depends on the collections setup returns.
     */
    private static void addToSidepageAndSidebarLists(int id)
    {
        setup.sidebarSettingIds().add(id);
        setup.sidepageSettingIds().add(id);
    }

    /**
     * Same body as addToSidepageAndSidebarLists. This one serves the shared sidebar/sidepage group
     * and the other serves the stand-alone info group, so changing only one of them makes the two
     * groups' ids go to different places.
     */
    private static void addIdToSidepageAndSidebarLists(int id)
    {
        setup.sidebarSettingIds().add(id);
        setup.sidepageSettingIds().add(id);
    }
}
