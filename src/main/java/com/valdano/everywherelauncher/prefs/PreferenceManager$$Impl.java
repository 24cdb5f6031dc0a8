/*
 * Keeps a set of settings in one private SharedPreferences file named mainPrefs, with an in-memory
 * LruCache in front of it that uses the same key names. Each setting has a paired getter and
 * setter. The getter answers from the cache; on a miss it reads the file, substitutes its default
 * for an absent key and caches the result. The setter writes the cache first and then commits to
 * the file synchronously. getValue and setValue map a string resource's text onto those same
 * pairs, and the two list settings are stored as serialized strings through small wrapper classes.
 * Writes that bypass these methods, such as through get(), leave the cache stale until remove,
 * clearDefined, clear or resetCache drops the entry.
 */
package com.valdano.everywherelauncher.prefs;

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
 * Every method works on the same two fields, so cache and file must move together: setters write
 * both, the removal methods drop from both, and getters fill the cache from the file on a miss.
 * The class adds no locking of its own. Each single LruCache or editor call is synchronized by its
 * library, but a cache update and the file write that follows it are two separate steps.
 */
public class PreferenceManager$$Impl implements PreferenceManager, CacheActions, SharedPreferenceActions, UnsafeActions {

  /**
   * Maps each preference name to the boxed value last read or written for it: a Boolean, Integer,
   * Long, String or list. LruCache counts every entry as size one unless sizeOf is overridden,
   * which it is not here, so the limit is an entry count. An evicted entry is simply reread from
   * the file on its next get.
   */
  private final LruCache<String, Object> cache;
  /**
   * Single backing store for every setting. Setters commit to it synchronously, while clear,
   * remove and clearDefined use apply, which updates the in-memory map at once and writes to disk
   * in the background.
   */
  private final SharedPreferences preferences;

  /**
   * 125 equals the number of keys removed in clearDefined, so with the default size every managed
   * setting can stay cached at once and none evicts another.
   */
  public PreferenceManager$$Impl(Context context) {
    this(context, 125);
  }

  /**
   * maxCacheSize is an entry count; LruCache rejects zero or below with IllegalArgumentException.
   * Any smaller positive size still returns correct values, because an evicted setting is reread
   * from the file, only with more file lookups.
   */
  public PreferenceManager$$Impl(Context context, int maxCacheSize) {
    // Context.getSharedPreferences returns one shared instance per file name within a process. Two
    // objects of this class therefore see the same file but keep separate caches, so a write
    // through one leaves the other's cached copy unchanged until that one is reset.
    this.preferences = context.getSharedPreferences("mainPrefs", Context.MODE_PRIVATE);
    this.cache = new LruCache(maxCacheSize);
  }

  /**
   * Cached read, the pattern every scalar getter below follows. A cache hit returns the stored
   * box; a miss reads the file, using the default when the key is absent, and caches that result.
   * Example: on a fresh install the first call finds nothing in either place, returns false and
   * caches Boolean.FALSE. Later calls do not touch the file until the entry is removed, evicted or
   * reset.
   */
  @Override
  public boolean acraExceptionReported() {
    Boolean res;
    Object o = cache.get("acraExceptionReported");
    // A null from LruCache.get always means no entry, because LruCache refuses null values and
    // every put in this class passes a non-null value.
    if (o != null) {
      // Unboxes the cached Boolean. Only this getter and its setter put this key into the cache,
      // and both store a Boolean, so the cast matches.
      res = (boolean) o;
    } else {
      // getBoolean returns the default when the key is missing. It throws ClassCastException if
      // the file holds this key with a non-boolean type, for instance after a raw write through
      // get().
      res = preferences.getBoolean("acraExceptionReported", false);
      // getBoolean returns a primitive, so the autoboxed result is never null and the value is
      // always cached, the default included.
      if (res != null) {
        cache.put("acraExceptionReported", res);
      }
    }
    // Unboxing here cannot fail, since both branches assign a non-null Boolean.
    return res;
  }

  /**
   * Write pattern shared by the scalar setters: the cache takes the new value first, then the file
   * is written with commit, which blocks until the disk write finishes. The return value is
   * commit's result. When it is false, the cache already holds the new value, so getters keep
   * reporting it until resetCache, remove or eviction drops the entry and the file value is
   * reread.
   */
  @Override
  public boolean acraExceptionReported(boolean value) {
    // The cache is updated before the commit, so a getter running on another thread can see the
    // new value slightly before it reaches disk.
    cache.put("acraExceptionReported", value);
    // Each call opens a fresh editor, making every setter its own single-key transaction. Using
    // commit rather than apply keeps the call synchronous and yields the success flag returned
    // here.
    return preferences.edit().putBoolean("acraExceptionReported", value).commit();
  }

  /**
   * Integer variant of the cached read: an unset key yields 0. getInt throws ClassCastException if
   * the file holds this key with a type other than int.
   */
  @Override
  public int actionFolderIconModeId() {
    Integer res;
    Object o = cache.get("actionFolderIconModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("actionFolderIconModeId", 0);
      if (res != null) {
        cache.put("actionFolderIconModeId", res);
      }
    }
    return res;
  }

  /**
   * No range check is made, so any int, negatives included, is cached and committed exactly as
   * given.
   */
  @Override
  public boolean actionFolderIconModeId(int value) {
    cache.put("actionFolderIconModeId", value);
    return preferences.edit().putInt("actionFolderIconModeId", value).commit();
  }

