/*
 * Describes a swipe by three events: start, end and the furthest point reached. From them it
 * derives distance, angle and GestureDirection for three pairs: start to end, furthest to end, and
 * start to furthest. Each of the nine values is a Kotlin lazy created in init, so it is computed
 * from the stored events on first read and cached afterwards. A direction reuses the cached angle
 * of its pair, and the public getters only forward to these lazies.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.view.MotionEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.GestureDirection

/**
 * withDiagonals affects only the three direction values; distances and angles ignore it.
 */
class SwipeData(
    val useRawCoordinates: Boolean,
    startEvent: MotionEvent,
    endEvent: MotionEvent,
    furthestEvent: MotionEvent,
    val withDiagonals: Boolean
) {
    /*
     * ----------------------
     * Lazy getter - shared props
     * ----------------------
     */
    val startEndDistance: Double
        get() = startEndDistanceLazy.value
    val startEndAngle: Float
        get() = startEndAngleLazy.value
    val startEndDirection: GestureDirection
        get() = startEndDirectionLazy.value
    val furthestEndDistance: Double
        get() = furthestEndDistanceLazy.value
    val furthestEndAngle: Float
        get() = furthestEndAngleLazy.value
    val furthestEndDirection: GestureDirection
        get() = furthestEndDirectionLazy.value
    val startFurthestDistance: Double
        get() = startFurthestDistanceLazy.value
    val startFurthestAngle: Float
        get() = startFurthestAngleLazy.value
    val startFurthestDirection: GestureDirection
        get() = startFurthestDirectionLazy.value

    /**
     * Assigned in init before the lazies are created, and the lazy blocks read these properties
     * rather than the constructor parameters.
     */
    val startEvent: MotionEvent
    val endEvent: MotionEvent
    val furthestEvent: MotionEvent
    /**
     * Kotlin's lazy defaults to a synchronized initializer, so each value is computed once even if
     * several threads read it.
     */
    private val startEndDistanceLazy: Lazy<Double>
    private val startEndAngleLazy: Lazy<Float>
    private val startEndDirectionLazy: Lazy<GestureDirection>
    private val furthestEndDistanceLazy: Lazy<Double>
    private val furthestEndAngleLazy: Lazy<Float>
    private val furthestEndDirectionLazy: Lazy<GestureDirection>
    private val startFurthestDistanceLazy: Lazy<Double>
    private val startFurthestAngleLazy: Lazy<Float>
    private val startFurthestDirectionLazy: Lazy<GestureDirection>

    init {
        this.startEvent = startEvent
        this.endEvent = endEvent
        this.furthestEvent = furthestEvent
        // useRawCoordinates is handed to every SwipeDetectorUtil call unchanged.
        startEndDistanceLazy = lazy { SwipeDetectorUtil.getDistance(this.startEvent, this.endEvent, this.useRawCoordinates) }
        startEndAngleLazy = lazy { SwipeDetectorUtil.getAngle(this.startEvent, this.endEvent, this.useRawCoordinates) }
        // Built from the cached angle, so the angle is computed only once; withDiagonals is passed to
        // fromAngle as is.
        startEndDirectionLazy = lazy { GestureDirection.fromTouchAngle(startEndAngle, withDiagonals) }
        // The furthest event is passed first, so these three values describe the leg from the
        // furthest point to the end.
        furthestEndDistanceLazy = lazy { SwipeDetectorUtil.getDistance(this.furthestEvent, this.endEvent, this.useRawCoordinates) }
        furthestEndAngleLazy = lazy { SwipeDetectorUtil.getAngle(this.furthestEvent, this.endEvent, this.useRawCoordinates) }
        furthestEndDirectionLazy = lazy { GestureDirection.fromTouchAngle(furthestEndAngle, withDiagonals) }
        // These three cover the leg from start to the furthest point, whatever the end event
        // holds.
        startFurthestDistanceLazy = lazy { SwipeDetectorUtil.getDistance(this.startEvent, this.furthestEvent, this.useRawCoordinates) }
        startFurthestAngleLazy = lazy { SwipeDetectorUtil.getAngle(this.startEvent, this.furthestEvent, this.useRawCoordinates) }
        startFurthestDirectionLazy = lazy { GestureDirection.fromTouchAngle(startFurthestAngle, withDiagonals) }
    }
}
