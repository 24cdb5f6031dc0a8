/*
 * Recognises single and multi-tap sequences from motion events and reports the number of taps as a
 * TouchEvent. detect is fed each event and keeps four flags between calls. In multi-touch mode,
 * each first-finger down (re)schedules delayed message 3 on the shared handler, and handleMessage2
 * decides the gesture when that timeout fires. isMultiTap validates the down and up events
 * recorded in GestureDetector.State, checking the timing between taps and, when double tap is
 * used, how far apart they are. reset clears the flags between sequences.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.os.Message
import android.view.MotionEvent

import com.michaelflisar.everywherelauncher.core.gestures.GestureDetector
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L

class TapDetector(private val setup: GestureSetup, private val handler: GestureDetector.GestureHandler) : GestureDetector.IDetector, GestureDetector.IDetectorEnableable {

    // ---------------
    // properties this detector always updates
    // ---------------

    override var enabled: Boolean = false
    /**
     * Set when a down arrives while message 3 is still queued and the sequence so far qualifies;
     * while set, the up-event path does not report the gesture.
     */
    private var multiTapPending = false
    /**
     * Marks that more taps are expected, either because the timeout fired with fingers still down
     * or because fewer than maxPointers downs were recorded at the last up.
     */
    private var pendingTap = false
    private var tapStarted = false
    private var touchDown = false

    /**
     * Clears only this detector's flags; a message 3 already queued on the handler is left in
     * place.
     */
    override fun reset() {
        multiTapPending = false
        pendingTap = false
        tapStarted = false
        touchDown = false
    }

    /**
     * Only message 3 is evaluated, and only in multi-touch mode; every other case returns None.
     */
    override fun handleMessage2(msg: Message, state: GestureDetector.State): GestureDetector.HandlerResult {
        var handlerResult: GestureDetector.HandlerResult = GestureDetector.HandlerResult.None
        // message 3 is the delayed tap check
        if (msg.what == 3) {
            if (setup.isMultiTouch) {
                // delayed touch up detection
                if (state.isStillDown()) {
                    // pointers are still down...
                    pendingTap = true
                } else {
                    // Fingers were lifted before the timeout, so the whole sequence is checked for
                    // up/down balance and inter-tap timing; for example, three recorded downs map
                    // to the TouchEvent for three taps.
                    val multiTap = isMultiTap(state, true, true)
                    if (multiTap) {
                        handlerResult = toTouchEvent(state.getDownEvents(MotionEvent.ACTION_DOWN).size)?.let { GestureDetector.HandlerResult.Gesture(it) }
                                ?: GestureDetector.HandlerResult.None
                    } else {
                        // A failed validation yields Cancel, which differs from the None returned
                        // when no TouchEvent matches the tap count.
                        handlerResult = GestureDetector.HandlerResult.Cancel
                    }
                }
            }

            // debug log
            val touchEvent = if (handlerResult is GestureDetector.HandlerResult.Gesture) handlerResult.event else null
            L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.d { "Tap - Message: isMultiTapEnabled=${setup.isMultiTouch} | stillDown=${state.isStillDown()} | TouchEvent: $touchEvent | Result: $handlerResult" }
        }

        return handlerResult
    }

    /**
     * Returns null when findByTapCount has no entry for the count, and callers then report no
     * gesture.
     */
    fun toTouchEvent(pointerCount: Int): TouchEvent? = TouchEvent.findByTapCount(pointerCount)

    /**
     * Checks cheap preconditions before the full validation: a current touch-down and at least two
     * recorded downs, so a lone first tap never qualifies.
     */
    fun canMultiTap(state: GestureDetector.State, checkUpDown: Boolean, checkDurationToLastFinger: Boolean): Boolean {
        if (!touchDown) {
            return false
        }
        if (state.getDownEvents(MotionEvent.ACTION_DOWN).size < 2) {
            return false
        }
        return isMultiTap(state, checkUpDown, checkDurationToLastFinger)
    }

    /**
     * True exactly when the current down is the last one allowed; with maxPointers 3, that means
     * three downs and two ups are recorded.
     */
    fun isLastTapPending(state: GestureDetector.State): Boolean {
        return state.getDownEvents(MotionEvent.ACTION_DOWN).size == setup.maxPointers && state.getUpEvents(MotionEvent.ACTION_DOWN).size == setup.maxPointers - 1
    }

    fun isMultiTap(state: GestureDetector.State, checkUpDown: Boolean, checkDurationToLastFinger: Boolean): Boolean {
        // More than one finger down at once is a multi-finger touch, not a sequence of single
        // taps.
        if (state.downCount > 1) {
            L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.d { "MultiTap: false | Multi touch gesture detected!" }
            return false
        }
        // Both lists are read in parallel: tap i has downEvents[i] and upEvents[i].
        val downEvents = state.getDownEvents(MotionEvent.ACTION_DOWN)
        val upEvents = state.getUpEvents(MotionEvent.ACTION_DOWN)

        // pointers down and pointers up are not the same size
        if (checkUpDown && downEvents.size != upEvents.size) {
            L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.d { "MultiTap: false | Down != Up" }
            return false
        }

        if (checkDurationToLastFinger) {
            // the first tap counts as reference, each following tap is checked against the previous one
            for (i in 1 until downEvents.size) {
                // Measures the gap between lifting the previous finger and the next touch; for
                // example, an up at 1000 ms and a down at 1250 ms give 250, which is rejected when
                // doubleTapTimeout is 200.
                val diff = downEvents[i].eventTime - upEvents[i - 1].eventTime
                L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.d { "MultiTap[$i] - diff: $diff | downEvent::time: ${downEvents[i].eventTime} | upEvent::time: ${upEvents[i - 1].eventTime}" }
                if (diff > setup.doubleTapTimeout) {
                    L.d { "MultiTap: false | Duration between taps too long | diff[$i]: $diff | downEvents: ${downEvents.size}, upEvents: ${upEvents.size}" }
                    return false
                }
            }
        }
        // Without double tap, the timing checks alone decide and tap positions are ignored.
        if (!setup.isUseDoubleTap) {
            L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.d { "MultiTap: true | checkTapTimeDiffs: $checkDurationToLastFinger" }
            return true
        }

        // the first tap counts as reference, each following tap is checked against the previous one
        for (i in 1 until downEvents.size) {
            val tapdx = downEvents[i].x.toInt() - downEvents[i - 1].x.toInt()
            val tapdy = downEvents[i].y.toInt() - downEvents[i - 1].y.toInt()
            // Compares squared distances, so no square root is needed; dx 3 and dy 4 give 25,
            // which fails when doubleTapSlopSquared is 25 or less.
            if (tapdx * tapdx + tapdy * tapdy >= setup.doubleTapSlopSquared) {
                return false
            }
        }

        return true
    }

    // -------------------
    // Detection
    // -------------------

    override fun detect(event: MotionEvent, data: GestureDetector.MotionEventData, state: GestureDetector.State, actionMasked: Int): GestureDetector.EventResult {
        var gestureResult: TouchEvent? = null
        var consumed = false
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tapStarted = true
                touchDown = true
                pendingTap = false
                consumed = true
                if (setup.isMultiTouch) {
                    // A queued message 3 means this down follows a recent tap; removing it
                    // restarts the timeout from this down.
                    val msgSent = handler.hasMessages(3)
                    if (msgSent) {
                        handler.removeMessages(3)
                    }
                    // checkUpDown is false because the current down has no matching up yet.
                    val first = canMultiTap(state, false, true)
                    if (msgSent && first) {
                        multiTapPending = true
                    }
                    // On the final permitted tap, the gesture is reported at once instead of
                    // waiting for the timeout; in every other case the timeout is scheduled again.
                    if (msgSent && first && isLastTapPending(state)) {
                        gestureResult = toTouchEvent(state.getDownEvents(MotionEvent.ACTION_DOWN).size)
                    } else {
                        handler.sendEmptyMessageDelayed(3, setup.doubleTapTimeout)
                    }
                }
                L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.d { "Tap - ActionDown ($enabled)" }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving beyond the touch slop means this is no longer a tap, and the pending
                // timeout is dropped so handleMessage2 never reports it.
                if (tapStarted && state.getDistance() > setup.touchSlopSquared) {
                    tapStarted = false
                    handler.removeMessages(3)
                }
            }
            MotionEvent.ACTION_UP -> {
                // The up is consumed while a multi-tap is pending or when the detector is enabled.
                consumed = multiTapPending
                consumed = consumed || enabled
                // Reports from the up only when the timeout already found fingers down
                // (pendingTap) and no earlier down has claimed the sequence.
                if (!multiTapPending && enabled && tapStarted && pendingTap && setup.isMultiTouch) {
                    gestureResult = toTouchEvent(state.getDownEvents(MotionEvent.ACTION_DOWN).size)
                }
                if (!enabled) {
                    handler.removeMessages(3)
                }
                L.d { "Tap - ActionUp ($enabled)" }
                // Once maxPointers downs are recorded, both flags clear, so no further taps are
                // awaited.
                multiTapPending = multiTapPending && state.getDownEvents(MotionEvent.ACTION_DOWN).size < setup.maxPointers
                pendingTap = state.getDownEvents(MotionEvent.ACTION_DOWN).size < setup.maxPointers
            }
            MotionEvent.ACTION_CANCEL -> {
                tapStarted = false
                touchDown = false
                pendingTap = false
                multiTapPending = false
            }
            // A second simultaneous finger ends any tap sequence: the timeout is removed and all
            // flags are cleared.
            MotionEvent.ACTION_POINTER_DOWN -> {
                handler.removeMessages(3)
                multiTapPending = false
                tapStarted = false
                touchDown = false
                pendingTap = false
            }
            else -> {
            }
        }
        // consumed is returned with either result, so the caller knows whether the event was used
        // even when no gesture was found.
        return if (gestureResult != null) GestureDetector.EventResult.Gesture(
                consumed, gestureResult
        ) else GestureDetector.EventResult.Default(consumed)
    }
}
