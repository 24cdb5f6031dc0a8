/*
 * Turns raw touch events on a view into TouchEvent callbacks. onTouch hands each MotionEvent to a
 * GestureDetector that init builds from a GestureSetup. The detector's callback passes gestures
 * and active-state changes on to the supplied TouchEventListener. The GestureSetup is kept so that
 * the diagonal, back and hold flags can be changed later without rebuilding the detector.
 */
package com.michaelflisar.everywherelauncher.core.gestures

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.michaelflisar.everywherelauncher.core.gestures.detectors.GestureSetup
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.prefs.PrefManager

class GestureTouchListener(
    private val context: Context,
    val listener: TouchEventListener,
    diagonalEnabled: Boolean,
    backEnabled: Boolean,
    holdEnabled: Boolean
) :
    View.OnTouchListener {
    private val detector: Detector
    private val gestureSetup: GestureSetup
    /**
     * Writes into the same GestureSetup instance that init handed to GestureDetector, so no new
     * detector is created.
     */
    fun setGestureFlags(
        diagonalEnabled: Boolean,
        backEnabled: Boolean,
        holdEnabled: Boolean
    ) {
        gestureSetup.isDiagonalEnabled = diagonalEnabled
        gestureSetup.isBackEnabled = backEnabled
        gestureSetup.isHoldEnabled = holdEnabled
    }

    /**
     * Returning the detector's result tells Android whether this listener consumed the event.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return detector.handleTouch(event)
    }

    // ----------------------
    // Detector
    // ----------------------
    interface Detector {
        fun handleTouch(event: MotionEvent?): Boolean
    }

    /*
     * ----------------------
     * Event Listener
     * ----------------------
     */
    interface TouchEventListener {
        fun onEvent(event: TouchEvent)
        fun onActiveChanged(active: Boolean)
    }

    init {
        val configuration = ViewConfiguration.get(context)
        // Starts at 1 and takes the largest tapCount over all TouchEvent values, counting a null
        // tapCount as 0. The result is never below 1, and it becomes maxPointers.
        var maxFingers = 1
        for (event in TouchEvent.values()) {
            maxFingers = Math.max(maxFingers, event.tapCount ?: 0)
        }
        // The double tap timeout comes from a preference, not from the ViewConfiguration default.
        val doubleTapTimeout =
            PrefManager.getPreferenceManager().doubleClickHandleDelay().toLong()
        gestureSetup = GestureSetup(
            configuration,
            maxPointers = maxFingers,
            isTrackMovement = true,
            isDiagonalEnabled = diagonalEnabled,
            isBackEnabled = backEnabled,
            isHoldEnabled = holdEnabled,
            doubleTapTimeout = doubleTapTimeout
        )
        val callback = object : GestureDetector.Callback {
            // Only the TouchEvent is relayed; the value argument is not passed on to the listener.
            override fun onGesture(event: TouchEvent, value: Float?) {
                listener.onEvent(event)
            }

            override fun onActiveChanged(active: Boolean) {
                listener.onActiveChanged(active)
            }
        }
        detector = GestureDetector(gestureSetup, callback)
    }
}
