/*
 * Computes the pixel geometry of a sidebar or sidepage from the sidebar's settings, global
 * preferences, the handle side and the screen size: overall width and height, cell size, icon
 * size, paddings, spacing, column or row count and arc depth. Each value is computed on first
 * request, stored in a nullable field and reused, and setScreenSize clears them all so they are
 * recomputed for the new size. The values build on each other: padded spans come from icon size
 * plus padding, and they feed the column count, width and height. Most methods branch three ways:
 * page types, handle sides reporting isHorizontal, and the other sides.
 */
package com.valdano.everywherelauncher.calculator;

import android.content.Context;
import android.graphics.Point;

import com.valdano.everywherelauncher.core.BaseDef;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.SidebarStyle;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;

public class SidebarCalculator
{
    /**
     * Lazily filled caches where null means "not yet computed"; each getter fills its field once
     * and setScreenSize resets them to null.
     */
    private Integer baseOffset = null;
    private Integer extraOffset = null;
    private Integer width = null;
    private Integer height = null;

    private Integer cellWidth = null;
    private Integer cellHeight = null;
    private Integer iconSpacing = null;
    private Integer iconSize = null;
    private Integer verticalPadding = null;
    private Integer horizontalPadding = null;
    private Integer labelSize = null;

    /**
     * Fixed padding above and below a label, added only by getLabelHeight(true).
     */
    private final int topPadding = BaseDef.getDp2();
    private final int bottomPadding = BaseDef.getDp2();

    private final Sidebar sidebar;
    private final Handle handle;
    private final Context context;
    private Point screenSize;

    /**
     * Nothing is computed here; every value is derived on demand from the given sidebar, handle
     * and screen size.
     */
    public SidebarCalculator(Sidebar sidebar, Handle handle, Context context, Point screenSize)
    {
        this.sidebar = sidebar;
        this.handle = handle;
        this.context = context;
        this.screenSize = screenSize;
        spanCount = null;
    }

    /**
     * columns caches the final result of getColumns, while cachedColumns and cachedRows hold the
     * configured counts that act as its upper limit.
     */
    private Integer columns = null;
    private Integer cachedColumns = null;
    private Integer cachedRows = null;

    /**
     * Only when this is non-null and the sidebar uses endless scrolling do getWidth and getHeight
     * size the main extent by spanCount cells, capped at the screen size.
     */
    private Integer spanCount;

    // ------------------------
    // Calculator methods
    // ------------------------

    public final int getBaseOffset()
    {
        if (this.baseOffset == null)
        {
            boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();
            if (isSidepage)
                this.baseOffset = 0;
            else
            {
                this.baseOffset = 0;
            }
        }
        return this.baseOffset;
    }

    /**
     * Pages and sidebars with more than one column get no spacing; a sidebar with at most one
     * column uses its custom spacing when set, otherwise the global preference, passed through
     * Tools.a with the context.
     */
    private final int computeIconSpacing()
    {
        boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();
        if (isSidepage)
            return 0;
        else
        {
            if (getColumns() <= 1)
                return Tools.a(sidebar.a(Sidebar.hasCustomIconSpacing) ? sidebar.a(Sidebar.iconSpacing) : CoreApp.getPreferences().sidebarIconSpacing(), context);
            else
                return 0;
        }
    }

    /**
     * Returns the icon size alone, or the icon plus horizontal padding on both sides, so a 48 px
     * icon with 8 px padding gives 64; iconSize is computed on first use and shared with
     * getObjectHeight.
     */
    private int getObjectWidth(boolean withPadding)
    {
        if (iconSize == null)
            iconSize = computeIconSize();

        if (!withPadding)
            return iconSize;
        else
            return iconSize + 2 * getHorizontalPadding();
    }

    private Integer cachedHorizontalSpan = null;

    /**
     * Extent of one cell across the icon axis (icon plus both horizontal paddings), cached apart
     * from iconSize.
     */
    private int getHorizontalSpan()
    {
        if (cachedHorizontalSpan == null)
            cachedHorizontalSpan = getObjectWidth(true);

        return cachedHorizontalSpan;
    }

