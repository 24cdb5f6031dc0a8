/*
 * Answers debug-switch queries by looking up named boolean flags in DebugManager.getBooleanFlag.
 * Each call does a fresh lookup, and nothing is stored in this object. The generic members at the
 * end have no keys of their own: each follows one of three flags, so turning that flag on also
 * turns on every member that follows it.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.michaelflisar.everywherelauncher.core.interfaces.providers.IDebugManager
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager

object DebugManagerImpl : IDebugManager {
    override fun isVisualDebugging(): Boolean {
        return DebugManager.getBooleanFlag("visualDebugging")
    }

    override fun isEnableInstantAppStartWorkaroundOnAndroidPAndHigher(): Boolean {
        return DebugManager.getBooleanFlag("enableInstantAppStartWorkaroundOnAndroidPAndHigher")
    }

    override fun isLogSimpleRxStore(): Boolean {
        return DebugManager.getBooleanFlag("logSimpleRxStore")
    }

    override fun isLogGestureDetector(): Boolean {
        return DebugManager.getBooleanFlag("logGestureDetector")
    }

    override fun isLogImageLoader(): Boolean {
        return DebugManager.getBooleanFlag("logImageLoader")
    }

    override fun isLogIconView(): Boolean {
        return DebugManager.getBooleanFlag("logIconView")
    }

    override fun isLogRxDataStoreAndCache(): Boolean {
        return DebugManager.getBooleanFlag("logRxDataStoreAndCache")
    }

    override fun isForceNonPro(): Boolean {
        return DebugManager.getBooleanFlag("forceNonPro")
    }

    /**
     * The key must match the stored flag name letter for letter, capitals included; a different
     * spelling reads a different flag.
     */
    override fun isLogOtherOverlayViews(): Boolean {
        return DebugManager.getBooleanFlag("logOtherOVerlayViews")
    }

    override fun isVisualDataDebugging(): Boolean {
        return DebugManager.getBooleanFlag("visualDataDebugging")
    }

    override fun isLogHandleAndMainOverlayViews(): Boolean {
        return DebugManager.getBooleanFlag("logHandleAndMainOverlayViews")
    }

    override fun isPretendRoot(): Boolean {
        return DebugManager.getBooleanFlag("pretendRoot")
    }

    override fun isLogAccessibilityService(): Boolean {
        return DebugManager.getBooleanFlag("logAccessibilityService")
    }

    override fun isLogPhoneNumberParseErrors(): Boolean {
        return DebugManager.getBooleanFlag("logPhoneNumberParseErrors")
    }

    override fun isLogRxStore(): Boolean {
        return DebugManager.getBooleanFlag("logRxStore")
    }

    /**
     * Both debug logging and service logging follow the handle-and-main-overlay flag, so setting
     * that one flag enables both.
     */
    override fun isDebugLoggingEnabled(): Boolean = isLogHandleAndMainOverlayViews()

    override val isServiceLoggingEnabled: Boolean
        get() = isLogHandleAndMainOverlayViews()

    /**
     * General logging follows the other-overlay-views flag, not a flag of its own.
     */
    override fun isLoggingEnabled(): Boolean = isLogOtherOverlayViews()

    /**
     * Debug drawing and isDebugEnabled both follow visualDebugging, the same key that
     * isVisualDebugging reads.
     */
    override val isDebugDrawEnabled: Boolean
        get() = isVisualDebugging()

    override fun isDebugEnabled(): Boolean = isVisualDebugging()

}
