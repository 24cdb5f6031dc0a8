/*
 * Supplies the launcher's fixed setup values through the ISetup interface as one object. Most
 * values sit in a private getter that returns a literal, and the matching override method returns
 * that getter, so each answer is the same on every call; a later block returns literals directly.
 * The one computed value is the text padding in pixels. getPaddingPx converts 2 dp once and stores
 * the result in cachedPaddingPx, and the text padding and icon spacing methods all hand back that
 * stored number. getBarHeight is the only value that depends on the caller, through screen
 * orientation.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.content.Context

import com.michaelflisar.everywherelauncher.core.interfaces.enums.DBMode
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISetup
import com.michaelflisar.swissarmy.utils.Tools

object SetupImpl : ISetup {

    /**
     * Each private getter returns a literal on every read, and the override methods below return
     * them unchanged, so editing a literal here changes what the interface reports.
     */
    private val useLegacyMode get() = false
    private val debugMode get() = false
    private val enableLogging get() = true
    private val preferenceKeyFullVersion get() = "full_version"
    private val dataStoreName get() = "RxDataStoreAndCache"
    private val transactionStoreName get() = "Transactions"
    private val allowFreeAccess get() = false

    /**
     * Also read by paddingValid through the hasDefaultHandle() method, so the two report the same
     * value.
     */
    private val hasDefaultHandle get() = true
    private val useMultitouch get() = true
    private val minColumns get() = 0

    private val showFooter get() = true
    private val showHeader get() = true
    private val showToolbar get() = true
    private val showHints get() = true
    /**
     * Null until the first getPaddingPx call; after that it holds the converted pixel value for
     * every later call, and nothing in this object clears it.
     */
    private var cachedPaddingPx: Int? = null
    /**
     * Calls the override hasDefaultHandle(), which returns the property above, so this is true
     * while that literal is true.
     */
    private val paddingValid get() = hasDefaultHandle()

    private val activeByDefault get() = true
    private val forceRefresh get() = false
    private val fallbackEnabled get() = true
    private val legacyAnimations get() = false
    private val showAds get() = false
    private val enableNotificationsFlag get() = true
    private val initialCount get() = 0

    private val cacheEnabled get() = true
    private val cacheSizeLimit get() = 40
    private val backupEnabled get() = true

    private val iconPadding get() = 30
    private val showTitles get() = true
    private val showLabels get() = false
    private val useFallbackIcons get() = false
    private val dimIcons get() = false
    private val showBadges get() = false
    private val useGrid get() = false
    private val defaultAlpha get() = 100
    private val iconSize get() = 150
    private val logImageLoadErrors get() = true
    private val useCompactLayout get() = false
    private val maxLabelLength get() = 35

    private val enableShortcuts get() = true
    private val enableHistory get() = false
    private val enableSearch get() = false
    private val showShortcuts get() = false
    private val logImageRequests get() = true
    private val maxItemCount get() = 500
    private val maxHistoryItems get() = 500

    private val hideNavigation get() = false
    private val useSystemTheme get() = false
    private val useDarkIcons get() = false
    private val useLargeText get() = false
    private val showWidgets get() = false

    private val allowBackground get() = false
    private val useAutoRotate get() = false
    private val useHapticFeedback get() = false
    private val enableGestures get() = true
    private val enableNotifications get() = false
    private val enableAnalytics get() = false
    private val debugLogging get() = false
    private val defaultPageCount get() = 1

    /**
     * Differs from the literal 1 that notificationId() returns in the overlay service block.
     */
    private val newAppNotificationId get() = 3

    // ----------------
    // Text
    // ----------------

    enum class TextPadding {
        /**
         * Names which text padding is asked for; getPaddingPx maps every entry to the same 2 dp,
         * so the entries differ only in name.
         */
        LeftRight,
        Top,
        Bottom
    }

    // the pixel value is computed once and then shared by all paddings
    fun getPaddingPx(padding: TextPadding): Int {
        // The first call does the conversion and needs AppProvider.app to supply a context by
        // then; later calls go straight to the return.
        if (cachedPaddingPx == null) {
            // The when is an expression that yields a Float for the let below. Every branch yields
            // 2f, so the padding kind of the first caller cannot change the cached value. With a
            // density of 3, 2 dp gives about 6 px, which is then returned for Top, Bottom and
            // LeftRight alike.
            when (padding) {
                TextPadding.Top -> 2f
                TextPadding.Bottom -> 2f
                TextPadding.LeftRight -> 2f
            }.let {
                cachedPaddingPx = Tools.dpToPx(it, AppProvider.app.getContext())
            }
        }
        // The !! cannot fail, because the block above assigned the field whenever it was null.
        return cachedPaddingPx!!
    }

    /**
     * The database mode is fixed to one enum constant; no argument or preference here can change
     * it.
     */
    override fun dbMode(): DBMode {
        return DBMode.EnableWALInHelperIfWALMode
    }

    override fun enableHistory(): Boolean {
        return enableHistory
    }

    override fun fallbackEnabled(): Boolean {
        return fallbackEnabled
    }

    override fun showFooter(): Boolean {
        return showFooter
    }

    override fun dimIcons(): Boolean {
        return dimIcons
    }

    override fun useHapticFeedback(): Boolean {
        return useHapticFeedback
    }

    override fun iconSize(): Int {
        return iconSize
    }

    override fun legacyAnimations(): Boolean {
        return legacyAnimations
    }

    override fun showAds(): Boolean {
        return showAds
    }

    override fun enableNotificationsFlag(): Boolean {
        return enableNotificationsFlag
    }

    override fun iconPadding(): Int {
        return iconPadding
    }

    override fun defaultAlpha(): Int {
        return defaultAlpha
    }

    override fun enableAnalytics(): Boolean {
        return enableAnalytics
    }

    /**
     * textPaddingTop, textPaddingLeftRight, textPaddingBottom and iconSpacing all return the same
     * cached pixel value.
     */
    override fun textPaddingTop(): Int {
        return getPaddingPx(TextPadding.Top)
    }

    override fun textPaddingLeftRight(): Int {
        return getPaddingPx(TextPadding.LeftRight)
    }

    override fun backupEnabled(): Boolean {
        return backupEnabled
    }

    override fun showLabels(): Boolean {
        return showLabels
    }

    // smaller height in landscape
    override fun getBarHeight(context: Context): Int {
        // Orientation comes from the passed context, while the dp conversion uses the app context.
        // With a density of 2, landscape gives about 96 px and portrait about 128 px.
        return if (Tools.isLandscape(context))
            Tools.dpToPx(48f, AppProvider.app.getContext())
        else
            Tools.dpToPx(64f, AppProvider.app.getContext())
    }

    override fun enableLogging(): Boolean {
        return enableLogging
    }

    override fun showHeader(): Boolean {
        return showHeader
    }

    override fun initialCount(): Int {
        return initialCount
    }

    override fun showTitles(): Boolean {
        return showTitles
    }

    override fun allowBackground(): Boolean {
        return allowBackground
    }

    override fun forceRefresh(): Boolean {
        return forceRefresh
    }

    override fun useSystemTheme(): Boolean {
        return useSystemTheme
    }

    override fun showHints(): Boolean {
        return showHints
    }

    override fun textPaddingBottom(): Int {
        return getPaddingPx(TextPadding.Bottom)
    }

    /**
     * Reports useLargeText.
     */
    fun isCompact(): Boolean {
        return useLargeText
    }

    // ----------------

    fun isDebugLogging(): Boolean {
        // isDebugLogging, isLogImageLoadErrors, newAppNotificationId and logImageRequests carry no
        // override, so callers reach them through SetupImpl itself rather than through ISetup.
        return debugLogging
    }

    fun isLogImageLoadErrors(): Boolean {
        return logImageLoadErrors
    }

    fun newAppNotificationId(): Int {
        return newAppNotificationId
    }

    fun logImageRequests(): Boolean {
        return logImageRequests
    }

    override fun showBadges(): Boolean {
        return showBadges
    }

    override fun debugMode(): Boolean {
        return debugMode
    }

    override fun showToolbar(): Boolean {
        return showToolbar
    }

    override fun transactionStoreName(): String {
        return transactionStoreName
    }

    override fun cacheSizeLimit(): Int {
        return cacheSizeLimit
    }

    override fun dataStoreName(): String {
        return dataStoreName
    }

    override fun hasDefaultHandle(): Boolean {
        return hasDefaultHandle
    }

    // ----------------
    // Optionen....
    // ----------------

    override fun allowFreeAccess(): Boolean {
        return allowFreeAccess
    }

    override fun useCompactLayout(): Boolean {
        return useCompactLayout
    }

    override fun defaultPageCount(): Int {
        return defaultPageCount
    }

    override fun enableGestures(): Boolean {
        return enableGestures
    }

    override fun enableNotifications(): Boolean {
        return enableNotifications
    }

    override fun useMultitouch(): Boolean {
        return useMultitouch
    }

    override fun useFallbackIcons(): Boolean {
        return useFallbackIcons
    }

    override fun minColumns(): Int {
        return minColumns
    }

    override fun enableShortcuts(): Boolean {
        return enableShortcuts
    }

    override fun enableSearch(): Boolean {
        return enableSearch
    }

    override fun cacheEnabled(): Boolean {
        return cacheEnabled
    }

    override fun paddingValid(): Boolean {
        return paddingValid
    }

    override fun useDarkIcons(): Boolean {
        return useDarkIcons
    }

    override fun activeByDefault(): Boolean {
        return activeByDefault
    }

    override fun useAutoRotate(): Boolean {
        return useAutoRotate
    }

    override fun preferenceKeyFullVersion(): String {
        return preferenceKeyFullVersion
    }

    /**
     * The in-app product (SKU) that unlocks the pro version.
     */
    override fun proSku(): String {
        // Returns the same string as preferenceKeyFullVersion(), so the product id and that
        // preference key share one value.
        return preferenceKeyFullVersion
    }

    override fun showWidgets(): Boolean {
        return showWidgets
    }

    override fun showShortcuts(): Boolean {
        return showShortcuts
    }

    override fun useGrid(): Boolean {
        return useGrid
    }

    override fun maxItemCount(): Int {
        return maxItemCount
    }

    override fun useLegacyMode(): Boolean {
        return useLegacyMode
    }

    override fun hideNavigation(): Boolean {
        return hideNavigation
    }

    override fun maxHistoryItems(): Int {
        return maxHistoryItems
    }

    override fun maxLabelLength(): Int {
        return maxLabelLength
    }

    // ----------------
    // Data and layout defaults
    // ----------------

    override fun isFilterEnabled(): Boolean {
        // From here on the methods return literals directly instead of reading a private getter,
        // so their values are edited in place.
        return true
    }

    override fun cloneEntities(): Boolean {
        return true
    }

    override fun defaultHandleSize(): Float {
        return 150f
    }

    override fun fallbackHandleSize(): Float {
        return 75f
    }

    override fun iconSpacing(): Int {
        return getPaddingPx(TextPadding.Top)
    }

    // ----------------
    // Overlay service
    // ----------------

    override fun notificationId(): Int = 1

    override fun createViewsAsync(): Boolean = false

    override fun showViewsManually(): Boolean = false

    override fun showHandlesWithoutSidebar(): Boolean = true

    override fun hideViewsDuringUpdates(): Boolean = false

    override fun useOrientationListener(): Boolean = false

    override fun getPlaceholderCount(): Int = 100

    /**
     * These three are properties set once when the object is created, unlike the functions around
     * them, and each reads false.
     */
    override val isGridSpaced: Boolean = false

    override val isAnimationEnabled: Boolean = false

    override val isDiffUtilEnabled: Boolean = false

    // ----------------
    // Main screens
    // ----------------

    override fun minHandleWidth(): Float = 40f

    /**
     * isSetupRunning, isActive and isSetupDone are literals, so they report the same setup state
     * on every call.
     */
    override fun isSetupRunning(): Boolean = false

    override fun isActive(): Boolean = false

    override fun isSetupDone(): Boolean = true

    // the dialogs library hands each result to the fragments itself (DialogUtil.trySendResult)
    override fun forwardDialogEventsToFragment(): Boolean = false

    override fun handleShortcutActivityResults(): Boolean = true

    override fun showLoadingIcon(): Boolean = true

    override fun useWrappedBackground(): Boolean = false

    override fun isAlternativeGroupingAvailable(): Boolean = true

    /**
     * getSwipeThreshold, getLongPressTimeout and getDoubleClickTimeout are plain literals, and the
     * code here attaches no unit to them.
     */
    override fun getSwipeThreshold(): Int = 20

    override fun isConstrainAngle(): Boolean = false

    override fun getMaxAngle(): Int = -1

    override fun getLongPressTimeout(): Int = 500

    override fun getDoubleClickTimeout(): Int = 300

    override fun isPressEffectEnabled(): Boolean = true

    // the press effect is animated: nothing in the program switches animations off
    override fun isAnimationDisabled(): Boolean = false

    override fun hideFabOnScroll(): Boolean = true

    override fun usePressedStateBackground(): Boolean = true

    override fun isPopupOverlayEnabled(): Boolean = true

}
