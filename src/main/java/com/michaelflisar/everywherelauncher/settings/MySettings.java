/*
 * Builds the app's whole settings tree and hands it, group by group, to the object returned by
 * SettingsManager.k(), along with a number-input dialog hook, a tooltip hook and several dialog
 * handlers. Each top-level SettingsGroup is filled with subgroups, and each subgroup with settings
 * made by a Sett… class through createSetting or, where another setting needs it later,
 * buildSetting with a setter on the shared settingsSetup. Groups passed through b() report values
 * to a callback that sorts them into settingsSetup's option, list, group and item id lists. After
 * every group is in place, settingsSetup.setupDependencies runs and the shared id set is filled,
 * so those two steps must stay after all group building.
 */
package com.michaelflisar.everywherelauncher.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.classes.CustomInfoSetting;
import com.michaelflisar.everywherelauncher.settings.classes.InfoGlobalSetting;
import com.michaelflisar.everywherelauncher.settings.classes.InfoSimpleModeSetting;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettAutoAddNewAppSidebarSetting;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettAutoRemoveUninstalledApps;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettBlacklistAllApps;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettBlacklistApps;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettBlacklistRecentApps;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettBrightnessRange;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettCloseSidebarsOnScreenOff;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettDarkTheme;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettEnableAndroidPPlusBrightnessMode;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettEnableGestureExclusionRects;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettHasNotch;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettHideNotification;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettLanguage;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettLockWidgets;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettNewAppMode;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettOverlayMode;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettRecentAppsMode;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettUseSmartContacts;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettUseSmartRecentApps;
import com.michaelflisar.everywherelauncher.settings.classes.app.SettUseStartAppsInstantWorkaround;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderBackgroundColor;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderGradientIfSidebarHasGradient;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderGrid;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderInvertListOrder;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderName;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderSortMode;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderStyle;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderTextSize;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderUseSidebarBackground;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettFolderUseSidebarTextSize;
import com.michaelflisar.everywherelauncher.settings.classes.folder.SettShowActionItemInActionFolder;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleAnimateTouch;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleColor;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleDoubleClickDelay;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleKeyboardMode;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleLabel;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleMoveMode;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleSensitivity;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleShowLabel;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleShowWhenPaused;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleStyle;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleVibrateTouch;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleVisibility;
import com.michaelflisar.everywherelauncher.settings.classes.handle.SettHandleWidth;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettActionFolderMode;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettIconGrayScale;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettIconNormalisedPadding;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettIconNormalising;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettIconPack;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettIconTransparency;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettPopupBackgroundColor;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettPopupCircleBackgroundColor;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettPopupEnabledAppShortcuts;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettPopupEnabledTopGroup;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettPopupStyleMode;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettRemovePlaystoreFromLongPress;
import com.michaelflisar.everywherelauncher.settings.classes.popup.SettRemoveUninstallFromLongPress;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettEndlessScrolling;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarAnimation;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarBackgroundMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarGrid;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarHeightMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarIconPadding;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarIconSize;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarIconSpacing;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarLayoutStyle;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarPadding;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarStickMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarTextLines;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarTextSize;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarUseGradient;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarAutomaticallyAfterTimeout;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarAutomaticallyAfterTimeoutTime;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarOnFolderClose;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettHideSidebarOnWidgetClose;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarAnimationBackground;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarAnimationDuration;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarBackgroundColor;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarColor;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactAction;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactIconMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactImageColor;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactImageTextColor;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactSortMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarContactSwipeAction;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarFadeIfFolderIsOpenMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarFadeTransparency;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarInvertOrder;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarLimitRecentApps;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarLimitRecentAppsNumber;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarOpenPosition;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarSortMode;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarTextColor;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarTextHighlightColor;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarVibrateDuration;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarVibrateOnOpen;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageAnimation;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageEnableSearchField;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageGrid;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageHideKeyboardByDefault;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageIconSize;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepagePadding;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageResetSearchOnOpen;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageScrollIndicator;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageSearchOnEnter;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageSearchStartSingleAutomatically;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageSections;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageSectionsCounter;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageTextLines;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageTextSize;
import com.michaelflisar.everywherelauncher.settings.classes.sidepage.SettSidepageUseT9;
import com.michaelflisar.everywherelauncher.settings.custom.AnimationSetting;
import com.michaelflisar.everywherelauncher.settings.custom.BlackListSetting;
import com.michaelflisar.everywherelauncher.settings.custom.DialogListSetting;
import com.michaelflisar.everywherelauncher.settings.custom.FolderStyleSetting;
import com.michaelflisar.everywherelauncher.settings.dialogs.NumberDialogFragment;
import com.michaelflisar.everywherelauncher.settings.dialogs.NumberDialogFragmentBundleBuilder;
import com.michaelflisar.everywherelauncher.ui.tooltip.TooltipUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.SettingsManager;
import com.michaelflisar.settings.old.base.SettingsGroup;
import com.michaelflisar.settings.old.implementations.DialogHandler;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.old.settings.NumberSetting;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * Holds only static state and one static entry point, so every caller works on the same
 * settingsSetup instance.
 */
