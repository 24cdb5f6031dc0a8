/*
 * Collects string key constants for preference entries, one public static final field per key, in
 * blank-line groups where most names start with the feature they belong to, such as handle,
 * sidebar, folder, sidepage or contact. Each value spells its field name exactly, and field names
 * in one class are unique, so every value is distinct and any key string leads straight to its
 * constant. The class keeps no state and declares no methods; callers only read the fields.
 */
package com.valdano.everywherelauncher.prefs;

/**
 * Package-private, so only classes in the prefs package can read these keys. Because every field
 * is a compile-time constant, javac copies the strings into each class that uses them, so a
 * changed value only takes effect in classes that are recompiled.
 */
class PreferenceManagerKeys {
    /**
     * Keep each value exactly as written: a key-value store finds an entry only under the string
     * it was saved with, so renaming a field is harmless for data, while changing its string
     * leaves anything saved under the old text unreachable through this constant.
     */
    public static final String lastChangelog = "lastChangelog";
    public static final String versionShown = "versionShown";

    public static final String lastUserMail = "lastUserMail";

    public static final String useAlternativeGroupingForSettings = "useAlternativeGroupingForSettings";

    /**
     * This group holds width, sensitivity and color only; handleDefaultVisibilityId and
     * handleDefaultStyleId sit much further down, so a search for handle keys must cover the whole
     * class.
     */
    public static final String handleWidth = "handleWidth";
    public static final String handleSensitivity = "handleSensitivity";
    public static final String handleColor = "handleColor";

    /**
     * sidebarRows and sidebarCols are independent of folderRows/folderCols and of the sidepage row
     * and column keys, so each of the three grids has its own pair of keys and changing one pair
     * never alters the others.
     */
    public static final String sidebarStyleId = "sidebarStyleId";
    public static final String sidebarOpenPositionId = "sidebarOpenPositionId";
    public static final String sidebarColor = "sidebarColor";
    public static final String sidebarUseGradient = "sidebarUseGradient";
    public static final String sidebarBackgroundColor = "sidebarBackgroundColor";
    public static final String sidebarIconSize = "sidebarIconSize";
    public static final String sidebarIconSpacing = "sidebarIconSpacing";
    public static final String sidebarIconTransparencyPercent = "sidebarIconTransparencyPercent";
    public static final String sidebarTextSize = "sidebarTextSize";
    public static final String sidebarTextLines = "sidebarTextLines";
    public static final String sidebarTextColor = "sidebarTextColor";
    public static final String sidebarTextHighlightColor = "sidebarTextHighlightColor";
    public static final String sidebarIconPadding = "sidebarIconPadding";
    public static final String sidebarRows = "sidebarRows";
    public static final String sidebarCols = "sidebarCols";
    public static final String sidebarPaddingInside = "sidebarPaddingInside";
    public static final String sidebarPaddingOutside = "sidebarPaddingOutside";
    public static final String sidebarAnimationDuration = "sidebarAnimationDuration";
    public static final String sidebarInvertOrder = "sidebarInvertOrder";
    public static final String sidebarAnimId = "sidebarAnimId";
    public static final String sidebarBackgroundAnimId = "sidebarBackgroundAnimId";
    public static final String sidebarHeightModeId = "sidebarHeightModeId";
    /**
     * Unlike its neighbours this key does not start with sidebar, so a prefix match on sidebar
     * misses it, just as it misses showSidebarAboveLockscreen and hideSidebarOnFolderClose further
     * down.
     */
    public static final String endlessSidebarScrolling = "endlessSidebarScrolling";

    public static final String sidebarStickModeId = "sidebarStickModeId";

    public static final String hiddenInfos = "hiddenInfos";
    public static final String sidebarServiceEnabled = "sidebarServiceEnabled";
    public static final String sidebarServicePaused = "sidebarServicePaused";

