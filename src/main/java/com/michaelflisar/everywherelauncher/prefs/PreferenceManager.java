/*
 * Declares the app's settings as one typed interface from which the Esperandro annotation
 * processor generates an implementation backed by the private SharedPreferences file named
 * mainPrefs. Each setting is a no-argument getter, most of them paired with a one-argument setter
 * of the same name whose boolean result reports whether the write succeeded. Getters return the
 * @Default value until the key has been written, and reads are served from a generated in-memory
 * cache. The extended action interfaces add generic operations over the same file alongside these
 * typed accessors.
 */
package com.michaelflisar.everywherelauncher.prefs;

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
 * cacheOnPut makes every generated setter also update the in-memory cache, so a getter called
 * right after a write returns the new value from memory without reading the file again.
 */
@Cached(cacheOnPut = true, support = false)
@SharedPreferences(name = "mainPrefs", mode = SharedPreferenceMode.PRIVATE)
@GenerateStringResources
public interface PreferenceManager extends SharedPreferenceActions, UnsafeActions
{
    @Default(ofBoolean = true)
    boolean autoRemoveUninstalledApps();
    boolean autoRemoveUninstalledApps(boolean value);

    /**
     * The three auto-add ids share the default -1L; a stored -1L and a key that was never written
     * read back as the same number, so the getter cannot tell them apart.
     */
    @Default(ofLong = -1L)
    long autoAddNewAppSidebarId();
    boolean autoAddNewAppSidebarId(long value);

    @Default(ofLong = -1L)
    long autoAddNewAppFolderId();
    boolean autoAddNewAppFolderId(long value);

    @Default(ofLong = -1L)
    long autoAddNewAppHandleId();
    boolean autoAddNewAppHandleId(long value);

    /**
     * Enabled and paused are two separate keys with separate setters; writing one leaves the other
     * as it was, so both can be true at the same time.
     */
    @Default(ofBoolean = false)
    boolean sidebarServiceEnabled();
    boolean sidebarServiceEnabled(boolean value);

    @Default(ofBoolean = false)
    boolean sidebarServicePaused();
    boolean sidebarServicePaused(boolean value);

    /**
     * Nothing in these declarations limits the range of this or the other Id and Mode ints, so any
     * int passed to a setter is what the getter later returns.
     */
    @Default(ofInt = 2)
    int newAppModeId();
    boolean newAppModeId(int value);

    @Default(ofInt = 0)
    int languageId();
    boolean languageId(int value);

    List<String> hiddenInfos();
    boolean hiddenInfos(List<String> value);
    /**
     * hiddenInfos$Add follows Esperandro's collection naming and appends one string to the stored
     * list in a single call, instead of reading the list, changing it and writing it back through
     * the setter.
     */
    void hiddenInfos$Add(String value);

    /**
     * Declared with the concrete ArrayList type and without an $Add action, so adding a package
     * name means getting the list, adding to it and passing the whole list to the setter.
     */
    ArrayList<String> pendingNewAppPackageNames();
    boolean pendingNewAppPackageNames(ArrayList<String> value);

    @Default(ofInt = 120)
    int handleSensitivity();
    boolean handleSensitivity(int value);

    @Default(ofInt = 12)
    int handleWidth();
    boolean handleWidth(int value);

    @Default(ofInt = 0)
    int handleColor();
    boolean handleColor(int value);

    /**
     * folderCols and folderRows both default to 1, so an untouched install reads back a 1 by 1
     * grid; sidebarCols and sidebarRows below start the same way.
     */
    @Default(ofInt = 1)
    int folderCols();
    boolean folderCols(int value);

    @Default(ofInt = 1)
    int folderRows();
    boolean folderRows(int value);

    @Default(ofInt = 3)
    int handleDefaultStyleId();
    boolean handleDefaultStyleId(int value);

    @Default(ofInt = 0)
    int handleDefaultVisibilityId();
    boolean handleDefaultVisibilityId(int value);

    @Default(ofInt = 4)
    int folderDisplayType();
    boolean folderDisplayType(int value);

    @Default(ofInt = 1)
    int sidebarCols();
    boolean sidebarCols(int value);

    @Default(ofInt = 1)
    int sidebarRows();
    boolean sidebarRows(int value);

