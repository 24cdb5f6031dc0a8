/*
 * Helpers for edge handles. They build display names and side labels from string resources, find
 * free room for a new handle along a screen edge, and mirror or classify gesture triggers by side.
 * Handle positions are fractions of the edge length: getAlpha() is the start and getScale() is the
 * length. findLeftOrRightPosition and findTopOrBottomPosition try one side first and fall back to
 * the opposite one. Each delegates to a gap scan that walks the handles already placed on that
 * edge.
 */
package com.michaelflisar.everywherelauncher.db.utils

import android.graphics.Point
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.GestureDirection
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger.*
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.providers.IHandleUtil

object HandleUtil : IHandleUtil {

    /**
     * Swipe, back and hold triggers for the left side, each group ordered from up through right to
     * down, followed by long press and the tap counts.
     */
    private val sortedTriggersLeft = object : ArrayList<HandleTrigger>() {
        init {
            add(SwipeUp)
            add(SwipeRightUp)
            add(SwipeRight)
            add(SwipeRightDown)
            add(SwipeDown)

            add(SwipeBackUp)
            add(SwipeBackRightUp)
            add(SwipeBackRight)
            add(SwipeBackRightDown)
            add(SwipeBackDown)

            add(SwipeHoldUp)
            add(SwipeHoldRightUp)
            add(SwipeHoldRight)
            add(SwipeHoldRightDown)
            add(SwipeHoldDown)

            add(LongPress)
            add(Tap)
            add(DoubleTap)
            add(TripleTap)
            add(QuadraTap)
            add(PentraTap)
        }
    }

    // left triggers, each rotated for the left side
    private val sortedTriggersLeftMirrored = object : ArrayList<HandleTrigger>() {
        init {
            for (i in 0 until sortedTriggersLeft.size) {
                // Property initialisers run in declaration order, so sortedTriggersLeft is already
                // filled here. The !! throws if a trigger has no mirrored counterpart.
                add(rotateTriggerForSide(Side.Left, sortedTriggersLeft[i])!!)
            }
        }
    }

    /**
     * Same layout as the left list, with each directional group ordered from left through down to
     * right.
     */
    private val sortedTriggersTop = object : ArrayList<HandleTrigger>() {
        init {
            add(SwipeLeft) // wird rotiert
            add(SwipeLeftDown) // wird rotiert
            add(SwipeDown) // wird rotiert
            add(SwipeRightDown) // wird rotiert
            add(SwipeRight) // wird rotiert

            add(SwipeBackLeft) // wird rotiert
            add(SwipeBackLeftDown) // wird rotiert
            add(SwipeBackDown) // wird rotiert
            add(SwipeBackRightDown) // wird rotiert
            add(SwipeBackRight) // wird rotiert

            add(SwipeHoldLeft) // wird rotiert
            add(SwipeHoldLeftDown) // wird rotiert
            add(SwipeHoldDown) // wird rotiert
            add(SwipeHoldRightDown) // wird rotiert
            add(SwipeHoldRight) // wird rotiert

            add(LongPress)
            add(Tap)
            add(DoubleTap)
            add(TripleTap)
            add(QuadraTap)
            add(PentraTap)
        }
    }

    // top triggers, each rotated for the top side
    private val sortedTriggersTopMirrored = object : ArrayList<HandleTrigger>() {
        init {
            for (i in 0 until sortedTriggersTop.size) {
                // Relies on sortedTriggersTop being declared above, so that it is initialised
                // first.
                add(rotateTriggerForSide(Side.Top, sortedTriggersTop[i])!!)
            }
        }
    }