    public static final String smartRecentApps = "smartRecentApps";
    /**
     * limitRecentApps is a prefix of limitRecentAppsNumber; as whole strings they differ, so a
     * store keyed by the full string keeps them apart, while any prefix-based filtering would
     * catch both.
     */
    public static final String limitRecentApps = "limitRecentApps";
    public static final String limitRecentAppsNumber = "limitRecentAppsNumber";

    public static final String sortAppsByName = "sortAppsByName";
    public static final String autoRemoveUninstalledApps = "autoRemoveUninstalledApps";
    public static final String autoAddNewAppFolderId = "autoAddNewAppFolderId";
    public static final String autoAddNewAppSidebarId = "autoAddNewAppSidebarId";
    public static final String autoAddNewAppHandleId = "autoAddNewAppHandleId";
    public static final String iconPack = "iconPack";
    public static final String iconPackName = "iconPackName";
    public static final String normaliseIcons = "normaliseIcons";
    public static final String normalisedIconPadding = "normalisedIconPadding";

    public static final String lockWidgets = "lockWidgets";

    public static final String sidepageShowScrollIndicator = "sidepageShowScrollIndicator";
    public static final String sidepageShowSections = "sidepageShowSections";
    public static final String sidepageShowSectionsCounter = "sidepageShowSectionsCounter";
    public static final String grayscaleIcons = "grayscaleIcons";

    public static final String folderRows = "folderRows";
    public static final String folderCols = "folderCols";
    public static final String folderDisplayType = "folderDisplayType";
    public static final String showActionFolderItemInActionFolder = "showActionFolderItemInActionFolder";

    public static final String folderOpenPopupMode = "folderOpenPopupMode";


    public static final String languageId = "languageId";
    public static final String hideNotificationIcon = "hideNotificationIcon";

    public static final String hidePlaystoreFromAppsLongPressMenu = "hidePlaystoreFromAppsLongPressMenu";
    public static final String hideUninstallFromAppsLongPressMenu = "hideUninstallFromAppsLongPressMenu";
    public static final String hideFastAddItemFromAppsLongPressMenu = "hideFastAddItemFromAppsLongPressMenu";

    public static final String folderItemSortId = "folderItemSortId";
    public static final String sidebarItemSortId = "sidebarItemSortId";
    /**
     * Keys ending in Id, like recentAppsModeId and the contact...Id keys, are plain strings like
     * all the others; this class fixes only the key, not the type of the value stored under it.
     */
    public static final String recentAppsModeId = "recentAppsModeId";
    public static final String contactSortModeId = "contactSortModeId";
    public static final String contactIconModeId = "contactIconModeId";
    public static final String contactDefaultActionId = "contactDefaultActionId";
    public static final String contactDefaultSwipeActionId = "contactDefaultSwipeActionId";

    public static final String vibrateOnOpen = "vibrateOnOpen";
    public static final String vibrateDuration = "vibrateDuration";

    public static final String sidepageIconSize = "sidepageIconSize";
    public static final String sidepageRows = "sidepageRows";
    public static final String sidepageCols = "sidepageCols";
    /**
     * Only the sidepage grid has landscape variants; sidepageRows and sidepageCols carry no
     * orientation suffix, and the sidebar and folder grids have no landscape keys at all.
     */
    public static final String sidepageRowsLandscape = "sidepageRowsLandscape";
    public static final String sidepageColsLandscape = "sidepageColsLandscape";
    public static final String sidepageTextLines = "sidepageTextLines";
    public static final String sidepageTextSize = "sidepageTextSize";
    public static final String sidepagePaddingLeft = "sidepagePaddingLeft";
    public static final String sidepagePaddingTop = "sidepagePaddingTop";
    public static final String sidepagePaddingRight = "sidepagePaddingRight";
    public static final String sidepagePaddingBottom = "sidepagePaddingBottom";
    public static final String sidepageAnimId = "sidepageAnimId";

