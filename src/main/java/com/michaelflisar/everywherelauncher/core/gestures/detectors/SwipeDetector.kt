/*
 * Classifies a one-finger touch track as a swipe, a back fling or a directional hold, using the
 * down, move and up events and the velocities recorded in GestureDetector.State. detect is the
 * entry point: on each ACTION_MOVE or ACTION_UP it builds a Data snapshot. The Data init derives
 * start-to-end, start-to-furthest and initial-stroke directions, angles and projected velocities,
 * which the three detect methods test against GestureSetup thresholds. A hold found during moves
 * is kept in holdEvent, and a delayed HANDLER_SWIPE_HOLD message is posted to the handler; when
 * that message comes back through handleMessage2, the stored hold is emitted. reset and resetHold
 * clear that shared state, and resetHold also cancels the pending message.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.os.Message
import android.view.MotionEvent
import com.michaelflisar.everywherelauncher.core.gestures.GestureDetector
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.GestureDirection
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.ui.utils.GestureUtil
import com.michaelflisar.lumberjack.L
import kotlin.math.abs

class SwipeDetector(
        private val setup: GestureSetup,
        private val handler: GestureDetector.GestureHandler
) : GestureDetector.IDetector, GestureDetector.IDetectorEnableable {

    /**
     * Result of detection: the touch event to emit plus an angle in degrees, from 0 up to 360 as
     * produced by SwipeDetectorUtil.getAngle. As a data class, two results are equal when both
     * fields match, and detect relies on this to tell whether a hold is new.
     */
    data class SwipeEvent(
            val touchEvent: TouchEvent,
            val angle: Float
    )

    /**
     * Message code for the delayed hold message; handleMessage2 reacts only to this code, and
     * resetHold removes pending messages carrying it.
     */
    private val HANDLER_SWIPE_HOLD = 5

    /**
     * Selects rawX/rawY screen coordinates over view-local x/y in every SwipeDetectorUtil call and
     * in the debug log.
     */
    private val useRawCoordinates = true
    /**
     * When true, getSwipeGesture requires the initial-stroke direction to equal the
     * start-to-furthest direction, tests velocity along both, and reports the start-to-furthest
     * direction; when false, it tests only the relevant velocity and reports the start-to-end
     * direction.
     */
    private var endDirSameAsFurthest = false

    private val holdDetectionEnabled = true

    override var enabled = false

    /**
     * Hold found during ACTION_MOVE that the pending HANDLER_SWIPE_HOLD message will emit; null
     * when no hold is waiting.
     */
    private var holdEvent: SwipeEvent? = null

    // -----------
    // Swipe-Detection
    // -----------

    class Data(useRawCoordinates: Boolean, isUpEvent: Boolean, setup: GestureSetup, ev: MotionEvent, state: GestureDetector.State, startEvent: MotionEvent, endEvent: MotionEvent) {

        val endEvent = endEvent
        private val furthestEvent: MotionEvent
        private val velocity: GestureDetector.Velocity
        val swipeData: SwipeData
        val furthestVelocity: Float
        val distance: Double
        private val relevantEvent: MotionEvent
        private var angle: Float
        var direction: GestureDirection
            private set
        val relevantVelocity: Float
        val startEndVelocity: Float

        /**
         * Each Data is a snapshot from the first down event of the first pointer to the current
         * event, so it must be rebuilt on every event to reflect the latest move history.
         */
        init {
            // The point furthest from the down event among the first pointer's move events; the
            // end event is the starting candidate.
            furthestEvent = SwipeDetectorUtil.findFurthestEvent(startEvent, this.endEvent, state.getMoveEvents(0), useRawCoordinates)
            // Takes the first up velocity for ACTION_UP and the first move velocity otherwise; the
            // non-null assertion requires at least one entry to be present.
            velocity = (if (isUpEvent) state.getUpVelocities() else state.getMoveVelocities()).firstOrNull()!!
            swipeData = SwipeData(useRawCoordinates, startEvent, this.endEvent, furthestEvent, setup.isDiagonalEnabled)
            // Velocity projected onto the start-to-furthest direction, or 0 when GestureUtil
            // returns null; detectFling reads a negative value as motion back toward the start.
            furthestVelocity = GestureUtil.getDirectionValue(swipeData.startFurthestDirection, velocity.x, velocity.y)
                    ?: 0f
            // Length of the return stretch from the furthest point to the end event, not the
            // start-to-end distance; it is 0 when the end event is itself the furthest point.
            distance = SwipeDetectorUtil.getDistance(furthestEvent, this.endEvent, useRawCoordinates)

            // The first move event more than swipeMinDistance from the start, so the direction
            // reflects the initial stroke rather than later drift; the end event is used when no
            // move gets that far.
            relevantEvent = SwipeDetectorUtil.findRelevantEvent(startEvent, this.endEvent, state.getMoveEvents(0), setup.swipeMinDistance, useRawCoordinates)
            angle = SwipeDetectorUtil.getAngle(startEvent, relevantEvent, useRawCoordinates)
            direction = SwipeDetectorUtil.getDirection(startEvent, relevantEvent, setup.isDiagonalEnabled, useRawCoordinates)

            // With diagonals enabled, the start-to-end direction and its angle replace the
            // initial-stroke values whenever startEndDirection.isWithin(direction, 45) holds.
            if (setup.isDiagonalEnabled) {
                if (swipeData.startEndDirection.isWithin(direction, 45)) {
                    direction = swipeData.startEndDirection
                    angle = swipeData.startEndAngle
                }
            }

            // If the finger ended within touchSlop of the furthest point, there was no real return
            // stretch, so the start-to-end direction and angle are taken. For example, a straight
            // stroke whose end is the furthest point gives a distance of 0.
            if (distance <= setup.touchSlop) {
                direction = swipeData.startEndDirection
                angle = swipeData.startEndAngle
            }

            // Velocity along the chosen direction and along start-to-end, each 0 when GestureUtil
            // gives null; getSwipeGesture compares both with swipeThresholdVelocity.
            relevantVelocity = GestureUtil.getDirectionValue(direction, velocity.x, velocity.y)
                    ?: 0f
            startEndVelocity = GestureUtil.getDirectionValue(swipeData.startEndDirection, velocity.x, velocity.y)
                    ?: 0f

            if (DebugManagerProvider.debugManager.isLogGestureDetector()) {
                if (useRawCoordinates) {
                    L.v { "STATE: state: ${startEvent.rawX.toInt()}x${startEvent.rawY.toInt()}, end: ${this.endEvent.rawX.toInt()}x${this.endEvent.rawY.toInt()}, furthest: ${furthestEvent.rawX.toInt()}x${furthestEvent.rawY.toInt()}, relevant: ${relevantEvent.rawX.toInt()}x${relevantEvent.rawY.toInt()}" }
                } else
                    L.v { "STATE: state: ${startEvent.x.toInt()}x${startEvent.y.toInt()}, end: ${this.endEvent.x.toInt()}x${this.endEvent.y.toInt()}, furthest: ${furthestEvent.x.toInt()}x${furthestEvent.y.toInt()}, relevant: ${relevantEvent.x.toInt()}x${relevantEvent.y.toInt()}" }

                L.v {
                    "SETUP: swipeThresholdVelocity: ${setup.swipeThresholdVelocity}, " +
                            " minimumFlingVelocity: ${setup.minFlingVelocity}, swipeMinDistance: ${setup.swipeMinDistance}"
                }

                L.v { "RELEVANT - dir: $direction, velo: $relevantVelocity, angle: $angle" }

                L.v { "START_END - dir: ${swipeData.startEndDirection}, dist: ${swipeData.startEndDistance}, velo: $startEndVelocity, angle: ${swipeData.startEndAngle}" }

                L.v { "FURTHEST - dir: ${swipeData.startFurthestDirection}, dist: ${swipeData.startFurthestDistance}, velo: $furthestVelocity, angle: ${swipeData.startFurthestAngle}" }
            }
        }
    }

    /**
     * Returns null when no down event has been recorded, in which case detect reports no gesture
     * for this event.
     */
    private fun createData(isUpEvent: Boolean, event: MotionEvent, data: GestureDetector.MotionEventData, state: GestureDetector.State): Data? {
        return state.getDownEvents(0).firstOrNull()?.let {
            Data(useRawCoordinates, isUpEvent, setup, event, state, it, event)
        }
    }

    private fun detectFling(data: Data): SwipeEvent? {
        // A fling needs an outward stretch to the furthest point and a return stretch from there
        // to the end, both longer than swipeMinDistance. The velocity along the outward direction
        // must also be negative, with a magnitude above swipeThresholdVelocity.
        val isSwipeDetected = setup.isBackEnabled && data.swipeData.startFurthestDistance > setup.swipeMinDistance
                && data.distance > setup.swipeMinDistance && data.furthestVelocity < 0 && abs(data.furthestVelocity) > setup.swipeThresholdVelocity
        // Maps the outward direction to its back event; if TouchEvent.findBackEvent has none for
        // that direction, no fling is reported.
        return if (isSwipeDetected) {
            TouchEvent.findBackEvent(data.swipeData.startFurthestDirection)?.let {
                SwipeEvent(it, data.swipeData.startFurthestAngle)
            }
        } else null
    }

    private fun getSwipeGesture(data: Data): SwipeEvent? {
        val distCheck1 = data.swipeData.startEndDistance > setup.swipeMinDistance
        val veloCheck1 = data.relevantVelocity > 0 && data.relevantVelocity > setup.swipeThresholdVelocity
        val dirCheck2 = data.direction == data.swipeData.startFurthestDirection
        val veloCheck2 = data.furthestVelocity > 0 && data.furthestVelocity > setup.swipeThresholdVelocity
        val veloCheck3 = data.startEndVelocity > 0 && data.startEndVelocity > setup.swipeThresholdVelocity
        // With endDirSameAsFurthest false, this reduces to distCheck1 && veloCheck1. For example,
        // with a minimum distance of 100 and a threshold of 200, a 150 start-to-end distance
        // passes with a velocity of 300 but fails with 150.
        val isSwipeDetected = distCheck1 &&
                (if (endDirSameAsFurthest) veloCheck3 else veloCheck1) &&
                (!endDirSameAsFurthest || dirCheck2) &&
                (!endDirSameAsFurthest || veloCheck2)

        L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.v {
            "SwipeGesture checks: distCheck1=$distCheck1, veloCheck1 = $veloCheck1 || " +
                    "checkEndDirIsSameAsFurthestDir = $endDirSameAsFurthest:  dirCheck2 = $dirCheck2,  veloCheck2 = $veloCheck2 || " +
                    "veloCheck3 = $veloCheck3"
        }

        if (!isSwipeDetected)
            return null

        // Direction and angle follow the same flag as the checks, so the swipe is reported along
        // the direction that was tested.
        val dir = (if (endDirSameAsFurthest) data.swipeData.startFurthestDirection else data.swipeData.startEndDirection)
        return TouchEvent.findSwipeEvent(dir)?.let {
            val angle = if (endDirSameAsFurthest) data.swipeData.startFurthestAngle else data.swipeData.startEndAngle
            SwipeEvent(it, angle)
        }
    }

    /**
     * A hold needs a stroke longer than swipeMinDistance whose initial direction equals the
     * start-to-furthest direction, followed by at least longPressDelay of resting within touchSlop
     * of the current end, as measured by getHoldDuration.
     */
    private fun detectHold(data: Data, state: GestureDetector.State): SwipeEvent? {
        val holdDuration = SwipeDetectorUtil.getHoldDuration(data.endEvent, state.getMoveEvents(0), setup.touchSlop, useRawCoordinates)
        val isHold = setup.isHoldEnabled && data.swipeData.startEndDistance > setup.swipeMinDistance
                && data.direction == data.swipeData.startFurthestDirection
                && holdDuration >= setup.longPressDelay
        return if (isHold) {
            TouchEvent.findHoldEvent(data.swipeData.startFurthestDirection)?.let {
                val angle = data.swipeData.startFurthestAngle
                SwipeEvent(it, angle)
            }
        } else null
    }

    // -----------
    // IDetector Methods
    // -----------

    override fun reset() {
        holdEvent = null
    }

    override fun handleMessage2(msg: Message, state: GestureDetector.State): GestureDetector.HandlerResult {
        // Emits the hold stored by detect when its delayed message fires; if resetHold cleared
        // holdEvent in between, the result is None.
        if (msg.what == HANDLER_SWIPE_HOLD && holdEvent != null) {
            holdEvent?.let {
                L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.v {
                    "SWIPE HOLD handled in handler: ${it.touchEvent.direction}"
                }
                return GestureDetector.HandlerResult.Gesture(it.touchEvent, it.angle)
            }
        }
        return GestureDetector.HandlerResult.None
    }

    override fun detect(ev: MotionEvent, data: GestureDetector.MotionEventData, state: GestureDetector.State, action: Int): GestureDetector.EventResult {
        var handled = false
        var foundGesture: SwipeEvent? = null
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                if (enabled) {
                    // On move, holds are tracked only when back or hold is enabled.
                    // Swipe-on-move runs only when both are disabled.
                    if (setup.isBackEnabled || setup.isHoldEnabled) {
                        if (holdDetectionEnabled) {
                            createData(false, ev, data, state)?.let {
                                detectHold(it, state)?.let {
                                    // new hold detected
                                    if (!it.equals(holdEvent)) {
                                        L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.v {
                                            "SWIPE HOLD DETECTED - send to handler: ${it.touchEvent.direction}"
                                        }
                                        holdEvent = it
                                        // Drops any earlier hold message so only the latest hold
                                        // can be emitted.
                                        handler.removeMessages(HANDLER_SWIPE_HOLD)
                                        handler.sendEmptyMessageAtTime(HANDLER_SWIPE_HOLD, ev.downTime + setup.tapDelay + setup.longPressDelay)
                                    }
                                } ?: run {
                                    // The hold condition no longer holds, for example because the
                                    // finger moved on, so a stored hold and its message are
                                    // cancelled.
                                    if (holdEvent != null) {
                                        resetHold()
                                        L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.v {
                                            "SWIPE HOLD RESETTED"
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With back and hold both disabled, swipes already fire on ACTION_MOVE and
                        // mark the event handled.
                        createData(false, ev, data, state)?.let {
                            getSwipeGesture(it)?.let {
                                L.logIf { DebugManagerProvider.debugManager.isLogGestureDetector() }?.v {
                                    "SWIPE DETECTED: ${it.touchEvent.direction}"
                                }
                                handled = true
                                foundGesture = it
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (enabled) {
                    // On ACTION_UP the checks run in the order swipe, fling, hold, and the first
                    // match wins; here a hold is emitted directly rather than through the handler.
                    createData(true, ev, data, state)?.let {
                        getSwipeGesture(it)?.let {
                            handled = true
                            foundGesture = it
                        } ?: run {
                            detectFling(it)?.let {
                                handled = true
                                foundGesture = it
                            } ?: run {
                                detectHold(it, state)?.let {
                                    if (!handled) {
                                        handled = true
                                        foundGesture = it
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (foundGesture != null && DebugManagerProvider.debugManager.isLogGestureDetector()) {
            L.v { "\n" }
            L.v { "----------------------------- SwipeGesture FERTIG -----------------------------" }
            L.v { "\n" }
        }

        // A found gesture is returned with its angle; otherwise only the handled flag is passed
        // on, which stays false when nothing matched.
        return if (foundGesture != null)
            GestureDetector.EventResult.Gesture(handled, foundGesture!!.touchEvent, foundGesture!!.angle)
        else
            GestureDetector.EventResult.Default(handled)
    }

    override fun updateEnabled(longPressActive: Boolean, gestureEmitted: Boolean) {
        // Explicitly delegates to the IDetectorEnableable default implementation, which sets
        // enabled.
        super<GestureDetector.IDetectorEnableable>.updateEnabled(longPressActive, gestureEmitted)
    }

    // -----------
    // other Methods
    // -----------

    fun resetHold() {
        // Clears the stored hold and cancels its pending message; detect calls this when a hold
        // stops being met during moves.
        holdEvent = null
        handler.removeMessages(HANDLER_SWIPE_HOLD)
    }

}