  /**
   * Returns false while unset or after remove("advancedDebugging"). The default is applied only at
   * read time and never written, so contains reports false for this key until the setter runs.
   */
  @Override
  public boolean advancedDebugging() {
    Boolean res;
    Object o = cache.get("advancedDebugging");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("advancedDebugging", false);
      if (res != null) {
        cache.put("advancedDebugging", res);
      }
    }
    return res;
  }

  @Override
  public boolean advancedDebugging(boolean value) {
    cache.put("advancedDebugging", value);
    return preferences.edit().putBoolean("advancedDebugging", value).commit();
  }

  /**
   * Long setting whose unset value is -1. Through getValue it arrives as a Long, so a caller must
   * read it into a Long or long. Assigning it to an Integer makes the unchecked cast fail at the
   * call site.
   */
  @Override
  public long autoAddNewAppFolderId() {
    Long res;
    Object o = cache.get("autoAddNewAppFolderId");
    if (o != null) {
      // The cast unboxes a Long; the cache only holds a Long under this key, because this getter
      // and its setter both box a long.
      res = (long) o;
    } else {
      // The -1 int literal is widened to long for getLong. getLong throws ClassCastException if
      // the key was stored as an int, for example by a raw putInt through get().
      res = preferences.getLong("autoAddNewAppFolderId", -1);
      if (res != null) {
        cache.put("autoAddNewAppFolderId", res);
      }
    }
    return res;
  }

  /**
   * Through setValue, the value must already be a Long: an autoboxed int such as 7 fails the
   * (Long) cast there, while 7L reaches this method.
   */
  @Override
  public boolean autoAddNewAppFolderId(long value) {
    cache.put("autoAddNewAppFolderId", value);
    return preferences.edit().putLong("autoAddNewAppFolderId", value).commit();
  }

  /**
   * Same long pattern and -1 default as the folder id above, under its own key, so each
   * autoAddNewApp id can be set and removed independently of the others.
   */
  @Override
  public long autoAddNewAppHandleId() {
    Long res;
    Object o = cache.get("autoAddNewAppHandleId");
    if (o != null) {
      res = (long) o;
    } else {
      res = preferences.getLong("autoAddNewAppHandleId", -1);
      if (res != null) {
        cache.put("autoAddNewAppHandleId", res);
      }
    }
    return res;
  }

  @Override
  public boolean autoAddNewAppHandleId(long value) {
    cache.put("autoAddNewAppHandleId", value);
    return preferences.edit().putLong("autoAddNewAppHandleId", value).commit();
  }

  /**
   * Third long setting of the group, also -1 while unset; getValue and setValue hand it over boxed
   * as Long.
   */
  @Override
  public long autoAddNewAppSidebarId() {
    Long res;
    Object o = cache.get("autoAddNewAppSidebarId");
    if (o != null) {
      res = (long) o;
    } else {
      res = preferences.getLong("autoAddNewAppSidebarId", -1);
      if (res != null) {
        cache.put("autoAddNewAppSidebarId", res);
      }
    }
    return res;
  }

  @Override
  public boolean autoAddNewAppSidebarId(long value) {
    cache.put("autoAddNewAppSidebarId", value);
    return preferences.edit().putLong("autoAddNewAppSidebarId", value).commit();
  }

  /**
   * Defaults to true, so false only appears once it is stored explicitly. remove or clearDefined
   * brings the key back to true on the next read.
   */
  @Override
  public boolean autoRemoveUninstalledApps() {
    Boolean res;
    Object o = cache.get("autoRemoveUninstalledApps");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("autoRemoveUninstalledApps", true);
      if (res != null) {
        cache.put("autoRemoveUninstalledApps", res);
      }
    }
    return res;
  }

  /**
   * Writing true stores the key even though it equals the default, after which contains reports
   * the key as present.
   */
  @Override
  public boolean autoRemoveUninstalledApps(boolean value) {
    cache.put("autoRemoveUninstalledApps", value);
    return preferences.edit().putBoolean("autoRemoveUninstalledApps", value).commit();
  }

  /**
   * Exposes the backing file itself. Writes made through its editor skip the cache, so a getter
   * keeps returning its cached value. Call resetCache, or remove for that key, afterwards to see
   * the new value.
   */
  @Override
  public SharedPreferences get() {
    return preferences;
  }

  /**
   * Wipes every key in the file, including keys this class does not manage (unlike clearDefined),
   * and then empties the cache.
   */
  @Override
  public void clear() {
    // apply updates the in-memory map before it returns and writes to disk later, so getters that
    // reload after the eviction below already see their defaults.
    preferences.edit().clear().apply();
    // Runs after the file clear, so any getter that reloads from this point on can only find the
    // cleared file and caches defaults.
    cache.evictAll();
  }

  /**
   * Lookup by string resource. resId is resolved to text through the context, and that text is
   * compared case-sensitively with each managed key in turn, up to 125 comparisons. The matching
   * getter then runs, so caching and defaults behave exactly as in a direct call. Text that
   * matches no key throws UnknownKeyException carrying that text.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <V> V getValue(Context context, int resId) throws UnsafeActions.UnknownKeyException {
    // The resource is resolved under the context's current configuration, so a resource with a
    // localized variant would yield different text and miss every branch. getString throws
    // Resources.NotFoundException for an id that does not exist.
    String key = context.getString(resId);
    // Scalar results arrive here autoboxed; for example, an unset doubleClickHandleDelay comes
    // back as Integer 500.
    Object res;
    if (key.equals("lockWidgets")) {
  res = lockWidgets();
}    else if (key.equals("sidepageCols")) {
  res = sidepageCols();
}    else if (key.equals("sidepageIconSize")) {
  res = sidepageIconSize();
}    else if (key.equals("sidebarFadeTransparencyPercent")) {
  res = sidebarFadeTransparencyPercent();
}    else if (key.equals("acraExceptionReported")) {
  res = acraExceptionReported();
}    else if (key.equals("darkTheme")) {
  res = darkTheme();
}    else if (key.equals("hideNotificationIcon")) {
  res = hideNotificationIcon();
}    else if (key.equals("sidebarFolderUseGradientIfSidebarHasGradient")) {
  res = sidebarFolderUseGradientIfSidebarHasGradient();
}    else if (key.equals("sidebarIconTransparencyPercent")) {
  res = sidebarIconTransparencyPercent();
}    else if (key.equals("sidebarFolderUseSidebarBackgroundColor")) {
  res = sidebarFolderUseSidebarBackgroundColor();
}    else if (key.equals("sidebarIconSize")) {
  res = sidebarIconSize();
}    else if (key.equals("sidebarCols")) {
  res = sidebarCols();
}    else if (key.equals("sidebarTextLines")) {
  res = sidebarTextLines();
}    else if (key.equals("handleDefaultStyleId")) {
  res = handleDefaultStyleId();
}    else if (key.equals("folderCols")) {
  res = folderCols();
}    else if (key.equals("smartRecentApps")) {
  res = smartRecentApps();
}    else if (key.equals("sidebarFolderUseSidebarTextSize")) {
  res = sidebarFolderUseSidebarTextSize();
}    else if (key.equals("useAlternativeGroupingForSettings")) {
  res = useAlternativeGroupingForSettings();
}    else if (key.equals("sidebarBackgroundAnimId")) {
  res = sidebarBackgroundAnimId();
}    else if (key.equals("sidepageShowSections")) {
  res = sidepageShowSections();
}    else if (key.equals("versionShown")) {
  res = versionShown();
}    else if (key.equals("autoAddNewAppFolderId")) {
  // Long setting: the result is a Long, so a caller that binds V to Integer gets a
  // ClassCastException at its own assignment.
  res = autoAddNewAppFolderId();
}    else if (key.equals("iconPack")) {
  // String settings return their stored text or the default given in their getter, never null.
  res = iconPack();
}    else if (key.equals("sidebarIconSpacing")) {
  res = sidebarIconSpacing();
}    else if (key.equals("sidebarStickModeId")) {
  res = sidebarStickModeId();
}    else if (key.equals("popupShowAppShortcuts")) {
  res = popupShowAppShortcuts();
}    else if (key.equals("hideDisableSidebarsAndPages")) {
  res = hideDisableSidebarsAndPages();
}    else if (key.equals("normalisedIconPadding")) {
  res = normalisedIconPadding();
}    else if (key.equals("sidepageShowScrollIndicator")) {
  res = sidepageShowScrollIndicator();
}    else if (key.equals("sidebarColor")) {
  res = sidebarColor();
}    else if (key.equals("sidebarServiceEnabled")) {
  res = sidebarServiceEnabled();
}    else if (key.equals("contactDefaultImageTextColor")) {
  res = contactDefaultImageTextColor();
}    else if (key.equals("vibrateOnOpen")) {
  res = vibrateOnOpen();
}    else if (key.equals("popupShowTopGroup")) {
  res = popupShowTopGroup();
}    else if (key.equals("folderDisplayType")) {
  res = folderDisplayType();
}    else if (key.equals("sidepageResetSearchOnOpen")) {
  res = sidepageResetSearchOnOpen();
}    else if (key.equals("hideUninstallFromAppsLongPressMenu")) {
  res = hideUninstallFromAppsLongPressMenu();
}    else if (key.equals("hidePlaystoreFromAppsLongPressMenu")) {
  res = hidePlaystoreFromAppsLongPressMenu();
}    else if (key.equals("vibrateDuration")) {
  res = vibrateDuration();
}    else if (key.equals("lastUserMail")) {
  res = lastUserMail();
}    else if (key.equals("sidepageColsLandscape")) {
  res = sidepageColsLandscape();
}    else if (key.equals("enableSearchField")) {
  res = enableSearchField();
}    else if (key.equals("lastChangelog")) {
  res = lastChangelog();
}    else if (key.equals("doubleClickHandleDelay")) {
  res = doubleClickHandleDelay();
}    else if (key.equals("enableBetaFunctions")) {
  res = enableBetaFunctions();
}    else if (key.equals("setupLastSelectedMode")) {
  res = setupLastSelectedMode();
}    else if (key.equals("popupCircleDefaultBackgroundColor")) {
  res = popupCircleDefaultBackgroundColor();
}    else if (key.equals("hideKeyboardDefaultly")) {
  res = hideKeyboardDefaultly();
}    else if (key.equals("sidebarUseGradient")) {
  res = sidebarUseGradient();
}    else if (key.equals("sidebarHeightModeId")) {
  res = sidebarHeightModeId();
}    else if (key.equals("handleColor")) {
  res = handleColor();
}    else if (key.equals("showActionFolderItemInActionFolder")) {
  res = showActionFolderItemInActionFolder();
}    else if (key.equals("sidebarBackgroundColor")) {
  res = sidebarBackgroundColor();
}    else if (key.equals("contactIconModeId")) {
  res = contactIconModeId();
}    else if (key.equals("searchOnEnter")) {
  res = searchOnEnter();
}    else if (key.equals("sidebarStyleId")) {
  res = sidebarStyleId();
}    else if (key.equals("sidebarTextHighlightColor")) {
  res = sidebarTextHighlightColor();
}    else if (key.equals("autoAddNewAppSidebarId")) {
  res = autoAddNewAppSidebarId();
}    else if (key.equals("sidebarTextColor")) {
  res = sidebarTextColor();
}    else if (key.equals("sidepagePaddingLeft")) {
  res = sidepagePaddingLeft();
}    else if (key.equals("hideFastAddItemFromAppsLongPressMenu")) {
  res = hideFastAddItemFromAppsLongPressMenu();
}    else if (key.equals("endlessSidebarScrolling")) {
  res = endlessSidebarScrolling();
}    else if (key.equals("hiddenInfos")) {
  // This list getter returns null when nothing usable is stored, so V can come back null here.
  res = hiddenInfos();
}    else if (key.equals("sidepageRowsLandscape")) {
  res = sidepageRowsLandscape();
}    else if (key.equals("sidebarInvertOrder")) {
  res = sidebarInvertOrder();
}    else if (key.equals("sidepageTextLines")) {
  res = sidepageTextLines();
}    else if (key.equals("sidepagePaddingBottom")) {
  res = sidepagePaddingBottom();
}    else if (key.equals("disableServiceIfThisAppIsActive")) {
  res = disableServiceIfThisAppIsActive();
}    else if (key.equals("sidebarPaddingInside")) {
  res = sidebarPaddingInside();
}    else if (key.equals("sidepageTextSize")) {
  res = sidepageTextSize();
}    else if (key.equals("sidebarAnimationDuration")) {
  res = sidebarAnimationDuration();
}    else if (key.equals("hideSidebarAutomaticallyAfterTimeoutTime")) {
  res = hideSidebarAutomaticallyAfterTimeoutTime();
}    else if (key.equals("sidebarPaddingOutside")) {
  res = sidebarPaddingOutside();
}    else if (key.equals("sidebarFolderBackgroundColor")) {
  res = sidebarFolderBackgroundColor();
}    else if (key.equals("contactDefaultSwipeActionId")) {
  res = contactDefaultSwipeActionId();
}    else if (key.equals("contactDefaultImageColor")) {
  res = contactDefaultImageColor();
}    else if (key.equals("sidebarItemSortId")) {
  res = sidebarItemSortId();
}    else if (key.equals("sidebarFolderTextSize")) {
  res = sidebarFolderTextSize();
}    else if (key.equals("sidepageAnimId")) {
  res = sidepageAnimId();
}    else if (key.equals("sidebarAnimId")) {
  res = sidebarAnimId();
}    else if (key.equals("folderOpenPopupMode")) {
  res = folderOpenPopupMode();
}    else if (key.equals("popupBackgroundColor")) {
  res = popupBackgroundColor();
}    else if (key.equals("autoRemoveUninstalledApps")) {
  res = autoRemoveUninstalledApps();
}    else if (key.equals("popupModeId")) {
  res = popupModeId();
}    else if (key.equals("sidebarIconPadding")) {
  res = sidebarIconPadding();
}    else if (key.equals("sidepagePaddingRight")) {
  res = sidepagePaddingRight();
}    else if (key.equals("recentAppsModeId")) {
  res = recentAppsModeId();
}    else if (key.equals("folderRows")) {
  res = folderRows();
}    else if (key.equals("enableT9")) {
  res = enableT9();
}    else if (key.equals("seenVideos")) {
  res = seenVideos();
}    else if (key.equals("handleSensitivity")) {
  res = handleSensitivity();
}    else if (key.equals("limitRecentAppsNumber")) {
  res = limitRecentAppsNumber();
}    else if (key.equals("useCompactSettings")) {
  res = useCompactSettings();
}    else if (key.equals("hideSidebarOnFolderClose")) {
  res = hideSidebarOnFolderClose();
}    else if (key.equals("showSidebarAboveLockscreen")) {
  res = showSidebarAboveLockscreen();
}    else if (key.equals("sidebarRows")) {
  res = sidebarRows();
}    else if (key.equals("hideSidebarAutomaticallyAfterTimeout")) {
  res = hideSidebarAutomaticallyAfterTimeout();
}    else if (key.equals("smartContacts")) {
  res = smartContacts();
}    else if (key.equals("normaliseIcons")) {
  res = normaliseIcons();
}    else if (key.equals("sidepagePaddingTop")) {
  res = sidepagePaddingTop();
}    else if (key.equals("overlayModeId")) {
  res = overlayModeId();
}    else if (key.equals("sidepageRows")) {
  res = sidepageRows();
}    else if (key.equals("simpleMode")) {
  res = simpleMode();
}    else if (key.equals("newAppModeId")) {
  res = newAppModeId();
}    else if (key.equals("contactDefaultActionId")) {
  res = contactDefaultActionId();
}    else if (key.equals("autoAddNewAppHandleId")) {
  res = autoAddNewAppHandleId();
}    else if (key.equals("useViewPagerForSettings")) {
  res = useViewPagerForSettings();
}    else if (key.equals("grayscaleIcons")) {
  res = grayscaleIcons();
}    else if (key.equals("sidebarServicePaused")) {
  res = sidebarServicePaused();
}    else if (key.equals("sidebarTextSize")) {
  res = sidebarTextSize();
}    else if (key.equals("sidebarFadeModeIfFolderIsOpenId")) {
  res = sidebarFadeModeIfFolderIsOpenId();
}    else if (key.equals("languageId")) {
  res = languageId();
}    else if (key.equals("contactSortModeId")) {
  res = contactSortModeId();
}    else if (key.equals("folderItemSortId")) {
  res = folderItemSortId();
}    else if (key.equals("sortAppsByName")) {
  res = sortAppsByName();
}    else if (key.equals("handleWidth")) {
  res = handleWidth();
}    else if (key.equals("handleDefaultVisibilityId")) {
  res = handleDefaultVisibilityId();
}    else if (key.equals("pendingNewAppPackageNames")) {
  // The result is the same ArrayList instance the cache holds, so editing it in place changes the
  // cached value without writing the file.
  res = pendingNewAppPackageNames();
}    else if (key.equals("advancedDebugging")) {
  res = advancedDebugging();
}    else if (key.equals("actionFolderIconModeId")) {
  res = actionFolderIconModeId();
}    else if (key.equals("sidebarOpenPositionId")) {
  res = sidebarOpenPositionId();
}    else if (key.equals("iconPackName")) {
  res = iconPackName();
}    else if (key.equals("setupLastSelectedEditSidebarPage")) {
  res = setupLastSelectedEditSidebarPage();
}    else if (key.equals("sidepageShowSectionsCounter")) {
  res = sidepageShowSectionsCounter();
}    else if (key.equals("limitRecentApps")) {
  res = limitRecentApps();
}    else {
            // Reached for any resource text that matches none of the keys above, including a key
            // that exists in the file but is not listed here.
            throw new UnknownKeyException(key);
        }
        // Unchecked cast: nothing is verified here, so a V that does not match the boxed type
        // fails with ClassCastException where the caller assigns the result. Example: resolving
        // vibrateDuration and assigning it to a Boolean fails at the caller, because the value is
        // Integer 50 while unset.
        return (V) res;
      }

  /**
   * Mirror of getValue. It resolves the key the same way, casts the value to the matching setter's
   * boxed type and calls that setter. The setter's commit result is dropped, so a failed disk
   * write is not reported to the caller. Unknown text throws UnknownKeyException before anything
   * is written.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <V> void setValue(Context context, int resId, V value) throws UnsafeActions.UnknownKeyException {
    String key = context.getString(resId);
    // For boolean, int and long settings the cast is followed by unboxing. A null value therefore
    // throws NullPointerException, and a value of the wrong box type throws ClassCastException; in
    // both cases nothing is cached or written.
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
      // Needs a Long: passing Integer 3 fails the cast, while 3L is accepted.
      autoAddNewAppFolderId((Long) value);
    } else if (key.equals("iconPack")) {
      // String settings accept null, which the setter turns into removal from both the cache and
      // the file.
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
      // Any List implementation passes this cast. Element types are not checked, because generic
      // types are erased at run time.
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
      // Unlike the List cast above, this one requires an ArrayList; a LinkedList or the fixed-size
      // list from Arrays.asList throws ClassCastException.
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
      // Thrown only after every comparison has failed, so nothing has been cached or written.
      throw new UnknownKeyException(key);
    }
  }

  /**
   * Defaults are applied only at read time and nothing is written here. As a result, contains
   * returns false for every setting that was never set, even though its getter returns a value.
   */
  @Override
  public void initDefaults() {
    //default values are set within preference getters
  }

  /**
   * Consults the file only. A setting that reports its default but was never written gives false.
   */
  @Override
  public boolean contains(String key) {
    return preferences.contains(key);
  }

  /**
   * Works on any key string, managed or not. The file removal is applied asynchronously but shows
   * in memory at once, and dropping the cache entry makes the next getter for a managed key return
   * its default. Removing an absent key changes nothing in either place.
   */
  @Override
  public void remove(String key) {
    preferences.edit().remove(key).apply();
    cache.remove(key);
  }

  /**
   * Removes only the 125 keys managed here and leaves any other keys in the file. All removals go
   * into one editor and take effect as one batch, and the cache entries for the same keys are
   * dropped before that batch is applied. Afterwards each getter reloads and returns its default;
   * for example, sidepageCols gives 4.
   */
  @Override
  public void clearDefined() {
    SharedPreferences.Editor editor = preferences.edit();
    // The order of these removals does not matter; they take effect together when the editor is
    // applied at the end.
    editor.remove("lockWidgets");
    editor.remove("sidepageCols");
    editor.remove("sidepageIconSize");
    editor.remove("sidebarFadeTransparencyPercent");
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
    editor.remove("sidebarIconSpacing");
    editor.remove("sidebarStickModeId");
    editor.remove("popupShowAppShortcuts");
    editor.remove("hideDisableSidebarsAndPages");
    editor.remove("normalisedIconPadding");
    editor.remove("sidepageShowScrollIndicator");
    editor.remove("sidebarColor");
    editor.remove("sidebarServiceEnabled");
    editor.remove("contactDefaultImageTextColor");
    editor.remove("vibrateOnOpen");
    editor.remove("popupShowTopGroup");
    editor.remove("folderDisplayType");
    editor.remove("sidepageResetSearchOnOpen");
    editor.remove("hideUninstallFromAppsLongPressMenu");
    editor.remove("hidePlaystoreFromAppsLongPressMenu");
    editor.remove("vibrateDuration");
    editor.remove("lastUserMail");
    editor.remove("sidepageColsLandscape");
    editor.remove("enableSearchField");
    editor.remove("lastChangelog");
    editor.remove("doubleClickHandleDelay");
    editor.remove("enableBetaFunctions");
    editor.remove("setupLastSelectedMode");
    editor.remove("popupCircleDefaultBackgroundColor");
    editor.remove("hideKeyboardDefaultly");
    editor.remove("sidebarUseGradient");
    editor.remove("sidebarHeightModeId");
    editor.remove("handleColor");
    editor.remove("showActionFolderItemInActionFolder");
    editor.remove("sidebarBackgroundColor");
    editor.remove("contactIconModeId");
    editor.remove("searchOnEnter");
    editor.remove("sidebarStyleId");
    editor.remove("sidebarTextHighlightColor");
    editor.remove("autoAddNewAppSidebarId");
    editor.remove("sidebarTextColor");
    editor.remove("sidepagePaddingLeft");
    editor.remove("hideFastAddItemFromAppsLongPressMenu");
    editor.remove("endlessSidebarScrolling");
    editor.remove("hiddenInfos");
    editor.remove("sidepageRowsLandscape");
    editor.remove("sidebarInvertOrder");
    editor.remove("sidepageTextLines");
    editor.remove("sidepagePaddingBottom");
    editor.remove("disableServiceIfThisAppIsActive");
    editor.remove("sidebarPaddingInside");
    editor.remove("sidepageTextSize");
    editor.remove("sidebarAnimationDuration");
    editor.remove("hideSidebarAutomaticallyAfterTimeoutTime");
    editor.remove("sidebarPaddingOutside");
    editor.remove("sidebarFolderBackgroundColor");
    editor.remove("contactDefaultSwipeActionId");
    editor.remove("contactDefaultImageColor");
    editor.remove("sidebarItemSortId");
    editor.remove("sidebarFolderTextSize");
    editor.remove("sidepageAnimId");
    editor.remove("sidebarAnimId");
    editor.remove("folderOpenPopupMode");
    editor.remove("popupBackgroundColor");
    editor.remove("autoRemoveUninstalledApps");
    editor.remove("popupModeId");
    editor.remove("sidebarIconPadding");
    editor.remove("sidepagePaddingRight");
    editor.remove("recentAppsModeId");
    editor.remove("folderRows");
    editor.remove("enableT9");
    editor.remove("seenVideos");
    editor.remove("handleSensitivity");
    editor.remove("limitRecentAppsNumber");
    editor.remove("useCompactSettings");
    editor.remove("hideSidebarOnFolderClose");
    editor.remove("showSidebarAboveLockscreen");
    editor.remove("sidebarRows");
    editor.remove("hideSidebarAutomaticallyAfterTimeout");
    editor.remove("smartContacts");
    editor.remove("normaliseIcons");
    editor.remove("sidepagePaddingTop");
    editor.remove("overlayModeId");
    editor.remove("sidepageRows");
    editor.remove("simpleMode");
    editor.remove("newAppModeId");
    editor.remove("contactDefaultActionId");
    editor.remove("autoAddNewAppHandleId");
    editor.remove("useViewPagerForSettings");
    editor.remove("grayscaleIcons");
    editor.remove("sidebarServicePaused");
    editor.remove("sidebarTextSize");
    editor.remove("sidebarFadeModeIfFolderIsOpenId");
    editor.remove("languageId");
    editor.remove("contactSortModeId");
    editor.remove("folderItemSortId");
    editor.remove("sortAppsByName");
    editor.remove("handleWidth");
    editor.remove("handleDefaultVisibilityId");
    editor.remove("pendingNewAppPackageNames");
    editor.remove("advancedDebugging");
    editor.remove("actionFolderIconModeId");
    editor.remove("sidebarOpenPositionId");
    editor.remove("iconPackName");
    editor.remove("setupLastSelectedEditSidebarPage");
    editor.remove("sidepageShowSectionsCounter");
    editor.remove("limitRecentApps");
    // These cache removals match the editor list key for key. A key added to one list must be
    // added to the other, or its cached value would outlive the file entry.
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
    // Single apply for the whole batch, made after the cache has been cleared of these keys.
    editor.apply();
  }

  /**
   * SharedPreferences holds registered listeners through weak references, so the caller must keep
   * its own strong reference or the listener can be collected and stop firing. Listeners fire for
   * commits made by the setters here, but they do not refresh the cache.
   */
  @Override
  public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
      preferences.registerOnSharedPreferenceChangeListener(listener);
  }

  /**
   * Must receive the same listener object that was registered for it to be removed.
   */
  @Override
  public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
      preferences.unregisterOnSharedPreferenceChangeListener(listener);
  }

  /**
   * Drops every cached value and leaves the file intact. Afterwards each getter rereads its key,
   * which is how changes written through get() or by another instance become visible.
   */
  @Override
  public void resetCache() {
    cache.evictAll();
  }

  /**
   * Unset value is 3. Whatever the file holds is cached as is, so a stored 0 comes back as 0 and
   * is not replaced by the default.
   */
  @Override
  public int contactDefaultActionId() {
    Integer res;
    Object o = cache.get("contactDefaultActionId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("contactDefaultActionId", 3);
      if (res != null) {
        cache.put("contactDefaultActionId", res);
      }
    }
    return res;
  }

  @Override
  public boolean contactDefaultActionId(int value) {
    cache.put("contactDefaultActionId", value);
    return preferences.edit().putInt("contactDefaultActionId", value).commit();
  }

  /**
   * Int setting with default 0. It is read and cached like every other int, with no check on the
   * number stored.
   */
  @Override
  public int contactDefaultImageColor() {
    Integer res;
    Object o = cache.get("contactDefaultImageColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("contactDefaultImageColor", 0);
      if (res != null) {
        cache.put("contactDefaultImageColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean contactDefaultImageColor(int value) {
    cache.put("contactDefaultImageColor", value);
    return preferences.edit().putInt("contactDefaultImageColor", value).commit();
  }

  /**
   * Stored separately from contactDefaultImageColor; both start at 0 and change independently.
   */
  @Override
  public int contactDefaultImageTextColor() {
    Integer res;
    Object o = cache.get("contactDefaultImageTextColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("contactDefaultImageTextColor", 0);
      if (res != null) {
        cache.put("contactDefaultImageTextColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean contactDefaultImageTextColor(int value) {
    cache.put("contactDefaultImageTextColor", value);
    return preferences.edit().putInt("contactDefaultImageTextColor", value).commit();
  }

  /**
   * Unset yields 0. The getter does not check the number against any set of allowed values.
   */
  @Override
  public int contactDefaultSwipeActionId() {
    Integer res;
    Object o = cache.get("contactDefaultSwipeActionId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("contactDefaultSwipeActionId", 0);
      if (res != null) {
        cache.put("contactDefaultSwipeActionId", res);
      }
    }
    return res;
  }

  @Override
  public boolean contactDefaultSwipeActionId(int value) {
    cache.put("contactDefaultSwipeActionId", value);
    return preferences.edit().putInt("contactDefaultSwipeActionId", value).commit();
  }

  /**
   * Unlike most int settings here, the unset value is 1 rather than 0.
   */
  @Override
  public int contactIconModeId() {
    Integer res;
    Object o = cache.get("contactIconModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("contactIconModeId", 1);
      if (res != null) {
        cache.put("contactIconModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean contactIconModeId(int value) {
    cache.put("contactIconModeId", value);
    return preferences.edit().putInt("contactIconModeId", value).commit();
  }

  /**
   * Default 0, cached after the first read; a later raw change to the file is not seen until
   * resetCache.
   */
  @Override
  public int contactSortModeId() {
    Integer res;
    Object o = cache.get("contactSortModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("contactSortModeId", 0);
      if (res != null) {
        cache.put("contactSortModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean contactSortModeId(int value) {
    cache.put("contactSortModeId", value);
    return preferences.edit().putInt("contactSortModeId", value).commit();
  }

  /**
   * false while unset. Once cached, repeated calls are answered from memory without touching
   * SharedPreferences.
   */
  @Override
  public boolean darkTheme() {
    Boolean res;
    Object o = cache.get("darkTheme");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("darkTheme", false);
      if (res != null) {
        cache.put("darkTheme", res);
      }
    }
    return res;
  }

  @Override
  public boolean darkTheme(boolean value) {
    cache.put("darkTheme", value);
    return preferences.edit().putBoolean("darkTheme", value).commit();
  }

  /**
   * false until set; getValue and setValue reach this pair through the key
   * disableServiceIfThisAppIsActive.
   */
  @Override
  public boolean disableServiceIfThisAppIsActive() {
    Boolean res;
    Object o = cache.get("disableServiceIfThisAppIsActive");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("disableServiceIfThisAppIsActive", false);
      if (res != null) {
        cache.put("disableServiceIfThisAppIsActive", res);
      }
    }
    return res;
  }

  @Override
  public boolean disableServiceIfThisAppIsActive(boolean value) {
    cache.put("disableServiceIfThisAppIsActive", value);
    return preferences.edit().putBoolean("disableServiceIfThisAppIsActive", value).commit();
  }

  /**
   * Unset value is 500. Worked path: the first call misses the cache, getInt finds no key and
   * returns 500, which is boxed and cached. A later doubleClickHandleDelay(300) replaces the
   * cached box and commits 300.
   */
  @Override
  public int doubleClickHandleDelay() {
    Integer res;
    Object o = cache.get("doubleClickHandleDelay");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("doubleClickHandleDelay", 500);
      if (res != null) {
        cache.put("doubleClickHandleDelay", res);
      }
    }
    return res;
  }

  @Override
  public boolean doubleClickHandleDelay(int value) {
    cache.put("doubleClickHandleDelay", value);
    return preferences.edit().putInt("doubleClickHandleDelay", value).commit();
  }

  /**
   * Defaults to false. Enabling it stores true under its key, which clear and clearDefined both
   * remove again.
   */
  @Override
  public boolean enableBetaFunctions() {
    Boolean res;
    Object o = cache.get("enableBetaFunctions");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("enableBetaFunctions", false);
      if (res != null) {
        cache.put("enableBetaFunctions", res);
      }
    }
    return res;
  }

  @Override
  public boolean enableBetaFunctions(boolean value) {
    cache.put("enableBetaFunctions", value);
    return preferences.edit().putBoolean("enableBetaFunctions", value).commit();
  }

  /**
   * One of the boolean settings whose default is true, so remove restores true rather than false.
   */
  @Override
  public boolean enableSearchField() {
    Boolean res;
    Object o = cache.get("enableSearchField");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("enableSearchField", true);
      if (res != null) {
        cache.put("enableSearchField", res);
      }
    }
    return res;
  }

  @Override
  public boolean enableSearchField(boolean value) {
    cache.put("enableSearchField", value);
    return preferences.edit().putBoolean("enableSearchField", value).commit();
  }

  /**
   * Default true, as for enableSearchField; the two keys are stored and cached independently.
   */
  @Override
  public boolean enableT9() {
    Boolean res;
    Object o = cache.get("enableT9");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("enableT9", true);
      if (res != null) {
        cache.put("enableT9", res);
      }
    }
    return res;
  }

  @Override
  public boolean enableT9(boolean value) {
    cache.put("enableT9", value);
    return preferences.edit().putBoolean("enableT9", value).commit();
  }

  /**
   * false while unset. After the first read the cached box is returned even if the file is later
   * changed through get().
   */
  @Override
  public boolean endlessSidebarScrolling() {
    Boolean res;
    Object o = cache.get("endlessSidebarScrolling");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("endlessSidebarScrolling", false);
      if (res != null) {
        cache.put("endlessSidebarScrolling", res);
      }
    }
    return res;
  }

  @Override
  public boolean endlessSidebarScrolling(boolean value) {
    cache.put("endlessSidebarScrolling", value);
    return preferences.edit().putBoolean("endlessSidebarScrolling", value).commit();
  }

  /**
   * Unset yields 1. The setter enforces no lower bound, so 0 or a negative count can be stored and
   * is returned unchanged.
   */
  @Override
  public int folderCols() {
    Integer res;
    Object o = cache.get("folderCols");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("folderCols", 1);
      if (res != null) {
        cache.put("folderCols", res);
      }
    }
    return res;
  }

  @Override
  public boolean folderCols(int value) {
    cache.put("folderCols", value);
    return preferences.edit().putInt("folderCols", value).commit();
  }

  /**
   * Unset yields 4; the number is returned without any check against allowed values.
   */
  @Override
  public int folderDisplayType() {
    Integer res;
    Object o = cache.get("folderDisplayType");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("folderDisplayType", 4);
      if (res != null) {
        cache.put("folderDisplayType", res);
      }
    }
    return res;
  }

  @Override
  public boolean folderDisplayType(int value) {
    cache.put("folderDisplayType", value);
    return preferences.edit().putInt("folderDisplayType", value).commit();
  }

  /**
   * Default 0, stored under folderItemSortId and independent of sidebarItemSortId.
   */
  @Override
  public int folderItemSortId() {
    Integer res;
    Object o = cache.get("folderItemSortId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("folderItemSortId", 0);
      if (res != null) {
        cache.put("folderItemSortId", res);
      }
    }
    return res;
  }

  @Override
  public boolean folderItemSortId(int value) {
    cache.put("folderItemSortId", value);
    return preferences.edit().putInt("folderItemSortId", value).commit();
  }

  /**
   * Default 0; setValue passes a new value to it as an Integer.
   */
  @Override
  public int folderOpenPopupMode() {
    Integer res;
    Object o = cache.get("folderOpenPopupMode");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("folderOpenPopupMode", 0);
      if (res != null) {
        cache.put("folderOpenPopupMode", res);
      }
    }
    return res;
  }

  @Override
  public boolean folderOpenPopupMode(int value) {
    cache.put("folderOpenPopupMode", value);
    return preferences.edit().putInt("folderOpenPopupMode", value).commit();
  }

  /**
   * Unset yields 1, as folderCols does; the two are stored under separate keys.
   */
  @Override
  public int folderRows() {
    Integer res;
    Object o = cache.get("folderRows");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("folderRows", 1);
      if (res != null) {
        cache.put("folderRows", res);
      }
    }
    return res;
  }

  @Override
  public boolean folderRows(int value) {
    cache.put("folderRows", value);
    return preferences.edit().putInt("folderRows", value).commit();
  }

  /**
   * false while unset; cached as a Boolean after the first read.
   */
  @Override
  public boolean grayscaleIcons() {
    Boolean res;
    Object o = cache.get("grayscaleIcons");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("grayscaleIcons", false);
      if (res != null) {
        cache.put("grayscaleIcons", res);
      }
    }
    return res;
  }

  @Override
  public boolean grayscaleIcons(boolean value) {
    cache.put("grayscaleIcons", value);
    return preferences.edit().putBoolean("grayscaleIcons", value).commit();
  }

  /**
   * Default 0; any int, negatives included, is accepted and committed.
   */
  @Override
  public int handleColor() {
    Integer res;
    Object o = cache.get("handleColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("handleColor", 0);
      if (res != null) {
        cache.put("handleColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean handleColor(int value) {
    cache.put("handleColor", value);
    return preferences.edit().putInt("handleColor", value).commit();
  }

  /**
   * Unset value is 1; the cached box is replaced whenever the setter runs.
   */
  @Override
  public int handleDefaultStyleId() {
    Integer res;
    Object o = cache.get("handleDefaultStyleId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("handleDefaultStyleId", 1);
      if (res != null) {
        cache.put("handleDefaultStyleId", res);
      }
    }
    return res;
  }

  @Override
  public boolean handleDefaultStyleId(int value) {
    cache.put("handleDefaultStyleId", value);
    return preferences.edit().putInt("handleDefaultStyleId", value).commit();
  }

  /**
   * Default 0; read and cached like the other int settings.
   */
  @Override
  public int handleDefaultVisibilityId() {
    Integer res;
    Object o = cache.get("handleDefaultVisibilityId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("handleDefaultVisibilityId", 0);
      if (res != null) {
        cache.put("handleDefaultVisibilityId", res);
      }
    }
    return res;
  }

  @Override
  public boolean handleDefaultVisibilityId(int value) {
    cache.put("handleDefaultVisibilityId", value);
    return preferences.edit().putInt("handleDefaultVisibilityId", value).commit();
  }

  /**
   * Unset yields 120. Like every int setting, it can be overwritten with any int and is cached
   * after one file read.
   */
  @Override
  public int handleSensitivity() {
    Integer res;
    Object o = cache.get("handleSensitivity");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("handleSensitivity", 120);
      if (res != null) {
        cache.put("handleSensitivity", res);
      }
    }
    return res;
  }

  @Override
  public boolean handleSensitivity(int value) {
    cache.put("handleSensitivity", value);
    return preferences.edit().putInt("handleSensitivity", value).commit();
  }

  /**
   * Unset yields 12; a stored value of any size is returned as is.
   */
  @Override
  public int handleWidth() {
    Integer res;
    Object o = cache.get("handleWidth");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("handleWidth", 12);
      if (res != null) {
        cache.put("handleWidth", res);
      }
    }
    return res;
  }

  @Override
  public boolean handleWidth(int value) {
    cache.put("handleWidth", value);
    return preferences.edit().putInt("handleWidth", value).commit();
  }

  /**
   * Reads the list from a serialized string. On a cache miss, the stored string, or null when the
   * key is absent, goes to the serializer registered with Esperandro, which rebuilds a HiddenInfos
   * wrapper whose value field is the result. A null wrapper or null field yields null, which is
   * not cached, so every call repeats the file read and deserialization until a non-null list is
   * stored.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<String> hiddenInfos() {
    List<String> res;
    Object o = cache.get("hiddenInfos");
    if (o != null) {
      // A cache hit returns the very list instance held in the cache, so changing it changes what
      // later calls return without writing the file.
      res = (List<String>) o;
    } else {
      // The null default means an absent key hands the serializer a null string; the wrapper null
      // check below covers a null result.
      String intermediateResult = preferences.getString("hiddenInfos", null);
      // A wrapper class is passed because a parameterized List type has no class literal; the
      // wrapper's declared field carries the element type.
      HiddenInfos wrapper = Esperandro.getSerializer().deserialize(intermediateResult, HiddenInfos.class);
            res = wrapper != null ? wrapper.value : null;
            if (res != null) {
        cache.put("hiddenInfos", res);
      }
    }
    return res;
  }

  /**
   * Wraps the list, caches the caller's own instance and commits the serialized wrapper string. A
   * null list removes the cache entry but still serializes a wrapper whose field is null, which
   * reads back as null if the serializer round-trips that field.
   */
  @Override
  public boolean hiddenInfos(List<String> value) {
    HiddenInfos wrapper = new HiddenInfos();
    wrapper.value = value;
    if (value != null) {
      cache.put("hiddenInfos", value);
    } else {
      cache.remove("hiddenInfos");
    }
    // Serialization runs as an argument to putString, so any exception from the serializer is
    // thrown before the file changes, while the cache has already been updated above.
    return preferences.edit().putString("hiddenInfos", Esperandro.getSerializer().serialize(wrapper)).commit();
  }

  /**
   * Read-modify-write: fetches the current list, appends the string and saves the list through the
   * setter. Duplicates are allowed, so adding the same string twice stores it twice. When nothing
   * is stored yet, a new ArrayList starts the list.
   */
  @Override
  public void hiddenInfos$Add(String add) {
    List<String> list = hiddenInfos();
    if (list == null) {
      list = new ArrayList<>();
    }
    // On a cache hit this appends to the cached instance itself, so the cache shows the addition
    // even before the setter commits.
    list.add(add);
    hiddenInfos(list);
  }

  /**
   * Removes one occurrence and saves the list. When nothing is stored it returns without writing.
   * When the string is absent, the list is unchanged but is still committed again.
   */
  @Override
  public void hiddenInfos$Remove(String remove) {
    List<String> list = hiddenInfos();
    if (list == null) {
      return;
    }
    // List.remove(Object) drops only the first equal element: with [a, b, a], removing a leaves
    // [b, a].
    list.remove(remove);
    hiddenInfos(list);
  }

  /**
   * false while unset, and back to false after remove or clearDefined.
   */
  @Override
  public boolean hideDisableSidebarsAndPages() {
    Boolean res;
    Object o = cache.get("hideDisableSidebarsAndPages");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideDisableSidebarsAndPages", false);
      if (res != null) {
        cache.put("hideDisableSidebarsAndPages", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideDisableSidebarsAndPages(boolean value) {
    cache.put("hideDisableSidebarsAndPages", value);
    return preferences.edit().putBoolean("hideDisableSidebarsAndPages", value).commit();
  }

  /**
   * Defaults to false; stored independently of the other hide flags for the long-press menu.
   */
  @Override
  public boolean hideFastAddItemFromAppsLongPressMenu() {
    Boolean res;
    Object o = cache.get("hideFastAddItemFromAppsLongPressMenu");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideFastAddItemFromAppsLongPressMenu", false);
      if (res != null) {
        cache.put("hideFastAddItemFromAppsLongPressMenu", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideFastAddItemFromAppsLongPressMenu(boolean value) {
    cache.put("hideFastAddItemFromAppsLongPressMenu", value);
    return preferences.edit().putBoolean("hideFastAddItemFromAppsLongPressMenu", value).commit();
  }

  /**
   * false until set; the cached Boolean answers every read after the first.
   */
  @Override
  public boolean hideKeyboardDefaultly() {
    Boolean res;
    Object o = cache.get("hideKeyboardDefaultly");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideKeyboardDefaultly", false);
      if (res != null) {
        cache.put("hideKeyboardDefaultly", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideKeyboardDefaultly(boolean value) {
    cache.put("hideKeyboardDefaultly", value);
    return preferences.edit().putBoolean("hideKeyboardDefaultly", value).commit();
  }

  /**
   * Defaults to false; getValue and setValue route the key hideNotificationIcon here.
   */
  @Override
  public boolean hideNotificationIcon() {
    Boolean res;
    Object o = cache.get("hideNotificationIcon");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideNotificationIcon", false);
      if (res != null) {
        cache.put("hideNotificationIcon", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideNotificationIcon(boolean value) {
    cache.put("hideNotificationIcon", value);
    return preferences.edit().putBoolean("hideNotificationIcon", value).commit();
  }

  /**
   * false while unset; a stored true stays cached until removed or reset.
   */
  @Override
  public boolean hidePlaystoreFromAppsLongPressMenu() {
    Boolean res;
    Object o = cache.get("hidePlaystoreFromAppsLongPressMenu");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hidePlaystoreFromAppsLongPressMenu", false);
      if (res != null) {
        cache.put("hidePlaystoreFromAppsLongPressMenu", res);
      }
    }
    return res;
  }

  @Override
  public boolean hidePlaystoreFromAppsLongPressMenu(boolean value) {
    cache.put("hidePlaystoreFromAppsLongPressMenu", value);
    return preferences.edit().putBoolean("hidePlaystoreFromAppsLongPressMenu", value).commit();
  }

  /**
   * false while unset. The timeout number below is kept under its own key whatever this flag
   * holds.
   */
  @Override
  public boolean hideSidebarAutomaticallyAfterTimeout() {
    Boolean res;
    Object o = cache.get("hideSidebarAutomaticallyAfterTimeout");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideSidebarAutomaticallyAfterTimeout", false);
      if (res != null) {
        cache.put("hideSidebarAutomaticallyAfterTimeout", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideSidebarAutomaticallyAfterTimeout(boolean value) {
    cache.put("hideSidebarAutomaticallyAfterTimeout", value);
    return preferences.edit().putBoolean("hideSidebarAutomaticallyAfterTimeout", value).commit();
  }

  /**
   * Unset yields 5000. It is read independently of hideSidebarAutomaticallyAfterTimeout, so a
   * stored number survives while that flag is false.
   */
  @Override
  public int hideSidebarAutomaticallyAfterTimeoutTime() {
    Integer res;
    Object o = cache.get("hideSidebarAutomaticallyAfterTimeoutTime");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("hideSidebarAutomaticallyAfterTimeoutTime", 5000);
      if (res != null) {
        cache.put("hideSidebarAutomaticallyAfterTimeoutTime", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideSidebarAutomaticallyAfterTimeoutTime(int value) {
    cache.put("hideSidebarAutomaticallyAfterTimeoutTime", value);
    return preferences.edit().putInt("hideSidebarAutomaticallyAfterTimeoutTime", value).commit();
  }

  /**
   * Defaults to false; cached after the first read like the other flags.
   */
  @Override
  public boolean hideSidebarOnFolderClose() {
    Boolean res;
    Object o = cache.get("hideSidebarOnFolderClose");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideSidebarOnFolderClose", false);
      if (res != null) {
        cache.put("hideSidebarOnFolderClose", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideSidebarOnFolderClose(boolean value) {
    cache.put("hideSidebarOnFolderClose", value);
    return preferences.edit().putBoolean("hideSidebarOnFolderClose", value).commit();
  }

  /**
   * false while unset; independent of the Playstore and fast-add flags above.
   */
  @Override
  public boolean hideUninstallFromAppsLongPressMenu() {
    Boolean res;
    Object o = cache.get("hideUninstallFromAppsLongPressMenu");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("hideUninstallFromAppsLongPressMenu", false);
      if (res != null) {
        cache.put("hideUninstallFromAppsLongPressMenu", res);
      }
    }
    return res;
  }

  @Override
  public boolean hideUninstallFromAppsLongPressMenu(boolean value) {
    cache.put("hideUninstallFromAppsLongPressMenu", value);
    return preferences.edit().putBoolean("hideUninstallFromAppsLongPressMenu", value).commit();
  }

  /**
   * String variant of the cached read, shared by iconPack, iconPackName, lastUserMail and
   * seenVideos. The stored text or the getString default is returned, and since that default is
   * non-null it is always cached.
   */
  @Override
  public String iconPack() {
    String res;
    Object o = cache.get("iconPack");
    if (o != null) {
      res = (String) o;
    } else {
      res = preferences.getString("iconPack", "");
      if (res != null) {
        cache.put("iconPack", res);
      }
    }
    return res;
  }

  /**
   * A null value takes the else branch and drops the cache entry. SharedPreferences treats
   * putString with null as removal of the key, so the next read returns the getter's default.
   */
  @Override
  public boolean iconPack(String value) {
    if (value != null) {
      cache.put("iconPack", value);
    } else {
      cache.remove("iconPack");
    }
    return preferences.edit().putString("iconPack", value).commit();
  }

  /**
   * Stored under its own key, so setting iconPack leaves this value untouched; callers that use
   * both must write both.
   */
  @Override
  public String iconPackName() {
    String res;
    Object o = cache.get("iconPackName");
    if (o != null) {
      res = (String) o;
    } else {
      res = preferences.getString("iconPackName", "");
      if (res != null) {
        cache.put("iconPackName", res);
      }
    }
    return res;
  }

  @Override
  public boolean iconPackName(String value) {
    if (value != null) {
      cache.put("iconPackName", value);
    } else {
      cache.remove("iconPackName");
    }
    return preferences.edit().putString("iconPackName", value).commit();
  }

  /**
   * Default 0; the value is cached after one file read.
   */
  @Override
  public int languageId() {
    Integer res;
    Object o = cache.get("languageId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("languageId", 0);
      if (res != null) {
        cache.put("languageId", res);
      }
    }
    return res;
  }

  @Override
  public boolean languageId(int value) {
    cache.put("languageId", value);
    return preferences.edit().putInt("languageId", value).commit();
  }

  /**
   * Default 0. A later write replaces the cached box and commits the new number.
   */
  @Override
  public int lastChangelog() {
    Integer res;
    Object o = cache.get("lastChangelog");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("lastChangelog", 0);
      if (res != null) {
        cache.put("lastChangelog", res);
      }
    }
    return res;
  }

  @Override
  public boolean lastChangelog(int value) {
    cache.put("lastChangelog", value);
    return preferences.edit().putInt("lastChangelog", value).commit();
  }

  /**
   * Same string pattern as iconPack: the default is returned while unset, and a null write removes
   * the key.
   */
  @Override
  public String lastUserMail() {
    String res;
    Object o = cache.get("lastUserMail");
    if (o != null) {
      res = (String) o;
    } else {
      res = preferences.getString("lastUserMail", "");
      if (res != null) {
        cache.put("lastUserMail", res);
      }
    }
    return res;
  }

  @Override
  public boolean lastUserMail(String value) {
    if (value != null) {
      cache.put("lastUserMail", value);
    } else {
      cache.remove("lastUserMail");
    }
    return preferences.edit().putString("lastUserMail", value).commit();
  }

  /**
   * false by default. limitRecentAppsNumber is a separate key with default 10 and keeps its value
   * whatever this flag holds.
   */
  @Override
  public boolean limitRecentApps() {
    Boolean res;
    Object o = cache.get("limitRecentApps");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("limitRecentApps", false);
      if (res != null) {
        cache.put("limitRecentApps", res);
      }
    }
    return res;
  }

  @Override
  public boolean limitRecentApps(boolean value) {
    cache.put("limitRecentApps", value);
    return preferences.edit().putBoolean("limitRecentApps", value).commit();
  }

  /**
   * Unset yields 10. The setter accepts 0 or negatives without complaint.
   */
  @Override
  public int limitRecentAppsNumber() {
    Integer res;
    Object o = cache.get("limitRecentAppsNumber");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("limitRecentAppsNumber", 10);
      if (res != null) {
        cache.put("limitRecentAppsNumber", res);
      }
    }
    return res;
  }

  @Override
  public boolean limitRecentAppsNumber(int value) {
    cache.put("limitRecentAppsNumber", value);
    return preferences.edit().putInt("limitRecentAppsNumber", value).commit();
  }

  /**
   * false while unset. It is the first key tested by getValue and setValue, so it matches after a
   * single comparison.
   */
  @Override
  public boolean lockWidgets() {
    Boolean res;
    Object o = cache.get("lockWidgets");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("lockWidgets", false);
      if (res != null) {
        cache.put("lockWidgets", res);
      }
    }
    return res;
  }

  @Override
  public boolean lockWidgets(boolean value) {
    cache.put("lockWidgets", value);
    return preferences.edit().putBoolean("lockWidgets", value).commit();
  }

  /**
   * Unset yields 2; returned without validation.
   */
  @Override
  public int newAppModeId() {
    Integer res;
    Object o = cache.get("newAppModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("newAppModeId", 2);
      if (res != null) {
        cache.put("newAppModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean newAppModeId(int value) {
    cache.put("newAppModeId", value);
    return preferences.edit().putInt("newAppModeId", value).commit();
  }

  /**
   * false by default; stored separately from normalisedIconPadding.
   */
  @Override
  public boolean normaliseIcons() {
    Boolean res;
    Object o = cache.get("normaliseIcons");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("normaliseIcons", false);
      if (res != null) {
        cache.put("normaliseIcons", res);
      }
    }
    return res;
  }

  @Override
  public boolean normaliseIcons(boolean value) {
    cache.put("normaliseIcons", value);
    return preferences.edit().putBoolean("normaliseIcons", value).commit();
  }

  /**
   * Unset yields 5, kept under its own key whatever normaliseIcons holds.
   */
  @Override
  public int normalisedIconPadding() {
    Integer res;
    Object o = cache.get("normalisedIconPadding");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("normalisedIconPadding", 5);
      if (res != null) {
        cache.put("normalisedIconPadding", res);
      }
    }
    return res;
  }

  @Override
  public boolean normalisedIconPadding(int value) {
    cache.put("normalisedIconPadding", value);
    return preferences.edit().putInt("normalisedIconPadding", value).commit();
  }

  /**
   * Default 0, cached after the first read.
   */
  @Override
  public int overlayModeId() {
    Integer res;
    Object o = cache.get("overlayModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("overlayModeId", 0);
      if (res != null) {
        cache.put("overlayModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean overlayModeId(int value) {
    cache.put("overlayModeId", value);
    return preferences.edit().putInt("overlayModeId", value).commit();
  }

  /**
   * Same serialized-list path as hiddenInfos, but typed as ArrayList with its own wrapper class. A
   * null wrapper or null field returns null and is not cached, so misses repeat the
   * deserialization.
   */
  @SuppressWarnings("unchecked")
  @Override
  public ArrayList<String> pendingNewAppPackageNames() {
    ArrayList<String> res;
    Object o = cache.get("pendingNewAppPackageNames");
    if (o != null) {
      // The cached ArrayList instance itself is returned, not a copy.
      res = (ArrayList<String>) o;
    } else {
      String intermediateResult = preferences.getString("pendingNewAppPackageNames", null);
      PendingNewAppPackageNames wrapper = Esperandro.getSerializer().deserialize(intermediateResult, PendingNewAppPackageNames.class);
            res = wrapper != null ? wrapper.value : null;
            if (res != null) {
        cache.put("pendingNewAppPackageNames", res);
      }
    }
    return res;
  }

  /**
   * Caches the given instance and commits the serialized wrapper; null clears the cache entry
   * while still writing a wrapper. Unlike hiddenInfos, this class has no add or remove helper for
   * this list, so callers fetch it, edit it and pass it back here.
   */
  @Override
  public boolean pendingNewAppPackageNames(ArrayList<String> value) {
    PendingNewAppPackageNames wrapper = new PendingNewAppPackageNames();
    wrapper.value = value;
    if (value != null) {
      cache.put("pendingNewAppPackageNames", value);
    } else {
      cache.remove("pendingNewAppPackageNames");
    }
    return preferences.edit().putString("pendingNewAppPackageNames", Esperandro.getSerializer().serialize(wrapper)).commit();
  }

  /**
   * Unset yields -1; the int is returned exactly as stored.
   */
  @Override
  public int popupBackgroundColor() {
    Integer res;
    Object o = cache.get("popupBackgroundColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("popupBackgroundColor", -1);
      if (res != null) {
        cache.put("popupBackgroundColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean popupBackgroundColor(int value) {
    cache.put("popupBackgroundColor", value);
    return preferences.edit().putInt("popupBackgroundColor", value).commit();
  }

  /**
   * The default is a negative int literal. No conversion is applied, so callers receive exactly
   * that number while the key is unset.
   */
  @Override
  public int popupCircleDefaultBackgroundColor() {
    Integer res;
    Object o = cache.get("popupCircleDefaultBackgroundColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("popupCircleDefaultBackgroundColor", -12303292);
      if (res != null) {
        cache.put("popupCircleDefaultBackgroundColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean popupCircleDefaultBackgroundColor(int value) {
    cache.put("popupCircleDefaultBackgroundColor", value);
    return preferences.edit().putInt("popupCircleDefaultBackgroundColor", value).commit();
  }

  /**
   * Unset yields 2, the same default as newAppModeId, under a separate key.
   */
  @Override
  public int popupModeId() {
    Integer res;
    Object o = cache.get("popupModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("popupModeId", 2);
      if (res != null) {
        cache.put("popupModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean popupModeId(int value) {
    cache.put("popupModeId", value);
    return preferences.edit().putInt("popupModeId", value).commit();
  }

  /**
   * Defaults to true; only an explicit write of false makes it false.
   */
  @Override
  public boolean popupShowAppShortcuts() {
    Boolean res;
    Object o = cache.get("popupShowAppShortcuts");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("popupShowAppShortcuts", true);
      if (res != null) {
        cache.put("popupShowAppShortcuts", res);
      }
    }
    return res;
  }

  @Override
  public boolean popupShowAppShortcuts(boolean value) {
    cache.put("popupShowAppShortcuts", value);
    return preferences.edit().putBoolean("popupShowAppShortcuts", value).commit();
  }

  /**
   * true while unset; remove restores true.
   */
  @Override
  public boolean popupShowTopGroup() {
    Boolean res;
    Object o = cache.get("popupShowTopGroup");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("popupShowTopGroup", true);
      if (res != null) {
        cache.put("popupShowTopGroup", res);
      }
    }
    return res;
  }

  @Override
  public boolean popupShowTopGroup(boolean value) {
    cache.put("popupShowTopGroup", value);
    return preferences.edit().putBoolean("popupShowTopGroup", value).commit();
  }

  /**
   * Unset yields 1; cached as an Integer after the first read.
   */
  @Override
  public int recentAppsModeId() {
    Integer res;
    Object o = cache.get("recentAppsModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("recentAppsModeId", 1);
      if (res != null) {
        cache.put("recentAppsModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean recentAppsModeId(int value) {
    cache.put("recentAppsModeId", value);
    return preferences.edit().putInt("recentAppsModeId", value).commit();
  }

  /**
   * Defaults to true; stored and cached like every other boolean flag.
   */
  @Override
  public boolean searchOnEnter() {
    Boolean res;
    Object o = cache.get("searchOnEnter");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("searchOnEnter", true);
      if (res != null) {
        cache.put("searchOnEnter", res);
      }
    }
    return res;
  }

  @Override
  public boolean searchOnEnter(boolean value) {
    cache.put("searchOnEnter", value);
    return preferences.edit().putBoolean("searchOnEnter", value).commit();
  }

  /**
   * Stored as one string. This class neither splits nor parses it, and a null write removes the
   * key.
   */
  @Override
  public String seenVideos() {
    String res;
    Object o = cache.get("seenVideos");
    if (o != null) {
      res = (String) o;
    } else {
      res = preferences.getString("seenVideos", "");
      if (res != null) {
        cache.put("seenVideos", res);
      }
    }
    return res;
  }

  @Override
  public boolean seenVideos(String value) {
    if (value != null) {
      cache.put("seenVideos", value);
    } else {
      cache.remove("seenVideos");
    }
    return preferences.edit().putString("seenVideos", value).commit();
  }

  /**
   * Default 0; cached independently of setupLastSelectedMode.
   */
  @Override
  public int setupLastSelectedEditSidebarPage() {
    Integer res;
    Object o = cache.get("setupLastSelectedEditSidebarPage");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("setupLastSelectedEditSidebarPage", 0);
      if (res != null) {
        cache.put("setupLastSelectedEditSidebarPage", res);
      }
    }
    return res;
  }

  @Override
  public boolean setupLastSelectedEditSidebarPage(int value) {
    cache.put("setupLastSelectedEditSidebarPage", value);
    return preferences.edit().putInt("setupLastSelectedEditSidebarPage", value).commit();
  }

  /**
   * Default 0; a written value is committed synchronously and kept in the cache.
   */
  @Override
  public int setupLastSelectedMode() {
    Integer res;
    Object o = cache.get("setupLastSelectedMode");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("setupLastSelectedMode", 0);
      if (res != null) {
        cache.put("setupLastSelectedMode", res);
      }
    }
    return res;
  }

  @Override
  public boolean setupLastSelectedMode(int value) {
    cache.put("setupLastSelectedMode", value);
    return preferences.edit().putInt("setupLastSelectedMode", value).commit();
  }

  /**
   * false while unset; cached after the first read.
   */
  @Override
  public boolean showActionFolderItemInActionFolder() {
    Boolean res;
    Object o = cache.get("showActionFolderItemInActionFolder");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("showActionFolderItemInActionFolder", false);
      if (res != null) {
        cache.put("showActionFolderItemInActionFolder", res);
      }
    }
    return res;
  }

  @Override
  public boolean showActionFolderItemInActionFolder(boolean value) {
    cache.put("showActionFolderItemInActionFolder", value);
    return preferences.edit().putBoolean("showActionFolderItemInActionFolder", value).commit();
  }

  /**
   * Defaults to false; getValue and setValue reach it by its key name.
   */
  @Override
  public boolean showSidebarAboveLockscreen() {
    Boolean res;
    Object o = cache.get("showSidebarAboveLockscreen");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("showSidebarAboveLockscreen", false);
      if (res != null) {
        cache.put("showSidebarAboveLockscreen", res);
      }
    }
    return res;
  }

  @Override
  public boolean showSidebarAboveLockscreen(boolean value) {
    cache.put("showSidebarAboveLockscreen", value);
    return preferences.edit().putBoolean("showSidebarAboveLockscreen", value).commit();
  }

  /**
   * Unset yields 1, shared as a default with sidebarBackgroundAnimId under a different key.
   */
  @Override
  public int sidebarAnimId() {
    Integer res;
    Object o = cache.get("sidebarAnimId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarAnimId", 1);
      if (res != null) {
        cache.put("sidebarAnimId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarAnimId(int value) {
    cache.put("sidebarAnimId", value);
    return preferences.edit().putInt("sidebarAnimId", value).commit();
  }

  /**
   * Unset yields 300. Any int is accepted by the setter, including 0.
   */
  @Override
  public int sidebarAnimationDuration() {
    Integer res;
    Object o = cache.get("sidebarAnimationDuration");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarAnimationDuration", 300);
      if (res != null) {
        cache.put("sidebarAnimationDuration", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarAnimationDuration(int value) {
    cache.put("sidebarAnimationDuration", value);
    return preferences.edit().putInt("sidebarAnimationDuration", value).commit();
  }

  /**
   * Default 1; independent of sidebarAnimId.
   */
  @Override
  public int sidebarBackgroundAnimId() {
    Integer res;
    Object o = cache.get("sidebarBackgroundAnimId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarBackgroundAnimId", 1);
      if (res != null) {
        cache.put("sidebarBackgroundAnimId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarBackgroundAnimId(int value) {
    cache.put("sidebarBackgroundAnimId", value);
    return preferences.edit().putInt("sidebarBackgroundAnimId", value).commit();
  }

  /**
   * Default 0; stored as a plain int with no format check.
   */
  @Override
  public int sidebarBackgroundColor() {
    Integer res;
    Object o = cache.get("sidebarBackgroundColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarBackgroundColor", 0);
      if (res != null) {
        cache.put("sidebarBackgroundColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarBackgroundColor(int value) {
    cache.put("sidebarBackgroundColor", value);
    return preferences.edit().putInt("sidebarBackgroundColor", value).commit();
  }

  /**
   * Default 0; separate from sidebarBackgroundColor, though both start at 0.
   */
  @Override
  public int sidebarColor() {
    Integer res;
    Object o = cache.get("sidebarColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarColor", 0);
      if (res != null) {
        cache.put("sidebarColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarColor(int value) {
    cache.put("sidebarColor", value);
    return preferences.edit().putInt("sidebarColor", value).commit();
  }

  /**
   * Unset yields 1, as sidebarRows does; the setter allows any int.
   */
  @Override
  public int sidebarCols() {
    Integer res;
    Object o = cache.get("sidebarCols");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarCols", 1);
      if (res != null) {
        cache.put("sidebarCols", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarCols(int value) {
    cache.put("sidebarCols", value);
    return preferences.edit().putInt("sidebarCols", value).commit();
  }

  /**
   * Unset yields 2; returned without validation.
   */
  @Override
  public int sidebarFadeModeIfFolderIsOpenId() {
    Integer res;
    Object o = cache.get("sidebarFadeModeIfFolderIsOpenId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarFadeModeIfFolderIsOpenId", 2);
      if (res != null) {
        cache.put("sidebarFadeModeIfFolderIsOpenId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFadeModeIfFolderIsOpenId(int value) {
    cache.put("sidebarFadeModeIfFolderIsOpenId", value);
    return preferences.edit().putInt("sidebarFadeModeIfFolderIsOpenId", value).commit();
  }

  /**
   * Unset yields 50. There is no range check, so 150 or -5 would be committed and returned as
   * given.
   */
  @Override
  public int sidebarFadeTransparencyPercent() {
    Integer res;
    Object o = cache.get("sidebarFadeTransparencyPercent");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarFadeTransparencyPercent", 50);
      if (res != null) {
        cache.put("sidebarFadeTransparencyPercent", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFadeTransparencyPercent(int value) {
    cache.put("sidebarFadeTransparencyPercent", value);
    return preferences.edit().putInt("sidebarFadeTransparencyPercent", value).commit();
  }

  /**
   * Default 0, stored independently of the sidebar colors.
   */
  @Override
  public int sidebarFolderBackgroundColor() {
    Integer res;
    Object o = cache.get("sidebarFolderBackgroundColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarFolderBackgroundColor", 0);
      if (res != null) {
        cache.put("sidebarFolderBackgroundColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFolderBackgroundColor(int value) {
    cache.put("sidebarFolderBackgroundColor", value);
    return preferences.edit().putInt("sidebarFolderBackgroundColor", value).commit();
  }

  /**
   * Unset yields 10. This getter does not consult sidebarFolderUseSidebarTextSize or
   * sidebarTextSize.
   */
  @Override
  public int sidebarFolderTextSize() {
    Integer res;
    Object o = cache.get("sidebarFolderTextSize");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarFolderTextSize", 10);
      if (res != null) {
        cache.put("sidebarFolderTextSize", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFolderTextSize(int value) {
    cache.put("sidebarFolderTextSize", value);
    return preferences.edit().putInt("sidebarFolderTextSize", value).commit();
  }

  /**
   * false while unset; cached after one read.
   */
  @Override
  public boolean sidebarFolderUseGradientIfSidebarHasGradient() {
    Boolean res;
    Object o = cache.get("sidebarFolderUseGradientIfSidebarHasGradient");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarFolderUseGradientIfSidebarHasGradient", false);
      if (res != null) {
        cache.put("sidebarFolderUseGradientIfSidebarHasGradient", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFolderUseGradientIfSidebarHasGradient(boolean value) {
    cache.put("sidebarFolderUseGradientIfSidebarHasGradient", value);
    return preferences.edit().putBoolean("sidebarFolderUseGradientIfSidebarHasGradient", value).commit();
  }

  /**
   * Defaults to true. This getter reads only its own key and does not look at any color value.
   */
  @Override
  public boolean sidebarFolderUseSidebarBackgroundColor() {
    Boolean res;
    Object o = cache.get("sidebarFolderUseSidebarBackgroundColor");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarFolderUseSidebarBackgroundColor", true);
      if (res != null) {
        cache.put("sidebarFolderUseSidebarBackgroundColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFolderUseSidebarBackgroundColor(boolean value) {
    cache.put("sidebarFolderUseSidebarBackgroundColor", value);
    return preferences.edit().putBoolean("sidebarFolderUseSidebarBackgroundColor", value).commit();
  }

  /**
   * Defaults to true; read independently of sidebarFolderTextSize.
   */
  @Override
  public boolean sidebarFolderUseSidebarTextSize() {
    Boolean res;
    Object o = cache.get("sidebarFolderUseSidebarTextSize");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarFolderUseSidebarTextSize", true);
      if (res != null) {
        cache.put("sidebarFolderUseSidebarTextSize", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarFolderUseSidebarTextSize(boolean value) {
    cache.put("sidebarFolderUseSidebarTextSize", value);
    return preferences.edit().putBoolean("sidebarFolderUseSidebarTextSize", value).commit();
  }

  /**
   * Default 0; cached after the first read.
   */
  @Override
  public int sidebarHeightModeId() {
    Integer res;
    Object o = cache.get("sidebarHeightModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarHeightModeId", 0);
      if (res != null) {
        cache.put("sidebarHeightModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarHeightModeId(int value) {
    cache.put("sidebarHeightModeId", value);
    return preferences.edit().putInt("sidebarHeightModeId", value).commit();
  }

  /**
   * Unset yields 8; the setter accepts any int.
   */
  @Override
  public int sidebarIconPadding() {
    Integer res;
    Object o = cache.get("sidebarIconPadding");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarIconPadding", 8);
      if (res != null) {
        cache.put("sidebarIconPadding", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarIconPadding(int value) {
    cache.put("sidebarIconPadding", value);
    return preferences.edit().putInt("sidebarIconPadding", value).commit();
  }

  /**
   * Unset yields 32; stored independently of sidepageIconSize, whose default is 40.
   */
  @Override
  public int sidebarIconSize() {
    Integer res;
    Object o = cache.get("sidebarIconSize");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarIconSize", 32);
      if (res != null) {
        cache.put("sidebarIconSize", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarIconSize(int value) {
    cache.put("sidebarIconSize", value);
    return preferences.edit().putInt("sidebarIconSize", value).commit();
  }

  /**
   * Unset yields 4; no bounds are applied.
   */
  @Override
  public int sidebarIconSpacing() {
    Integer res;
    Object o = cache.get("sidebarIconSpacing");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarIconSpacing", 4);
      if (res != null) {
        cache.put("sidebarIconSpacing", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarIconSpacing(int value) {
    cache.put("sidebarIconSpacing", value);
    return preferences.edit().putInt("sidebarIconSpacing", value).commit();
  }

  /**
   * Unset yields 100. As with the fade percent, no range check limits what is stored.
   */
  @Override
  public int sidebarIconTransparencyPercent() {
    Integer res;
    Object o = cache.get("sidebarIconTransparencyPercent");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarIconTransparencyPercent", 100);
      if (res != null) {
        cache.put("sidebarIconTransparencyPercent", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarIconTransparencyPercent(int value) {
    cache.put("sidebarIconTransparencyPercent", value);
    return preferences.edit().putInt("sidebarIconTransparencyPercent", value).commit();
  }

  /**
   * false while unset; flipped only by an explicit write.
   */
  @Override
  public boolean sidebarInvertOrder() {
    Boolean res;
    Object o = cache.get("sidebarInvertOrder");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarInvertOrder", false);
      if (res != null) {
        cache.put("sidebarInvertOrder", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarInvertOrder(boolean value) {
    cache.put("sidebarInvertOrder", value);
    return preferences.edit().putBoolean("sidebarInvertOrder", value).commit();
  }

  /**
   * Default 0, independent of folderItemSortId.
   */
  @Override
  public int sidebarItemSortId() {
    Integer res;
    Object o = cache.get("sidebarItemSortId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarItemSortId", 0);
      if (res != null) {
        cache.put("sidebarItemSortId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarItemSortId(int value) {
    cache.put("sidebarItemSortId", value);
    return preferences.edit().putInt("sidebarItemSortId", value).commit();
  }

  /**
   * Default 0; cached after the first read.
   */
  @Override
  public int sidebarOpenPositionId() {
    Integer res;
    Object o = cache.get("sidebarOpenPositionId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarOpenPositionId", 0);
      if (res != null) {
        cache.put("sidebarOpenPositionId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarOpenPositionId(int value) {
    cache.put("sidebarOpenPositionId", value);
    return preferences.edit().putInt("sidebarOpenPositionId", value).commit();
  }

  /**
   * Default 0; stored separately from sidebarPaddingOutside.
   */
  @Override
  public int sidebarPaddingInside() {
    Integer res;
    Object o = cache.get("sidebarPaddingInside");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarPaddingInside", 0);
      if (res != null) {
        cache.put("sidebarPaddingInside", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarPaddingInside(int value) {
    cache.put("sidebarPaddingInside", value);
    return preferences.edit().putInt("sidebarPaddingInside", value).commit();
  }

  /**
   * Default 0; independent of sidebarPaddingInside.
   */
  @Override
  public int sidebarPaddingOutside() {
    Integer res;
    Object o = cache.get("sidebarPaddingOutside");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarPaddingOutside", 0);
      if (res != null) {
        cache.put("sidebarPaddingOutside", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarPaddingOutside(int value) {
    cache.put("sidebarPaddingOutside", value);
    return preferences.edit().putInt("sidebarPaddingOutside", value).commit();
  }

  /**
   * Unset yields 1, matching sidebarCols under a separate key.
   */
  @Override
  public int sidebarRows() {
    Integer res;
    Object o = cache.get("sidebarRows");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarRows", 1);
      if (res != null) {
        cache.put("sidebarRows", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarRows(int value) {
    cache.put("sidebarRows", value);
    return preferences.edit().putInt("sidebarRows", value).commit();
  }

  /**
   * false while unset; stored separately from sidebarServicePaused, so the two flags can be
   * combined freely.
   */
  @Override
  public boolean sidebarServiceEnabled() {
    Boolean res;
    Object o = cache.get("sidebarServiceEnabled");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarServiceEnabled", false);
      if (res != null) {
        cache.put("sidebarServiceEnabled", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarServiceEnabled(boolean value) {
    cache.put("sidebarServiceEnabled", value);
    return preferences.edit().putBoolean("sidebarServiceEnabled", value).commit();
  }

  /**
   * Defaults to false; independent of sidebarServiceEnabled.
   */
  @Override
  public boolean sidebarServicePaused() {
    Boolean res;
    Object o = cache.get("sidebarServicePaused");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarServicePaused", false);
      if (res != null) {
        cache.put("sidebarServicePaused", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarServicePaused(boolean value) {
    cache.put("sidebarServicePaused", value);
    return preferences.edit().putBoolean("sidebarServicePaused", value).commit();
  }

  /**
   * Default 0; returned without validation.
   */
  @Override
  public int sidebarStickModeId() {
    Integer res;
    Object o = cache.get("sidebarStickModeId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarStickModeId", 0);
      if (res != null) {
        cache.put("sidebarStickModeId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarStickModeId(int value) {
    cache.put("sidebarStickModeId", value);
    return preferences.edit().putInt("sidebarStickModeId", value).commit();
  }

  /**
   * Default 0; cached as an Integer after the first read.
   */
  @Override
  public int sidebarStyleId() {
    Integer res;
    Object o = cache.get("sidebarStyleId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarStyleId", 0);
      if (res != null) {
        cache.put("sidebarStyleId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarStyleId(int value) {
    cache.put("sidebarStyleId", value);
    return preferences.edit().putInt("sidebarStyleId", value).commit();
  }

  /**
   * Default 0; read and cached as a plain int.
   */
  @Override
  public int sidebarTextColor() {
    Integer res;
    Object o = cache.get("sidebarTextColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarTextColor", 0);
      if (res != null) {
        cache.put("sidebarTextColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarTextColor(int value) {
    cache.put("sidebarTextColor", value);
    return preferences.edit().putInt("sidebarTextColor", value).commit();
  }

  /**
   * Default 0; separate from sidebarTextColor.
   */
  @Override
  public int sidebarTextHighlightColor() {
    Integer res;
    Object o = cache.get("sidebarTextHighlightColor");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarTextHighlightColor", 0);
      if (res != null) {
        cache.put("sidebarTextHighlightColor", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarTextHighlightColor(int value) {
    cache.put("sidebarTextHighlightColor", value);
    return preferences.edit().putInt("sidebarTextHighlightColor", value).commit();
  }

  /**
   * Unset yields 1, the same default as sidepageTextLines under its own key.
   */
  @Override
  public int sidebarTextLines() {
    Integer res;
    Object o = cache.get("sidebarTextLines");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarTextLines", 1);
      if (res != null) {
        cache.put("sidebarTextLines", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarTextLines(int value) {
    cache.put("sidebarTextLines", value);
    return preferences.edit().putInt("sidebarTextLines", value).commit();
  }

  /**
   * Unset yields 10; independent of sidebarFolderTextSize.
   */
  @Override
  public int sidebarTextSize() {
    Integer res;
    Object o = cache.get("sidebarTextSize");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidebarTextSize", 10);
      if (res != null) {
        cache.put("sidebarTextSize", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarTextSize(int value) {
    cache.put("sidebarTextSize", value);
    return preferences.edit().putInt("sidebarTextSize", value).commit();
  }

  /**
   * false while unset; cached after the first read.
   */
  @Override
  public boolean sidebarUseGradient() {
    Boolean res;
    Object o = cache.get("sidebarUseGradient");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidebarUseGradient", false);
      if (res != null) {
        cache.put("sidebarUseGradient", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidebarUseGradient(boolean value) {
    cache.put("sidebarUseGradient", value);
    return preferences.edit().putBoolean("sidebarUseGradient", value).commit();
  }

  /**
   * Unset yields 6; returned as stored once written.
   */
  @Override
  public int sidepageAnimId() {
    Integer res;
    Object o = cache.get("sidepageAnimId");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageAnimId", 6);
      if (res != null) {
        cache.put("sidepageAnimId", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageAnimId(int value) {
    cache.put("sidepageAnimId", value);
    return preferences.edit().putInt("sidepageAnimId", value).commit();
  }

  /**
   * Unset yields 4, while sidepageColsLandscape defaults to 6. The keys are independent, so
   * setting one leaves the other at its default.
   */
  @Override
  public int sidepageCols() {
    Integer res;
    Object o = cache.get("sidepageCols");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageCols", 4);
      if (res != null) {
        cache.put("sidepageCols", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageCols(int value) {
    cache.put("sidepageCols", value);
    return preferences.edit().putInt("sidepageCols", value).commit();
  }

  /**
   * Unset yields 6; stored and cached independently of sidepageCols.
   */
  @Override
  public int sidepageColsLandscape() {
    Integer res;
    Object o = cache.get("sidepageColsLandscape");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageColsLandscape", 6);
      if (res != null) {
        cache.put("sidepageColsLandscape", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageColsLandscape(int value) {
    cache.put("sidepageColsLandscape", value);
    return preferences.edit().putInt("sidepageColsLandscape", value).commit();
  }

  /**
   * Unset yields 40; the setter accepts any int.
   */
  @Override
  public int sidepageIconSize() {
    Integer res;
    Object o = cache.get("sidepageIconSize");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageIconSize", 40);
      if (res != null) {
        cache.put("sidepageIconSize", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageIconSize(int value) {
    cache.put("sidepageIconSize", value);
    return preferences.edit().putInt("sidepageIconSize", value).commit();
  }

  /**
   * Each of the four side-page paddings defaults to 10 under its own key, so changing one leaves
   * the others at 10.
   */
  @Override
  public int sidepagePaddingBottom() {
    Integer res;
    Object o = cache.get("sidepagePaddingBottom");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepagePaddingBottom", 10);
      if (res != null) {
        cache.put("sidepagePaddingBottom", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepagePaddingBottom(int value) {
    cache.put("sidepagePaddingBottom", value);
    return preferences.edit().putInt("sidepagePaddingBottom", value).commit();
  }

  /**
   * Default 10; independent of the other three paddings.
   */
  @Override
  public int sidepagePaddingLeft() {
    Integer res;
    Object o = cache.get("sidepagePaddingLeft");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepagePaddingLeft", 10);
      if (res != null) {
        cache.put("sidepagePaddingLeft", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepagePaddingLeft(int value) {
    cache.put("sidepagePaddingLeft", value);
    return preferences.edit().putInt("sidepagePaddingLeft", value).commit();
  }

  /**
   * Default 10; independent of the other three paddings.
   */
  @Override
  public int sidepagePaddingRight() {
    Integer res;
    Object o = cache.get("sidepagePaddingRight");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepagePaddingRight", 10);
      if (res != null) {
        cache.put("sidepagePaddingRight", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepagePaddingRight(int value) {
    cache.put("sidepagePaddingRight", value);
    return preferences.edit().putInt("sidepagePaddingRight", value).commit();
  }

  /**
   * Default 10; independent of the other three paddings.
   */
  @Override
  public int sidepagePaddingTop() {
    Integer res;
    Object o = cache.get("sidepagePaddingTop");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepagePaddingTop", 10);
      if (res != null) {
        cache.put("sidepagePaddingTop", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepagePaddingTop(int value) {
    cache.put("sidepagePaddingTop", value);
    return preferences.edit().putInt("sidepagePaddingTop", value).commit();
  }

  /**
   * Defaults to true; remove restores true.
   */
  @Override
  public boolean sidepageResetSearchOnOpen() {
    Boolean res;
    Object o = cache.get("sidepageResetSearchOnOpen");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidepageResetSearchOnOpen", true);
      if (res != null) {
        cache.put("sidepageResetSearchOnOpen", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageResetSearchOnOpen(boolean value) {
    cache.put("sidepageResetSearchOnOpen", value);
    return preferences.edit().putBoolean("sidepageResetSearchOnOpen", value).commit();
  }

  /**
   * Unset yields 6, while the landscape variant defaults to 4.
   */
  @Override
  public int sidepageRows() {
    Integer res;
    Object o = cache.get("sidepageRows");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageRows", 6);
      if (res != null) {
        cache.put("sidepageRows", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageRows(int value) {
    cache.put("sidepageRows", value);
    return preferences.edit().putInt("sidepageRows", value).commit();
  }

  /**
   * Unset yields 4; stored independently of sidepageRows.
   */
  @Override
  public int sidepageRowsLandscape() {
    Integer res;
    Object o = cache.get("sidepageRowsLandscape");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageRowsLandscape", 4);
      if (res != null) {
        cache.put("sidepageRowsLandscape", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageRowsLandscape(int value) {
    cache.put("sidepageRowsLandscape", value);
    return preferences.edit().putInt("sidepageRowsLandscape", value).commit();
  }

  /**
   * false while unset; cached after the first read.
   */
  @Override
  public boolean sidepageShowScrollIndicator() {
    Boolean res;
    Object o = cache.get("sidepageShowScrollIndicator");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidepageShowScrollIndicator", false);
      if (res != null) {
        cache.put("sidepageShowScrollIndicator", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageShowScrollIndicator(boolean value) {
    cache.put("sidepageShowScrollIndicator", value);
    return preferences.edit().putBoolean("sidepageShowScrollIndicator", value).commit();
  }

  /**
   * Defaults to true. sidepageShowSectionsCounter is a separate key, also true by default.
   */
  @Override
  public boolean sidepageShowSections() {
    Boolean res;
    Object o = cache.get("sidepageShowSections");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidepageShowSections", true);
      if (res != null) {
        cache.put("sidepageShowSections", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageShowSections(boolean value) {
    cache.put("sidepageShowSections", value);
    return preferences.edit().putBoolean("sidepageShowSections", value).commit();
  }

  /**
   * true while unset; read without regard to sidepageShowSections.
   */
  @Override
  public boolean sidepageShowSectionsCounter() {
    Boolean res;
    Object o = cache.get("sidepageShowSectionsCounter");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sidepageShowSectionsCounter", true);
      if (res != null) {
        cache.put("sidepageShowSectionsCounter", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageShowSectionsCounter(boolean value) {
    cache.put("sidepageShowSectionsCounter", value);
    return preferences.edit().putBoolean("sidepageShowSectionsCounter", value).commit();
  }

  /**
   * Unset yields 1; the setter accepts any int.
   */
  @Override
  public int sidepageTextLines() {
    Integer res;
    Object o = cache.get("sidepageTextLines");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageTextLines", 1);
      if (res != null) {
        cache.put("sidepageTextLines", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageTextLines(int value) {
    cache.put("sidepageTextLines", value);
    return preferences.edit().putInt("sidepageTextLines", value).commit();
  }

  /**
   * Unset yields 10; independent of sidebarTextSize.
   */
  @Override
  public int sidepageTextSize() {
    Integer res;
    Object o = cache.get("sidepageTextSize");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("sidepageTextSize", 10);
      if (res != null) {
        cache.put("sidepageTextSize", res);
      }
    }
    return res;
  }

  @Override
  public boolean sidepageTextSize(int value) {
    cache.put("sidepageTextSize", value);
    return preferences.edit().putInt("sidepageTextSize", value).commit();
  }

  /**
   * false while unset; only an explicit write of true changes it.
   */
  @Override
  public boolean simpleMode() {
    Boolean res;
    Object o = cache.get("simpleMode");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("simpleMode", false);
      if (res != null) {
        cache.put("simpleMode", res);
      }
    }
    return res;
  }

  @Override
  public boolean simpleMode(boolean value) {
    cache.put("simpleMode", value);
    return preferences.edit().putBoolean("simpleMode", value).commit();
  }

  /**
   * Defaults to false; independent of smartRecentApps.
   */
  @Override
  public boolean smartContacts() {
    Boolean res;
    Object o = cache.get("smartContacts");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("smartContacts", false);
      if (res != null) {
        cache.put("smartContacts", res);
      }
    }
    return res;
  }

  @Override
  public boolean smartContacts(boolean value) {
    cache.put("smartContacts", value);
    return preferences.edit().putBoolean("smartContacts", value).commit();
  }

  /**
   * false while unset; cached after one read.
   */
  @Override
  public boolean smartRecentApps() {
    Boolean res;
    Object o = cache.get("smartRecentApps");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("smartRecentApps", false);
      if (res != null) {
        cache.put("smartRecentApps", res);
      }
    }
    return res;
  }

  @Override
  public boolean smartRecentApps(boolean value) {
    cache.put("smartRecentApps", value);
    return preferences.edit().putBoolean("smartRecentApps", value).commit();
  }

  /**
   * Defaults to true, so remove or clearDefined bring it back to true.
   */
  @Override
  public boolean sortAppsByName() {
    Boolean res;
    Object o = cache.get("sortAppsByName");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("sortAppsByName", true);
      if (res != null) {
        cache.put("sortAppsByName", res);
      }
    }
    return res;
  }

  @Override
  public boolean sortAppsByName(boolean value) {
    cache.put("sortAppsByName", value);
    return preferences.edit().putBoolean("sortAppsByName", value).commit();
  }

  /**
   * true while unset; independent of useCompactSettings and useViewPagerForSettings.
   */
  @Override
  public boolean useAlternativeGroupingForSettings() {
    Boolean res;
    Object o = cache.get("useAlternativeGroupingForSettings");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("useAlternativeGroupingForSettings", true);
      if (res != null) {
        cache.put("useAlternativeGroupingForSettings", res);
      }
    }
    return res;
  }

  @Override
  public boolean useAlternativeGroupingForSettings(boolean value) {
    cache.put("useAlternativeGroupingForSettings", value);
    return preferences.edit().putBoolean("useAlternativeGroupingForSettings", value).commit();
  }

  /**
   * Defaults to false; cached after the first read.
   */
  @Override
  public boolean useCompactSettings() {
    Boolean res;
    Object o = cache.get("useCompactSettings");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("useCompactSettings", false);
      if (res != null) {
        cache.put("useCompactSettings", res);
      }
    }
    return res;
  }

  @Override
  public boolean useCompactSettings(boolean value) {
    cache.put("useCompactSettings", value);
    return preferences.edit().putBoolean("useCompactSettings", value).commit();
  }

  /**
   * Defaults to true; remove restores true.
   */
  @Override
  public boolean useViewPagerForSettings() {
    Boolean res;
    Object o = cache.get("useViewPagerForSettings");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("useViewPagerForSettings", true);
      if (res != null) {
        cache.put("useViewPagerForSettings", res);
      }
    }
    return res;
  }

  @Override
  public boolean useViewPagerForSettings(boolean value) {
    cache.put("useViewPagerForSettings", value);
    return preferences.edit().putBoolean("useViewPagerForSettings", value).commit();
  }

  /**
   * Default 0. A written number is committed synchronously and cached.
   */
  @Override
  public int versionShown() {
    Integer res;
    Object o = cache.get("versionShown");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("versionShown", 0);
      if (res != null) {
        cache.put("versionShown", res);
      }
    }
    return res;
  }

  @Override
  public boolean versionShown(int value) {
    cache.put("versionShown", value);
    return preferences.edit().putInt("versionShown", value).commit();
  }

  /**
   * Unset yields 50. It is stored separately from vibrateOnOpen, so the number is kept while that
   * flag is false.
   */
  @Override
  public int vibrateDuration() {
    Integer res;
    Object o = cache.get("vibrateDuration");
    if (o != null) {
      res = (int) o;
    } else {
      res = preferences.getInt("vibrateDuration", 50);
      if (res != null) {
        cache.put("vibrateDuration", res);
      }
    }
    return res;
  }

  @Override
  public boolean vibrateDuration(int value) {
    cache.put("vibrateDuration", value);
    return preferences.edit().putInt("vibrateDuration", value).commit();
  }

  /**
   * false while unset; the last key defined here, cached like every other flag.
   */
  @Override
  public boolean vibrateOnOpen() {
    Boolean res;
    Object o = cache.get("vibrateOnOpen");
    if (o != null) {
      res = (boolean) o;
    } else {
      res = preferences.getBoolean("vibrateOnOpen", false);
      if (res != null) {
        cache.put("vibrateOnOpen", res);
      }
    }
    return res;
  }

  @Override
  public boolean vibrateOnOpen(boolean value) {
    cache.put("vibrateOnOpen", value);
    return preferences.edit().putBoolean("vibrateOnOpen", value).commit();
  }

  /**
   * Serializable holder for the hiddenInfos list. It gives the serializer a concrete class whose
   * declared field carries the List<String> type; the public field is read and written directly by
   * the list getter and setter.
   */
  public static class HiddenInfos implements Serializable {
    public List<String> value;
  }

  /**
   * Holder for the pendingNewAppPackageNames list, declared as ArrayList so that deserialization
   * yields the type the getter returns.
   */
  public static class PendingNewAppPackageNames implements Serializable {
    public ArrayList<String> value;
  }
}
