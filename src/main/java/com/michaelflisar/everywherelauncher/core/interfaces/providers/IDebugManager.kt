package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IDebugManager {

    fun isVisualDebugging(): Boolean
    fun isVisualDataDebugging(): Boolean
    fun isEnableInstantAppStartWorkaroundOnAndroidPAndHigher(): Boolean
    fun isForceNonPro(): Boolean
    fun isPretendRoot(): Boolean

    fun isLogSimpleRxStore(): Boolean
    fun isLogRxStore(): Boolean
    fun isLogRxDataStoreAndCache(): Boolean
    fun isLogGestureDetector(): Boolean
    fun isLogImageLoader(): Boolean
    fun isLogIconView(): Boolean
    fun isLogOtherOverlayViews(): Boolean
    fun isLogHandleAndMainOverlayViews(): Boolean
    fun isLogAccessibilityService(): Boolean
    fun isLogPhoneNumberParseErrors(): Boolean

    // overlay views (service): logging of the handle and main views, of the other views, and the visual debug drawing
    fun isDebugLoggingEnabled(): Boolean
    val isServiceLoggingEnabled: Boolean
    fun isLoggingEnabled(): Boolean
    val isDebugDrawEnabled: Boolean
    fun isDebugEnabled(): Boolean
}