    /**
     * Like getObjectWidth but adds vertical padding, so a cell's padded width and height can
     * differ.
     */
    public final int getObjectHeight(boolean withPadding)
    {
        if (iconSize == null)
            iconSize = computeIconSize();

        if (!withPadding)
            return iconSize;
        else
            return iconSize + 2 * getVerticalPadding();
    }

    private Integer cachedTotalSpan = null;

    /**
     * Full item extent along the label axis: padded icon plus padded label.
     */
    private int getTotalSpan()
    {
        if (cachedTotalSpan == null)
        {
            cachedTotalSpan = getObjectHeight(true) + getLabelHeight(true);
        }
        return cachedTotalSpan;
    }

    /**
     * Clears every cached measurement, including maxCellSize, arcRadius and the span caches, so
     * later getter calls recompute against the new size; spanCount is kept. A new cache field must
     * also be reset here, or it keeps the previous screen's value.
     */
    public final void setScreenSize(Point screenSize)
    {
        baseOffset = null;
        extraOffset = null;
        width = null;
        height = null;

        cellWidth = null;
        cellHeight = null;
        iconSpacing = null;
        iconSize = null;
        verticalPadding = null;
        horizontalPadding = null;
        labelSize = null;

        columns = null;
        cachedColumns = null;
        cachedRows = null;

        maxCellSize = null;
        arcRadius = null;
        mainAxisLength = null;

        cachedHorizontalSpan = null;
        cachedTotalSpan = null;

        this.screenSize = screenSize;
    }

    public final int getExtraOffset()
    {
        if (extraOffset == null)
            extraOffset = 0;
        return extraOffset;
    }

    /**
     * Measures the height of the text "T" at the folder text size and multiplies it by the
     * configured line count; with padding it adds the fixed top and bottom paddings. Only the
     * first call measures text, since the result is cached in labelSize.
     */
    public final int getLabelHeight(boolean withPadding)
    {
        if (labelSize == null)
        {
            int textSize = SidebarEntrySpec.folderTextSize(sidebar, context, null);
            int lines = SidebarEntrySpec.textLines(sidebar);
            this.labelSize = ViewUtil.getTextHeight(context, "T", textSize, screenSize.x) * lines;
        }
        return !withPadding ? labelSize : (labelSize + this.topPadding + this.bottomPadding);
    }

    /**
     * Sidebars take the icon size straight from the custom or global setting. Pages start from the
     * configured page size and shrink it so that an icon plus its padded label fits into one row
     * of the available height.
     */
    private final int computeIconSize()
    {
        boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();

        int size;
        if (!isSidepage)
            size = Tools.a(sidebar.a(Sidebar.hasCustomIconSize) ? sidebar.getIconSize() : CoreApp.getPreferences().sidebarIconSize(), context);
        else
        {
            // compute a nice icon size
            int defaultSize = sidebar.a(Sidebar.hasCustomPageIconSize) ? sidebar.a(Sidebar.pageIconSize)
                    : CoreApp.getPreferences().sidepageIconSize();
            size = Tools.a(defaultSize, context);

            // maxCellSize is computed once per screen size: usable height (screen height minus
            // page top and bottom padding, minus one pixel) less the spacing between rows, split
            // evenly across the rows.
            if (maxCellSize == null)
            {
                // icon / label sum can be maximum ONE row
                int rowCount = computeRowCount();
                int maximumTotalHeight = screenSize.y - SidebarEntrySpec.paddingTop(sidebar, context) -
                        SidebarEntrySpec.paddingBottom(sidebar, context);
                int spacing = computeIconSpacing();
                // The division is done in integers before floor runs; e.g. 1000 px usable, 4 rows
                // and 0 spacing give (999 - 0) / 4 = 249.
                int cellSize = (int) Math.floor((maximumTotalHeight - 1 - (rowCount - 1) * spacing) / rowCount);
                maxCellSize = cellSize;
            }

            // The icon shrinks only when the cell minus the padded label is smaller; e.g. cell
            // 249, padded label 40 and configured 220 give min(220, 209) = 209.
            size = Math.min(size, maxCellSize - getLabelHeight(true) + (0));
        }
        return size;
    }

