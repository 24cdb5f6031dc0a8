/*
 * Lists every gesture a handle can react to, pairing each with a HandleTriggerGroup, a primary
 * flag, the TouchEvent it answers to, a numeric id, an icon and a label. findByTouchEvent maps an
 * incoming TouchEvent back to its trigger. sortedValues orders the triggers through COMPARATOR,
 * which uses the group's order first and declaration order second. toString yields the id, so ids,
 * not ordinals or names, are what reach string form.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent
import com.michaelflisar.everywherelauncher.db.interfaces.R
import java.util.ArrayList
import java.util.Collections

/**
 * The 30 ids cover 0 to 29 with no gaps or repeats, but they do not follow declaration order:
 * SwipeLeftUp is declared second and has id 7. Ordinal and id must therefore never be treated as
 * interchangeable, and a new trigger needs an id that no other entry uses.
 */
enum class HandleTrigger(val group: HandleTriggerGroup, val isPrimary: Boolean, val touchEvent: TouchEvent, override val id: Int, @DrawableRes val iconRes: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName
{
    // Only seven entries pass true for isPrimary: the four straight swipes plus Tap, DoubleTap and
    // LongPress, all in MainGestures. The diagonal swipes and every entry of the other groups pass
    // false.
    SwipeLeft(HandleTriggerGroup.MainGestures,true, TouchEvent.SwipeLeft, 0, R.drawable.swipe_left, R.string.swipe_left),
    SwipeLeftUp(HandleTriggerGroup.MainGestures,false, TouchEvent.SwipeLeftUp, 7, R.drawable.swipe_up_left, R.string.swipe_left_up),
    SwipeUp(HandleTriggerGroup.MainGestures,true, TouchEvent.SwipeUp, 2, R.drawable.swipe_up, R.string.swipe_up),
    SwipeRightUp(HandleTriggerGroup.MainGestures,false, TouchEvent.SwipeRightUp, 9, R.drawable.swipe_up_right, R.string.swipe_right_up),
    SwipeRight(HandleTriggerGroup.MainGestures,true, TouchEvent.SwipeRight, 1, R.drawable.swipe_right, R.string.swipe_right),
    SwipeRightDown(HandleTriggerGroup.MainGestures,false, TouchEvent.SwipeRightDown, 10, R.drawable.swipe_down_right, R.string.swipe_right_down),
    SwipeDown(HandleTriggerGroup.MainGestures,true, TouchEvent.SwipeDown, 3, R.drawable.swipe_down, R.string.swipe_down),
    SwipeLeftDown(HandleTriggerGroup.MainGestures,false, TouchEvent.SwipeLeftDown, 8, R.drawable.swipe_down_left, R.string.swipe_left_down),
    Tap(HandleTriggerGroup.MainGestures,true, TouchEvent.Tap, 6, R.drawable.click, R.string.click),
    DoubleTap(HandleTriggerGroup.MainGestures,true, TouchEvent.DoubleTap, 5, R.drawable.click2, R.string.double_click),
    LongPress(HandleTriggerGroup.MainGestures,true, TouchEvent.LongPress, 4, R.drawable.longpress, R.string.long_press),

    TripleTap(HandleTriggerGroup.ExtendedGestures,false, TouchEvent.TripleTap, 11, R.drawable.click3, R.string.triple_click),
    QuadraTap(HandleTriggerGroup.ExtendedGestures,false, TouchEvent.QuadraTap, 12, R.drawable.click4, R.string.quadra_click),
    PentraTap(HandleTriggerGroup.ExtendedGestures,false, TouchEvent.PentraTap, 13, R.drawable.click5, R.string.pentra_click),

    SwipeBackLeft(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeLeftAndBack, 14, R.drawable.swipeback_left, R.string.swipeback_left),
    SwipeBackLeftUp(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeLeftUpAndBack, 18, R.drawable.swipeback_up_left, R.string.swipeback_left_up),
    SwipeBackUp(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeUpAndBack, 16, R.drawable.swipeback_up, R.string.swipeback_up),
    SwipeBackRightUp(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeRightUpAndBack, 19, R.drawable.swipeback_up_right, R.string.swipeback_right_up),
    SwipeBackRight(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeRightAndBack, 15, R.drawable.swipeback_right, R.string.swipeback_right),
    SwipeBackRightDown(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeRightDownAndBack, 21, R.drawable.swipeback_down_right, R.string.swipeback_right_down),
    SwipeBackDown(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeDownAndBack, 17, R.drawable.swipeback_down, R.string.swipeback_down),
    SwipeBackLeftDown(HandleTriggerGroup.SwipeBacks,false, TouchEvent.SwipeLeftDownAndBack, 20, R.drawable.swipeback_down_left, R.string.swipeback_left_down),

    SwipeHoldLeft(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeLeftAndHold, 22, R.drawable.swipehold_left, R.string.swipehold_left),
    SwipeHoldLeftUp(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeLeftUpAndHold, 26, R.drawable.swipehold_up_left, R.string.swipehold_left_up),
    SwipeHoldUp(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeUpAndHold, 24, R.drawable.swipehold_up, R.string.swipehold_up),
    SwipeHoldRightUp(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeRightUpAndHold, 27, R.drawable.swipehold_up_right, R.string.swipehold_right_up),
    SwipeHoldRight(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeRightAndHold, 23, R.drawable.swipehold_right, R.string.swipehold_right),
    SwipeHoldRightDown(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeRightDownAndHold, 29, R.drawable.swipehold_down_right, R.string.swipehold_right_down),
    SwipeHoldDown(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeDownAndHold, 25, R.drawable.swipehold_down, R.string.swipehold_down),
    SwipeHoldLeftDown(HandleTriggerGroup.SwipeHolds,false, TouchEvent.SwipeLeftDownAndHold, 28, R.drawable.swipehold_down_left, R.string.swipehold_left_down);

    companion object : IEnumHelper<HandleTrigger>
    {
        // orders by group order first, then by declaration order
        val COMPARATOR = Comparator<HandleTrigger> { p0, p1 ->
            var compare = p0.group.order.compareTo(p1.group.order)
            if (compare == 0)
            {
                // Ids play no part here, so SwipeLeftUp (id 7) still sorts before SwipeUp (id 2)
                // because it is declared earlier. Distinct constants never tie, since their
                // ordinals differ.
                compare = p0.ordinal.compareTo(p1.ordinal)
            }
            compare
        }

        /**
         * A linear scan that returns the first trigger whose touchEvent equals event, or null when
         * none matches. Each TouchEvent shown appears on exactly one trigger, so the first match
         * is the only one.
         */
        fun findByTouchEvent(event: TouchEvent): HandleTrigger?
        {
            for (i in values().indices)
                if (values()[i].touchEvent == event)
                    return values()[i]
            return null
        }

        /**
         * Returns the constants in declaration order; callers that need group order must use
         * sortedValues instead.
         */
        override fun getValues() = HandleTrigger.values()

        /**
         * Copies values() into a new mutable ArrayList and sorts it in place, so callers may
         * change the returned list freely. The result runs MainGestures, SwipeBacks, SwipeHolds,
         * then ExtendedGestures.
         */
        fun sortedValues(): ArrayList<HandleTrigger>
        {
            val values = ArrayList(values().asList())
            Collections.sort(values, COMPARATOR)
            return values
        }
    }

    // Returns the id as text: SwipeLeftUp prints "7", not its name.
    override fun toString() = id.toString()
}
