/*
 * Stores launcher settings in the SharedPreferences file "mainPrefs" and keeps recently used
 * values in an in-memory LruCache keyed by preference name. Each setting has a getter and a
 * setter. The getter returns the cached value, or on a miss reads the store with a built-in
 * fallback and caches what it gets. The setter updates the cache, commits the edit synchronously
 * and returns whether the commit succeeded. Two list settings are stored as strings made by the
 * Esperandro serializer through small wrapper classes. getValue and setValue reach the same
 * accessors through a string resource id, and remove, clear and clearDefined delete stored keys
 * together with their cache entries.
 */
package com.valdano.everywherelauncher.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.LruCache;

import de.devland.esperandro.CacheActions;
import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.UnsafeActions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts every typed accessor, the raw-store helpers and the resource-id lookup on one store and one
 * cache. Each instance builds its own cache, so values one instance writes are not seen by another
 * instance that has already cached the same key.
 */
public class PreferenceManager$$Impl implements PreferenceManager, UnsafeActions, CacheActions,
		SharedPreferenceActions {
	/**
	 * Backing store, opened once in the constructor. The typed setters write to it with commit(),
	 * while remove, clear and clearDefined use apply().
	 */
	private final SharedPreferences preferences;

	/**
	 * Holds the last value read or written for each key: a boxed Boolean, Integer or Long, a
	 * String, or the list object for the two list settings. A miss only means the next getter goes
	 * to the store.
	 */
	private final LruCache<String, Object> cache;

	// Serializable wrapper for the "hiddenInfos" list preference
	public static class HiddenInfos implements Serializable {
		private long serialVersionUid = 1L;

		/**
		 * Field the serializer fills and reads. When it comes back null, hiddenInfos() returns
		 * null and caches nothing.
		 */
		public List<String> infos;
	}

	// Serializable wrapper for the "pendingNewAppPackageNames" list preference
	public static class PendingNewAppPackageNames implements Serializable {
		private long serialVersionUid = 1L;

		/**
		 * Declared as ArrayList because pendingNewAppPackageNames() and its setter pass ArrayList
		 * rather than List.
		 */
		public ArrayList<String> names;
	}

	/**
	 * The default size of 126 equals the number of keys that clearDefined lists. LruCache counts
	 * each entry as 1 unless sizeOf is overridden, so every setting can stay cached at once
	 * without eviction.
	 */
	public PreferenceManager$$Impl(Context context) {
		this(context, 126);
	}

	/**
	 * A cacheSize below 126 makes the LRU drop the least recently used settings, whose next read
	 * then goes back to the store. LruCache rejects a size of zero or less with
	 * IllegalArgumentException.
	 */
	public PreferenceManager$$Impl(Context context, int cacheSize) {
		// Passes mode flag 0 as given. Within one process, the same file name gives every instance
		// the same underlying store object.
		preferences = context.getSharedPreferences("mainPrefs", 0);
		cache = new LruCache<String, Object>(cacheSize);
	}

	/**
	 * Asks the store, not the cache. A setting whose fallback a getter has cached but that was
	 * never written still reports false.
	 */
	public boolean contains(String key) {
		return preferences.contains(key);
	}

	public void remove(String key) {
		// apply() updates the in-memory store at once and writes to disk in the background, so
		// unlike the typed setters this call returns no success flag.
		preferences.edit().remove(key).apply();
		// Dropping the cache entry sends the next getter to the store, which then returns its
		// fallback: after remove("sidepageCols"), sidepageCols() gives 4 again.
		cache.remove(key);
	}

	/**
	 * Empties the whole file, including keys this class never defines. clearDefined, by contrast,
	 * deletes only the listed keys.
	 */
	public void clear() {
		preferences.edit().clear().apply();
		// evictAll is needed so the getters cannot keep serving values the store no longer holds.
		cache.evictAll();
	}

	/**
	 * Edits made through this object skip the cache. Call resetCache() or remove(key) afterwards,
	 * or the getters keep returning the value they cached before the edit.
	 */
	public SharedPreferences get() {
		return preferences;
	}

	/**
	 * Makes every later getter reread the store once. Stored data is left as it is, so this is the
	 * step to take after editing through get().
	 */
	public void resetCache() {
		cache.evictAll();
	}

	/**
	 * Writes nothing. Fallbacks are applied inside each getter at read time and are never stored,
	 * so contains() stays false for settings nobody has set.
	 */
	public void initDefaults() {
	}

	/**
	 * Deletes exactly the 126 keys this class defines and evicts each one from the cache. Any
	 * other keys in the file survive, unlike with clear().
	 */
	public void clearDefined() {
		// One editor gathers every removal, so the store sees them all together only when apply()
		// runs at the end.
		SharedPreferences.Editor edit = preferences.edit();
		edit.remove("lockWidgets");
		edit.remove("sidepageCols");
		edit.remove("sidepageIconSize");
		edit.remove("sidebarFadeTransparencyPercent");
		edit.remove("acraExceptionReported");
		edit.remove("darkTheme");
		edit.remove("hideNotificationIcon");
		edit.remove("sidebarFolderUseGradientIfSidebarHasGradient");
		edit.remove("sidebarIconTransparencyPercent");
		edit.remove("sidebarFolderUseSidebarBackgroundColor");
		edit.remove("sidebarIconSize");
		edit.remove("sidebarCols");
		edit.remove("sidebarTextLines");
		edit.remove("handleDefaultStyleId");
		edit.remove("folderCols");
		edit.remove("smartRecentApps");
		edit.remove("sidebarFolderUseSidebarTextSize");
		edit.remove("useAlternativeGroupingForSettings");
		edit.remove("sidebarBackgroundAnimId");
		edit.remove("sidepageShowSections");
		edit.remove("versionShown");
		edit.remove("autoAddNewAppFolderId");
		edit.remove("iconPack");
		edit.remove("sidebarIconSpacing");
		edit.remove("sidebarStickModeId");
		edit.remove("popupShowAppShortcuts");
		edit.remove("hideDisableSidebarsAndPages");
		edit.remove("normalisedIconPadding");
		edit.remove("sidepageShowScrollIndicator");
		edit.remove("sidebarColor");
		edit.remove("sidebarServiceEnabled");
		edit.remove("contactDefaultImageTextColor");
		edit.remove("vibrateOnOpen");
		edit.remove("popupShowTopGroup");
		edit.remove("folderDisplayType");
		edit.remove("sidepageResetSearchOnOpen");
		edit.remove("hideUninstallFromAppsLongPressMenu");
		edit.remove("hidePlaystoreFromAppsLongPressMenu");
		edit.remove("vibrateDuration");
		edit.remove("lastUserMail");
		edit.remove("sidepageColsLandscape");
		edit.remove("enableSearchField");
		edit.remove("lastChangelog");
		edit.remove("doubleClickHandleDelay");
		edit.remove("enableBetaFunctions");
		edit.remove("setupLastSelectedMode");
		edit.remove("popupCircleDefaultBackgroundColor");
		edit.remove("hideKeyboardDefaultly");
		edit.remove("sidebarUseGradient");
		edit.remove("sidebarHeightModeId");
		edit.remove("handleColor");
		edit.remove("showActionFolderItemInActionFolder");
		edit.remove("sidebarBackgroundColor");
		edit.remove("contactIconModeId");
		edit.remove("searchOnEnter");
		edit.remove("sidebarStyleId");
		edit.remove("alwaysUseActivityNamesForApps");
		edit.remove("sidebarTextHighlightColor");
		edit.remove("autoAddNewAppSidebarId");
		edit.remove("sidebarTextColor");
		edit.remove("sidepagePaddingLeft");
		edit.remove("hideFastAddItemFromAppsLongPressMenu");
		edit.remove("endlessSidebarScrolling");
		edit.remove("hiddenInfos");
		edit.remove("sidepageRowsLandscape");
		edit.remove("sidebarInvertOrder");
		edit.remove("sidepageTextLines");
		edit.remove("sidepagePaddingBottom");
		edit.remove("disableServiceIfThisAppIsActive");
		edit.remove("sidebarPaddingInside");
		edit.remove("sidepageTextSize");
		edit.remove("sidebarAnimationDuration");
		edit.remove("hideSidebarAutomaticallyAfterTimeoutTime");
		edit.remove("sidebarPaddingOutside");
		edit.remove("sidebarFolderBackgroundColor");
		edit.remove("contactDefaultSwipeActionId");
		edit.remove("contactDefaultImageColor");
		edit.remove("sidebarItemSortId");
		edit.remove("sidebarFolderTextSize");
		edit.remove("sidepageAnimId");
		edit.remove("sidebarAnimId");
		edit.remove("folderOpenPopupMode");
		edit.remove("popupBackgroundColor");
		edit.remove("autoRemoveUninstalledApps");
		edit.remove("popupModeId");
		edit.remove("sidebarIconPadding");
		edit.remove("sidepagePaddingRight");
		edit.remove("recentAppsModeId");
		edit.remove("folderRows");
		edit.remove("enableT9");
		edit.remove("seenVideos");
		edit.remove("handleSensitivity");
		edit.remove("limitRecentAppsNumber");
		edit.remove("useCompactSettings");
		edit.remove("hideSidebarOnFolderClose");
		edit.remove("showSidebarAboveLockscreen");
		edit.remove("sidebarRows");
		edit.remove("hideSidebarAutomaticallyAfterTimeout");
		edit.remove("smartContacts");
		edit.remove("normaliseIcons");
		edit.remove("sidepagePaddingTop");
		edit.remove("overlayModeId");
		edit.remove("sidepageRows");
		edit.remove("simpleMode");
		edit.remove("newAppModeId");
		edit.remove("contactDefaultActionId");
		edit.remove("autoAddNewAppHandleId");
		edit.remove("useViewPagerForSettings");
		edit.remove("grayscaleIcons");
		edit.remove("sidebarServicePaused");
		edit.remove("sidebarTextSize");
		edit.remove("sidebarFadeModeIfFolderIsOpenId");
		edit.remove("languageId");
		edit.remove("contactSortModeId");
		edit.remove("folderItemSortId");
		edit.remove("sortAppsByName");
		edit.remove("handleWidth");
		edit.remove("handleDefaultVisibilityId");
		edit.remove("pendingNewAppPackageNames");
		edit.remove("advancedDebugging");
		edit.remove("actionFolderIconModeId");
		edit.remove("sidebarOpenPositionId");
		edit.remove("iconPackName");
		edit.remove("setupLastSelectedEditSidebarPage");
		edit.remove("sidepageShowSectionsCounter");
		edit.remove("limitRecentApps");
		// These cache removals name the same keys in the same order as the editor removals above.
		// A key added to one list but not the other would leave a stale cached value or a stored
		// value behind.
		cache.remove("lockWidgets");
		cache.remove("sidepageCols");
		cache.remove("sidepageIconSize");
		cache.remove("sidebarFadeTransparencyPercent");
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
		cache.remove("sidebarIconSpacing");
		cache.remove("sidebarStickModeId");
		cache.remove("popupShowAppShortcuts");
		cache.remove("hideDisableSidebarsAndPages");
		cache.remove("normalisedIconPadding");
		cache.remove("sidepageShowScrollIndicator");
		cache.remove("sidebarColor");
		cache.remove("sidebarServiceEnabled");
		cache.remove("contactDefaultImageTextColor");
		cache.remove("vibrateOnOpen");
		cache.remove("popupShowTopGroup");
		cache.remove("folderDisplayType");
		cache.remove("sidepageResetSearchOnOpen");
		cache.remove("hideUninstallFromAppsLongPressMenu");
		cache.remove("hidePlaystoreFromAppsLongPressMenu");
		cache.remove("vibrateDuration");
		cache.remove("lastUserMail");
		cache.remove("sidepageColsLandscape");
		cache.remove("enableSearchField");
		cache.remove("lastChangelog");
		cache.remove("doubleClickHandleDelay");
		cache.remove("enableBetaFunctions");
		cache.remove("setupLastSelectedMode");
		cache.remove("popupCircleDefaultBackgroundColor");
		cache.remove("hideKeyboardDefaultly");
		cache.remove("sidebarUseGradient");
		cache.remove("sidebarHeightModeId");
		cache.remove("handleColor");
		cache.remove("showActionFolderItemInActionFolder");
		cache.remove("sidebarBackgroundColor");
		cache.remove("contactIconModeId");
		cache.remove("searchOnEnter");
		cache.remove("sidebarStyleId");
		cache.remove("alwaysUseActivityNamesForApps");
		cache.remove("sidebarTextHighlightColor");
		cache.remove("autoAddNewAppSidebarId");
		cache.remove("sidebarTextColor");
		cache.remove("sidepagePaddingLeft");
		cache.remove("hideFastAddItemFromAppsLongPressMenu");
		cache.remove("endlessSidebarScrolling");
		cache.remove("hiddenInfos");
		cache.remove("sidepageRowsLandscape");
		cache.remove("sidebarInvertOrder");
		cache.remove("sidepageTextLines");
		cache.remove("sidepagePaddingBottom");
		cache.remove("disableServiceIfThisAppIsActive");
		cache.remove("sidebarPaddingInside");
		cache.remove("sidepageTextSize");
		cache.remove("sidebarAnimationDuration");
		cache.remove("hideSidebarAutomaticallyAfterTimeoutTime");
		cache.remove("sidebarPaddingOutside");
		cache.remove("sidebarFolderBackgroundColor");
		cache.remove("contactDefaultSwipeActionId");
		cache.remove("contactDefaultImageColor");
		cache.remove("sidebarItemSortId");
		cache.remove("sidebarFolderTextSize");
		cache.remove("sidepageAnimId");
		cache.remove("sidebarAnimId");
		cache.remove("folderOpenPopupMode");
		cache.remove("popupBackgroundColor");
		cache.remove("autoRemoveUninstalledApps");
		cache.remove("popupModeId");
		cache.remove("sidebarIconPadding");
		cache.remove("sidepagePaddingRight");
		cache.remove("recentAppsModeId");
		cache.remove("folderRows");
		cache.remove("enableT9");
		cache.remove("seenVideos");
		cache.remove("handleSensitivity");
		cache.remove("limitRecentAppsNumber");
		cache.remove("useCompactSettings");
		cache.remove("hideSidebarOnFolderClose");
		cache.remove("showSidebarAboveLockscreen");
		cache.remove("sidebarRows");
		cache.remove("hideSidebarAutomaticallyAfterTimeout");
		cache.remove("smartContacts");
		cache.remove("normaliseIcons");
		cache.remove("sidepagePaddingTop");
		cache.remove("overlayModeId");
		cache.remove("sidepageRows");
		cache.remove("simpleMode");
		cache.remove("newAppModeId");
		cache.remove("contactDefaultActionId");
		cache.remove("autoAddNewAppHandleId");
		cache.remove("useViewPagerForSettings");
		cache.remove("grayscaleIcons");
		cache.remove("sidebarServicePaused");
		cache.remove("sidebarTextSize");
		cache.remove("sidebarFadeModeIfFolderIsOpenId");
		cache.remove("languageId");
		cache.remove("contactSortModeId");
		cache.remove("folderItemSortId");
		cache.remove("sortAppsByName");
		cache.remove("handleWidth");
		cache.remove("handleDefaultVisibilityId");
		cache.remove("pendingNewAppPackageNames");
		cache.remove("advancedDebugging");
		cache.remove("actionFolderIconModeId");
		cache.remove("sidebarOpenPositionId");
		cache.remove("iconPackName");
		cache.remove("setupLastSelectedEditSidebarPage");
		cache.remove("sidepageShowSectionsCounter");
		cache.remove("limitRecentApps");
		// The editor removals take effect here, not before. apply() returns without reporting
		// whether the disk write succeeded.
		edit.apply();
	}

	/**
	 * Finds a setting through a string resource whose text is the key, then calls the typed
	 * getter, so the result goes through the cache like a direct call. Primitive results are boxed
	 * and V is unchecked. A caller who expects Integer for a Boolean key gets ClassCastException
	 * where the result is assigned, not inside this method.
	 */
	public <V> V getValue(Context context, int resId) throws UnknownKeyException {
		// getString throws Resources.NotFoundException for an id that is not a string resource,
		// before any key is compared.
		final String key = context.getString(resId);
		// Keys are compared one after another in this order. "limitRecentApps", the last entry, is
		// matched only after 126 equals calls.
		if (key.equals("lockWidgets")) {
			return (V) (Object) (Boolean) lockWidgets();
		} else if (key.equals("sidepageCols")) {
			return (V) (Object) (Integer) sidepageCols();
		} else if (key.equals("sidepageIconSize")) {
			return (V) (Object) (Integer) sidepageIconSize();
		} else if (key.equals("sidebarFadeTransparencyPercent")) {
			return (V) (Object) (Integer) sidebarFadeTransparencyPercent();
		} else if (key.equals("acraExceptionReported")) {
			return (V) (Object) (Boolean) acraExceptionReported();
		} else if (key.equals("darkTheme")) {
			return (V) (Object) (Boolean) darkTheme();
		} else if (key.equals("hideNotificationIcon")) {
			return (V) (Object) (Boolean) hideNotificationIcon();
		} else if (key.equals("sidebarFolderUseGradientIfSidebarHasGradient")) {
			return (V) (Object) (Boolean) sidebarFolderUseGradientIfSidebarHasGradient();
		} else if (key.equals("sidebarIconTransparencyPercent")) {
			return (V) (Object) (Integer) sidebarIconTransparencyPercent();
		} else if (key.equals("sidebarFolderUseSidebarBackgroundColor")) {
			return (V) (Object) (Boolean) sidebarFolderUseSidebarBackgroundColor();
		} else if (key.equals("sidebarIconSize")) {
			return (V) (Object) (Integer) sidebarIconSize();
		} else if (key.equals("sidebarCols")) {
			return (V) (Object) (Integer) sidebarCols();
		} else if (key.equals("sidebarTextLines")) {
			return (V) (Object) (Integer) sidebarTextLines();
		} else if (key.equals("handleDefaultStyleId")) {
			return (V) (Object) (Integer) handleDefaultStyleId();
		} else if (key.equals("folderCols")) {
			return (V) (Object) (Integer) folderCols();
		} else if (key.equals("smartRecentApps")) {
			return (V) (Object) (Boolean) smartRecentApps();
		} else if (key.equals("sidebarFolderUseSidebarTextSize")) {
			return (V) (Object) (Boolean) sidebarFolderUseSidebarTextSize();
		} else if (key.equals("useAlternativeGroupingForSettings")) {
			return (V) (Object) (Boolean) useAlternativeGroupingForSettings();
		} else if (key.equals("sidebarBackgroundAnimId")) {
			return (V) (Object) (Integer) sidebarBackgroundAnimId();
		} else if (key.equals("sidepageShowSections")) {
			return (V) (Object) (Boolean) sidepageShowSections();
		} else if (key.equals("versionShown")) {
			return (V) (Object) (Integer) versionShown();
		} else if (key.equals("autoAddNewAppFolderId")) {
			// The three id-like settings come back as Long, not Integer, so callers must ask for V
			// = Long.
			return (V) (Object) (Long) autoAddNewAppFolderId();
		} else if (key.equals("iconPack")) {
			// String settings return the cached or stored text, or "" while unset.
			return (V) (Object) (String) iconPack();
		} else if (key.equals("sidebarIconSpacing")) {
			return (V) (Object) (Integer) sidebarIconSpacing();
		} else if (key.equals("sidebarStickModeId")) {
			return (V) (Object) (Integer) sidebarStickModeId();
		} else if (key.equals("popupShowAppShortcuts")) {
			return (V) (Object) (Boolean) popupShowAppShortcuts();
		} else if (key.equals("hideDisableSidebarsAndPages")) {
			return (V) (Object) (Boolean) hideDisableSidebarsAndPages();
		} else if (key.equals("normalisedIconPadding")) {
			return (V) (Object) (Integer) normalisedIconPadding();
		} else if (key.equals("sidepageShowScrollIndicator")) {
			return (V) (Object) (Boolean) sidepageShowScrollIndicator();
		} else if (key.equals("sidebarColor")) {
			return (V) (Object) (Integer) sidebarColor();
		} else if (key.equals("sidebarServiceEnabled")) {
			return (V) (Object) (Boolean) sidebarServiceEnabled();
		} else if (key.equals("contactDefaultImageTextColor")) {
			return (V) (Object) (Integer) contactDefaultImageTextColor();
		} else if (key.equals("vibrateOnOpen")) {
			return (V) (Object) (Boolean) vibrateOnOpen();
		} else if (key.equals("popupShowTopGroup")) {
			return (V) (Object) (Boolean) popupShowTopGroup();
		} else if (key.equals("folderDisplayType")) {
			return (V) (Object) (Integer) folderDisplayType();
		} else if (key.equals("sidepageResetSearchOnOpen")) {
			return (V) (Object) (Boolean) sidepageResetSearchOnOpen();
		} else if (key.equals("hideUninstallFromAppsLongPressMenu")) {
			return (V) (Object) (Boolean) hideUninstallFromAppsLongPressMenu();
		} else if (key.equals("hidePlaystoreFromAppsLongPressMenu")) {
			return (V) (Object) (Boolean) hidePlaystoreFromAppsLongPressMenu();
		} else if (key.equals("vibrateDuration")) {
			return (V) (Object) (Integer) vibrateDuration();
		} else if (key.equals("lastUserMail")) {
			// lastUserMail comes back as a String and never null, because its getter falls back to
			// "".
			return (V) (Object) (String) lastUserMail();
		} else if (key.equals("sidepageColsLandscape")) {
			return (V) (Object) (Integer) sidepageColsLandscape();
		} else if (key.equals("enableSearchField")) {
			return (V) (Object) (Boolean) enableSearchField();
		} else if (key.equals("lastChangelog")) {
			return (V) (Object) (Integer) lastChangelog();
		} else if (key.equals("doubleClickHandleDelay")) {
			return (V) (Object) (Integer) doubleClickHandleDelay();
		} else if (key.equals("enableBetaFunctions")) {
			return (V) (Object) (Boolean) enableBetaFunctions();
		} else if (key.equals("setupLastSelectedMode")) {
			return (V) (Object) (Integer) setupLastSelectedMode();
		} else if (key.equals("popupCircleDefaultBackgroundColor")) {
			return (V) (Object) (Integer) popupCircleDefaultBackgroundColor();
		} else if (key.equals("hideKeyboardDefaultly")) {
			return (V) (Object) (Boolean) hideKeyboardDefaultly();
		} else if (key.equals("sidebarUseGradient")) {
			return (V) (Object) (Boolean) sidebarUseGradient();
		} else if (key.equals("sidebarHeightModeId")) {
			return (V) (Object) (Integer) sidebarHeightModeId();
		} else if (key.equals("handleColor")) {
			return (V) (Object) (Integer) handleColor();
		} else if (key.equals("showActionFolderItemInActionFolder")) {
			return (V) (Object) (Boolean) showActionFolderItemInActionFolder();
		} else if (key.equals("sidebarBackgroundColor")) {
			return (V) (Object) (Integer) sidebarBackgroundColor();
		} else if (key.equals("contactIconModeId")) {
			return (V) (Object) (Integer) contactIconModeId();
		} else if (key.equals("searchOnEnter")) {
			return (V) (Object) (Boolean) searchOnEnter();
		} else if (key.equals("sidebarStyleId")) {
			return (V) (Object) (Integer) sidebarStyleId();
		} else if (key.equals("alwaysUseActivityNamesForApps")) {
			return (V) (Object) (Boolean) alwaysUseActivityNamesForApps();
		} else if (key.equals("sidebarTextHighlightColor")) {
			return (V) (Object) (Integer) sidebarTextHighlightColor();
		} else if (key.equals("autoAddNewAppSidebarId")) {
			return (V) (Object) (Long) autoAddNewAppSidebarId();
		} else if (key.equals("sidebarTextColor")) {
			return (V) (Object) (Integer) sidebarTextColor();
		} else if (key.equals("sidepagePaddingLeft")) {
			return (V) (Object) (Integer) sidepagePaddingLeft();
		} else if (key.equals("hideFastAddItemFromAppsLongPressMenu")) {
			return (V) (Object) (Boolean) hideFastAddItemFromAppsLongPressMenu();
		} else if (key.equals("endlessSidebarScrolling")) {
			return (V) (Object) (Boolean) endlessSidebarScrolling();
		} else if (key.equals("hiddenInfos")) {
			// The two list settings are returned without boxing. The result may be null while
			// nothing is stored.
			return (V) (Object) hiddenInfos();
		} else if (key.equals("sidepageRowsLandscape")) {
			return (V) (Object) (Integer) sidepageRowsLandscape();
		} else if (key.equals("sidebarInvertOrder")) {
			return (V) (Object) (Boolean) sidebarInvertOrder();
		} else if (key.equals("sidepageTextLines")) {
			return (V) (Object) (Integer) sidepageTextLines();
		} else if (key.equals("sidepagePaddingBottom")) {
			return (V) (Object) (Integer) sidepagePaddingBottom();
		} else if (key.equals("disableServiceIfThisAppIsActive")) {
			return (V) (Object) (Boolean) disableServiceIfThisAppIsActive();
		} else if (key.equals("sidebarPaddingInside")) {
			return (V) (Object) (Integer) sidebarPaddingInside();
		} else if (key.equals("sidepageTextSize")) {
			return (V) (Object) (Integer) sidepageTextSize();
		} else if (key.equals("sidebarAnimationDuration")) {
			return (V) (Object) (Integer) sidebarAnimationDuration();
		} else if (key.equals("hideSidebarAutomaticallyAfterTimeoutTime")) {
			return (V) (Object) (Integer) hideSidebarAutomaticallyAfterTimeoutTime();
		} else if (key.equals("sidebarPaddingOutside")) {
			return (V) (Object) (Integer) sidebarPaddingOutside();
		} else if (key.equals("sidebarFolderBackgroundColor")) {
			return (V) (Object) (Integer) sidebarFolderBackgroundColor();
		} else if (key.equals("contactDefaultSwipeActionId")) {
			return (V) (Object) (Integer) contactDefaultSwipeActionId();
		} else if (key.equals("contactDefaultImageColor")) {
			return (V) (Object) (Integer) contactDefaultImageColor();
		} else if (key.equals("sidebarItemSortId")) {
			return (V) (Object) (Integer) sidebarItemSortId();
		} else if (key.equals("sidebarFolderTextSize")) {
			return (V) (Object) (Integer) sidebarFolderTextSize();
		} else if (key.equals("sidepageAnimId")) {
			return (V) (Object) (Integer) sidepageAnimId();
		} else if (key.equals("sidebarAnimId")) {
			return (V) (Object) (Integer) sidebarAnimId();
		} else if (key.equals("folderOpenPopupMode")) {
			return (V) (Object) (Integer) folderOpenPopupMode();
		} else if (key.equals("popupBackgroundColor")) {
			return (V) (Object) (Integer) popupBackgroundColor();
		} else if (key.equals("autoRemoveUninstalledApps")) {
			return (V) (Object) (Boolean) autoRemoveUninstalledApps();
		} else if (key.equals("popupModeId")) {
			return (V) (Object) (Integer) popupModeId();
		} else if (key.equals("sidebarIconPadding")) {
			return (V) (Object) (Integer) sidebarIconPadding();
		} else if (key.equals("sidepagePaddingRight")) {
			return (V) (Object) (Integer) sidepagePaddingRight();
		} else if (key.equals("recentAppsModeId")) {
			return (V) (Object) (Integer) recentAppsModeId();
		} else if (key.equals("folderRows")) {
			return (V) (Object) (Integer) folderRows();
		} else if (key.equals("enableT9")) {
			return (V) (Object) (Boolean) enableT9();
		} else if (key.equals("seenVideos")) {
			// seenVideos is a plain String setting, unlike the two list settings.
			return (V) (Object) (String) seenVideos();
		} else if (key.equals("handleSensitivity")) {
			return (V) (Object) (Integer) handleSensitivity();
		} else if (key.equals("limitRecentAppsNumber")) {
			return (V) (Object) (Integer) limitRecentAppsNumber();
		} else if (key.equals("useCompactSettings")) {
			return (V) (Object) (Boolean) useCompactSettings();
		} else if (key.equals("hideSidebarOnFolderClose")) {
			return (V) (Object) (Boolean) hideSidebarOnFolderClose();
		} else if (key.equals("showSidebarAboveLockscreen")) {
			return (V) (Object) (Boolean) showSidebarAboveLockscreen();
		} else if (key.equals("sidebarRows")) {
			return (V) (Object) (Integer) sidebarRows();
		} else if (key.equals("hideSidebarAutomaticallyAfterTimeout")) {
			return (V) (Object) (Boolean) hideSidebarAutomaticallyAfterTimeout();
		} else if (key.equals("smartContacts")) {
			return (V) (Object) (Boolean) smartContacts();
		} else if (key.equals("normaliseIcons")) {
			return (V) (Object) (Boolean) normaliseIcons();
		} else if (key.equals("sidepagePaddingTop")) {
			return (V) (Object) (Integer) sidepagePaddingTop();
		} else if (key.equals("overlayModeId")) {
			return (V) (Object) (Integer) overlayModeId();
		} else if (key.equals("sidepageRows")) {
			return (V) (Object) (Integer) sidepageRows();
		} else if (key.equals("simpleMode")) {
			return (V) (Object) (Boolean) simpleMode();
		} else if (key.equals("newAppModeId")) {
			return (V) (Object) (Integer) newAppModeId();
		} else if (key.equals("contactDefaultActionId")) {
			return (V) (Object) (Integer) contactDefaultActionId();
		} else if (key.equals("autoAddNewAppHandleId")) {
			return (V) (Object) (Long) autoAddNewAppHandleId();
		} else if (key.equals("useViewPagerForSettings")) {
			return (V) (Object) (Boolean) useViewPagerForSettings();
		} else if (key.equals("grayscaleIcons")) {
			return (V) (Object) (Boolean) grayscaleIcons();
		} else if (key.equals("sidebarServicePaused")) {
			return (V) (Object) (Boolean) sidebarServicePaused();
		} else if (key.equals("sidebarTextSize")) {
			return (V) (Object) (Integer) sidebarTextSize();
		} else if (key.equals("sidebarFadeModeIfFolderIsOpenId")) {
			return (V) (Object) (Integer) sidebarFadeModeIfFolderIsOpenId();
		} else if (key.equals("languageId")) {
			return (V) (Object) (Integer) languageId();
		} else if (key.equals("contactSortModeId")) {
			return (V) (Object) (Integer) contactSortModeId();
		} else if (key.equals("folderItemSortId")) {
			return (V) (Object) (Integer) folderItemSortId();
		} else if (key.equals("sortAppsByName")) {
			return (V) (Object) (Boolean) sortAppsByName();
		} else if (key.equals("handleWidth")) {
			return (V) (Object) (Integer) handleWidth();
		} else if (key.equals("handleDefaultVisibilityId")) {
			return (V) (Object) (Integer) handleDefaultVisibilityId();
		} else if (key.equals("pendingNewAppPackageNames")) {
			// Returns the same ArrayList instance the cache holds, so changes the caller makes are
			// visible to later reads but are not saved.
			return (V) (Object) pendingNewAppPackageNames();
		} else if (key.equals("advancedDebugging")) {
			return (V) (Object) (Boolean) advancedDebugging();
		} else if (key.equals("actionFolderIconModeId")) {
			return (V) (Object) (Integer) actionFolderIconModeId();
		} else if (key.equals("sidebarOpenPositionId")) {
			return (V) (Object) (Integer) sidebarOpenPositionId();
		} else if (key.equals("iconPackName")) {
			return (V) (Object) (String) iconPackName();
		} else if (key.equals("setupLastSelectedEditSidebarPage")) {
			return (V) (Object) (Integer) setupLastSelectedEditSidebarPage();
		} else if (key.equals("sidepageShowSectionsCounter")) {
			return (V) (Object) (Boolean) sidepageShowSectionsCounter();
		} else if (key.equals("limitRecentApps")) {
			return (V) (Object) (Boolean) limitRecentApps();
		} else {
			// Any resolved text that matches none of the keys above ends here, and the exception
			// carries that text.
			throw new UnknownKeyException(key);
		}
	}

	/**
	 * Works the other way from getValue: it resolves the key and calls the typed setter but
	 * discards the commit result, so a failed commit is not reported. A value of the wrong wrapper
	 * type throws ClassCastException. Null for a Boolean, Integer or Long key throws
	 * NullPointerException on unboxing, and only String and list keys accept null.
	 */
	public <V> void setValue(Context context, int resId, V value) throws UnknownKeyException {
		final String key = context.getString(resId);
		if (key.equals("lockWidgets")) {
			lockWidgets((Boolean) value);
		} else if (key.equals("sidepageCols")) {
			sidepageCols((Integer) value);
		} else if (key.equals("sidepageIconSize")) {
			sidepageIconSize((Integer) value);
		} else if (key.equals("sidebarFadeTransparencyPercent")) {
			sidebarFadeTransparencyPercent((Integer) value);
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
			// A Long is required here. Passing the Integer 5 fails the cast even though the setter
			// itself takes a long.
			autoAddNewAppFolderId((Long) value);
		} else if (key.equals("iconPack")) {
			// A null value is accepted here and reaches iconPack(String), which removes both the
			// cache entry and the stored key.
			iconPack((String) value);
		} else if (key.equals("sidebarIconSpacing")) {
			sidebarIconSpacing((Integer) value);
		} else if (key.equals("sidebarStickModeId")) {
			sidebarStickModeId((Integer) value);
		} else if (key.equals("popupShowAppShortcuts")) {
			popupShowAppShortcuts((Boolean) value);
		} else if (key.equals("hideDisableSidebarsAndPages")) {
			hideDisableSidebarsAndPages((Boolean) value);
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
		} else if (key.equals("vibrateOnOpen")) {
			vibrateOnOpen((Boolean) value);
		} else if (key.equals("popupShowTopGroup")) {
			popupShowTopGroup((Boolean) value);
		} else if (key.equals("folderDisplayType")) {
			folderDisplayType((Integer) value);
		} else if (key.equals("sidepageResetSearchOnOpen")) {
			sidepageResetSearchOnOpen((Boolean) value);
		} else if (key.equals("hideUninstallFromAppsLongPressMenu")) {
			hideUninstallFromAppsLongPressMenu((Boolean) value);
		} else if (key.equals("hidePlaystoreFromAppsLongPressMenu")) {
			hidePlaystoreFromAppsLongPressMenu((Boolean) value);
		} else if (key.equals("vibrateDuration")) {
			vibrateDuration((Integer) value);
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
		} else if (key.equals("popupCircleDefaultBackgroundColor")) {
			popupCircleDefaultBackgroundColor((Integer) value);
		} else if (key.equals("hideKeyboardDefaultly")) {
			hideKeyboardDefaultly((Boolean) value);
		} else if (key.equals("sidebarUseGradient")) {
			sidebarUseGradient((Boolean) value);
		} else if (key.equals("sidebarHeightModeId")) {
			sidebarHeightModeId((Integer) value);
		} else if (key.equals("handleColor")) {
			handleColor((Integer) value);
		} else if (key.equals("showActionFolderItemInActionFolder")) {
			showActionFolderItemInActionFolder((Boolean) value);
		} else if (key.equals("sidebarBackgroundColor")) {
			sidebarBackgroundColor((Integer) value);
		} else if (key.equals("contactIconModeId")) {
			contactIconModeId((Integer) value);
		} else if (key.equals("searchOnEnter")) {
			searchOnEnter((Boolean) value);
		} else if (key.equals("sidebarStyleId")) {
			sidebarStyleId((Integer) value);
		} else if (key.equals("alwaysUseActivityNamesForApps")) {
			alwaysUseActivityNamesForApps((Boolean) value);
		} else if (key.equals("sidebarTextHighlightColor")) {
			sidebarTextHighlightColor((Integer) value);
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
			// The cast checks only that value is a List. The element type is not checked at this
			// point.
			hiddenInfos((List<String>) value);
		} else if (key.equals("sidepageRowsLandscape")) {
			sidepageRowsLandscape((Integer) value);
		} else if (key.equals("sidebarInvertOrder")) {
			sidebarInvertOrder((Boolean) value);
		} else if (key.equals("sidepageTextLines")) {
			sidepageTextLines((Integer) value);
		} else if (key.equals("sidepagePaddingBottom")) {
			sidepagePaddingBottom((Integer) value);
		} else if (key.equals("disableServiceIfThisAppIsActive")) {
			disableServiceIfThisAppIsActive((Boolean) value);
		} else if (key.equals("sidebarPaddingInside")) {
			sidebarPaddingInside((Integer) value);
		} else if (key.equals("sidepageTextSize")) {
			sidepageTextSize((Integer) value);
		} else if (key.equals("sidebarAnimationDuration")) {
			sidebarAnimationDuration((Integer) value);
		} else if (key.equals("hideSidebarAutomaticallyAfterTimeoutTime")) {
			hideSidebarAutomaticallyAfterTimeoutTime((Integer) value);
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
		} else if (key.equals("seenVideos")) {
			seenVideos((String) value);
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
		} else if (key.equals("simpleMode")) {
			simpleMode((Boolean) value);
		} else if (key.equals("newAppModeId")) {
			newAppModeId((Integer) value);
		} else if (key.equals("contactDefaultActionId")) {
			contactDefaultActionId((Integer) value);
		} else if (key.equals("autoAddNewAppHandleId")) {
			autoAddNewAppHandleId((Long) value);
		} else if (key.equals("useViewPagerForSettings")) {
			useViewPagerForSettings((Boolean) value);
		} else if (key.equals("grayscaleIcons")) {
			grayscaleIcons((Boolean) value);
		} else if (key.equals("sidebarServicePaused")) {
			sidebarServicePaused((Boolean) value);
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
		} else if (key.equals("sortAppsByName")) {
			sortAppsByName((Boolean) value);
		} else if (key.equals("handleWidth")) {
			handleWidth((Integer) value);
		} else if (key.equals("handleDefaultVisibilityId")) {
			handleDefaultVisibilityId((Integer) value);
		} else if (key.equals("pendingNewAppPackageNames")) {
			// Requires an ArrayList, so a List of any other class fails the cast before anything
			// is written.
			pendingNewAppPackageNames((ArrayList<String>) value);
		} else if (key.equals("advancedDebugging")) {
			advancedDebugging((Boolean) value);
		} else if (key.equals("actionFolderIconModeId")) {
			actionFolderIconModeId((Integer) value);
		} else if (key.equals("sidebarOpenPositionId")) {
			sidebarOpenPositionId((Integer) value);
		} else if (key.equals("iconPackName")) {
			iconPackName((String) value);
		} else if (key.equals("setupLastSelectedEditSidebarPage")) {
			setupLastSelectedEditSidebarPage((Integer) value);
		} else if (key.equals("sidepageShowSectionsCounter")) {
			sidepageShowSectionsCounter((Boolean) value);
		} else if (key.equals("limitRecentApps")) {
			limitRecentApps((Boolean) value);
		} else {
			// An unmatched key throws before any cache entry or stored value changes.
			throw new UnknownKeyException(key);
		}
	}

	/**
	 * Reads through the cache. On a miss it asks the store with false as the fallback and caches
	 * whatever comes back, fallback included, so later calls skip the store until the entry is
	 * evicted.
	 */
	public boolean lockWidgets() {
		Boolean result = (Boolean) cache.get("lockWidgets");
		if (result == null) {
			// getBoolean throws ClassCastException if this key was stored with another type, for
			// example through the raw store from get().
			result = preferences.getBoolean("lockWidgets", false);
			if (result != null) {
				cache.put("lockWidgets", result);
			}
		}
		return result;
	}

	/**
	 * Updates the cache before committing, so readers see the new value at once. commit() writes
	 * to disk on the calling thread, and its result is returned. The cache keeps the new value
	 * even when commit returns false.
	 */
	public boolean lockWidgets(boolean value) {
		cache.put("lockWidgets", value);
		return preferences.edit().putBoolean("lockWidgets", value).commit();
	}

	/**
	 * Falls back to 4. sidepageColsLandscape is a separate key with fallback 6, so changing one
	 * leaves the other as it was.
	 */
	public int sidepageCols() {
		Integer result = (Integer) cache.get("sidepageCols");
		if (result == null) {
			result = preferences.getInt("sidepageCols", 4);
			if (result != null) {
				cache.put("sidepageCols", result);
			}
		}
		return result;
	}

	/**
	 * The cache is written before the store, so a reader on another thread can see the value
	 * before commit() finishes.
	 */
	public boolean sidepageCols(int value) {
		cache.put("sidepageCols", value);
		return preferences.edit().putInt("sidepageCols", value).commit();
	}

	/**
	 * Falls back to 40. sidebarIconSize is its own key with fallback 32, so the two sizes never
	 * affect each other.
	 */
	public int sidepageIconSize() {
		Integer result = (Integer) cache.get("sidepageIconSize");
		if (result == null) {
			result = preferences.getInt("sidepageIconSize", 40);
			if (result != null) {
				cache.put("sidepageIconSize", result);
			}
		}
		return result;
	}

	public boolean sidepageIconSize(int value) {
		cache.put("sidepageIconSize", value);
		return preferences.edit().putInt("sidepageIconSize", value).commit();
	}

	/**
	 * Falls back to 50. Neither this getter nor its setter checks a range, so a stored 150 or -5
	 * comes back unchanged.
	 */
	public int sidebarFadeTransparencyPercent() {
		Integer result = (Integer) cache.get("sidebarFadeTransparencyPercent");
		if (result == null) {
			result = preferences.getInt("sidebarFadeTransparencyPercent", 50);
			if (result != null) {
				cache.put("sidebarFadeTransparencyPercent", result);
			}
		}
		return result;
	}

	/**
	 * Any int is accepted, and clamping is left to whatever code reads the setting.
	 */
	public boolean sidebarFadeTransparencyPercent(int value) {
		cache.put("sidebarFadeTransparencyPercent", value);
		return preferences.edit().putInt("sidebarFadeTransparencyPercent", value).commit();
	}

	/**
	 * Falls back to false and caches that, so after one read, a change made through get() stays
	 * invisible until resetCache().
	 */
	public boolean acraExceptionReported() {
		Boolean result = (Boolean) cache.get("acraExceptionReported");
		if (result == null) {
			result = preferences.getBoolean("acraExceptionReported", false);
			if (result != null) {
				cache.put("acraExceptionReported", result);
			}
		}
		return result;
	}

	public boolean acraExceptionReported(boolean value) {
		cache.put("acraExceptionReported", value);
		return preferences.edit().putBoolean("acraExceptionReported", value).commit();
	}

	/**
	 * Falls back to false. A stored false and a missing key read the same; only contains() can
	 * tell them apart.
	 */
	public boolean darkTheme() {
		Boolean result = (Boolean) cache.get("darkTheme");
		if (result == null) {
			result = preferences.getBoolean("darkTheme", false);
			if (result != null) {
				cache.put("darkTheme", result);
			}
		}
		return result;
	}

	public boolean darkTheme(boolean value) {
		cache.put("darkTheme", value);
		return preferences.edit().putBoolean("darkTheme", value).commit();
	}

	/**
	 * Falls back to false, and the fallback is cached on the first miss just as a stored value
	 * would be.
	 */
	public boolean hideNotificationIcon() {
		Boolean result = (Boolean) cache.get("hideNotificationIcon");
		if (result == null) {
			result = preferences.getBoolean("hideNotificationIcon", false);
			if (result != null) {
				cache.put("hideNotificationIcon", result);
			}
		}
		return result;
	}

	public boolean hideNotificationIcon(boolean value) {
		cache.put("hideNotificationIcon", value);
		return preferences.edit().putBoolean("hideNotificationIcon", value).commit();
	}

	/**
	 * Falls back to false. It is kept separately from sidebarUseGradient, which has the same
	 * fallback.
	 */
	public boolean sidebarFolderUseGradientIfSidebarHasGradient() {
		Boolean result = (Boolean) cache.get("sidebarFolderUseGradientIfSidebarHasGradient");
		if (result == null) {
			result = preferences.getBoolean("sidebarFolderUseGradientIfSidebarHasGradient", false);
			if (result != null) {
				cache.put("sidebarFolderUseGradientIfSidebarHasGradient", result);
			}
		}
		return result;
	}

	public boolean sidebarFolderUseGradientIfSidebarHasGradient(boolean value) {
		cache.put("sidebarFolderUseGradientIfSidebarHasGradient", value);
		return preferences.edit()
				.putBoolean("sidebarFolderUseGradientIfSidebarHasGradient", value).commit();
	}

	/**
	 * Falls back to 100, compared with 50 for sidebarFadeTransparencyPercent. No range check is
	 * done on read.
	 */
	public int sidebarIconTransparencyPercent() {
		Integer result = (Integer) cache.get("sidebarIconTransparencyPercent");
		if (result == null) {
			result = preferences.getInt("sidebarIconTransparencyPercent", 100);
			if (result != null) {
				cache.put("sidebarIconTransparencyPercent", result);
			}
		}
		return result;
	}

	public boolean sidebarIconTransparencyPercent(int value) {
		cache.put("sidebarIconTransparencyPercent", value);
		return preferences.edit().putInt("sidebarIconTransparencyPercent", value).commit();
	}

	/**
	 * One of the boolean settings whose fallback is true, so remove() or clearDefined() turns it
	 * back on rather than off.
	 */
	public boolean sidebarFolderUseSidebarBackgroundColor() {
		Boolean result = (Boolean) cache.get("sidebarFolderUseSidebarBackgroundColor");
		if (result == null) {
			result = preferences.getBoolean("sidebarFolderUseSidebarBackgroundColor", true);
			if (result != null) {
				cache.put("sidebarFolderUseSidebarBackgroundColor", result);
			}
		}
		return result;
	}

	public boolean sidebarFolderUseSidebarBackgroundColor(boolean value) {
		cache.put("sidebarFolderUseSidebarBackgroundColor", value);
		return preferences.edit()
				.putBoolean("sidebarFolderUseSidebarBackgroundColor", value).commit();
	}

	/**
	 * Falls back to 32. Every read after the first is served from the cache until eviction,
	 * remove, clear or resetCache.
	 */
	public int sidebarIconSize() {
		Integer result = (Integer) cache.get("sidebarIconSize");
		if (result == null) {
			result = preferences.getInt("sidebarIconSize", 32);
			if (result != null) {
				cache.put("sidebarIconSize", result);
			}
		}
		return result;
	}

	public boolean sidebarIconSize(int value) {
		cache.put("sidebarIconSize", value);
		return preferences.edit().putInt("sidebarIconSize", value).commit();
	}

	/**
	 * Falls back to 1. sidebarRows also falls back to 1, and the two are stored under independent
	 * keys.
	 */
	public int sidebarCols() {
		Integer result = (Integer) cache.get("sidebarCols");
		if (result == null) {
			result = preferences.getInt("sidebarCols", 1);
			if (result != null) {
				cache.put("sidebarCols", result);
			}
		}
		return result;
	}

	public boolean sidebarCols(int value) {
		cache.put("sidebarCols", value);
		return preferences.edit().putInt("sidebarCols", value).commit();
	}

	/**
	 * Falls back to 1, the same fallback as sidepageTextLines, but stored under its own key.
	 */
	public int sidebarTextLines() {
		Integer result = (Integer) cache.get("sidebarTextLines");
		if (result == null) {
			result = preferences.getInt("sidebarTextLines", 1);
			if (result != null) {
				cache.put("sidebarTextLines", result);
			}
		}
		return result;
	}

	public boolean sidebarTextLines(int value) {
		cache.put("sidebarTextLines", value);
		return preferences.edit().putInt("sidebarTextLines", value).commit();
	}

	/**
	 * Falls back to 1. It is read and stored as a plain int, with no check that the value is one
	 * the rest of the app knows.
	 */
	public int handleDefaultStyleId() {
		Integer result = (Integer) cache.get("handleDefaultStyleId");
		if (result == null) {
			result = preferences.getInt("handleDefaultStyleId", 1);
			if (result != null) {
				cache.put("handleDefaultStyleId", result);
			}
		}
		return result;
	}

	public boolean handleDefaultStyleId(int value) {
		cache.put("handleDefaultStyleId", value);
		return preferences.edit().putInt("handleDefaultStyleId", value).commit();
	}

	/**
	 * Falls back to 1. It is stored separately from folderRows, whose fallback is also 1.
	 */
	public int folderCols() {
		Integer result = (Integer) cache.get("folderCols");
		if (result == null) {
			result = preferences.getInt("folderCols", 1);
			if (result != null) {
				cache.put("folderCols", result);
			}
		}
		return result;
	}

	public boolean folderCols(int value) {
		cache.put("folderCols", value);
		return preferences.edit().putInt("folderCols", value).commit();
	}

	/**
	 * Falls back to false. Once a miss caches the fallback, contains() still reports false until a
	 * setter runs.
	 */
	public boolean smartRecentApps() {
		Boolean result = (Boolean) cache.get("smartRecentApps");
		if (result == null) {
			result = preferences.getBoolean("smartRecentApps", false);
			if (result != null) {
				cache.put("smartRecentApps", result);
			}
		}
		return result;
	}

	public boolean smartRecentApps(boolean value) {
		cache.put("smartRecentApps", value);
		return preferences.edit().putBoolean("smartRecentApps", value).commit();
	}

	/**
	 * The fallback is true, so after clearDefined this setting reads as true again.
	 */
	public boolean sidebarFolderUseSidebarTextSize() {
		Boolean result = (Boolean) cache.get("sidebarFolderUseSidebarTextSize");
		if (result == null) {
			result = preferences.getBoolean("sidebarFolderUseSidebarTextSize", true);
			if (result != null) {
				cache.put("sidebarFolderUseSidebarTextSize", result);
			}
		}
		return result;
	}

	public boolean sidebarFolderUseSidebarTextSize(boolean value) {
		cache.put("sidebarFolderUseSidebarTextSize", value);
		return preferences.edit()
				.putBoolean("sidebarFolderUseSidebarTextSize", value).commit();
	}

	/**
	 * Falls back to true. Like every getter here, it returns the cached Boolean unboxed.
	 */
	public boolean useAlternativeGroupingForSettings() {
		Boolean result = (Boolean) cache.get("useAlternativeGroupingForSettings");
		if (result == null) {
			result = preferences.getBoolean("useAlternativeGroupingForSettings", true);
			if (result != null) {
				cache.put("useAlternativeGroupingForSettings", result);
			}
		}
		return result;
	}

	public boolean useAlternativeGroupingForSettings(boolean value) {
		cache.put("useAlternativeGroupingForSettings", value);
		return preferences.edit()
				.putBoolean("useAlternativeGroupingForSettings", value).commit();
	}

	/**
	 * Falls back to 1, kept apart from sidebarAnimId and sidepageAnimId, which fall back to 1 and
	 * 6.
	 */
	public int sidebarBackgroundAnimId() {
		Integer result = (Integer) cache.get("sidebarBackgroundAnimId");
		if (result == null) {
			result = preferences.getInt("sidebarBackgroundAnimId", 1);
			if (result != null) {
				cache.put("sidebarBackgroundAnimId", result);
			}
		}
		return result;
	}

	public boolean sidebarBackgroundAnimId(int value) {
		cache.put("sidebarBackgroundAnimId", value);
		return preferences.edit().putInt("sidebarBackgroundAnimId", value).commit();
	}

	/**
	 * Falls back to true. sidepageShowSectionsCounter is a separate key that also falls back to
	 * true.
	 */
	public boolean sidepageShowSections() {
		Boolean result = (Boolean) cache.get("sidepageShowSections");
		if (result == null) {
			result = preferences.getBoolean("sidepageShowSections", true);
			if (result != null) {
				cache.put("sidepageShowSections", result);
			}
		}
		return result;
	}

	public boolean sidepageShowSections(boolean value) {
		cache.put("sidepageShowSections", value);
		return preferences.edit().putBoolean("sidepageShowSections", value).commit();
	}

	/**
	 * Falls back to 0. A stored 0 cannot be told apart from an unset key without contains().
	 */
	public int versionShown() {
		Integer result = (Integer) cache.get("versionShown");
		if (result == null) {
			result = preferences.getInt("versionShown", 0);
			if (result != null) {
				cache.put("versionShown", result);
			}
		}
		return result;
	}

	public boolean versionShown(int value) {
		cache.put("versionShown", value);
		return preferences.edit().putInt("versionShown", value).commit();
	}

	/**
	 * Falls back to -1. A stored -1 and a missing key read the same.
	 */
	public long autoAddNewAppFolderId() {
		Long result = (Long) cache.get("autoAddNewAppFolderId");
		if (result == null) {
			// The int literal -1 widens to long. getLong throws ClassCastException if this key was
			// ever stored as an int through the raw store.
			result = preferences.getLong("autoAddNewAppFolderId", -1);
			if (result != null) {
				cache.put("autoAddNewAppFolderId", result);
			}
		}
		return result;
	}

	public boolean autoAddNewAppFolderId(long value) {
		cache.put("autoAddNewAppFolderId", value);
		return preferences.edit().putLong("autoAddNewAppFolderId", value).commit();
	}

	/**
	 * Falls back to "" rather than null, so callers get an empty string while no value is set.
	 */
	public String iconPack() {
		String result = (String) cache.get("iconPack");
		if (result == null) {
			result = preferences.getString("iconPack", "");
			if (result != null) {
				cache.put("iconPack", result);
			}
		}
		return result;
	}

	/**
	 * LruCache refuses null values, so a null argument evicts the entry instead. Editor.putString
	 * with null removes the key, so the next iconPack() returns "" and caches it.
	 */
	public boolean iconPack(String value) {
		if (value != null) {
			cache.put("iconPack", value);
		} else {
			cache.remove("iconPack");
		}
		return preferences.edit().putString("iconPack", value).commit();
	}

	/**
	 * Falls back to 4. Its setter stores any int, negative values included.
	 */
	public int sidebarIconSpacing() {
		Integer result = (Integer) cache.get("sidebarIconSpacing");
		if (result == null) {
			result = preferences.getInt("sidebarIconSpacing", 4);
			if (result != null) {
				cache.put("sidebarIconSpacing", result);
			}
		}
		return result;
	}

	public boolean sidebarIconSpacing(int value) {
		cache.put("sidebarIconSpacing", value);
		return preferences.edit().putInt("sidebarIconSpacing", value).commit();
	}

	/**
	 * Falls back to 0, read as a plain int with no mapping to named modes in this class.
	 */
	public int sidebarStickModeId() {
		Integer result = (Integer) cache.get("sidebarStickModeId");
		if (result == null) {
			result = preferences.getInt("sidebarStickModeId", 0);
			if (result != null) {
				cache.put("sidebarStickModeId", result);
			}
		}
		return result;
	}

	public boolean sidebarStickModeId(int value) {
		cache.put("sidebarStickModeId", value);
		return preferences.edit().putInt("sidebarStickModeId", value).commit();
	}

	/**
	 * Falls back to true, so remove("popupShowAppShortcuts") turns it back on.
	 */
	public boolean popupShowAppShortcuts() {
		Boolean result = (Boolean) cache.get("popupShowAppShortcuts");
		if (result == null) {
			result = preferences.getBoolean("popupShowAppShortcuts", true);
			if (result != null) {
				cache.put("popupShowAppShortcuts", result);
			}
		}
		return result;
	}

	public boolean popupShowAppShortcuts(boolean value) {
		cache.put("popupShowAppShortcuts", value);
		return preferences.edit().putBoolean("popupShowAppShortcuts", value).commit();
	}

	/**
	 * Falls back to false. Like each typed getter, it caches the fallback on a miss.
	 */
	public boolean hideDisableSidebarsAndPages() {
		Boolean result = (Boolean) cache.get("hideDisableSidebarsAndPages");
		if (result == null) {
			result = preferences.getBoolean("hideDisableSidebarsAndPages", false);
			if (result != null) {
				cache.put("hideDisableSidebarsAndPages", result);
			}
		}
		return result;
	}

	public boolean hideDisableSidebarsAndPages(boolean value) {
		cache.put("hideDisableSidebarsAndPages", value);
		return preferences.edit().putBoolean("hideDisableSidebarsAndPages", value).commit();
	}

	/**
	 * Falls back to 5. It is stored independently of normaliseIcons, which falls back to false.
	 */
	public int normalisedIconPadding() {
		Integer result = (Integer) cache.get("normalisedIconPadding");
		if (result == null) {
			result = preferences.getInt("normalisedIconPadding", 5);
			if (result != null) {
				cache.put("normalisedIconPadding", result);
			}
		}
		return result;
	}

	public boolean normalisedIconPadding(int value) {
		cache.put("normalisedIconPadding", value);
		return preferences.edit().putInt("normalisedIconPadding", value).commit();
	}

	/**
	 * Falls back to false, and that fallback is cached on the first read.
	 */
	public boolean sidepageShowScrollIndicator() {
		Boolean result = (Boolean) cache.get("sidepageShowScrollIndicator");
		if (result == null) {
			result = preferences.getBoolean("sidepageShowScrollIndicator", false);
			if (result != null) {
				cache.put("sidepageShowScrollIndicator", result);
			}
		}
		return result;
	}

	public boolean sidepageShowScrollIndicator(boolean value) {
		cache.put("sidepageShowScrollIndicator", value);
		return preferences.edit().putBoolean("sidepageShowScrollIndicator", value).commit();
	}

	/**
	 * Falls back to 0, the same value as several other color-like settings. A stored 0 and an
	 * unset key read the same.
	 */
	public int sidebarColor() {
		Integer result = (Integer) cache.get("sidebarColor");
		if (result == null) {
			result = preferences.getInt("sidebarColor", 0);
			if (result != null) {
				cache.put("sidebarColor", result);
			}
		}
		return result;
	}

	public boolean sidebarColor(int value) {
		cache.put("sidebarColor", value);
		return preferences.edit().putInt("sidebarColor", value).commit();
	}

	/**
	 * Falls back to false. A write through get() to this key is not seen here until resetCache()
	 * or remove().
	 */
	public boolean sidebarServiceEnabled() {
		Boolean result = (Boolean) cache.get("sidebarServiceEnabled");
		if (result == null) {
			result = preferences.getBoolean("sidebarServiceEnabled", false);
			if (result != null) {
				cache.put("sidebarServiceEnabled", result);
			}
		}
		return result;
	}

	/**
	 * Returns commit's result, so a caller can tell whether the value reached disk. The cache
	 * already holds the value either way.
	 */
	public boolean sidebarServiceEnabled(boolean value) {
		cache.put("sidebarServiceEnabled", value);
		return preferences.edit().putBoolean("sidebarServiceEnabled", value).commit();
	}

	/**
	 * Falls back to 0, stored independently of contactDefaultImageColor, which also falls back to
	 * 0.
	 */
	public int contactDefaultImageTextColor() {
		Integer result = (Integer) cache.get("contactDefaultImageTextColor");
		if (result == null) {
			result = preferences.getInt("contactDefaultImageTextColor", 0);
			if (result != null) {
				cache.put("contactDefaultImageTextColor", result);
			}
		}
		return result;
	}

	public boolean contactDefaultImageTextColor(int value) {
		cache.put("contactDefaultImageTextColor", value);
		return preferences.edit().putInt("contactDefaultImageTextColor", value).commit();
	}

	/**
	 * Falls back to false. vibrateDuration is a separate key, so its value stays stored while this
	 * is off.
	 */
	public boolean vibrateOnOpen() {
		Boolean result = (Boolean) cache.get("vibrateOnOpen");
		if (result == null) {
			result = preferences.getBoolean("vibrateOnOpen", false);
			if (result != null) {
				cache.put("vibrateOnOpen", result);
			}
		}
		return result;
	}

	public boolean vibrateOnOpen(boolean value) {
		cache.put("vibrateOnOpen", value);
		return preferences.edit().putBoolean("vibrateOnOpen", value).commit();
	}

	/**
	 * Falls back to true, so clearing the defined keys turns it back on.
	 */
	public boolean popupShowTopGroup() {
		Boolean result = (Boolean) cache.get("popupShowTopGroup");
		if (result == null) {
			result = preferences.getBoolean("popupShowTopGroup", true);
			if (result != null) {
				cache.put("popupShowTopGroup", result);
			}
		}
		return result;
	}

	public boolean popupShowTopGroup(boolean value) {
		cache.put("popupShowTopGroup", value);
		return preferences.edit().putBoolean("popupShowTopGroup", value).commit();
	}

	/**
	 * Falls back to 4, read as a plain int with no range check.
	 */
	public int folderDisplayType() {
		Integer result = (Integer) cache.get("folderDisplayType");
		if (result == null) {
			result = preferences.getInt("folderDisplayType", 4);
			if (result != null) {
				cache.put("folderDisplayType", result);
			}
		}
		return result;
	}

	public boolean folderDisplayType(int value) {
		cache.put("folderDisplayType", value);
		return preferences.edit().putInt("folderDisplayType", value).commit();
	}

	/**
	 * Falls back to true. The cached Boolean is unboxed on return.
	 */
	public boolean sidepageResetSearchOnOpen() {
		Boolean result = (Boolean) cache.get("sidepageResetSearchOnOpen");
		if (result == null) {
			result = preferences.getBoolean("sidepageResetSearchOnOpen", true);
			if (result != null) {
				cache.put("sidepageResetSearchOnOpen", result);
			}
		}
		return result;
	}

	public boolean sidepageResetSearchOnOpen(boolean value) {
		cache.put("sidepageResetSearchOnOpen", value);
		return preferences.edit().putBoolean("sidepageResetSearchOnOpen", value).commit();
	}

	/**
	 * Falls back to false. It is kept separately from the other long-press menu flags.
	 */
	public boolean hideUninstallFromAppsLongPressMenu() {
		Boolean result = (Boolean) cache.get("hideUninstallFromAppsLongPressMenu");
		if (result == null) {
			result = preferences.getBoolean("hideUninstallFromAppsLongPressMenu", false);
			if (result != null) {
				cache.put("hideUninstallFromAppsLongPressMenu", result);
			}
		}
		return result;
	}

	public boolean hideUninstallFromAppsLongPressMenu(boolean value) {
		cache.put("hideUninstallFromAppsLongPressMenu", value);
		return preferences.edit().putBoolean("hideUninstallFromAppsLongPressMenu", value).commit();
	}

	/**
	 * Falls back to false. It shares the read-and-cache steps of the other boolean settings.
	 */
	public boolean hidePlaystoreFromAppsLongPressMenu() {
		Boolean result = (Boolean) cache.get("hidePlaystoreFromAppsLongPressMenu");
		if (result == null) {
			result = preferences.getBoolean("hidePlaystoreFromAppsLongPressMenu", false);
			if (result != null) {
				cache.put("hidePlaystoreFromAppsLongPressMenu", result);
			}
		}
		return result;
	}

	public boolean hidePlaystoreFromAppsLongPressMenu(boolean value) {
		cache.put("hidePlaystoreFromAppsLongPressMenu", value);
		return preferences.edit().putBoolean("hidePlaystoreFromAppsLongPressMenu", value).commit();
	}

	/**
	 * Falls back to 50. The value is kept even while vibrateOnOpen is false, because the two are
	 * separate keys.
	 */
	public int vibrateDuration() {
		Integer result = (Integer) cache.get("vibrateDuration");
		if (result == null) {
			result = preferences.getInt("vibrateDuration", 50);
			if (result != null) {
				cache.put("vibrateDuration", result);
			}
		}
		return result;
	}

	public boolean vibrateDuration(int value) {
		cache.put("vibrateDuration", value);
		return preferences.edit().putInt("vibrateDuration", value).commit();
	}

	/**
	 * Falls back to "" when nothing is stored, and that empty string is cached like any other
	 * value.
	 */
	public String lastUserMail() {
		String result = (String) cache.get("lastUserMail");
		if (result == null) {
			result = preferences.getString("lastUserMail", "");
			if (result != null) {
				cache.put("lastUserMail", result);
			}
		}
		return result;
	}

	/**
	 * A null argument evicts the cache entry, because LruCache rejects null, and putString(null)
	 * removes the key. The next read then returns "".
	 */
	public boolean lastUserMail(String value) {
		if (value != null) {
			cache.put("lastUserMail", value);
		} else {
			cache.remove("lastUserMail");
		}
		return preferences.edit().putString("lastUserMail", value).commit();
	}

	/**
	 * Falls back to 6, while the portrait sidepageCols falls back to 4.
	 */
	public int sidepageColsLandscape() {
		Integer result = (Integer) cache.get("sidepageColsLandscape");
		if (result == null) {
			result = preferences.getInt("sidepageColsLandscape", 6);
			if (result != null) {
				cache.put("sidepageColsLandscape", result);
			}
		}
		return result;
	}

	public boolean sidepageColsLandscape(int value) {
		cache.put("sidepageColsLandscape", value);
		return preferences.edit().putInt("sidepageColsLandscape", value).commit();
	}

	/**
	 * Falls back to true. Like all the typed getters, it reads the cache before the store.
	 */
	public boolean enableSearchField() {
		Boolean result = (Boolean) cache.get("enableSearchField");
		if (result == null) {
			result = preferences.getBoolean("enableSearchField", true);
			if (result != null) {
				cache.put("enableSearchField", result);
			}
		}
		return result;
	}

	public boolean enableSearchField(boolean value) {
		cache.put("enableSearchField", value);
		return preferences.edit().putBoolean("enableSearchField", value).commit();
	}

	/**
	 * Falls back to 0. A stored 0 and an absent key are the same to callers.
	 */
	public int lastChangelog() {
		Integer result = (Integer) cache.get("lastChangelog");
		if (result == null) {
			result = preferences.getInt("lastChangelog", 0);
			if (result != null) {
				cache.put("lastChangelog", result);
			}
		}
		return result;
	}

	public boolean lastChangelog(int value) {
		cache.put("lastChangelog", value);
		return preferences.edit().putInt("lastChangelog", value).commit();
	}

	/**
	 * Falls back to 500. Any int, zero or negative included, is stored as given.
	 */
	public int doubleClickHandleDelay() {
		Integer result = (Integer) cache.get("doubleClickHandleDelay");
		if (result == null) {
			result = preferences.getInt("doubleClickHandleDelay", 500);
			if (result != null) {
				cache.put("doubleClickHandleDelay", result);
			}
		}
		return result;
	}

	public boolean doubleClickHandleDelay(int value) {
		cache.put("doubleClickHandleDelay", value);
		return preferences.edit().putInt("doubleClickHandleDelay", value).commit();
	}

	/**
	 * Falls back to false and caches that on a miss.
	 */
	public boolean enableBetaFunctions() {
		Boolean result = (Boolean) cache.get("enableBetaFunctions");
		if (result == null) {
			result = preferences.getBoolean("enableBetaFunctions", false);
			if (result != null) {
				cache.put("enableBetaFunctions", result);
			}
		}
		return result;
	}

	public boolean enableBetaFunctions(boolean value) {
		cache.put("enableBetaFunctions", value);
		return preferences.edit().putBoolean("enableBetaFunctions", value).commit();
	}

	/**
	 * Falls back to 0. setupLastSelectedEditSidebarPage is a separate key that also falls back to
	 * 0.
	 */
	public int setupLastSelectedMode() {
		Integer result = (Integer) cache.get("setupLastSelectedMode");
		if (result == null) {
			result = preferences.getInt("setupLastSelectedMode", 0);
			if (result != null) {
				cache.put("setupLastSelectedMode", result);
			}
		}
		return result;
	}

	public boolean setupLastSelectedMode(int value) {
		cache.put("setupLastSelectedMode", value);
		return preferences.edit().putInt("setupLastSelectedMode", value).commit();
	}

	/**
	 * The fallback is the negative int literal shown, stored and returned as a plain int.
	 */
	public int popupCircleDefaultBackgroundColor() {
		Integer result = (Integer) cache.get("popupCircleDefaultBackgroundColor");
		if (result == null) {
			result = preferences.getInt("popupCircleDefaultBackgroundColor", -12303292);
			if (result != null) {
				cache.put("popupCircleDefaultBackgroundColor", result);
			}
		}
		return result;
	}

	public boolean popupCircleDefaultBackgroundColor(int value) {
		cache.put("popupCircleDefaultBackgroundColor", value);
		return preferences.edit().putInt("popupCircleDefaultBackgroundColor", value).commit();
	}

	/**
	 * Falls back to false. Like the other typed getters, it cannot return null.
	 */
	public boolean hideKeyboardDefaultly() {
		Boolean result = (Boolean) cache.get("hideKeyboardDefaultly");
		if (result == null) {
			result = preferences.getBoolean("hideKeyboardDefaultly", false);
			if (result != null) {
				cache.put("hideKeyboardDefaultly", result);
			}
		}
		return result;
	}

	public boolean hideKeyboardDefaultly(boolean value) {
		cache.put("hideKeyboardDefaultly", value);
		return preferences.edit().putBoolean("hideKeyboardDefaultly", value).commit();
	}

	/**
	 * Falls back to false. It is kept separately from
	 * sidebarFolderUseGradientIfSidebarHasGradient.
	 */
	public boolean sidebarUseGradient() {
		Boolean result = (Boolean) cache.get("sidebarUseGradient");
		if (result == null) {
			result = preferences.getBoolean("sidebarUseGradient", false);
			if (result != null) {
				cache.put("sidebarUseGradient", result);
			}
		}
		return result;
	}

	public boolean sidebarUseGradient(boolean value) {
		cache.put("sidebarUseGradient", value);
		return preferences.edit().putBoolean("sidebarUseGradient", value).commit();
	}

	/**
	 * Falls back to 0, read as a plain int.
	 */
	public int sidebarHeightModeId() {
		Integer result = (Integer) cache.get("sidebarHeightModeId");
		if (result == null) {
			result = preferences.getInt("sidebarHeightModeId", 0);
			if (result != null) {
				cache.put("sidebarHeightModeId", result);
			}
		}
		return result;
	}

	public boolean sidebarHeightModeId(int value) {
		cache.put("sidebarHeightModeId", value);
		return preferences.edit().putInt("sidebarHeightModeId", value).commit();
	}

	/**
	 * Falls back to 0. A stored 0 is indistinguishable from an unset value here.
	 */
	public int handleColor() {
		Integer result = (Integer) cache.get("handleColor");
		if (result == null) {
			result = preferences.getInt("handleColor", 0);
			if (result != null) {
				cache.put("handleColor", result);
			}
		}
		return result;
	}

	public boolean handleColor(int value) {
		cache.put("handleColor", value);
		return preferences.edit().putInt("handleColor", value).commit();
	}

	/**
	 * Falls back to false, and that fallback is cached on the first miss.
	 */
	public boolean showActionFolderItemInActionFolder() {
		Boolean result = (Boolean) cache.get("showActionFolderItemInActionFolder");
		if (result == null) {
			result = preferences.getBoolean("showActionFolderItemInActionFolder", false);
			if (result != null) {
				cache.put("showActionFolderItemInActionFolder", result);
			}
		}
		return result;
	}

	public boolean showActionFolderItemInActionFolder(boolean value) {
		cache.put("showActionFolderItemInActionFolder", value);
		return preferences.edit().putBoolean("showActionFolderItemInActionFolder", value).commit();
	}

	/**
	 * Falls back to 0, kept apart from sidebarColor and sidebarFolderBackgroundColor, which also
	 * fall back to 0.
	 */
	public int sidebarBackgroundColor() {
		Integer result = (Integer) cache.get("sidebarBackgroundColor");
		if (result == null) {
			result = preferences.getInt("sidebarBackgroundColor", 0);
			if (result != null) {
				cache.put("sidebarBackgroundColor", result);
			}
		}
		return result;
	}

	public boolean sidebarBackgroundColor(int value) {
		cache.put("sidebarBackgroundColor", value);
		return preferences.edit().putInt("sidebarBackgroundColor", value).commit();
	}

	/**
	 * Falls back to 1, not 0 like most other id-style int settings.
	 */
	public int contactIconModeId() {
		Integer result = (Integer) cache.get("contactIconModeId");
		if (result == null) {
			result = preferences.getInt("contactIconModeId", 1);
			if (result != null) {
				cache.put("contactIconModeId", result);
			}
		}
		return result;
	}

	public boolean contactIconModeId(int value) {
		cache.put("contactIconModeId", value);
		return preferences.edit().putInt("contactIconModeId", value).commit();
	}

	/**
	 * Falls back to true, so remove() or clearDefined() turns it back on.
	 */
	public boolean searchOnEnter() {
		Boolean result = (Boolean) cache.get("searchOnEnter");
		if (result == null) {
			result = preferences.getBoolean("searchOnEnter", true);
			if (result != null) {
				cache.put("searchOnEnter", result);
			}
		}
		return result;
	}

	public boolean searchOnEnter(boolean value) {
		cache.put("searchOnEnter", value);
		return preferences.edit().putBoolean("searchOnEnter", value).commit();
	}

	/**
	 * Falls back to 0, read as a plain int with no check on the value.
	 */
	public int sidebarStyleId() {
		Integer result = (Integer) cache.get("sidebarStyleId");
		if (result == null) {
			result = preferences.getInt("sidebarStyleId", 0);
			if (result != null) {
				cache.put("sidebarStyleId", result);
			}
		}
		return result;
	}

	public boolean sidebarStyleId(int value) {
		cache.put("sidebarStyleId", value);
		return preferences.edit().putInt("sidebarStyleId", value).commit();
	}

	/**
	 * Falls back to false, and the cached value is served until eviction or reset.
	 */
	public boolean alwaysUseActivityNamesForApps() {
		Boolean result = (Boolean) cache.get("alwaysUseActivityNamesForApps");
		if (result == null) {
			result = preferences.getBoolean("alwaysUseActivityNamesForApps", false);
			if (result != null) {
				cache.put("alwaysUseActivityNamesForApps", result);
			}
		}
		return result;
	}

	public boolean alwaysUseActivityNamesForApps(boolean value) {
		cache.put("alwaysUseActivityNamesForApps", value);
		return preferences.edit().putBoolean("alwaysUseActivityNamesForApps", value).commit();
	}

	/**
	 * Falls back to 0, separate from sidebarTextColor, which also falls back to 0.
	 */
	public int sidebarTextHighlightColor() {
		Integer result = (Integer) cache.get("sidebarTextHighlightColor");
		if (result == null) {
			result = preferences.getInt("sidebarTextHighlightColor", 0);
			if (result != null) {
				cache.put("sidebarTextHighlightColor", result);
			}
		}
		return result;
	}

	public boolean sidebarTextHighlightColor(int value) {
		cache.put("sidebarTextHighlightColor", value);
		return preferences.edit().putInt("sidebarTextHighlightColor", value).commit();
	}

	/**
	 * Falls back to -1, just like autoAddNewAppFolderId and autoAddNewAppHandleId, so all three
	 * read -1 until set.
	 */
	public long autoAddNewAppSidebarId() {
		Long result = (Long) cache.get("autoAddNewAppSidebarId");
		if (result == null) {
			result = preferences.getLong("autoAddNewAppSidebarId", -1);
			if (result != null) {
				cache.put("autoAddNewAppSidebarId", result);
			}
		}
		return result;
	}

	/**
	 * Stored with putLong. A later getInt on this key through the raw store would throw
	 * ClassCastException.
	 */
	public boolean autoAddNewAppSidebarId(long value) {
		cache.put("autoAddNewAppSidebarId", value);
		return preferences.edit().putLong("autoAddNewAppSidebarId", value).commit();
	}

	/**
	 * Falls back to 0, and a stored 0 reads the same as no value.
	 */
	public int sidebarTextColor() {
		Integer result = (Integer) cache.get("sidebarTextColor");
		if (result == null) {
			result = preferences.getInt("sidebarTextColor", 0);
			if (result != null) {
				cache.put("sidebarTextColor", result);
			}
		}
		return result;
	}

	public boolean sidebarTextColor(int value) {
		cache.put("sidebarTextColor", value);
		return preferences.edit().putInt("sidebarTextColor", value).commit();
	}

	/**
	 * Falls back to 10. Each of the four sidepage padding keys falls back to 10 and is stored on
	 * its own.
	 */
	public int sidepagePaddingLeft() {
		Integer result = (Integer) cache.get("sidepagePaddingLeft");
		if (result == null) {
			result = preferences.getInt("sidepagePaddingLeft", 10);
			if (result != null) {
				cache.put("sidepagePaddingLeft", result);
			}
		}
		return result;
	}

	public boolean sidepagePaddingLeft(int value) {
		cache.put("sidepagePaddingLeft", value);
		return preferences.edit().putInt("sidepagePaddingLeft", value).commit();
	}

	/**
	 * Falls back to false. This is one of three separate long-press menu flags.
	 */
	public boolean hideFastAddItemFromAppsLongPressMenu() {
		Boolean result = (Boolean) cache.get("hideFastAddItemFromAppsLongPressMenu");
		if (result == null) {
			result = preferences.getBoolean("hideFastAddItemFromAppsLongPressMenu", false);
			if (result != null) {
				cache.put("hideFastAddItemFromAppsLongPressMenu", result);
			}
		}
		return result;
	}

	public boolean hideFastAddItemFromAppsLongPressMenu(boolean value) {
		cache.put("hideFastAddItemFromAppsLongPressMenu", value);
		return preferences.edit().putBoolean("hideFastAddItemFromAppsLongPressMenu", value)
				.commit();
	}

	/**
	 * Falls back to false and is cached once read.
	 */
	public boolean endlessSidebarScrolling() {
		Boolean result = (Boolean) cache.get("endlessSidebarScrolling");
		if (result == null) {
			result = preferences.getBoolean("endlessSidebarScrolling", false);
			if (result != null) {
				cache.put("endlessSidebarScrolling", result);
			}
		}
		return result;
	}

	public boolean endlessSidebarScrolling(boolean value) {
		cache.put("endlessSidebarScrolling", value);
		return preferences.edit().putBoolean("endlessSidebarScrolling", value).commit();
	}

	/**
	 * Unlike the typed getters, it reads the stored string with a null fallback and rebuilds the
	 * list through the Esperandro serializer and the HiddenInfos wrapper.
	 */
	public List<String> hiddenInfos() {
		List<String> result = (List<String>) cache.get("hiddenInfos");
		if (result == null) {
			HiddenInfos aux = Esperandro.getSerializer().deserialize(
					preferences.getString("hiddenInfos", null), HiddenInfos.class);
			// A null wrapper and a wrapper with a null field both give null, so callers must
			// handle a null list.
			result = aux != null ? aux.infos : null;
			// Only non-null lists are cached, so while the setting is unset every call goes back
			// to the store and the serializer.
			if (result != null) {
				cache.put("hiddenInfos", result);
			}
		}
		// Returns the cached instance itself. Changing it changes what later calls see, but
		// nothing is saved until hiddenInfos(List) runs.
		return result;
	}

	/**
	 * Reads the list, starting a new ArrayList when none is stored, appends obj and writes the
	 * whole list back. Duplicates are kept: adding "a" to [a] gives [a, a].
	 */
	public void hiddenInfos$Add(String obj) {
		List<String> toModify = hiddenInfos();
		if (toModify == null) {
			toModify = new ArrayList<String>();
		}
		// This mutates the cached list in place before the write. If the commit fails, the cache
		// still shows the added entry.
		toModify.add(obj);
		hiddenInfos(toModify);
	}

	/**
	 * Does nothing when no list is stored. Otherwise it drops the first element equal to obj and
	 * rewrites the list: removing "a" from [a, b, a] stores [b, a].
	 */
	public void hiddenInfos$Remove(String obj) {
		List<String> toModify = hiddenInfos();
		if (toModify == null) {
			return;
		}
		toModify.remove(obj);
		// Writes the list back even when obj was not present, so a missing element still costs a
		// commit.
		hiddenInfos(toModify);
	}

	/**
	 * Wraps the list so the serializer gets a concrete class to work with; a Class object carries
	 * no element type, and the getter deserializes into the same wrapper. A null list is still
	 * handed to the serializer inside a wrapper.
	 */
	public boolean hiddenInfos(List<String> value) {
		HiddenInfos aux = new HiddenInfos();
		aux.infos = value;
		if (value != null) {
			// LruCache rejects null values, so a null list evicts the entry instead of caching it.
			cache.put("hiddenInfos", value);
		} else {
			cache.remove("hiddenInfos");
		}
		return preferences.edit()
				.putString("hiddenInfos", Esperandro.getSerializer().serialize(aux)).commit();
	}

	/**
	 * Falls back to 4, while the portrait sidepageRows falls back to 6.
	 */
	public int sidepageRowsLandscape() {
		Integer result = (Integer) cache.get("sidepageRowsLandscape");
		if (result == null) {
			result = preferences.getInt("sidepageRowsLandscape", 4);
			if (result != null) {
				cache.put("sidepageRowsLandscape", result);
			}
		}
		return result;
	}

	public boolean sidepageRowsLandscape(int value) {
		cache.put("sidepageRowsLandscape", value);
		return preferences.edit().putInt("sidepageRowsLandscape", value).commit();
	}

	/**
	 * Falls back to false, and the fallback is cached on the first miss.
	 */
	public boolean sidebarInvertOrder() {
		Boolean result = (Boolean) cache.get("sidebarInvertOrder");
		if (result == null) {
			result = preferences.getBoolean("sidebarInvertOrder", false);
			if (result != null) {
				cache.put("sidebarInvertOrder", result);
			}
		}
		return result;
	}

	public boolean sidebarInvertOrder(boolean value) {
		cache.put("sidebarInvertOrder", value);
		return preferences.edit().putBoolean("sidebarInvertOrder", value).commit();
	}

	/**
	 * Falls back to 1, stored apart from sidebarTextLines.
	 */
	public int sidepageTextLines() {
		Integer result = (Integer) cache.get("sidepageTextLines");
		if (result == null) {
			result = preferences.getInt("sidepageTextLines", 1);
			if (result != null) {
				cache.put("sidepageTextLines", result);
			}
		}
		return result;
	}

	public boolean sidepageTextLines(int value) {
		cache.put("sidepageTextLines", value);
		return preferences.edit().putInt("sidepageTextLines", value).commit();
	}

	/**
	 * Falls back to 10, the same as the other three sidepage paddings.
	 */
	public int sidepagePaddingBottom() {
		Integer result = (Integer) cache.get("sidepagePaddingBottom");
		if (result == null) {
			result = preferences.getInt("sidepagePaddingBottom", 10);
			if (result != null) {
				cache.put("sidepagePaddingBottom", result);
			}
		}
		return result;
	}

	public boolean sidepagePaddingBottom(int value) {
		cache.put("sidepagePaddingBottom", value);
		return preferences.edit().putInt("sidepagePaddingBottom", value).commit();
	}

	/**
	 * Falls back to false. A change written through get() is not seen until resetCache().
	 */
	public boolean disableServiceIfThisAppIsActive() {
		Boolean result = (Boolean) cache.get("disableServiceIfThisAppIsActive");
		if (result == null) {
			result = preferences.getBoolean("disableServiceIfThisAppIsActive", false);
			if (result != null) {
				cache.put("disableServiceIfThisAppIsActive", result);
			}
		}
		return result;
	}

	public boolean disableServiceIfThisAppIsActive(boolean value) {
		cache.put("disableServiceIfThisAppIsActive", value);
		return preferences.edit().putBoolean("disableServiceIfThisAppIsActive", value).commit();
	}

	/**
	 * Falls back to 0, while sidebarPaddingOutside also falls back to 0 under its own key.
	 */
	public int sidebarPaddingInside() {
		Integer result = (Integer) cache.get("sidebarPaddingInside");
		if (result == null) {
			result = preferences.getInt("sidebarPaddingInside", 0);
			if (result != null) {
				cache.put("sidebarPaddingInside", result);
			}
		}
		return result;
	}

	public boolean sidebarPaddingInside(int value) {
		cache.put("sidebarPaddingInside", value);
		return preferences.edit().putInt("sidebarPaddingInside", value).commit();
	}

	/**
	 * Falls back to 10. sidebarTextSize and sidebarFolderTextSize also fall back to 10 and are
	 * stored separately.
	 */
	public int sidepageTextSize() {
		Integer result = (Integer) cache.get("sidepageTextSize");
		if (result == null) {
			result = preferences.getInt("sidepageTextSize", 10);
			if (result != null) {
				cache.put("sidepageTextSize", result);
			}
		}
		return result;
	}

	public boolean sidepageTextSize(int value) {
		cache.put("sidepageTextSize", value);
		return preferences.edit().putInt("sidepageTextSize", value).commit();
	}

	/**
	 * Falls back to 300, with no range check on read or write.
	 */
	public int sidebarAnimationDuration() {
		Integer result = (Integer) cache.get("sidebarAnimationDuration");
		if (result == null) {
			result = preferences.getInt("sidebarAnimationDuration", 300);
			if (result != null) {
				cache.put("sidebarAnimationDuration", result);
			}
		}
		return result;
	}

	public boolean sidebarAnimationDuration(int value) {
		cache.put("sidebarAnimationDuration", value);
		return preferences.edit().putInt("sidebarAnimationDuration", value).commit();
	}

	/**
	 * Falls back to 5000. It is stored independently of the boolean
	 * hideSidebarAutomaticallyAfterTimeout, so it keeps its value while that flag is false.
	 */
	public int hideSidebarAutomaticallyAfterTimeoutTime() {
		Integer result = (Integer) cache.get("hideSidebarAutomaticallyAfterTimeoutTime");
		if (result == null) {
			result = preferences.getInt("hideSidebarAutomaticallyAfterTimeoutTime", 5000);
			if (result != null) {
				cache.put("hideSidebarAutomaticallyAfterTimeoutTime", result);
			}
		}
		return result;
	}

	/**
	 * Any int is stored, including 0 or negative values.
	 */
	public boolean hideSidebarAutomaticallyAfterTimeoutTime(int value) {
		cache.put("hideSidebarAutomaticallyAfterTimeoutTime", value);
		return preferences.edit().putInt("hideSidebarAutomaticallyAfterTimeoutTime", value)
				.commit();
	}

	/**
	 * Falls back to 0, and a stored 0 looks the same as an unset key.
	 */
	public int sidebarPaddingOutside() {
		Integer result = (Integer) cache.get("sidebarPaddingOutside");
		if (result == null) {
			result = preferences.getInt("sidebarPaddingOutside", 0);
			if (result != null) {
				cache.put("sidebarPaddingOutside", result);
			}
		}
		return result;
	}

	public boolean sidebarPaddingOutside(int value) {
		cache.put("sidebarPaddingOutside", value);
		return preferences.edit().putInt("sidebarPaddingOutside", value).commit();
	}

	/**
	 * Falls back to 0. sidebarFolderUseSidebarBackgroundColor is a separate boolean that also
	 * decides nothing here.
	 */
	public int sidebarFolderBackgroundColor() {
		Integer result = (Integer) cache.get("sidebarFolderBackgroundColor");
		if (result == null) {
			result = preferences.getInt("sidebarFolderBackgroundColor", 0);
			if (result != null) {
				cache.put("sidebarFolderBackgroundColor", result);
			}
		}
		return result;
	}

	public boolean sidebarFolderBackgroundColor(int value) {
		cache.put("sidebarFolderBackgroundColor", value);
		return preferences.edit().putInt("sidebarFolderBackgroundColor", value).commit();
	}

	/**
	 * Falls back to 0, unlike contactDefaultActionId, which falls back to 3.
	 */
	public int contactDefaultSwipeActionId() {
		Integer result = (Integer) cache.get("contactDefaultSwipeActionId");
		if (result == null) {
			result = preferences.getInt("contactDefaultSwipeActionId", 0);
			if (result != null) {
				cache.put("contactDefaultSwipeActionId", result);
			}
		}
		return result;
	}

	public boolean contactDefaultSwipeActionId(int value) {
		cache.put("contactDefaultSwipeActionId", value);
		return preferences.edit().putInt("contactDefaultSwipeActionId", value).commit();
	}

	/**
	 * Falls back to 0 and is stored separately from contactDefaultImageTextColor.
	 */
	public int contactDefaultImageColor() {
		Integer result = (Integer) cache.get("contactDefaultImageColor");
		if (result == null) {
			result = preferences.getInt("contactDefaultImageColor", 0);
			if (result != null) {
				cache.put("contactDefaultImageColor", result);
			}
		}
		return result;
	}

	public boolean contactDefaultImageColor(int value) {
		cache.put("contactDefaultImageColor", value);
		return preferences.edit().putInt("contactDefaultImageColor", value).commit();
	}

	/**
	 * Falls back to 0. It is kept apart from folderItemSortId, which also falls back to 0.
	 */
	public int sidebarItemSortId() {
		Integer result = (Integer) cache.get("sidebarItemSortId");
		if (result == null) {
			result = preferences.getInt("sidebarItemSortId", 0);
			if (result != null) {
				cache.put("sidebarItemSortId", result);
			}
		}
		return result;
	}

	public boolean sidebarItemSortId(int value) {
		cache.put("sidebarItemSortId", value);
		return preferences.edit().putInt("sidebarItemSortId", value).commit();
	}

	/**
	 * Falls back to 10. sidebarFolderUseSidebarTextSize is a separate key, so this value stays
	 * stored whatever that flag says.
	 */
	public int sidebarFolderTextSize() {
		Integer result = (Integer) cache.get("sidebarFolderTextSize");
		if (result == null) {
			result = preferences.getInt("sidebarFolderTextSize", 10);
			if (result != null) {
				cache.put("sidebarFolderTextSize", result);
			}
		}
		return result;
	}

	public boolean sidebarFolderTextSize(int value) {
		cache.put("sidebarFolderTextSize", value);
		return preferences.edit().putInt("sidebarFolderTextSize", value).commit();
	}

	/**
	 * Falls back to 6, while sidebarAnimId falls back to 1.
	 */
	public int sidepageAnimId() {
		Integer result = (Integer) cache.get("sidepageAnimId");
		if (result == null) {
			result = preferences.getInt("sidepageAnimId", 6);
			if (result != null) {
				cache.put("sidepageAnimId", result);
			}
		}
		return result;
	}

	public boolean sidepageAnimId(int value) {
		cache.put("sidepageAnimId", value);
		return preferences.edit().putInt("sidepageAnimId", value).commit();
	}

	/**
	 * Falls back to 1, read as a plain int and cached.
	 */
	public int sidebarAnimId() {
		Integer result = (Integer) cache.get("sidebarAnimId");
		if (result == null) {
			result = preferences.getInt("sidebarAnimId", 1);
			if (result != null) {
				cache.put("sidebarAnimId", result);
			}
		}
		return result;
	}

	public boolean sidebarAnimId(int value) {
		cache.put("sidebarAnimId", value);
		return preferences.edit().putInt("sidebarAnimId", value).commit();
	}

	/**
	 * Falls back to 0, with no check that the stored value is in any range.
	 */
	public int folderOpenPopupMode() {
		Integer result = (Integer) cache.get("folderOpenPopupMode");
		if (result == null) {
			result = preferences.getInt("folderOpenPopupMode", 0);
			if (result != null) {
				cache.put("folderOpenPopupMode", result);
			}
		}
		return result;
	}

	public boolean folderOpenPopupMode(int value) {
		cache.put("folderOpenPopupMode", value);
		return preferences.edit().putInt("folderOpenPopupMode", value).commit();
	}

	/**
	 * Falls back to -1, read and returned as a plain int.
	 */
	public int popupBackgroundColor() {
		Integer result = (Integer) cache.get("popupBackgroundColor");
		if (result == null) {
			result = preferences.getInt("popupBackgroundColor", -1);
			if (result != null) {
				cache.put("popupBackgroundColor", result);
			}
		}
		return result;
	}

	public boolean popupBackgroundColor(int value) {
		cache.put("popupBackgroundColor", value);
		return preferences.edit().putInt("popupBackgroundColor", value).commit();
	}

	/**
	 * Falls back to true, so clearing the defined keys turns it back on.
	 */
	public boolean autoRemoveUninstalledApps() {
		Boolean result = (Boolean) cache.get("autoRemoveUninstalledApps");
		if (result == null) {
			result = preferences.getBoolean("autoRemoveUninstalledApps", true);
			if (result != null) {
				cache.put("autoRemoveUninstalledApps", result);
			}
		}
		return result;
	}

	public boolean autoRemoveUninstalledApps(boolean value) {
		cache.put("autoRemoveUninstalledApps", value);
		return preferences.edit().putBoolean("autoRemoveUninstalledApps", value).commit();
	}

	/**
	 * Falls back to 2, read as a plain int.
	 */
	public int popupModeId() {
		Integer result = (Integer) cache.get("popupModeId");
		if (result == null) {
			result = preferences.getInt("popupModeId", 2);
			if (result != null) {
				cache.put("popupModeId", result);
			}
		}
		return result;
	}

	public boolean popupModeId(int value) {
		cache.put("popupModeId", value);
		return preferences.edit().putInt("popupModeId", value).commit();
	}

	/**
	 * Falls back to 8. normalisedIconPadding is a separate key that falls back to 5.
	 */
	public int sidebarIconPadding() {
		Integer result = (Integer) cache.get("sidebarIconPadding");
		if (result == null) {
			result = preferences.getInt("sidebarIconPadding", 8);
			if (result != null) {
				cache.put("sidebarIconPadding", result);
			}
		}
		return result;
	}

	public boolean sidebarIconPadding(int value) {
		cache.put("sidebarIconPadding", value);
		return preferences.edit().putInt("sidebarIconPadding", value).commit();
	}

	/**
	 * Falls back to 10, like the other sidepage paddings.
	 */
	public int sidepagePaddingRight() {
		Integer result = (Integer) cache.get("sidepagePaddingRight");
		if (result == null) {
			result = preferences.getInt("sidepagePaddingRight", 10);
			if (result != null) {
				cache.put("sidepagePaddingRight", result);
			}
		}
		return result;
	}

	public boolean sidepagePaddingRight(int value) {
		cache.put("sidepagePaddingRight", value);
		return preferences.edit().putInt("sidepagePaddingRight", value).commit();
	}

	/**
	 * Falls back to 1 and is cached after the first read.
	 */
	public int recentAppsModeId() {
		Integer result = (Integer) cache.get("recentAppsModeId");
		if (result == null) {
			result = preferences.getInt("recentAppsModeId", 1);
			if (result != null) {
				cache.put("recentAppsModeId", result);
			}
		}
		return result;
	}

	public boolean recentAppsModeId(int value) {
		cache.put("recentAppsModeId", value);
		return preferences.edit().putInt("recentAppsModeId", value).commit();
	}

	/**
	 * Falls back to 1, stored separately from folderCols.
	 */
	public int folderRows() {
		Integer result = (Integer) cache.get("folderRows");
		if (result == null) {
			result = preferences.getInt("folderRows", 1);
			if (result != null) {
				cache.put("folderRows", result);
			}
		}
		return result;
	}

	public boolean folderRows(int value) {
		cache.put("folderRows", value);
		return preferences.edit().putInt("folderRows", value).commit();
	}

	/**
	 * Falls back to true, so remove("enableT9") turns it back on.
	 */
	public boolean enableT9() {
		Boolean result = (Boolean) cache.get("enableT9");
		if (result == null) {
			result = preferences.getBoolean("enableT9", true);
			if (result != null) {
				cache.put("enableT9", result);
			}
		}
		return result;
	}

	public boolean enableT9(boolean value) {
		cache.put("enableT9", value);
		return preferences.edit().putBoolean("enableT9", value).commit();
	}

	/**
	 * Falls back to "". The text is kept as one opaque string; this class does not split or parse
	 * it.
	 */
	public String seenVideos() {
		String result = (String) cache.get("seenVideos");
		if (result == null) {
			result = preferences.getString("seenVideos", "");
			if (result != null) {
				cache.put("seenVideos", result);
			}
		}
		return result;
	}

	/**
	 * A null value evicts the cache entry and removes the stored key, after which reads return "".
	 */
	public boolean seenVideos(String value) {
		if (value != null) {
			cache.put("seenVideos", value);
		} else {
			cache.remove("seenVideos");
		}
		return preferences.edit().putString("seenVideos", value).commit();
	}

	/**
	 * Falls back to 120, with no range check on read or write.
	 */
	public int handleSensitivity() {
		Integer result = (Integer) cache.get("handleSensitivity");
		if (result == null) {
			result = preferences.getInt("handleSensitivity", 120);
			if (result != null) {
				cache.put("handleSensitivity", result);
			}
		}
		return result;
	}

	public boolean handleSensitivity(int value) {
		cache.put("handleSensitivity", value);
		return preferences.edit().putInt("handleSensitivity", value).commit();
	}

	/**
	 * Falls back to 10. The value is kept even while limitRecentApps is false, because the two
	 * keys are independent.
	 */
	public int limitRecentAppsNumber() {
		Integer result = (Integer) cache.get("limitRecentAppsNumber");
		if (result == null) {
			result = preferences.getInt("limitRecentAppsNumber", 10);
			if (result != null) {
				cache.put("limitRecentAppsNumber", result);
			}
		}
		return result;
	}

	public boolean limitRecentAppsNumber(int value) {
		cache.put("limitRecentAppsNumber", value);
		return preferences.edit().putInt("limitRecentAppsNumber", value).commit();
	}

	/**
	 * Falls back to false, and that fallback is cached on a miss.
	 */
	public boolean useCompactSettings() {
		Boolean result = (Boolean) cache.get("useCompactSettings");
		if (result == null) {
			result = preferences.getBoolean("useCompactSettings", false);
			if (result != null) {
				cache.put("useCompactSettings", result);
			}
		}
		return result;
	}

	public boolean useCompactSettings(boolean value) {
		cache.put("useCompactSettings", value);
		return preferences.edit().putBoolean("useCompactSettings", value).commit();
	}

	/**
	 * Falls back to false, and is read from the cache once loaded.
	 */
	public boolean hideSidebarOnFolderClose() {
		Boolean result = (Boolean) cache.get("hideSidebarOnFolderClose");
		if (result == null) {
			result = preferences.getBoolean("hideSidebarOnFolderClose", false);
			if (result != null) {
				cache.put("hideSidebarOnFolderClose", result);
			}
		}
		return result;
	}

	public boolean hideSidebarOnFolderClose(boolean value) {
		cache.put("hideSidebarOnFolderClose", value);
		return preferences.edit().putBoolean("hideSidebarOnFolderClose", value).commit();
	}

	/**
	 * Falls back to false. Like the other boolean getters, it never returns null.
	 */
	public boolean showSidebarAboveLockscreen() {
		Boolean result = (Boolean) cache.get("showSidebarAboveLockscreen");
		if (result == null) {
			result = preferences.getBoolean("showSidebarAboveLockscreen", false);
			if (result != null) {
				cache.put("showSidebarAboveLockscreen", result);
			}
		}
		return result;
	}

	public boolean showSidebarAboveLockscreen(boolean value) {
		cache.put("showSidebarAboveLockscreen", value);
		return preferences.edit().putBoolean("showSidebarAboveLockscreen", value).commit();
	}

	/**
	 * Falls back to 1, independent of sidebarCols.
	 */
	public int sidebarRows() {
		Integer result = (Integer) cache.get("sidebarRows");
		if (result == null) {
			result = preferences.getInt("sidebarRows", 1);
			if (result != null) {
				cache.put("sidebarRows", result);
			}
		}
		return result;
	}

	public boolean sidebarRows(int value) {
		cache.put("sidebarRows", value);
		return preferences.edit().putInt("sidebarRows", value).commit();
	}

	/**
	 * Falls back to false. Its partner hideSidebarAutomaticallyAfterTimeoutTime is stored under a
	 * separate key.
	 */
	public boolean hideSidebarAutomaticallyAfterTimeout() {
		Boolean result = (Boolean) cache.get("hideSidebarAutomaticallyAfterTimeout");
		if (result == null) {
			result = preferences.getBoolean("hideSidebarAutomaticallyAfterTimeout", false);
			if (result != null) {
				cache.put("hideSidebarAutomaticallyAfterTimeout", result);
			}
		}
		return result;
	}

	/**
	 * Writes only the flag. The timeout value under the other key is left unchanged.
	 */
	public boolean hideSidebarAutomaticallyAfterTimeout(boolean value) {
		cache.put("hideSidebarAutomaticallyAfterTimeout", value);
		return preferences.edit().putBoolean("hideSidebarAutomaticallyAfterTimeout", value)
				.commit();
	}

	/**
	 * Falls back to false, and the fallback is cached on the first miss.
	 */
	public boolean smartContacts() {
		Boolean result = (Boolean) cache.get("smartContacts");
		if (result == null) {
			result = preferences.getBoolean("smartContacts", false);
			if (result != null) {
				cache.put("smartContacts", result);
			}
		}
		return result;
	}

	public boolean smartContacts(boolean value) {
		cache.put("smartContacts", value);
		return preferences.edit().putBoolean("smartContacts", value).commit();
	}

	/**
	 * Falls back to false and is cached after the first read.
	 */
	public boolean normaliseIcons() {
		Boolean result = (Boolean) cache.get("normaliseIcons");
		if (result == null) {
			result = preferences.getBoolean("normaliseIcons", false);
			if (result != null) {
				cache.put("normaliseIcons", result);
			}
		}
		return result;
	}

	public boolean normaliseIcons(boolean value) {
		cache.put("normaliseIcons", value);
		return preferences.edit().putBoolean("normaliseIcons", value).commit();
	}

	/**
	 * Falls back to 10, like the other sidepage paddings.
	 */
	public int sidepagePaddingTop() {
		Integer result = (Integer) cache.get("sidepagePaddingTop");
		if (result == null) {
			result = preferences.getInt("sidepagePaddingTop", 10);
			if (result != null) {
				cache.put("sidepagePaddingTop", result);
			}
		}
		return result;
	}

	public boolean sidepagePaddingTop(int value) {
		cache.put("sidepagePaddingTop", value);
		return preferences.edit().putInt("sidepagePaddingTop", value).commit();
	}

	/**
	 * Falls back to 0, read as a plain int.
	 */
	public int overlayModeId() {
		Integer result = (Integer) cache.get("overlayModeId");
		if (result == null) {
			result = preferences.getInt("overlayModeId", 0);
			if (result != null) {
				cache.put("overlayModeId", result);
			}
		}
		return result;
	}

	public boolean overlayModeId(int value) {
		cache.put("overlayModeId", value);
		return preferences.edit().putInt("overlayModeId", value).commit();
	}

	/**
	 * Falls back to 6, while sidepageRowsLandscape falls back to 4.
	 */
	public int sidepageRows() {
		Integer result = (Integer) cache.get("sidepageRows");
		if (result == null) {
			result = preferences.getInt("sidepageRows", 6);
			if (result != null) {
				cache.put("sidepageRows", result);
			}
		}
		return result;
	}

	public boolean sidepageRows(int value) {
		cache.put("sidepageRows", value);
		return preferences.edit().putInt("sidepageRows", value).commit();
	}

	/**
	 * Falls back to false. Writes made through get() stay hidden here until resetCache().
	 */
	public boolean simpleMode() {
		Boolean result = (Boolean) cache.get("simpleMode");
		if (result == null) {
			result = preferences.getBoolean("simpleMode", false);
			if (result != null) {
				cache.put("simpleMode", result);
			}
		}
		return result;
	}

	public boolean simpleMode(boolean value) {
		cache.put("simpleMode", value);
		return preferences.edit().putBoolean("simpleMode", value).commit();
	}

	/**
	 * Falls back to 2, read as a plain int with no range check.
	 */
	public int newAppModeId() {
		Integer result = (Integer) cache.get("newAppModeId");
		if (result == null) {
			result = preferences.getInt("newAppModeId", 2);
			if (result != null) {
				cache.put("newAppModeId", result);
			}
		}
		return result;
	}

	public boolean newAppModeId(int value) {
		cache.put("newAppModeId", value);
		return preferences.edit().putInt("newAppModeId", value).commit();
	}

	/**
	 * Falls back to 3, one of the few int settings here with a fallback other than 0 or 1.
	 */
	public int contactDefaultActionId() {
		Integer result = (Integer) cache.get("contactDefaultActionId");
		if (result == null) {
			result = preferences.getInt("contactDefaultActionId", 3);
			if (result != null) {
				cache.put("contactDefaultActionId", result);
			}
		}
		return result;
	}

	public boolean contactDefaultActionId(int value) {
		cache.put("contactDefaultActionId", value);
		return preferences.edit().putInt("contactDefaultActionId", value).commit();
	}

	/**
	 * Falls back to -1. A stored -1 cannot be told apart from an unset key without contains().
	 */
	public long autoAddNewAppHandleId() {
		Long result = (Long) cache.get("autoAddNewAppHandleId");
		if (result == null) {
			result = preferences.getLong("autoAddNewAppHandleId", -1);
			if (result != null) {
				cache.put("autoAddNewAppHandleId", result);
			}
		}
		return result;
	}

	/**
	 * Stored with putLong. Through setValue it needs a Long, not an Integer.
	 */
	public boolean autoAddNewAppHandleId(long value) {
		cache.put("autoAddNewAppHandleId", value);
		return preferences.edit().putLong("autoAddNewAppHandleId", value).commit();
	}

	/**
	 * Falls back to true, so clearDefined turns it back on.
	 */
	public boolean useViewPagerForSettings() {
		Boolean result = (Boolean) cache.get("useViewPagerForSettings");
		if (result == null) {
			result = preferences.getBoolean("useViewPagerForSettings", true);
			if (result != null) {
				cache.put("useViewPagerForSettings", result);
			}
		}
		return result;
	}

	public boolean useViewPagerForSettings(boolean value) {
		cache.put("useViewPagerForSettings", value);
		return preferences.edit().putBoolean("useViewPagerForSettings", value).commit();
	}

	/**
	 * Falls back to false, and the fallback is cached on the first miss.
	 */
	public boolean grayscaleIcons() {
		Boolean result = (Boolean) cache.get("grayscaleIcons");
		if (result == null) {
			result = preferences.getBoolean("grayscaleIcons", false);
			if (result != null) {
				cache.put("grayscaleIcons", result);
			}
		}
		return result;
	}

	public boolean grayscaleIcons(boolean value) {
		cache.put("grayscaleIcons", value);
		return preferences.edit().putBoolean("grayscaleIcons", value).commit();
	}

	/**
	 * Falls back to false. It is stored separately from sidebarServiceEnabled.
	 */
	public boolean sidebarServicePaused() {
		Boolean result = (Boolean) cache.get("sidebarServicePaused");
		if (result == null) {
			result = preferences.getBoolean("sidebarServicePaused", false);
			if (result != null) {
				cache.put("sidebarServicePaused", result);
			}
		}
		return result;
	}

	public boolean sidebarServicePaused(boolean value) {
		cache.put("sidebarServicePaused", value);
		return preferences.edit().putBoolean("sidebarServicePaused", value).commit();
	}

	/**
	 * Falls back to 10, the same as sidepageTextSize and sidebarFolderTextSize.
	 */
	public int sidebarTextSize() {
		Integer result = (Integer) cache.get("sidebarTextSize");
		if (result == null) {
			result = preferences.getInt("sidebarTextSize", 10);
			if (result != null) {
				cache.put("sidebarTextSize", result);
			}
		}
		return result;
	}

	public boolean sidebarTextSize(int value) {
		cache.put("sidebarTextSize", value);
		return preferences.edit().putInt("sidebarTextSize", value).commit();
	}

	/**
	 * Falls back to 2, read as a plain int.
	 */
	public int sidebarFadeModeIfFolderIsOpenId() {
		Integer result = (Integer) cache.get("sidebarFadeModeIfFolderIsOpenId");
		if (result == null) {
			result = preferences.getInt("sidebarFadeModeIfFolderIsOpenId", 2);
			if (result != null) {
				cache.put("sidebarFadeModeIfFolderIsOpenId", result);
			}
		}
		return result;
	}

	public boolean sidebarFadeModeIfFolderIsOpenId(int value) {
		cache.put("sidebarFadeModeIfFolderIsOpenId", value);
		return preferences.edit().putInt("sidebarFadeModeIfFolderIsOpenId", value).commit();
	}

	/**
	 * Falls back to 0. A stored 0 and an unset key read the same.
	 */
	public int languageId() {
		Integer result = (Integer) cache.get("languageId");
		if (result == null) {
			result = preferences.getInt("languageId", 0);
			if (result != null) {
				cache.put("languageId", result);
			}
		}
		return result;
	}

	public boolean languageId(int value) {
		cache.put("languageId", value);
		return preferences.edit().putInt("languageId", value).commit();
	}

	/**
	 * Falls back to 0 and is cached on the first read.
	 */
	public int contactSortModeId() {
		Integer result = (Integer) cache.get("contactSortModeId");
		if (result == null) {
			result = preferences.getInt("contactSortModeId", 0);
			if (result != null) {
				cache.put("contactSortModeId", result);
			}
		}
		return result;
	}

	public boolean contactSortModeId(int value) {
		cache.put("contactSortModeId", value);
		return preferences.edit().putInt("contactSortModeId", value).commit();
	}

	/**
	 * Falls back to 0, independent of sidebarItemSortId.
	 */
	public int folderItemSortId() {
		Integer result = (Integer) cache.get("folderItemSortId");
		if (result == null) {
			result = preferences.getInt("folderItemSortId", 0);
			if (result != null) {
				cache.put("folderItemSortId", result);
			}
		}
		return result;
	}

	public boolean folderItemSortId(int value) {
		cache.put("folderItemSortId", value);
		return preferences.edit().putInt("folderItemSortId", value).commit();
	}

	/**
	 * Falls back to true, so removing the key turns it back on.
	 */
	public boolean sortAppsByName() {
		Boolean result = (Boolean) cache.get("sortAppsByName");
		if (result == null) {
			result = preferences.getBoolean("sortAppsByName", true);
			if (result != null) {
				cache.put("sortAppsByName", result);
			}
		}
		return result;
	}

	public boolean sortAppsByName(boolean value) {
		cache.put("sortAppsByName", value);
		return preferences.edit().putBoolean("sortAppsByName", value).commit();
	}

	/**
	 * Falls back to 12, with no range check on read or write.
	 */
	public int handleWidth() {
		Integer result = (Integer) cache.get("handleWidth");
		if (result == null) {
			result = preferences.getInt("handleWidth", 12);
			if (result != null) {
				cache.put("handleWidth", result);
			}
		}
		return result;
	}

	public boolean handleWidth(int value) {
		cache.put("handleWidth", value);
		return preferences.edit().putInt("handleWidth", value).commit();
	}

	/**
	 * Falls back to 0, read as a plain int.
	 */
	public int handleDefaultVisibilityId() {
		Integer result = (Integer) cache.get("handleDefaultVisibilityId");
		if (result == null) {
			result = preferences.getInt("handleDefaultVisibilityId", 0);
			if (result != null) {
				cache.put("handleDefaultVisibilityId", result);
			}
		}
		return result;
	}

	public boolean handleDefaultVisibilityId(int value) {
		cache.put("handleDefaultVisibilityId", value);
		return preferences.edit().putInt("handleDefaultVisibilityId", value).commit();
	}

	/**
	 * Works like hiddenInfos, but with an ArrayList and no add or remove helpers. A caller who
	 * changes the returned list must pass it back to the setter to save it.
	 */
	public ArrayList<String> pendingNewAppPackageNames() {
		ArrayList<String> result = (ArrayList<String>) cache.get("pendingNewAppPackageNames");
		if (result == null) {
			PendingNewAppPackageNames aux = Esperandro.getSerializer().deserialize(
					preferences.getString("pendingNewAppPackageNames", null),
					PendingNewAppPackageNames.class);
			// A null wrapper and a wrapper with a null names field both give null here, and
			// nothing is cached in that case.
			result = aux != null ? aux.names : null;
			if (result != null) {
				cache.put("pendingNewAppPackageNames", result);
			}
		}
		return result;
	}

	/**
	 * Wraps the list for the serializer, evicts the cache entry instead of caching when the list
	 * is null, and commits the serialized text synchronously.
	 */
	public boolean pendingNewAppPackageNames(ArrayList<String> value) {
		PendingNewAppPackageNames aux = new PendingNewAppPackageNames();
		aux.names = value;
		if (value != null) {
			cache.put("pendingNewAppPackageNames", value);
		} else {
			cache.remove("pendingNewAppPackageNames");
		}
		return preferences.edit()
				.putString("pendingNewAppPackageNames", Esperandro.getSerializer().serialize(aux))
				.commit();
	}

	/**
	 * Falls back to false and is cached once read.
	 */
	public boolean advancedDebugging() {
		Boolean result = (Boolean) cache.get("advancedDebugging");
		if (result == null) {
			result = preferences.getBoolean("advancedDebugging", false);
			if (result != null) {
				cache.put("advancedDebugging", result);
			}
		}
		return result;
	}

	public boolean advancedDebugging(boolean value) {
		cache.put("advancedDebugging", value);
		return preferences.edit().putBoolean("advancedDebugging", value).commit();
	}

	/**
	 * Falls back to 0, read as a plain int.
	 */
	public int actionFolderIconModeId() {
		Integer result = (Integer) cache.get("actionFolderIconModeId");
		if (result == null) {
			result = preferences.getInt("actionFolderIconModeId", 0);
			if (result != null) {
				cache.put("actionFolderIconModeId", result);
			}
		}
		return result;
	}

	public boolean actionFolderIconModeId(int value) {
		cache.put("actionFolderIconModeId", value);
		return preferences.edit().putInt("actionFolderIconModeId", value).commit();
	}

	/**
	 * Falls back to 0 and is cached after the first read.
	 */
	public int sidebarOpenPositionId() {
		Integer result = (Integer) cache.get("sidebarOpenPositionId");
		if (result == null) {
			result = preferences.getInt("sidebarOpenPositionId", 0);
			if (result != null) {
				cache.put("sidebarOpenPositionId", result);
			}
		}
		return result;
	}

	public boolean sidebarOpenPositionId(int value) {
		cache.put("sidebarOpenPositionId", value);
		return preferences.edit().putInt("sidebarOpenPositionId", value).commit();
	}

	/**
	 * Falls back to "" and is stored separately from iconPack, so the two can disagree.
	 */
	public String iconPackName() {
		String result = (String) cache.get("iconPackName");
		if (result == null) {
			result = preferences.getString("iconPackName", "");
			if (result != null) {
				cache.put("iconPackName", result);
			}
		}
		return result;
	}

	/**
	 * A null value evicts the cache entry and removes the stored key. The next read then gives "".
	 */
	public boolean iconPackName(String value) {
		if (value != null) {
			cache.put("iconPackName", value);
		} else {
			cache.remove("iconPackName");
		}
		return preferences.edit().putString("iconPackName", value).commit();
	}

	/**
	 * Falls back to 0, independent of setupLastSelectedMode.
	 */
	public int setupLastSelectedEditSidebarPage() {
		Integer result = (Integer) cache.get("setupLastSelectedEditSidebarPage");
		if (result == null) {
			result = preferences.getInt("setupLastSelectedEditSidebarPage", 0);
			if (result != null) {
				cache.put("setupLastSelectedEditSidebarPage", result);
			}
		}
		return result;
	}

	public boolean setupLastSelectedEditSidebarPage(int value) {
		cache.put("setupLastSelectedEditSidebarPage", value);
		return preferences.edit().putInt("setupLastSelectedEditSidebarPage", value).commit();
	}

	/**
	 * Falls back to true. sidepageShowSections is a separate key with the same fallback.
	 */
	public boolean sidepageShowSectionsCounter() {
		Boolean result = (Boolean) cache.get("sidepageShowSectionsCounter");
		if (result == null) {
			result = preferences.getBoolean("sidepageShowSectionsCounter", true);
			if (result != null) {
				cache.put("sidepageShowSectionsCounter", result);
			}
		}
		return result;
	}

	public boolean sidepageShowSectionsCounter(boolean value) {
		cache.put("sidepageShowSectionsCounter", value);
		return preferences.edit().putBoolean("sidepageShowSectionsCounter", value).commit();
	}

	/**
	 * Falls back to false, while limitRecentAppsNumber keeps its own value of 10 or whatever was
	 * set.
	 */
	public boolean limitRecentApps() {
		Boolean result = (Boolean) cache.get("limitRecentApps");
		if (result == null) {
			result = preferences.getBoolean("limitRecentApps", false);
			if (result != null) {
				cache.put("limitRecentApps", result);
			}
		}
		return result;
	}

	/**
	 * Like every typed setter, it updates the cache before the synchronous commit and returns
	 * commit's result.
	 */
	public boolean limitRecentApps(boolean value) {
		cache.put("limitRecentApps", value);
		return preferences.edit().putBoolean("limitRecentApps", value).commit();
	}
}
