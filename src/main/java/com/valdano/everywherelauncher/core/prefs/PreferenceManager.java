package com.valdano.everywherelauncher.core.prefs;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.UnsafeActions;
import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;
import de.devland.esperandro.annotations.experimental.Cached;
import de.devland.esperandro.annotations.experimental.GenerateStringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * the PreferenceManager Interface for the SharedPreferenceManagement
 */
@SharedPreferences(
        name = "mainPrefs",
        mode = SharedPreferenceMode.PRIVATE
)
@Cached(support = true, cacheOnPut = true)
@GenerateStringResources
public interface PreferenceManager extends SharedPreferenceActions, UnsafeActions {

    /**
     * This method gives information if the last exception was already reported
     *
     * @return the status of the last exception report
     */
    @Default(ofBoolean = false)
    boolean acraExceptionReported();

    /**
     * Setters that return boolean write with commit(). This blocks until the file is written and
     * returns whether the write succeeded, so keep such calls off tight loops on the main thread.
     */
    boolean acraExceptionReported(boolean value);

    /**
     * This method gives information about the last changelog we have seen
     *
     * @return our ID
     */
    @Default(ofInt = 0)
    int lastChangelog();

    /**
     * Each method name is the key in the private mainPrefs file. Renaming a getter and setter pair
     * leaves earlier stored values unreachable, and users fall back to the default.
     */
    boolean lastChangelog(int value);

    /**
     * This method gives information about the last version we have shown
     *
     * @return our shown version
     */
    @Default(ofInt = 0)
    int versionShown();

    boolean versionShown(int value);

    /**
     * This Method gets the languageId of the selected language
     *
     * @return our Language as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int languageId();

    /**
     * With cacheOnPut, a write through these setters also updates the in-memory cache, so a read
     * straight after a write returns the new value.
     */
    boolean languageId(int value);


    /**
     * This interface declares only a typed getter for darkTheme, as it also does for a few other
     * keys such as limitRecentApps and showSidebarAboveLockscreen.
     */
    @Default(ofBoolean = false)
    boolean darkTheme();

    @Default(ofInt= 120)
    int handleSensitivity();

    boolean handleSensitivity(int value);

    /**
     * This Method gets the sidebarOpenPositionId of the selected startup position of the sidebar
     *
     * @return our sidebarOpenPositionId as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int sidebarOpenPositionId();

    boolean sidebarOpenPositionId(int value);

    /**
     * This Method gets the sortedId of the selected item to sort the sidebarItems after
     *
     * @return our sortedId as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int sidebarItemSortId();

    boolean sidebarItemSortId(int value);

    /**
     * This Method gets the folderItemSort of the selected item to sort the folderItems after
     *
     * @return our folderItemSort as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int folderItemSortId();

    boolean folderItemSortId(int value);

    /**
     * This method says if we hide the sidebar automatically after {HIDE_SIDEBAR_AUTOMATICALLY_AFTER_TIMEOUT_TIME}
     * milliseconds of inaction
     *
     * @return our bool to determine if we are activated or not
     */
    @Default(ofBoolean = false)
    boolean hideSidebarAutomaticallyAfterTimeout();

    boolean hideSidebarAutomaticallyAfterTimeout(boolean value);

    /**
     * This method specifies the amount of time it should take after the user performs
     * an action in the sidebar in order to close it
     *
     * @return the time in milliseconds
     */
    @Default(ofInt = 5000)
    int hideSidebarAutomaticallyAfterTimeoutTime();

    /**
     * Milliseconds, like the getter. The default 5000 is 5 seconds.
     */
    boolean hideSidebarAutomaticallyAfterTimeoutTime(int value);

    /**
     * returns the delay for a double click on a handle
     *
     * @return the delay in ms
     */
    @Default(ofInt = 500)
    int doubleClickHandleDelay();

    /**
     * Milliseconds. The default 500 means two taps within half a second count as a double click.
     */
    boolean doubleClickHandleDelay(int value);

    /**
     * returns the default visibility of handles
     *
     * @return the default visibility
     */
    @Default(ofInt = 0)
    int handleDefaultVisibilityId();

    boolean handleDefaultVisibilityId(int value);

    /**
     * This method says if we hide the sidebar when a folder is closed
     *
     * @return our bool of the status of our decision
     */
    @Default(ofBoolean = false)
    boolean hideSidebarOnFolderClose();

    boolean hideSidebarOnFolderClose(boolean value);

