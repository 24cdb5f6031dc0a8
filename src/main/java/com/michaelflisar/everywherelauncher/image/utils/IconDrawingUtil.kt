/*
 * Draws a folder's preview icon onto a canvas by placing the drawables of its items in slots
 * chosen from the folder style and the item count. drawFolderIcon sizes the icon from the setup
 * and the show-labels setting, clips pixel-based styles to a circle, fills an optional background,
 * then draws the items back to front through choosePosition and drawIcon before stroking the
 * circle. drawIcon sizes each drawable to half or three quarters of the icon width and moves it
 * into place by translating the canvas inside a save/restore pair. The Path passed in serves as
 * scratch space and is reset after the clip is applied.
 */
package com.michaelflisar.everywherelauncher.image.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.ActionFolderIconMode
import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup
import com.michaelflisar.everywherelauncher.prefs.PrefManager

object IconDrawingUtil {

    /**
     * Slots inside the icon square. Corner, grid and Centered slots are half the icon width, and
     * the stacked slots are three quarters; drawIcon turns each slot into an offset.
     */
    enum class Position {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight,
        FirstGrid3Items,
        SecondGrid3Items,
        ThirdGrid3Items,
        FirstGrid2Items,
        SecondGrid2Items,
        TopStacked,
        CenterStacked,
        BottomStacked,
        TopStacked2Items,
        BottomStacked2Items,
        Centered;

        companion object {
            /**
             * Array order matches the iconIndex used in choosePosition, so these arrays are
             * indexed directly.
             */
            fun getCornerPositions() = arrayOf(TopLeft, TopRight, BottomLeft, BottomRight)
            fun getGrid3Positions() = arrayOf(FirstGrid3Items, SecondGrid3Items, ThirdGrid3Items)
            fun getStackedPositions() = arrayOf(TopStacked, CenterStacked, BottomStacked)
        }
    }

    fun drawFolderIcon(
        path: Path,
        canvas: Canvas,
        folder: IDBFolder,
        folderItems : List<IFolderItem>,
        drawables: List<Drawable>,
        setup: IconViewSetup,
        linePaint: Paint, transparentFillPaint: Paint

    ) {
        // Holds the label setting for later, where it decides whether the label strip is added to
        // the clip path.
        val styleOpt = SetupProvider.instance.showLabels()
        val iconWidth: Int
        val iconHeight: Int
        val iconSizeInner: Int
        val paddingLeft: Int
        val paddingTop: Int
        // Without labels the icon is a square of sidebarIconSize with no padding. With labels the
        // full view size is used, and the inner icon is offset by the sidebar paddings.
        if (!SetupProvider.instance.showLabels()) {
            iconWidth = setup.sidebarIconSize
            iconHeight = iconWidth
            iconSizeInner = iconWidth
            paddingLeft = 0
            paddingTop = 0
        } else {
            iconWidth = setup.getWidth()
            iconHeight = setup.getHeight()
            iconSizeInner = setup.sidebarIconSize
            paddingLeft = setup.sidebarIconPaddingLeft
            paddingTop = setup.sidebarIconPaddingTop
        }

        // Recording the count before save() lets one restoreToCount undo both the clip and any
        // nested saves.
        val saveCount = canvas.saveCount
        canvas.save()

        val style = folder.defaultStyle
        val isActionStyle = style.isActionStyle()
        val isPixelBased = style.isPixelBased()
        var cx = 0f
        var cy = 0f
        var radius = 0f
        // Example: an inner size of 48 with padding 8 and 4 gives radius 24 and centre (32, 28).
        if (isPixelBased) {
            // clip path
            radius = iconSizeInner / 2f
            cx = paddingLeft + radius
            cy = paddingTop + radius
            clipPathAddCircle(path, cx, cy, radius)
            // keep the label area below the icon visible
            if (styleOpt) {
                path.addRect(
                    0f,
                    setup.getTextTop().toFloat(),
                    iconWidth.toFloat(),
                    iconHeight.toFloat(),
                    Path.Direction.CW
                )
            }
            canvas.clipPath(path)
            // The path is cleared once the clip is applied, so the caller can reuse it.
            path.reset()
        }

        // draw background
        if (style.isWithBackground()) {
            // Inset by half the stroke width. The final stroke reuses this radius, so with a
            // background the ring sits just inside the clip; for example, size 48 and stroke 2
            // give 23. Without a background the ring keeps the full radius of 24.
            radius = iconSizeInner / 2f - linePaint.strokeWidth / 2f
            canvas.drawCircle(cx, cy, radius, transparentFillPaint)
        }

        // For action styles, drawables[0] is skipped here and drawn as the overlay below. Example:
        // with 3 drawables the loop draws i = 2 and then 1, at slot indexes 1 and 0.
        val offset = if (isActionStyle) 1 else 0
        // draw icons in reverse order, so the first item ends up on top in z-axis
        for (i in drawables.size - 1 downTo offset) {
            // numberOfIcons is drawables.size, which still counts the skipped first entry.
            drawIcon(canvas, iconWidth, iconHeight, paddingLeft, paddingTop, drawables[i],
                choosePosition(style, i - offset, drawables.size))
        }

        // draw stroke
        if (isPixelBased) {
            canvas.drawCircle(cx, cy, radius, linePaint)
        }

        // The canvas is restored before the overlay, so the overlay is not cut by the circular
        // clip.
        canvas.restoreToCount(saveCount)

        // add primary folder icon if needed
        if (style.baseStyle == FolderBaseStyle.Action &&
            ActionFolderIconMode.getById(PrefManager.getPreferenceManager().actionFolderIconModeId()) == ActionFolderIconMode.Icon) {
            // draw the folder icon in the bottom right corner as additional corner view
            drawIcon(
                canvas, iconWidth, iconHeight, paddingLeft, paddingTop, drawables[0],
                Position.BottomRight
            )
            // drawIcon restores its own save, so this call leaves the canvas at the same level as
            // the earlier restore.
            canvas.restoreToCount(saveCount)
        }
    }

