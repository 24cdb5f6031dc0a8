/*
 * Declares the launcher's saved settings as one typed interface. The Esperandro annotation
 * processor generates the implementation, backed by a private SharedPreferences file named
 * mainPrefs. Each setting is a getter and setter pair with the same name. The getter returns the
 * stored value, or the @Default value when the key has never been written. The setter writes a new
 * value and returns whether the write succeeded. Reads are served from an in-memory cache that the
 * setters keep current. A few list-valued entries also get add and remove helpers.
 */
package com.valdano.everywherelauncher.prefs;

import android.graphics.Color;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.UnsafeActions;
import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;
import de.devland.esperandro.annotations.experimental.Cached;
import de.devland.esperandro.annotations.experimental.GenerateStringResources;

import java.util.ArrayList;
import java.util.List;

@SharedPreferences(name = "mainPrefs", mode = SharedPreferenceMode.PRIVATE)
@Cached(cacheOnPut = true, support = true)
@GenerateStringResources
public interface PreferenceManager extends SharedPreferenceActions, UnsafeActions {

    /** Custom Prefs */

    @Default(ofLong = -1)
    long autoAddNewAppHandleId();
    /**
     * The argument is the new value to store, not a fallback, even though it is named as a
     * default. This holds for every setter here whose parameter starts with default. The boolean
     * result reports whether the write succeeded.
     */
    boolean autoAddNewAppHandleId(long defaultHandleId);

    /**
     * Like the handle id above, this id reads as -1 until a real value has been stored, so code
     * reading it must accept -1.
     */
    @Default(ofLong = -1)
    long autoAddNewAppFolderId();
    boolean autoAddNewAppFolderId(long defaultFolderId);

    @Default(ofLong = -1)
    long autoAddNewAppSidebarId();
    boolean autoAddNewAppSidebarId(long defaultSidebarId);

    ArrayList<String> pendingNewAppPackageNames();
    boolean pendingNewAppPackageNames(ArrayList<String> defaultPackageNames);

    List<String> hiddenInfos();
    /**
     * Generated collection helpers change a single element of the stored list and save the result,
     * so callers need not rewrite the whole list themselves.
     */
    void hiddenInfos$Add(String infoIdentifier);
    void hiddenInfos$Remove(String infoIdentifier);
    /**
     * The argument replaces the full list, including any entries added earlier through the helpers
     * above.
     */
    boolean hiddenInfos(List<String> defaultInfos);

    /** Advanced Prefs */

    @Default(ofBoolean = false)
    boolean acraExceptionReported();
    boolean acraExceptionReported(boolean defaultExceptionReported);

    @Default(ofBoolean = true)
    boolean autoRemoveUninstalledApps();
    boolean autoRemoveUninstalledApps(boolean defaultRemoveUninstalled);

    /**
     * Entries ending in Id hold small integer codes whose meaning is set by the code that reads
     * them. Nothing here checks their range, so an out-of-range stored value is returned
     * unchanged.
     */
    @Default(ofInt = 0)
    int handleDefaultVisibilityId();
    boolean handleDefaultVisibilityId(int defaultVisibilityId);

    @Default(ofInt = 1)
    int handleDefaultStyleId();
    boolean handleDefaultStyleId(int styleId);

    /**
     * Color.WHITE here and Color.DKGRAY below are opaque ARGB ints. The colour entries further
     * down default to 0, which as an ARGB int is fully transparent black.
     */
    @Default(ofInt = Color.WHITE)
    int popupBackgroundColor();
    boolean popupBackgroundColor(int popupBackgroundColor);

    @Default(ofInt = Color.DKGRAY)
    int popupCircleDefaultBackgroundColor();
    boolean popupCircleDefaultBackgroundColor(int popupCircleDefaultBackgroundColor);

    @Default(ofBoolean = true)
    boolean sortAppsByName();
    boolean sortAppsByName(boolean defaultSortAppsByName);

    @Default(ofInt = 2)
    int newAppModeId();
    boolean newAppModeId(int newModeId);

    @Default(ofBoolean = false)
    boolean limitRecentApps();
    boolean limitRecentApps(boolean defaultLimitRecentApps);

    /**
     * This count is a separate key from the limitRecentApps flag. Writing one never changes the
     * other, and the count keeps its value while the flag is false.
     */
    @Default(ofInt = 10)
    int limitRecentAppsNumber();
    boolean limitRecentAppsNumber(int defaultLimitRecentAppsNumber);