    @Default(ofInt = 10)
    int sidebarTextSize();
    boolean sidebarTextSize(int value);

    /**
     * sidebarFolderTextSize is its own key with its own default of 10, stored independently of
     * sidebarTextSize; sidebarFolderUseSidebarTextSize further down is a separate flag and writing
     * it changes neither value.
     */
    @Default(ofInt = 10)
    int sidebarFolderTextSize();
    boolean sidebarFolderTextSize(int value);

    @Default(ofInt = 32)
    int sidebarIconSize();
    boolean sidebarIconSize(int value);

    @Default(ofInt = 4)
    int sidebarIconSpacing();
    boolean sidebarIconSpacing(int value);

    @Default(ofInt = 4)
    int sidebarIconPadding();
    boolean sidebarIconPadding(int value);

    /**
     * Getter only: no setter is declared, so this interface offers no typed way to change it and
     * it reads 100 until the same key is written some other way, for example through the generic
     * actions of the extended interfaces; the same holds for every other getter below that lacks a
     * matching setter.
     */
    @Default(ofInt = 100)
    int sidebarIconTransparencyPercent();

    /**
     * Portrait and landscape defaults are swapped, 6 rows by 4 columns against 4 rows by 6
     * columns, so both orientations start with 24 cells.
     */
    @Default(ofInt = 4)
    int sidepageRowsLandscape();
    boolean sidepageRowsLandscape(int value);

    @Default(ofInt = 6)
    int sidepageRows();
    boolean sidepageRows(int value);

    @Default(ofInt = 4)
    int sidepageCols();
    boolean sidepageCols(int value);

    @Default(ofInt = 6)
    int sidepageColsLandscape();
    boolean sidepageColsLandscape(int value);

    @Default(ofInt = 48)
    int sidepageIconSize();
    boolean sidepageIconSize(int value);

    @Default(ofInt = 12)
    int sidepageTextSize();
    boolean sidepageTextSize(int value);

    @Default(ofInt = 2)
    int sidepageTextLines();
    boolean sidepageTextLines(int value);

    /**
     * Each side of the sidepage padding is its own key with a default of 10; changing one side
     * leaves the other three at their stored or default values.
     */
    @Default(ofInt = 10)
    int sidepagePaddingLeft();
    boolean sidepagePaddingLeft(int value);
    @Default(ofInt = 10)
    int sidepagePaddingRight();
    boolean sidepagePaddingRight(int value);
    @Default(ofInt = 10)
    int sidepagePaddingTop();
    boolean sidepagePaddingTop(int value);
    @Default(ofInt = 10)
    int sidepagePaddingBottom();
    boolean sidepagePaddingBottom(int value);

    @Default(ofBoolean = true)
    boolean listAddItemDialog();
    boolean listAddItemDialog(boolean value);

    @Default(ofBoolean = true)
    boolean useViewPagerForSettings();
    boolean useViewPagerForSettings(boolean value);

    @Default(ofBoolean = false)
    boolean compactTriggerDialog();
    boolean compactTriggerDialog(boolean value);

    @Default(ofBoolean = false)
    boolean useCompactSettings();
    boolean useCompactSettings(boolean value);

    @Default(ofBoolean = true)
    boolean useAlternativeGroupingForSettings();
    boolean useAlternativeGroupingForSettings(boolean value);

    @Default(ofBoolean = true)
    boolean popupShowTopGroup();
    boolean popupShowTopGroup(boolean value);

    @Default(ofBoolean = false)
    boolean hidePlaystoreFromAppsLongPressMenu();
    boolean hidePlaystoreFromAppsLongPressMenu(boolean value);

    @Default(ofBoolean = true)
    boolean popupShowAppShortcuts();
    boolean popupShowAppShortcuts(boolean value);

    @Default(ofInt = 2)
    int popupModeId();
    boolean popupModeId(int value);

    /**
     * Colours are stored as signed ints, so any colour whose alpha byte is 0x80 or higher reads as
     * a negative number, as here.
     */
    @Default(ofInt = -12303292) // Color.DKGRAY
    int popupCircleDefaultBackgroundColor();
    boolean popupCircleDefaultBackgroundColor(int value);

