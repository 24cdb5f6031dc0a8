/*
 * Holds the thresholds and switches used by the gesture detectors. Defaults come from the platform
 * ViewConfiguration or from fixed pixel and millisecond values, and only the diagonal, back and
 * hold flags are mutable.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.view.ViewConfiguration

class GestureSetup(
    configuration: ViewConfiguration,
    val maxPointers: Int = 2,
    val isTrackMovement: Boolean = true,
    var isDiagonalEnabled: Boolean = true,
    var isBackEnabled: Boolean = true,
    var isHoldEnabled: Boolean = true,
    val gestureTimeout: Int = 1000,
    val longPressDelay: Int = longPressTimeout,
    val tapDelay: Int = tapTimeout,
    val touchSlop: Int = configuration.scaledTouchSlop,
    val doubleTapSlop: Int = configuration.scaledDoubleTapSlop,
    val isUseDoubleTap: Boolean = false,
    val doubleTapTimeout: Long = ViewConfiguration.getDoubleTapTimeout().toLong(),
    val minFlingVelocity: Float = configuration.scaledMinimumFlingVelocity.toFloat(),
    val maxFlingVelocity: Float = configuration.scaledMaximumFlingVelocity.toFloat(),
    val swipeMinDistance: Int = 120,
    val swipeThresholdVelocity: Int = 200,
    val longClickDuration: Long = 200,
    val isCancelOnMultiTouch: Boolean = true
) {
    val isMultiTouch: Boolean
        get() = maxPointers > 1

    /**
     * Squared once in init so that checks can compare against squared distances without a square
     * root; for example, a touchSlop of 8 gives 64.
     */
    val touchSlopSquared: Int
    val doubleTapSlopSquared: Int

    companion object {
        /**
         * Read once when the companion is first used, then reused as the default for
         * longPressDelay and tapDelay.
         */
        private val longPressTimeout = ViewConfiguration.getLongPressTimeout()
        private val tapTimeout = ViewConfiguration.getTapTimeout()
    }

    init {
        touchSlopSquared = touchSlop * touchSlop
        doubleTapSlopSquared = doubleTapSlop * doubleTapSlop
    }
}