    @Default(ofBoolean = false)
    boolean advancedDebugging();
    boolean advancedDebugging(boolean defaultAdvanced);

    @Default(ofInt = 0)
    int lastChangelog();
    boolean lastChangelog(int defaultLast);

    @Default(ofInt = 3)
    int contactDefaultActionId();
    boolean contactDefaultActionId(int defaultActionId);

    @Default(ofInt = 0)
    int contactDefaultSwipeActionId();
    boolean contactDefaultSwipeActionId(int defaultActionId);

    @Default(ofString = "")
    String iconPack();
    boolean iconPack(String defaultIconPack);

    @Default(ofString = "")
    String iconPackName();
    boolean iconPackName(String defaultIconPackName);

    @Default(ofBoolean = false)
    boolean simpleMode();
    boolean simpleMode(boolean defaultSimpleMode);

    @Default(ofBoolean = true)
    boolean useAlternativeGroupingForSettings();
    boolean useAlternativeGroupingForSettings(boolean defaultAlternativeGroupingForSettings);

    @Default(ofBoolean = true)
    boolean useViewPagerForSettings();
    boolean useViewPagerForSettings(boolean defaultViewPagerForSettings);

    @Default(ofBoolean = false)
    boolean darkTheme();
    boolean darkTheme(boolean use);

    @Default(ofInt = 0)
    int languageId();
    boolean languageId(int languageId);

    @Default(ofInt = 0)
    int versionShown();
    boolean versionShown(int version);

    @Default(ofString = "")
    String lastUserMail();
    boolean lastUserMail(String lastUserMail);

    /**
     * Stored as one plain string. This interface does no parsing, so any structure inside it is up
     * to the code that reads and writes it.
     */
    @Default(ofString = "")
    String seenVideos();
    boolean seenVideos(String videos);

    @Default(ofBoolean = false)
    boolean enableBetaFunctions();
    boolean enableBetaFunctions(boolean enable);

    @Default(ofBoolean = true)
    boolean enableT9();
    boolean enableT9(boolean defaultValue);

    /** Sidebar Prferences */

    @Default(ofInt = 0)
    int sidebarStyleId();
    boolean sidebarStyleId(int styleId);

    @Default(ofInt = 0)
    int sidebarStickModeId();
    boolean sidebarStickModeId(int stickModeId);

    @Default(ofInt = 0)
    int sidebarHeightModeId();
    boolean sidebarHeightModeId(int heightModeId);

    @Default(ofInt = 0)
    int sidebarOpenPositionId();
    boolean sidebarOpenPositionId(int openPositionId);

    @Default(ofInt = 0)
    int sidebarPaddingInside();
    boolean sidebarPaddingInside(int sidebarPaddingInside);

    @Default(ofInt = 0)
    int sidebarPaddingOutside();
    boolean sidebarPaddingOutside(int sidebarPaddingOutside);

    /**
     * The setters for icon size, padding and spacing all name their parameter fullsizeIconSize.
     * Each one still writes to the key of its own method.
     */
    @Default(ofInt = 32)
    int sidebarIconSize();
    boolean sidebarIconSize(int fullsizeIconSize);

    @Default(ofInt = 8)
    int sidebarIconPadding();
    boolean sidebarIconPadding(int fullsizeIconSize);

    @Default(ofInt = 4)
    int sidebarIconSpacing();
    boolean sidebarIconSpacing(int fullsizeIconSize);

    @Default(ofBoolean = false)
    boolean sidebarUseGradient();
    boolean sidebarUseGradient(boolean useSidebarGradient);

    /**
     * Percent values are stored as plain ints and never clamped, so nothing here keeps them
     * between 0 and 100. A default of 100 here and 50 for the fade percentage are the values
     * returned before any write.
     */
    @Default(ofInt = 100)
    int sidebarIconTransparencyPercent();
    boolean sidebarIconTransparencyPercent(int transparency);

    /**
     * Column and row counts default to 1 each, which gives a 1 by 1 layout until either value is
     * changed. Like every int here, a stored zero or negative count is returned as is.
     */
    @Default(ofInt = 1)
    int sidebarCols();
    boolean sidebarCols(int sidebarCols);

