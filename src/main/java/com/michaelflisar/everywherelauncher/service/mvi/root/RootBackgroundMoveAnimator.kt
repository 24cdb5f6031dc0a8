/*
 * Drags one handle's background inside a RootOverlayView along with a touch gesture, then moves it
 * back to its resting offset. onTouch sends each event on: a down stops any running reset, turns
 * on the hardware layer and records the raw start point. A move turns the distance from that point
 * into an offset, and an up or cancel starts a smooth reset. The resetDone flag ties these steps
 * together: once a reset has run, later move and up events in the same gesture are ignored until
 * the next down clears it. Every offset this class applies reaches the view through
 * setHandleRectOffset for handleId.
 */
package com.michaelflisar.everywherelauncher.service.mvi.root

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

open class RootBackgroundMoveAnimator(
    val backgroundView: RootOverlayView,
    private val handleId: Long,
    var moveMode: HandleMoveMode,
    var side: Side,
    private var resetDone: Boolean = false,
    private var animator: ValueAnimator? = null
)
{
    /**
     * Set by onDown and read by onMove, so onMove must not run before onDown, or reading the
     * uninitialized property throws.
     */
    lateinit var downEvent: PointF

    @SuppressLint("ClickableViewAccessibility")
    fun onTouch(v: View, event: MotionEvent): Boolean
    {
        // In None mode no event is handled, so the handle never moves.
        if (moveMode == HandleMoveMode.None)
        {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clearing the flag lets this gesture move and reset again, even if an earlier
                // gesture or a direct animateReset call set it.
                resetDone = false
                onDown(v, event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!resetDone)
                {
                    onMove(v, event)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL ->
            {
                if (!resetDone)
                {
                    animateReset(true)
                }
            }
        }

        // False in every branch, so this method never reports the touch as consumed.
        return false
    }

    fun onDown(v: View, event: MotionEvent)
    {
        resetAnim(backgroundView)
        backgroundView.enableHardwareLayer()
        downEvent = PointF(event.rawX, event.rawY)
        if (L.a.a(TestManager.TEST.isDebugLogging()).a() && Timber.treeCount() > 0)
            Timber.a( "DOWN - event: ${event.rawX}, ${event.rawY} | downEvent = $downEvent")
    }

    fun onMove(v: View, event: MotionEvent)
    {
        // Raw screen coordinates are truncated to Int before subtracting: a down at (100.7, 200.2)
        // and a move at (130.9, 180.5) give x = 30, y = -20.
        val x = event.rawX.toInt() - downEvent.x.toInt()
        val y = event.rawY.toInt() - downEvent.y.toInt()

        // In HorizontalVertical mode only the axis matching the side is kept: with the numbers
        // above, a horizontal side gives (30, 0) and any other side gives (0, -20). Every other
        // mode keeps both axes.
        val (xT, yT) = if (moveMode == HandleMoveMode.HorizontalVertical)
        {
            if (side.isHorizontal)
                x to 0
            else
                0 to y
        }
        else
            x to y

        updatePosition(backgroundView, xT, yT)
        if (L.a.a(TestManager.TEST.isDebugLogging()).a() && Timber.treeCount() > 0)
            Timber.a( "MOVE - event: ${event.rawX}, ${event.rawY} | target: $xT" + "x" + yT)
    }

    fun animateReset(smooth: Boolean)
    {
        // Only a smooth reset is skipped after one has run; a non-smooth call always snaps the
        // handle back.
        if (resetDone && smooth)
            return
        // The animation starts from the handle's current offset; the !! throws if the view has no
        // offset for handleId.
        val point = backgroundView.getHandleOffset(handleId)!!
        val x = point.x
        val y = point.y
        if (smooth)
        {
            // Morphs from the current offset to (0, 0) over resetDuration, moving the handle on
            // each frame. When it ends, it drops the animator, pins the offset to exactly (0, 0)
            // and turns off the hardware layer.
            val morpher = BackgroundMorpher(backgroundView, Color.BLACK, 0f)
            morpher.setStartValues(x, y, 0, 0)

            animator = morpher.morphTo(
                0, 0, 0, 0, 0f, Color.BLACK, TestManager.TEST.animationSetup().resetDuration(),
                {
                    resetAnim(
                        backgroundView,
                        0,
                        0
                    )
                    backgroundView.disableHardwareLayer()
                },
                { fraction, x, y, offsetX, offsetY, color, alpha ->
                    if (L.a.a(TestManager.TEST.isDebugLogging()).a() && Timber.treeCount() > 0)
                        Timber.a("RESET - event: $x, $y")
                    updatePosition(backgroundView, x, y)
                })
        }
        else
        {
            if (L.a.a(TestManager.TEST.isDebugLogging()).a() && Timber.treeCount() > 0)
                Timber.a("RESET no animation")
            resetAnim(backgroundView, 0, 0)
            backgroundView.disableHardwareLayer()
        }
        // Set as soon as the reset starts, not when it ends, so a later up in the same gesture
        // does not start a second animation.
        resetDone = true
    }

    fun release()
    {
    }

    // ------------------
    // Animator
    // ------------------

    fun updatePosition(
        backgroundView: RootOverlayView,
        x: Int,
        y: Int,
        offsetX: Int? = null,
        offsetY: Int? = null
    ) {
        // Only x and y reach the view, as this handle's offset.
        backgroundView.setHandleRectOffset(handleId, Point(x, y))
    }

    fun resetAnim(backgroundView: RootOverlayView, x: Int? = null, y: Int? = null)
    {
        // Cancelling first stops a running reset's frame updates from overwriting the position set
        // next. With x or y null, this only stops the animation.
        animator?.cancel()
        animator = null
        if (x != null && y != null)
            updatePosition(backgroundView, x, y)
    }
}