    /**
     * Pages use the page row count; sidebars on other sides use custom rows when getHasCustomCols
     * is set, else the preference; isHorizontal sides throw because they have no rows.
     */
    private final int computeRowCount()
    {
        if (SidebarEntrySpec.type(sidebar).isPage())
            return SidebarEntrySpec.rowCount(sidebar, context);
        else
        {
            if (!HandleEntrySpec.getSide(handle).isHorizontal())
            {
                return sidebar.getHasCustomCols() ? sidebar.getRows() : CoreApp.getPreferences().sidebarRows();
            } else
                throw new RuntimeException("Left/Rightsidebars do not have rows!");
        }
    }

    public final int getWidth()
    {
        if (width == null)
        {
            boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();
            if (isSidepage)
            {
                // width is complete screen width
                this.width = screenSize.x - SidebarEntrySpec.paddingLeft(sidebar, context) - SidebarEntrySpec.paddingRight(sidebar, context);
            } else if (HandleEntrySpec.getSide(handle).isHorizontal())
            {
                // width is icon width + padding + spacing * col count
                int padding = SidebarEntrySpec.outsidePadding(sidebar, context) + SidebarEntrySpec.insidePadding(sidebar, context);
                int spacing = getIconSpacing();
                int width = getObjectWidth(true);
                int cols = getColumns();

                int arc = 0;
                if (SidebarEntrySpec.style(sidebar) == SidebarStyle.Arc)
                    arc = getArcRadius();

                // Sum of arc depth (0 unless Arc style), outside and inside padding, spacing
                // between columns and the columns themselves; e.g. arc 0, padding 10, spacing 0
                // and 2 columns of 64 give 10 + 0 + 128 = 138.
                this.width = arc + padding + spacing * (cols - 1) + cols * width;
            } else
            {
                // width is complete screen width or span width if endless
                if (spanCount != null && SidebarEntrySpec.endlessScrolling(sidebar))
                    this.width = Math.min(getHorizontalSpan() * spanCount, screenSize.x);
                else
                    this.width = screenSize.x;
            }
        }
        return this.width;
    }

    /**
     * Mirrors getWidth with the axes swapped: pages fill the padded screen height, isHorizontal
     * sides fill the screen height or the endless span, and other sides stack cells plus the arc
     * depth.
     */
    public final int getHeight()
    {
        if (height == null)
        {
            boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();
            if (isSidepage)
            {
                // height is complete screen height
                this.height = screenSize.y - SidebarEntrySpec.paddingTop(sidebar, context) - SidebarEntrySpec.paddingBottom(sidebar, context);
            } else if (HandleEntrySpec.getSide(handle).isHorizontal())
            {
                // height is complete screen height or span height if endless
                if (spanCount != null && SidebarEntrySpec.endlessScrolling(sidebar))
                    this.height = Math.min(getTotalSpan() * spanCount, screenSize.y);
                else
                    this.height = screenSize.y;
            } else
            {
                // sidebar height is item height * rows, plus the arc
                int height = getTotalSpan();
                // On these sides getColumns returns the row-based count, so it gives the number of
                // stacked cells.
                int rows = getColumns();

                int arc = 0;
                if (SidebarEntrySpec.style(sidebar) == SidebarStyle.Arc)
                    arc = getArcRadius();

                this.height = arc + height * rows;
            }
        }
        return this.height;
    }

    /**
     * On sides that are not isHorizontal the label axis runs across the screen, so width and
     * height swap: width becomes getTotalSpan and height getHorizontalSpan.
     */
    public final int getCellWidth()
    {
        if (cellWidth == null)
        {
            if (SidebarEntrySpec.type(sidebar).isPage())
                cellWidth = getHorizontalSpan();
            else if (HandleEntrySpec.getSide(handle).isHorizontal())
                cellWidth = getHorizontalSpan();
            else
                cellWidth = getTotalSpan();
        }
        return cellWidth;
    }

