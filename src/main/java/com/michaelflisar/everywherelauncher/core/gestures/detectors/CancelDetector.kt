/*
 * Ends a gesture after a quiet period or when a second finger lands. Every down, up or move
 * restarts a delayed message with id 4 on the GestureHandler, and when that message arrives
 * handleMessage2 returns a Cancel result. A pointer-down with a non-zero event index returns
 * EventResult.Cancel(true) at once when the setup allows cancelling on multi-touch.
 */
package com.michaelflisar.everywherelauncher.core.gestures.detectors

import android.os.Message
import android.view.MotionEvent
import com.michaelflisar.everywherelauncher.core.gestures.GestureDetector
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class CancelDetector(private val setup: GestureSetup, private val handler: GestureDetector.GestureHandler) : GestureDetector.IDetector, GestureDetector.IDetectorEnableable {

    override fun reset() {
    }
    override var enabled: Boolean = true

    // message id 4 = pending cancel
    override fun handleMessage2(msg: Message, state: GestureDetector.State): GestureDetector.HandlerResult  = when (msg.what) {
        4 -> {
            L.b.c{ DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { logger ->
                if (logger.b() && Timber.treeCount() > 0) Timber.d("CANCEL!")
            }
            GestureDetector.HandlerResult.Cancel
        }

        else -> GestureDetector.HandlerResult.None
    }

    override fun detect(
        ev: MotionEvent,
        data: GestureDetector.MotionEventData,
        state: GestureDetector.State,
        action: Int
    ) : GestureDetector.EventResult {
        when (action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
                scheduleCancel()
            }
            MotionEvent.ACTION_CANCEL -> {
                reset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (setup.isCancelOnMultiTouch && data.eventIndex > 0) {
                    L.b.c{ DebugManagerProvider.debugManager.isLogGestureDetector() }?.let { logger ->
                        if (logger.b() && Timber.treeCount() > 0) Timber.d("CANCEL - MULTITOUCH!")
                    }
                    return GestureDetector.EventResult.Cancel(true)
                }
            }
        }
        return GestureDetector.EventResult.Default(false)
    }

    /**
     * Only gestureEmitted decides the flag: once a gesture has been emitted, this detector is
     * disabled.
     */
    override fun updateEnabled(longPressActive: Boolean, gestureEmitted: Boolean) {
        this.enabled = !gestureEmitted
    }

    /**
     * Removing the old message first means at most one cancel is pending and it always counts from
     * the latest event. For example, tapDelay 100, longPressDelay 400 and longClickDuration 200
     * make it fire 700 ms after the last down, up or move.
     */
    fun scheduleCancel() {
        handler.removeMessages(4)
        handler.sendEmptyMessageDelayed(4, setup.tapDelay + setup.longPressDelay + setup.longClickDuration)
    }
}
