/*
 * Defines the four categories that HandleTrigger entries belong to, each with an id, a label and
 * an order value that HandleTrigger.COMPARATOR sorts by.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

/**
 * For every group, order currently equals id. The comparator reads only order, so changing order
 * reorders sortedValues without touching the ids.
 */
enum class HandleTriggerGroup(override val id: Int, icon: Int, @StringRes override val nameResId: Int, val order: Int) : IEnumWithIdAndName
{
    MainGestures(0, R.drawable.click,
            R.string.gesture_group_main_gestures, 0),
    SwipeBacks(1, R.drawable.swipeback_right,
            R.string.gesture_group_swipebacks, 1),
    SwipeHolds(2, R.drawable.swipehold_right,
            R.string.gesture_group_swipeholds, 2),
    ExtendedGestures(3, R.drawable.click,
            R.string.gesture_group_extended_gestures, 3);

    // Prints the id, so SwipeHolds shows as "2".
    override fun toString() = id.toString()
}
