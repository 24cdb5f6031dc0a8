package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context
import com.michaelflisar.everywherelauncher.core.interfaces.enums.DBMode

interface ISetup {

    fun dbMode(): DBMode
    fun enableHistory(): Boolean
    fun fallbackEnabled(): Boolean
    fun showFooter(): Boolean
    fun dimIcons(): Boolean
    fun useHapticFeedback(): Boolean
    fun iconSize(): Int
    fun legacyAnimations(): Boolean
    fun showAds(): Boolean
    fun enableNotificationsFlag(): Boolean
    fun iconPadding(): Int
    fun defaultAlpha(): Int
    fun enableAnalytics(): Boolean
    fun textPaddingTop(): Int
    fun textPaddingLeftRight(): Int
    fun backupEnabled(): Boolean
    fun showLabels(): Boolean
    fun getBarHeight(context: Context): Int
    fun enableLogging(): Boolean
    fun showHeader(): Boolean
    fun initialCount(): Int
    fun showTitles(): Boolean
    fun allowBackground(): Boolean
    fun forceRefresh(): Boolean
    fun useSystemTheme(): Boolean
    fun showHints(): Boolean
    fun textPaddingBottom(): Int
    fun showBadges(): Boolean
    fun debugMode(): Boolean
    fun showToolbar(): Boolean
    fun transactionStoreName(): String
    fun cacheSizeLimit(): Int
    fun dataStoreName(): String
    fun hasDefaultHandle(): Boolean
    fun allowFreeAccess(): Boolean
    fun useCompactLayout(): Boolean
    fun defaultPageCount(): Int
    fun enableGestures(): Boolean
    fun enableNotifications(): Boolean
    fun useMultitouch(): Boolean
    fun useFallbackIcons(): Boolean
    fun minColumns(): Int
    fun enableShortcuts(): Boolean
    fun enableSearch(): Boolean
    fun cacheEnabled(): Boolean
    fun paddingValid(): Boolean
    fun useDarkIcons(): Boolean
    fun activeByDefault(): Boolean
    fun useAutoRotate(): Boolean
    fun preferenceKeyFullVersion(): String
    fun showWidgets(): Boolean
    fun showShortcuts(): Boolean
    fun useGrid(): Boolean
    fun maxItemCount(): Int
    fun useLegacyMode(): Boolean
    fun hideNavigation(): Boolean
    fun maxHistoryItems(): Int
    fun maxLabelLength(): Int

    // the back action also closes the open sidebar
    fun closeSidebarOnBack(): Boolean = true

    // items can be edited from their long-press menu
    fun isEditable(): Boolean = true
    // items can be added from the long-press menu
    fun canAddItems(): Boolean = true
    // the extended edit mode (edit-mode entry in the long-press menu, edit group in the handle menu) is off
    fun isEditMode(): Boolean = false
    // the sidebar layout style and sidebar padding settings are offered in the settings list
    fun isSidebarLayoutStyleEnabled(): Boolean = true
    fun isSidebarPaddingEnabled(): Boolean = true

    // ----------------
    // Data and layout defaults
    // ----------------

    /**
     * Whether apps with several launcher activities in one package are checked for their default
     * activity (the per-package counts are only built then).
     */
    fun isFilterEnabled(): Boolean

    /**
     * Models handed out by the stores are copies when this is true, so callers can edit them
     * without changing the stored instance.
     */
    fun cloneEntities(): Boolean

    /**
     * Length in dp of a newly created handle, and the smaller length tried when the default one
     * does not fit anywhere.
     */
    fun defaultHandleSize(): Float
    fun fallbackHandleSize(): Float

    /**
     * Space in px between the icons of a sidebar or folder.
     */
    fun iconSpacing(): Int

    // ----------------
    // Overlay service
    // ----------------

    fun notificationId(): Int
    fun proSku(): String
    // views are built on a background thread (and then shown by the service unless shown manually)
    fun createViewsAsync(): Boolean
    fun showViewsManually(): Boolean
    // handles get a view even when no sidebar is bound to them
    fun showHandlesWithoutSidebar(): Boolean
    fun hideViewsDuringUpdates(): Boolean
    fun useOrientationListener(): Boolean
    // sidebar views: placeholder items shown while recent apps load, grid spacing, item animations, DiffUtil for filtering
    fun getPlaceholderCount(): Int
    val isGridSpaced: Boolean
    val isAnimationEnabled: Boolean
    val isDiffUtilEnabled: Boolean

    // ----------------
    // Main screens
    // ----------------

    // minimum handle width in dp in the drag and drop handle setup
    fun minHandleWidth(): Float
    // sidebar setup runs inside the first-run setup (all/recent sidebars are then edited in a dialog)
    fun isSetupRunning(): Boolean
    // activity results of the add item screen are left to the setup instead of the item manager
    fun isActive(): Boolean
    // the setup is done, so dialog results reach the fragment shown in FragmentActivity
    fun isSetupDone(): Boolean
    // dialog results of an activity are forwarded to its current fragment
    fun forwardDialogEventsToFragment(): Boolean
    // activity results of the fragment wrapper activities go to the shortcut manager first
    fun handleShortcutActivityResults(): Boolean
    // a progress drawable is shown while an icon loads (item dialog header, plain images)
    fun showLoadingIcon(): Boolean
    // the main screen pager gets the wrapped vector background
    fun useWrappedBackground(): Boolean
    // the settings tab offers the alternative grouping of the settings
    fun isAlternativeGroupingAvailable(): Boolean
    // touch handling of sidebar items (RVClickEffectHelper): swipe threshold in dp, optional angle
    // limit of a swipe, long press and double click timeouts in ms, animated press effect
    fun getSwipeThreshold(): Int
    fun isConstrainAngle(): Boolean
    fun getMaxAngle(): Int
    fun getLongPressTimeout(): Int
    fun getDoubleClickTimeout(): Int
    fun isPressEffectEnabled(): Boolean
    fun isAnimationDisabled(): Boolean
    // floating action buttons hide while the content scrolls down
    fun hideFabOnScroll(): Boolean
    // popup menu rows get a darker or lighter background while pressed
    fun usePressedStateBackground(): Boolean
    // always-on-top popup menus keep the bottom of the screen free (limit their height)
    fun isPopupOverlayEnabled(): Boolean
}