    override fun getHandleName(sortIndex: Int): String {
        // sortIndex is zero-based, so index 0 gives the handle string followed by " 1".
        return AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.handle) + " " + (sortIndex + 1)
    }

    fun getHandleDescription(handle: IDBHandle): String {
        // Joins the numbered name with the side title and its position word in parentheses.
        return getHandleName(handle.getIndex()) + " | " + getSideLabel(handle)
    }

    /**
     * offset is the start and size is the length, both as fractions of the edge. PositionWithSide
     * attaches the edge that was chosen.
     */
    class Position(val offset: Double, val size: Double)
    class PositionWithSide(val side: Side, val position: Position)

    /**
     * Left is preferred, and Right is scanned only when Left has no gap. The map must hold entries
     * for both sides, or the !! throws. Null means neither edge has room.
     */
    fun findLeftOrRightPosition(sortedHandlesMap: HashMap<Side, ArrayList<IDBHandle>>, handleSize: Int, screen: Point): PositionWithSide? {
        var side: Side? = null
        var position = findFreePositionVertical(sortedHandlesMap[Side.Left]!!, handleSize, screen)
        if (position != null) {
            side = Side.Left
        } else {
            position = findFreePositionVertical(sortedHandlesMap[Side.Right]!!, handleSize, screen)
            if (position != null) {
                side = Side.Right
            }
        }
        return if (position != null) PositionWithSide(side!!, position) else null
    }

    /**
     * Same fallback as the vertical search, with Top tried before Bottom.
     */
    fun findTopOrBottomPosition(sortedHandlesMap: HashMap<Side, ArrayList<IDBHandle>>, handleSize: Int, screen: Point): PositionWithSide? {
        var side: Side? = null
        var position = findFreePositionHorizontal(sortedHandlesMap[Side.Top]!!, handleSize, screen)
        if (position != null) {
            side = Side.Top
        } else {
            position = findFreePositionHorizontal(sortedHandlesMap[Side.Bottom]!!, handleSize, screen)
            if (position != null) {
                side = Side.Bottom
            }
        }
        return if (position != null) PositionWithSide(side!!, position) else null
    }

    /**
     * Scans gaps in list order, so handles must be sorted by ascending alpha with non-null alpha
     * and scale. The result takes the first gap that is long enough, not the largest one.
     */
    private fun findFreePositionVertical(handles: List<IDBHandle>, handleSize: Int, screen: Point): Position? {
        val sizeFactor = handleSize / screen.y.toDouble()
        if (handles.size == 0) {
            val size = handleSize / screen.y.toDouble()
            // With no handles the new one is centred: screen.y 2000 and handleSize 400 give start 0.4
            // and length 0.2.
            val alpha = (screen.y / 2.0 - handleSize / 2.0) / screen.y.toDouble()
            return Position(alpha, size)
        } else {
            // Visits handles.size + 1 gaps: before the first handle, between each neighbouring
            // pair, and after the last handle up to 1.0.
            for (i in 0..handles.size) {
                val alpha: Double
                val size: Double
                if (i == 0) {
                    alpha = 0.0
                    // The leading gap runs from the edge start to the first handle's start.
                    size = handles[i].getAlpha()!! - alpha
                } else if (i == handles.size) {
                    // The trailing gap starts where the last handle ends.
                    alpha = handles[i - 1].getAlpha()!! + handles[i - 1].getScale()!!
                    size = 1.0 - alpha
                } else {
                    alpha = handles[i - 1].getAlpha()!! + handles[i - 1].getScale()!!
                    val end = handles[i].getAlpha()!!
                    size = end - alpha
                }
                // Handles at 0.1+0.2 and 0.5+0.2 with sizeFactor 0.2: the first gap (0.1) is too
                // small, so the second gap gives start 0.3 and length 0.2.
                if (size >= sizeFactor) {
                    // The new handle starts at the gap start and gets exactly the requested
                    // length, even when the gap is longer.
                    return Position(alpha, sizeFactor)
                }
            }
        }
        // Reached only when every gap is shorter than sizeFactor.
        return null
    }

    /**
     * Mirrors the vertical search using the screen width. For example, screen.x 1080 with
     * handleSize 216 gives sizeFactor 0.2, and an empty edge gives start (540 - 108) / 1080 = 0.4.
     */
    private fun findFreePositionHorizontal(handles: List<IDBHandle>, handleSize: Int, screen: Point): Position? {
        val sizeFactor = handleSize / screen.x.toDouble()
        if (handles.size == 0) {
            val size = handleSize / screen.x.toDouble()
            val alpha = (screen.x.toFloat() / 2.0 - handleSize / 2.0) / screen.x.toDouble()
            return Position(alpha, size)
        } else {
            for (i in 0..handles.size) {
                val alpha: Double
                val size: Double
                if (i == 0) {
                    alpha = 0.0
                    size = handles[i].getAlpha()!! - alpha
                } else if (i == handles.size) {
                    alpha = handles[i - 1].getAlpha()!! + handles[i - 1].getScale()!!
                    size = 1.0 - alpha
                } else {
                    alpha = handles[i - 1].getAlpha()!! + handles[i - 1].getScale()!!
                    val end = handles[i].getAlpha()!!
                    size = end - alpha
                }
                if (size >= sizeFactor) {
                    return Position(alpha, sizeFactor)
                }
            }
        }
        return null
    }

    /**
     * Mirrors the trigger's direction according to the side and looks up the swipe, back or hold
     * event with the mirrored direction. It then maps that event back to a trigger, which may be
     * null.
     */
    fun rotateTriggerForSide(side: Side, trigger: HandleTrigger): HandleTrigger? {
        val direction: GestureDirection = trigger.touchEvent.direction
        // An angle of -1 returns the trigger unchanged, so non-directional triggers never reach
        // the lookups below.
        if (direction.angle == -1)
            return trigger
        val mirrored: GestureDirection = when (side) {
            // Left and Right mirror horizontally, and Top and Bottom mirror vertically.
            Side.Left, Side.Right -> direction.mirrorHorizontal()
            Side.Top, Side.Bottom -> direction.mirrorVertical()
        }
        return when {
            // The checks run in order swipe, back, hold. A directional trigger that is none of
            // these throws TypeNotHandledException. A lookup that finds no event fails at the !!
            // below.
            trigger.touchEvent.swipe -> TouchEvent.findSwipeEvent(mirrored)
            trigger.touchEvent.back -> TouchEvent.findBackEvent(mirrored)
            trigger.touchEvent.hold -> TouchEvent.findHoldEvent(mirrored)
            else -> throw TypeNotHandledException()
        }!!.run {
            HandleTrigger.findByTouchEvent(this)
        }
    }

    fun getSidePositionName(handle: IDBHandle): String {
        // A null side falls through to the empty string branch.
        return when (handle.getSide()) {
            Side.Left, Side.Right -> {
                // Uses the handle's centre. Alpha 0.1 with scale 0.2 gives 0.2, which is "top".
                // Alpha 0.45 with scale 0.1 gives 0.5, which is "middle". Centres from 0.6 upwards
                // give "bottom".
                val factor = handle.getAlpha()!! + handle.getScale()!! / 2.0
                when {
                    factor <= 0.4f -> AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.top)
                    factor >= 0.6f -> AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.bottom)
                    else -> AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.middle)
                }
            }
            Side.Top, Side.Bottom -> {
                // Same centre thresholds along the horizontal edge, mapped to left, middle and
                // right.
                val factor = handle.getAlpha()!! + handle.getScale()!! / 2.0
                when {
                    factor <= 0.4f -> AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.left)
                    factor >= 0.6f -> AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.right)
                    else -> AppProvider.app.getContext().getString(com.michaelflisar.everywherelauncher.db.interfaces.R.string.middle)
                }
            }
            else -> ""
        }
    }

    fun getSideTitle(handle: IDBHandle): String {
        // Unlike getSidePositionName, this throws when the side is null.
        return AppProvider.app.getContext().getString(handle.getSide()!!.nameResId)
    }

    fun getSideLabel(handle: IDBHandle): String {
        // Produces the side title followed by the position word in parentheses, as used by
        // getHandleDescription.
        return getSideTitle(handle) + " (${getSidePositionName(handle)})"
    }

    /**
     * True when the trigger's direction lies within 45 of the direction leading away from that
     * edge into the screen. For example, Right counts for the left edge. Non-directional triggers
     * depend on how isWithin treats them.
     */
    fun isTriggerPointingInto(side: Side, trigger: HandleTrigger): Boolean {
        val distance = 45
        return when (side) {
            Side.Left -> trigger.touchEvent.direction.isWithin(GestureDirection.Right, distance)
            Side.Right -> trigger.touchEvent.direction.isWithin(GestureDirection.Left, distance)
            Side.Top -> trigger.touchEvent.direction.isWithin(GestureDirection.Down, distance)
            Side.Bottom -> trigger.touchEvent.direction.isWithin(GestureDirection.Up, distance)
            else -> throw TypeNotHandledException()
        }
    }

    /**
     * The opposite test, which compares against the direction pointing off the screen past that
     * edge. Any other side throws TypeNotHandledException.
     */
    fun isTriggerPointingOutOf(side: Side, trigger: HandleTrigger): Boolean {
        val distance = 45
        return when (side) {
            Side.Left -> trigger.touchEvent.direction.isWithin(GestureDirection.Left, distance)
            Side.Right -> trigger.touchEvent.direction.isWithin(GestureDirection.Right, distance)
            Side.Top -> trigger.touchEvent.direction.isWithin(GestureDirection.Up, distance)
            Side.Bottom -> trigger.touchEvent.direction.isWithin(GestureDirection.Down, distance)
            else -> throw TypeNotHandledException()
        }
    }
}
