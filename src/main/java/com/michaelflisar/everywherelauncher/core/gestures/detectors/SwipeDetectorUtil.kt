/*
 * Geometry helpers for swipe detection over MotionEvents, each using raw screen or view-local
 * coordinates according to the useRawCoordinates flag. getAngle gives a 0 to 360 degree angle with
 * the y axis flipped, and getDirection maps that angle to a GestureDirection. getDistance gives
 * the Euclidean distance, which the other helpers use to find the first far move, the furthest
 * move and the time spent resting near the end.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.view.MotionEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.GestureDirection
import kotlin.math.atan2

object SwipeDetectorUtil {

    fun getAngle(startEvent: MotionEvent, endEvent: MotionEvent, useRawCoordinates: Boolean): Float {
        // Taking start minus end on y flips the screen's downward y axis, so 0 is right, 90 up,
        // 180 left and 270 down; start (0,0) to end (10,-10) gives atan2(10,10), which is 45
        // degrees, and a straight downward stroke gives -90, which becomes 270.
        val rad = if (useRawCoordinates) atan2((startEvent.rawY - endEvent.rawY).toDouble(),
                (endEvent.rawX - startEvent.rawX).toDouble()) else
            atan2((startEvent.y - endEvent.y).toDouble(),
                    (endEvent.x - startEvent.x).toDouble())
        // rad is between -PI and PI... we want a value between 0 and 360
        val degree = (Math.toDegrees(rad).toFloat() + 360) % 360
        return degree
    }

    fun getDirection(startEvent: MotionEvent, endEvent: MotionEvent, allowDiagonal: Boolean, useRawCoordinates: Boolean): GestureDirection {
        val deg = getAngle(startEvent, endEvent, useRawCoordinates) // deg in [0;360[
        return GestureDirection.fromTouchAngle(deg, allowDiagonal)
    }

    fun getDistance(startEvent: MotionEvent, endEvent: MotionEvent, useRawCoordinates: Boolean): Double {
        if (useRawCoordinates)
            return Math.sqrt(Math.pow(startEvent.rawX.toDouble() - endEvent.rawX.toDouble(), 2.0) + Math.pow(startEvent.rawY.toDouble() - endEvent.rawY.toDouble(), 2.0))
        return Math.sqrt(Math.pow(startEvent.x.toDouble() - endEvent.x.toDouble(), 2.0) + Math.pow(startEvent.y.toDouble() - endEvent.y.toDouble(), 2.0))
    }

    /**
     * Walks move events from newest to oldest, stops at the first one farther than threshold from
     * the end event, and returns the time from the oldest contiguous in-range move to the end.
     * With moves at 100, 200 and 300 ms, the first one out of range and the end at 400, the result
     * is 200. An empty list gives 0, and so does an out-of-range newest move.
     */
    fun getHoldDuration(endEvent: MotionEvent, moveEvents: ArrayList<MotionEvent>, threshold: Int, useRawCoordinates: Boolean): Long {
        var holdDuration = 0L
        // calculate motion in last move events
        for (i in moveEvents.size - 1 downTo 0) {
            // if distance is too far => stop
            if (getDistance(endEvent, moveEvents[i], useRawCoordinates) > threshold)
                break

            holdDuration = endEvent.eventTime - moveEvents[i].eventTime
        }
        return holdDuration
    }

    /**
     * Scans in recorded order, so it returns the earliest move beyond threshold rather than the
     * furthest one.
     */
    fun findRelevantEvent(startEvent: MotionEvent, endEvent: MotionEvent, moveEvents: ArrayList<MotionEvent>, threshold: Int, useRawCoordinates: Boolean): MotionEvent {
        for (ev in moveEvents) {
            if (getDistance(startEvent, ev, useRawCoordinates) > threshold) {
                return ev
            }
        }
        return endEvent
    }

    fun findFurthestEvent(startEvent: MotionEvent, endEvent: MotionEvent, moveEvents: ArrayList<MotionEvent>, useRawCoordinates: Boolean): MotionEvent {
        // Replaces the end event only on a strictly larger distance, so the end event wins ties.
        var furthestEvent: MotionEvent = endEvent
        var maxDistance = getDistance(startEvent, furthestEvent, useRawCoordinates)
        for (ev in moveEvents) {
            val distance = getDistance(startEvent, ev, useRawCoordinates)
            if (distance > maxDistance) {
                maxDistance = distance
                furthestEvent = ev
            }
        }
        return furthestEvent
    }
}