    @Default(ofInt = 0)
    int sidebarItemSortId();
    boolean sidebarItemSortId(int sortId);

    @Default(ofInt = 1)
    int sidebarRows();
    boolean sidebarRows(int sidebarRows);

    @Default(ofBoolean = false)
    boolean sidebarInvertOrder();
    boolean sidebarInvertOrder(boolean invert);

    @Default(ofBoolean = false)
    boolean normaliseIcons();
    boolean normaliseIcons(boolean normalisedIcons);

    @Default(ofInt = 5)
    int normalisedIconPadding();
    boolean normalisedIconPadding(int padding);

    @Default(ofBoolean = false)
    boolean hideNotificationIcon();
    boolean hideNotificationIcon(boolean hide);

    @Default(ofBoolean = false)
    boolean hideKeyboardDefaultly();
    boolean hideKeyboardDefaultly(boolean hide);

    @Default(ofBoolean = false)
    boolean hideSidebarAutomaticallyAfterTimeout();
    boolean hideSidebarAutomaticallyAfterTimeout(boolean timeout);

    /**
     * An integer with default 5000. It can be read even while the toggle above is false, because
     * the two keys are stored independently.
     */
    @Default(ofInt = 5000)
    int hideSidebarAutomaticallyAfterTimeoutTime();
    boolean hideSidebarAutomaticallyAfterTimeoutTime(int time);

    @Default(ofBoolean = false)
    boolean hideFastAddItemFromAppsLongPressMenu();
    boolean hideFastAddItemFromAppsLongPressMenu(boolean hide);

    @Default(ofBoolean = false)
    boolean hidePlaystoreFromAppsLongPressMenu();
    boolean hidePlaystoreFromAppsLongPressMenu(boolean hide);

    @Default(ofBoolean = false)
    boolean hideUninstallFromAppsLongPressMenu();
    boolean hideUninstallFromAppsLongPressMenu(boolean hide);

    @Default(ofInt = 2)
    int sidebarFadeModeIfFolderIsOpenId();
    boolean sidebarFadeModeIfFolderIsOpenId(int fadeId);

    @Default(ofInt = 50)
    int sidebarFadeTransparencyPercent();
    boolean sidebarFadeTransparencyPercent(int transparency);

    @Default(ofBoolean = true)
    boolean searchOnEnter();
    boolean searchOnEnter(boolean searchOnEnter);

    @Default(ofInt = 500)
    int doubleClickHandleDelay();
    boolean doubleClickHandleDelay(int delay);

    @Default(ofInt = 2)
    int popupModeId();
    boolean popupModeId(int modeId);

    @Default(ofBoolean = true)
    boolean popupShowAppShortcuts();
    boolean popupShowAppShortcuts(boolean show);

    @Default(ofBoolean = true)
    boolean popupShowTopGroup();
    boolean popupShowTopGroup(boolean show);

    @Default(ofInt = 1)
    int folderCols();
    boolean folderCols(int folderCols);

    @Default(ofInt = 1)
    int folderRows();
    /**
     * The parameter is named folderCols, but the value is written to the folderRows key. The same
     * applies to folderItemSortId below.
     */
    boolean folderRows(int folderCols);

    @Default(ofInt = 4)
    int folderDisplayType();
    boolean folderDisplayType(int folderDisplayType);

    @Default(ofInt = 0)
    int folderItemSortId();
    boolean folderItemSortId(int folderCols);

    @Default(ofInt = 0)
    int folderOpenPopupMode();
    boolean folderOpenPopupMode(int folderOpenPopupMode);

    /**
     * Defaults to 0, fully transparent as an ARGB int. Callers cannot tell an unset value from an
     * explicit 0, because both read the same.
     */
    @Default(ofInt = 0)
    int sidebarColor();
    boolean sidebarColor(int color);

    @Default(ofInt = 0)
    int sidebarFolderBackgroundColor();
    boolean sidebarFolderBackgroundColor(int color);

    @Default(ofBoolean = false)
    boolean useCompactSettings();
    boolean useCompactSettings(boolean bool);

    @Default(ofInt = 1)
    int sidebarBackgroundAnimId();
    boolean sidebarBackgroundAnimId(int sidebarBackgroundAnimId);

    @Default(ofInt = 1)
    int sidebarAnimId();
    boolean sidebarAnimId(int sidebarAnimId);

