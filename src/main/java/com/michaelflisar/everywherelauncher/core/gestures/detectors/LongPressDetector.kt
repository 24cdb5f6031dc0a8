/*
 * Reports a long press when a finger stays down long enough without moving past the touch slop.
 * ACTION_DOWN posts message 2 for an absolute time derived from the event's down time. A move
 * beyond the slop, an up, a cancel or an extra pointer removes that message through
 * cancelLongPress. If the message survives, handleMessage2 turns it into a LongPress gesture with
 * no value, and the active flag records whether a press is being tracked.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.os.Message
import android.view.MotionEvent
import com.michaelflisar.everywherelauncher.core.gestures.GestureDetector
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class LongPressDetector(private val setup: GestureSetup, private val handler: GestureDetector.GestureHandler) : GestureDetector.IDetector {

    private var active = false

    override fun reset() {
        active = false
    }

    // message id 2 = pending long press
    override fun handleMessage2(msg: Message, state: GestureDetector.State): GestureDetector.HandlerResult = when (msg.what) {
        2 -> GestureDetector.HandlerResult.Gesture(TouchEvent.LongPress, null)
        else -> GestureDetector.HandlerResult.None
    }

    override fun detect(ev: MotionEvent, data: GestureDetector.MotionEventData, state: GestureDetector.State, action: Int) : GestureDetector.EventResult {
        // With movement tracking off, the detector never schedules anything, so no long press can
        // be reported.
        if (!setup.isTrackMovement) return GestureDetector.EventResult.Default(false)
        return GestureDetector.EventResult.Default(
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Clears any press still pending from an earlier down before a new one is
                    // scheduled.
                    cancelLongPress()
                    if (data.eventIndex == 0) {
                        // MotionEvent.downTime and sendEmptyMessageAtTime both use the
                        // uptimeMillis clock, so the deadline counts from the touch itself rather
                        // than from when the event is handled. For example, a down at 5000 with
                        // tapDelay 100 and longPressDelay 400 fires at 5500.
                        val time = ev.downTime + setup.tapDelay + setup.longPressDelay
                        handler.sendEmptyMessageAtTime(2, time)
                    }
                    L.b.c{ DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { logger ->
                        if (logger.b() && Timber.treeCount() > 0) Timber.d("LongPress - ActionDown (${data.eventIndex})")
                    }
                    active = true
                    // ACTION_DOWN is the only action reported as Default(true).
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Compared with the squared slop, so state.getDistance() has to be squared as well.
                    if (state.getDistance() > setup.touchSlopSquared) {
                        cancelLongPress()
                        L.b.c{ DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { logger ->
                            if (logger.b() && Timber.treeCount() > 0) Timber.d("LongPress - ActionMove - RESET [${state.getDistance()} > ${setup.touchSlopSquared}]")
                        }
                    }
                    false
                }

                MotionEvent.ACTION_UP -> {
                    // Skips cancelling when nothing is tracked, such as after a move beyond the
                    // slop has already cancelled.
                    if (active) {
                        cancelLongPress()
                        L.b.c{ DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { logger ->
                            if (logger.b() && Timber.treeCount() > 0) Timber.d("LongPress - ActionUp")
                        }
                    }
                    false
                }

                MotionEvent.ACTION_CANCEL -> {
                    cancelLongPress()
                    L.b.c{ DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { logger ->
                        if (logger.b() && Timber.treeCount() > 0) Timber.d("LongPress - Cancel")
                    }
                    false
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    cancelLongPress()
                    false
                }

                else -> false
            }
        )
    }

    /*
     * ----------------------
     * Internals
     * ----------------------
     */
    fun isActive(): Boolean {
        return active
    }

    fun cancelLongPress() {
        active = false
        // Only id 2 is removed, so other message ids posted on the same handler stay queued.
        handler.removeMessages(2)
    }
}