    private fun clipPathAddCircle(path: Path, cx: Float, cy: Float, radius: Float) {
        path.addCircle(cx, cy, radius, Path.Direction.CW)
    }

    /**
     * A null drawable draws nothing, and a null position draws the drawable at full icon size at
     * the padding origin. Bounds always start at 0,0, and placement comes only from the canvas
     * translation.
     */
    private fun drawIcon(
        canvas: Canvas,
        iconWidth: Int,
        iconHeight: Int,
        paddingLeft: Int,
        paddingTop: Int,
        drawable: Drawable?,
        position: Position?
    ) {
        if (drawable == null)
            return

        // Integer divisions: a width of 48 gives 12, 6 and 24, while a width of 50 gives 12, 6 and
        // 25.
        val quarterWidth = iconWidth / 4
        val eighthWidth = iconWidth / 8
        val halfWidth = iconWidth / 2
        if (position == null) {
            drawable.setBounds(0, 0, iconWidth, iconHeight)
        } else when (position) {
            Position.TopLeft, Position.TopRight, Position.BottomLeft, Position.BottomRight,
            Position.FirstGrid3Items, Position.SecondGrid3Items, Position.ThirdGrid3Items,
            Position.FirstGrid2Items, Position.SecondGrid2Items, Position.Centered -> {
                // Both sides come from iconWidth, so iconHeight has no effect on these slots.
                drawable.setBounds(0, 0, halfWidth, halfWidth)
            }
            Position.TopStacked, Position.CenterStacked, Position.BottomStacked,
            Position.TopStacked2Items, Position.BottomStacked2Items -> {
                // Three quarters of the width: 48 gives 36, so the bottom stacked slot at offset
                // 12 ends exactly at 48.
                drawable.setBounds(0, 0, iconWidth * 3 / 4, iconWidth * 3 / 4)
            }
        }
        canvas.save()
        when (position) {
            null -> {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                drawable.draw(canvas)
            }
            Position.TopLeft -> {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                drawable.draw(canvas)
            }
            Position.TopRight -> {
                canvas.translate((halfWidth + paddingLeft).toFloat(), paddingTop.toFloat())
                drawable.draw(canvas)
            }
            // SecondGrid3Items reuses the bottom-left slot and ThirdGrid3Items the bottom-right,
            // while FirstGrid3Items sits on top, shifted a quarter to the right so it is centred.
            Position.BottomLeft, Position.SecondGrid3Items -> {
                canvas.translate(paddingLeft.toFloat(), (halfWidth + paddingTop).toFloat())
                drawable.draw(canvas)
            }
            Position.BottomRight, Position.ThirdGrid3Items -> {
                canvas.translate(
                    (halfWidth + paddingLeft).toFloat(),
                    (halfWidth + paddingTop).toFloat()
                )
                drawable.draw(canvas)
            }
            Position.FirstGrid3Items -> {
                canvas.translate((quarterWidth + paddingLeft).toFloat(), paddingTop.toFloat())
                drawable.draw(canvas)
            }
            Position.FirstGrid2Items -> {
                // The two-item tile row starts a quarter down, so for width 48 the half-size icons
                // span 12 to 36 and are centred vertically.
                canvas.translate(paddingLeft.toFloat(), (quarterWidth + paddingTop).toFloat())
                drawable.draw(canvas)
            }
            Position.SecondGrid2Items -> {
                canvas.translate(
                    (halfWidth + paddingLeft).toFloat(),
                    (quarterWidth + paddingTop).toFloat()
                )
                drawable.draw(canvas)
            }
            Position.TopStacked, Position.TopStacked2Items -> {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                drawable.draw(canvas)
            }
            // Stacked slots step down and to the right by an eighth each: offsets 0, 6 and 12 for
            // width 48.
            Position.CenterStacked -> {
                canvas.translate(
                    (paddingLeft + eighthWidth).toFloat(),
                    (paddingTop + eighthWidth).toFloat()
                )
                drawable.draw(canvas)
            }
            Position.BottomStacked, Position.BottomStacked2Items -> {
                canvas.translate(
                    (paddingLeft + eighthWidth * 2).toFloat(),
                    (paddingTop + eighthWidth * 2).toFloat()
                )
                drawable.draw(canvas)
            }
            // A quarter offset on both axes centres the half-size icon.
            Position.Centered -> {
                canvas.translate(
                    (paddingLeft + quarterWidth).toFloat(),
                    (quarterWidth + paddingTop).toFloat()
                )
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * Returns null to mean a full-size draw at the padding origin, both for the Action base style
     * and for non-pixel-based Folder styles. Pixel-based Folder styles put every item in the
     * centre stacked slot.
     */
    private fun choosePosition(style: FolderStyle?, iconIndex: Int, numberOfIcons: Int): Position? {
        if (style == null)
            return null

        // Any base style not listed below throws TypeNotHandledException.
        return when (style.baseStyle) {
            FolderBaseStyle.Folder -> {
                if (style.isPixelBased()) Position.CenterStacked else null
            }
            FolderBaseStyle.Stack -> {
                // With three or more icons, the index goes straight into the three stacked slots,
                // so an index of 3 or more throws.
                when (numberOfIcons) {
                    1 -> Position.Centered
                    2 -> if (iconIndex == 0) Position.TopStacked2Items else Position.BottomStacked2Items
                    else -> Position.getStackedPositions()[iconIndex]
                }
            }
            FolderBaseStyle.Tile -> {
                when (numberOfIcons) {
                    1 -> Position.Centered
                    2 -> if (iconIndex == 0) Position.FirstGrid2Items else Position.SecondGrid2Items
                    // Four or more icons index the four corners, so an index of 4 or more throws.
                    3 -> Position.getGrid3Positions()[iconIndex]
                    else -> Position.getCornerPositions()[iconIndex]
                }
            }
            FolderBaseStyle.Action -> null
            else -> throw TypeNotHandledException()
        }
    }
}
