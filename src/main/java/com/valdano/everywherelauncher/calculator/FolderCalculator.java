/*
 * Computes where an opened folder is placed and how large it is, from the sidebar's cell sizes,
 * the folder's item count, the handle's side and the screen size. Each getter and private
 * calculation stores its result in a nullable field on first call and returns that value
 * afterwards, so results reflect the inputs at first use. getSide picks the direction the folder
 * opens toward, calculateSpaceLeft turns that into the room between the icon's line and the screen
 * edge, and width, height and offset are derived from that room. When the handle side is not
 * horizontal, the roles of x and y and of width and height are exchanged.
 */
package com.valdano.everywherelauncher.calculator;

import android.content.Context;
import android.graphics.Point;

import com.valdano.everywherelauncher.core.BaseDef;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.FolderEntrySpec;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.michaelflisar.lumberjack.L;

/**
 * The FolderCalculator calculates the position and size of an opened folder, keeping the folder on the screen.
 */
public class FolderCalculator
{
    // ---------------
    // members
    // ---------------

    private final SidebarCalculator sidebarCalculator;
    private final Folder folder;
    private final Handle handle;
    private final Sidebar sidebar;
    private final Context context;
    private final int paddingTop;
    private final int paddingBottom;

    /**
     * Lazily filled result caches: null means not yet computed; once set they are returned without
     * recalculation, even if screenSize is changed afterwards.
     */
    public Integer cachedX = null;
    public Integer cachedY = null;
    public Integer cachedWidth = null;
    public Integer cachedHeight = null;
    public BaseDef.Side side = null;

    public Point screenSize;
    /**
     * Anchor coordinates are used directly for the axis that calculateOffsetX does not compute.
     */
    private final int anchorX;
    private final int anchorY;

    public Integer cachedSpacing = null;
    public Integer cachedFolderWidth = null;
    public Integer cachedFolderHeight = null;
    public Integer cachedSpaceLeft = null;
    public Integer cachedOffsetX = null;

    // ---------------
    // constructor
    // ---------------