    public final int getCellHeight()
    {
        if (cellHeight == null)
        {
            if (SidebarEntrySpec.type(sidebar).isPage())
                cellHeight = getTotalSpan();
            else if (HandleEntrySpec.getSide(handle).isHorizontal())
                cellHeight = getTotalSpan();
            else
                cellHeight = getHorizontalSpan();
        }
        return cellHeight;
    }

    public final int getIconSpacing()
    {
        if (iconSpacing == null)
            iconSpacing = computeIconSpacing();
        return iconSpacing;
    }

    /**
     * Pages spread leftover width evenly: the space left after page padding, column spacing and
     * bare icons is split per column and halved for the left and right sides.
     */
    public final int getHorizontalPadding()
    {
        if (horizontalPadding == null)
        {
            boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();
            if (isSidepage)
            {
                int cols = SidebarEntrySpec.sidepageColumns(sidebar, context);
                int possibleSpace = screenSize.x - SidebarEntrySpec.paddingLeft(sidebar, context) -
                        SidebarEntrySpec.paddingRight(sidebar, context) - ((cols - 1) * getIconSpacing())
                        - cols * getObjectWidth(false);
                if (possibleSpace < 0)
                    possibleSpace = 0;
                // E.g. 90 px free across 3 columns gives 90 / 3 / 2 = 15 px per side; negative
                // free space is clamped to 0 first.
                horizontalPadding = possibleSpace / cols / 2;
            } else
            {
                horizontalPadding = Tools.a(sidebar.getHasCustomIconPadding() ? sidebar.getIconPadding() :
                        CoreApp.getPreferences().sidebarIconPadding(), context);
            }
        }
        return horizontalPadding;
    }

    /**
     * For pages, leftover height from getHeight after unpadded icons, padded labels and row
     * spacing is shared per row above and below each icon; sidebars reuse the same icon padding
     * value as the horizontal padding.
     */
    public final int getVerticalPadding()
    {
        if (verticalPadding == null)
        {
            boolean isSidepage = SidebarEntrySpec.type(sidebar).isPage();
            if (isSidepage)
            {
                int rows = SidebarEntrySpec.rowCount(sidebar, context);
                int totalPossibleSpace = getHeight();
                SidebarEntrySpec.type(sidebar).isPageAllOrRecent();
                int uncutItemHeight = getObjectHeight(false) + getLabelHeight(true);
                int spacing = getIconSpacing();
                int possibleSpace = totalPossibleSpace - uncutItemHeight * rows - (rows - 1) * spacing;
                if (possibleSpace < 0)
                    possibleSpace = 0;
                // E.g. 100 px free over 4 rows gives 100 / 4 / 2 = 12.5, floored to 12.
                verticalPadding = (int) Math.floor(possibleSpace / (float) rows / 2);
            } else
            {
                verticalPadding = Tools.a(sidebar.getHasCustomIconPadding() ? sidebar.getIconPadding() :
                        CoreApp.getPreferences().sidebarIconPadding(), context);
            }
        }
        return verticalPadding;
    }