    @Default(ofInt = -1)
    int popupBackgroundColor();
    boolean popupBackgroundColor(int value);

    @Default(ofInt = 50)
    int vibrateDuration();
    boolean vibrateDuration(int value);

    @Default(ofBoolean = false)
    boolean vibrateOnOpen();
    boolean vibrateOnOpen(boolean value);

    /**
     * animateHandleTouch and vibrateOnHandleTouch are getter only, so their defaults of true and
     * false stay in effect unless the key is written outside this typed interface.
     */
    @Default(ofBoolean = true)
    boolean animateHandleTouch();

    @Default(ofBoolean = false)
    boolean vibrateOnHandleTouch();

    @Default(ofBoolean = false)
    boolean handlesSetupActive();
    boolean handlesSetupActive(boolean value);

    @Default(ofBoolean = false)
    boolean handlesHiddenByEvent();
    boolean handlesHiddenByEvent(boolean value);

    @Default(ofInt = 0)
    int sidebarStickModeId();
    boolean sidebarStickModeId(int value);

    /**
     * limitRecentApps and limitRecentAppsNumber are both getter only and independent keys; reading
     * the number, 10 by default, does not consult the flag.
     */
    @Default(ofBoolean = false)
    boolean limitRecentApps();

    @Default(ofInt = 10)
    int limitRecentAppsNumber();

    @Default(ofInt = 1)
    int recentAppsModeId();
    boolean recentAppsModeId(int value);

    @Default(ofInt = 2)
    int sidebarFadeModeIfFolderIsOpenId();
    boolean sidebarFadeModeIfFolderIsOpenId(int value);

    @Default(ofInt = 50)
    int sidebarFadeTransparencyPercent();
    boolean sidebarFadeTransparencyPercent(int value);

    @Default(ofInt = 1)
    int sidebarAnimId();
    boolean sidebarAnimId(int value);

    @Default(ofInt = 1)
    int sidebarBackgroundAnimId();
    boolean sidebarBackgroundAnimId(int value);

    @Default(ofInt = 6)
    int sidepageAnimId();
    boolean sidepageAnimId(int value);

    @Default(ofInt = 300)
    int sidebarAnimationDuration();
    boolean sidebarAnimationDuration(int value);

    @Default(ofInt = 500)
    int doubleClickHandleDelay();
    boolean doubleClickHandleDelay(int value);

    /**
     * This time and the hideSidebarAutomaticallyAfterTimeout flag are separate keys, so the getter
     * returns 5000 even while that flag reads false.
     */
    @Default(ofInt = 5000)
    int hideSidebarAutomaticallyAfterTimeoutTime();
    boolean hideSidebarAutomaticallyAfterTimeoutTime(int value);

    @Default(ofBoolean = false)
    boolean hideKeyboardDefaultly();
    boolean hideKeyboardDefaultly(boolean value);

    @Default(ofInt = 0)
    int handleKeyboardMode();

    @Default(ofInt = 0)
    int sidebarStyleId();
    boolean sidebarStyleId(int value);

    @Default(ofInt = 0)
    int sidebarHeightModeId();
    boolean sidebarHeightModeId(int value);

    @Default(ofInt = 0)
    int sidebarColor();
    boolean sidebarColor(int value);

    /**
     * iconPack and iconPackName are written by separate setters, each returning its own result, so
     * a caller that updates both must call both and check both results.
     */
    @Default(ofString = "")
    String iconPack();
    boolean iconPack(String value);

    @Default(ofString = "")
    String iconPackName();
    boolean iconPackName(String value);

    @Default(ofInt = 0)
    int overscanMode();
    boolean overscanMode(int value);

    @Default(ofInt = 0)
    int overlayModeId();
    boolean overlayModeId(int value);

    @Default(ofBoolean = false)
    boolean smartRecentApps();
    boolean smartRecentApps(boolean value);

    @Default(ofBoolean = false)
    boolean smartContacts();
    boolean smartContacts(boolean value);

    @Default(ofBoolean = false)
    boolean grayscaleIcons();
    boolean grayscaleIcons(boolean value);

    @Default(ofBoolean = true)
    boolean sidepageResetSearchOnOpen();
    boolean sidepageResetSearchOnOpen(boolean value);