    /**
     * This method gets the amount of milliseconds to vibrate
     *
     * @return our amount of miliseconds we want to vibrate
     */
    @Default(ofInt = 50)
    int vibrateDuration();

    /**
     * Milliseconds. The default is 50.
     */
    boolean vibrateDuration(int value);

    @Default(ofBoolean = false)
    boolean vibrateOnOpen();

    boolean vibrateOnOpen(boolean value);

    @Default(ofString = "")
    String seenVideos();

    boolean seenVideos(String value);

    /*** ACTION POPUP ***/


    /**
     * This Method gives us information about the active popupMode to use
     *
     * @return our popupMode as the ID (from the enumeration)
     */
    @Default(ofInt = 2)
    int popupModeId();

    boolean popupModeId(int value);

    /**
     * This Method gives us information if the tablayout is visible
     *
     * @return visibility of topTabLayout
     */

    @Default(ofBoolean = true)
    boolean popupShowTopGroup();

    boolean popupShowTopGroup(boolean value);

    /**
     * This Method gives us information if the shortcutlayout is visible
     *
     * @return visibility of the shortcut layout
     */

    @Default(ofBoolean = true)
    boolean popupShowAppShortcuts();

    boolean popupShowAppShortcuts(boolean value);

    /**
     * This Method gives us information about the background color of our popups (popupBackgroundColor)
     *
     * @return our popupBackgroundColor
     */
    @Default(ofInt = -1)
    int popupBackgroundColor();

    /**
     * The default -1 is 0xFFFFFFFF as an ARGB int, so every bit is set, full alpha included.
     */
    boolean popupBackgroundColor(int value);

    /**
     * -12303292 is 0xFF444444 as an ARGB int: fully opaque, with equal red, green and blue
     * channels.
     */
    @Default(ofInt = -12303292)
    int popupCircleDefaultBackgroundColor();

    boolean popupCircleDefaultBackgroundColor(int value);


    /**
     * This Method gives us information if we use the activity names when adding a new App to our SideBar
     *
     * @return our bool of the status of our decision
     */
    @Default(ofBoolean = false)
    boolean alwaysUseActivityNamesForApps();

    @Default(ofBoolean = true)
    boolean sortAppsByName();

    boolean sortAppsByName(boolean value);

    /**
     * This method gives us information what we do with new installed Apps
     *
     * @return our NewAppModeId
     */
    @Default(ofInt = 2)
    int newAppModeId();

    boolean newAppModeId(int value);

    /**
     * This method gives us information about the sidebar height mode
     *
     * @return our sidebarHeightMode as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int sidebarHeightModeId();

    boolean sidebarHeightModeId(int value);


    /**
     * This method gives us information about the mode of the recent apps
     *
     * @return our recentAppsMode as the ID (from the enumeration)
     */
    @Default(ofInt = 1)
    int recentAppsModeId();

    boolean recentAppsModeId(int value);

    @Default(ofBoolean = false)
    boolean limitRecentApps();

    @Default(ofInt= 10)
    int limitRecentAppsNumber();

    @Default(ofBoolean = false)
    boolean smartRecentApps();

    boolean smartRecentApps(boolean value);

    @Default(ofBoolean = false)
    boolean showSidebarAboveLockscreen();

    /**
     * This method gives us information about the font size of our sidebar
     *
     * @return the size
     */
    @Default(ofInt = 10)
    int sidebarTextSize();

    boolean sidebarTextSize(int value);


    @Default(ofInt = 1)
    int sidebarRows();

    boolean sidebarRows(int value);

    @Default(ofInt = 1)
    int sidebarCols();

    boolean sidebarCols(int value);

    @Default(ofInt = 1)
    int sidebarTextLines();

    boolean sidebarTextLines(int value);

    /**
     * This method gives us information about which animation our sidebar uses
     *
     * @return our animation as the ID (from the enumeration)
     */
    @Default(ofInt = 1)
    int sidebarAnimId();

    boolean sidebarAnimId(int value);

    /**
     * This method gives us information about the animation duration of our sidebar
     *
     * @return the duration of the animation
     */
    @Default(ofInt = 300)
    int sidebarAnimationDuration();

    boolean sidebarAnimationDuration(int value);

    /**
     * This method gives us information about the sidebarIconSize
     *
     * @return our sidebarIconSize
     */
    @Default(ofInt = 32)
    int sidebarIconSize();

    boolean sidebarIconSize(int value);

    @Default(ofInt = 4)
    int sidebarIconSpacing();

    boolean sidebarIconSpacing(int value);