    public static final String enableBetaFunctions = "enableBetaFunctions";
    public static final String hideKeyboardDefaultly = "hideKeyboardDefaultly";
    public static final String enableSearchField = "enableSearchField";
    public static final String sidepageResetSearchOnOpen = "sidepageResetSearchOnOpen";
    public static final String searchOnEnter = "searchOnEnter";
    public static final String darkTheme = "darkTheme";

    public static final String setupLastSelectedMode = "setupLastSelectedMode";
    public static final String setupLastSelectedEditSidebarPage = "setupLastSelectedEditSidebarPage";
    public static final String useViewPagerForSettings = "useViewPagerForSettings";
    public static final String useCompactSettings = "useCompactSettings";
    public static final String simpleMode = "simpleMode";
    public static final String doubleClickHandleDelay = "doubleClickHandleDelay";
    public static final String advancedDebugging = "advancedDebugging";
    /**
     * Two of the sidebarFolderUse... keys are followed by a key for the same property without Use,
     * for text size and background color, while sidebarFolderUseGradientIfSidebarHasGradient has
     * no such partner.
     */
    public static final String sidebarFolderUseSidebarTextSize = "sidebarFolderUseSidebarTextSize";
    public static final String sidebarFolderTextSize = "sidebarFolderTextSize";
    public static final String sidebarFolderUseGradientIfSidebarHasGradient = "sidebarFolderUseGradientIfSidebarHasGradient";
    public static final String sidebarFolderUseSidebarBackgroundColor = "sidebarFolderUseSidebarBackgroundColor";
    public static final String sidebarFolderBackgroundColor = "sidebarFolderBackgroundColor";
    public static final String popupShowAppShortcuts = "popupShowAppShortcuts";
    public static final String popupModeId = "popupModeId";
    public static final String disableServiceIfThisAppIsActive = "disableServiceIfThisAppIsActive";
    public static final String sidebarFadeTransparencyPercent = "sidebarFadeTransparencyPercent";
    public static final String sidebarFadeModeIfFolderIsOpenId = "sidebarFadeModeIfFolderIsOpenId";
    public static final String hideSidebarOnFolderClose = "hideSidebarOnFolderClose";
    public static final String handleDefaultVisibilityId = "handleDefaultVisibilityId";
    public static final String handleDefaultStyleId = "handleDefaultStyleId";
    public static final String showSidebarAboveLockscreen = "showSidebarAboveLockscreen";
    /**
     * This key is a prefix of the next one, which only appends Time; they remain two distinct
     * keys.
     */
    public static final String hideSidebarAutomaticallyAfterTimeout = "hideSidebarAutomaticallyAfterTimeout";
    public static final String hideSidebarAutomaticallyAfterTimeoutTime = "hideSidebarAutomaticallyAfterTimeoutTime";
    public static final String popupBackgroundColor = "popupBackgroundColor";
    public static final String pendingNewAppPackageNames = "pendingNewAppPackageNames";
    public static final String popupCircleDefaultBackgroundColor = "popupCircleDefaultBackgroundColor";
    public static final String popupShowTopGroup = "popupShowTopGroup";
    public static final String contactDefaultImageColor = "contactDefaultImageColor";
    public static final String contactDefaultImageTextColor = "contactDefaultImageTextColor";
    public static final String seenVideos = "seenVideos";
    public static final String overlayModeId = "overlayModeId";
    public static final String newAppModeId = "newAppModeId";
    public static final String actionFolderIconModeId = "actionFolderIconModeId";
    public static final String acraExceptionReported = "acraExceptionReported";
    public static final String smartContacts = "smartContacts";
    public static final String enableT9 = "enableT9";
    /**
     * Order and grouping have no effect on the constants, so a new key can go anywhere; what
     * matters is a string no other field uses, which the value-equals-name pattern gives for free.
     */
    public static final String hideDisableSidebarsAndPages = "hideDisableSidebarsAndPages";
}
