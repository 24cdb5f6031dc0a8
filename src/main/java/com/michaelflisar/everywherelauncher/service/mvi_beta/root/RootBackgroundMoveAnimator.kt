/*
 * Drags one handle's background offset along with a touch gesture and animates it back to zero
 * afterwards. onTouch routes events: ACTION_DOWN stops any running reset and records the raw start
 * point, ACTION_MOVE writes the delta from that point as the handle's offset in backgroundView,
 * and ACTION_UP or ACTION_CANCEL starts an animated reset. animationDone and resetGeneration are
 * shared state: the first blocks moves and repeat resets after a reset, and the second silences
 * callbacks from an outdated reset animation. onDown must run before onMove, since downEvent is
 * lateinit.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.root

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.everywherelauncher.ui.utils.BackgroundMorpher
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class RootBackgroundMoveAnimator(
    private val backgroundView: RootOverlayView,
    private val handleId: Long,
    var mode: HandleMoveMode,
    var side: Side,
    private var animationDone: Boolean = false,
    private var animator: ValueAnimator? = null,
) {

    private val logTag = "ROOT-BG-MOVE-ANIM"

    /**
     * Raised by each animated reset and each cancelAndMove; morpher callbacks capture the value at
     * start and act only while it is unchanged.
     */
    private var resetGeneration = 0

    fun getBackgroundView(): RootOverlayView = backgroundView

    fun getLogTag(): String = logTag

    fun reset(animate: Boolean) {
        // After one reset, a further animated reset is ignored until the next ACTION_DOWN clears
        // the flag; a non-animated reset always runs.
        if (animationDone && animate) {
            return;
        }
        // Throws if backgroundView has no offset registered for handleId.
        val point = backgroundView.getHandleOffset(handleId)!!
        val sx = point.x
        val sy = point.y
        if (animate) {
            val generation = ++resetGeneration
            val morpher = BackgroundMorpher(
                backgroundView,
                Color.BLACK,
                0f,
            )
            // The morpher starts at the current offset with zero size and animates toward 0,0;
            // each frame below uses only targetLeft and targetTop.
            morpher.setBounds(sx, sy, 0, 0)
            morpher.animate(
                0, 0, 0, 0,
                0f,
                Color.BLACK,
                TestManager.betaSetup.handlePositionDuration,
                {
                    if (generation == resetGeneration) {
                        // cancelAndMove also raises resetGeneration, so any frame arriving after
                        // the end callback is dropped.
                        cancelAndMove(0, 0)
                        backgroundView.disableHardwareLayer()
                    }
                },
                { animFrame, targetLeft, targetTop, targetWidth, targetHeight, color, radius ->
                    if (generation == resetGeneration) {
                        if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                            Timber.d("RESET - event: " + targetLeft + ", " + targetTop)
                        }
                        moveTo(targetLeft, targetTop)
                    }
                },
            )
        } else {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d("RESET no animation")
            }
            cancelAndMove(0, 0)
            backgroundView.disableHardwareLayer()
        }
        // Set on both paths, so later MOVE and UP events are skipped until the next ACTION_DOWN.
        animationDone = true
    }

    lateinit var downEvent: PointF

    @SuppressLint("ClickableViewAccessibility")
    fun onTouch(view: View, event: MotionEvent): Boolean {
        // 1. check if we even have work to do
        if (mode == HandleMoveMode.None) {
            return false
        }

        // 2. handle cases per event
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clearing the flag re-enables MOVE handling and lets the coming UP start a reset.
                animationDone = false
                onDown(view, event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!animationDone) {
                    reset(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!animationDone) {
                    onMove(view, event)
                }
            }
            else -> return false
        }
        return false // still allow all other listeners
    }

    fun onDown(view: View, event: MotionEvent) {
        // With no target, this only stops a running reset and invalidates its callbacks, leaving
        // the offset where it is.
        cancelAndMove()
        backgroundView.enableHardwareLayer()
        // Raw screen coordinates keep the deltas independent of where the moving view itself sits.
        downEvent = PointF(event.rawX, event.rawY)
        if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
            Timber.d("DOWN - event: " + event.rawX + ", " + event.rawY + " | downEvent = " + downEvent)
        }
    }

    fun onMove(view: View, event: MotionEvent) {
        // Each coordinate is truncated before subtracting: down at (100.7, 200.2), move at (130.2,
        // 180.9) gives dx = 30, dy = -20.
        var dx = event.rawX.toInt() - downEvent.x.toInt()
        var dy = event.rawY.toInt() - downEvent.y.toInt()

        // in this mode, we only move along one axis, depending on the side
        if (mode == HandleMoveMode.HorizontalVertical) {
            // When side.isHorizontal() is true the vertical part is dropped, so the handle moves
            // only along x; otherwise only along y.
            if (side.isHorizontal()) {
                dy = 0
            } else {
                dx = 0
            }
        }

        // The offset is always relative to the down point, not accumulated from earlier moves.
        moveTo(dx, dy)
        if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
            Timber.d("MOVE - event: " + event.rawX + ", " + event.rawY + " | target: " + dx + "x" +dy)
        }
    }

    fun cancelAndMove(tx: Int? = null, ty: Int? = null) {
        animator?.cancel()
        animator = null
        resetGeneration++
        if (tx != null && ty != null) {
            moveTo(tx, ty)
        }
    }

    fun release() {
    }

    fun moveTo(dx: Int, dy: Int, dw: Int? = null, dh: Int? = null) {
        // The only place the handle offset is written; dw and dh do not affect it.
        backgroundView.setHandleRectOffset(handleId, Point(dx, dy))
    }
}