    /**
     * This animation id defaults to 6, while the sidebar animation ids above default to 1. Each is
     * an independent key, so changing one leaves the others as they were.
     */
    @Default(ofInt = 6)
    int sidepageAnimId();
    boolean sidepageAnimId(int sidepageAnimId);

    @Default(ofBoolean = false)
    boolean endlessSidebarScrolling();
    boolean endlessSidebarScrolling(boolean bool);

    @Default(ofBoolean = true)
    boolean sidebarFolderUseSidebarBackgroundColor();
    boolean sidebarFolderUseSidebarBackgroundColor(boolean sidebarFolderUseSidebarBackgroundColor);

    @Default(ofBoolean = false)
    boolean sidebarFolderUseGradientIfSidebarHasGradient();
    boolean sidebarFolderUseGradientIfSidebarHasGradient(boolean bool);

    @Default(ofBoolean = false)
    boolean hideSidebarOnFolderClose();
    boolean hideSidebarOnFolderClose(boolean bool);

    @Default(ofBoolean = true)
    boolean sidebarFolderUseSidebarTextSize();
    boolean sidebarFolderUseSidebarTextSize(boolean bool);

    @Default(ofInt = 10)
    int sidebarTextSize();
    boolean sidebarTextSize(int sidebarTextSize);

    @Default(ofInt = 10)
    int sidebarFolderTextSize();
    boolean sidebarFolderTextSize(int sidebarFolderTextSize);

    @Default(ofInt = 0)
    int sidebarTextColor();
    boolean sidebarTextColor(int sidebarTextColor);

    @Default(ofInt = 0)
    int sidebarTextHighlightColor();
    boolean sidebarTextHighlightColor(int sidebarTextHighlightColor);

    @Default(ofInt = 300)
    int sidebarAnimationDuration();
    boolean sidebarAnimationDuration(int sidebarAnimationDuration);

    @Default(ofInt = 1)
    int sidebarTextLines();
    boolean sidebarTextLines(int sidebarTextLines);

    /**
     * Portrait grid size. Its default of 4 columns by 6 rows is swapped in the landscape pair
     * below (6 by 4), so both orientations start with 24 cells.
     */
    @Default(ofInt = 4)
    int sidepageCols();
    boolean sidepageCols(int sidepageCols);

    @Default(ofInt = 6)
    int sidepageRows();
    boolean sidepageRows(int sidepageRows);

    /**
     * The landscape keys are separate from the portrait ones. Writing a portrait size leaves the
     * landscape size unchanged, and the reverse is also true.
     */
    @Default(ofInt = 6)
    int sidepageColsLandscape();
    boolean sidepageColsLandscape(int sidepageColsLandscape);

    @Default(ofInt = 4)
    int sidepageRowsLandscape();
    boolean sidepageRowsLandscape(int sidepageRowsLandscape);

    @Default(ofInt = 40)
    int sidepageIconSize();
    boolean sidepageIconSize(int sidepageIconSize);

    @Default(ofInt = 1)
    int sidepageTextLines();
    boolean sidepageTextLines(int sidepageTextLines);

    /**
     * The four side paddings are separate keys that each default to 10. Changing one side does not
     * affect the others.
     */
    @Default(ofInt = 10)
    int sidepagePaddingLeft();
    boolean sidepagePaddingLeft(int sidepagePaddingLeft);

    @Default(ofInt = 10)
    int sidepagePaddingRight();
    boolean sidepagePaddingRight(int sidepagePaddingRight);

    @Default(ofInt = 10)
    int sidepagePaddingTop();
    boolean sidepagePaddingTop(int sidepagePaddingTop);

    @Default(ofInt = 10)
    int sidepagePaddingBottom();
    boolean sidepagePaddingBottom(int sidepagePaddingBottom);

    @Default(ofInt = 10)
    int sidepageTextSize();
    /**
     * The parameter i is the new text size, written like every other setter.
     */
    boolean sidepageTextSize(int i);

    @Default(ofBoolean = false)
    boolean sidepageShowScrollIndicator();
    boolean sidepageShowScrollIndicator(boolean sidepageShowScrollIndicator);

    @Default(ofInt = 0)
    int contactSortModeId();
    boolean contactSortModeId(int modeId);

    @Default(ofInt = 1)
    int contactIconModeId();
    boolean contactIconModeId(int modeId);

