// Stand-in for FastAdapter 4.1's drag extension (not served at that version): an item that says whether it can be dragged.
package com.mikepenz.fastadapter.drag

interface IDraggable {
    val isDraggable: Boolean
}