    /**
     * This method gives us information about the inner padding of our sidebar
     *
     * @return our inner padding
     */
    @Default(ofInt = 0)
    int sidebarPaddingInside();

    boolean sidebarPaddingInside(int value);

    @Default(ofInt = 0)
    int sidebarPaddingOutside();

    boolean sidebarPaddingOutside(int value);

    /**
     * This method gives us information about the iconPadding(Icon in click area)
     *
     * @return our ImageView iconPadding
     */
    @Default(ofInt = 8)
    int sidebarIconPadding();

    boolean sidebarIconPadding(int value);

    /**
     * This method gives us information about the default opacity of the icon
     *
     * @return opacity of sidebarIcon
     */
    @Default(ofInt = 100)
    int sidebarIconTransparencyPercent();

    /**
     * This method gives us information about the sidebarStyle we use
     *
     * @return our sidebarStyle as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int sidebarStyleId();

    boolean sidebarStyleId(int value);

    /**
     * This method gives us information about which TextColor we use
     *
     * @return our integer value of our RGB
     */
    @Default(ofInt = 0)
    int sidebarTextColor();

    /**
     * The colour defaults of 0 in this interface are 0x00000000 as ARGB, so alpha is zero as well.
     */
    boolean sidebarTextColor(int value);

    /**
     * This method gives us information about which color we use as a Background for a folder
     *
     * @return our color
     */
    @Default(ofInt = 0)
    int sidebarFolderBackgroundColor();

    boolean sidebarFolderBackgroundColor(int value);

    @Default(ofBoolean = true)
    boolean sidebarFolderUseSidebarTextSize();

    boolean sidebarFolderUseSidebarTextSize(boolean value);

    @Default(ofInt = 10)
    int sidebarFolderTextSize();

    boolean sidebarFolderTextSize(int value);

    @Default(ofInt = 0)
    int sidebarTextHighlightColor();

    boolean sidebarTextHighlightColor(int value);

    /**
     * This method gives us information about which sidebarColor we use
     *
     * @return our color
     */
    @Default(ofInt = 0)
    int sidebarColor();

    boolean sidebarColor(int value);

    /**
     * This method gives us information about the background color of the sidebar
     *
     * @return our color
     */
    @Default(ofInt = 0)
    int sidebarBackgroundColor();

    boolean sidebarBackgroundColor(int value);

    /**
     * This method gives us information about which animation we use for the sidebar background
     *
     * @return our backgroundAnimation as the ID (from the enumeration)
     */
    @Default(ofInt = 1)
    int sidebarBackgroundAnimId();

    boolean sidebarBackgroundAnimId(int value);

    /**
     * This method gives us information about whether we use a gradient for our sidebar background
     *
     * @return our bool of the status of our decision
     */
    @Default(ofBoolean = false)
    boolean sidebarUseGradient();

    boolean sidebarUseGradient(boolean value);

    @Default(ofInt = 2)
    int sidebarFadeModeIfFolderIsOpenId();

    boolean sidebarFadeModeIfFolderIsOpenId(int value);

    @Default(ofBoolean = false)
    boolean endlessSidebarScrolling();

    boolean endlessSidebarScrolling(boolean endlessSidebarScrolling);

    @Default(ofInt = 50)
    int sidebarFadeTransparencyPercent();

    /**
     * Percent. The default 50 is half of the 0 to 100 range.
     */
    boolean sidebarFadeTransparencyPercent(int value);

    /**
     * This method gives us information about whether folders use the sidebar background color
     *
     * @return our bool of the status of our decision
     */
    @Default(ofBoolean = true)
    boolean sidebarFolderUseSidebarBackgroundColor();

    boolean sidebarFolderUseSidebarBackgroundColor(boolean value);

    /**
     * This method gives us information about whether folders use a gradient if the sidebar has one
     *
     * @return our bool of the status of our decision
     */
    @Default(ofBoolean = false)
    boolean sidebarFolderUseGradientIfSidebarHasGradient();

    boolean sidebarFolderUseGradientIfSidebarHasGradient(boolean value);


    /**
     * This method gives us information about the default style of handles
     *
     * @return our handleStyle as the ID (from the enumeration)
     */
    @Default(ofInt = 1)
    int handleDefaultStyleId();

    boolean handleDefaultStyleId(int value);


    /**
     * This method returns us if we need to normalise our Icons
     *
     * @return bool if we want to enforce normal size for icons
     */
    @Default(ofBoolean = false)
    boolean normaliseIcons();