    @Default(ofBoolean = false)
    boolean smartContacts();
    boolean smartContacts(boolean smartContacts);

    @Default(ofBoolean = false)
    boolean disableServiceIfThisAppIsActive();
    boolean disableServiceIfThisAppIsActive(boolean disableServiceIfThisAppIsActive);

    @Default(ofInt = 1)
    int recentAppsModeId();
    boolean recentAppsModeId(int modeId);

    @Default(ofBoolean = false)
    boolean smartRecentApps();
    boolean smartRecentApps(boolean smartRecentApps);

    @Default(ofBoolean = false)
    boolean grayscaleIcons();
    boolean grayscaleIcons(boolean grayscaleMode);

    @Default(ofBoolean = false)
    boolean showActionFolderItemInActionFolder();
    boolean showActionFolderItemInActionFolder(boolean showActionFolderItemInActionFolder);

    @Default(ofInt = 0)
    int actionFolderIconModeId();
    boolean actionFolderIconModeId(int modeId);

    @Default(ofBoolean = true)
    boolean sidepageShowSectionsCounter();
    boolean sidepageShowSectionsCounter(boolean sidepageShowSectionsCounter);

    @Default(ofBoolean = true)
    boolean sidepageShowSections();
    boolean sidepageShowSections(boolean sidepageShowSections);

    @Default(ofBoolean = false)
    boolean lockWidgets();
    boolean lockWidgets(boolean lockWidgets);

    /**
     * These two integers both start at 0 and are overwritten through their setters. A fresh
     * install or cleared file reads 0 for both.
     */
    @Default(ofInt = 0)
    int setupLastSelectedMode();
    boolean setupLastSelectedMode(int setupLastSelectedMode);

    @Default(ofInt = 0)
    int setupLastSelectedEditSidebarPage();
    boolean setupLastSelectedEditSidebarPage(int setupLastSelectedEditSidebarPage);

    @Default(ofBoolean = true)
    boolean sidepageResetSearchOnOpen();
    boolean sidepageResetSearchOnOpen(boolean resetSearchOnOpen);

    /**
     * Handle width, sensitivity and vibration duration are plain ints with no bounds. A default of
     * 12, 120 and 50 respectively is returned until a caller stores another value.
     */
    @Default(ofInt = 12)
    int handleWidth();
    boolean handleWidth(int handleWidth);

    @Default(ofInt = 0)
    int handleColor();
    boolean handleColor(int handleColor);

    @Default(ofInt = 120)
    int handleSensitivity();
    boolean handleSensitivity(int handleSensitivity);

    @Default(ofInt = 50)
    int vibrateDuration();
    boolean vibrateDuration(int vibrateDuration);

    @Default(ofBoolean = false)
    boolean vibrateOnOpen();
    boolean vibrateOnOpen(boolean vibrateOnOpen);

    @Default(ofBoolean = false)
    boolean hideDisableSidebarsAndPages();
    boolean hideDisableSidebarsAndPages(boolean hideDisableSidebarsAndPages);

    @Default(ofBoolean = false)
    boolean showSidebarAboveLockscreen();
    boolean showSidebarAboveLockscreen(boolean bool);

    /**
     * The paused flag and the enabled flag further down are independent booleans that both default
     * to false. Setting one does not change the other, so code that needs both states must read
     * both keys.
     */
    @Default(ofBoolean = false)
    boolean sidebarServicePaused();
    boolean sidebarServicePaused(boolean bool);

    @Default(ofInt = 0)
    int contactDefaultImageColor();
    boolean contactDefaultImageColor(int contactDefaultImageColor);

    @Default(ofInt = 0)
    int contactDefaultImageTextColor();
    boolean contactDefaultImageTextColor(int contactDefaultImageTextColor);

    @Default(ofInt = 0)
    int sidebarBackgroundColor();
    boolean sidebarBackgroundColor(int backgroundColor);

    @Default(ofInt = 0)
    int overlayModeId();
    boolean overlayModeId(int overlayModeId);

    @Default(ofBoolean = false)
    boolean sidebarServiceEnabled();
    boolean sidebarServiceEnabled(boolean serviceEnabled);

    /**
     * Defaults to true, so the getter returns true on a fresh install until false has been written
     * through the setter.
     */
    @Default(ofBoolean = true)
    boolean enableSearchField();
    boolean enableSearchField(boolean enableSearchField);
}
