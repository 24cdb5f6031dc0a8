/*
 * Keeps the app's settings in one private SharedPreferences file and puts an in-memory LruCache in
 * front of it, keyed by the same strings. Each typed setter first puts the value into the cache
 * and then commits a one-entry edit on the calling thread. Each typed getter reads the cache
 * first; on a miss it reads storage with a hard-coded default and caches the result. Two list
 * settings are wrapped in Serializable holders and stored as serializer strings. The
 * resource-keyed getValue and setValue dispatch to these accessors, and the bulk methods clear,
 * remove or pre-fill keys in the file and the cache together.
 */
package com.michaelflisar.everywherelauncher.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LruCache;

import de.devland.esperandro.CacheActions;
import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.UnsafeActions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the settings interface and Esperandro's cache, SharedPreferences and unsafe-action
 * interfaces, so one object offers typed accessors, raw storage access, cache control and lookup
 * by string resource. Every accessor pair keeps one invariant: anything cached under a key has the
 * type its getter casts to. That is Boolean for boolean keys, Integer for int keys and Long for
 * long keys; String and list keys hold their own object types.
 */
public class PreferenceManager$$Impl implements PreferenceManager, CacheActions, SharedPreferenceActions, UnsafeActions {
    /**
     * Holds the boxed values of settings that were recently read or written, keyed by preference
     * name. LruCache is used with its default sizeOf, so each entry counts as one and the capacity
     * is a number of keys. LruCache rejects null values, which is why the String and list setters
     * remove the entry instead of caching null.
     */
    private final LruCache<String, Object> cache;
    /**
     * The backing store, opened as "mainPrefs" in MODE_PRIVATE. It is consulted whenever the cache
     * misses, and get() hands out this same instance.
     */
    private final SharedPreferences preferences;

    /**
     * Delegates with a capacity of 149 entries. If more distinct keys than that are read, the
     * least recently used entries are dropped and read from storage again on their next access, so
     * the capacity changes speed, not results.
     */
    public PreferenceManager$$Impl(Context context) {
        this(context, 149);
    }

    /**
     * Opens the private file and creates an empty cache; nothing is preloaded, so each key's first
     * getter call reads storage. cacheSize must be positive, because LruCache throws
     * IllegalArgumentException for a capacity of zero or less.
     */
    public PreferenceManager$$Impl(Context context, int cacheSize) {
        preferences = context.getSharedPreferences("mainPrefs", Context.MODE_PRIVATE);
        cache = new LruCache<String, Object>(cacheSize);
    }

    /**
     * Write-through for a boolean whose getter default is false. The Boolean goes into the cache
     * first, so the getter returns it at once, and commit then writes synchronously and returns
     * whether the disk write succeeded. If commit returns false, the cache still holds the new
     * value and getters keep returning it until that entry is dropped.
     */
    @Override
    public boolean acraExceptionReported(boolean acraExceptionReported) {
        cache.put("acraExceptionReported", acraExceptionReported);
        return preferences.edit().putBoolean("acraExceptionReported", acraExceptionReported).commit();
    }

    /**
     * Int key: the argument is autoboxed to Integer for the cache, matching the getter's Integer
     * cast. Example: after passing 2, actionFolderIconModeId() returns 2 from the cache without
     * touching storage; before any write it returns the default 0.
     */
    public boolean actionFolderIconModeId(int actionFolderIconModeId) {
        cache.put("actionFolderIconModeId", actionFolderIconModeId);
        return preferences.edit().putInt("actionFolderIconModeId", actionFolderIconModeId).commit();
    }

    /**
     * Boolean flag with default false. setValue reaches this method when the resolved key is
     * "advancedDebugging" and casts the value to Boolean first, so an Integer passed there fails
     * before either the cache or the file changes.
     */
    @Override
    public boolean advancedDebugging(boolean advancedDebugging) {
        cache.put("advancedDebugging", advancedDebugging);
        return preferences.edit().putBoolean("advancedDebugging", advancedDebugging).commit();
    }

    /**
     * Int key with getter default 0. Passing 3 caches Integer 3 and commits it, and the return
     * value is commit's success flag. remove("animateHandleMoveModeId") or clearDefined would
     * bring the getter back to 0.
     */
    @Override
    public boolean animateHandleMoveModeId(int animateHandleMoveModeId) {
        cache.put("animateHandleMoveModeId", animateHandleMoveModeId);
        return preferences.edit().putInt("animateHandleMoveModeId", animateHandleMoveModeId).commit();
    }

    /**
     * Boolean flag whose default is true, so passing false is what makes the getter answer false.
     * The cached Boolean.FALSE is then served without a storage read until it is evicted, removed
     * or cleared.
     */
    public boolean animateHandleTouch(boolean animateHandleTouch) {
        cache.put("animateHandleTouch", animateHandleTouch);
        return preferences.edit().putBoolean("animateHandleTouch", animateHandleTouch).commit();
    }

    /**
     * Long key: the cache holds a Long and the file an entry written with putLong, which the
     * getter reads with getLong and default -1. Passing 7L makes the getter return 7 until the
     * entry is removed or cleared; eviction only forces a re-read of the stored 7.
     */
    @Override
    public boolean autoAddNewAppFolderId(long autoAddNewAppFolderId) {
        cache.put("autoAddNewAppFolderId", autoAddNewAppFolderId);
        return preferences.edit().putLong("autoAddNewAppFolderId", autoAddNewAppFolderId).commit();
    }

    /**
     * Same long write-through as the folder id above, with the same getter default of -1. Through
     * setValue the value must already be a Long; an Integer such as 5 is not widened and fails the
     * cast.
     */
    @Override
    public boolean autoAddNewAppHandleId(long autoAddNewAppHandleId) {
        cache.put("autoAddNewAppHandleId", autoAddNewAppHandleId);
        return preferences.edit().putLong("autoAddNewAppHandleId", autoAddNewAppHandleId).commit();
    }

    /**
     * Long key with default -1. Caching happens before commit, so the getter returns the new value
     * even when commit reports false and the file keeps the old one.
     */
    @Override
    public boolean autoAddNewAppSidebarId(long autoAddNewAppSidebarId) {
        cache.put("autoAddNewAppSidebarId", autoAddNewAppSidebarId);
        return preferences.edit().putLong("autoAddNewAppSidebarId", autoAddNewAppSidebarId).commit();
    }

    /**
     * Boolean key whose getter default is true. Writing true here stores a value equal to the
     * default, yet contains() then reports the key as present, which it does not do before any
     * write.
     */
    @Override
    public boolean autoRemoveUninstalledApps(boolean autoRemoveUninstalledApps) {
        cache.put("autoRemoveUninstalledApps", autoRemoveUninstalledApps);
        return preferences.edit().putBoolean("autoRemoveUninstalledApps", autoRemoveUninstalledApps).commit();
    }

    /**
     * Int key with default 0. The single-key edit is committed on its own, so several setter calls
     * in a row mean several synchronous disk writes, one for each call.
     */
    @Override
    public boolean backgroundModeId(int backgroundModeId) {
        cache.put("backgroundModeId", backgroundModeId);
        return preferences.edit().putInt("backgroundModeId", backgroundModeId).commit();
    }

    /**
     * Int key with default 0, reached directly or through setValue with an Integer. commit's
     * boolean is returned to direct callers; setValue discards it.
     */
    @Override
    public boolean brightnessRangeModeId(int brightnessRangeModeId) {
        cache.put("brightnessRangeModeId", brightnessRangeModeId);
        return preferences.edit().putInt("brightnessRangeModeId", brightnessRangeModeId).commit();
    }

    /**
     * Wipes every entry in the file, including keys this class has no accessor for, and then
     * empties the cache. apply updates the in-memory preferences at once and writes to disk in the
     * background. Getters called right afterwards therefore see defaults, though the deletion may
     * not yet be on disk when this returns.
     */
    @Override
    public void clear() {
        preferences.edit().clear().apply();
        // The cache is emptied after the file is cleared. Emptying it first would let a getter
        // running in between read the old stored value and cache it again after the wipe.
        cache.evictAll();
    }

    /**
     * Removes only the keys this class declares, from the file and from the cache, and leaves any
     * other entries in the same file alone. Unlike clear, it cannot delete a stray key that has no
     * accessor. Afterwards each listed getter falls back to its hard-coded default; for example,
     * sidepageCols() returns 4 again.
     */
    @Override
    public void clearDefined() {
        // One editor collects every removal, so the file receives them all in the single apply at
        // the end rather than one write per key.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("lockWidgets");
        editor.remove("sidepageCols");
        editor.remove("sidepageIconSize");
        editor.remove("sidebarFadeTransparencyPercent");
        editor.remove("lastAddMActionMainGroupId");
        editor.remove("acraExceptionReported");
        editor.remove("darkTheme");
        editor.remove("hideNotificationIcon");
        editor.remove("sidebarFolderUseGradientIfSidebarHasGradient");
        editor.remove("sidebarIconTransparencyPercent");
        editor.remove("sidebarFolderUseSidebarBackgroundColor");
        editor.remove("sidebarIconSize");
        editor.remove("sidebarCols");
        editor.remove("sidebarTextLines");
        editor.remove("handleDefaultStyleId");
        editor.remove("folderCols");
        editor.remove("smartRecentApps");
        editor.remove("sidebarFolderUseSidebarTextSize");
        editor.remove("useAlternativeGroupingForSettings");
        editor.remove("sidebarBackgroundAnimId");
        editor.remove("sidepageShowSections");
        editor.remove("versionShown");
        editor.remove("autoAddNewAppFolderId");
        editor.remove("iconPack");
        editor.remove("sidebarBackgroundRadiusDp");
        editor.remove("sidebarIconSpacing");
        editor.remove("sidebarStickModeId");
        editor.remove("popupShowAppShortcuts");
        editor.remove("normalisedIconPadding");
        editor.remove("sidepageShowScrollIndicator");
        editor.remove("sidebarColor");
        editor.remove("sidebarServiceEnabled");
        editor.remove("contactDefaultImageTextColor");
        editor.remove("enableHoldGestures");
        editor.remove("vibrateOnOpen");
        editor.remove("popupShowTopGroup");
        editor.remove("folderDisplayType");
        editor.remove("showHandleLabels");
        editor.remove("sidepageResetSearchOnOpen");
        editor.remove("hideUninstallFromAppsLongPressMenu");
        editor.remove("hidePlaystoreFromAppsLongPressMenu");
        editor.remove("vibrateDuration");
        editor.remove("closeSidebarsOnScreenOff");
        editor.remove("lastUserMail");
        editor.remove("sidepageColsLandscape");
        editor.remove("enableSearchField");
        editor.remove("lastChangelog");
        editor.remove("doubleClickHandleDelay");
        editor.remove("enableBetaFunctions");
        editor.remove("setupLastSelectedMode");
        editor.remove("overscanMode");
        editor.remove("popupCircleDefaultBackgroundColor");
        editor.remove("hideKeyboardDefaultly");
        editor.remove("sidebarUseGradient");
        editor.remove("hideSidebarOnWidgetClose");
        editor.remove("sidebarHeightModeId");
        editor.remove("handleColor");
        editor.remove("showActionFolderItemInActionFolder");
        editor.remove("compactTriggerDialog");
        editor.remove("sidebarBackgroundColor");
        editor.remove("contactIconModeId");
        editor.remove("searchOnEnter");
        editor.remove("sidebarStyleId");
        editor.remove("sidebarTextHighlightColor");
        editor.remove("enableDiagonalGestures");
        editor.remove("autoAddNewAppSidebarId");
        editor.remove("sidebarTextColor");
        editor.remove("sidepagePaddingLeft");
        editor.remove("hideFastAddItemFromAppsLongPressMenu");
        editor.remove("endlessSidebarScrolling");
        editor.remove("hiddenInfos");
        editor.remove("animateHandleTouch");
        editor.remove("handlesHiddenByEvent");
        editor.remove("sidepageRowsLandscape");
        editor.remove("sidebarInvertOrder");
        editor.remove("enableGestureExclusionRects");
        editor.remove("hasNotch");
        editor.remove("sidepageTextLines");
        editor.remove("flashlightIsOn");
        editor.remove("useStartAppsInstantWorkaround");
        editor.remove("sidepagePaddingBottom");
        editor.remove("sidebarPaddingInside");
        editor.remove("lastContactChange");
        editor.remove("sidepageTextSize");
        editor.remove("sidebarAnimationDuration");
        editor.remove("hideSidebarAutomaticallyAfterTimeoutTime");
        editor.remove("sidepageStartSingleResultAutomatically");
        editor.remove("sidebarPaddingOutside");
        editor.remove("sidebarFolderBackgroundColor");
        editor.remove("contactDefaultSwipeActionId");
        editor.remove("contactDefaultImageColor");
        editor.remove("sidebarItemSortId");
        editor.remove("debugDrawer");
        editor.remove("sidebarFolderTextSize");
        editor.remove("sidepageAnimId");
        editor.remove("sidebarAnimId");
        editor.remove("folderOpenPopupMode");
        editor.remove("popupBackgroundColor");
        editor.remove("autoRemoveUninstalledApps");
        editor.remove("backgroundModeId");
        editor.remove("popupModeId");
        editor.remove("sidebarIconPadding");
        editor.remove("sidepagePaddingRight");
        editor.remove("recentAppsModeId");
        editor.remove("folderRows");
        editor.remove("enableT9");
        editor.remove("handleSensitivity");
        editor.remove("limitRecentAppsNumber");
        editor.remove("useCompactSettings");
        editor.remove("hideSidebarOnFolderClose");
        editor.remove("showSidebarAboveLockscreen");
        editor.remove("enableBackGestures");
        editor.remove("vibrateOnHandleTouch");
        editor.remove("sidebarRows");
        editor.remove("hideSidebarAutomaticallyAfterTimeout");
        editor.remove("smartContacts");
        editor.remove("normaliseIcons");
        editor.remove("sidepagePaddingTop");
        editor.remove("overlayModeId");
        editor.remove("sidepageRows");
        editor.remove("newAppModeId");
        editor.remove("contactDefaultActionId");
        editor.remove("autoAddNewAppHandleId");
        editor.remove("animateHandleMoveModeId");
        editor.remove("useViewPagerForSettings");
        editor.remove("grayscaleIcons");
        editor.remove("sidebarServicePaused");
        editor.remove("listAddItemDialog");
        editor.remove("sidebarTextSize");
        editor.remove("sidebarFadeModeIfFolderIsOpenId");
        editor.remove("languageId");
        editor.remove("contactSortModeId");
        editor.remove("folderItemSortId");
        editor.remove("handleKeyboardMode");
        editor.remove("sortAppsByName");
        editor.remove("brightnessRangeModeId");
        editor.remove("handleWidth");
        editor.remove("handleDefaultVisibilityId");
        editor.remove("pendingNewAppPackageNames");
        editor.remove("advancedDebugging");
        editor.remove("handlesSetupActive");
        editor.remove("actionFolderIconModeId");
        editor.remove("enableBrightnessAndroidPPlusMode");
        editor.remove("sidebarOpenPositionId");
        editor.remove("iconPackName");
        editor.remove("setupLastSelectedEditSidebarPage");
        editor.remove("sidepageBackgroundRadiusDp");
        editor.remove("sidepageShowSectionsCounter");
        editor.remove("limitRecentApps");
        // Mirrors the removal list above for the cache, so no getter keeps returning a value that
        // is no longer stored. A key added to this class needs an entry in both lists, or
        // clearDefined will leave it behind in one of the two places.
        cache.remove("lockWidgets");
        cache.remove("sidepageCols");
        cache.remove("sidepageIconSize");
        cache.remove("sidebarFadeTransparencyPercent");
        cache.remove("lastAddMActionMainGroupId");
        cache.remove("acraExceptionReported");
        cache.remove("darkTheme");
        cache.remove("hideNotificationIcon");
        cache.remove("sidebarFolderUseGradientIfSidebarHasGradient");
        cache.remove("sidebarIconTransparencyPercent");
        cache.remove("sidebarFolderUseSidebarBackgroundColor");
        cache.remove("sidebarIconSize");
        cache.remove("sidebarCols");
        cache.remove("sidebarTextLines");
        cache.remove("handleDefaultStyleId");
        cache.remove("folderCols");
        cache.remove("smartRecentApps");
        cache.remove("sidebarFolderUseSidebarTextSize");
        cache.remove("useAlternativeGroupingForSettings");
        cache.remove("sidebarBackgroundAnimId");
        cache.remove("sidepageShowSections");
        cache.remove("versionShown");
        cache.remove("autoAddNewAppFolderId");
        cache.remove("iconPack");
        cache.remove("sidebarBackgroundRadiusDp");
        cache.remove("sidebarIconSpacing");
        cache.remove("sidebarStickModeId");
        cache.remove("popupShowAppShortcuts");
        cache.remove("normalisedIconPadding");
        cache.remove("sidepageShowScrollIndicator");
        cache.remove("sidebarColor");
        cache.remove("sidebarServiceEnabled");
        cache.remove("contactDefaultImageTextColor");
        cache.remove("enableHoldGestures");
        cache.remove("vibrateOnOpen");
        cache.remove("popupShowTopGroup");
        cache.remove("folderDisplayType");
        cache.remove("showHandleLabels");
        cache.remove("sidepageResetSearchOnOpen");
        cache.remove("hideUninstallFromAppsLongPressMenu");
        cache.remove("hidePlaystoreFromAppsLongPressMenu");
        cache.remove("vibrateDuration");
        cache.remove("closeSidebarsOnScreenOff");
        cache.remove("lastUserMail");
        cache.remove("sidepageColsLandscape");
        cache.remove("enableSearchField");
        cache.remove("lastChangelog");
        cache.remove("doubleClickHandleDelay");
        cache.remove("enableBetaFunctions");
        cache.remove("setupLastSelectedMode");
        cache.remove("overscanMode");
        cache.remove("popupCircleDefaultBackgroundColor");
        cache.remove("hideKeyboardDefaultly");
        cache.remove("sidebarUseGradient");
        cache.remove("hideSidebarOnWidgetClose");
        cache.remove("sidebarHeightModeId");
        cache.remove("handleColor");
        cache.remove("showActionFolderItemInActionFolder");
        cache.remove("compactTriggerDialog");
        cache.remove("sidebarBackgroundColor");
        cache.remove("contactIconModeId");
        cache.remove("searchOnEnter");
        cache.remove("sidebarStyleId");
        cache.remove("sidebarTextHighlightColor");
        cache.remove("enableDiagonalGestures");
        cache.remove("autoAddNewAppSidebarId");
        cache.remove("sidebarTextColor");
        cache.remove("sidepagePaddingLeft");
        cache.remove("hideFastAddItemFromAppsLongPressMenu");
        cache.remove("endlessSidebarScrolling");
        cache.remove("hiddenInfos");
        cache.remove("animateHandleTouch");
        cache.remove("handlesHiddenByEvent");
        cache.remove("sidepageRowsLandscape");
        cache.remove("sidebarInvertOrder");
        cache.remove("enableGestureExclusionRects");
        cache.remove("hasNotch");
        cache.remove("sidepageTextLines");
        cache.remove("flashlightIsOn");
        cache.remove("useStartAppsInstantWorkaround");
        cache.remove("sidepagePaddingBottom");
        cache.remove("sidebarPaddingInside");
        cache.remove("lastContactChange");
        cache.remove("sidepageTextSize");
        cache.remove("sidebarAnimationDuration");
        cache.remove("hideSidebarAutomaticallyAfterTimeoutTime");
        cache.remove("sidepageStartSingleResultAutomatically");
        cache.remove("sidebarPaddingOutside");
        cache.remove("sidebarFolderBackgroundColor");
        cache.remove("contactDefaultSwipeActionId");
        cache.remove("contactDefaultImageColor");
        cache.remove("sidebarItemSortId");
        cache.remove("debugDrawer");
        cache.remove("sidebarFolderTextSize");
        cache.remove("sidepageAnimId");
        cache.remove("sidebarAnimId");
        cache.remove("folderOpenPopupMode");
        cache.remove("popupBackgroundColor");
        cache.remove("autoRemoveUninstalledApps");
        cache.remove("backgroundModeId");
        cache.remove("popupModeId");
        cache.remove("sidebarIconPadding");
        cache.remove("sidepagePaddingRight");
        cache.remove("recentAppsModeId");
        cache.remove("folderRows");
        cache.remove("enableT9");
        cache.remove("handleSensitivity");
        cache.remove("limitRecentAppsNumber");
        cache.remove("useCompactSettings");
        cache.remove("hideSidebarOnFolderClose");
        cache.remove("showSidebarAboveLockscreen");
        cache.remove("enableBackGestures");
        cache.remove("vibrateOnHandleTouch");
        cache.remove("sidebarRows");
        cache.remove("hideSidebarAutomaticallyAfterTimeout");
        cache.remove("smartContacts");
        cache.remove("normaliseIcons");
        cache.remove("sidepagePaddingTop");
        cache.remove("overlayModeId");
        cache.remove("sidepageRows");
        cache.remove("newAppModeId");
        cache.remove("contactDefaultActionId");
        cache.remove("autoAddNewAppHandleId");
        cache.remove("animateHandleMoveModeId");
        cache.remove("useViewPagerForSettings");
        cache.remove("grayscaleIcons");
        cache.remove("sidebarServicePaused");
        cache.remove("listAddItemDialog");
        cache.remove("sidebarTextSize");
        cache.remove("sidebarFadeModeIfFolderIsOpenId");
        cache.remove("languageId");
        cache.remove("contactSortModeId");
        cache.remove("folderItemSortId");
        cache.remove("handleKeyboardMode");
        cache.remove("sortAppsByName");
        cache.remove("brightnessRangeModeId");
        cache.remove("handleWidth");
        cache.remove("handleDefaultVisibilityId");
        cache.remove("pendingNewAppPackageNames");
        cache.remove("advancedDebugging");
        cache.remove("handlesSetupActive");
        cache.remove("actionFolderIconModeId");
        cache.remove("enableBrightnessAndroidPPlusMode");
        cache.remove("sidebarOpenPositionId");
        cache.remove("iconPackName");
        cache.remove("setupLastSelectedEditSidebarPage");
        cache.remove("sidepageBackgroundRadiusDp");
        cache.remove("sidepageShowSectionsCounter");
        cache.remove("limitRecentApps");
        // apply, unlike the typed setters' commit, writes to disk asynchronously and reports
        // nothing. This method returns before the removals are durable, though the in-memory
        // preferences already reflect them.
        editor.apply();
    }

    /**
     * Boolean key with getter default true. Example: passing false caches Boolean.FALSE and
     * commits it, and every later call to the getter returns false from the cache.
     */
    @Override
    public boolean closeSidebarsOnScreenOff(boolean closeSidebarsOnScreenOff) {
        cache.put("closeSidebarsOnScreenOff", closeSidebarsOnScreenOff);
        return preferences.edit().putBoolean("closeSidebarsOnScreenOff", closeSidebarsOnScreenOff).commit();
    }

    /**
     * Boolean key with default false. The boxed value is cached under the same string used for the
     * file, which is what lets clearDefined and remove drop both copies by one key.
     */
    @Override
    public boolean compactTriggerDialog(boolean compactTriggerDialog) {
        cache.put("compactTriggerDialog", compactTriggerDialog);
        return preferences.edit().putBoolean("compactTriggerDialog", compactTriggerDialog).commit();
    }

    /**
     * Int key whose getter default is 3. After writing 0, the getter returns 0 rather than 3,
     * because a stored value always wins over the default once the cache misses.
     */
    @Override
    public boolean contactDefaultActionId(int contactDefaultActionId) {
        cache.put("contactDefaultActionId", contactDefaultActionId);
        return preferences.edit().putInt("contactDefaultActionId", contactDefaultActionId).commit();
    }

    /**
     * Int key with default 0. Writing 0 stores a value equal to the default, but the key now
     * exists in the file, so contains() turns true.
     */
    @Override
    public boolean contactDefaultImageColor(int contactDefaultImageColor) {
        cache.put("contactDefaultImageColor", contactDefaultImageColor);
        return preferences.edit().putInt("contactDefaultImageColor", contactDefaultImageColor).commit();
    }

    /**
     * Int key with default 0. Because the cache is written before commit, a concurrent getter can
     * already see the new value while the disk write is still in progress.
     */
    @Override
    public boolean contactDefaultImageTextColor(int contactDefaultImageTextColor) {
        cache.put("contactDefaultImageTextColor", contactDefaultImageTextColor);
        return preferences.edit().putInt("contactDefaultImageTextColor", contactDefaultImageTextColor).commit();
    }

    /**
     * Int key with default 0. Passing 5 caches Integer 5; if setValue is used instead, the value
     * must be an Integer, and a Long 5 fails the cast.
     */
    @Override
    public boolean contactDefaultSwipeActionId(int contactDefaultSwipeActionId) {
        cache.put("contactDefaultSwipeActionId", contactDefaultSwipeActionId);
        return preferences.edit().putInt("contactDefaultSwipeActionId", contactDefaultSwipeActionId).commit();
    }

    /**
     * Int key whose getter default is 1. Writing any value replaces that default for good, until
     * remove, clear or clearDefined deletes the stored entry.
     */
    @Override
    public boolean contactIconModeId(int contactIconModeId) {
        cache.put("contactIconModeId", contactIconModeId);
        return preferences.edit().putInt("contactIconModeId", contactIconModeId).commit();
    }

    /**
     * Int key with default 0, written through the usual cache-then-commit sequence; the result is
     * commit's success flag.
     */
    @Override
    public boolean contactSortModeId(int contactSortModeId) {
        cache.put("contactSortModeId", contactSortModeId);
        return preferences.edit().putInt("contactSortModeId", contactSortModeId).commit();
    }

    /**
     * Asks storage directly and ignores the cache, so a key that only has a default reports false
     * even though its getter returns a value. This covers keys never written and keys that were
     * removed. Once a setter or initDefaults has written a key, this returns true for it.
     */
    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Boolean key with default false. Passing true caches it and commits; getValue for "darkTheme"
     * then returns Boolean.TRUE through the getter's cache hit.
     */
    public boolean darkTheme(boolean darkTheme) {
        cache.put("darkTheme", darkTheme);
        return preferences.edit().putBoolean("darkTheme", darkTheme).commit();
    }

    /**
     * Boolean key with default false. Like the other setters it returns commit's result, so a
     * caller can tell whether the flag reached the file.
     */
    public boolean debugDrawer(boolean debugDrawer) {
        cache.put("debugDrawer", debugDrawer);
        return preferences.edit().putBoolean("debugDrawer", debugDrawer).commit();
    }

    /**
     * Int key whose getter default is 500. Example: passing 250 caches Integer 250 and commits it;
     * the getter then returns 250, and after remove("doubleClickHandleDelay") it returns 500
     * again.
     */
    @Override
    public boolean doubleClickHandleDelay(int doubleClickHandleDelay) {
        cache.put("doubleClickHandleDelay", doubleClickHandleDelay);
        return preferences.edit().putInt("doubleClickHandleDelay", doubleClickHandleDelay).commit();
    }

    /**
     * Boolean key with default true. Only an explicit false changes what the getter reports;
     * writing true merely makes the key present in the file.
     */
    public boolean enableBackGestures(boolean enableBackGestures) {
        cache.put("enableBackGestures", enableBackGestures);
        return preferences.edit().putBoolean("enableBackGestures", enableBackGestures).commit();
    }

    /**
     * Boolean key with default false. setValue casts to Boolean before calling here, so a null
     * value there throws NullPointerException on unboxing before anything is cached.
     */
    @Override
    public boolean enableBetaFunctions(boolean enableBetaFunctions) {
        cache.put("enableBetaFunctions", enableBetaFunctions);
        return preferences.edit().putBoolean("enableBetaFunctions", enableBetaFunctions).commit();
    }

    /**
     * Boolean key with default false. The cache and the file receive the same value under the same
     * key string, which getValue and setValue also use.
     */
    @Override
    public boolean enableBrightnessAndroidPPlusMode(boolean enableBrightnessAndroidPPlusMode) {
        cache.put("enableBrightnessAndroidPPlusMode", enableBrightnessAndroidPPlusMode);
        return preferences.edit().putBoolean("enableBrightnessAndroidPPlusMode", enableBrightnessAndroidPPlusMode).commit();
    }

    /**
     * Boolean key whose getter default is true. Passing false is served from the cache afterwards,
     * and initDefaults would then write false back rather than true.
     */
    public boolean enableDiagonalGestures(boolean enableDiagonalGestures) {
        cache.put("enableDiagonalGestures", enableDiagonalGestures);
        return preferences.edit().putBoolean("enableDiagonalGestures", enableDiagonalGestures).commit();
    }