    public FolderCalculator(
            SidebarCalculator sidebarCalculator, Folder folder, Handle handle, Sidebar sidebar, Context context, Point screenSize,
            int anchorX, int anchorY)
    {
        BaseDef.TextPadding topPadding = BaseDef.TextPadding.Top;
        this.paddingTop = BaseDef.getDp2();
        BaseDef.TextPadding bottomPadding = BaseDef.TextPadding.Bottom;
        this.paddingBottom = BaseDef.getDp2();
        this.sidebarCalculator = sidebarCalculator;
        this.folder = folder;
        this.handle = handle;
        this.sidebar = sidebar;
        this.context = context;
        this.screenSize = screenSize;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    // ---------------
    // calculations
    // ---------------

    private int calculateFolderHeight()
    {
        if (cachedFolderHeight == null)
        {
            // Each visible entry takes a cell height plus the excess of spacing over the label
            // span; e.g. 3 entries, cell 120, spacing 30, span 20 give 3 * (120 + 10) = 390.
            int iconHeight = sidebarCalculator.getCellHeight();
            int textHeight = sidebarCalculator.getLabelSpan(false);
            int spacing = calculateSpacing();

            int foldersPerColumn = FolderEntrySpec.getVisibleItemCount(folder, handle);
            cachedFolderHeight = foldersPerColumn * (iconHeight + (spacing - textHeight));
        }
        return cachedFolderHeight;
    }

    private int calculateFolderWidth()
    {
        if (cachedFolderWidth == null)
        {
            int iconWidth = sidebarCalculator.getCellWidth();
            // rows counts lines of icons needed, rounding up: 7 items with 3 per line give ceil(7
            // / 3) = 3.
            int foldersPerRow = FolderEntrySpec.getVisibleItemCount(folder, handle);

            // The preference decides whether the action folder entry is counted among the folder's
            // items.
            boolean showFolder = CoreApp.getPreferences().showActionFolderItemInActionFolder();
            int size = DBManager.getFolderItems(folder, showFolder, false).size();
            int rows = (int) Math.ceil((float) size / foldersPerRow);

            // Starts from the room beside the icon and shrinks to what the lines need; e.g. 880
            // available with 3 lines of 100-wide cells becomes 300.
            int width = calculateSpaceLeft();

            // limit the width to the width the folder items need
            if (width > iconWidth * rows)
                width = iconWidth * rows;
            L.a("width = %d | iconWidth * foldersPerRow = %d", width, iconWidth * rows);
            cachedFolderWidth = width;
        }
        return cachedFolderWidth;
    }

    /**
     * Calculates the space left from the position of the folder's icon to the border of the screen,
     * this is needed to correctly display the folders.
     */

    private int calculateSpaceLeft()
    {
        if (cachedSpaceLeft == null)
        {
            int iconWidth = sidebarCalculator.getCellWidth();
            int foldersPerRow = sidebarCalculator.getColumns();

            // position of the icon within its line
            int pos = SidebarEntrySpec.invertOrder(sidebar) ? DBManager.getSidebarItems(sidebar).size() - 1 - folder.getPageIndex() : folder.getPageIndex();
            // Column within its line; getColumns must not return zero, or the modulo throws
            // ArithmeticException.
            int iconPosInLine = pos % foldersPerRow;

            BaseDef.Side side = getSide();
            int padding = 0;
            // On a sidepage the two flips cancel for Left, keeping the plain index, and leave a
            // mirrored index otherwise: with 4 columns, index 1 becomes 2.
            if (SidebarEntrySpec.icon(sidebar).isSidepage())
            {
                padding = side == BaseDef.Side.Left ? SidebarEntrySpec.paddingLeft(sidebar, context) : SidebarEntrySpec.paddingRight(sidebar, context);
                iconPosInLine = foldersPerRow - iconPosInLine - 1;
                if (side == BaseDef.Side.Left)
                    iconPosInLine = foldersPerRow - 1 - iconPosInLine;
            }
            else
            {
                // Otherwise the index is mirrored for Right and Bottom, so it is counted from the
                // opposite end of the line.
                if (side == BaseDef.Side.Right || side == BaseDef.Side.Bottom)
                    iconPosInLine = foldersPerRow - 1 - iconPosInLine;
            }

            int dim = side.isVertical() ? this.screenSize.x : this.screenSize.y;

            // Room after padding and all cells up to and including the icon: 1080 - 0 - (1 + 1) *
            // 100 = 880.
            int spaceLeft = dim - padding - (iconPosInLine + 1) * iconWidth;

            L.a("pos = %d | iconPosInLineFromBorder = %d | cols = %d | spaceLeft = %d | screen.x = %d",
                    folder.getPageIndex(), iconPosInLine, foldersPerRow, spaceLeft, screenSize.x);
            cachedSpaceLeft = spaceLeft;
        }
        return cachedSpaceLeft;
    }

    /**
     * Calculates the offset of the folder position depending on the side the folder opens to
     */
    private int calculateOffsetX()
    {
        if (cachedOffsetX == null)
        {
            BaseDef.Side side = getSide();
            int iconWidth = sidebarCalculator.getCellWidth();

            int foldersPerRow = FolderEntrySpec.getVisibleItemCount(folder, handle);

            boolean showFolderButton = CoreApp.getPreferences().showActionFolderItemInActionFolder();
            int size = DBManager.getFolderItems(folder, showFolderButton, false).size();
            int rows = (int) Math.ceil((float) size / foldersPerRow);

            int width = calculateSpaceLeft();
            int offsetX = 0;

            // Left/Top: the folder starts just past the occupied part, at padding plus (index + 1)
            // cells, which equals the screen size minus the space left.
            if (side == BaseDef.Side.Left || side == BaseDef.Side.Top)
                // folder layout is left to right and top to bottom
                offsetX = (side.isVertical() ? this.screenSize.x : this.screenSize.y) - width;
            else
            {
                // Right/Bottom: the folder is shifted so it ends where the free room ends; 880
                // free with 3 lines of 100 gives 580. If the folder fills the room, the offset
                // stays 0.
                if (width > iconWidth * rows)
                    offsetX = width - iconWidth * rows;
            }

            L.a("pos = %d | offsetX = %d", folder.getPageIndex(), offsetX);
            cachedOffsetX = offsetX;
        }
        return cachedOffsetX;
    }

    // ---------------
    // getters
    // ---------------

    public final int getX()
    {
        // For horizontal handles x comes from the computed offset and y from the anchor; getY does
        // the reverse.
        if (cachedX == null)
            cachedX = HandleEntrySpec.getSide(handle).isHorizontal() ? calculateOffsetX() : anchorX;
        return cachedX;
    }

    public final int getY()
    {
        if (cachedY == null)
            cachedY = HandleEntrySpec.getSide(handle).isHorizontal() ? anchorY : calculateOffsetX();
        return cachedY;
    }

    public final int getWidth()
    {
        if (cachedWidth == null)
        {
            // Horizontal handles take the width along the icon lines and the height from the entry
            // count; otherwise the two are exchanged.
            cachedWidth = HandleEntrySpec.getSide(handle).isHorizontal() ? calculateFolderWidth() : calculateFolderHeight();
        }
        return cachedWidth;
    }


    public final int getHeight()
    {
        if (cachedHeight == null)
            cachedHeight = HandleEntrySpec.getSide(handle).isHorizontal() ? calculateFolderHeight() : calculateFolderWidth();
        return cachedHeight;
    }

    public final BaseDef.Side getSide()
    {
        // Computed once and reused by calculateSpaceLeft and calculateOffsetX, whose results
        // depend on it.
        if (this.side == null)
        {

            int cols = this.sidebarCalculator.getColumns();
            int pos = SidebarEntrySpec.invertOrder(sidebar) ? DBManager.getSidebarItems(sidebar).size() - 1 - folder.getPageIndex() : folder.getPageIndex();
            int iconPosInLine = pos % cols;

            BaseDef.Side sideFolder;
            if (SidebarEntrySpec.icon(sidebar).isSidepage())
            {
                // Sidepage: icons in the last half of the line open to the right. With 4 columns,
                // index 2 gives 1 < 2, so Right; index 0 gives 3, so Left.
                sideFolder = (cols - 1 - iconPosInLine) < (cols / 2) ? BaseDef.Side.Right : BaseDef.Side.Left;
            }
            else
            {
                // A single column opens toward the handle's own side; any other side value throws
                // TypeNotHandledException.
                if (cols == 1)
                {
                    // with a single column the folder opens to the side of the handle
                    switch (HandleEntrySpec.getSide(handle))
                    {
                        case Left:
                            sideFolder = BaseDef.Side.Left;
                            break;
                        case Top:
                            sideFolder = BaseDef.Side.Top;
                            break;
                        case Right:
                            sideFolder = BaseDef.Side.Right;
                            break;
                        case Bottom:
                            sideFolder = BaseDef.Side.Bottom;
                            break;
                        default:
                            throw new TypeNotHandledException();
                    }
                }
                else
                {
                    switch (HandleEntrySpec.getSide(handle))
                    {
                        case Left:
                        case Right:
                            // Measures from the handle edge to the icon's center and compares it
                            // with half the screen. Cell 100, index 2, width 1080, right handle:
                            // offset 250, 1080 - 250 = 830, not below 540, so Right.
                            int iconWidth = this.sidebarCalculator.getCellWidth();
                            int offset = (int)(iconWidth / 2.0 + (float) iconPosInLine * iconWidth);
                            int widthNew = HandleEntrySpec.getSide(handle) == HandleSide.Right ? screenSize.x - offset : offset;
                            sideFolder = widthNew < screenSize.x / 2 ? BaseDef.Side.Left : BaseDef.Side.Right;
                            break;
                        case Top:
                        case Bottom:
                            // Same test along the screen height for top and bottom handles,
                            // choosing Top or Bottom.
                            int iconHeight = this.sidebarCalculator.getCellHeight();
                            int offsetHeight = (int)(iconHeight / 2.0 + (float) iconPosInLine * iconHeight);
                            int heightNew = HandleEntrySpec.getSide(handle) == HandleSide.Bottom ? screenSize.y - offsetHeight : offsetHeight;
                            sideFolder = heightNew < screenSize.y / 2 ? BaseDef.Side.Top : BaseDef.Side.Bottom;
                            break;
                        default:
                            throw new TypeNotHandledException();
                    }
                }
            }
            this.side = sideFolder;
        }
        return this.side;
    }

    public final int calculateSpacing()
    {
        if (cachedSpacing == null)
        {
            // Spacing is the height of one line holding a single character at the folder's text
            // size, measured across the screen width, times the sidebar's number of text lines.
            int textSize = FolderEntrySpec.getTextSize(folder, sidebar, this.context);
            int textLines = SidebarEntrySpec.textLines(sidebar);

            String text = "T";
            int width = this.screenSize.x;
            int spacing = ViewUtil.getTextHeight(this.context, text, textSize, width) * textLines;

            cachedSpacing = spacing;
        }
        return cachedSpacing;
    }
}
