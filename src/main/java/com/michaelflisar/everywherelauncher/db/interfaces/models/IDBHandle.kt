/*
 * Full contract of a stored handle. Most geometry and behaviour settings are nullable getter and
 * setter pairs, so any of them can be unset, while computed values such as bounds, position, size,
 * orientation, depth and index are non-null. The compute methods take a Context plus a Rect or a
 * sticky flag, and attachToView applies the handle to an Android View.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode
import com.michaelflisar.everywherelauncher.db.interfaces.IHandle
import com.michaelflisar.everywherelauncher.db.interfaces.IIndex

/**
 * Adds a global id and an IIndex-settable index to IHandle's enabled flag and handle label.
 */
interface IDBHandle : IDBBase, IDBGlobalID, IHandle, IIndex {

    val count: Int

    fun isPinned(): Boolean?
    fun setPinned(pinned: Boolean?)
    fun getHeightPx(): Int?
    fun setHeightPx(heightPx: Int?)
    fun getWidthPx(): Int?
    fun setWidthPx(widthPx: Int?)
    fun getOffsetY(): Int?
    fun setOffsetY(offsetY: Int?)
    /**
     * Relative offset and length are Doubles, apart from the pixel-based offset and sizes above.
     */
    fun getRelativeOffset(): Double?
    fun setRelativeOffset(relativeOffset: Double?)
    fun getRelativeLength(): Double?
    fun setRelativeLength(relativeLength: Double?)
    /**
     * Move mode has only a getter here, so it cannot be changed through this interface.
     */
    fun getMoveMode(): HandleMoveMode?
    fun getScale(): Double?
    fun setScale(scale: Double?)
    fun getSide(): Side?
    fun setSide(side: Side?)
    fun getAlpha(): Double?
    fun setAlpha(alpha: Double?)
    /**
     * Each of the four alignment flags has its own nullable pair, so the types do not rule out
     * combinations such as top and bottom together.
     */
    fun isTopAligned(): Boolean?
    fun setTopAligned(topAligned: Boolean?)
    fun isBottomAligned(): Boolean?
    fun setBottomAligned(bottomAligned: Boolean?)
    fun isLeftAligned(): Boolean?
    fun setLeftAligned(leftAligned: Boolean?)
    fun isRightAligned(): Boolean?
    fun setRightAligned(rightAligned: Boolean?)
    fun isAutoHide(): Boolean?
    fun setAutoHide(autoHide: Boolean?)
    fun isRotated(): Boolean?
    fun setRotated(rotated: Boolean?)
    fun isExpanded(): Boolean?
    fun setExpanded(expanded: Boolean?)
    fun isMinimized(): Boolean?
    fun setMinimized(minimized: Boolean?)
    fun setMarginStart(marginStart: Int?)
    fun getMarginStart(): Int?
    fun setMarginEnd(marginEnd: Int?)
    fun getMarginEnd(): Int?
    fun isOnTop(): Boolean?
    fun setSnapping(snapping: Boolean?)
    fun isSnapping(): Boolean?
    fun isDocked(): Boolean
    fun isHidden(): Boolean?

    val isActive: Boolean

    /////////////////////////////
    // Actions
    /////////////////////////////

    fun setVisible(visible: Boolean?)

    fun setFullscreen(fullscreen: Boolean?)

    /**
     * Takes a Rect plus isSticky and checkAnchor flags and returns a non-null Rect.
     */
    fun computeBounds(context: Context, rect: Rect, isSticky: Boolean, checkAnchor: Boolean): Rect

    var iconSize: Int?

    fun computeX(context: Context, rect: Rect): Int

    fun computeY(context: Context, rect: Rect): Int

    fun computeWidth(context: Context, rect: Rect): Int

    /**
     * Takes the sticky flag instead of a Rect, unlike computeX, computeY and computeWidth.
     */
    fun computeHeight(context: Context, isSticky: Boolean): Int

    fun getOrientation(): Int

    val isVertical: Boolean

    /**
     * Width and height are nullable Ints passed alongside resetSize.
     */
    fun attachToView(view: View, resetSize: Boolean, width: Int?, height: Int?)

    fun getHandleStyle(): HandleStyle?

    fun isLocked(): Boolean?
    fun setLocked(lock: Boolean?)
    val top: Int?
    val bottom: Int?
    val left: Int?
    val right: Int?

    /////////////////////////////
    // Logic
    /////////////////////////////

    fun getDepth(): Int

    /**
     * Pairs with setIndex inherited from IIndex.
     */
    fun getIndex(): Int

    // the handle's own "animate touch" setting or the global default
    fun shouldAnimateTouch(): Boolean
}