    /**
     * Boolean key with default false. commit runs synchronously on the caller's thread, so this
     * call waits for the disk write.
     */
    @Override
    public boolean enableGestureExclusionRects(boolean enableGestureExclusionRects) {
        cache.put("enableGestureExclusionRects", enableGestureExclusionRects);
        return preferences.edit().putBoolean("enableGestureExclusionRects", enableGestureExclusionRects).commit();
    }

    /**
     * Boolean key with default true. The cache is updated even if the commit that follows fails,
     * so the getter reflects the argument either way.
     */
    public boolean enableHoldGestures(boolean enableHoldGestures) {
        cache.put("enableHoldGestures", enableHoldGestures);
        return preferences.edit().putBoolean("enableHoldGestures", enableHoldGestures).commit();
    }

    /**
     * Boolean key with default true. A value set here survives resetCache, because resetCache only
     * drops the cached copy and the getter re-reads the committed one.
     */
    @Override
    public boolean enableSearchField(boolean enableSearchField) {
        cache.put("enableSearchField", enableSearchField);
        return preferences.edit().putBoolean("enableSearchField", enableSearchField).commit();
    }

    /**
     * Boolean key with default true. Writing false caches Boolean.FALSE; clearDefined would remove
     * both copies and bring back true.
     */
    @Override
    public boolean enableT9(boolean enableT9) {
        cache.put("enableT9", enableT9);
        return preferences.edit().putBoolean("enableT9", enableT9).commit();
    }

    /**
     * Boolean key with default false. It follows the same two-step write, cache then single-key
     * commit, as every primitive setter here.
     */
    @Override
    public boolean endlessSidebarScrolling(boolean endlessSidebarScrolling) {
        cache.put("endlessSidebarScrolling", endlessSidebarScrolling);
        return preferences.edit().putBoolean("endlessSidebarScrolling", endlessSidebarScrolling).commit();
    }

    /**
     * Boolean key with default false. Each call commits a separate edit, so toggling it repeatedly
     * costs one synchronous write per call.
     */
    public boolean flashlightIsOn(boolean flashlightIsOn) {
        cache.put("flashlightIsOn", flashlightIsOn);
        return preferences.edit().putBoolean("flashlightIsOn", flashlightIsOn).commit();
    }

    /**
     * Int key whose getter default is 1. Example: passing 3 caches Integer 3 and commits; the
     * getter then returns 3, and initDefaults would write 3 back unchanged.
     */
    @Override
    public boolean folderCols(int folderCols) {
        cache.put("folderCols", folderCols);
        return preferences.edit().putInt("folderCols", folderCols).commit();
    }

    /**
     * Int key whose getter default is 4. After writing 1 the getter returns 1, and the default 4
     * reappears only once the stored entry is deleted.
     */
    @Override
    public boolean folderDisplayType(int folderDisplayType) {
        cache.put("folderDisplayType", folderDisplayType);
        return preferences.edit().putInt("folderDisplayType", folderDisplayType).commit();
    }

    /**
     * Int key with default 0, stored with putInt and cached as Integer.
     */
    @Override
    public boolean folderItemSortId(int folderItemSortId) {
        cache.put("folderItemSortId", folderItemSortId);
        return preferences.edit().putInt("folderItemSortId", folderItemSortId).commit();
    }

    /**
     * Int key with default 0. setValue needs an Integer for this key, and any other type fails the
     * cast before this method runs.
     */
    public boolean folderOpenPopupMode(int folderOpenPopupMode) {
        cache.put("folderOpenPopupMode", folderOpenPopupMode);
        return preferences.edit().putInt("folderOpenPopupMode", folderOpenPopupMode).commit();
    }

    /**
     * Int key whose getter default is 1. Writing 1 equals the default but still creates the entry,
     * so contains() becomes true.
     */
    @Override
    public boolean folderRows(int folderRows) {
        cache.put("folderRows", folderRows);
        return preferences.edit().putInt("folderRows", folderRows).commit();
    }

    /**
     * Exposes the underlying SharedPreferences. Writes made through it bypass the cache, so a
     * getter that already cached the key keeps returning the old value. That lasts until remove,
     * resetCache, clear or clearDefined drops the cached entry.
     */
    @Override
    public SharedPreferences get() {
        return preferences;
    }

    /**
     * Resolves a string resource to a key and returns that setting through its typed getter, so
     * the cache-first lookup and the defaults apply unchanged. Primitive results are boxed. V is
     * an unchecked cast, so a caller expecting the wrong type gets a ClassCastException where it
     * uses the result, not inside this method. Keys are compared in a fixed order, one equals call
     * per branch passed; a key matching no branch throws UnknownKeyException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <V> V getValue(Context context, int keyResource) throws UnknownKeyException {
        // getString throws Resources.NotFoundException for an id that has no string resource,
        // before any key comparison runs.
        final String key = context.getString(keyResource);
        if (key.equals("lockWidgets")) {
            // Example: a resource whose text is lockWidgets lands here and returns Boolean.FALSE
            // when nothing has been stored or cached, since false is that getter's default.
            return (V) Boolean.valueOf(lockWidgets());
        } else if (key.equals("sidepageCols")) {
            return (V) Integer.valueOf(sidepageCols());
        } else if (key.equals("sidepageIconSize")) {
            return (V) Integer.valueOf(sidepageIconSize());
        } else if (key.equals("sidebarFadeTransparencyPercent")) {
            return (V) Integer.valueOf(sidebarFadeTransparencyPercent());
        } else if (key.equals("lastAddMActionMainGroupId")) {
            return (V) Integer.valueOf(lastAddMActionMainGroupId());
        } else if (key.equals("acraExceptionReported")) {
            return (V) Boolean.valueOf(acraExceptionReported());
        } else if (key.equals("darkTheme")) {
            return (V) Boolean.valueOf(darkTheme());
        } else if (key.equals("hideNotificationIcon")) {
            return (V) Boolean.valueOf(hideNotificationIcon());
        } else if (key.equals("sidebarFolderUseGradientIfSidebarHasGradient")) {
            return (V) Boolean.valueOf(sidebarFolderUseGradientIfSidebarHasGradient());
        } else if (key.equals("sidebarIconTransparencyPercent")) {
            return (V) Integer.valueOf(sidebarIconTransparencyPercent());
        } else if (key.equals("sidebarFolderUseSidebarBackgroundColor")) {
            return (V) Boolean.valueOf(sidebarFolderUseSidebarBackgroundColor());
        } else if (key.equals("sidebarIconSize")) {
            return (V) Integer.valueOf(sidebarIconSize());
        } else if (key.equals("sidebarCols")) {
            return (V) Integer.valueOf(sidebarCols());
        } else if (key.equals("sidebarTextLines")) {
            return (V) Integer.valueOf(sidebarTextLines());
        } else if (key.equals("handleDefaultStyleId")) {
            return (V) Integer.valueOf(handleDefaultStyleId());
        } else if (key.equals("folderCols")) {
            return (V) Integer.valueOf(folderCols());
        } else if (key.equals("smartRecentApps")) {
            return (V) Boolean.valueOf(smartRecentApps());
        } else if (key.equals("sidebarFolderUseSidebarTextSize")) {
            return (V) Boolean.valueOf(sidebarFolderUseSidebarTextSize());
        } else if (key.equals("useAlternativeGroupingForSettings")) {
            return (V) Boolean.valueOf(useAlternativeGroupingForSettings());
        } else if (key.equals("sidebarBackgroundAnimId")) {
            return (V) Integer.valueOf(sidebarBackgroundAnimId());
        } else if (key.equals("sidepageShowSections")) {
            return (V) Boolean.valueOf(sidepageShowSections());
        } else if (key.equals("versionShown")) {
            return (V) Integer.valueOf(versionShown());
        } else if (key.equals("autoAddNewAppFolderId")) {
            // Long settings come back boxed as Long, so a caller must use Long for V; asking for
            // Integer fails with ClassCastException when the result is used.
            return (V) Long.valueOf(autoAddNewAppFolderId());
        } else if (key.equals("iconPack")) {
            // String settings are returned without boxing. For a missing key this is the getter's
            // default, not null.
            return (V) iconPack();
        } else if (key.equals("sidebarBackgroundRadiusDp")) {
            return (V) Integer.valueOf(sidebarBackgroundRadiusDp());
        } else if (key.equals("sidebarIconSpacing")) {
            return (V) Integer.valueOf(sidebarIconSpacing());
        } else if (key.equals("sidebarStickModeId")) {
            return (V) Integer.valueOf(sidebarStickModeId());
        } else if (key.equals("popupShowAppShortcuts")) {
            return (V) Boolean.valueOf(popupShowAppShortcuts());
        } else if (key.equals("normalisedIconPadding")) {
            return (V) Integer.valueOf(normalisedIconPadding());
        } else if (key.equals("sidepageShowScrollIndicator")) {
            return (V) Boolean.valueOf(sidepageShowScrollIndicator());
        } else if (key.equals("sidebarColor")) {
            return (V) Integer.valueOf(sidebarColor());
        } else if (key.equals("sidebarServiceEnabled")) {
            return (V) Boolean.valueOf(sidebarServiceEnabled());
        } else if (key.equals("contactDefaultImageTextColor")) {
            return (V) Integer.valueOf(contactDefaultImageTextColor());
        } else if (key.equals("enableHoldGestures")) {
            return (V) Boolean.valueOf(enableHoldGestures());
        } else if (key.equals("vibrateOnOpen")) {
            return (V) Boolean.valueOf(vibrateOnOpen());
        } else if (key.equals("popupShowTopGroup")) {
            return (V) Boolean.valueOf(popupShowTopGroup());
        } else if (key.equals("folderDisplayType")) {
            return (V) Integer.valueOf(folderDisplayType());
        } else if (key.equals("showHandleLabels")) {
            return (V) Boolean.valueOf(showHandleLabels());
        } else if (key.equals("sidepageResetSearchOnOpen")) {
            return (V) Boolean.valueOf(sidepageResetSearchOnOpen());
        } else if (key.equals("hideUninstallFromAppsLongPressMenu")) {
            return (V) Boolean.valueOf(hideUninstallFromAppsLongPressMenu());
        } else if (key.equals("hidePlaystoreFromAppsLongPressMenu")) {
            return (V) Boolean.valueOf(hidePlaystoreFromAppsLongPressMenu());
        } else if (key.equals("vibrateDuration")) {
            return (V) Integer.valueOf(vibrateDuration());
        } else if (key.equals("closeSidebarsOnScreenOff")) {
            return (V) Boolean.valueOf(closeSidebarsOnScreenOff());
        } else if (key.equals("lastUserMail")) {
            return (V) lastUserMail();
        } else if (key.equals("sidepageColsLandscape")) {
            return (V) Integer.valueOf(sidepageColsLandscape());
        } else if (key.equals("enableSearchField")) {
            return (V) Boolean.valueOf(enableSearchField());
        } else if (key.equals("lastChangelog")) {
            return (V) Integer.valueOf(lastChangelog());
        } else if (key.equals("doubleClickHandleDelay")) {
            return (V) Integer.valueOf(doubleClickHandleDelay());
        } else if (key.equals("enableBetaFunctions")) {
            return (V) Boolean.valueOf(enableBetaFunctions());
        } else if (key.equals("setupLastSelectedMode")) {
            return (V) Integer.valueOf(setupLastSelectedMode());
        } else if (key.equals("overscanMode")) {
            return (V) Integer.valueOf(overscanMode());
        } else if (key.equals("popupCircleDefaultBackgroundColor")) {
            return (V) Integer.valueOf(popupCircleDefaultBackgroundColor());
        } else if (key.equals("hideKeyboardDefaultly")) {
            return (V) Boolean.valueOf(hideKeyboardDefaultly());
        } else if (key.equals("sidebarUseGradient")) {
            return (V) Boolean.valueOf(sidebarUseGradient());
        } else if (key.equals("hideSidebarOnWidgetClose")) {
            return (V) Boolean.valueOf(hideSidebarOnWidgetClose());
        } else if (key.equals("sidebarHeightModeId")) {
            return (V) Integer.valueOf(sidebarHeightModeId());
        } else if (key.equals("handleColor")) {
            return (V) Integer.valueOf(handleColor());
        } else if (key.equals("showActionFolderItemInActionFolder")) {
            return (V) Boolean.valueOf(showActionFolderItemInActionFolder());
        } else if (key.equals("compactTriggerDialog")) {
            return (V) Boolean.valueOf(compactTriggerDialog());
        } else if (key.equals("sidebarBackgroundColor")) {
            return (V) Integer.valueOf(sidebarBackgroundColor());
        } else if (key.equals("contactIconModeId")) {
            return (V) Integer.valueOf(contactIconModeId());
        } else if (key.equals("searchOnEnter")) {
            return (V) Boolean.valueOf(searchOnEnter());
        } else if (key.equals("sidebarStyleId")) {
            return (V) Integer.valueOf(sidebarStyleId());
        } else if (key.equals("sidebarTextHighlightColor")) {
            return (V) Integer.valueOf(sidebarTextHighlightColor());
        } else if (key.equals("enableDiagonalGestures")) {
            return (V) Boolean.valueOf(enableDiagonalGestures());
        } else if (key.equals("autoAddNewAppSidebarId")) {
            return (V) Long.valueOf(autoAddNewAppSidebarId());
        } else if (key.equals("sidebarTextColor")) {
            return (V) Integer.valueOf(sidebarTextColor());
        } else if (key.equals("sidepagePaddingLeft")) {
            return (V) Integer.valueOf(sidepagePaddingLeft());
        } else if (key.equals("hideFastAddItemFromAppsLongPressMenu")) {
            return (V) Boolean.valueOf(hideFastAddItemFromAppsLongPressMenu());
        } else if (key.equals("endlessSidebarScrolling")) {
            return (V) Boolean.valueOf(endlessSidebarScrolling());
        } else if (key.equals("hiddenInfos")) {
            // The list getter can return null when nothing deserializes to a list, and the cast
            // hands that null straight to the caller.
            return (V) hiddenInfos();
        } else if (key.equals("animateHandleTouch")) {
            return (V) Boolean.valueOf(animateHandleTouch());
        } else if (key.equals("handlesHiddenByEvent")) {
            return (V) Boolean.valueOf(handlesHiddenByEvent());
        } else if (key.equals("sidepageRowsLandscape")) {
            return (V) Integer.valueOf(sidepageRowsLandscape());
        } else if (key.equals("sidebarInvertOrder")) {
            return (V) Boolean.valueOf(sidebarInvertOrder());
        } else if (key.equals("enableGestureExclusionRects")) {
            return (V) Boolean.valueOf(enableGestureExclusionRects());
        } else if (key.equals("hasNotch")) {
            return (V) Boolean.valueOf(hasNotch());
        } else if (key.equals("sidepageTextLines")) {
            return (V) Integer.valueOf(sidepageTextLines());
        } else if (key.equals("flashlightIsOn")) {
            return (V) Boolean.valueOf(flashlightIsOn());
        } else if (key.equals("useStartAppsInstantWorkaround")) {
            return (V) Boolean.valueOf(useStartAppsInstantWorkaround());
        } else if (key.equals("sidepagePaddingBottom")) {
            return (V) Integer.valueOf(sidepagePaddingBottom());
        } else if (key.equals("sidebarPaddingInside")) {
            return (V) Integer.valueOf(sidebarPaddingInside());
        } else if (key.equals("lastContactChange")) {
            return (V) Long.valueOf(lastContactChange());
        } else if (key.equals("sidepageTextSize")) {
            return (V) Integer.valueOf(sidepageTextSize());
        } else if (key.equals("sidebarAnimationDuration")) {
            return (V) Integer.valueOf(sidebarAnimationDuration());
        } else if (key.equals("hideSidebarAutomaticallyAfterTimeoutTime")) {
            return (V) Integer.valueOf(hideSidebarAutomaticallyAfterTimeoutTime());
        } else if (key.equals("sidepageStartSingleResultAutomatically")) {
            return (V) Boolean.valueOf(sidepageStartSingleResultAutomatically());
        } else if (key.equals("sidebarPaddingOutside")) {
            return (V) Integer.valueOf(sidebarPaddingOutside());
        } else if (key.equals("sidebarFolderBackgroundColor")) {
            return (V) Integer.valueOf(sidebarFolderBackgroundColor());
        } else if (key.equals("contactDefaultSwipeActionId")) {
            return (V) Integer.valueOf(contactDefaultSwipeActionId());
        } else if (key.equals("contactDefaultImageColor")) {
            return (V) Integer.valueOf(contactDefaultImageColor());
        } else if (key.equals("sidebarItemSortId")) {
            return (V) Integer.valueOf(sidebarItemSortId());
        } else if (key.equals("debugDrawer")) {
            return (V) Boolean.valueOf(debugDrawer());
        } else if (key.equals("sidebarFolderTextSize")) {
            return (V) Integer.valueOf(sidebarFolderTextSize());
        } else if (key.equals("sidepageAnimId")) {
            return (V) Integer.valueOf(sidepageAnimId());
        } else if (key.equals("sidebarAnimId")) {
            return (V) Integer.valueOf(sidebarAnimId());
        } else if (key.equals("folderOpenPopupMode")) {
            return (V) Integer.valueOf(folderOpenPopupMode());
        } else if (key.equals("popupBackgroundColor")) {
            return (V) Integer.valueOf(popupBackgroundColor());
        } else if (key.equals("autoRemoveUninstalledApps")) {
            return (V) Boolean.valueOf(autoRemoveUninstalledApps());
        } else if (key.equals("backgroundModeId")) {
            return (V) Integer.valueOf(backgroundModeId());
        } else if (key.equals("popupModeId")) {
            return (V) Integer.valueOf(popupModeId());
        } else if (key.equals("sidebarIconPadding")) {
            return (V) Integer.valueOf(sidebarIconPadding());
        } else if (key.equals("sidepagePaddingRight")) {
            return (V) Integer.valueOf(sidepagePaddingRight());
        } else if (key.equals("recentAppsModeId")) {
            return (V) Integer.valueOf(recentAppsModeId());
        } else if (key.equals("folderRows")) {
            return (V) Integer.valueOf(folderRows());
        } else if (key.equals("enableT9")) {
            return (V) Boolean.valueOf(enableT9());
        } else if (key.equals("handleSensitivity")) {
            return (V) Integer.valueOf(handleSensitivity());
        } else if (key.equals("limitRecentAppsNumber")) {
            return (V) Integer.valueOf(limitRecentAppsNumber());
        } else if (key.equals("useCompactSettings")) {
            return (V) Boolean.valueOf(useCompactSettings());
        } else if (key.equals("hideSidebarOnFolderClose")) {
            return (V) Boolean.valueOf(hideSidebarOnFolderClose());
        } else if (key.equals("showSidebarAboveLockscreen")) {
            return (V) Boolean.valueOf(showSidebarAboveLockscreen());
        } else if (key.equals("enableBackGestures")) {
            return (V) Boolean.valueOf(enableBackGestures());
        } else if (key.equals("vibrateOnHandleTouch")) {
            return (V) Boolean.valueOf(vibrateOnHandleTouch());
        } else if (key.equals("sidebarRows")) {
            return (V) Integer.valueOf(sidebarRows());
        } else if (key.equals("hideSidebarAutomaticallyAfterTimeout")) {
            return (V) Boolean.valueOf(hideSidebarAutomaticallyAfterTimeout());
        } else if (key.equals("smartContacts")) {
            return (V) Boolean.valueOf(smartContacts());
        } else if (key.equals("normaliseIcons")) {
            return (V) Boolean.valueOf(normaliseIcons());
        } else if (key.equals("sidepagePaddingTop")) {
            return (V) Integer.valueOf(sidepagePaddingTop());
        } else if (key.equals("overlayModeId")) {
            return (V) Integer.valueOf(overlayModeId());
        } else if (key.equals("sidepageRows")) {
            return (V) Integer.valueOf(sidepageRows());
        } else if (key.equals("newAppModeId")) {
            return (V) Integer.valueOf(newAppModeId());
        } else if (key.equals("contactDefaultActionId")) {
            return (V) Integer.valueOf(contactDefaultActionId());
        } else if (key.equals("autoAddNewAppHandleId")) {
            return (V) Long.valueOf(autoAddNewAppHandleId());
        } else if (key.equals("animateHandleMoveModeId")) {
            return (V) Integer.valueOf(animateHandleMoveModeId());
        } else if (key.equals("useViewPagerForSettings")) {
            return (V) Boolean.valueOf(useViewPagerForSettings());
        } else if (key.equals("grayscaleIcons")) {
            return (V) Boolean.valueOf(grayscaleIcons());
        } else if (key.equals("sidebarServicePaused")) {
            return (V) Boolean.valueOf(sidebarServicePaused());
        } else if (key.equals("listAddItemDialog")) {
            return (V) Boolean.valueOf(listAddItemDialog());
        } else if (key.equals("sidebarTextSize")) {
            return (V) Integer.valueOf(sidebarTextSize());
        } else if (key.equals("sidebarFadeModeIfFolderIsOpenId")) {
            return (V) Integer.valueOf(sidebarFadeModeIfFolderIsOpenId());
        } else if (key.equals("languageId")) {
            return (V) Integer.valueOf(languageId());
        } else if (key.equals("contactSortModeId")) {
            return (V) Integer.valueOf(contactSortModeId());
        } else if (key.equals("folderItemSortId")) {
            return (V) Integer.valueOf(folderItemSortId());
        } else if (key.equals("handleKeyboardMode")) {
            return (V) Integer.valueOf(handleKeyboardMode());
        } else if (key.equals("sortAppsByName")) {
            return (V) Boolean.valueOf(sortAppsByName());
        } else if (key.equals("brightnessRangeModeId")) {
            return (V) Integer.valueOf(brightnessRangeModeId());
        } else if (key.equals("handleWidth")) {
            return (V) Integer.valueOf(handleWidth());
        } else if (key.equals("handleDefaultVisibilityId")) {
            return (V) Integer.valueOf(handleDefaultVisibilityId());
        } else if (key.equals("pendingNewAppPackageNames")) {
            // An ArrayList is returned here, and as with the other list key it may be null when
            // storage holds nothing usable.
            return (V) pendingNewAppPackageNames();
        } else if (key.equals("advancedDebugging")) {
            return (V) Boolean.valueOf(advancedDebugging());
        } else if (key.equals("handlesSetupActive")) {
            return (V) Boolean.valueOf(handlesSetupActive());
        } else if (key.equals("actionFolderIconModeId")) {
            return (V) Integer.valueOf(actionFolderIconModeId());
        } else if (key.equals("enableBrightnessAndroidPPlusMode")) {
            return (V) Boolean.valueOf(enableBrightnessAndroidPPlusMode());
        } else if (key.equals("sidebarOpenPositionId")) {
            return (V) Integer.valueOf(sidebarOpenPositionId());
        } else if (key.equals("iconPackName")) {
            return (V) iconPackName();
        } else if (key.equals("setupLastSelectedEditSidebarPage")) {
            return (V) Integer.valueOf(setupLastSelectedEditSidebarPage());
        } else if (key.equals("sidepageBackgroundRadiusDp")) {
            return (V) Integer.valueOf(sidepageBackgroundRadiusDp());
        } else if (key.equals("sidepageShowSectionsCounter")) {
            return (V) Boolean.valueOf(sidepageShowSectionsCounter());
        } else if (key.equals("limitRecentApps")) {
            return (V) Boolean.valueOf(limitRecentApps());
        } else {
            // Reached for any key not listed above, including keys present in the file that have
            // no typed accessor, for example ones written through get().
            throw new UnknownKeyException(key);
        }
    }

    /**
     * Boolean key with default false. Writing true caches and commits it; a later getValue on this
     * key returns Boolean.TRUE from the cache.
     */
    @Override
    public boolean grayscaleIcons(boolean grayscaleIcons) {
        cache.put("grayscaleIcons", grayscaleIcons);
        return preferences.edit().putBoolean("grayscaleIcons", grayscaleIcons).commit();
    }

    /**
     * Int key with default 0. The value is stored exactly as passed, with no range check, so any
     * int, including negatives, is accepted.
     */
    @Override
    public boolean handleColor(int handleColor) {
        cache.put("handleColor", handleColor);
        return preferences.edit().putInt("handleColor", handleColor).commit();
    }

    /**
     * Int key whose getter default is 3. Passing 0 overrides that default for as long as the
     * stored entry exists.
     */
    @Override
    public boolean handleDefaultStyleId(int handleDefaultStyleId) {
        cache.put("handleDefaultStyleId", handleDefaultStyleId);
        return preferences.edit().putInt("handleDefaultStyleId", handleDefaultStyleId).commit();
    }

    /**
     * Int key with default 0, cached as Integer and committed with putInt.
     */
    @Override
    public boolean handleDefaultVisibilityId(int handleDefaultVisibilityId) {
        cache.put("handleDefaultVisibilityId", handleDefaultVisibilityId);
        return preferences.edit().putInt("handleDefaultVisibilityId", handleDefaultVisibilityId).commit();
    }

    /**
     * Int key with default 0. The setter returns commit's result; setValue calls it but drops that
     * result.
     */
    public boolean handleKeyboardMode(int handleKeyboardMode) {
        cache.put("handleKeyboardMode", handleKeyboardMode);
        return preferences.edit().putInt("handleKeyboardMode", handleKeyboardMode).commit();
    }

    /**
     * Int key whose getter default is 120. Example: passing 80 makes the getter return 80, and
     * after clearDefined it returns 120 again.
     */
    @Override
    public boolean handleSensitivity(int handleSensitivity) {
        cache.put("handleSensitivity", handleSensitivity);
        return preferences.edit().putInt("handleSensitivity", handleSensitivity).commit();
    }

    /**
     * Int key whose getter default is 12. Any int is stored unchanged; there is no clamping in
     * this class.
     */
    @Override
    public boolean handleWidth(int handleWidth) {
        cache.put("handleWidth", handleWidth);
        return preferences.edit().putInt("handleWidth", handleWidth).commit();
    }

    /**
     * Boolean key with default false. The cache is written before the disk, so the new value is
     * visible to getters even while commit is still running.
     */
    @Override
    public boolean handlesHiddenByEvent(boolean handlesHiddenByEvent) {
        cache.put("handlesHiddenByEvent", handlesHiddenByEvent);
        return preferences.edit().putBoolean("handlesHiddenByEvent", handlesHiddenByEvent).commit();
    }

    /**
     * Boolean key with default false, written with the standard cache-then-commit order.
     */
    @Override
    public boolean handlesSetupActive(boolean handlesSetupActive) {
        cache.put("handlesSetupActive", handlesSetupActive);
        return preferences.edit().putBoolean("handlesSetupActive", handlesSetupActive).commit();
    }

    /**
     * Boolean key with default false. Passing true makes both the getter and getValue report true
     * from then on.
     */
    @Override
    public boolean hasNotch(boolean hasNotch) {
        cache.put("hasNotch", hasNotch);
        return preferences.edit().putBoolean("hasNotch", hasNotch).commit();
    }

    /**
     * Wraps the list in a HiddenInfos holder and saves the serializer's string form, while the
     * cache keeps the list object itself. Because the cache holds that very reference, later
     * changes to the caller's list show up in getter results at once. Those changes reach storage
     * only when this setter is called again.
     */
    @Override
    public boolean hiddenInfos(List<String> infos) {
        HiddenInfos hiddenInfos$$holder = new HiddenInfos();
        hiddenInfos$$holder.infos = infos;
        // A null list cannot go into LruCache, so its entry is removed instead; the next getter
        // then reads storage, where a holder with a null list was saved.
        if (infos != null) {
            cache.put("hiddenInfos", infos);
        } else {
            cache.remove("hiddenInfos");
        }
        // The holder, not the bare list, is serialized, so the stored string has the shape the
        // getter deserializes with HiddenInfos.class.
        return preferences.edit().putString("hiddenInfos", Esperandro.getSerializer().serialize(hiddenInfos$$holder)).commit();
    }

    /**
     * Read-modify-write: fetches the current list from the cache or storage, appends the item,
     * then passes the same list back to the setter. That one call refreshes the cache entry and
     * the serialized string together. Duplicates are not filtered, so an item added twice appears
     * twice.
     */
    @Override
    public void hiddenInfos$Add(String item) {
        List<String> cache$$hiddenInfos$$collType = hiddenInfos();
        // This mutates the object held in the cache, so the change is visible to getters before
        // the setter below has committed it.
        cache$$hiddenInfos$$collType.add(item);
        hiddenInfos(cache$$hiddenInfos$$collType);
    }