    /**
     * Number of icon lines across the sidebar's thickness: page columns for pages, configured
     * columns on isHorizontal sides, configured rows otherwise.
     */
    public final int getColumns()
    {
        if (columns == null)
        {
            int result;
            if (SidebarEntrySpec.type(sidebar).isPage())
                result = SidebarEntrySpec.sidepageColumns(sidebar, context);
            else
            {
                if (HandleEntrySpec.getSide(handle).isHorizontal())
                    result = sidebar.getHasCustomCols() ? sidebar.getCols() : CoreApp.getPreferences().sidebarCols();
                else
                    result = sidebar.getHasCustomCols() ? sidebar.getRows() : CoreApp.getPreferences().sidebarRows();

                // A configured count of 1 is kept as is; any other value is capped by item count
                // and by how many cells fit on screen.
                if (result != 1)
                {
                    // if it's a folder Sidebar, cols can't be larger than amount of items
                    boolean isFolderSidebar = (SidebarEntrySpec.type(sidebar) == SidebarType.SidebarNormal || SidebarEntrySpec.type(sidebar) ==
                            SidebarType.SidepageNormal || SidebarEntrySpec.type(sidebar) == SidebarType.SidebarAction);
                    // Only folder-like types count their filtered items; other types use 100 as
                    // the item count.
                    int itemCount = isFolderSidebar ? DBManager.getSidebarItemsFiltered(sidebar, true).size() : 100;
                    if (itemCount <= 1)
                        result = 1;
                    else
                    {
                        int colsOrRows;
                        int fittingCount;

                        if (HandleEntrySpec.getSide(handle).isHorizontal())
                        {
                            int scaledItemWidth = getHorizontalSpan();
                            // How many padded icon widths fit across the screen; e.g. 1080 / 150 =
                            // 7.2, floored to 7.
                            fittingCount = (int) Math.floor(screenSize.x / (float) (scaledItemWidth));

                            if (cachedColumns == null)
                            {
                                if (SidebarEntrySpec.type(sidebar).isPage())
                                    cachedColumns = SidebarEntrySpec.sidepageColumns(sidebar, context);
                                else if (HandleEntrySpec.getSide(handle).isHorizontal())
                                    cachedColumns = sidebar.getHasCustomCols() ? sidebar.getCols() : CoreApp.getPreferences().sidebarCols();
                                else
                                    throw new RuntimeException("Top/Bottom sidebars do not have cols!");
                            }

                            colsOrRows = cachedColumns;
                        } else
                        {
                            int scaledItemHeight = getTotalSpan();

                            fittingCount = (int) Math.floor(screenSize.y / (float) (scaledItemHeight));
                            if (cachedRows == null)
                                cachedRows = computeRowCount();

                            colsOrRows = cachedRows;
                        }

                        // limited by the items, the configured count and what fits on the screen
                        result = Math.min(itemCount, Math.min(colsOrRows, fittingCount));
                    }
                }
            }

            // The result is the smallest of items, configured count and fitting count; e.g. 5
            // items, 3 configured and 7 fitting give 3.
            columns = result;
        }

        return columns;
    }

    private Integer mainAxisLength = null;

    /**
     * Screen length along which the sidebar runs: screen height on isHorizontal sides, screen
     * width otherwise; getArcRadius uses it as the circle's radius.
     */
    public final int getMainAxisLength()
    {
        if (mainAxisLength == null)
        {
            boolean isHorizontalSidebar = HandleEntrySpec.getSide(handle).isHorizontal();
            mainAxisLength = isHorizontalSidebar ? screenSize.y : screenSize.x;
        }
        return mainAxisLength;
    }

    private Integer arcRadius = null;

    /**
     * Treats the main axis length as the circle radius and the occupied length as a chord, and
     * returns the depth of the circular segment between them.
     */
    public final int getArcRadius()
    {
        if (arcRadius == null)
        {
            int h = getMainAxisLength();
            int w;
            switch (SidebarEntrySpec.type(sidebar))
            {
                case SidebarNormal:
                case SidebarAction:
                case SidepageNormal:
                {
                    int colsOrRows = getColumns();
                    int childCount = DBManager.getSidebarItemsFiltered(sidebar, true).size();
                    // Occupied length is the number of icon lines along the axis times the padded
                    // icon width; e.g. 7 items in 2 columns give ceil(3.5) = 4 × 64 = 256, which
                    // is then capped at the radius.
                    w = (int) Math.ceil(childCount / (double) colsOrRows) * getObjectWidth(true);
                    L.a("SidebarId = %d, items = %d, colsOrRows = %d, Length = %d, r = %d", sidebar.j(), childCount, colsOrRows, w, h);
                    w = Math.min(h, w);
                    break;
                }
                default:
                    // Other types take the full radius as the chord length.
                    w = h;
                    break;
            }

            // Depth is r - sqrt(r² - (w/2)²); e.g. r 1000 and w 600 give sqrt(910000) ≈ 953.9, so
            // a depth of about 46.
            h = (int) (h - Math.sqrt(Math.pow(h, 2) - Math.pow(w / 2d, 2)));
            arcRadius = h;
        }
        return arcRadius;
    }

    /**
     * Largest page cell height, set inside computeIconSize and cleared by setScreenSize.
     */
    private Integer maxCellSize = null;

}
