// Stand-in for FastAdapter 4.1's drag extension (not served at that version): receives the moves and the drop of a dragged item.
package com.mikepenz.fastadapter.drag

interface ItemTouchCallback {
    /** The dragged item passes from oldPosition to newPosition (adapter positions); true if it was moved. */
    fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean

    /** The drag ended: the item started at oldPosition and was dropped at newPosition. */
    fun itemTouchDropped(oldPosition: Int, newPosition: Int)
}