    @Default(ofBoolean = true)
    boolean sidepageShowScrollIndicator();
    boolean sidepageShowScrollIndicator(boolean value);

    @Default(ofBoolean = true)
    boolean sidepageShowSectionsCounter();
    boolean sidepageShowSectionsCounter(boolean value);

    @Default(ofBoolean = true)
    boolean sidepageShowSections();
    boolean sidepageShowSections(boolean value);

    @Default(ofBoolean = false)
    boolean lockWidgets();
    boolean lockWidgets(boolean value);

    @Default(ofBoolean = true)
    boolean showHandleLabels();

    @Default(ofBoolean = false)
    boolean showSidebarAboveLockscreen();

    @Default(ofBoolean = false)
    boolean hideNotificationIcon();
    boolean hideNotificationIcon(boolean value);

    @Default(ofInt = 0)
    int backgroundModeId();
    boolean backgroundModeId(int value);

    @Default(ofBoolean = false)
    boolean endlessSidebarScrolling();
    boolean endlessSidebarScrolling(boolean value);

    @Default(ofBoolean = false)
    boolean hideSidebarAutomaticallyAfterTimeout();
    boolean hideSidebarAutomaticallyAfterTimeout(boolean value);

    /**
     * Getter only, while hideSidebarOnFolderClose just below has a setter; like showHandleLabels
     * and showSidebarAboveLockscreen above, it keeps its default unless written outside this
     * interface.
     */
    @Default(ofBoolean = false)
    boolean hideSidebarOnWidgetClose();

    @Default(ofBoolean = false)
    boolean hideSidebarOnFolderClose();
    boolean hideSidebarOnFolderClose(boolean value);

    @Default(ofBoolean = true)
    boolean closeSidebarsOnScreenOff();
    boolean closeSidebarsOnScreenOff(boolean value);

    @Default(ofInt = 0)
    int animateHandleMoveModeId();
    boolean animateHandleMoveModeId(int value);

    @Default(ofBoolean = false)
    boolean sidepageStartSingleResultAutomatically();
    boolean sidepageStartSingleResultAutomatically(boolean value);

    @Default(ofInt = 0)
    int sidebarTextHighlightColor();
    boolean sidebarTextHighlightColor(int value);

    /**
     * sidepageBackgroundRadiusDp here and sidebarBackgroundRadiusDp further down are both getter
     * only, with different defaults of 16 and 10.
     */
    @Default(ofInt = 16)
    int sidepageBackgroundRadiusDp();

    @Default(ofBoolean = true)
    boolean sidebarFolderUseSidebarTextSize();
    boolean sidebarFolderUseSidebarTextSize(boolean value);

    @Default(ofInt = 0)
    int sidebarTextColor();
    boolean sidebarTextColor(int value);

    @Default(ofInt = 0)
    int sidebarFolderBackgroundColor();
    boolean sidebarFolderBackgroundColor(int value);

    /**
     * sidebarFolderUseSidebarBackgroundColor and sidebarFolderUseGradientIfSidebarHasGradient are
     * flags stored beside sidebarFolderBackgroundColor; writing a flag does not touch the stored
     * colour, which keeps its own value.
     */
    @Default(ofBoolean = true)
    boolean sidebarFolderUseSidebarBackgroundColor();
    boolean sidebarFolderUseSidebarBackgroundColor(boolean value);

    @Default(ofBoolean = false)
    boolean sidebarFolderUseGradientIfSidebarHasGradient();
    boolean sidebarFolderUseGradientIfSidebarHasGradient(boolean value);

    @Default(ofInt = 10)
    int sidebarBackgroundRadiusDp();

    @Default(ofBoolean = false)
    boolean sidebarUseGradient();
    boolean sidebarUseGradient(boolean value);

    @Default(ofInt = 0)
    int sidebarBackgroundColor();
    boolean sidebarBackgroundColor(int value);

    @Default(ofInt = 0)
    int sidebarPaddingInside();
    boolean sidebarPaddingInside(int value);

    @Default(ofInt = 0)
    int sidebarPaddingOutside();
    boolean sidebarPaddingOutside(int value);

