/*
 * Moves a floating handle window by touch and animates it back to its starting place. configure
 * must run before onTouch or reset, because originalPosition, mode and side are lateinit and
 * reading them earlier throws. A down goes to onDown, which stops any return animation and records
 * the raw touch point. Moves go to onMove, which offsets originalPosition by how far the finger
 * has travelled. Up or cancel calls reset, which animates back, and every position change ends in
 * updateWindowPosition.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.everywherelauncher.ui.utils.BackgroundMorpher
import com.michaelflisar.lumberjack.L

import timber.log.Timber

/**
 * resetDone becomes true once the handle has been sent back and blocks further moves until the
 * next down; animator holds the running return animation so that a new touch can cancel it.
 */
class HandleMoveAnimator(
    val handleView: MviHandleView,
    private var resetDone: Boolean = false,
    private var animator: ValueAnimator? = null,
) {
    val logTag = "HANDLE-MOVE-ANIM"

    lateinit var originalPosition: Point
    lateinit var mode: HandleMoveMode
    lateinit var side: Side
    private var downPoint: PointF? = null

    fun getCurrentPosition(): Point
    {
        // The cast requires the view's layout params to be WindowManager.LayoutParams; any other
        // type throws ClassCastException.
        val currentLayoutParams = handleView.layoutParams as WindowManager.LayoutParams
        return Point(currentLayoutParams.x, currentLayoutParams.y)
    }

    fun reset(animated: Boolean)
    {
        // An animated reset runs only once per gesture, while a non-animated reset always snaps
        // back, even if a reset already happened.
        if (resetDone && animated) return

        val currentPosition = getCurrentPosition()

        val fromX = currentPosition.x
        val fromY = currentPosition.y
        val toX = originalPosition.x
        val toY = originalPosition.y

        if (animated)
        {
            val bgmp = BackgroundMorpher(handleView, Color.BLACK, 0f)
            val fromWidth = 0
            val fromHeight = 0

            bgmp.setBounds(fromX, fromY, fromWidth, fromHeight)
            // The first lambda snaps the handle to the original position and drops the hardware
            // layer, and the second moves the window to each interpolated x and y, running over
            // the configured handle position duration.
            animator = bgmp.animate(toX, toY, 0, 0, 0f, Color.BLACK, TestManager.betaSetup.handlePositionDuration, {
                cancelAnimation(toX, toY)
                handleView.disableHardwareLayer()
            })
            { progress, dx, dy, dw, dh, dbgColor, dRadius ->
                L.e(logTag).c { PrefManager.prefs.advancedDebugging() }?.let {
                    if (it.b() && Timber.treeCount() > 0) {
                        Timber.d("RESET - event: $dx, $dy")
                    }
                }
                moveTo(dx, dy)
            } as ValueAnimator
        }
        else
        {
            L.e(logTag).c { PrefManager.prefs.advancedDebugging() }?.let {
                if (it.b() && Timber.treeCount() > 0) {
                    Timber.d("RESET no animation")
                }
            }
            cancelAnimation(toX, toY)
            handleView.disableHardwareLayer()
        }
        // Clearing downPoint makes onMove return early until the next down records a new point.
        resetDone = true
        downPoint = null
    }

    fun configure(originalPosition: Point, mode: HandleMoveMode, side: Side) {
        this.originalPosition = originalPosition
        this.mode = mode
        this.side = side
    }

    fun onDown(v: View, event: MotionEvent)
    {
        // Stops a return animation that is still running and leaves the handle where it is, so the
        // new drag does not compete with the animator.
        cancelAnimation()
        handleView.enableHardwareLayer()
        downPoint = PointF(event.rawX, event.rawY)

        L.e(logTag).c { PrefManager.prefs.advancedDebugging() }?.let {
            if (it.b() && Timber.treeCount() > 0) {
                Timber.d("DOWN - event: ${event.rawX}, ${event.rawY} | downEvent = ${downPoint}")
            }
        }
    }

    fun onMove(v: View, event: MotionEvent)
    {
        if (downPoint == null) return

        // The offset is measured from originalPosition, not from the current spot: with an
        // original y of 500, a down at raw y 800 and a move to 850, targetY is 550.
        var targetX = originalPosition.x + (event.rawX.toInt() - downPoint!!.x.toInt())
        var targetY = originalPosition.y + (event.rawY.toInt() - downPoint!!.y.toInt())

        // restrict the movement to the axis along the side
        if (mode == HandleMoveMode.HorizontalVertical) {
            // On a horizontal side targetY stays at the original y, so only x follows the finger;
            // on any other side x is held instead.
            when (side.isHorizontal()) {
                true -> targetY = originalPosition.y
                false -> targetX = originalPosition.x
            }
        }

        moveTo(targetX, targetY)

        L.e(logTag).c { PrefManager.prefs.advancedDebugging() }?.let {
            if (it.b() && Timber.treeCount() > 0) {
                Timber.d("MOVE - event: ${event.rawX}, ${event.rawY} | target: ${targetX}x${targetY}")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onTouch(v: View, event: MotionEvent): Boolean
    {
        // With mode None every event is ignored, and false is returned in every case, so no event
        // is ever reported as consumed.
        if (mode == HandleMoveMode.None)
            return false

        when (event.action)
        {
            MotionEvent.ACTION_DOWN -> {
                // A fresh down re-enables moves and the animated reset for this gesture.
                resetDone = false
                onDown(v, event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!resetDone)
                    onMove(v, event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only the first up or cancel of a gesture animates back; later ones find
                // resetDone already set.
                if (!resetDone)
                    reset(true)
            }
            else -> return false
        }

        return false
    }

    fun release() {}
    /**
     * When both coordinates are given, the handle also jumps straight to them after the animation
     * is cancelled; if either is null, it stays where it is.
     */
    fun cancelAnimation(toX: Int? = null, toY: Int? = null)
    {
        animator?.cancel()
        animator = null
        if (toX != null && toY != null) {
            moveTo(toX, toY)
        }
    }

    fun updateWindowPosition(toX: Int, toY: Int): MviHandleView
    {
        val updatedLayoutParams =
            (handleView.layoutParams as WindowManager.LayoutParams).also {
                it.x = toX
                it.y = toY
            }
        handleView.updateLayoutParams(updatedLayoutParams)
        return handleView
    }

    fun moveTo(x: Int, y: Int, oldX: Int? = null, oldY: Int? = null): MviHandleView
    {
        return updateWindowPosition(x, y)
    }
}