    /**
     * DisplayOptions.fromPreferences reads normaliseIcons and grayscaleIcons together. A change is
     * seen only by DisplayOptions created after it.
     */
    boolean normaliseIcons(boolean value);

    /**
     * This method returns the padding of the normalized Icons
     *
     * @return the padding of normalised icons
     */
    @Default(ofInt = 5)
    int normalisedIconPadding();

    boolean normalisedIconPadding(int value);

    /**
     * This method returns us if we want to use greyscaleIcons
     *
     * @return bool if we want to show greyscaleIcons
     */
    @Default(ofBoolean = false)
    boolean grayscaleIcons();

    boolean grayscaleIcons(boolean value);

    /**
     * method to get handle width
     *
     * @return handle width
     */
    @Default(ofInt = 12)
    int handleWidth();

    boolean handleWidth(int value);

    /**
     * Method to receive handle color
     *
     * @return handle color
     */
    @Default(ofInt = 0)
    int handleColor();

    boolean handleColor(int value);

    /**
     * This Method gets the stick mode of the sidebar
     *
     * @return our sidebarStickModeId as the ID (from the enumeration)
     */
    @Default(ofInt = 0)
    int sidebarStickModeId();

    boolean sidebarStickModeId(int value);

    @Default(ofInt = 0)
    int actionFolderIconModeId();

    @Default(ofBoolean = false)
    boolean showActionFolderItemInActionFolder();

    @Default(ofInt = 1)
    int sidepageTextLines();

    boolean sidepageTextLines(int value);

    @Default(ofInt = 10)
    int sidepageTextSize();

    boolean sidepageTextSize(int value);

    @Default(ofInt = 40)
    int sidepageIconSize();

    boolean sidepageIconSize(int value);

    @Default(ofInt = 6)
    int sidepageAnimId();

    boolean sidepageAnimId(int value);

    @Default(ofBoolean = true)
    boolean sidepageResetSearchOnOpen();

    boolean sidepageResetSearchOnOpen(boolean value);

    @Default(ofBoolean = true)
    boolean sidepageShowSections();

    boolean sidepageShowSections(boolean value);

    @Default(ofBoolean = true)
    boolean sidepageShowSectionsCounter();

    boolean sidepageShowSectionsCounter(boolean value);

    @Default(ofInt = 6)
    int sidepageRows();

    boolean sidepageRows(int value);

    /**
     * The landscape counts are the portrait ones swapped, 6 by 4 becoming 4 by 6, so both
     * orientations hold 24 cells.
     */
    @Default(ofInt = 4)
    int sidepageRowsLandscape();

    boolean sidepageRowsLandscape(int value);

    @Default(ofInt = 4)
    int sidepageCols();

    boolean sidepageCols(int value);

    @Default(ofInt = 6)
    int sidepageColsLandscape();

    boolean sidepageColsLandscape(int value);

    /**
     * Each side's padding is a separate key, and all four default to 10.
     */
    @Default(ofInt = 10)
    int sidepagePaddingTop();

    boolean sidepagePaddingTop(int value);

    @Default(ofInt = 10)
    int sidepagePaddingRight();

    boolean sidepagePaddingRight(int value);

    @Default(ofInt = 10)
    int sidepagePaddingBottom();

    boolean sidepagePaddingBottom(int value);

    @Default(ofInt = 10)
    int sidepagePaddingLeft();

    boolean sidepagePaddingLeft(int value);

    @Default(ofBoolean = false)
    boolean sidepageShowScrollIndicator();

    boolean sidepageShowScrollIndicator(boolean value);

    @Default(ofInt = 4)
    int folderDisplayType();

    boolean folderDisplayType(int value);

    @Default(ofInt = 1)
    int folderRows();

    boolean folderRows(int value);

    @Default(ofInt = 1)
    int folderCols();

    boolean folderCols(int value);

    @Default(ofInt = 0)
    int folderOpenPopupMode();

    @Default(ofString = "")
    String iconPack();

    boolean iconPack(String value);

    @Default(ofString = "")
    String iconPackName();

    boolean iconPackName(String value);

    @Default(ofInt = 0)
    int contactSortModeId();

    boolean contactSortModeId(int value);

    @Default(ofInt = 1)
    int contactIconModeId();

    boolean contactIconModeId(int value);

    @Default(ofInt = 0)
    int contactDefaultImageColor();

    boolean contactDefaultImageColor(int value);

    @Default(ofInt = 0)
    int contactDefaultImageTextColor();