    @Default(ofBoolean = false)
    boolean showActionFolderItemInActionFolder();

    @Default(ofInt = 2)
    int sidebarTextLines();
    boolean sidebarTextLines(int value);

    @Default(ofInt = 0)
    int sidebarItemSortId();
    boolean sidebarItemSortId(int value);

    @Default(ofInt = 0)
    int folderItemSortId();
    boolean folderItemSortId(int value);

    @Default(ofInt = 1)
    int contactIconModeId();
    boolean contactIconModeId(int value);

    @Default(ofInt = 0)
    int contactSortModeId();
    boolean contactSortModeId(int value);

    @Default(ofBoolean = true)
    boolean enableSearchField();
    boolean enableSearchField(boolean value);

    @Default(ofInt = 3)
    int contactDefaultActionId();
    boolean contactDefaultActionId(int value);

    @Default(ofInt = 0)
    int contactDefaultSwipeActionId();
    boolean contactDefaultSwipeActionId(int value);

    @Default(ofBoolean = false)
    boolean useStartAppsInstantWorkaround();

    @Default(ofBoolean = true)
    boolean searchOnEnter();
    boolean searchOnEnter(boolean value);

    @Default(ofInt = 0)
    int contactDefaultImageTextColor();
    boolean contactDefaultImageTextColor(int value);

    @Default(ofInt = 0)
    int contactDefaultImageColor();
    boolean contactDefaultImageColor(int value);

    @Default(ofBoolean = false)
    boolean sidebarInvertOrder();
    boolean sidebarInvertOrder(boolean value);

    @Default(ofBoolean = false)
    boolean acraExceptionReported();
    boolean acraExceptionReported(boolean value);

    @Default(ofLong = 0)
    long lastContactChange();
    boolean lastContactChange(long value);

    @Default(ofBoolean = true)
    boolean enableT9();
    boolean enableT9(boolean value);

    @Default(ofBoolean = false)
    boolean advancedDebugging();
    boolean advancedDebugging(boolean value);

    @Default(ofInt = 0)
    int versionShown();
    boolean versionShown(int value);

    @Default(ofInt = 0)
    int lastChangelog();
    boolean lastChangelog(int value);

    @Default(ofBoolean = false)
    boolean normaliseIcons();
    boolean normaliseIcons(boolean value);

    /**
     * normalisedIconPadding is a separate key with default 5; writing normaliseIcons leaves it
     * unchanged.
     */
    @Default(ofInt = 5)
    int normalisedIconPadding();
    boolean normalisedIconPadding(int value);

    @Default(ofBoolean = false)
    boolean hideUninstallFromAppsLongPressMenu();
    boolean hideUninstallFromAppsLongPressMenu(boolean value);

    @Default(ofInt = 0)
    int sidebarOpenPositionId();
    boolean sidebarOpenPositionId(int value);

    @Default(ofInt = 0)
    int brightnessRangeModeId();
    boolean brightnessRangeModeId(int value);

    @Default(ofBoolean = false)
    boolean enableBrightnessAndroidPPlusMode();
    boolean enableBrightnessAndroidPPlusMode(boolean value);

    /**
     * folderOpenPopupMode and actionFolderIconModeId are getter only, like
     * showActionFolderItemInActionFolder and useStartAppsInstantWorkaround above, so each keeps
     * its default of 0 or false unless written outside this interface.
     */
    @Default(ofInt = 0)
    int folderOpenPopupMode();

    @Default(ofInt = 0)
    int actionFolderIconModeId();

    @Default(ofBoolean = false)
    boolean enableBetaFunctions();
    boolean enableBetaFunctions(boolean value);

    /**
     * hasNotch is a stored boolean with a setter, so it holds whatever was last written rather
     * than anything measured when the getter is called.
     */
    @Default(ofBoolean = false)
    boolean hasNotch();
    boolean hasNotch(boolean value);

    @Default(ofBoolean = false)
    boolean enableGestureExclusionRects();
    boolean enableGestureExclusionRects(boolean value);

    /**
     * darkTheme is the last getter-only setting; with no setter here it reads false until the key
     * is written outside this typed interface.
     */
    @Default(ofBoolean = false)
    boolean darkTheme();

}
