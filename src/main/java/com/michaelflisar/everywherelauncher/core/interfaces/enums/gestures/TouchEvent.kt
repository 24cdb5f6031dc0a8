/*
 * Lists each touch gesture as a direction plus one kind: a tap count, a plain swipe, a
 * swipe-and-hold or a swipe-and-back. The companion finders look up an event by its kind together
 * with its direction or count. They scan the entries in declaration order.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures

enum class TouchEvent(
        val direction: GestureDirection,
        val tapCount: Int? = null,
        val swipe: Boolean = false,
        val hold: Boolean = false,
        val back: Boolean = false) {

    /**
     * Tap events carry no direction, and their tapCount runs from 1 to 5.
     */
    Tap(GestureDirection.None, 1),
    DoubleTap(GestureDirection.None, 2),
    TripleTap(GestureDirection.None, 3),
    QuadraTap(GestureDirection.None, 4),
    PentraTap(GestureDirection.None, 5),
    /**
     * LongPress has no tap count and no flag set, so none of the finders can return it.
     */
    LongPress(GestureDirection.None),

    /**
     * The swipe, hold and back groups each hold one entry for each of the eight directions and set
     * exactly one flag.
     */
    SwipeLeft(GestureDirection.Left, swipe = true),
    SwipeRight(GestureDirection.Right, swipe = true),
    SwipeUp(GestureDirection.Up, swipe = true),
    SwipeDown(GestureDirection.Down, swipe = true),
    SwipeLeftUp(GestureDirection.LeftUp, swipe = true),
    SwipeLeftDown(GestureDirection.LeftDown, swipe = true),
    SwipeRightUp(GestureDirection.RightUp, swipe = true),
    SwipeRightDown(GestureDirection.RightDown, swipe = true),

    SwipeLeftAndHold(GestureDirection.Left, hold = true),
    SwipeRightAndHold(GestureDirection.Right, hold = true),
    SwipeUpAndHold(GestureDirection.Up, hold = true),
    SwipeDownAndHold(GestureDirection.Down, hold = true),
    SwipeLeftUpAndHold(GestureDirection.LeftUp, hold = true),
    SwipeLeftDownAndHold(GestureDirection.LeftDown, hold = true),
    SwipeRightUpAndHold(GestureDirection.RightUp, hold = true),
    SwipeRightDownAndHold(GestureDirection.RightDown, hold = true),

    SwipeLeftAndBack(GestureDirection.Left, back = true),
    SwipeRightAndBack(GestureDirection.Right, back = true),
    SwipeUpAndBack(GestureDirection.Up, back = true),
    SwipeDownAndBack(GestureDirection.Down, back = true),
    SwipeLeftUpAndBack(GestureDirection.LeftUp, back = true),
    SwipeLeftDownAndBack(GestureDirection.LeftDown, back = true),
    SwipeRightUpAndBack(GestureDirection.RightUp, back = true),
    SwipeRightDownAndBack(GestureDirection.RightDown, back = true);

    companion object {
        
        /**
         * Each finder returns the single match or null; for example, findSwipeEvent(None) is null
         * because no flagged entry uses None.
         */
        fun findBackEvent(direction: GestureDirection): TouchEvent? {
            return values().firstOrNull { it.back && it.direction == direction }
        }

        fun findSwipeEvent(direction: GestureDirection): TouchEvent? {
            return values().firstOrNull { it.swipe && it.direction == direction }
        }

        fun findHoldEvent(direction: GestureDirection): TouchEvent? {
            return values().firstOrNull { it.hold && it.direction == direction }
        }

        /**
         * findByTapCount(2) gives DoubleTap, and counts outside 1..5 give null.
         */
        fun findByTapCount(tapCount: Int): TouchEvent? {
            return values().firstOrNull { it.tapCount == tapCount }
        }
    }
}