    /**
     * Mirror of the add helper. List.remove(Object) drops only the first element equal to item, so
     * removing a from [a, b, a] leaves [b, a]. An absent item leaves the list as it was, but it is
     * still reserialized and committed.
     */
    public void hiddenInfos$Remove(String item) {
        List<String> cache$$hiddenInfos$$collType = hiddenInfos();
        cache$$hiddenInfos$$collType.remove(item);
        hiddenInfos(cache$$hiddenInfos$$collType);
    }

    /**
     * Boolean key with default false. Writing true caches it and commits it as one single-key
     * edit.
     */
    public boolean hideFastAddItemFromAppsLongPressMenu(boolean hideFastAddItemFromAppsLongPressMenu) {
        cache.put("hideFastAddItemFromAppsLongPressMenu", hideFastAddItemFromAppsLongPressMenu);
        return preferences.edit().putBoolean("hideFastAddItemFromAppsLongPressMenu", hideFastAddItemFromAppsLongPressMenu).commit();
    }

    /**
     * Boolean key with default false; its value is served from the cache after the first write or
     * read.
     */
    @Override
    public boolean hideKeyboardDefaultly(boolean hideKeyboardDefaultly) {
        cache.put("hideKeyboardDefaultly", hideKeyboardDefaultly);
        return preferences.edit().putBoolean("hideKeyboardDefaultly", hideKeyboardDefaultly).commit();
    }

    /**
     * Boolean key with default false. setValue casts to Boolean before calling here, so a String
     * "true" passed there fails rather than being parsed.
     */
    @Override
    public boolean hideNotificationIcon(boolean hideNotificationIcon) {
        cache.put("hideNotificationIcon", hideNotificationIcon);
        return preferences.edit().putBoolean("hideNotificationIcon", hideNotificationIcon).commit();
    }

    /**
     * Boolean key with default false, following the same write-through sequence as the other
     * flags.
     */
    @Override
    public boolean hidePlaystoreFromAppsLongPressMenu(boolean hidePlaystoreFromAppsLongPressMenu) {
        cache.put("hidePlaystoreFromAppsLongPressMenu", hidePlaystoreFromAppsLongPressMenu);
        return preferences.edit().putBoolean("hidePlaystoreFromAppsLongPressMenu", hidePlaystoreFromAppsLongPressMenu).commit();
    }

    /**
     * Boolean key with default false. This flag and the int timeout below are independent entries;
     * writing one leaves the other's cached and stored values alone.
     */
    @Override
    public boolean hideSidebarAutomaticallyAfterTimeout(boolean hideSidebarAutomaticallyAfterTimeout) {
        cache.put("hideSidebarAutomaticallyAfterTimeout", hideSidebarAutomaticallyAfterTimeout);
        return preferences.edit().putBoolean("hideSidebarAutomaticallyAfterTimeout", hideSidebarAutomaticallyAfterTimeout).commit();
    }

    /**
     * Int key whose getter default is 5000. Example: passing 3000 caches Integer 3000 and commits
     * it; the getter then returns 3000 instead of 5000.
     */
    @Override
    public boolean hideSidebarAutomaticallyAfterTimeoutTime(int hideSidebarAutomaticallyAfterTimeoutTime) {
        cache.put("hideSidebarAutomaticallyAfterTimeoutTime", hideSidebarAutomaticallyAfterTimeoutTime);
        return preferences.edit().putInt("hideSidebarAutomaticallyAfterTimeoutTime", hideSidebarAutomaticallyAfterTimeoutTime).commit();
    }

    /**
     * Boolean key with default false. commit's result is returned so a direct caller can detect a
     * failed write.
     */
    @Override
    public boolean hideSidebarOnFolderClose(boolean hideSidebarOnFolderClose) {
        cache.put("hideSidebarOnFolderClose", hideSidebarOnFolderClose);
        return preferences.edit().putBoolean("hideSidebarOnFolderClose", hideSidebarOnFolderClose).commit();
    }

    /**
     * Boolean key with default false. A failed commit still leaves the new value in the cache, so
     * getters and storage can disagree until the entry is dropped.
     */
    public boolean hideSidebarOnWidgetClose(boolean hideSidebarOnWidgetClose) {
        cache.put("hideSidebarOnWidgetClose", hideSidebarOnWidgetClose);
        return preferences.edit().putBoolean("hideSidebarOnWidgetClose", hideSidebarOnWidgetClose).commit();
    }

    /**
     * Boolean key with default false, stored with putBoolean under the same string the getter
     * reads.
     */
    @Override
    public boolean hideUninstallFromAppsLongPressMenu(boolean hideUninstallFromAppsLongPressMenu) {
        cache.put("hideUninstallFromAppsLongPressMenu", hideUninstallFromAppsLongPressMenu);
        return preferences.edit().putBoolean("hideUninstallFromAppsLongPressMenu", hideUninstallFromAppsLongPressMenu).commit();
    }

    /**
     * Null is handled separately. The cache entry is removed, since LruCache refuses null, and
     * putString with null deletes the stored key. The next getter therefore falls back to its
     * default rather than returning null.
     */
    @Override
    public boolean iconPack(String iconPack) {
        if (iconPack != null) {
            cache.put("iconPack", iconPack);
        } else {
            cache.remove("iconPack");
        }
        return preferences.edit().putString("iconPack", iconPack).commit();
    }

    /**
     * Same null handling as iconPack: a null argument deletes both the cached and the stored copy.
     * A non-null String is cached and committed as given.
     */
    @Override
    public boolean iconPackName(String iconPackName) {
        if (iconPackName != null) {
            cache.put("iconPackName", iconPackName);
        } else {
            cache.remove("iconPackName");
        }
        return preferences.edit().putString("iconPackName", iconPackName).commit();
    }

    /**
     * Writes each declared setting's effective value back to storage, meaning whatever its getter
     * returns: the cached value, else the stored one, else the default. Values already stored are
     * kept, and missing keys gain their defaults. Each getter also fills the cache, so with a
     * small capacity the early keys may be evicted while the later ones are read.
     */
    @Override
    public void initDefaults() {
        // All puts share one editor, so the file receives them in the single commit at the end
        // instead of one write per key.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lockWidgets", lockWidgets());
        editor.putInt("sidepageCols", sidepageCols());
        editor.putInt("sidepageIconSize", sidepageIconSize());
        editor.putInt("sidebarFadeTransparencyPercent", sidebarFadeTransparencyPercent());
        editor.putInt("lastAddMActionMainGroupId", lastAddMActionMainGroupId());
        editor.putBoolean("acraExceptionReported", acraExceptionReported());
        editor.putBoolean("darkTheme", darkTheme());
        editor.putBoolean("hideNotificationIcon", hideNotificationIcon());
        editor.putBoolean("sidebarFolderUseGradientIfSidebarHasGradient", sidebarFolderUseGradientIfSidebarHasGradient());
        editor.putInt("sidebarIconTransparencyPercent", sidebarIconTransparencyPercent());
        editor.putBoolean("sidebarFolderUseSidebarBackgroundColor", sidebarFolderUseSidebarBackgroundColor());
        editor.putInt("sidebarIconSize", sidebarIconSize());
        editor.putInt("sidebarCols", sidebarCols());
        editor.putInt("sidebarTextLines", sidebarTextLines());
        editor.putInt("handleDefaultStyleId", handleDefaultStyleId());
        editor.putInt("folderCols", folderCols());
        editor.putBoolean("smartRecentApps", smartRecentApps());
        editor.putBoolean("sidebarFolderUseSidebarTextSize", sidebarFolderUseSidebarTextSize());
        editor.putBoolean("useAlternativeGroupingForSettings", useAlternativeGroupingForSettings());
        editor.putInt("sidebarBackgroundAnimId", sidebarBackgroundAnimId());
        editor.putBoolean("sidepageShowSections", sidepageShowSections());
        editor.putInt("versionShown", versionShown());
        editor.putLong("autoAddNewAppFolderId", autoAddNewAppFolderId());
        // The iconPack getter falls back to a non-null default, so this puts a real string and
        // does not delete the key the way a null putString would.
        editor.putString("iconPack", iconPack());
        editor.putInt("sidebarBackgroundRadiusDp", sidebarBackgroundRadiusDp());
        editor.putInt("sidebarIconSpacing", sidebarIconSpacing());
        editor.putInt("sidebarStickModeId", sidebarStickModeId());
        editor.putBoolean("popupShowAppShortcuts", popupShowAppShortcuts());
        editor.putInt("normalisedIconPadding", normalisedIconPadding());
        editor.putBoolean("sidepageShowScrollIndicator", sidepageShowScrollIndicator());
        editor.putInt("sidebarColor", sidebarColor());
        editor.putBoolean("sidebarServiceEnabled", sidebarServiceEnabled());
        editor.putInt("contactDefaultImageTextColor", contactDefaultImageTextColor());
        editor.putBoolean("enableHoldGestures", enableHoldGestures());
        editor.putBoolean("vibrateOnOpen", vibrateOnOpen());
        editor.putBoolean("popupShowTopGroup", popupShowTopGroup());
        editor.putInt("folderDisplayType", folderDisplayType());
        editor.putBoolean("showHandleLabels", showHandleLabels());
        editor.putBoolean("sidepageResetSearchOnOpen", sidepageResetSearchOnOpen());
        editor.putBoolean("hideUninstallFromAppsLongPressMenu", hideUninstallFromAppsLongPressMenu());
        editor.putBoolean("hidePlaystoreFromAppsLongPressMenu", hidePlaystoreFromAppsLongPressMenu());
        editor.putInt("vibrateDuration", vibrateDuration());
        editor.putBoolean("closeSidebarsOnScreenOff", closeSidebarsOnScreenOff());
        editor.putString("lastUserMail", lastUserMail());
        editor.putInt("sidepageColsLandscape", sidepageColsLandscape());
        editor.putBoolean("enableSearchField", enableSearchField());
        editor.putInt("lastChangelog", lastChangelog());
        editor.putInt("doubleClickHandleDelay", doubleClickHandleDelay());
        editor.putBoolean("enableBetaFunctions", enableBetaFunctions());
        editor.putInt("setupLastSelectedMode", setupLastSelectedMode());
        editor.putInt("overscanMode", overscanMode());
        editor.putInt("popupCircleDefaultBackgroundColor", popupCircleDefaultBackgroundColor());
        editor.putBoolean("hideKeyboardDefaultly", hideKeyboardDefaultly());
        editor.putBoolean("sidebarUseGradient", sidebarUseGradient());
        editor.putBoolean("hideSidebarOnWidgetClose", hideSidebarOnWidgetClose());
        editor.putInt("sidebarHeightModeId", sidebarHeightModeId());
        editor.putInt("handleColor", handleColor());
        editor.putBoolean("showActionFolderItemInActionFolder", showActionFolderItemInActionFolder());
        editor.putBoolean("compactTriggerDialog", compactTriggerDialog());
        editor.putInt("sidebarBackgroundColor", sidebarBackgroundColor());
        editor.putInt("contactIconModeId", contactIconModeId());
        editor.putBoolean("searchOnEnter", searchOnEnter());
        editor.putInt("sidebarStyleId", sidebarStyleId());
        editor.putInt("sidebarTextHighlightColor", sidebarTextHighlightColor());
        editor.putBoolean("enableDiagonalGestures", enableDiagonalGestures());
        editor.putLong("autoAddNewAppSidebarId", autoAddNewAppSidebarId());
        editor.putInt("sidebarTextColor", sidebarTextColor());
        editor.putInt("sidepagePaddingLeft", sidepagePaddingLeft());
        editor.putBoolean("hideFastAddItemFromAppsLongPressMenu", hideFastAddItemFromAppsLongPressMenu());
        editor.putBoolean("endlessSidebarScrolling", endlessSidebarScrolling());
        // This entry is serialized through the same holder the setter uses.
        HiddenInfos hiddenInfos$$holder = new HiddenInfos();
        // If the getter finds no list, the holder is serialized with a null list, which the getter
        // later turns back into null.
        hiddenInfos$$holder.infos = hiddenInfos();
        editor.putString("hiddenInfos", Esperandro.getSerializer().serialize(hiddenInfos$$holder));
        editor.putBoolean("animateHandleTouch", animateHandleTouch());
        editor.putBoolean("handlesHiddenByEvent", handlesHiddenByEvent());
        editor.putInt("sidepageRowsLandscape", sidepageRowsLandscape());
        editor.putBoolean("sidebarInvertOrder", sidebarInvertOrder());
        editor.putBoolean("enableGestureExclusionRects", enableGestureExclusionRects());
        editor.putBoolean("hasNotch", hasNotch());
        editor.putInt("sidepageTextLines", sidepageTextLines());
        editor.putBoolean("flashlightIsOn", flashlightIsOn());
        editor.putBoolean("useStartAppsInstantWorkaround", useStartAppsInstantWorkaround());
        editor.putInt("sidepagePaddingBottom", sidepagePaddingBottom());
        editor.putInt("sidebarPaddingInside", sidebarPaddingInside());
        editor.putLong("lastContactChange", lastContactChange());
        editor.putInt("sidepageTextSize", sidepageTextSize());
        editor.putInt("sidebarAnimationDuration", sidebarAnimationDuration());
        editor.putInt("hideSidebarAutomaticallyAfterTimeoutTime", hideSidebarAutomaticallyAfterTimeoutTime());
        editor.putBoolean("sidepageStartSingleResultAutomatically", sidepageStartSingleResultAutomatically());
        editor.putInt("sidebarPaddingOutside", sidebarPaddingOutside());
        editor.putInt("sidebarFolderBackgroundColor", sidebarFolderBackgroundColor());
        editor.putInt("contactDefaultSwipeActionId", contactDefaultSwipeActionId());
        editor.putInt("contactDefaultImageColor", contactDefaultImageColor());
        editor.putInt("sidebarItemSortId", sidebarItemSortId());
        editor.putBoolean("debugDrawer", debugDrawer());
        editor.putInt("sidebarFolderTextSize", sidebarFolderTextSize());
        editor.putInt("sidepageAnimId", sidepageAnimId());
        editor.putInt("sidebarAnimId", sidebarAnimId());
        editor.putInt("folderOpenPopupMode", folderOpenPopupMode());
        editor.putInt("popupBackgroundColor", popupBackgroundColor());
        editor.putBoolean("autoRemoveUninstalledApps", autoRemoveUninstalledApps());
        editor.putInt("backgroundModeId", backgroundModeId());
        editor.putInt("popupModeId", popupModeId());
        editor.putInt("sidebarIconPadding", sidebarIconPadding());
        editor.putInt("sidepagePaddingRight", sidepagePaddingRight());
        editor.putInt("recentAppsModeId", recentAppsModeId());
        editor.putInt("folderRows", folderRows());
        editor.putBoolean("enableT9", enableT9());
        editor.putInt("handleSensitivity", handleSensitivity());
        editor.putInt("limitRecentAppsNumber", limitRecentAppsNumber());
        editor.putBoolean("useCompactSettings", useCompactSettings());
        editor.putBoolean("hideSidebarOnFolderClose", hideSidebarOnFolderClose());
        editor.putBoolean("showSidebarAboveLockscreen", showSidebarAboveLockscreen());
        editor.putBoolean("enableBackGestures", enableBackGestures());
        editor.putBoolean("vibrateOnHandleTouch", vibrateOnHandleTouch());
        editor.putInt("sidebarRows", sidebarRows());
        editor.putBoolean("hideSidebarAutomaticallyAfterTimeout", hideSidebarAutomaticallyAfterTimeout());
        editor.putBoolean("smartContacts", smartContacts());
        editor.putBoolean("normaliseIcons", normaliseIcons());
        editor.putInt("sidepagePaddingTop", sidepagePaddingTop());
        editor.putInt("overlayModeId", overlayModeId());
        editor.putInt("sidepageRows", sidepageRows());
        editor.putInt("newAppModeId", newAppModeId());
        editor.putInt("contactDefaultActionId", contactDefaultActionId());
        editor.putLong("autoAddNewAppHandleId", autoAddNewAppHandleId());
        editor.putInt("animateHandleMoveModeId", animateHandleMoveModeId());
        editor.putBoolean("useViewPagerForSettings", useViewPagerForSettings());
        editor.putBoolean("grayscaleIcons", grayscaleIcons());
        editor.putBoolean("sidebarServicePaused", sidebarServicePaused());
        editor.putBoolean("listAddItemDialog", listAddItemDialog());
        editor.putInt("sidebarTextSize", sidebarTextSize());
        editor.putInt("sidebarFadeModeIfFolderIsOpenId", sidebarFadeModeIfFolderIsOpenId());
        editor.putInt("languageId", languageId());
        editor.putInt("contactSortModeId", contactSortModeId());
        editor.putInt("folderItemSortId", folderItemSortId());
        editor.putInt("handleKeyboardMode", handleKeyboardMode());
        editor.putBoolean("sortAppsByName", sortAppsByName());
        editor.putInt("brightnessRangeModeId", brightnessRangeModeId());
        editor.putInt("handleWidth", handleWidth());
        editor.putInt("handleDefaultVisibilityId", handleDefaultVisibilityId());
        // The package-name list gets the same holder treatment as in its setter, so the getter can
        // deserialize what is written here; a null list is serialized inside the holder.
        PendingNewAppPackageNames pendingNewAppPackageNames$$holder = new PendingNewAppPackageNames();
        pendingNewAppPackageNames$$holder.packageNames = pendingNewAppPackageNames();
        editor.putString("pendingNewAppPackageNames", Esperandro.getSerializer().serialize(pendingNewAppPackageNames$$holder));
        editor.putBoolean("advancedDebugging", advancedDebugging());
        editor.putBoolean("handlesSetupActive", handlesSetupActive());
        editor.putInt("actionFolderIconModeId", actionFolderIconModeId());
        editor.putBoolean("enableBrightnessAndroidPPlusMode", enableBrightnessAndroidPPlusMode());
        editor.putInt("sidebarOpenPositionId", sidebarOpenPositionId());
        editor.putString("iconPackName", iconPackName());
        editor.putInt("setupLastSelectedEditSidebarPage", setupLastSelectedEditSidebarPage());
        editor.putInt("sidepageBackgroundRadiusDp", sidepageBackgroundRadiusDp());
        editor.putBoolean("sidepageShowSectionsCounter", sidepageShowSectionsCounter());
        editor.putBoolean("limitRecentApps", limitRecentApps());
        // commit, unlike the apply in clear and clearDefined, finishes the disk write before this
        // method returns; the method's void signature gives the caller no success flag.
        editor.commit();
    }

    /**
     * Int key with default 0, cached as Integer before the single-key commit.
     */
    @Override
    public boolean languageId(int languageId) {
        cache.put("languageId", languageId);
        return preferences.edit().putInt("languageId", languageId).commit();
    }

    /**
     * Int key with default 0. setValue with an Integer reaches here; direct callers also get
     * commit's success flag.
     */
    public boolean lastAddMActionMainGroupId(int lastAddMActionMainGroupId) {
        cache.put("lastAddMActionMainGroupId", lastAddMActionMainGroupId);
        return preferences.edit().putInt("lastAddMActionMainGroupId", lastAddMActionMainGroupId).commit();
    }

    /**
     * Int key with default 0. Example: passing 12 makes the getter return 12 until remove or
     * clearDefined restores 0.
     */
    @Override
    public boolean lastChangelog(int lastChangelog) {
        cache.put("lastChangelog", lastChangelog);
        return preferences.edit().putInt("lastChangelog", lastChangelog).commit();
    }

    /**
     * Long key whose getter default is 0L. The cache gets a Long, matching the getter's Long cast,
     * and the file entry is written with putLong.
     */
    @Override
    public boolean lastContactChange(long lastContactChange) {
        cache.put("lastContactChange", lastContactChange);
        return preferences.edit().putLong("lastContactChange", lastContactChange).commit();
    }

    /**
     * A null argument removes the cache entry and deletes the stored key, so the getter then
     * returns its non-null default. Any other String is cached and committed.
     */
    public boolean lastUserMail(String lastUserMail) {
        if (lastUserMail != null) {
            cache.put("lastUserMail", lastUserMail);
        } else {
            cache.remove("lastUserMail");
        }
        return preferences.edit().putString("lastUserMail", lastUserMail).commit();
    }

    /**
     * Boolean key with default false. This flag and the int limit below are separate entries, so
     * each must be written on its own.
     */
    public boolean limitRecentApps(boolean limitRecentApps) {
        cache.put("limitRecentApps", limitRecentApps);
        return preferences.edit().putBoolean("limitRecentApps", limitRecentApps).commit();
    }

    /**
     * Int key whose getter default is 10. Passing 20 caches and commits 20; the getter then
     * returns 20 rather than 10.
     */
    public boolean limitRecentAppsNumber(int limitRecentAppsNumber) {
        cache.put("limitRecentAppsNumber", limitRecentAppsNumber);
        return preferences.edit().putInt("limitRecentAppsNumber", limitRecentAppsNumber).commit();
    }

    /**
     * Boolean key with default true. Writing false is what turns the getter's answer off.
     */
    @Override
    public boolean listAddItemDialog(boolean listAddItemDialog) {
        cache.put("listAddItemDialog", listAddItemDialog);
        return preferences.edit().putBoolean("listAddItemDialog", listAddItemDialog).commit();
    }

    /**
     * Boolean key with default false; it is also the first key getValue and setValue compare
     * against.
     */
    @Override
    public boolean lockWidgets(boolean lockWidgets) {
        cache.put("lockWidgets", lockWidgets);
        return preferences.edit().putBoolean("lockWidgets", lockWidgets).commit();
    }

    /**
     * Int key whose getter default is 2. After writing 0 the getter returns 0, and the default
     * returns only once the stored entry is deleted.
     */
    @Override
    public boolean newAppModeId(int newAppModeId) {
        cache.put("newAppModeId", newAppModeId);
        return preferences.edit().putInt("newAppModeId", newAppModeId).commit();
    }

    /**
     * Boolean key with default false. This flag and the int padding below are separate keys with
     * separate cache entries.
     */
    @Override
    public boolean normaliseIcons(boolean normaliseIcons) {
        cache.put("normaliseIcons", normaliseIcons);
        return preferences.edit().putBoolean("normaliseIcons", normaliseIcons).commit();
    }

    /**
     * Int key whose getter default is 5. Any int is stored as given; example: passing 8 makes the
     * getter return 8.
     */
    @Override
    public boolean normalisedIconPadding(int normalisedIconPadding) {
        cache.put("normalisedIconPadding", normalisedIconPadding);
        return preferences.edit().putInt("normalisedIconPadding", normalisedIconPadding).commit();
    }

    /**
     * Int key with default 0, written with the cache-then-commit sequence.
     */
    @Override
    public boolean overlayModeId(int overlayModeId) {
        cache.put("overlayModeId", overlayModeId);
        return preferences.edit().putInt("overlayModeId", overlayModeId).commit();
    }

    /**
     * Int key with default 0. setValue reaches here only with an Integer value; other types fail
     * the cast first.
     */
    @Override
    public boolean overscanMode(int overscanMode) {
        cache.put("overscanMode", overscanMode);
        return preferences.edit().putInt("overscanMode", overscanMode).commit();
    }

    /**
     * Same holder pattern as hiddenInfos, with the list typed as ArrayList. The cache keeps the
     * caller's list object, while storage keeps the serialized holder. A null list removes the
     * cache entry, and the holder with a null list is still serialized and committed.
     */
    @Override
    public boolean pendingNewAppPackageNames(ArrayList<String> packageNames) {
        PendingNewAppPackageNames pendingNewAppPackageNames$$holder = new PendingNewAppPackageNames();
        pendingNewAppPackageNames$$holder.packageNames = packageNames;
        if (packageNames != null) {
            cache.put("pendingNewAppPackageNames", packageNames);
        } else {
            cache.remove("pendingNewAppPackageNames");
        }
        return preferences.edit().putString("pendingNewAppPackageNames", Esperandro.getSerializer().serialize(pendingNewAppPackageNames$$holder)).commit();
    }

    /**
     * Int key whose getter default is -1. Any int, negative values included, is cached and
     * committed unchanged.
     */
    @Override
    public boolean popupBackgroundColor(int popupBackgroundColor) {
        cache.put("popupBackgroundColor", popupBackgroundColor);
        return preferences.edit().putInt("popupBackgroundColor", popupBackgroundColor).commit();
    }

    /**
     * Int key with a negative getter default. A written value replaces it until the stored entry
     * is removed.
     */
    @Override
    public boolean popupCircleDefaultBackgroundColor(int popupCircleDefaultBackgroundColor) {
        cache.put("popupCircleDefaultBackgroundColor", popupCircleDefaultBackgroundColor);
        return preferences.edit().putInt("popupCircleDefaultBackgroundColor", popupCircleDefaultBackgroundColor).commit();
    }

    /**
     * Int key whose getter default is 2. Passing 1 caches Integer 1; the getter then returns 1.
     */
    @Override
    public boolean popupModeId(int popupModeId) {
        cache.put("popupModeId", popupModeId);
        return preferences.edit().putInt("popupModeId", popupModeId).commit();
    }

    /**
     * Boolean key with default true. Writing false caches and commits it, and the getter reports
     * false from then on.
     */
    @Override
    public boolean popupShowAppShortcuts(boolean popupShowAppShortcuts) {
        cache.put("popupShowAppShortcuts", popupShowAppShortcuts);
        return preferences.edit().putBoolean("popupShowAppShortcuts", popupShowAppShortcuts).commit();
    }

    /**
     * Boolean key with default true, written through the cache first and then committed on its
     * own.
     */
    @Override
    public boolean popupShowTopGroup(boolean popupShowTopGroup) {
        cache.put("popupShowTopGroup", popupShowTopGroup);
        return preferences.edit().putBoolean("popupShowTopGroup", popupShowTopGroup).commit();
    }

    /**
     * Int key whose getter default is 1. Example: passing 0 makes the getter return 0 instead of
     * 1.
     */
    @Override
    public boolean recentAppsModeId(int recentAppsModeId) {
        cache.put("recentAppsModeId", recentAppsModeId);
        return preferences.edit().putInt("recentAppsModeId", recentAppsModeId).commit();
    }