public class MySettings {

    /**
     * Single holder shared by all of configure: the buildSetting setters and the id callbacks
     * below all write into it, and the shared-id step at the end reads from its companion. Calling
     * configure a second time feeds this same instance again rather than a fresh one.
     */
    public static MySettingsSetup settingsSetup = new MySettingsSetup();

    /**
     * Runs top to bottom with no branching beyond the feature checks, and returns what
     * SettingsManager.k() gives back, which is the same call used for every registration step in
     * between.
     */
    public static SettingsManager configure(Context context) {

        // Built fresh on each call and passed together with the context to v() before any group is
        // registered.
        MySetup setup = new MySetup();
        SettingsManager.k().v(context, setup);
        // Anonymous handler for number settings; the generic bounds tie the setting's value type
        // to Integer, so only Integer-valued number settings reach it.
        SettingsManager.k().B(new DialogHandler() {
            @Override
            public <SD extends ISettData<Integer, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SD, VH>> void i(Activity activity, NumberSetting.Mode mode, NumberSetting<SD, VH> setting, boolean dialogInputModeEnabled, Object data) {
                // When mode.c() is false the method does nothing, so no dialog is shown and the
                // setting is left as it was.
                if (mode.c()) {
                    // Packs the setting id, the input-mode flag, the value from setting.d for that
                    // data and mode, the setting's L, N, K and O values, its title and the
                    // constant 5 into one Bundle; the dialog reads them back from its arguments.
                    Bundle args = new NumberDialogFragmentBundleBuilder(setting.getId().d(), dialogInputModeEnabled, setting.d(data, dialogInputModeEnabled), setting.L(), setting.N(), setting.K(), setting.getTitle().b(), setting.O(), 5).build();
                    NumberDialogFragment dlgNumber = new NumberDialogFragment();
                    dlgNumber.setArguments(args);
                    // The activity must be a FragmentActivity, since the cast throws
                    // ClassCastException otherwise; the dialog is shown without a fragment tag.
                    dlgNumber.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                }
            }
        });

        // Tooltip hook: passes the view from the view holder and a value taken from the setting to
        // TooltipUtil, with null for the first two arguments, and returns true on every call.
        SettingsManager.k().C((o, viewHolder) -> {
            TooltipUtil.INSTANCE.show(null, null, viewHolder.c().a(), o.k().b());
            return true;
        });

        // The bare brace blocks that follow only limit variable scope, which lets names such as
        // groupAppExternal, groupGeneral and groupIcon be declared again in later blocks.
        SettingsGroup groupApp = new SettingsGroup(R.string.app, GoogleMaterial.Icon.gmd_apps);
        {
            SettingsGroup groupAppExternal = new SettingsGroup(R.string.settings_app_look, GoogleMaterial.Icon.gmd_style);
            groupAppExternal.c(new SettDarkTheme().createSetting());
            groupAppExternal.c(new SettHideNotification().createSetting());
            groupAppExternal.c(new SettLanguage().createSetting());
            groupApp.a(groupAppExternal);

            SettingsGroup groupDevice = new SettingsGroup(R.string.settings_device, GoogleMaterial.Icon.gmd_phone_android);
            groupDevice.c(new SettHasNotch().createSetting());
            // The condition is true only from API 29 (Android 10, VERSION_CODES.Q) upward; it is
            // evaluated once, while configure runs.
            groupDevice.b(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, new SettEnableGestureExclusionRects().createSetting());
            groupApp.a(groupDevice);

            SettingsGroup groupAppBehaviour = new SettingsGroup(R.string.settings_behaviour, GoogleMaterial.Icon.gmd_block);
            groupAppBehaviour.c(new SettBlacklistApps().createSetting());
            groupApp.a(groupAppBehaviour);

            SettingsGroup groupAppBlacklist = new SettingsGroup(R.string.settings_blacklist, GoogleMaterial.Icon.gmd_block);
            groupAppBlacklist.c(new SettBlacklistRecentApps().createSetting());
            groupAppBlacklist.c(new SettBlacklistAllApps().createSetting());
            groupAppBlacklist.c(new SettUseSmartContacts().createSetting());
            groupAppBlacklist.c(new SettUseSmartRecentApps().createSetting());
            groupApp.a(groupAppBlacklist);

            SettingsGroup groupAppInstallsUninstalls = new SettingsGroup(R.string.settings_app_installs_uninstalls, GoogleMaterial.Icon.gmd_apps);
            // Its setter comes from getNewAppMode and the next setting's from
            // getNewAppModeDependent. The same pairing of a holder and its …Dependent twin recurs
            // below for vibrate-on-open, fade, recent-app limit, hide timeout, sections, folder
            // background, folder text size and popup. A bound method reference such as this one
            // evaluates getNewAppMode() here, once, and keeps that object.
            groupAppInstallsUninstalls.c(new SettNewAppMode().buildSetting(settingsSetup.getNewAppMode()::set));
            groupAppInstallsUninstalls.c(new SettAutoAddNewAppSidebarSetting().buildSetting(settingsSetup.getNewAppModeDependent()::set));
            groupAppInstallsUninstalls.c(new SettAutoRemoveUninstalledApps().createSetting());
            groupApp.a(groupAppInstallsUninstalls);

            SettingsGroup groupAppAdvanced = new SettingsGroup(R.string.page_advanced, GoogleMaterial.Icon.gmd_settings);
            groupAppAdvanced.c(new SettLockWidgets().createSetting());
            // This line and the SettCloseSidebarsOnScreenOff line pass opposite values of
            // OverlayMode.Companion.isLegacy(), so exactly one of the two receives true.
            groupAppAdvanced.b(OverlayMode.Companion.isLegacy(), new SettOverlayMode().createSetting());
            groupAppAdvanced.c(new SettRecentAppsMode().createSetting());
            groupAppAdvanced.c(new SettUseStartAppsInstantWorkaround().createSetting());
            groupAppAdvanced.b(!OverlayMode.Companion.isLegacy(), new SettCloseSidebarsOnScreenOff().createSetting());
            groupApp.a(groupAppAdvanced);

            SettingsGroup groupAppDeviceSpecific = new SettingsGroup(R.string.page_device_specific, GoogleMaterial.Icon.gmd_settings);
            // The raw CustomInfoSetting is coloured red before createSetting is called on it, so
            // applyColor must stay above that call.
            CustomInfoSetting deviceSpecificTitle = new CustomInfoSetting<>(R.string.page_device_specific_info, R.string.page_device_specific_text, SupportType.GlobalOnly);
            deviceSpecificTitle.applyColor(Color.RED);
            groupAppDeviceSpecific.c(deviceSpecificTitle.createSetting());
            groupAppDeviceSpecific.c(new SettBrightnessRange().createSetting());
            // True only from API 28 (VERSION_CODES.P) upward.
            groupAppDeviceSpecific.b(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P, new SettEnableAndroidPPlusBrightnessMode().createSetting());
            groupApp.a(groupAppDeviceSpecific);
        }

        SettingsManager.k().a(groupApp);
        // The indices count the a() calls made on groupApp above, in order: 0 look, 1 device, 2
        // behaviour, 3 blacklist, 4 installs, 5 advanced, 6 device-specific. If f() keeps that
        // order, 5 and 6 point at groupAppAdvanced and groupAppDeviceSpecific. Adding, removing or
        // reordering a subgroup above shifts these numbers.
        SettingsManager.k().D(groupApp.f().get(5).e());
        SettingsManager.k().D(groupApp.f().get(6).e());

        // Registered through a() with no id callback, like groupApp and groupPopupmenu, so none of
        // its ids reach settingsSetup's lists.
        SettingsGroup groupIcons = new SettingsGroup(R.string.icons, GoogleMaterial.Icon.gmd_android);
        {
            SettingsGroup groupAppExternal = new SettingsGroup(R.string.settings_app_look, GoogleMaterial.Icon.gmd_style);
            groupAppExternal.c(new SettIconPack().createSetting());
            groupAppExternal.c(new SettIconNormalising().createSetting());
            groupAppExternal.c(new SettIconNormalisedPadding().createSetting());
            groupAppExternal.c(new SettIconTransparency().createSetting());
            groupAppExternal.c(new SettIconGrayScale().createSetting());
            groupIcons.a(groupAppExternal);

            SettingsGroup groupAppApps = new SettingsGroup(R.string.settings_app_icons, GoogleMaterial.Icon.gmd_android);
            groupAppApps.c(new SettActionFolderMode().createSetting());
            groupIcons.a(groupAppApps);
        }

        SettingsManager.k().a(groupIcons);

        SettingsGroup groupHandle = new SettingsGroup(R.string.handle, GoogleMaterial.Icon.gmd_list);
        {
            SettingsGroup groupHandleStart = new SettingsGroup(R.string.info_setting_info, GoogleMaterial.Icon.gmd_info_outline);
            // Called on the info group before its setting is added; groupSidebarStart gets the
            // same call.
            groupHandleStart.v();
            // Passes false, as the sidebar info group does; the folder info group further down
            // passes true.
            groupHandleStart.c(new InfoGlobalSetting(false).createSetting());
            groupHandle.a(groupHandleStart);

            final SettingsGroup groupHandleByDefault = new SettingsGroup(R.string.handle, GoogleMaterial.Icon.gmd_settings);
            groupHandleByDefault.c(new SettHandleShowWhenPaused().createSetting());
            // The setter bound here comes from getHandleLabel, and SettHandleSensitivity below
            // gets one from getHandleSensitivity; neither has a …Dependent partner in this group.
            groupHandleByDefault.c(new SettHandleLabel().buildSetting(settingsSetup.getHandleLabel()::set));
            groupHandle.a(groupHandleByDefault);

            SettingsGroup groupHandleGeneral = new SettingsGroup(R.string.settings_group_general, GoogleMaterial.Icon.gmd_settings);
            groupHandleGeneral.c(new InfoSimpleModeSetting().createSetting());
            groupHandleGeneral.c(new SettHandleWidth().createSetting());
            groupHandleGeneral.c(new SettHandleSensitivity().buildSetting(settingsSetup.getHandleSensitivity()::set));
            groupHandleGeneral.c(new SettHandleShowLabel().createSetting());
            groupHandleGeneral.c(new SettHandleColor().createSetting());
            groupHandleGeneral.c(new SettHandleStyle().createSetting());
            groupHandleGeneral.c(new SettHandleVisibility().createSetting());
            groupHandleGeneral.c(new SettHandleKeyboardMode().createSetting());
            groupHandleGeneral.c(new SettHandleAnimateTouch().createSetting());
            groupHandleGeneral.c(new SettHandleMoveMode().createSetting());
            groupHandleGeneral.c(new SettHandleVibrateTouch().createSetting());
            groupHandle.a(groupHandleGeneral);

            SettingsGroup groupHandleAdvanced = new SettingsGroup(R.string.page_group_advanced, GoogleMaterial.Icon.gmd_settings);
            groupHandleAdvanced.c(new SettHandleDoubleClickDelay().createSetting());
            groupHandle.a(groupHandleAdvanced);

            // Each value b() hands to the callback is appended to settingsSetup's option ids;
            // handle groups are the only ones routed there.
            SettingsManager.k().b(groupHandle, settingsSetup.getOptionIds()::add);
            // Index 3 is the fourth subgroup passed to groupHandle.a, counting start, by-default
            // and general before it, which is groupHandleAdvanced.
            SettingsManager.k().D(groupHandle.f().get(3).e());
        }

        // Unlike the other info groups it is a top-level group of its own, and its e() value is
        // taken out of the shared ids again at the end of configure.
        SettingsGroup groupSidebarStart = new SettingsGroup(R.string.info_setting_info, GoogleMaterial.Icon.gmd_info_outline);
        {
            groupSidebarStart.v();
            groupSidebarStart.c(new InfoGlobalSetting(false).createSetting());
            // Each id goes into both the list ids and the group ids, the same routing used for
            // groupSidebarAndSidepage; sidebar-only groups feed list ids alone and sidepage-only
            // groups feed group ids alone.
            SettingsManager.k().b(groupSidebarStart, id -> {
                settingsSetup.getListIds().add(id);
                settingsSetup.getGroupIds().add(id);
            });
        }

        SettingsGroup groupSidebarAndSidepage = new SettingsGroup(R.string.settings_group_sidebar_and_sidepage, GoogleMaterial.Icon.gmd_settings);
        {
            SettingsGroup groupGeneral = new SettingsGroup(R.string.settings_group_general, GoogleMaterial.Icon.gmd_settings);
            groupGeneral.c(new InfoSimpleModeSetting().createSetting());
            groupGeneral.c(new SettSidebarOpenPosition().createSetting());
            groupGeneral.c(new SettSidebarSortMode().createSetting());
            groupGeneral.c(new SettSidebarInvertOrder().createSetting());
            // Vibrate duration and fade transparency below take the …Dependent setter of the
            // setting just before them, so each pair must stay adjacent in meaning even if lines
            // move.
            groupGeneral.c(new SettSidebarVibrateOnOpen().buildSetting(settingsSetup.getVibrateOnOpen()::set));
            groupGeneral.c(new SettSidebarVibrateDuration().buildSetting(settingsSetup.getVibrateOnOpenDependent()::set));
            groupGeneral.c(new SettSidebarFadeIfFolderIsOpenMode().buildSetting(settingsSetup.getSidebarFadeMode()::set));
            groupGeneral.c(new SettSidebarFadeTransparency().buildSetting(settingsSetup.getSidebarFadeDependent()::set));
            groupGeneral.c(new SettSidebarBackgroundMode().createSetting());
            groupSidebarAndSidepage.a(groupGeneral);

            SettingsGroup groupContacts = new SettingsGroup(R.string.settings_contacts_general, GoogleMaterial.Icon.gmd_person);
            groupContacts.c(new SettSidebarContactImageColor().createSetting());
            groupContacts.c(new SettSidebarContactImageTextColor().createSetting());
            groupContacts.c(new SettSidebarContactAction().createSetting());
            groupContacts.c(new SettSidebarContactSwipeAction().createSetting());
            groupContacts.c(new SettSidebarContactIconMode().createSetting());
            groupSidebarAndSidepage.a(groupContacts);

            SettingsGroup groupContactsUsedFields = new SettingsGroup(R.string.settings_contacts_all_apps_contacts, GoogleMaterial.Icon.gmd_person);
            groupContactsUsedFields.c(new SettSidebarContactSortMode().createSetting());
            groupContactsUsedFields.c(new SettSidebarLimitRecentApps().buildSetting(settingsSetup.getLimitRecentApps()::set));
            groupContactsUsedFields.c(new SettSidebarLimitRecentAppsNumber().buildSetting(settingsSetup.getLimitRecentAppsDependent()::set));
            groupSidebarAndSidepage.a(groupContactsUsedFields);

            SettingsGroup groupSidebarFolderAppearance = new SettingsGroup(R.string.settings_animation, GoogleMaterial.Icon.gmd_directions_run);
            groupSidebarFolderAppearance.c(new SettSidebarAnimationDuration().createSetting());
            groupSidebarFolderAppearance.c(new SettSidebarAnimationBackground().createSetting());
            groupSidebarAndSidepage.a(groupSidebarFolderAppearance);

            SettingsGroup groupSidebarColors = new SettingsGroup(R.string.settings_sidebar_colors, GoogleMaterial.Icon.gmd_color_lens);
            groupSidebarColors.c(new SettSidebarColor().createSetting());
            groupSidebarColors.c(new SettSidebarBackgroundColor().createSetting());
            groupSidebarColors.c(new SettSidebarTextColor().createSetting());
            groupSidebarColors.c(new SettSidebarTextHighlightColor().createSetting());
            groupSidebarAndSidepage.a(groupSidebarColors);

            SettingsGroup groupSidebarAutohide = new SettingsGroup(R.string.page_special_behaviour, GoogleMaterial.Icon.gmd_settings);
            groupSidebarAutohide.c(new SettHideSidebarOnFolderClose().createSetting());
            groupSidebarAutohide.c(new SettHideSidebarOnWidgetClose().createSetting());
            groupSidebarAutohide.c(new SettHideSidebarAutomaticallyAfterTimeout().buildSetting(settingsSetup.getHideSidebarAfterTimeout()::set));
            groupSidebarAutohide.c(new SettHideSidebarAutomaticallyAfterTimeoutTime().buildSetting(settingsSetup.getHideSidebarAfterTimeoutDependent()::set));
            groupSidebarAndSidepage.a(groupSidebarAutohide);

            SettingsManager.k().b(groupSidebarAndSidepage, id -> {
                settingsSetup.getListIds().add(id);
                settingsSetup.getGroupIds().add(id);
            });
            // Index 5 counts general, contacts, used fields, animation and colors before it, so it
            // points at groupSidebarAutohide; inserting a subgroup above changes the target.
            SettingsManager.k().D(groupSidebarAndSidepage.f().get(5).e());
        }

        SettingsGroup groupSidebar = new SettingsGroup(R.string.settings_group_sidebar, GoogleMaterial.Icon.gmd_settings);
        {
            SettingsGroup groupGeneral = new SettingsGroup(R.string.settings_group_general, GoogleMaterial.Icon.gmd_settings);
            // Both flags come from SetupProvider's instance and, like the beta check below, are
            // read once while configure runs.
            groupGeneral.b(SetupProvider.INSTANCE.getInstance().isSidebarLayoutStyleEnabled(), new SettSidebarLayoutStyle().createSetting());
            groupGeneral.b(SetupProvider.INSTANCE.getInstance().isSidebarPaddingEnabled(), new SettSidebarPadding().createSetting());
            groupGeneral.c(new SettSidebarUseGradient().createSetting());
            groupGeneral.c(new SettSidebarGrid().createSetting());
            groupGeneral.c(new SettSidebarStickMode().createSetting());
            groupGeneral.c(new SettSidebarHeightMode().createSetting());
            // SettEndlessScrolling receives true only when the preference manager's
            // enableBetaFunctions() returns true at this moment.
            groupGeneral.b(PrefManager.INSTANCE.getPreferenceManager().enableBetaFunctions(), new SettEndlessScrolling().createSetting());
            groupSidebar.a(groupGeneral);

            SettingsGroup groupSidebarFolderAppearance = new SettingsGroup(R.string.settings_animation, GoogleMaterial.Icon.gmd_directions_run);
            groupSidebarFolderAppearance.c(new SettSidebarAnimation().createSetting());
            groupSidebar.a(groupSidebarFolderAppearance);

            SettingsGroup groupIcon = new SettingsGroup(R.string.settings_sidebar_icon, GoogleMaterial.Icon.gmd_android);
            groupIcon.c(new SettSidebarIconSize().createSetting());
            groupIcon.c(new SettSidebarIconPadding().createSetting());
            groupIcon.c(new SettSidebarIconSpacing().createSetting());
            groupIcon.c(new SettSidebarTextSize().createSetting());
            groupIcon.c(new SettSidebarTextLines().createSetting());
            groupSidebar.a(groupIcon);

            // Every value b() reports for this sidebar-only group is added to the list ids only.
            SettingsManager.k().b(groupSidebar, settingsSetup.getListIds()::add);
        }

        SettingsGroup groupSidepage = new SettingsGroup(R.string.settings_group_sidepage, GoogleMaterial.Icon.gmd_settings);
        {
            SettingsGroup groupGeneral = new SettingsGroup(R.string.settings_group_general, GoogleMaterial.Icon.gmd_settings);
            groupGeneral.c(new SettSidepageGrid().createSetting());
            groupGeneral.c(new SettSidepagePadding().createSetting());
            groupSidepage.a(groupGeneral);

            SettingsGroup groupSections = new SettingsGroup(R.string.settings_sections, GoogleMaterial.Icon.gmd_view_list);
            // The sections counter takes the …Dependent setter of the sections setting, while the
            // scroll indicator uses createSetting and receives no setter.
            groupSections.c(new SettSidepageSections().buildSetting(settingsSetup.getSidepageSections()::set));
            groupSections.c(new SettSidepageSectionsCounter().buildSetting(settingsSetup.getSidepageSectionsDependent()::set));
            groupSections.c(new SettSidepageScrollIndicator().createSetting());
            groupSidepage.a(groupSections);

            SettingsGroup groupSearch = new SettingsGroup(R.string.settings_search, GoogleMaterial.Icon.gmd_search);
            // The search group passes six setters: getSearchFieldEnabled for the first setting, then the
            // dependents A, D, E, B and C in that order. Their letters do not follow the order of
            // the settings.
            groupSearch.c(new SettSidepageEnableSearchField().buildSetting(settingsSetup.getSearchFieldEnabled()::set));
            // Each of the five remaining search settings gets its own holder from settingsSetup,
            // and none of them is given a …Dependent setter in this group.
            groupSearch.c(new SettSidepageUseT9().buildSetting(settingsSetup.getUseT9()::set));
            groupSearch.c(new SettSidepageResetSearchOnOpen().buildSetting(settingsSetup.getResetSearchOnOpen()::set));
            groupSearch.c(new SettSidepageHideKeyboardByDefault().buildSetting(settingsSetup.getHideKeyboardByDefault()::set));
            groupSearch.c(new SettSidepageSearchOnEnter().buildSetting(settingsSetup.getSearchOnEnter()::set));
            groupSearch.c(new SettSidepageSearchStartSingleAutomatically().buildSetting(settingsSetup.getSearchStartSingleAutomatically()::set));
            groupSidepage.a(groupSearch);

            SettingsGroup groupSidepageFolderAppearance = new SettingsGroup(R.string.settings_animation, GoogleMaterial.Icon.gmd_directions_run);
            groupSidepageFolderAppearance.c(new SettSidepageAnimation().createSetting());
            groupSidepage.a(groupSidepageFolderAppearance);

            SettingsGroup groupIcon = new SettingsGroup(R.string.settings_sidebar_icon, GoogleMaterial.Icon.gmd_android);
            groupIcon.c(new SettSidepageIconSize().createSetting());
            groupIcon.c(new SettSidepageTextSize().createSetting());
            groupIcon.c(new SettSidepageTextLines().createSetting());
            groupSidepage.a(groupIcon);

            // Sidepage-only group: its reported values go to the group ids only.
            SettingsManager.k().b(groupSidepage, settingsSetup.getGroupIds()::add);
        }

        SettingsGroup groupSidebarAndSidepageFolders = new SettingsGroup(R.string.settings_group_folders, GoogleMaterial.Icon.gmd_folder);
        {
            // The basics subgroup reuses the parent's title string and icon; the nested block
            // after it only scopes groupInfo.
            SettingsGroup groupBasics = new SettingsGroup(R.string.settings_group_folders, GoogleMaterial.Icon.gmd_folder);
            groupBasics.c(new SettFolderName().createSetting());
            groupBasics.c(new SettFolderInvertListOrder().createSetting());
            groupSidebarAndSidepageFolders.a(groupBasics);
            {
                SettingsGroup groupInfo = new SettingsGroup(R.string.info_setting_info, GoogleMaterial.Icon.gmd_info_outline);
                // Passes true, unlike the handle and sidebar info groups.
                groupInfo.c(new InfoGlobalSetting(true).createSetting());
                groupSidebarAndSidepageFolders.a(groupInfo);
            }

            SettingsGroup groupGeneral = new SettingsGroup(R.string.settings_general, GoogleMaterial.Icon.gmd_settings);
            {
                groupGeneral.c(new SettFolderSortMode().createSetting());
                // Here the simple-mode info setting sits after the sort mode, not first as in the
                // handle and sidebar-and-sidepage general groups.
                groupGeneral.c(new InfoSimpleModeSetting().createSetting());
                groupGeneral.c(new SettFolderOpenPopupMode().createSetting());
                groupGeneral.c(new SettFolderGrid().createSetting());
                groupGeneral.c(new SettFolderStyle().createSetting());
                groupGeneral.c(new SettFolderUseSidebarBackground().buildSetting(settingsSetup.getFolderUseSidebarBackground()::set));
                // Background colour takes the …Dependent setter of the use-sidebar-background
                // setting above it; gradient gets its own holder; folder text size takes the
                // …Dependent setter of use-sidebar-text-size.
                groupGeneral.c(new SettFolderBackgroundColor().buildSetting(settingsSetup.getFolderUseSidebarBackgroundDependent()::set));
                groupGeneral.c(new SettFolderGradientIfSidebarHasGradient().buildSetting(settingsSetup.getFolderGradientIfSidebarHasGradient()::set));
                groupGeneral.c(new SettFolderUseSidebarTextSize().buildSetting(settingsSetup.getFolderUseSidebarTextSize()::set));
                groupGeneral.c(new SettFolderTextSize().buildSetting(settingsSetup.getFolderUseSidebarTextSizeDependent()::set));
                groupSidebarAndSidepageFolders.a(groupGeneral);
            }

            SettingsGroup groupOther = new SettingsGroup(R.string.others_neutral, GoogleMaterial.Icon.gmd_settings);
            groupOther.c(new SettShowActionItemInActionFolder().createSetting());
            groupSidebarAndSidepageFolders.a(groupOther);
            // All reported values from the folder tree go to settingsSetup's item ids.
            SettingsManager.k().b(groupSidebarAndSidepageFolders, settingsSetup.getItemIds()::add);
            // Index 3 counts basics, info and general before it, so it points at groupOther.
            SettingsManager.k().D(groupSidebarAndSidepageFolders.f().get(3).e());
        }

        SettingsGroup groupPopupmenu = new SettingsGroup(R.string.popup_menu, CommunityMaterial.Icon.cmd_format_list_bulleted);
        {
            SettingsGroup groupGeneral = new SettingsGroup(R.string.settings_app_look, GoogleMaterial.Icon.gmd_style);
            groupGeneral.c(new SettPopupStyleMode().buildSetting(settingsSetup.getPopupMode()::set));
            // Whether the app-shortcuts setting receives true depends on
            // settingsSetup.getShowAdvanced() at this moment; its setter is the popup's extra
            // dependent, while the top-group setting below uses the plain popup dependent.
            groupGeneral.b(settingsSetup.getShowAdvanced(), new SettPopupEnabledAppShortcuts().buildSetting(settingsSetup.getPopupExtraDependent()::set));
            groupGeneral.c(new SettPopupEnabledTopGroup().buildSetting(settingsSetup.getPopupDependent()::set));
            groupGeneral.c(new SettPopupBackgroundColor().createSetting());
            groupGeneral.c(new SettPopupCircleBackgroundColor().createSetting());
            groupPopupmenu.a(groupGeneral);

            SettingsGroup groupHandleAdvanced = new SettingsGroup(R.string.others_neutral, GoogleMaterial.Icon.gmd_settings);
            groupHandleAdvanced.c(new SettRemovePlaystoreFromLongPress().createSetting());
            groupHandleAdvanced.c(new SettRemoveUninstallFromLongPress().createSetting());
            groupPopupmenu.a(groupHandleAdvanced);
        }

        SettingsManager.k().a(groupPopupmenu);
        // Index 1 is the second subgroup passed to groupPopupmenu.a, the one built from
        // SettRemovePlaystore… and SettRemoveUninstall….
        SettingsManager.k().D(groupPopupmenu.f().get(1).e());

        // Logs two counts, the sizes of what l() and t() return, once all groups have been
        // registered.
        L2.b("%d Einstellungen in %d Topgruppen", SettingsManager.k().l().size(), SettingsManager.k().t().size());

        // Runs after every buildSetting above has been given its setter, so all holders it can
        // read have already been handed out.
        settingsSetup.setupDependencies();
        // Runs after every group has gone to the manager, so it sees the complete result of u().
        MySettingsSetup.Companion.getSharedIds().addAll(SettingsManager.k().u());
        // The (Integer) cast selects remove(Object), so the value is removed as an element; on a
        // List, passing a plain int would instead pick remove(int) and drop whatever sits at that
        // position.
        MySettingsSetup.Companion.getSharedIds().remove((Integer) groupSidebarStart.e());

        // Six handler instances are passed to A(), one per custom dialog-backed setting type, two
        // of them for the auto-add sidebar list.
        SettingsManager.k().A(new DialogListSetting.DialogHandler());
        SettingsManager.k().A(new FolderStyleSetting.DialogHandler());
        SettingsManager.k().A(new BlackListSetting.DialogHandler());
        SettingsManager.k().A(new SettAutoAddNewAppSidebarSetting.SidebarListSetting.DialogHandler1());
        SettingsManager.k().A(new SettAutoAddNewAppSidebarSetting.SidebarListSetting.DialogHandler2());
        SettingsManager.k().A(new AnimationSetting.DialogHandler());

        return SettingsManager.k();
    }
}