    boolean contactDefaultImageTextColor(int value);

    @Default(ofBoolean = true)
    boolean enableSearchField();

    boolean enableSearchField(boolean enableSearchField);

    @Default(ofBoolean = true)
    boolean searchOnEnter();

    boolean searchOnEnter(boolean value);

    @Default(ofBoolean = true)
    boolean enableT9();

    boolean enableT9(boolean value);

    @Default(ofInt = 3)
    int contactDefaultActionId();

    boolean contactDefaultActionId(int value);

    @Default(ofInt = 0)
    int contactDefaultSwipeActionId();

    boolean contactDefaultSwipeActionId(int value);

    @Default(ofBoolean = false)
    boolean smartContacts();

    boolean smartContacts(boolean value);

    @Default(ofBoolean = false)
    boolean enableBetaFunctions();

    boolean enableBetaFunctions(boolean value);

    @Default(ofBoolean = false)
    boolean advancedDebugging();

    boolean advancedDebugging(boolean value);

    @Default(ofLong = -1L)
    long autoAddNewAppHandleId();

    /**
     * The getter returns -1L until an id is stored, so an unset id cannot be told apart from a
     * stored -1. The same holds for the folder and sidebar ids below.
     */
    boolean autoAddNewAppHandleId(long value);

    @Default(ofBoolean = true)
    boolean autoRemoveUninstalledApps();

    boolean autoRemoveUninstalledApps(boolean value);

    @Default(ofLong = -1L)
    long autoAddNewAppFolderId();

    boolean autoAddNewAppFolderId(long value);

    @Default(ofLong = -1L)
    long autoAddNewAppSidebarId();

    boolean autoAddNewAppSidebarId(long value);

    @Default(ofBoolean = false)
    boolean sidebarServicePaused();

    /**
     * Paused and enabled are separate keys that are written separately, and both default to false.
     */
    boolean sidebarServicePaused(boolean value);

    boolean sidebarServiceEnabled(boolean value);

    @Default(ofBoolean = false)
    boolean sidebarServiceEnabled();

    ArrayList<String> pendingNewAppPackageNames();

    /**
     * The whole list is written in one call; this key has no per-entry add.
     */
    boolean pendingNewAppPackageNames(ArrayList<String> packageNames);

    @Default(ofInt = 0)
    int overlayModeId();

    boolean overlayModeId(int value);


    @Default(ofBoolean = false)
    boolean sidebarInvertOrder();

    boolean sidebarInvertOrder(boolean value);

    /**
     * This method contains information if we want to disable the sidebarService if the current Activity
     * is this App
     *
     * @return our bool of the status of our decision
     */
    @Default(ofBoolean = false)
    boolean disableServiceIfThisAppIsActive();

    boolean disableServiceIfThisAppIsActive(boolean value);


    @Default(ofBoolean = false)
    boolean hidePlaystoreFromAppsLongPressMenu();

    boolean hidePlaystoreFromAppsLongPressMenu(boolean value);

    @Default(ofBoolean = false)
    boolean hideUninstallFromAppsLongPressMenu();

    boolean hideUninstallFromAppsLongPressMenu(boolean value);

    @Default(ofBoolean = true)
    boolean useViewPagerForSettings();

    boolean useViewPagerForSettings(boolean value);

    @Default(ofBoolean = true)
    boolean useAlternativeGroupingForSettings();

    boolean useAlternativeGroupingForSettings(boolean value);

    @Default(ofBoolean = false)
    boolean useCompactSettings();

    boolean useCompactSettings(boolean value);

    @Default(ofBoolean = false)
    boolean hideKeyboardDefaultly();

    boolean hideKeyboardDefaultly(boolean value);

    @Default(ofBoolean = false)
    boolean lockWidgets();

    boolean lockWidgets(boolean value);


    @Default(ofBoolean = false)
    boolean simpleMode();

    boolean simpleMode(boolean value);

    @Default(ofBoolean = false)
    boolean hideDisableSidebarsAndPages();

    boolean hideDisableSidebarsAndPages(boolean value);

    @Default(ofBoolean = false)
    boolean hideNotificationIcon();

    boolean hideNotificationIcon(boolean hideNotificationIcon);

    /**
     * Declared as List, not ArrayList, and stored through the serializer like
     * pendingNewAppPackageNames.
     */
    List<String> hiddenInfos();

    boolean hiddenInfos(List<String> hiddenInfos);

    void hiddenInfos$Add(String value);
}