    /**
     * Registers on the underlying preferences, so the listener hears writes made by the typed
     * setters, initDefaults and remove alike, since all of them edit this file. The cache plays no
     * part in notification; a listener reading through the getters right after a change may still
     * get a cached value if the change came through get().
     */
    @Override
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Drops one key from storage with apply and from the cache, so the key's getter next returns
     * its hard-coded default. It accepts any string, including keys with no accessor; removing an
     * absent key changes nothing.
     */
    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
        cache.remove(key);
    }

    /**
     * Empties only the cache, leaving storage as it is; each getter re-reads its key on next use.
     * This is how getters are made to see changes written through get().
     */
    @Override
    public void resetCache() {
        cache.evictAll();
    }

    /**
     * Boolean key with default true, following the usual cache-then-commit write.
     */
    @Override
    public boolean searchOnEnter(boolean searchOnEnter) {
        cache.put("searchOnEnter", searchOnEnter);
        return preferences.edit().putBoolean("searchOnEnter", searchOnEnter).commit();
    }

    /**
     * Inverse of getValue: resolves the resource to a key, casts the value to that key's boxed
     * type and calls the typed setter, so it caches and commits exactly as a direct call would.
     * The commit result is not passed back. For primitive keys a null value throws
     * NullPointerException on unboxing. A value of another box type, such as Long for an int key,
     * throws ClassCastException before anything is written.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <V> void setValue(Context context, int keyResource, V value) throws UnknownKeyException {
        // The resource must resolve to one of the keys below; the string is compared as is, so
        // case or spacing differences fall through to UnknownKeyException.
        final String key = context.getString(keyResource);
        if (key.equals("lockWidgets")) {
            // Example: Boolean.TRUE for lockWidgets caches and commits true, while Integer 1 for
            // the same key fails at the cast and leaves the cache and the file unchanged.
            lockWidgets((Boolean) value);
        } else if (key.equals("sidepageCols")) {
            sidepageCols((Integer) value);
        } else if (key.equals("sidepageIconSize")) {
            sidepageIconSize((Integer) value);
        } else if (key.equals("sidebarFadeTransparencyPercent")) {
            sidebarFadeTransparencyPercent((Integer) value);
        } else if (key.equals("lastAddMActionMainGroupId")) {
            lastAddMActionMainGroupId((Integer) value);
        } else if (key.equals("acraExceptionReported")) {
            acraExceptionReported((Boolean) value);
        } else if (key.equals("darkTheme")) {
            darkTheme((Boolean) value);
        } else if (key.equals("hideNotificationIcon")) {
            hideNotificationIcon((Boolean) value);
        } else if (key.equals("sidebarFolderUseGradientIfSidebarHasGradient")) {
            sidebarFolderUseGradientIfSidebarHasGradient((Boolean) value);
        } else if (key.equals("sidebarIconTransparencyPercent")) {
            sidebarIconTransparencyPercent((Integer) value);
        } else if (key.equals("sidebarFolderUseSidebarBackgroundColor")) {
            sidebarFolderUseSidebarBackgroundColor((Boolean) value);
        } else if (key.equals("sidebarIconSize")) {
            sidebarIconSize((Integer) value);
        } else if (key.equals("sidebarCols")) {
            sidebarCols((Integer) value);
        } else if (key.equals("sidebarTextLines")) {
            sidebarTextLines((Integer) value);
        } else if (key.equals("handleDefaultStyleId")) {
            handleDefaultStyleId((Integer) value);
        } else if (key.equals("folderCols")) {
            folderCols((Integer) value);
        } else if (key.equals("smartRecentApps")) {
            smartRecentApps((Boolean) value);
        } else if (key.equals("sidebarFolderUseSidebarTextSize")) {
            sidebarFolderUseSidebarTextSize((Boolean) value);
        } else if (key.equals("useAlternativeGroupingForSettings")) {
            useAlternativeGroupingForSettings((Boolean) value);
        } else if (key.equals("sidebarBackgroundAnimId")) {
            sidebarBackgroundAnimId((Integer) value);
        } else if (key.equals("sidepageShowSections")) {
            sidepageShowSections((Boolean) value);
        } else if (key.equals("versionShown")) {
            versionShown((Integer) value);
        } else if (key.equals("autoAddNewAppFolderId")) {
            // Long keys need a Long value; an Integer such as 5 is not widened here and fails the
            // cast.
            autoAddNewAppFolderId((Long) value);
        } else if (key.equals("iconPack")) {
            // A null value passes the String cast and reaches the setter, which deletes both
            // copies of the key.
            iconPack((String) value);
        } else if (key.equals("sidebarBackgroundRadiusDp")) {
            sidebarBackgroundRadiusDp((Integer) value);
        } else if (key.equals("sidebarIconSpacing")) {
            sidebarIconSpacing((Integer) value);
        } else if (key.equals("sidebarStickModeId")) {
            sidebarStickModeId((Integer) value);
        } else if (key.equals("popupShowAppShortcuts")) {
            popupShowAppShortcuts((Boolean) value);
        } else if (key.equals("normalisedIconPadding")) {
            normalisedIconPadding((Integer) value);
        } else if (key.equals("sidepageShowScrollIndicator")) {
            sidepageShowScrollIndicator((Boolean) value);
        } else if (key.equals("sidebarColor")) {
            sidebarColor((Integer) value);
        } else if (key.equals("sidebarServiceEnabled")) {
            sidebarServiceEnabled((Boolean) value);
        } else if (key.equals("contactDefaultImageTextColor")) {
            contactDefaultImageTextColor((Integer) value);
        } else if (key.equals("enableHoldGestures")) {
            enableHoldGestures((Boolean) value);
        } else if (key.equals("vibrateOnOpen")) {
            vibrateOnOpen((Boolean) value);
        } else if (key.equals("popupShowTopGroup")) {
            popupShowTopGroup((Boolean) value);
        } else if (key.equals("folderDisplayType")) {
            folderDisplayType((Integer) value);
        } else if (key.equals("showHandleLabels")) {
            showHandleLabels((Boolean) value);
        } else if (key.equals("sidepageResetSearchOnOpen")) {
            sidepageResetSearchOnOpen((Boolean) value);
        } else if (key.equals("hideUninstallFromAppsLongPressMenu")) {
            hideUninstallFromAppsLongPressMenu((Boolean) value);
        } else if (key.equals("hidePlaystoreFromAppsLongPressMenu")) {
            hidePlaystoreFromAppsLongPressMenu((Boolean) value);
        } else if (key.equals("vibrateDuration")) {
            vibrateDuration((Integer) value);
        } else if (key.equals("closeSidebarsOnScreenOff")) {
            closeSidebarsOnScreenOff((Boolean) value);
        } else if (key.equals("lastUserMail")) {
            lastUserMail((String) value);
        } else if (key.equals("sidepageColsLandscape")) {
            sidepageColsLandscape((Integer) value);
        } else if (key.equals("enableSearchField")) {
            enableSearchField((Boolean) value);
        } else if (key.equals("lastChangelog")) {
            lastChangelog((Integer) value);
        } else if (key.equals("doubleClickHandleDelay")) {
            doubleClickHandleDelay((Integer) value);
        } else if (key.equals("enableBetaFunctions")) {
            enableBetaFunctions((Boolean) value);
        } else if (key.equals("setupLastSelectedMode")) {
            setupLastSelectedMode((Integer) value);
        } else if (key.equals("overscanMode")) {
            overscanMode((Integer) value);
        } else if (key.equals("popupCircleDefaultBackgroundColor")) {
            popupCircleDefaultBackgroundColor((Integer) value);
        } else if (key.equals("hideKeyboardDefaultly")) {
            hideKeyboardDefaultly((Boolean) value);
        } else if (key.equals("sidebarUseGradient")) {
            sidebarUseGradient((Boolean) value);
        } else if (key.equals("hideSidebarOnWidgetClose")) {
            hideSidebarOnWidgetClose((Boolean) value);
        } else if (key.equals("sidebarHeightModeId")) {
            sidebarHeightModeId((Integer) value);
        } else if (key.equals("handleColor")) {
            handleColor((Integer) value);
        } else if (key.equals("showActionFolderItemInActionFolder")) {
            showActionFolderItemInActionFolder((Boolean) value);
        } else if (key.equals("compactTriggerDialog")) {
            compactTriggerDialog((Boolean) value);
        } else if (key.equals("sidebarBackgroundColor")) {
            sidebarBackgroundColor((Integer) value);
        } else if (key.equals("contactIconModeId")) {
            contactIconModeId((Integer) value);
        } else if (key.equals("searchOnEnter")) {
            searchOnEnter((Boolean) value);
        } else if (key.equals("sidebarStyleId")) {
            sidebarStyleId((Integer) value);
        } else if (key.equals("sidebarTextHighlightColor")) {
            sidebarTextHighlightColor((Integer) value);
        } else if (key.equals("enableDiagonalGestures")) {
            enableDiagonalGestures((Boolean) value);
        } else if (key.equals("autoAddNewAppSidebarId")) {
            autoAddNewAppSidebarId((Long) value);
        } else if (key.equals("sidebarTextColor")) {
            sidebarTextColor((Integer) value);
        } else if (key.equals("sidepagePaddingLeft")) {
            sidepagePaddingLeft((Integer) value);
        } else if (key.equals("hideFastAddItemFromAppsLongPressMenu")) {
            hideFastAddItemFromAppsLongPressMenu((Boolean) value);
        } else if (key.equals("endlessSidebarScrolling")) {
            endlessSidebarScrolling((Boolean) value);
        } else if (key.equals("hiddenInfos")) {
            // The raw List cast accepts any List, whatever its elements, and the setter caches and
            // serializes it as given.
            hiddenInfos((List) value);
        } else if (key.equals("animateHandleTouch")) {
            animateHandleTouch((Boolean) value);
        } else if (key.equals("handlesHiddenByEvent")) {
            handlesHiddenByEvent((Boolean) value);
        } else if (key.equals("sidepageRowsLandscape")) {
            sidepageRowsLandscape((Integer) value);
        } else if (key.equals("sidebarInvertOrder")) {
            sidebarInvertOrder((Boolean) value);
        } else if (key.equals("enableGestureExclusionRects")) {
            enableGestureExclusionRects((Boolean) value);
        } else if (key.equals("hasNotch")) {
            hasNotch((Boolean) value);
        } else if (key.equals("sidepageTextLines")) {
            sidepageTextLines((Integer) value);
        } else if (key.equals("flashlightIsOn")) {
            flashlightIsOn((Boolean) value);
        } else if (key.equals("useStartAppsInstantWorkaround")) {
            useStartAppsInstantWorkaround((Boolean) value);
        } else if (key.equals("sidepagePaddingBottom")) {
            sidepagePaddingBottom((Integer) value);
        } else if (key.equals("sidebarPaddingInside")) {
            sidebarPaddingInside((Integer) value);
        } else if (key.equals("lastContactChange")) {
            lastContactChange((Long) value);
        } else if (key.equals("sidepageTextSize")) {
            sidepageTextSize((Integer) value);
        } else if (key.equals("sidebarAnimationDuration")) {
            sidebarAnimationDuration((Integer) value);
        } else if (key.equals("hideSidebarAutomaticallyAfterTimeoutTime")) {
            hideSidebarAutomaticallyAfterTimeoutTime((Integer) value);
        } else if (key.equals("sidepageStartSingleResultAutomatically")) {
            sidepageStartSingleResultAutomatically((Boolean) value);
        } else if (key.equals("sidebarPaddingOutside")) {
            sidebarPaddingOutside((Integer) value);
        } else if (key.equals("sidebarFolderBackgroundColor")) {
            sidebarFolderBackgroundColor((Integer) value);
        } else if (key.equals("contactDefaultSwipeActionId")) {
            contactDefaultSwipeActionId((Integer) value);
        } else if (key.equals("contactDefaultImageColor")) {
            contactDefaultImageColor((Integer) value);
        } else if (key.equals("sidebarItemSortId")) {
            sidebarItemSortId((Integer) value);
        } else if (key.equals("debugDrawer")) {
            debugDrawer((Boolean) value);
        } else if (key.equals("sidebarFolderTextSize")) {
            sidebarFolderTextSize((Integer) value);
        } else if (key.equals("sidepageAnimId")) {
            sidepageAnimId((Integer) value);
        } else if (key.equals("sidebarAnimId")) {
            sidebarAnimId((Integer) value);
        } else if (key.equals("folderOpenPopupMode")) {
            folderOpenPopupMode((Integer) value);
        } else if (key.equals("popupBackgroundColor")) {
            popupBackgroundColor((Integer) value);
        } else if (key.equals("autoRemoveUninstalledApps")) {
            autoRemoveUninstalledApps((Boolean) value);
        } else if (key.equals("backgroundModeId")) {
            backgroundModeId((Integer) value);
        } else if (key.equals("popupModeId")) {
            popupModeId((Integer) value);
        } else if (key.equals("sidebarIconPadding")) {
            sidebarIconPadding((Integer) value);
        } else if (key.equals("sidepagePaddingRight")) {
            sidepagePaddingRight((Integer) value);
        } else if (key.equals("recentAppsModeId")) {
            recentAppsModeId((Integer) value);
        } else if (key.equals("folderRows")) {
            folderRows((Integer) value);
        } else if (key.equals("enableT9")) {
            enableT9((Boolean) value);
        } else if (key.equals("handleSensitivity")) {
            handleSensitivity((Integer) value);
        } else if (key.equals("limitRecentAppsNumber")) {
            limitRecentAppsNumber((Integer) value);
        } else if (key.equals("useCompactSettings")) {
            useCompactSettings((Boolean) value);
        } else if (key.equals("hideSidebarOnFolderClose")) {
            hideSidebarOnFolderClose((Boolean) value);
        } else if (key.equals("showSidebarAboveLockscreen")) {
            showSidebarAboveLockscreen((Boolean) value);
        } else if (key.equals("enableBackGestures")) {
            enableBackGestures((Boolean) value);
        } else if (key.equals("vibrateOnHandleTouch")) {
            vibrateOnHandleTouch((Boolean) value);
        } else if (key.equals("sidebarRows")) {
            sidebarRows((Integer) value);
        } else if (key.equals("hideSidebarAutomaticallyAfterTimeout")) {
            hideSidebarAutomaticallyAfterTimeout((Boolean) value);
        } else if (key.equals("smartContacts")) {
            smartContacts((Boolean) value);
        } else if (key.equals("normaliseIcons")) {
            normaliseIcons((Boolean) value);
        } else if (key.equals("sidepagePaddingTop")) {
            sidepagePaddingTop((Integer) value);
        } else if (key.equals("overlayModeId")) {
            overlayModeId((Integer) value);
        } else if (key.equals("sidepageRows")) {
            sidepageRows((Integer) value);
        } else if (key.equals("newAppModeId")) {
            newAppModeId((Integer) value);
        } else if (key.equals("contactDefaultActionId")) {
            contactDefaultActionId((Integer) value);
        } else if (key.equals("autoAddNewAppHandleId")) {
            autoAddNewAppHandleId((Long) value);
        } else if (key.equals("animateHandleMoveModeId")) {
            animateHandleMoveModeId((Integer) value);
        } else if (key.equals("useViewPagerForSettings")) {
            useViewPagerForSettings((Boolean) value);
        } else if (key.equals("grayscaleIcons")) {
            grayscaleIcons((Boolean) value);
        } else if (key.equals("sidebarServicePaused")) {
            sidebarServicePaused((Boolean) value);
        } else if (key.equals("listAddItemDialog")) {
            listAddItemDialog((Boolean) value);
        } else if (key.equals("sidebarTextSize")) {
            sidebarTextSize((Integer) value);
        } else if (key.equals("sidebarFadeModeIfFolderIsOpenId")) {
            sidebarFadeModeIfFolderIsOpenId((Integer) value);
        } else if (key.equals("languageId")) {
            languageId((Integer) value);
        } else if (key.equals("contactSortModeId")) {
            contactSortModeId((Integer) value);
        } else if (key.equals("folderItemSortId")) {
            folderItemSortId((Integer) value);
        } else if (key.equals("handleKeyboardMode")) {
            handleKeyboardMode((Integer) value);
        } else if (key.equals("sortAppsByName")) {
            sortAppsByName((Boolean) value);
        } else if (key.equals("brightnessRangeModeId")) {
            brightnessRangeModeId((Integer) value);
        } else if (key.equals("handleWidth")) {
            handleWidth((Integer) value);
        } else if (key.equals("handleDefaultVisibilityId")) {
            handleDefaultVisibilityId((Integer) value);
        } else if (key.equals("pendingNewAppPackageNames")) {
            // This key needs an ArrayList specifically; any other List implementation fails the
            // cast.
            pendingNewAppPackageNames((ArrayList<String>)value);
        } else if (key.equals("advancedDebugging")) {
            advancedDebugging((Boolean) value);
        } else if (key.equals("handlesSetupActive")) {
            handlesSetupActive((Boolean) value);
        } else if (key.equals("actionFolderIconModeId")) {
            actionFolderIconModeId((Integer) value);
        } else if (key.equals("enableBrightnessAndroidPPlusMode")) {
            enableBrightnessAndroidPPlusMode((Boolean) value);
        } else if (key.equals("sidebarOpenPositionId")) {
            sidebarOpenPositionId((Integer) value);
        } else if (key.equals("iconPackName")) {
            iconPackName((String) value);
        } else if (key.equals("setupLastSelectedEditSidebarPage")) {
            setupLastSelectedEditSidebarPage((Integer) value);
        } else if (key.equals("sidepageBackgroundRadiusDp")) {
            sidepageBackgroundRadiusDp((Integer) value);
        } else if (key.equals("sidepageShowSectionsCounter")) {
            sidepageShowSectionsCounter((Boolean) value);
        } else if (key.equals("limitRecentApps")) {
            limitRecentApps((Boolean) value);
        } else {
            // Throws without writing anything, so an unknown key never leaves a partial change
            // behind.
            throw new UnknownKeyException(key);
        }
    }

    /**
     * Int key with default 0. Passing 2 caches Integer 2 and commits it, and the getter then
     * returns 2.
     */
    public boolean setupLastSelectedEditSidebarPage(int setupLastSelectedEditSidebarPage) {
        cache.put("setupLastSelectedEditSidebarPage", setupLastSelectedEditSidebarPage);
        return preferences.edit().putInt("setupLastSelectedEditSidebarPage", setupLastSelectedEditSidebarPage).commit();
    }

    /**
     * Int key with default 0, cached as Integer and committed in its own edit.
     */
    public boolean setupLastSelectedMode(int setupLastSelectedMode) {
        cache.put("setupLastSelectedMode", setupLastSelectedMode);
        return preferences.edit().putInt("setupLastSelectedMode", setupLastSelectedMode).commit();
    }

    /**
     * Boolean key with default false. setValue needs a Boolean for this key; other types fail the
     * cast.
     */
    public boolean showActionFolderItemInActionFolder(boolean showActionFolderItemInActionFolder) {
        cache.put("showActionFolderItemInActionFolder", showActionFolderItemInActionFolder);
        return preferences.edit().putBoolean("showActionFolderItemInActionFolder", showActionFolderItemInActionFolder).commit();
    }

    /**
     * Boolean key with default true, so only false changes what the getter reports.
     */
    public boolean showHandleLabels(boolean showHandleLabels) {
        cache.put("showHandleLabels", showHandleLabels);
        return preferences.edit().putBoolean("showHandleLabels", showHandleLabels).commit();
    }

    /**
     * Boolean key with default false, using the same cache-then-commit order as the other flags.
     */
    public boolean showSidebarAboveLockscreen(boolean showSidebarAboveLockscreen) {
        cache.put("showSidebarAboveLockscreen", showSidebarAboveLockscreen);
        return preferences.edit().putBoolean("showSidebarAboveLockscreen", showSidebarAboveLockscreen).commit();
    }

    /**
     * Int key whose getter default is 1. Example: passing 3 makes the getter return 3 until the
     * stored entry is deleted.
     */
    @Override
    public boolean sidebarAnimId(int sidebarAnimId) {
        cache.put("sidebarAnimId", sidebarAnimId);
        return preferences.edit().putInt("sidebarAnimId", sidebarAnimId).commit();
    }

    /**
     * Int key whose getter default is 300. Passing 150 caches Integer 150 and commits it; after
     * clearDefined the getter returns 300 again.
     */
    @Override
    public boolean sidebarAnimationDuration(int sidebarAnimationDuration) {
        cache.put("sidebarAnimationDuration", sidebarAnimationDuration);
        return preferences.edit().putInt("sidebarAnimationDuration", sidebarAnimationDuration).commit();
    }

    /**
     * Int key whose getter default is 1, stored with putInt and cached as Integer.
     */
    @Override
    public boolean sidebarBackgroundAnimId(int sidebarBackgroundAnimId) {
        cache.put("sidebarBackgroundAnimId", sidebarBackgroundAnimId);
        return preferences.edit().putInt("sidebarBackgroundAnimId", sidebarBackgroundAnimId).commit();
    }

    /**
     * Int key with default 0. Any int value is stored unchanged, including negative ones.
     */
    @Override
    public boolean sidebarBackgroundColor(int sidebarBackgroundColor) {
        cache.put("sidebarBackgroundColor", sidebarBackgroundColor);
        return preferences.edit().putInt("sidebarBackgroundColor", sidebarBackgroundColor).commit();
    }

    /**
     * Int key whose getter default is 10. Passing 0 caches and commits 0, and the getter then
     * returns 0, not 10.
     */
    public boolean sidebarBackgroundRadiusDp(int sidebarBackgroundRadiusDp) {
        cache.put("sidebarBackgroundRadiusDp", sidebarBackgroundRadiusDp);
        return preferences.edit().putInt("sidebarBackgroundRadiusDp", sidebarBackgroundRadiusDp).commit();
    }

    /**
     * Int key with default 0, written through cache and commit like the other int keys.
     */
    @Override
    public boolean sidebarColor(int sidebarColor) {
        cache.put("sidebarColor", sidebarColor);
        return preferences.edit().putInt("sidebarColor", sidebarColor).commit();
    }

    /**
     * Int key whose getter default is 1. Example: passing 2 makes getValue for "sidebarCols"
     * return Integer 2 from the cache.
     */
    @Override
    public boolean sidebarCols(int sidebarCols) {
        cache.put("sidebarCols", sidebarCols);
        return preferences.edit().putInt("sidebarCols", sidebarCols).commit();
    }

    /**
     * Int key whose getter default is 2. After writing 0 the getter returns 0 until the stored
     * entry is removed.
     */
    @Override
    public boolean sidebarFadeModeIfFolderIsOpenId(int sidebarFadeModeIfFolderIsOpenId) {
        cache.put("sidebarFadeModeIfFolderIsOpenId", sidebarFadeModeIfFolderIsOpenId);
        return preferences.edit().putInt("sidebarFadeModeIfFolderIsOpenId", sidebarFadeModeIfFolderIsOpenId).commit();
    }

    /**
     * Int key whose getter default is 50. No range check is made here, so 150 or -5 is cached and
     * committed just as readily as 30.
     */
    @Override
    public boolean sidebarFadeTransparencyPercent(int sidebarFadeTransparencyPercent) {
        cache.put("sidebarFadeTransparencyPercent", sidebarFadeTransparencyPercent);
        return preferences.edit().putInt("sidebarFadeTransparencyPercent", sidebarFadeTransparencyPercent).commit();
    }

    /**
     * Int key with default 0. The cached Integer is what getters return, even if this commit
     * fails.
     */
    @Override
    public boolean sidebarFolderBackgroundColor(int sidebarFolderBackgroundColor) {
        cache.put("sidebarFolderBackgroundColor", sidebarFolderBackgroundColor);
        return preferences.edit().putInt("sidebarFolderBackgroundColor", sidebarFolderBackgroundColor).commit();
    }

    /**
     * Int key whose getter default is 10. This key and the sidebar text-size key are separate
     * entries; writing one leaves the other alone.
     */
    @Override
    public boolean sidebarFolderTextSize(int sidebarFolderTextSize) {
        cache.put("sidebarFolderTextSize", sidebarFolderTextSize);
        return preferences.edit().putInt("sidebarFolderTextSize", sidebarFolderTextSize).commit();
    }

    /**
     * Boolean key with default false, cached as Boolean and committed on its own.
     */
    @Override
    public boolean sidebarFolderUseGradientIfSidebarHasGradient(boolean sidebarFolderUseGradientIfSidebarHasGradient) {
        cache.put("sidebarFolderUseGradientIfSidebarHasGradient", sidebarFolderUseGradientIfSidebarHasGradient);
        return preferences.edit().putBoolean("sidebarFolderUseGradientIfSidebarHasGradient", sidebarFolderUseGradientIfSidebarHasGradient).commit();
    }

    /**
     * Boolean key with default true. Writing false is what makes the getter report false.
     */
    @Override
    public boolean sidebarFolderUseSidebarBackgroundColor(boolean sidebarFolderUseSidebarBackgroundColor) {
        cache.put("sidebarFolderUseSidebarBackgroundColor", sidebarFolderUseSidebarBackgroundColor);
        return preferences.edit().putBoolean("sidebarFolderUseSidebarBackgroundColor", sidebarFolderUseSidebarBackgroundColor).commit();
    }

    /**
     * Boolean key with default true. It is independent of the int folder text-size key; each keeps
     * its own cache entry.
     */
    @Override
    public boolean sidebarFolderUseSidebarTextSize(boolean sidebarFolderUseSidebarTextSize) {
        cache.put("sidebarFolderUseSidebarTextSize", sidebarFolderUseSidebarTextSize);
        return preferences.edit().putBoolean("sidebarFolderUseSidebarTextSize", sidebarFolderUseSidebarTextSize).commit();
    }

    /**
     * Int key with default 0, stored with putInt and returned by the getter from the cache after
     * this call.
     */
    @Override
    public boolean sidebarHeightModeId(int sidebarHeightModeId) {
        cache.put("sidebarHeightModeId", sidebarHeightModeId);
        return preferences.edit().putInt("sidebarHeightModeId", sidebarHeightModeId).commit();
    }

    /**
     * Int key whose getter default is 4. Example: passing 6 caches and commits 6, and the getter
     * returns 6.
     */
    @Override
    public boolean sidebarIconPadding(int sidebarIconPadding) {
        cache.put("sidebarIconPadding", sidebarIconPadding);
        return preferences.edit().putInt("sidebarIconPadding", sidebarIconPadding).commit();
    }

    /**
     * Int key whose getter default is 32. Passing 40 makes the getter return 40; initDefaults
     * would then write 40 back unchanged.
     */
    @Override
    public boolean sidebarIconSize(int sidebarIconSize) {
        cache.put("sidebarIconSize", sidebarIconSize);
        return preferences.edit().putInt("sidebarIconSize", sidebarIconSize).commit();
    }

    /**
     * Int key whose getter default is 4. This key and sidebarIconPadding share that default but
     * are stored separately.
     */
    @Override
    public boolean sidebarIconSpacing(int sidebarIconSpacing) {
        cache.put("sidebarIconSpacing", sidebarIconSpacing);
        return preferences.edit().putInt("sidebarIconSpacing", sidebarIconSpacing).commit();
    }

    /**
     * Int key whose getter default is 100. Any int is accepted without a range check, and the
     * value is cached before the commit.
     */
    public boolean sidebarIconTransparencyPercent(int sidebarIconTransparencyPercent) {
        cache.put("sidebarIconTransparencyPercent", sidebarIconTransparencyPercent);
        return preferences.edit().putInt("sidebarIconTransparencyPercent", sidebarIconTransparencyPercent).commit();
    }

    /**
     * Boolean key with default false. Writing true caches Boolean.TRUE and commits it.
     */
    @Override
    public boolean sidebarInvertOrder(boolean sidebarInvertOrder) {
        cache.put("sidebarInvertOrder", sidebarInvertOrder);
        return preferences.edit().putBoolean("sidebarInvertOrder", sidebarInvertOrder).commit();
    }

    /**
     * Int key with default 0. setValue reaches here only with an Integer value.
     */
    @Override
    public boolean sidebarItemSortId(int sidebarItemSortId) {
        cache.put("sidebarItemSortId", sidebarItemSortId);
        return preferences.edit().putInt("sidebarItemSortId", sidebarItemSortId).commit();
    }

    /**
     * Int key with default 0, written with the standard single-key commit.
     */
    @Override
    public boolean sidebarOpenPositionId(int sidebarOpenPositionId) {
        cache.put("sidebarOpenPositionId", sidebarOpenPositionId);
        return preferences.edit().putInt("sidebarOpenPositionId", sidebarOpenPositionId).commit();
    }

    /**
     * Int key with default 0. Writing 0 matches the default, yet the key now exists, so contains()
     * returns true.
     */
    @Override
    public boolean sidebarPaddingInside(int sidebarPaddingInside) {
        cache.put("sidebarPaddingInside", sidebarPaddingInside);
        return preferences.edit().putInt("sidebarPaddingInside", sidebarPaddingInside).commit();
    }

    /**
     * Int key with default 0. Like its inside counterpart, it is a separate entry with its own
     * cache slot.
     */
    @Override
    public boolean sidebarPaddingOutside(int sidebarPaddingOutside) {
        cache.put("sidebarPaddingOutside", sidebarPaddingOutside);
        return preferences.edit().putInt("sidebarPaddingOutside", sidebarPaddingOutside).commit();
    }

    /**
     * Int key whose getter default is 1. Example: passing 4 makes the getter return 4 from the
     * cache.
     */
    @Override
    public boolean sidebarRows(int sidebarRows) {
        cache.put("sidebarRows", sidebarRows);
        return preferences.edit().putInt("sidebarRows", sidebarRows).commit();
    }

    /**
     * Boolean key with default false. The commit result tells a direct caller whether true or
     * false actually reached the file.
     */
    @Override
    public boolean sidebarServiceEnabled(boolean sidebarServiceEnabled) {
        cache.put("sidebarServiceEnabled", sidebarServiceEnabled);
        return preferences.edit().putBoolean("sidebarServiceEnabled", sidebarServiceEnabled).commit();
    }

    /**
     * Boolean key with default false. It is independent of the service-enabled key above, and each
     * is written on its own.
     */
    @Override
    public boolean sidebarServicePaused(boolean sidebarServicePaused) {
        cache.put("sidebarServicePaused", sidebarServicePaused);
        return preferences.edit().putBoolean("sidebarServicePaused", sidebarServicePaused).commit();
    }

    /**
     * Int key with default 0, cached as Integer and committed.
     */
    @Override
    public boolean sidebarStickModeId(int sidebarStickModeId) {
        cache.put("sidebarStickModeId", sidebarStickModeId);
        return preferences.edit().putInt("sidebarStickModeId", sidebarStickModeId).commit();
    }

    /**
     * Int key with default 0. Through setValue the value must be an Integer, or the cast throws
     * before anything is written.
     */
    @Override
    public boolean sidebarStyleId(int sidebarStyleId) {
        cache.put("sidebarStyleId", sidebarStyleId);
        return preferences.edit().putInt("sidebarStyleId", sidebarStyleId).commit();
    }

    /**
     * Int key with default 0. Any int is stored unchanged.
     */
    @Override
    public boolean sidebarTextColor(int sidebarTextColor) {
        cache.put("sidebarTextColor", sidebarTextColor);
        return preferences.edit().putInt("sidebarTextColor", sidebarTextColor).commit();
    }

    /**
     * Int key with default 0, following the same write-through as the text color above.
     */
    @Override
    public boolean sidebarTextHighlightColor(int sidebarTextHighlightColor) {
        cache.put("sidebarTextHighlightColor", sidebarTextHighlightColor);
        return preferences.edit().putInt("sidebarTextHighlightColor", sidebarTextHighlightColor).commit();
    }

    /**
     * Int key whose getter default is 2. Passing 1 caches and commits 1; the getter then returns
     * 1.
     */
    @Override
    public boolean sidebarTextLines(int sidebarTextLines) {
        cache.put("sidebarTextLines", sidebarTextLines);
        return preferences.edit().putInt("sidebarTextLines", sidebarTextLines).commit();
    }

    /**
     * Int key whose getter default is 10. Example: passing 14 makes the getter return 14, and
     * after remove the getter returns 10 again.
     */
    @Override
    public boolean sidebarTextSize(int sidebarTextSize) {
        cache.put("sidebarTextSize", sidebarTextSize);
        return preferences.edit().putInt("sidebarTextSize", sidebarTextSize).commit();
    }

    /**
     * Boolean key with default false, written to the cache first and then committed.
     */
    @Override
    public boolean sidebarUseGradient(boolean sidebarUseGradient) {
        cache.put("sidebarUseGradient", sidebarUseGradient);
        return preferences.edit().putBoolean("sidebarUseGradient", sidebarUseGradient).commit();
    }

    /**
     * Int key whose getter default is 6. After writing 2 the getter returns 2 until the stored
     * entry is deleted.
     */
    @Override
    public boolean sidepageAnimId(int sidepageAnimId) {
        cache.put("sidepageAnimId", sidepageAnimId);
        return preferences.edit().putInt("sidepageAnimId", sidepageAnimId).commit();
    }

    /**
     * Int key whose getter default is 16. Passing 8 caches and commits 8.
     */
    public boolean sidepageBackgroundRadiusDp(int sidepageBackgroundRadiusDp) {
        cache.put("sidepageBackgroundRadiusDp", sidepageBackgroundRadiusDp);
        return preferences.edit().putInt("sidepageBackgroundRadiusDp", sidepageBackgroundRadiusDp).commit();
    }

    /**
     * Int key whose getter default is 4. The landscape variant below is a separate key, so writing
     * this one leaves it unchanged.
     */
    @Override
    public boolean sidepageCols(int sidepageCols) {
        cache.put("sidepageCols", sidepageCols);
        return preferences.edit().putInt("sidepageCols", sidepageCols).commit();
    }

    /**
     * Int key whose getter default is 6, stored independently of the portrait column key.
     */
    @Override
    public boolean sidepageColsLandscape(int sidepageColsLandscape) {
        cache.put("sidepageColsLandscape", sidepageColsLandscape);
        return preferences.edit().putInt("sidepageColsLandscape", sidepageColsLandscape).commit();
    }

    /**
     * Int key whose getter default is 48. Example: passing 56 makes the getter return 56 from the
     * cache.
     */
    @Override
    public boolean sidepageIconSize(int sidepageIconSize) {
        cache.put("sidepageIconSize", sidepageIconSize);
        return preferences.edit().putInt("sidepageIconSize", sidepageIconSize).commit();
    }

    /**
     * Int key whose getter default is 10. Each of the four padding keys is written separately, so
     * changing all four means four commits.
     */
    @Override
    public boolean sidepagePaddingBottom(int sidepagePaddingBottom) {
        cache.put("sidepagePaddingBottom", sidepagePaddingBottom);
        return preferences.edit().putInt("sidepagePaddingBottom", sidepagePaddingBottom).commit();
    }

    /**
     * Int key whose getter default is 10, cached as Integer and committed in its own edit.
     */
    @Override
    public boolean sidepagePaddingLeft(int sidepagePaddingLeft) {
        cache.put("sidepagePaddingLeft", sidepagePaddingLeft);
        return preferences.edit().putInt("sidepagePaddingLeft", sidepagePaddingLeft).commit();
    }

    /**
     * Int key whose getter default is 10. No range check: a negative value is stored as given.
     */
    @Override
    public boolean sidepagePaddingRight(int sidepagePaddingRight) {
        cache.put("sidepagePaddingRight", sidepagePaddingRight);
        return preferences.edit().putInt("sidepagePaddingRight", sidepagePaddingRight).commit();
    }

    /**
     * Int key whose getter default is 10, using the same single-key write as the other paddings.
     */
    @Override
    public boolean sidepagePaddingTop(int sidepagePaddingTop) {
        cache.put("sidepagePaddingTop", sidepagePaddingTop);
        return preferences.edit().putInt("sidepagePaddingTop", sidepagePaddingTop).commit();
    }

    /**
     * Boolean key with default true. Only false changes the getter's answer.
     */
    @Override
    public boolean sidepageResetSearchOnOpen(boolean sidepageResetSearchOnOpen) {
        cache.put("sidepageResetSearchOnOpen", sidepageResetSearchOnOpen);
        return preferences.edit().putBoolean("sidepageResetSearchOnOpen", sidepageResetSearchOnOpen).commit();
    }

    /**
     * Int key whose getter default is 6. The landscape rows key below is separate, with default 4.
     */
    @Override
    public boolean sidepageRows(int sidepageRows) {
        cache.put("sidepageRows", sidepageRows);
        return preferences.edit().putInt("sidepageRows", sidepageRows).commit();
    }

    /**
     * Int key whose getter default is 4. Passing 3 caches and commits 3.
     */
    @Override
    public boolean sidepageRowsLandscape(int sidepageRowsLandscape) {
        cache.put("sidepageRowsLandscape", sidepageRowsLandscape);
        return preferences.edit().putInt("sidepageRowsLandscape", sidepageRowsLandscape).commit();
    }

    /**
     * Boolean key with default true, written through the cache and then committed.
     */
    @Override
    public boolean sidepageShowScrollIndicator(boolean sidepageShowScrollIndicator) {
        cache.put("sidepageShowScrollIndicator", sidepageShowScrollIndicator);
        return preferences.edit().putBoolean("sidepageShowScrollIndicator", sidepageShowScrollIndicator).commit();
    }

    /**
     * Boolean key with default true. It is independent of the counter flag below; writing one does
     * not touch the other.
     */
    @Override
    public boolean sidepageShowSections(boolean sidepageShowSections) {
        cache.put("sidepageShowSections", sidepageShowSections);
        return preferences.edit().putBoolean("sidepageShowSections", sidepageShowSections).commit();
    }

    /**
     * Boolean key with default true, stored as its own entry.
     */
    @Override
    public boolean sidepageShowSectionsCounter(boolean sidepageShowSectionsCounter) {
        cache.put("sidepageShowSectionsCounter", sidepageShowSectionsCounter);
        return preferences.edit().putBoolean("sidepageShowSectionsCounter", sidepageShowSectionsCounter).commit();
    }

    /**
     * Boolean key with default false. Writing true caches Boolean.TRUE before the commit runs.
     */
    @Override
    public boolean sidepageStartSingleResultAutomatically(boolean sidepageStartSingleResultAutomatically) {
        cache.put("sidepageStartSingleResultAutomatically", sidepageStartSingleResultAutomatically);
        return preferences.edit().putBoolean("sidepageStartSingleResultAutomatically", sidepageStartSingleResultAutomatically).commit();
    }

    /**
     * Int key whose getter default is 2. Example: passing 1 makes the getter return 1.
     */
    @Override
    public boolean sidepageTextLines(int sidepageTextLines) {
        cache.put("sidepageTextLines", sidepageTextLines);
        return preferences.edit().putInt("sidepageTextLines", sidepageTextLines).commit();
    }

    /**
     * Int key whose getter default is 12. Passing 14 caches and commits 14; after clearDefined the
     * getter returns 12.
     */
    @Override
    public boolean sidepageTextSize(int sidepageTextSize) {
        cache.put("sidepageTextSize", sidepageTextSize);
        return preferences.edit().putInt("sidepageTextSize", sidepageTextSize).commit();
    }

    /**
     * Boolean key with default false, written through the usual cache-then-commit order.
     */
    @Override
    public boolean smartContacts(boolean smartContacts) {
        cache.put("smartContacts", smartContacts);
        return preferences.edit().putBoolean("smartContacts", smartContacts).commit();
    }

    /**
     * Boolean key with default false. setValue needs a Boolean here; an Integer fails the cast.
     */
    @Override
    public boolean smartRecentApps(boolean smartRecentApps) {
        cache.put("smartRecentApps", smartRecentApps);
        return preferences.edit().putBoolean("smartRecentApps", smartRecentApps).commit();
    }

    /**
     * Boolean key with default true. Writing false is what turns the getter's answer to false.
     */
    public boolean sortAppsByName(boolean sortAppsByName) {
        cache.put("sortAppsByName", sortAppsByName);
        return preferences.edit().putBoolean("sortAppsByName", sortAppsByName).commit();
    }

    /**
     * Detaches a listener from the same preferences it was registered on; the cache is not
     * involved.
     */
    @Override
    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Boolean key with default true, cached and then committed.
     */
    @Override
    public boolean useAlternativeGroupingForSettings(boolean useAlternativeGroupingForSettings) {
        cache.put("useAlternativeGroupingForSettings", useAlternativeGroupingForSettings);
        return preferences.edit().putBoolean("useAlternativeGroupingForSettings", useAlternativeGroupingForSettings).commit();
    }

    /**
     * Boolean key with default false. Like every primitive setter, it returns commit's success
     * flag.
     */
    @Override
    public boolean useCompactSettings(boolean useCompactSettings) {
        cache.put("useCompactSettings", useCompactSettings);
        return preferences.edit().putBoolean("useCompactSettings", useCompactSettings).commit();
    }

    /**
     * Boolean key with default false, written with a single-key synchronous commit.
     */
    public boolean useStartAppsInstantWorkaround(boolean useStartAppsInstantWorkaround) {
        cache.put("useStartAppsInstantWorkaround", useStartAppsInstantWorkaround);
        return preferences.edit().putBoolean("useStartAppsInstantWorkaround", useStartAppsInstantWorkaround).commit();
    }

    /**
     * Boolean key with default true. Writing false caches and commits it.
     */
    @Override
    public boolean useViewPagerForSettings(boolean useViewPagerForSettings) {
        cache.put("useViewPagerForSettings", useViewPagerForSettings);
        return preferences.edit().putBoolean("useViewPagerForSettings", useViewPagerForSettings).commit();
    }

    /**
     * Int key with default 0. Example: passing 5 makes the getter return 5; clearDefined would
     * bring back 0.
     */
    @Override
    public boolean versionShown(int versionShown) {
        cache.put("versionShown", versionShown);
        return preferences.edit().putInt("versionShown", versionShown).commit();
    }

    /**
     * Int key whose getter default is 50. Passing 30 caches Integer 30 and commits it.
     */
    @Override
    public boolean vibrateDuration(int vibrateDuration) {
        cache.put("vibrateDuration", vibrateDuration);
        return preferences.edit().putInt("vibrateDuration", vibrateDuration).commit();
    }

    /**
     * Boolean key with default false. It is separate from the on-open flag below; each is written
     * on its own.
     */
    public boolean vibrateOnHandleTouch(boolean vibrateOnHandleTouch) {
        cache.put("vibrateOnHandleTouch", vibrateOnHandleTouch);
        return preferences.edit().putBoolean("vibrateOnHandleTouch", vibrateOnHandleTouch).commit();
    }

    /**
     * Boolean key with default false, using the same cache-then-commit write as the other flags.
     */
    @Override
    public boolean vibrateOnOpen(boolean vibrateOnOpen) {
        cache.put("vibrateOnOpen", vibrateOnOpen);
        return preferences.edit().putBoolean("vibrateOnOpen", vibrateOnOpen).commit();
    }

    /**
     * Serializable wrapper that gives the hiddenInfos list a fixed object shape for Esperandro's
     * serializer. The setter and initDefaults serialize it, and the getter deserializes into it.
     */
    public static class HiddenInfos implements Serializable {
        /**
         * Public and assigned directly by the setter and initDefaults; it may hold null, and the
         * getter turns a null here into a null result.
         */
        public List<String> infos;
    }

    /**
     * Wrapper for the pending package-name list, serialized and deserialized like HiddenInfos.
     */
    public static class PendingNewAppPackageNames implements Serializable {
        /**
         * Typed as ArrayList, so the getter can return the deserialized field directly as its
         * ArrayList result.
         */
        public ArrayList<String> packageNames;
    }

    /**
     * Cache-first read. A hit returns the cached Boolean; a miss reads storage with default false
     * and caches the result, so later calls skip storage until the entry is evicted or removed.
     * Example on an empty file: the first call misses, getBoolean gives false, false is cached,
     * and the second call returns it from the cache.
     */
    @Override
    public boolean acraExceptionReported() {
        // The cast relies on every writer of this key caching a Boolean, which the setter and this
        // getter both do.
        Boolean cache$$acraExceptionReported$$boolType = (Boolean) cache.get("acraExceptionReported");
        if (cache$$acraExceptionReported$$boolType == null) {
            cache$$acraExceptionReported$$boolType = preferences.getBoolean("acraExceptionReported", (Boolean) ( (Boolean)false));
            // getBoolean's autoboxed result is never null, so a default read from an empty file is
            // cached just like a stored value.
            if (cache$$acraExceptionReported$$boolType != null) {
                cache.put("acraExceptionReported", cache$$acraExceptionReported$$boolType);
            }
        }
        // Unboxed on return; on both paths the value is non-null here.
        return cache$$acraExceptionReported$$boolType;
    }

    /**
     * Int read: cache hit returns the Integer; a miss reads getInt with default 0 and caches it.
     * Example: after actionFolderIconModeId(2) the cache holds 2, so this returns 2 without
     * touching storage.
     */
    @Override
    public int actionFolderIconModeId() {
        Integer cache$$actionFolderIconModeId$$intType = (Integer) cache.get("actionFolderIconModeId");
        if (cache$$actionFolderIconModeId$$intType == null) {
            cache$$actionFolderIconModeId$$intType = preferences.getInt("actionFolderIconModeId", (int) (int)(((int)(0))));
            if (cache$$actionFolderIconModeId$$intType != null) {
                cache.put("actionFolderIconModeId", cache$$actionFolderIconModeId$$intType);
            }
        }
        return cache$$actionFolderIconModeId$$intType;
    }

    /**
     * Boolean read with default false. After clear() the cache is empty and storage lacks the key,
     * so this returns false and caches it.
     */
    @Override
    public boolean advancedDebugging() {
        Boolean cache$$advancedDebugging$$boolType = (Boolean) cache.get("advancedDebugging");
        if (cache$$advancedDebugging$$boolType == null) {
            cache$$advancedDebugging$$boolType = preferences.getBoolean("advancedDebugging", (Boolean) ( (Boolean)false));
            if (cache$$advancedDebugging$$boolType != null) {
                cache.put("advancedDebugging", cache$$advancedDebugging$$boolType);
            }
        }
        return cache$$advancedDebugging$$boolType;
    }

    /**
     * Int read with default 0; the value found on a miss, stored or default, is cached for later
     * calls.
     */
    @Override
    public int animateHandleMoveModeId() {
        Integer cache$$animateHandleMoveModeId$$intType = (Integer) cache.get("animateHandleMoveModeId");
        if (cache$$animateHandleMoveModeId$$intType == null) {
            cache$$animateHandleMoveModeId$$intType = preferences.getInt("animateHandleMoveModeId", (int) (int)(((int)(0))));
            if (cache$$animateHandleMoveModeId$$intType != null) {
                cache.put("animateHandleMoveModeId", cache$$animateHandleMoveModeId$$intType);
            }
        }
        return cache$$animateHandleMoveModeId$$intType;
    }

    /**
     * Boolean read with default true. On an empty file the first call caches Boolean.TRUE, and
     * later calls return it from the cache.
     */
    @Override
    public boolean animateHandleTouch() {
        Boolean cache$$animateHandleTouch$$boolType = (Boolean) cache.get("animateHandleTouch");
        if (cache$$animateHandleTouch$$boolType == null) {
            cache$$animateHandleTouch$$boolType = preferences.getBoolean("animateHandleTouch", (Boolean) ( (Boolean)true));
            if (cache$$animateHandleTouch$$boolType != null) {
                cache.put("animateHandleTouch", cache$$animateHandleTouch$$boolType);
            }
        }
        return cache$$animateHandleTouch$$boolType;
    }

    /**
     * Long read: a miss uses getLong with default -1 and caches the Long. Example: with the key
     * absent this returns -1; after the setter stores 7L it returns 7.
     */
    @Override
    public long autoAddNewAppFolderId() {
        Long cache$$autoAddNewAppFolderId$$longType = (Long) cache.get("autoAddNewAppFolderId");
        if (cache$$autoAddNewAppFolderId$$longType == null) {
            cache$$autoAddNewAppFolderId$$longType = preferences.getLong("autoAddNewAppFolderId", (long) (long)(((long)(-1L))));
            if (cache$$autoAddNewAppFolderId$$longType != null) {
                cache.put("autoAddNewAppFolderId", cache$$autoAddNewAppFolderId$$longType);
            }
        }
        return cache$$autoAddNewAppFolderId$$longType;
    }

    /**
     * Long read with default -1; the Long cast matches what the setter caches.
     */
    @Override
    public long autoAddNewAppHandleId() {
        Long cache$$autoAddNewAppHandleId$$longType = (Long) cache.get("autoAddNewAppHandleId");
        if (cache$$autoAddNewAppHandleId$$longType == null) {
            cache$$autoAddNewAppHandleId$$longType = preferences.getLong("autoAddNewAppHandleId", (long) (long)(((long)(-1L))));
            if (cache$$autoAddNewAppHandleId$$longType != null) {
                cache.put("autoAddNewAppHandleId", cache$$autoAddNewAppHandleId$$longType);
            }
        }
        return cache$$autoAddNewAppHandleId$$longType;
    }

    /**
     * Long read with default -1. getValue boxes the result as Long for callers.
     */
    @Override
    public long autoAddNewAppSidebarId() {
        Long cache$$autoAddNewAppSidebarId$$longType = (Long) cache.get("autoAddNewAppSidebarId");
        if (cache$$autoAddNewAppSidebarId$$longType == null) {
            cache$$autoAddNewAppSidebarId$$longType = preferences.getLong("autoAddNewAppSidebarId", (long) (long)(((long)(-1L))));
            if (cache$$autoAddNewAppSidebarId$$longType != null) {
                cache.put("autoAddNewAppSidebarId", cache$$autoAddNewAppSidebarId$$longType);
            }
        }
        return cache$$autoAddNewAppSidebarId$$longType;
    }

    /**
     * Boolean read with default true. If the entry is evicted from the cache, the next call
     * re-reads the stored value, not the default.
     */
    @Override
    public boolean autoRemoveUninstalledApps() {
        Boolean cache$$autoRemoveUninstalledApps$$boolType = (Boolean) cache.get("autoRemoveUninstalledApps");
        if (cache$$autoRemoveUninstalledApps$$boolType == null) {
            cache$$autoRemoveUninstalledApps$$boolType = preferences.getBoolean("autoRemoveUninstalledApps", (Boolean) ( (Boolean)true));
            if (cache$$autoRemoveUninstalledApps$$boolType != null) {
                cache.put("autoRemoveUninstalledApps", cache$$autoRemoveUninstalledApps$$boolType);
            }
        }
        return cache$$autoRemoveUninstalledApps$$boolType;
    }

    /**
     * Int read with default 0. initDefaults calls this and writes whatever it returns back to the
     * file.
     */
    @Override
    public int backgroundModeId() {
        Integer cache$$backgroundModeId$$intType = (Integer) cache.get("backgroundModeId");
        if (cache$$backgroundModeId$$intType == null) {
            cache$$backgroundModeId$$intType = preferences.getInt("backgroundModeId", (int) (int)(((int)(0))));
            if (cache$$backgroundModeId$$intType != null) {
                cache.put("backgroundModeId", cache$$backgroundModeId$$intType);
            }
        }
        return cache$$backgroundModeId$$intType;
    }

    /**
     * Int read with default 0, cached after the first miss.
     */
    @Override
    public int brightnessRangeModeId() {
        Integer cache$$brightnessRangeModeId$$intType = (Integer) cache.get("brightnessRangeModeId");
        if (cache$$brightnessRangeModeId$$intType == null) {
            cache$$brightnessRangeModeId$$intType = preferences.getInt("brightnessRangeModeId", (int) (int)(((int)(0))));
            if (cache$$brightnessRangeModeId$$intType != null) {
                cache.put("brightnessRangeModeId", cache$$brightnessRangeModeId$$intType);
            }
        }
        return cache$$brightnessRangeModeId$$intType;
    }

    /**
     * Boolean read with default true. Example: if the file holds false, the first call reads false
     * and caches it; the default is not used.
     */
    @Override
    public boolean closeSidebarsOnScreenOff() {
        Boolean cache$$closeSidebarsOnScreenOff$$boolType = (Boolean) cache.get("closeSidebarsOnScreenOff");
        if (cache$$closeSidebarsOnScreenOff$$boolType == null) {
            cache$$closeSidebarsOnScreenOff$$boolType = preferences.getBoolean("closeSidebarsOnScreenOff", (Boolean) ( (Boolean)true));
            if (cache$$closeSidebarsOnScreenOff$$boolType != null) {
                cache.put("closeSidebarsOnScreenOff", cache$$closeSidebarsOnScreenOff$$boolType);
            }
        }
        return cache$$closeSidebarsOnScreenOff$$boolType;
    }

    /**
     * Boolean read with default false, cache first, storage on a miss.
     */
    @Override
    public boolean compactTriggerDialog() {
        Boolean cache$$compactTriggerDialog$$boolType = (Boolean) cache.get("compactTriggerDialog");
        if (cache$$compactTriggerDialog$$boolType == null) {
            cache$$compactTriggerDialog$$boolType = preferences.getBoolean("compactTriggerDialog", (Boolean) ( (Boolean)false));
            if (cache$$compactTriggerDialog$$boolType != null) {
                cache.put("compactTriggerDialog", cache$$compactTriggerDialog$$boolType);
            }
        }
        return cache$$compactTriggerDialog$$boolType;
    }

    /**
     * Int read with default 3. On an empty file this returns 3 and caches Integer 3.
     */
    @Override
    public int contactDefaultActionId() {
        Integer cache$$contactDefaultActionId$$intType = (Integer) cache.get("contactDefaultActionId");
        if (cache$$contactDefaultActionId$$intType == null) {
            cache$$contactDefaultActionId$$intType = preferences.getInt("contactDefaultActionId", (int) (int)(((int)(3))));
            if (cache$$contactDefaultActionId$$intType != null) {
                cache.put("contactDefaultActionId", cache$$contactDefaultActionId$$intType);
            }
        }
        return cache$$contactDefaultActionId$$intType;
    }

    /**
     * Int read with default 0. A value written through get() is not seen here while an older value
     * sits in the cache.
     */
    @Override
    public int contactDefaultImageColor() {
        Integer cache$$contactDefaultImageColor$$intType = (Integer) cache.get("contactDefaultImageColor");
        if (cache$$contactDefaultImageColor$$intType == null) {
            cache$$contactDefaultImageColor$$intType = preferences.getInt("contactDefaultImageColor", (int) (int)(((int)(0))));
            if (cache$$contactDefaultImageColor$$intType != null) {
                cache.put("contactDefaultImageColor", cache$$contactDefaultImageColor$$intType);
            }
        }
        return cache$$contactDefaultImageColor$$intType;
    }

    /**
     * Int read with default 0, following the cache-then-storage lookup.
     */
    @Override
    public int contactDefaultImageTextColor() {
        Integer cache$$contactDefaultImageTextColor$$intType = (Integer) cache.get("contactDefaultImageTextColor");
        if (cache$$contactDefaultImageTextColor$$intType == null) {
            cache$$contactDefaultImageTextColor$$intType = preferences.getInt("contactDefaultImageTextColor", (int) (int)(((int)(0))));
            if (cache$$contactDefaultImageTextColor$$intType != null) {
                cache.put("contactDefaultImageTextColor", cache$$contactDefaultImageTextColor$$intType);
            }
        }
        return cache$$contactDefaultImageTextColor$$intType;
    }

    /**
     * Int read with default 0; a miss caches whatever getInt returns.
     */
    @Override
    public int contactDefaultSwipeActionId() {
        Integer cache$$contactDefaultSwipeActionId$$intType = (Integer) cache.get("contactDefaultSwipeActionId");
        if (cache$$contactDefaultSwipeActionId$$intType == null) {
            cache$$contactDefaultSwipeActionId$$intType = preferences.getInt("contactDefaultSwipeActionId", (int) (int)(((int)(0))));
            if (cache$$contactDefaultSwipeActionId$$intType != null) {
                cache.put("contactDefaultSwipeActionId", cache$$contactDefaultSwipeActionId$$intType);
            }
        }
        return cache$$contactDefaultSwipeActionId$$intType;
    }

    /**
     * Int read with default 1. Example: with nothing stored this returns 1; after the setter
     * writes 0 it returns 0.
     */
    @Override
    public int contactIconModeId() {
        Integer cache$$contactIconModeId$$intType = (Integer) cache.get("contactIconModeId");
        if (cache$$contactIconModeId$$intType == null) {
            cache$$contactIconModeId$$intType = preferences.getInt("contactIconModeId", (int) (int)(((int)(1))));
            if (cache$$contactIconModeId$$intType != null) {
                cache.put("contactIconModeId", cache$$contactIconModeId$$intType);
            }
        }
        return cache$$contactIconModeId$$intType;
    }

    /**
     * Int read with default 0. clearDefined empties both copies, so the next call returns 0.
     */
    @Override
    public int contactSortModeId() {
        Integer cache$$contactSortModeId$$intType = (Integer) cache.get("contactSortModeId");
        if (cache$$contactSortModeId$$intType == null) {
            cache$$contactSortModeId$$intType = preferences.getInt("contactSortModeId", (int) (int)(((int)(0))));
            if (cache$$contactSortModeId$$intType != null) {
                cache.put("contactSortModeId", cache$$contactSortModeId$$intType);
            }
        }
        return cache$$contactSortModeId$$intType;
    }

    /**
     * Boolean read with default false. getValue boxes the result with Boolean.valueOf for its
     * callers.
     */
    @Override
    public boolean darkTheme() {
        Boolean cache$$darkTheme$$boolType = (Boolean) cache.get("darkTheme");
        if (cache$$darkTheme$$boolType == null) {
            cache$$darkTheme$$boolType = preferences.getBoolean("darkTheme", (Boolean) ( (Boolean)false));
            if (cache$$darkTheme$$boolType != null) {
                cache.put("darkTheme", cache$$darkTheme$$boolType);
            }
        }
        return cache$$darkTheme$$boolType;
    }

    /**
     * Boolean read with default false; the Boolean cast matches the setter's cached type.
     */
    public boolean debugDrawer() {
        Boolean cache$$debugDrawer$$boolType = (Boolean) cache.get("debugDrawer");
        if (cache$$debugDrawer$$boolType == null) {
            cache$$debugDrawer$$boolType = preferences.getBoolean("debugDrawer", (Boolean) ( (Boolean)false));
            if (cache$$debugDrawer$$boolType != null) {
                cache.put("debugDrawer", cache$$debugDrawer$$boolType);
            }
        }
        return cache$$debugDrawer$$boolType;
    }

    /**
     * Int read with default 500. Example: with the key absent this returns 500; with 250 stored,
     * the first call reads and caches 250.
     */
    @Override
    public int doubleClickHandleDelay() {
        Integer cache$$doubleClickHandleDelay$$intType = (Integer) cache.get("doubleClickHandleDelay");
        if (cache$$doubleClickHandleDelay$$intType == null) {
            cache$$doubleClickHandleDelay$$intType = preferences.getInt("doubleClickHandleDelay", (int) (int)(((int)(500))));
            if (cache$$doubleClickHandleDelay$$intType != null) {
                cache.put("doubleClickHandleDelay", cache$$doubleClickHandleDelay$$intType);
            }
        }
        return cache$$doubleClickHandleDelay$$intType;
    }

    /**
     * Boolean read with default true, cached on the first miss.
     */
    public boolean enableBackGestures() {
        Boolean cache$$enableBackGestures$$boolType = (Boolean) cache.get("enableBackGestures");
        if (cache$$enableBackGestures$$boolType == null) {
            cache$$enableBackGestures$$boolType = preferences.getBoolean("enableBackGestures", (Boolean) ( (Boolean)true));
            if (cache$$enableBackGestures$$boolType != null) {
                cache.put("enableBackGestures", cache$$enableBackGestures$$boolType);
            }
        }
        return cache$$enableBackGestures$$boolType;
    }

    /**
     * Boolean read with default false. After resetCache, the next call re-reads storage instead of
     * the cache.
     */
    @Override
    public boolean enableBetaFunctions() {
        Boolean cache$$enableBetaFunctions$$boolType = (Boolean) cache.get("enableBetaFunctions");
        if (cache$$enableBetaFunctions$$boolType == null) {
            cache$$enableBetaFunctions$$boolType = preferences.getBoolean("enableBetaFunctions", (Boolean) ( (Boolean)false));
            if (cache$$enableBetaFunctions$$boolType != null) {
                cache.put("enableBetaFunctions", cache$$enableBetaFunctions$$boolType);
            }
        }
        return cache$$enableBetaFunctions$$boolType;
    }

    /**
     * Boolean read with default false; a stored value always wins over the default.
     */
    @Override
    public boolean enableBrightnessAndroidPPlusMode() {
        Boolean cache$$enableBrightnessAndroidPPlusMode$$boolType = (Boolean) cache.get("enableBrightnessAndroidPPlusMode");
        if (cache$$enableBrightnessAndroidPPlusMode$$boolType == null) {
            cache$$enableBrightnessAndroidPPlusMode$$boolType = preferences.getBoolean("enableBrightnessAndroidPPlusMode", (Boolean) ( (Boolean)false));
            if (cache$$enableBrightnessAndroidPPlusMode$$boolType != null) {
                cache.put("enableBrightnessAndroidPPlusMode", cache$$enableBrightnessAndroidPPlusMode$$boolType);
            }
        }
        return cache$$enableBrightnessAndroidPPlusMode$$boolType;
    }

    /**
     * Boolean read with default true. initDefaults writes this result to storage, so a missing key
     * gets true.
     */
    public boolean enableDiagonalGestures() {
        Boolean cache$$enableDiagonalGestures$$boolType = (Boolean) cache.get("enableDiagonalGestures");
        if (cache$$enableDiagonalGestures$$boolType == null) {
            cache$$enableDiagonalGestures$$boolType = preferences.getBoolean("enableDiagonalGestures", (Boolean) ( (Boolean)true));
            if (cache$$enableDiagonalGestures$$boolType != null) {
                cache.put("enableDiagonalGestures", cache$$enableDiagonalGestures$$boolType);
            }
        }
        return cache$$enableDiagonalGestures$$boolType;
    }

    /**
     * Boolean read with default false, cache first.
     */
    @Override
    public boolean enableGestureExclusionRects() {
        Boolean cache$$enableGestureExclusionRects$$boolType = (Boolean) cache.get("enableGestureExclusionRects");
        if (cache$$enableGestureExclusionRects$$boolType == null) {
            cache$$enableGestureExclusionRects$$boolType = preferences.getBoolean("enableGestureExclusionRects", (Boolean) ( (Boolean)false));
            if (cache$$enableGestureExclusionRects$$boolType != null) {
                cache.put("enableGestureExclusionRects", cache$$enableGestureExclusionRects$$boolType);
            }
        }
        return cache$$enableGestureExclusionRects$$boolType;
    }

    /**
     * Boolean read with default true; the first miss caches the result, stored or default.
     */
    public boolean enableHoldGestures() {
        Boolean cache$$enableHoldGestures$$boolType = (Boolean) cache.get("enableHoldGestures");
        if (cache$$enableHoldGestures$$boolType == null) {
            cache$$enableHoldGestures$$boolType = preferences.getBoolean("enableHoldGestures", (Boolean) ( (Boolean)true));
            if (cache$$enableHoldGestures$$boolType != null) {
                cache.put("enableHoldGestures", cache$$enableHoldGestures$$boolType);
            }
        }
        return cache$$enableHoldGestures$$boolType;
    }

    /**
     * Boolean read with default true. Example: after remove("enableSearchField") this returns true
     * again.
     */
    @Override
    public boolean enableSearchField() {
        Boolean cache$$enableSearchField$$boolType = (Boolean) cache.get("enableSearchField");
        if (cache$$enableSearchField$$boolType == null) {
            cache$$enableSearchField$$boolType = preferences.getBoolean("enableSearchField", (Boolean) ( (Boolean)true));
            if (cache$$enableSearchField$$boolType != null) {
                cache.put("enableSearchField", cache$$enableSearchField$$boolType);
            }
        }
        return cache$$enableSearchField$$boolType;
    }

    /**
     * Boolean read with default true, read from storage only when the cache misses.
     */
    @Override
    public boolean enableT9() {
        Boolean cache$$enableT9$$boolType = (Boolean) cache.get("enableT9");
        if (cache$$enableT9$$boolType == null) {
            cache$$enableT9$$boolType = preferences.getBoolean("enableT9", (Boolean) ( (Boolean)true));
            if (cache$$enableT9$$boolType != null) {
                cache.put("enableT9", cache$$enableT9$$boolType);
            }
        }
        return cache$$enableT9$$boolType;
    }

    /**
     * Boolean read with default false, cached after the first read.
     */
    @Override
    public boolean endlessSidebarScrolling() {
        Boolean cache$$endlessSidebarScrolling$$boolType = (Boolean) cache.get("endlessSidebarScrolling");
        if (cache$$endlessSidebarScrolling$$boolType == null) {
            cache$$endlessSidebarScrolling$$boolType = preferences.getBoolean("endlessSidebarScrolling", (Boolean) ( (Boolean)false));
            if (cache$$endlessSidebarScrolling$$boolType != null) {
                cache.put("endlessSidebarScrolling", cache$$endlessSidebarScrolling$$boolType);
            }
        }
        return cache$$endlessSidebarScrolling$$boolType;
    }

    /**
     * Boolean read with default false. A value changed through get() stays hidden behind a cached
     * one until that entry is dropped.
     */
    public boolean flashlightIsOn() {
        Boolean cache$$flashlightIsOn$$boolType = (Boolean) cache.get("flashlightIsOn");
        if (cache$$flashlightIsOn$$boolType == null) {
            cache$$flashlightIsOn$$boolType = preferences.getBoolean("flashlightIsOn", (Boolean) ( (Boolean)false));
            if (cache$$flashlightIsOn$$boolType != null) {
                cache.put("flashlightIsOn", cache$$flashlightIsOn$$boolType);
            }
        }
        return cache$$flashlightIsOn$$boolType;
    }

    /**
     * Int read with default 1. Example: with nothing stored this returns 1; after folderCols(3),
     * it returns 3 from the cache.
     */
    @Override
    public int folderCols() {
        Integer cache$$folderCols$$intType = (Integer) cache.get("folderCols");
        if (cache$$folderCols$$intType == null) {
            cache$$folderCols$$intType = preferences.getInt("folderCols", (int) (int)(((int)(1))));
            if (cache$$folderCols$$intType != null) {
                cache.put("folderCols", cache$$folderCols$$intType);
            }
        }
        return cache$$folderCols$$intType;
    }

    /**
     * Int read with default 4, cached on the first miss.
     */
    @Override
    public int folderDisplayType() {
        Integer cache$$folderDisplayType$$intType = (Integer) cache.get("folderDisplayType");
        if (cache$$folderDisplayType$$intType == null) {
            cache$$folderDisplayType$$intType = preferences.getInt("folderDisplayType", (int) (int)(((int)(4))));
            if (cache$$folderDisplayType$$intType != null) {
                cache.put("folderDisplayType", cache$$folderDisplayType$$intType);
            }
        }
        return cache$$folderDisplayType$$intType;
    }

    /**
     * Int read with default 0; the Integer cast matches the setter's cached type.
     */
    @Override
    public int folderItemSortId() {
        Integer cache$$folderItemSortId$$intType = (Integer) cache.get("folderItemSortId");
        if (cache$$folderItemSortId$$intType == null) {
            cache$$folderItemSortId$$intType = preferences.getInt("folderItemSortId", (int) (int)(((int)(0))));
            if (cache$$folderItemSortId$$intType != null) {
                cache.put("folderItemSortId", cache$$folderItemSortId$$intType);
            }
        }
        return cache$$folderItemSortId$$intType;
    }

    /**
     * Int read with default 0, cache first, storage on a miss.
     */
    @Override
    public int folderOpenPopupMode() {
        Integer cache$$folderOpenPopupMode$$intType = (Integer) cache.get("folderOpenPopupMode");
        if (cache$$folderOpenPopupMode$$intType == null) {
            cache$$folderOpenPopupMode$$intType = preferences.getInt("folderOpenPopupMode", (int) (int)(((int)(0))));
            if (cache$$folderOpenPopupMode$$intType != null) {
                cache.put("folderOpenPopupMode", cache$$folderOpenPopupMode$$intType);
            }
        }
        return cache$$folderOpenPopupMode$$intType;
    }

    /**
     * Int read with default 1. After clearDefined this returns 1 again.
     */
    @Override
    public int folderRows() {
        Integer cache$$folderRows$$intType = (Integer) cache.get("folderRows");
        if (cache$$folderRows$$intType == null) {
            cache$$folderRows$$intType = preferences.getInt("folderRows", (int) (int)(((int)(1))));
            if (cache$$folderRows$$intType != null) {
                cache.put("folderRows", cache$$folderRows$$intType);
            }
        }
        return cache$$folderRows$$intType;
    }

    /**
     * Boolean read with default false, cached after the first lookup.
     */
    @Override
    public boolean grayscaleIcons() {
        Boolean cache$$grayscaleIcons$$boolType = (Boolean) cache.get("grayscaleIcons");
        if (cache$$grayscaleIcons$$boolType == null) {
            cache$$grayscaleIcons$$boolType = preferences.getBoolean("grayscaleIcons", (Boolean) ( (Boolean)false));
            if (cache$$grayscaleIcons$$boolType != null) {
                cache.put("grayscaleIcons", cache$$grayscaleIcons$$boolType);
            }
        }
        return cache$$grayscaleIcons$$boolType;
    }

    /**
     * Int read with default 0; a stored negative value is returned as is.
     */
    @Override
    public int handleColor() {
        Integer cache$$handleColor$$intType = (Integer) cache.get("handleColor");
        if (cache$$handleColor$$intType == null) {
            cache$$handleColor$$intType = preferences.getInt("handleColor", (int) (int)(((int)(0))));
            if (cache$$handleColor$$intType != null) {
                cache.put("handleColor", cache$$handleColor$$intType);
            }
        }
        return cache$$handleColor$$intType;
    }

    /**
     * Int read with default 3. On an empty file the first call caches Integer 3.
     */
    @Override
    public int handleDefaultStyleId() {
        Integer cache$$handleDefaultStyleId$$intType = (Integer) cache.get("handleDefaultStyleId");
        if (cache$$handleDefaultStyleId$$intType == null) {
            cache$$handleDefaultStyleId$$intType = preferences.getInt("handleDefaultStyleId", (int) (int)(((int)(3))));
            if (cache$$handleDefaultStyleId$$intType != null) {
                cache.put("handleDefaultStyleId", cache$$handleDefaultStyleId$$intType);
            }
        }
        return cache$$handleDefaultStyleId$$intType;
    }

    /**
     * Int read with default 0, following the shared lookup order.
     */
    @Override
    public int handleDefaultVisibilityId() {
        Integer cache$$handleDefaultVisibilityId$$intType = (Integer) cache.get("handleDefaultVisibilityId");
        if (cache$$handleDefaultVisibilityId$$intType == null) {
            cache$$handleDefaultVisibilityId$$intType = preferences.getInt("handleDefaultVisibilityId", (int) (int)(((int)(0))));
            if (cache$$handleDefaultVisibilityId$$intType != null) {
                cache.put("handleDefaultVisibilityId", cache$$handleDefaultVisibilityId$$intType);
            }
        }
        return cache$$handleDefaultVisibilityId$$intType;
    }

    /**
     * Int read with default 0; getValue boxes it as Integer.
     */
    @Override
    public int handleKeyboardMode() {
        Integer cache$$handleKeyboardMode$$intType = (Integer) cache.get("handleKeyboardMode");
        if (cache$$handleKeyboardMode$$intType == null) {
            cache$$handleKeyboardMode$$intType = preferences.getInt("handleKeyboardMode", (int) (int)(((int)(0))));
            if (cache$$handleKeyboardMode$$intType != null) {
                cache.put("handleKeyboardMode", cache$$handleKeyboardMode$$intType);
            }
        }
        return cache$$handleKeyboardMode$$intType;
    }

    /**
     * Int read with default 120. Example: with 80 stored, the first call reads and caches 80, and
     * later calls skip storage.
     */
    @Override
    public int handleSensitivity() {
        Integer cache$$handleSensitivity$$intType = (Integer) cache.get("handleSensitivity");
        if (cache$$handleSensitivity$$intType == null) {
            cache$$handleSensitivity$$intType = preferences.getInt("handleSensitivity", (int) (int)(((int)(120))));
            if (cache$$handleSensitivity$$intType != null) {
                cache.put("handleSensitivity", cache$$handleSensitivity$$intType);
            }
        }
        return cache$$handleSensitivity$$intType;
    }

    /**
     * Int read with default 12, cached on the first miss.
     */
    @Override
    public int handleWidth() {
        Integer cache$$handleWidth$$intType = (Integer) cache.get("handleWidth");
        if (cache$$handleWidth$$intType == null) {
            cache$$handleWidth$$intType = preferences.getInt("handleWidth", (int) (int)(((int)(12))));
            if (cache$$handleWidth$$intType != null) {
                cache.put("handleWidth", cache$$handleWidth$$intType);
            }
        }
        return cache$$handleWidth$$intType;
    }

    /**
     * Boolean read with default false, cache first.
     */
    @Override
    public boolean handlesHiddenByEvent() {
        Boolean cache$$handlesHiddenByEvent$$boolType = (Boolean) cache.get("handlesHiddenByEvent");
        if (cache$$handlesHiddenByEvent$$boolType == null) {
            cache$$handlesHiddenByEvent$$boolType = preferences.getBoolean("handlesHiddenByEvent", (Boolean) ( (Boolean)false));
            if (cache$$handlesHiddenByEvent$$boolType != null) {
                cache.put("handlesHiddenByEvent", cache$$handlesHiddenByEvent$$boolType);
            }
        }
        return cache$$handlesHiddenByEvent$$boolType;
    }

    /**
     * Boolean read with default false; a value cached by the setter is returned even if that
     * setter's commit failed.
     */
    @Override
    public boolean handlesSetupActive() {
        Boolean cache$$handlesSetupActive$$boolType = (Boolean) cache.get("handlesSetupActive");
        if (cache$$handlesSetupActive$$boolType == null) {
            cache$$handlesSetupActive$$boolType = preferences.getBoolean("handlesSetupActive", (Boolean) ( (Boolean)false));
            if (cache$$handlesSetupActive$$boolType != null) {
                cache.put("handlesSetupActive", cache$$handlesSetupActive$$boolType);
            }
        }
        return cache$$handlesSetupActive$$boolType;
    }

    /**
     * Boolean read with default false, cached after the first read.
     */
    @Override
    public boolean hasNotch() {
        Boolean cache$$hasNotch$$boolType = (Boolean) cache.get("hasNotch");
        if (cache$$hasNotch$$boolType == null) {
            cache$$hasNotch$$boolType = preferences.getBoolean("hasNotch", (Boolean) ( (Boolean)false));
            if (cache$$hasNotch$$boolType != null) {
                cache.put("hasNotch", cache$$hasNotch$$boolType);
            }
        }
        return cache$$hasNotch$$boolType;
    }

    /**
     * Boolean read with default false, read from storage only on a cache miss.
     */
    public boolean hideFastAddItemFromAppsLongPressMenu() {
        Boolean cache$$hideFastAddItemFromAppsLongPressMenu$$boolType = (Boolean) cache.get("hideFastAddItemFromAppsLongPressMenu");
        if (cache$$hideFastAddItemFromAppsLongPressMenu$$boolType == null) {
            cache$$hideFastAddItemFromAppsLongPressMenu$$boolType = preferences.getBoolean("hideFastAddItemFromAppsLongPressMenu", (Boolean) ( (Boolean)false));
            if (cache$$hideFastAddItemFromAppsLongPressMenu$$boolType != null) {
                cache.put("hideFastAddItemFromAppsLongPressMenu", cache$$hideFastAddItemFromAppsLongPressMenu$$boolType);
            }
        }
        return cache$$hideFastAddItemFromAppsLongPressMenu$$boolType;
    }

    /**
     * Boolean read with default false, looked up in the cache first.
     */
    @Override
    public boolean hideKeyboardDefaultly() {
        Boolean cache$$hideKeyboardDefaultly$$boolType = (Boolean) cache.get("hideKeyboardDefaultly");
        if (cache$$hideKeyboardDefaultly$$boolType == null) {
            cache$$hideKeyboardDefaultly$$boolType = preferences.getBoolean("hideKeyboardDefaultly", (Boolean) ( (Boolean)false));
            if (cache$$hideKeyboardDefaultly$$boolType != null) {
                cache.put("hideKeyboardDefaultly", cache$$hideKeyboardDefaultly$$boolType);
            }
        }
        return cache$$hideKeyboardDefaultly$$boolType;
    }

    /**
     * Boolean read with default false. Example: after clear() this returns false until something
     * writes the key.
     */
    @Override
    public boolean hideNotificationIcon() {
        Boolean cache$$hideNotificationIcon$$boolType = (Boolean) cache.get("hideNotificationIcon");
        if (cache$$hideNotificationIcon$$boolType == null) {
            cache$$hideNotificationIcon$$boolType = preferences.getBoolean("hideNotificationIcon", (Boolean) ( (Boolean)false));
            if (cache$$hideNotificationIcon$$boolType != null) {
                cache.put("hideNotificationIcon", cache$$hideNotificationIcon$$boolType);
            }
        }
        return cache$$hideNotificationIcon$$boolType;
    }

    /**
     * Boolean read with default false; the first miss caches the result.
     */
    @Override
    public boolean hidePlaystoreFromAppsLongPressMenu() {
        Boolean cache$$hidePlaystoreFromAppsLongPressMenu$$boolType = (Boolean) cache.get("hidePlaystoreFromAppsLongPressMenu");
        if (cache$$hidePlaystoreFromAppsLongPressMenu$$boolType == null) {
            cache$$hidePlaystoreFromAppsLongPressMenu$$boolType = preferences.getBoolean("hidePlaystoreFromAppsLongPressMenu", (Boolean) ( (Boolean)false));
            if (cache$$hidePlaystoreFromAppsLongPressMenu$$boolType != null) {
                cache.put("hidePlaystoreFromAppsLongPressMenu", cache$$hidePlaystoreFromAppsLongPressMenu$$boolType);
            }
        }
        return cache$$hidePlaystoreFromAppsLongPressMenu$$boolType;
    }

    /**
     * Boolean read with default false. It is read independently of the int timeout value below.
     */
    @Override
    public boolean hideSidebarAutomaticallyAfterTimeout() {
        Boolean cache$$hideSidebarAutomaticallyAfterTimeout$$boolType = (Boolean) cache.get("hideSidebarAutomaticallyAfterTimeout");
        if (cache$$hideSidebarAutomaticallyAfterTimeout$$boolType == null) {
            cache$$hideSidebarAutomaticallyAfterTimeout$$boolType = preferences.getBoolean("hideSidebarAutomaticallyAfterTimeout", (Boolean) ( (Boolean)false));
            if (cache$$hideSidebarAutomaticallyAfterTimeout$$boolType != null) {
                cache.put("hideSidebarAutomaticallyAfterTimeout", cache$$hideSidebarAutomaticallyAfterTimeout$$boolType);
            }
        }
        return cache$$hideSidebarAutomaticallyAfterTimeout$$boolType;
    }

    /**
     * Int read with default 5000. Example: with nothing stored this returns 5000; with 3000 stored
     * it returns 3000.
     */
    @Override
    public int hideSidebarAutomaticallyAfterTimeoutTime() {
        Integer cache$$hideSidebarAutomaticallyAfterTimeoutTime$$intType = (Integer) cache.get("hideSidebarAutomaticallyAfterTimeoutTime");
        if (cache$$hideSidebarAutomaticallyAfterTimeoutTime$$intType == null) {
            cache$$hideSidebarAutomaticallyAfterTimeoutTime$$intType = preferences.getInt("hideSidebarAutomaticallyAfterTimeoutTime", (int) (int)(((int)(5000))));
            if (cache$$hideSidebarAutomaticallyAfterTimeoutTime$$intType != null) {
                cache.put("hideSidebarAutomaticallyAfterTimeoutTime", cache$$hideSidebarAutomaticallyAfterTimeoutTime$$intType);
            }
        }
        return cache$$hideSidebarAutomaticallyAfterTimeoutTime$$intType;
    }

    /**
     * Boolean read with default false, cached on first use.
     */
    @Override
    public boolean hideSidebarOnFolderClose() {
        Boolean cache$$hideSidebarOnFolderClose$$boolType = (Boolean) cache.get("hideSidebarOnFolderClose");
        if (cache$$hideSidebarOnFolderClose$$boolType == null) {
            cache$$hideSidebarOnFolderClose$$boolType = preferences.getBoolean("hideSidebarOnFolderClose", (Boolean) ( (Boolean)false));
            if (cache$$hideSidebarOnFolderClose$$boolType != null) {
                cache.put("hideSidebarOnFolderClose", cache$$hideSidebarOnFolderClose$$boolType);
            }
        }
        return cache$$hideSidebarOnFolderClose$$boolType;
    }

    /**
     * Boolean read with default false; initDefaults writes its result back to the file.
     */
    @Override
    public boolean hideSidebarOnWidgetClose() {
        Boolean cache$$hideSidebarOnWidgetClose$$boolType = (Boolean) cache.get("hideSidebarOnWidgetClose");
        if (cache$$hideSidebarOnWidgetClose$$boolType == null) {
            cache$$hideSidebarOnWidgetClose$$boolType = preferences.getBoolean("hideSidebarOnWidgetClose", (Boolean) ( (Boolean)false));
            if (cache$$hideSidebarOnWidgetClose$$boolType != null) {
                cache.put("hideSidebarOnWidgetClose", cache$$hideSidebarOnWidgetClose$$boolType);
            }
        }
        return cache$$hideSidebarOnWidgetClose$$boolType;
    }

    /**
     * Boolean read with default false, cache first, storage second.
     */
    @Override
    public boolean hideUninstallFromAppsLongPressMenu() {
        Boolean cache$$hideUninstallFromAppsLongPressMenu$$boolType = (Boolean) cache.get("hideUninstallFromAppsLongPressMenu");
        if (cache$$hideUninstallFromAppsLongPressMenu$$boolType == null) {
            cache$$hideUninstallFromAppsLongPressMenu$$boolType = preferences.getBoolean("hideUninstallFromAppsLongPressMenu", (Boolean) ( (Boolean)false));
            if (cache$$hideUninstallFromAppsLongPressMenu$$boolType != null) {
                cache.put("hideUninstallFromAppsLongPressMenu", cache$$hideUninstallFromAppsLongPressMenu$$boolType);
            }
        }
        return cache$$hideUninstallFromAppsLongPressMenu$$boolType;
    }

    /**
     * Int read with default 0, cached after the first miss.
     */
    @Override
    public int languageId() {
        Integer cache$$languageId$$intType = (Integer) cache.get("languageId");
        if (cache$$languageId$$intType == null) {
            cache$$languageId$$intType = preferences.getInt("languageId", (int) (int)(((int)(0))));
            if (cache$$languageId$$intType != null) {
                cache.put("languageId", cache$$languageId$$intType);
            }
        }
        return cache$$languageId$$intType;
    }

    /**
     * Int read with default 0; the cached Integer is returned until eviction or removal.
     */
    public int lastAddMActionMainGroupId() {
        Integer cache$$lastAddMActionMainGroupId$$intType = (Integer) cache.get("lastAddMActionMainGroupId");
        if (cache$$lastAddMActionMainGroupId$$intType == null) {
            cache$$lastAddMActionMainGroupId$$intType = preferences.getInt("lastAddMActionMainGroupId", (int) (int)(((int)(0))));
            if (cache$$lastAddMActionMainGroupId$$intType != null) {
                cache.put("lastAddMActionMainGroupId", cache$$lastAddMActionMainGroupId$$intType);
            }
        }
        return cache$$lastAddMActionMainGroupId$$intType;
    }

    /**
     * Int read with default 0. After remove("lastChangelog") this returns 0 again.
     */
    @Override
    public int lastChangelog() {
        Integer cache$$lastChangelog$$intType = (Integer) cache.get("lastChangelog");
        if (cache$$lastChangelog$$intType == null) {
            cache$$lastChangelog$$intType = preferences.getInt("lastChangelog", (int) (int)(((int)(0))));
            if (cache$$lastChangelog$$intType != null) {
                cache.put("lastChangelog", cache$$lastChangelog$$intType);
            }
        }
        return cache$$lastChangelog$$intType;
    }

    /**
     * Long read with default 0L. Example: with 1234L stored, the first call reads and caches 1234,
     * and getValue returns it boxed as Long.
     */
    @Override
    public long lastContactChange() {
        Long cache$$lastContactChange$$longType = (Long) cache.get("lastContactChange");
        if (cache$$lastContactChange$$longType == null) {
            cache$$lastContactChange$$longType = preferences.getLong("lastContactChange", (long) (long)(((long)(0L))));
            if (cache$$lastContactChange$$longType != null) {
                cache.put("lastContactChange", cache$$lastContactChange$$longType);
            }
        }
        return cache$$lastContactChange$$longType;
    }

    /**
     * Boolean read with default false, independent of the int limit below.
     */
    @Override
    public boolean limitRecentApps() {
        Boolean cache$$limitRecentApps$$boolType = (Boolean) cache.get("limitRecentApps");
        if (cache$$limitRecentApps$$boolType == null) {
            cache$$limitRecentApps$$boolType = preferences.getBoolean("limitRecentApps", (Boolean) ( (Boolean)false));
            if (cache$$limitRecentApps$$boolType != null) {
                cache.put("limitRecentApps", cache$$limitRecentApps$$boolType);
            }
        }
        return cache$$limitRecentApps$$boolType;
    }

    /**
     * Int read with default 10. With 20 stored, the first call reads and caches 20.
     */
    @Override
    public int limitRecentAppsNumber() {
        Integer cache$$limitRecentAppsNumber$$intType = (Integer) cache.get("limitRecentAppsNumber");
        if (cache$$limitRecentAppsNumber$$intType == null) {
            cache$$limitRecentAppsNumber$$intType = preferences.getInt("limitRecentAppsNumber", (int) (int)(((int)(10))));
            if (cache$$limitRecentAppsNumber$$intType != null) {
                cache.put("limitRecentAppsNumber", cache$$limitRecentAppsNumber$$intType);
            }
        }
        return cache$$limitRecentAppsNumber$$intType;
    }

    /**
     * Boolean read with default true, cached on the first lookup.
     */
    @Override
    public boolean listAddItemDialog() {
        Boolean cache$$listAddItemDialog$$boolType = (Boolean) cache.get("listAddItemDialog");
        if (cache$$listAddItemDialog$$boolType == null) {
            cache$$listAddItemDialog$$boolType = preferences.getBoolean("listAddItemDialog", (Boolean) ( (Boolean)true));
            if (cache$$listAddItemDialog$$boolType != null) {
                cache.put("listAddItemDialog", cache$$listAddItemDialog$$boolType);
            }
        }
        return cache$$listAddItemDialog$$boolType;
    }

    /**
     * Boolean read with default false; getValue checks this key first.
     */
    @Override
    public boolean lockWidgets() {
        Boolean cache$$lockWidgets$$boolType = (Boolean) cache.get("lockWidgets");
        if (cache$$lockWidgets$$boolType == null) {
            cache$$lockWidgets$$boolType = preferences.getBoolean("lockWidgets", (Boolean) ( (Boolean)false));
            if (cache$$lockWidgets$$boolType != null) {
                cache.put("lockWidgets", cache$$lockWidgets$$boolType);
            }
        }
        return cache$$lockWidgets$$boolType;
    }

    /**
     * Int read with default 2. Example: on an empty file this returns 2 and caches it.
     */
    @Override
    public int newAppModeId() {
        Integer cache$$newAppModeId$$intType = (Integer) cache.get("newAppModeId");
        if (cache$$newAppModeId$$intType == null) {
            cache$$newAppModeId$$intType = preferences.getInt("newAppModeId", (int) (int)(((int)(2))));
            if (cache$$newAppModeId$$intType != null) {
                cache.put("newAppModeId", cache$$newAppModeId$$intType);
            }
        }
        return cache$$newAppModeId$$intType;
    }

    /**
     * Boolean read with default false, cache first.
     */
    @Override
    public boolean normaliseIcons() {
        Boolean cache$$normaliseIcons$$boolType = (Boolean) cache.get("normaliseIcons");
        if (cache$$normaliseIcons$$boolType == null) {
            cache$$normaliseIcons$$boolType = preferences.getBoolean("normaliseIcons", (Boolean) ( (Boolean)false));
            if (cache$$normaliseIcons$$boolType != null) {
                cache.put("normaliseIcons", cache$$normaliseIcons$$boolType);
            }
        }
        return cache$$normaliseIcons$$boolType;
    }

    /**
     * Int read with default 5, cached after the first miss.
     */
    @Override
    public int normalisedIconPadding() {
        Integer cache$$normalisedIconPadding$$intType = (Integer) cache.get("normalisedIconPadding");
        if (cache$$normalisedIconPadding$$intType == null) {
            cache$$normalisedIconPadding$$intType = preferences.getInt("normalisedIconPadding", (int) (int)(((int)(5))));
            if (cache$$normalisedIconPadding$$intType != null) {
                cache.put("normalisedIconPadding", cache$$normalisedIconPadding$$intType);
            }
        }
        return cache$$normalisedIconPadding$$intType;
    }

    /**
     * Int read with default 0, following the shared lookup.
     */
    @Override
    public int overlayModeId() {
        Integer cache$$overlayModeId$$intType = (Integer) cache.get("overlayModeId");
        if (cache$$overlayModeId$$intType == null) {
            cache$$overlayModeId$$intType = preferences.getInt("overlayModeId", (int) (int)(((int)(0))));
            if (cache$$overlayModeId$$intType != null) {
                cache.put("overlayModeId", cache$$overlayModeId$$intType);
            }
        }
        return cache$$overlayModeId$$intType;
    }

    /**
     * Int read with default 0; a stored value replaces the default.
     */
    @Override
    public int overscanMode() {
        Integer cache$$overscanMode$$intType = (Integer) cache.get("overscanMode");
        if (cache$$overscanMode$$intType == null) {
            cache$$overscanMode$$intType = preferences.getInt("overscanMode", (int) (int)(((int)(0))));
            if (cache$$overscanMode$$intType != null) {
                cache.put("overscanMode", cache$$overscanMode$$intType);
            }
        }
        return cache$$overscanMode$$intType;
    }

    /**
     * Int read with default -1. With the key absent, this returns -1 and caches Integer -1.
     */
    @Override
    public int popupBackgroundColor() {
        Integer cache$$popupBackgroundColor$$intType = (Integer) cache.get("popupBackgroundColor");
        if (cache$$popupBackgroundColor$$intType == null) {
            cache$$popupBackgroundColor$$intType = preferences.getInt("popupBackgroundColor", (int) (int)(((int)(-1))));
            if (cache$$popupBackgroundColor$$intType != null) {
                cache.put("popupBackgroundColor", cache$$popupBackgroundColor$$intType);
            }
        }
        return cache$$popupBackgroundColor$$intType;
    }

    /**
     * Int read with a negative default, used when the key is absent; any stored value is returned
     * instead.
     */
    @Override
    public int popupCircleDefaultBackgroundColor() {
        Integer cache$$popupCircleDefaultBackgroundColor$$intType = (Integer) cache.get("popupCircleDefaultBackgroundColor");
        if (cache$$popupCircleDefaultBackgroundColor$$intType == null) {
            cache$$popupCircleDefaultBackgroundColor$$intType = preferences.getInt("popupCircleDefaultBackgroundColor", (int) (int)(((int)(-12303292))));
            if (cache$$popupCircleDefaultBackgroundColor$$intType != null) {
                cache.put("popupCircleDefaultBackgroundColor", cache$$popupCircleDefaultBackgroundColor$$intType);
            }
        }
        return cache$$popupCircleDefaultBackgroundColor$$intType;
    }

    /**
     * Int read with default 2; the first miss caches the result.
     */
    @Override
    public int popupModeId() {
        Integer cache$$popupModeId$$intType = (Integer) cache.get("popupModeId");
        if (cache$$popupModeId$$intType == null) {
            cache$$popupModeId$$intType = preferences.getInt("popupModeId", (int) (int)(((int)(2))));
            if (cache$$popupModeId$$intType != null) {
                cache.put("popupModeId", cache$$popupModeId$$intType);
            }
        }
        return cache$$popupModeId$$intType;
    }

    /**
     * Boolean read with default true, cached after the first read.
     */
    @Override
    public boolean popupShowAppShortcuts() {
        Boolean cache$$popupShowAppShortcuts$$boolType = (Boolean) cache.get("popupShowAppShortcuts");
        if (cache$$popupShowAppShortcuts$$boolType == null) {
            cache$$popupShowAppShortcuts$$boolType = preferences.getBoolean("popupShowAppShortcuts", (Boolean) ( (Boolean)true));
            if (cache$$popupShowAppShortcuts$$boolType != null) {
                cache.put("popupShowAppShortcuts", cache$$popupShowAppShortcuts$$boolType);
            }
        }
        return cache$$popupShowAppShortcuts$$boolType;
    }

    /**
     * Boolean read with default true, cache first.
     */
    @Override
    public boolean popupShowTopGroup() {
        Boolean cache$$popupShowTopGroup$$boolType = (Boolean) cache.get("popupShowTopGroup");
        if (cache$$popupShowTopGroup$$boolType == null) {
            cache$$popupShowTopGroup$$boolType = preferences.getBoolean("popupShowTopGroup", (Boolean) ( (Boolean)true));
            if (cache$$popupShowTopGroup$$boolType != null) {
                cache.put("popupShowTopGroup", cache$$popupShowTopGroup$$boolType);
            }
        }
        return cache$$popupShowTopGroup$$boolType;
    }

    /**
     * Int read with default 1. Example: after the setter stores 0, this returns 0 from the cache.
     */
    @Override
    public int recentAppsModeId() {
        Integer cache$$recentAppsModeId$$intType = (Integer) cache.get("recentAppsModeId");
        if (cache$$recentAppsModeId$$intType == null) {
            cache$$recentAppsModeId$$intType = preferences.getInt("recentAppsModeId", (int) (int)(((int)(1))));
            if (cache$$recentAppsModeId$$intType != null) {
                cache.put("recentAppsModeId", cache$$recentAppsModeId$$intType);
            }
        }
        return cache$$recentAppsModeId$$intType;
    }

    /**
     * Boolean read with default true, read from storage on a miss.
     */
    @Override
    public boolean searchOnEnter() {
        Boolean cache$$searchOnEnter$$boolType = (Boolean) cache.get("searchOnEnter");
        if (cache$$searchOnEnter$$boolType == null) {
            cache$$searchOnEnter$$boolType = preferences.getBoolean("searchOnEnter", (Boolean) ( (Boolean)true));
            if (cache$$searchOnEnter$$boolType != null) {
                cache.put("searchOnEnter", cache$$searchOnEnter$$boolType);
            }
        }
        return cache$$searchOnEnter$$boolType;
    }

    /**
     * Int read with default 0, cached on the first lookup.
     */
    public int setupLastSelectedEditSidebarPage() {
        Integer cache$$setupLastSelectedEditSidebarPage$$intType = (Integer) cache.get("setupLastSelectedEditSidebarPage");
        if (cache$$setupLastSelectedEditSidebarPage$$intType == null) {
            cache$$setupLastSelectedEditSidebarPage$$intType = preferences.getInt("setupLastSelectedEditSidebarPage", (int) (int)(((int)(0))));
            if (cache$$setupLastSelectedEditSidebarPage$$intType != null) {
                cache.put("setupLastSelectedEditSidebarPage", cache$$setupLastSelectedEditSidebarPage$$intType);
            }
        }
        return cache$$setupLastSelectedEditSidebarPage$$intType;
    }

    /**
     * Int read with default 0; the cached Integer stays until eviction, removal or clearing.
     */
    public int setupLastSelectedMode() {
        Integer cache$$setupLastSelectedMode$$intType = (Integer) cache.get("setupLastSelectedMode");
        if (cache$$setupLastSelectedMode$$intType == null) {
            cache$$setupLastSelectedMode$$intType = preferences.getInt("setupLastSelectedMode", (int) (int)(((int)(0))));
            if (cache$$setupLastSelectedMode$$intType != null) {
                cache.put("setupLastSelectedMode", cache$$setupLastSelectedMode$$intType);
            }
        }
        return cache$$setupLastSelectedMode$$intType;
    }

    /**
     * Boolean read with default false, cache first.
     */
    @Override
    public boolean showActionFolderItemInActionFolder() {
        Boolean cache$$showActionFolderItemInActionFolder$$boolType = (Boolean) cache.get("showActionFolderItemInActionFolder");
        if (cache$$showActionFolderItemInActionFolder$$boolType == null) {
            cache$$showActionFolderItemInActionFolder$$boolType = preferences.getBoolean("showActionFolderItemInActionFolder", (Boolean) ( (Boolean)false));
            if (cache$$showActionFolderItemInActionFolder$$boolType != null) {
                cache.put("showActionFolderItemInActionFolder", cache$$showActionFolderItemInActionFolder$$boolType);
            }
        }
        return cache$$showActionFolderItemInActionFolder$$boolType;
    }

    /**
     * Boolean read with default true. On an empty file the first call caches Boolean.TRUE.
     */
    @Override
    public boolean showHandleLabels() {
        Boolean cache$$showHandleLabels$$boolType = (Boolean) cache.get("showHandleLabels");
        if (cache$$showHandleLabels$$boolType == null) {
            cache$$showHandleLabels$$boolType = preferences.getBoolean("showHandleLabels", (Boolean) ( (Boolean)true));
            if (cache$$showHandleLabels$$boolType != null) {
                cache.put("showHandleLabels", cache$$showHandleLabels$$boolType);
            }
        }
        return cache$$showHandleLabels$$boolType;
    }

    /**
     * Boolean read with default false, following the shared lookup.
     */
    @Override
    public boolean showSidebarAboveLockscreen() {
        Boolean cache$$showSidebarAboveLockscreen$$boolType = (Boolean) cache.get("showSidebarAboveLockscreen");
        if (cache$$showSidebarAboveLockscreen$$boolType == null) {
            cache$$showSidebarAboveLockscreen$$boolType = preferences.getBoolean("showSidebarAboveLockscreen", (Boolean) ( (Boolean)false));
            if (cache$$showSidebarAboveLockscreen$$boolType != null) {
                cache.put("showSidebarAboveLockscreen", cache$$showSidebarAboveLockscreen$$boolType);
            }
        }
        return cache$$showSidebarAboveLockscreen$$boolType;
    }

    /**
     * Int read with default 1, cached after the first miss.
     */
    @Override
    public int sidebarAnimId() {
        Integer cache$$sidebarAnimId$$intType = (Integer) cache.get("sidebarAnimId");
        if (cache$$sidebarAnimId$$intType == null) {
            cache$$sidebarAnimId$$intType = preferences.getInt("sidebarAnimId", (int) (int)(((int)(1))));
            if (cache$$sidebarAnimId$$intType != null) {
                cache.put("sidebarAnimId", cache$$sidebarAnimId$$intType);
            }
        }
        return cache$$sidebarAnimId$$intType;
    }

    /**
     * Int read with default 300. Example: with 150 stored, the first call reads and caches 150.
     */
    @Override
    public int sidebarAnimationDuration() {
        Integer cache$$sidebarAnimationDuration$$intType = (Integer) cache.get("sidebarAnimationDuration");
        if (cache$$sidebarAnimationDuration$$intType == null) {
            cache$$sidebarAnimationDuration$$intType = preferences.getInt("sidebarAnimationDuration", (int) (int)(((int)(300))));
            if (cache$$sidebarAnimationDuration$$intType != null) {
                cache.put("sidebarAnimationDuration", cache$$sidebarAnimationDuration$$intType);
            }
        }
        return cache$$sidebarAnimationDuration$$intType;
    }

    /**
     * Int read with default 1; the Integer cast matches the setter.
     */
    @Override
    public int sidebarBackgroundAnimId() {
        Integer cache$$sidebarBackgroundAnimId$$intType = (Integer) cache.get("sidebarBackgroundAnimId");
        if (cache$$sidebarBackgroundAnimId$$intType == null) {
            cache$$sidebarBackgroundAnimId$$intType = preferences.getInt("sidebarBackgroundAnimId", (int) (int)(((int)(1))));
            if (cache$$sidebarBackgroundAnimId$$intType != null) {
                cache.put("sidebarBackgroundAnimId", cache$$sidebarBackgroundAnimId$$intType);
            }
        }
        return cache$$sidebarBackgroundAnimId$$intType;
    }

    /**
     * Int read with default 0, cache first.
     */
    @Override
    public int sidebarBackgroundColor() {
        Integer cache$$sidebarBackgroundColor$$intType = (Integer) cache.get("sidebarBackgroundColor");
        if (cache$$sidebarBackgroundColor$$intType == null) {
            cache$$sidebarBackgroundColor$$intType = preferences.getInt("sidebarBackgroundColor", (int) (int)(((int)(0))));
            if (cache$$sidebarBackgroundColor$$intType != null) {
                cache.put("sidebarBackgroundColor", cache$$sidebarBackgroundColor$$intType);
            }
        }
        return cache$$sidebarBackgroundColor$$intType;
    }

    /**
     * Int read with default 10. After clearDefined this returns 10 again.
     */
    @Override
    public int sidebarBackgroundRadiusDp() {
        Integer cache$$sidebarBackgroundRadiusDp$$intType = (Integer) cache.get("sidebarBackgroundRadiusDp");
        if (cache$$sidebarBackgroundRadiusDp$$intType == null) {
            cache$$sidebarBackgroundRadiusDp$$intType = preferences.getInt("sidebarBackgroundRadiusDp", (int) (int)(((int)(10))));
            if (cache$$sidebarBackgroundRadiusDp$$intType != null) {
                cache.put("sidebarBackgroundRadiusDp", cache$$sidebarBackgroundRadiusDp$$intType);
            }
        }
        return cache$$sidebarBackgroundRadiusDp$$intType;
    }

    /**
     * Int read with default 0, cached on first use.
     */
    @Override
    public int sidebarColor() {
        Integer cache$$sidebarColor$$intType = (Integer) cache.get("sidebarColor");
        if (cache$$sidebarColor$$intType == null) {
            cache$$sidebarColor$$intType = preferences.getInt("sidebarColor", (int) (int)(((int)(0))));
            if (cache$$sidebarColor$$intType != null) {
                cache.put("sidebarColor", cache$$sidebarColor$$intType);
            }
        }
        return cache$$sidebarColor$$intType;
    }

    /**
     * Int read with default 1. Example: after sidebarCols(2), this returns 2 from the cache.
     */
    @Override
    public int sidebarCols() {
        Integer cache$$sidebarCols$$intType = (Integer) cache.get("sidebarCols");
        if (cache$$sidebarCols$$intType == null) {
            cache$$sidebarCols$$intType = preferences.getInt("sidebarCols", (int) (int)(((int)(1))));
            if (cache$$sidebarCols$$intType != null) {
                cache.put("sidebarCols", cache$$sidebarCols$$intType);
            }
        }
        return cache$$sidebarCols$$intType;
    }

    /**
     * Int read with default 2, cached after the first miss.
     */
    @Override
    public int sidebarFadeModeIfFolderIsOpenId() {
        Integer cache$$sidebarFadeModeIfFolderIsOpenId$$intType = (Integer) cache.get("sidebarFadeModeIfFolderIsOpenId");
        if (cache$$sidebarFadeModeIfFolderIsOpenId$$intType == null) {
            cache$$sidebarFadeModeIfFolderIsOpenId$$intType = preferences.getInt("sidebarFadeModeIfFolderIsOpenId", (int) (int)(((int)(2))));
            if (cache$$sidebarFadeModeIfFolderIsOpenId$$intType != null) {
                cache.put("sidebarFadeModeIfFolderIsOpenId", cache$$sidebarFadeModeIfFolderIsOpenId$$intType);
            }
        }
        return cache$$sidebarFadeModeIfFolderIsOpenId$$intType;
    }

    /**
     * Int read with default 50. Any stored int, even one outside 0 to 100, is returned unchanged.
     */
    @Override
    public int sidebarFadeTransparencyPercent() {
        Integer cache$$sidebarFadeTransparencyPercent$$intType = (Integer) cache.get("sidebarFadeTransparencyPercent");
        if (cache$$sidebarFadeTransparencyPercent$$intType == null) {
            cache$$sidebarFadeTransparencyPercent$$intType = preferences.getInt("sidebarFadeTransparencyPercent", (int) (int)(((int)(50))));
            if (cache$$sidebarFadeTransparencyPercent$$intType != null) {
                cache.put("sidebarFadeTransparencyPercent", cache$$sidebarFadeTransparencyPercent$$intType);
            }
        }
        return cache$$sidebarFadeTransparencyPercent$$intType;
    }

    /**
     * Int read with default 0, cache first, storage second.
     */
    @Override
    public int sidebarFolderBackgroundColor() {
        Integer cache$$sidebarFolderBackgroundColor$$intType = (Integer) cache.get("sidebarFolderBackgroundColor");
        if (cache$$sidebarFolderBackgroundColor$$intType == null) {
            cache$$sidebarFolderBackgroundColor$$intType = preferences.getInt("sidebarFolderBackgroundColor", (int) (int)(((int)(0))));
            if (cache$$sidebarFolderBackgroundColor$$intType != null) {
                cache.put("sidebarFolderBackgroundColor", cache$$sidebarFolderBackgroundColor$$intType);
            }
        }
        return cache$$sidebarFolderBackgroundColor$$intType;
    }

    /**
     * Int read with default 10, independent of the sidebar text size.
     */
    @Override
    public int sidebarFolderTextSize() {
        Integer cache$$sidebarFolderTextSize$$intType = (Integer) cache.get("sidebarFolderTextSize");
        if (cache$$sidebarFolderTextSize$$intType == null) {
            cache$$sidebarFolderTextSize$$intType = preferences.getInt("sidebarFolderTextSize", (int) (int)(((int)(10))));
            if (cache$$sidebarFolderTextSize$$intType != null) {
                cache.put("sidebarFolderTextSize", cache$$sidebarFolderTextSize$$intType);
            }
        }
        return cache$$sidebarFolderTextSize$$intType;
    }

    /**
     * Boolean read with default false, cached on the first lookup.
     */
    @Override
    public boolean sidebarFolderUseGradientIfSidebarHasGradient() {
        Boolean cache$$sidebarFolderUseGradientIfSidebarHasGradient$$boolType = (Boolean) cache.get("sidebarFolderUseGradientIfSidebarHasGradient");
        if (cache$$sidebarFolderUseGradientIfSidebarHasGradient$$boolType == null) {
            cache$$sidebarFolderUseGradientIfSidebarHasGradient$$boolType = preferences.getBoolean("sidebarFolderUseGradientIfSidebarHasGradient", (Boolean) ( (Boolean)false));
            if (cache$$sidebarFolderUseGradientIfSidebarHasGradient$$boolType != null) {
                cache.put("sidebarFolderUseGradientIfSidebarHasGradient", cache$$sidebarFolderUseGradientIfSidebarHasGradient$$boolType);
            }
        }
        return cache$$sidebarFolderUseGradientIfSidebarHasGradient$$boolType;
    }

    /**
     * Boolean read with default true; a stored false overrides it.
     */
    @Override
    public boolean sidebarFolderUseSidebarBackgroundColor() {
        Boolean cache$$sidebarFolderUseSidebarBackgroundColor$$boolType = (Boolean) cache.get("sidebarFolderUseSidebarBackgroundColor");
        if (cache$$sidebarFolderUseSidebarBackgroundColor$$boolType == null) {
            cache$$sidebarFolderUseSidebarBackgroundColor$$boolType = preferences.getBoolean("sidebarFolderUseSidebarBackgroundColor", (Boolean) ( (Boolean)true));
            if (cache$$sidebarFolderUseSidebarBackgroundColor$$boolType != null) {
                cache.put("sidebarFolderUseSidebarBackgroundColor", cache$$sidebarFolderUseSidebarBackgroundColor$$boolType);
            }
        }
        return cache$$sidebarFolderUseSidebarBackgroundColor$$boolType;
    }

    /**
     * Boolean read with default true, cached after the first read.
     */
    @Override
    public boolean sidebarFolderUseSidebarTextSize() {
        Boolean cache$$sidebarFolderUseSidebarTextSize$$boolType = (Boolean) cache.get("sidebarFolderUseSidebarTextSize");
        if (cache$$sidebarFolderUseSidebarTextSize$$boolType == null) {
            cache$$sidebarFolderUseSidebarTextSize$$boolType = preferences.getBoolean("sidebarFolderUseSidebarTextSize", (Boolean) ( (Boolean)true));
            if (cache$$sidebarFolderUseSidebarTextSize$$boolType != null) {
                cache.put("sidebarFolderUseSidebarTextSize", cache$$sidebarFolderUseSidebarTextSize$$boolType);
            }
        }
        return cache$$sidebarFolderUseSidebarTextSize$$boolType;
    }

    /**
     * Int read with default 0, following the shared lookup.
     */
    @Override
    public int sidebarHeightModeId() {
        Integer cache$$sidebarHeightModeId$$intType = (Integer) cache.get("sidebarHeightModeId");
        if (cache$$sidebarHeightModeId$$intType == null) {
            cache$$sidebarHeightModeId$$intType = preferences.getInt("sidebarHeightModeId", (int) (int)(((int)(0))));
            if (cache$$sidebarHeightModeId$$intType != null) {
                cache.put("sidebarHeightModeId", cache$$sidebarHeightModeId$$intType);
            }
        }
        return cache$$sidebarHeightModeId$$intType;
    }

    /**
     * Int read with default 4. Example: on an empty file this returns 4 and caches it.
     */
    @Override
    public int sidebarIconPadding() {
        Integer cache$$sidebarIconPadding$$intType = (Integer) cache.get("sidebarIconPadding");
        if (cache$$sidebarIconPadding$$intType == null) {
            cache$$sidebarIconPadding$$intType = preferences.getInt("sidebarIconPadding", (int) (int)(((int)(4))));
            if (cache$$sidebarIconPadding$$intType != null) {
                cache.put("sidebarIconPadding", cache$$sidebarIconPadding$$intType);
            }
        }
        return cache$$sidebarIconPadding$$intType;
    }

    /**
     * Int read with default 32. With 40 stored, the first call reads and caches 40.
     */
    @Override
    public int sidebarIconSize() {
        Integer cache$$sidebarIconSize$$intType = (Integer) cache.get("sidebarIconSize");
        if (cache$$sidebarIconSize$$intType == null) {
            cache$$sidebarIconSize$$intType = preferences.getInt("sidebarIconSize", (int) (int)(((int)(32))));
            if (cache$$sidebarIconSize$$intType != null) {
                cache.put("sidebarIconSize", cache$$sidebarIconSize$$intType);
            }
        }
        return cache$$sidebarIconSize$$intType;
    }

    /**
     * Int read with default 4, kept in its own cache entry separate from the icon padding.
     */
    @Override
    public int sidebarIconSpacing() {
        Integer cache$$sidebarIconSpacing$$intType = (Integer) cache.get("sidebarIconSpacing");
        if (cache$$sidebarIconSpacing$$intType == null) {
            cache$$sidebarIconSpacing$$intType = preferences.getInt("sidebarIconSpacing", (int) (int)(((int)(4))));
            if (cache$$sidebarIconSpacing$$intType != null) {
                cache.put("sidebarIconSpacing", cache$$sidebarIconSpacing$$intType);
            }
        }
        return cache$$sidebarIconSpacing$$intType;
    }

    /**
     * Int read with default 100, cache first; stored values are returned without clamping.
     */
    @Override
    public int sidebarIconTransparencyPercent() {
        Integer cache$$sidebarIconTransparencyPercent$$intType = (Integer) cache.get("sidebarIconTransparencyPercent");
        if (cache$$sidebarIconTransparencyPercent$$intType == null) {
            cache$$sidebarIconTransparencyPercent$$intType = preferences.getInt("sidebarIconTransparencyPercent", (int) (int)(((int)(100))));
            if (cache$$sidebarIconTransparencyPercent$$intType != null) {
                cache.put("sidebarIconTransparencyPercent", cache$$sidebarIconTransparencyPercent$$intType);
            }
        }
        return cache$$sidebarIconTransparencyPercent$$intType;
    }

    /**
     * Boolean read with default false, cached on first use.
     */
    @Override
    public boolean sidebarInvertOrder() {
        Boolean cache$$sidebarInvertOrder$$boolType = (Boolean) cache.get("sidebarInvertOrder");
        if (cache$$sidebarInvertOrder$$boolType == null) {
            cache$$sidebarInvertOrder$$boolType = preferences.getBoolean("sidebarInvertOrder", (Boolean) ( (Boolean)false));
            if (cache$$sidebarInvertOrder$$boolType != null) {
                cache.put("sidebarInvertOrder", cache$$sidebarInvertOrder$$boolType);
            }
        }
        return cache$$sidebarInvertOrder$$boolType;
    }

    /**
     * Int read with default 0, cached after the first miss.
     */
    @Override
    public int sidebarItemSortId() {
        Integer cache$$sidebarItemSortId$$intType = (Integer) cache.get("sidebarItemSortId");
        if (cache$$sidebarItemSortId$$intType == null) {
            cache$$sidebarItemSortId$$intType = preferences.getInt("sidebarItemSortId", (int) (int)(((int)(0))));
            if (cache$$sidebarItemSortId$$intType != null) {
                cache.put("sidebarItemSortId", cache$$sidebarItemSortId$$intType);
            }
        }
        return cache$$sidebarItemSortId$$intType;
    }

    /**
     * Int read with default 0; initDefaults writes this result back to the file.
     */
    @Override
    public int sidebarOpenPositionId() {
        Integer cache$$sidebarOpenPositionId$$intType = (Integer) cache.get("sidebarOpenPositionId");
        if (cache$$sidebarOpenPositionId$$intType == null) {
            cache$$sidebarOpenPositionId$$intType = preferences.getInt("sidebarOpenPositionId", (int) (int)(((int)(0))));
            if (cache$$sidebarOpenPositionId$$intType != null) {
                cache.put("sidebarOpenPositionId", cache$$sidebarOpenPositionId$$intType);
            }
        }
        return cache$$sidebarOpenPositionId$$intType;
    }

    /**
     * Int read with default 0, cache first.
     */
    @Override
    public int sidebarPaddingInside() {
        Integer cache$$sidebarPaddingInside$$intType = (Integer) cache.get("sidebarPaddingInside");
        if (cache$$sidebarPaddingInside$$intType == null) {
            cache$$sidebarPaddingInside$$intType = preferences.getInt("sidebarPaddingInside", (int) (int)(((int)(0))));
            if (cache$$sidebarPaddingInside$$intType != null) {
                cache.put("sidebarPaddingInside", cache$$sidebarPaddingInside$$intType);
            }
        }
        return cache$$sidebarPaddingInside$$intType;
    }

    /**
     * Int read with default 0, independent of the inside padding.
     */
    @Override
    public int sidebarPaddingOutside() {
        Integer cache$$sidebarPaddingOutside$$intType = (Integer) cache.get("sidebarPaddingOutside");
        if (cache$$sidebarPaddingOutside$$intType == null) {
            cache$$sidebarPaddingOutside$$intType = preferences.getInt("sidebarPaddingOutside", (int) (int)(((int)(0))));
            if (cache$$sidebarPaddingOutside$$intType != null) {
                cache.put("sidebarPaddingOutside", cache$$sidebarPaddingOutside$$intType);
            }
        }
        return cache$$sidebarPaddingOutside$$intType;
    }

    /**
     * Int read with default 1. Example: after sidebarRows(4), this returns 4.
     */
    @Override
    public int sidebarRows() {
        Integer cache$$sidebarRows$$intType = (Integer) cache.get("sidebarRows");
        if (cache$$sidebarRows$$intType == null) {
            cache$$sidebarRows$$intType = preferences.getInt("sidebarRows", (int) (int)(((int)(1))));
            if (cache$$sidebarRows$$intType != null) {
                cache.put("sidebarRows", cache$$sidebarRows$$intType);
            }
        }
        return cache$$sidebarRows$$intType;
    }

    /**
     * Boolean read with default false, cached after the first read.
     */
    @Override
    public boolean sidebarServiceEnabled() {
        Boolean cache$$sidebarServiceEnabled$$boolType = (Boolean) cache.get("sidebarServiceEnabled");
        if (cache$$sidebarServiceEnabled$$boolType == null) {
            cache$$sidebarServiceEnabled$$boolType = preferences.getBoolean("sidebarServiceEnabled", (Boolean) ( (Boolean)false));
            if (cache$$sidebarServiceEnabled$$boolType != null) {
                cache.put("sidebarServiceEnabled", cache$$sidebarServiceEnabled$$boolType);
            }
        }
        return cache$$sidebarServiceEnabled$$boolType;
    }

    /**
     * Boolean read with default false, read separately from the enabled flag.
     */
    @Override
    public boolean sidebarServicePaused() {
        Boolean cache$$sidebarServicePaused$$boolType = (Boolean) cache.get("sidebarServicePaused");
        if (cache$$sidebarServicePaused$$boolType == null) {
            cache$$sidebarServicePaused$$boolType = preferences.getBoolean("sidebarServicePaused", (Boolean) ( (Boolean)false));
            if (cache$$sidebarServicePaused$$boolType != null) {
                cache.put("sidebarServicePaused", cache$$sidebarServicePaused$$boolType);
            }
        }
        return cache$$sidebarServicePaused$$boolType;
    }

    /**
     * Int read with default 0, following the shared lookup.
     */
    @Override
    public int sidebarStickModeId() {
        Integer cache$$sidebarStickModeId$$intType = (Integer) cache.get("sidebarStickModeId");
        if (cache$$sidebarStickModeId$$intType == null) {
            cache$$sidebarStickModeId$$intType = preferences.getInt("sidebarStickModeId", (int) (int)(((int)(0))));
            if (cache$$sidebarStickModeId$$intType != null) {
                cache.put("sidebarStickModeId", cache$$sidebarStickModeId$$intType);
            }
        }
        return cache$$sidebarStickModeId$$intType;
    }

    /**
     * Int read with default 0, cached on the first miss.
     */
    @Override
    public int sidebarStyleId() {
        Integer cache$$sidebarStyleId$$intType = (Integer) cache.get("sidebarStyleId");
        if (cache$$sidebarStyleId$$intType == null) {
            cache$$sidebarStyleId$$intType = preferences.getInt("sidebarStyleId", (int) (int)(((int)(0))));
            if (cache$$sidebarStyleId$$intType != null) {
                cache.put("sidebarStyleId", cache$$sidebarStyleId$$intType);
            }
        }
        return cache$$sidebarStyleId$$intType;
    }

    /**
     * Int read with default 0, cache first.
     */
    @Override
    public int sidebarTextColor() {
        Integer cache$$sidebarTextColor$$intType = (Integer) cache.get("sidebarTextColor");
        if (cache$$sidebarTextColor$$intType == null) {
            cache$$sidebarTextColor$$intType = preferences.getInt("sidebarTextColor", (int) (int)(((int)(0))));
            if (cache$$sidebarTextColor$$intType != null) {
                cache.put("sidebarTextColor", cache$$sidebarTextColor$$intType);
            }
        }
        return cache$$sidebarTextColor$$intType;
    }

    /**
     * Int read with default 0; a stored value replaces it.
     */
    @Override
    public int sidebarTextHighlightColor() {
        Integer cache$$sidebarTextHighlightColor$$intType = (Integer) cache.get("sidebarTextHighlightColor");
        if (cache$$sidebarTextHighlightColor$$intType == null) {
            cache$$sidebarTextHighlightColor$$intType = preferences.getInt("sidebarTextHighlightColor", (int) (int)(((int)(0))));
            if (cache$$sidebarTextHighlightColor$$intType != null) {
                cache.put("sidebarTextHighlightColor", cache$$sidebarTextHighlightColor$$intType);
            }
        }
        return cache$$sidebarTextHighlightColor$$intType;
    }

    /**
     * Int read with default 2, cached after the first lookup.
     */
    @Override
    public int sidebarTextLines() {
        Integer cache$$sidebarTextLines$$intType = (Integer) cache.get("sidebarTextLines");
        if (cache$$sidebarTextLines$$intType == null) {
            cache$$sidebarTextLines$$intType = preferences.getInt("sidebarTextLines", (int) (int)(((int)(2))));
            if (cache$$sidebarTextLines$$intType != null) {
                cache.put("sidebarTextLines", cache$$sidebarTextLines$$intType);
            }
        }
        return cache$$sidebarTextLines$$intType;
    }

    /**
     * Int read with default 10. Example: with 14 stored this returns 14, and after remove it
     * returns 10.
     */
    @Override
    public int sidebarTextSize() {
        Integer cache$$sidebarTextSize$$intType = (Integer) cache.get("sidebarTextSize");
        if (cache$$sidebarTextSize$$intType == null) {
            cache$$sidebarTextSize$$intType = preferences.getInt("sidebarTextSize", (int) (int)(((int)(10))));
            if (cache$$sidebarTextSize$$intType != null) {
                cache.put("sidebarTextSize", cache$$sidebarTextSize$$intType);
            }
        }
        return cache$$sidebarTextSize$$intType;
    }

    /**
     * Boolean read with default false, cache first.
     */
    @Override
    public boolean sidebarUseGradient() {
        Boolean cache$$sidebarUseGradient$$boolType = (Boolean) cache.get("sidebarUseGradient");
        if (cache$$sidebarUseGradient$$boolType == null) {
            cache$$sidebarUseGradient$$boolType = preferences.getBoolean("sidebarUseGradient", (Boolean) ( (Boolean)false));
            if (cache$$sidebarUseGradient$$boolType != null) {
                cache.put("sidebarUseGradient", cache$$sidebarUseGradient$$boolType);
            }
        }
        return cache$$sidebarUseGradient$$boolType;
    }

    /**
     * Int read with default 6, cached on the first miss.
     */
    @Override
    public int sidepageAnimId() {
        Integer cache$$sidepageAnimId$$intType = (Integer) cache.get("sidepageAnimId");
        if (cache$$sidepageAnimId$$intType == null) {
            cache$$sidepageAnimId$$intType = preferences.getInt("sidepageAnimId", (int) (int)(((int)(6))));
            if (cache$$sidepageAnimId$$intType != null) {
                cache.put("sidepageAnimId", cache$$sidepageAnimId$$intType);
            }
        }
        return cache$$sidepageAnimId$$intType;
    }

    /**
     * Int read with default 16; with 8 stored, this returns 8.
     */
    @Override
    public int sidepageBackgroundRadiusDp() {
        Integer cache$$sidepageBackgroundRadiusDp$$intType = (Integer) cache.get("sidepageBackgroundRadiusDp");
        if (cache$$sidepageBackgroundRadiusDp$$intType == null) {
            cache$$sidepageBackgroundRadiusDp$$intType = preferences.getInt("sidepageBackgroundRadiusDp", (int) (int)(((int)(16))));
            if (cache$$sidepageBackgroundRadiusDp$$intType != null) {
                cache.put("sidepageBackgroundRadiusDp", cache$$sidepageBackgroundRadiusDp$$intType);
            }
        }
        return cache$$sidepageBackgroundRadiusDp$$intType;
    }

    /**
     * Int read with default 4, independent of the landscape column count of 6.
     */
    @Override
    public int sidepageCols() {
        Integer cache$$sidepageCols$$intType = (Integer) cache.get("sidepageCols");
        if (cache$$sidepageCols$$intType == null) {
            cache$$sidepageCols$$intType = preferences.getInt("sidepageCols", (int) (int)(((int)(4))));
            if (cache$$sidepageCols$$intType != null) {
                cache.put("sidepageCols", cache$$sidepageCols$$intType);
            }
        }
        return cache$$sidepageCols$$intType;
    }

    /**
     * Int read with default 6, cached after the first read.
     */
    @Override
    public int sidepageColsLandscape() {
        Integer cache$$sidepageColsLandscape$$intType = (Integer) cache.get("sidepageColsLandscape");
        if (cache$$sidepageColsLandscape$$intType == null) {
            cache$$sidepageColsLandscape$$intType = preferences.getInt("sidepageColsLandscape", (int) (int)(((int)(6))));
            if (cache$$sidepageColsLandscape$$intType != null) {
                cache.put("sidepageColsLandscape", cache$$sidepageColsLandscape$$intType);
            }
        }
        return cache$$sidepageColsLandscape$$intType;
    }

    /**
     * Int read with default 48. Example: on an empty file this returns 48 and caches it.
     */
    @Override
    public int sidepageIconSize() {
        Integer cache$$sidepageIconSize$$intType = (Integer) cache.get("sidepageIconSize");
        if (cache$$sidepageIconSize$$intType == null) {
            cache$$sidepageIconSize$$intType = preferences.getInt("sidepageIconSize", (int) (int)(((int)(48))));
            if (cache$$sidepageIconSize$$intType != null) {
                cache.put("sidepageIconSize", cache$$sidepageIconSize$$intType);
            }
        }
        return cache$$sidepageIconSize$$intType;
    }

    /**
     * Int read with default 10, one of four padding keys that share this default.
     */
    @Override
    public int sidepagePaddingBottom() {
        Integer cache$$sidepagePaddingBottom$$intType = (Integer) cache.get("sidepagePaddingBottom");
        if (cache$$sidepagePaddingBottom$$intType == null) {
            cache$$sidepagePaddingBottom$$intType = preferences.getInt("sidepagePaddingBottom", (int) (int)(((int)(10))));
            if (cache$$sidepagePaddingBottom$$intType != null) {
                cache.put("sidepagePaddingBottom", cache$$sidepagePaddingBottom$$intType);
            }
        }
        return cache$$sidepagePaddingBottom$$intType;
    }

    /**
     * Int read with default 10, cache first.
     */
    @Override
    public int sidepagePaddingLeft() {
        Integer cache$$sidepagePaddingLeft$$intType = (Integer) cache.get("sidepagePaddingLeft");
        if (cache$$sidepagePaddingLeft$$intType == null) {
            cache$$sidepagePaddingLeft$$intType = preferences.getInt("sidepagePaddingLeft", (int) (int)(((int)(10))));
            if (cache$$sidepagePaddingLeft$$intType != null) {
                cache.put("sidepagePaddingLeft", cache$$sidepagePaddingLeft$$intType);
            }
        }
        return cache$$sidepagePaddingLeft$$intType;
    }

    /**
     * Int read with default 10, cached on the first miss.
     */
    @Override
    public int sidepagePaddingRight() {
        Integer cache$$sidepagePaddingRight$$intType = (Integer) cache.get("sidepagePaddingRight");
        if (cache$$sidepagePaddingRight$$intType == null) {
            cache$$sidepagePaddingRight$$intType = preferences.getInt("sidepagePaddingRight", (int) (int)(((int)(10))));
            if (cache$$sidepagePaddingRight$$intType != null) {
                cache.put("sidepagePaddingRight", cache$$sidepagePaddingRight$$intType);
            }
        }
        return cache$$sidepagePaddingRight$$intType;
    }

    /**
     * Int read with default 10, following the shared lookup.
     */
    @Override
    public int sidepagePaddingTop() {
        Integer cache$$sidepagePaddingTop$$intType = (Integer) cache.get("sidepagePaddingTop");
        if (cache$$sidepagePaddingTop$$intType == null) {
            cache$$sidepagePaddingTop$$intType = preferences.getInt("sidepagePaddingTop", (int) (int)(((int)(10))));
            if (cache$$sidepagePaddingTop$$intType != null) {
                cache.put("sidepagePaddingTop", cache$$sidepagePaddingTop$$intType);
            }
        }
        return cache$$sidepagePaddingTop$$intType;
    }

    /**
     * Boolean read with default true, cached after the first read.
     */
    @Override
    public boolean sidepageResetSearchOnOpen() {
        Boolean cache$$sidepageResetSearchOnOpen$$boolType = (Boolean) cache.get("sidepageResetSearchOnOpen");
        if (cache$$sidepageResetSearchOnOpen$$boolType == null) {
            cache$$sidepageResetSearchOnOpen$$boolType = preferences.getBoolean("sidepageResetSearchOnOpen", (Boolean) ( (Boolean)true));
            if (cache$$sidepageResetSearchOnOpen$$boolType != null) {
                cache.put("sidepageResetSearchOnOpen", cache$$sidepageResetSearchOnOpen$$boolType);
            }
        }
        return cache$$sidepageResetSearchOnOpen$$boolType;
    }

    /**
     * Int read with default 6; the landscape rows key has its own default of 4.
     */
    @Override
    public int sidepageRows() {
        Integer cache$$sidepageRows$$intType = (Integer) cache.get("sidepageRows");
        if (cache$$sidepageRows$$intType == null) {
            cache$$sidepageRows$$intType = preferences.getInt("sidepageRows", (int) (int)(((int)(6))));
            if (cache$$sidepageRows$$intType != null) {
                cache.put("sidepageRows", cache$$sidepageRows$$intType);
            }
        }
        return cache$$sidepageRows$$intType;
    }

    /**
     * Int read with default 4, cache first.
     */
    @Override
    public int sidepageRowsLandscape() {
        Integer cache$$sidepageRowsLandscape$$intType = (Integer) cache.get("sidepageRowsLandscape");
        if (cache$$sidepageRowsLandscape$$intType == null) {
            cache$$sidepageRowsLandscape$$intType = preferences.getInt("sidepageRowsLandscape", (int) (int)(((int)(4))));
            if (cache$$sidepageRowsLandscape$$intType != null) {
                cache.put("sidepageRowsLandscape", cache$$sidepageRowsLandscape$$intType);
            }
        }
        return cache$$sidepageRowsLandscape$$intType;
    }

    /**
     * Boolean read with default true, cached on the first lookup.
     */
    @Override
    public boolean sidepageShowScrollIndicator() {
        Boolean cache$$sidepageShowScrollIndicator$$boolType = (Boolean) cache.get("sidepageShowScrollIndicator");
        if (cache$$sidepageShowScrollIndicator$$boolType == null) {
            cache$$sidepageShowScrollIndicator$$boolType = preferences.getBoolean("sidepageShowScrollIndicator", (Boolean) ( (Boolean)true));
            if (cache$$sidepageShowScrollIndicator$$boolType != null) {
                cache.put("sidepageShowScrollIndicator", cache$$sidepageShowScrollIndicator$$boolType);
            }
        }
        return cache$$sidepageShowScrollIndicator$$boolType;
    }

    /**
     * Boolean read with default true, independent of the counter flag.
     */
    @Override
    public boolean sidepageShowSections() {
        Boolean cache$$sidepageShowSections$$boolType = (Boolean) cache.get("sidepageShowSections");
        if (cache$$sidepageShowSections$$boolType == null) {
            cache$$sidepageShowSections$$boolType = preferences.getBoolean("sidepageShowSections", (Boolean) ( (Boolean)true));
            if (cache$$sidepageShowSections$$boolType != null) {
                cache.put("sidepageShowSections", cache$$sidepageShowSections$$boolType);
            }
        }
        return cache$$sidepageShowSections$$boolType;
    }

    /**
     * Boolean read with default true, cached after the first miss.
     */
    @Override
    public boolean sidepageShowSectionsCounter() {
        Boolean cache$$sidepageShowSectionsCounter$$boolType = (Boolean) cache.get("sidepageShowSectionsCounter");
        if (cache$$sidepageShowSectionsCounter$$boolType == null) {
            cache$$sidepageShowSectionsCounter$$boolType = preferences.getBoolean("sidepageShowSectionsCounter", (Boolean) ( (Boolean)true));
            if (cache$$sidepageShowSectionsCounter$$boolType != null) {
                cache.put("sidepageShowSectionsCounter", cache$$sidepageShowSectionsCounter$$boolType);
            }
        }
        return cache$$sidepageShowSectionsCounter$$boolType;
    }

    /**
     * Boolean read with default false, cache first.
     */
    @Override
    public boolean sidepageStartSingleResultAutomatically() {
        Boolean cache$$sidepageStartSingleResultAutomatically$$boolType = (Boolean) cache.get("sidepageStartSingleResultAutomatically");
        if (cache$$sidepageStartSingleResultAutomatically$$boolType == null) {
            cache$$sidepageStartSingleResultAutomatically$$boolType = preferences.getBoolean("sidepageStartSingleResultAutomatically", (Boolean) ( (Boolean)false));
            if (cache$$sidepageStartSingleResultAutomatically$$boolType != null) {
                cache.put("sidepageStartSingleResultAutomatically", cache$$sidepageStartSingleResultAutomatically$$boolType);
            }
        }
        return cache$$sidepageStartSingleResultAutomatically$$boolType;
    }

    /**
     * Int read with default 2, cached on first use.
     */
    @Override
    public int sidepageTextLines() {
        Integer cache$$sidepageTextLines$$intType = (Integer) cache.get("sidepageTextLines");
        if (cache$$sidepageTextLines$$intType == null) {
            cache$$sidepageTextLines$$intType = preferences.getInt("sidepageTextLines", (int) (int)(((int)(2))));
            if (cache$$sidepageTextLines$$intType != null) {
                cache.put("sidepageTextLines", cache$$sidepageTextLines$$intType);
            }
        }
        return cache$$sidepageTextLines$$intType;
    }

    /**
     * Int read with default 12. Example: after clearDefined this returns 12.
     */
    @Override
    public int sidepageTextSize() {
        Integer cache$$sidepageTextSize$$intType = (Integer) cache.get("sidepageTextSize");
        if (cache$$sidepageTextSize$$intType == null) {
            cache$$sidepageTextSize$$intType = preferences.getInt("sidepageTextSize", (int) (int)(((int)(12))));
            if (cache$$sidepageTextSize$$intType != null) {
                cache.put("sidepageTextSize", cache$$sidepageTextSize$$intType);
            }
        }
        return cache$$sidepageTextSize$$intType;
    }

    /**
     * Boolean read with default false, following the shared lookup.
     */
    @Override
    public boolean smartContacts() {
        Boolean cache$$smartContacts$$boolType = (Boolean) cache.get("smartContacts");
        if (cache$$smartContacts$$boolType == null) {
            cache$$smartContacts$$boolType = preferences.getBoolean("smartContacts", (Boolean) ( (Boolean)false));
            if (cache$$smartContacts$$boolType != null) {
                cache.put("smartContacts", cache$$smartContacts$$boolType);
            }
        }
        return cache$$smartContacts$$boolType;
    }

    /**
     * Boolean read with default false, cached after the first read.
     */
    @Override
    public boolean smartRecentApps() {
        Boolean cache$$smartRecentApps$$boolType = (Boolean) cache.get("smartRecentApps");
        if (cache$$smartRecentApps$$boolType == null) {
            cache$$smartRecentApps$$boolType = preferences.getBoolean("smartRecentApps", (Boolean) ( (Boolean)false));
            if (cache$$smartRecentApps$$boolType != null) {
                cache.put("smartRecentApps", cache$$smartRecentApps$$boolType);
            }
        }
        return cache$$smartRecentApps$$boolType;
    }

    /**
     * Boolean read with default true; a stored false overrides it.
     */
    public boolean sortAppsByName() {
        Boolean cache$$sortAppsByName$$boolType = (Boolean) cache.get("sortAppsByName");
        if (cache$$sortAppsByName$$boolType == null) {
            cache$$sortAppsByName$$boolType = preferences.getBoolean("sortAppsByName", (Boolean) ( (Boolean)true));
            if (cache$$sortAppsByName$$boolType != null) {
                cache.put("sortAppsByName", cache$$sortAppsByName$$boolType);
            }
        }
        return cache$$sortAppsByName$$boolType;
    }

    /**
     * Boolean read with default true, cache first.
     */
    @Override
    public boolean useAlternativeGroupingForSettings() {
        Boolean cache$$useAlternativeGroupingForSettings$$boolType = (Boolean) cache.get("useAlternativeGroupingForSettings");
        if (cache$$useAlternativeGroupingForSettings$$boolType == null) {
            cache$$useAlternativeGroupingForSettings$$boolType = preferences.getBoolean("useAlternativeGroupingForSettings", (Boolean) ( (Boolean)true));
            if (cache$$useAlternativeGroupingForSettings$$boolType != null) {
                cache.put("useAlternativeGroupingForSettings", cache$$useAlternativeGroupingForSettings$$boolType);
            }
        }
        return cache$$useAlternativeGroupingForSettings$$boolType;
    }

    /**
     * Boolean read with default false, cached on the first miss.
     */
    @Override
    public boolean useCompactSettings() {
        Boolean cache$$useCompactSettings$$boolType = (Boolean) cache.get("useCompactSettings");
        if (cache$$useCompactSettings$$boolType == null) {
            cache$$useCompactSettings$$boolType = preferences.getBoolean("useCompactSettings", (Boolean) ( (Boolean)false));
            if (cache$$useCompactSettings$$boolType != null) {
                cache.put("useCompactSettings", cache$$useCompactSettings$$boolType);
            }
        }
        return cache$$useCompactSettings$$boolType;
    }

    /**
     * Boolean read with default false, read from storage only when the cache misses.
     */
    @Override
    public boolean useStartAppsInstantWorkaround() {
        Boolean cache$$useStartAppsInstantWorkaround$$boolType = (Boolean) cache.get("useStartAppsInstantWorkaround");
        if (cache$$useStartAppsInstantWorkaround$$boolType == null) {
            cache$$useStartAppsInstantWorkaround$$boolType = preferences.getBoolean("useStartAppsInstantWorkaround", (Boolean) ( (Boolean)false));
            if (cache$$useStartAppsInstantWorkaround$$boolType != null) {
                cache.put("useStartAppsInstantWorkaround", cache$$useStartAppsInstantWorkaround$$boolType);
            }
        }
        return cache$$useStartAppsInstantWorkaround$$boolType;
    }

    /**
     * Boolean read with default true, cached after the first lookup.
     */
    @Override
    public boolean useViewPagerForSettings() {
        Boolean cache$$useViewPagerForSettings$$boolType = (Boolean) cache.get("useViewPagerForSettings");
        if (cache$$useViewPagerForSettings$$boolType == null) {
            cache$$useViewPagerForSettings$$boolType = preferences.getBoolean("useViewPagerForSettings", (Boolean) ( (Boolean)true));
            if (cache$$useViewPagerForSettings$$boolType != null) {
                cache.put("useViewPagerForSettings", cache$$useViewPagerForSettings$$boolType);
            }
        }
        return cache$$useViewPagerForSettings$$boolType;
    }

    /**
     * Int read with default 0. Example: after versionShown(5), this returns 5.
     */
    @Override
    public int versionShown() {
        Integer cache$$versionShown$$intType = (Integer) cache.get("versionShown");
        if (cache$$versionShown$$intType == null) {
            cache$$versionShown$$intType = preferences.getInt("versionShown", (int) (int)(((int)(0))));
            if (cache$$versionShown$$intType != null) {
                cache.put("versionShown", cache$$versionShown$$intType);
            }
        }
        return cache$$versionShown$$intType;
    }

    /**
     * Int read with default 50, cache first.
     */
    @Override
    public int vibrateDuration() {
        Integer cache$$vibrateDuration$$intType = (Integer) cache.get("vibrateDuration");
        if (cache$$vibrateDuration$$intType == null) {
            cache$$vibrateDuration$$intType = preferences.getInt("vibrateDuration", (int) (int)(((int)(50))));
            if (cache$$vibrateDuration$$intType != null) {
                cache.put("vibrateDuration", cache$$vibrateDuration$$intType);
            }
        }
        return cache$$vibrateDuration$$intType;
    }

    /**
     * Boolean read with default false, cached on the first read.
     */
    @Override
    public boolean vibrateOnHandleTouch() {
        Boolean cache$$vibrateOnHandleTouch$$boolType = (Boolean) cache.get("vibrateOnHandleTouch");
        if (cache$$vibrateOnHandleTouch$$boolType == null) {
            cache$$vibrateOnHandleTouch$$boolType = preferences.getBoolean("vibrateOnHandleTouch", (Boolean) ( (Boolean)false));
            if (cache$$vibrateOnHandleTouch$$boolType != null) {
                cache.put("vibrateOnHandleTouch", cache$$vibrateOnHandleTouch$$boolType);
            }
        }
        return cache$$vibrateOnHandleTouch$$boolType;
    }

    /**
     * Boolean read with default false, the last of the primitive getters; it follows the same
     * lookup.
     */
    @Override
    public boolean vibrateOnOpen() {
        Boolean cache$$vibrateOnOpen$$boolType = (Boolean) cache.get("vibrateOnOpen");
        if (cache$$vibrateOnOpen$$boolType == null) {
            cache$$vibrateOnOpen$$boolType = preferences.getBoolean("vibrateOnOpen", (Boolean) ( (Boolean)false));
            if (cache$$vibrateOnOpen$$boolType != null) {
                cache.put("vibrateOnOpen", cache$$vibrateOnOpen$$boolType);
            }
        }
        return cache$$vibrateOnOpen$$boolType;
    }

    /**
     * Returns the cached String or reads storage. For a missing key, getString returns the
     * non-null default, which is then cached, so this getter gives back that default rather than
     * null after the key was deleted.
     */
    @Override
    public String iconPack() {
        String cache$$iconPack$$stringType = (String) cache.get("iconPack");
        if (cache$$iconPack$$stringType == null) {
            cache$$iconPack$$stringType = preferences.getString("iconPack", (String) "");
            if (cache$$iconPack$$stringType != null) {
                cache.put("iconPack", cache$$iconPack$$stringType);
            }
        }
        return cache$$iconPack$$stringType;
    }

    /**
     * Same String lookup as iconPack. After iconPackName(null) has deleted the key, this returns
     * the default and caches it.
     */
    @Override
    public String iconPackName() {
        String cache$$iconPackName$$stringType = (String) cache.get("iconPackName");
        if (cache$$iconPackName$$stringType == null) {
            cache$$iconPackName$$stringType = preferences.getString("iconPackName", (String) "");
            if (cache$$iconPackName$$stringType != null) {
                cache.put("iconPackName", cache$$iconPackName$$stringType);
            }
        }
        return cache$$iconPackName$$stringType;
    }

    /**
     * String read, cache first. A miss returns the stored text or the default and caches it.
     */
    public String lastUserMail() {
        String cache$$lastUserMail$$stringType = (String) cache.get("lastUserMail");
        if (cache$$lastUserMail$$stringType == null) {
            cache$$lastUserMail$$stringType = preferences.getString("lastUserMail", (String) "");
            if (cache$$lastUserMail$$stringType != null) {
                cache.put("lastUserMail", cache$$lastUserMail$$stringType);
            }
        }
        return cache$$lastUserMail$$stringType;
    }

    /**
     * On a miss, the stored string, or null when absent, goes to the serializer with
     * HiddenInfos.class, and the holder's list is taken out. Only a non-null list is cached. When
     * nothing yields a list, every call repeats the storage read and the deserialization and
     * returns null. A cached list is the same object the add and remove helpers change in place.
     */
    @Override
    public List<String> hiddenInfos() {
        // Unchecked cast: this key only ever caches List values, from this getter or the setter.
        List<String> cache$$hiddenInfos$$collType = (List<String>) cache.get("hiddenInfos");
        if (cache$$hiddenInfos$$collType == null) {
            HiddenInfos hiddenInfos$$holder = Esperandro.getSerializer().deserialize(preferences.getString("hiddenInfos", null), HiddenInfos.class);
            // A missing holder and a holder with a null list both end as null here.
            cache$$hiddenInfos$$collType = hiddenInfos$$holder != null ? hiddenInfos$$holder.infos : null;
            if (cache$$hiddenInfos$$collType != null) {
                cache.put("hiddenInfos", cache$$hiddenInfos$$collType);
            }
        }
        return cache$$hiddenInfos$$collType;
    }

    /**
     * Same holder lookup as hiddenInfos, returning the ArrayList held in
     * PendingNewAppPackageNames. The list returned is the cached instance, so changes a caller
     * makes to it show up in later calls without being written to storage. When nothing
     * deserializes to a list, the result is null and is not cached.
     */
    @Override
    public ArrayList<String> pendingNewAppPackageNames() {
        ArrayList<String> cache$$pendingNewAppPackageNames$$collType = (ArrayList<String>) cache.get("pendingNewAppPackageNames");
        if (cache$$pendingNewAppPackageNames$$collType == null) {
            PendingNewAppPackageNames pendingNewAppPackageNames$$holder = Esperandro.getSerializer().deserialize(preferences.getString("pendingNewAppPackageNames", null), PendingNewAppPackageNames.class);
            // A null holder or a null field gives a null result instead of an exception.
            cache$$pendingNewAppPackageNames$$collType = pendingNewAppPackageNames$$holder != null ? pendingNewAppPackageNames$$holder.packageNames : null;
            if (cache$$pendingNewAppPackageNames$$collType != null) {
                cache.put("pendingNewAppPackageNames", cache$$pendingNewAppPackageNames$$collType);
            }
        }
        return cache$$pendingNewAppPackageNames$$collType;
    }
}
