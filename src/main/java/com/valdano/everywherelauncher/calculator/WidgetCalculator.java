/*
 * Determines a widget's pixel width, height and top offset inside a sidebar. Stored sizes win,
 * taken from the custom or the normal size fields as useCustomSize selects; a stored -1 falls back
 * to the widget provider's minimum size, capped by the space available. Height space excludes a
 * top offset taken from the shared SidebarCalculator's cell height. Each result is cached in a
 * public nullable field after its first computation.
 */
package com.valdano.everywherelauncher.calculator;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Point;

import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.utils.BaseWidgetUtil;
import com.michaelflisar.swissarmy.utils.Tools;

public class WidgetCalculator
{
    public final Widget widget;
    public final Sidebar sidebar;
    public final Context context;
    public final boolean useCustomSize;
    public Point screenSize;
    private final SidebarCalculator sidebarCalculator;
    public Integer leftOffset = null;
    public Integer rightOffset = null;
    private final Handle handle;
    public Integer width = null;
    public Integer height = null;
    public Integer topOffset = null;
    public Integer maxHeight = null;
    public Integer maxWidth = null;

    public WidgetCalculator(SidebarCalculator sidebarCalculator, Widget widget, Handle
            handle, Sidebar sidebar, Context context, Point screenSize, boolean useCustomSize)
    {
        this.sidebarCalculator = sidebarCalculator;
        this.widget = widget;
        this.handle = handle;

        this.sidebar = sidebar;
        this.context = context;
        this.screenSize = screenSize;
        this.useCustomSize = useCustomSize;
    }

    // -------------------
    // Calculator methods
    // -------------------

    public final int getWidth()
    {
        if (width == null)
        {
            int size = useCustomSize ? widget.a(Widget.sizeWLS) : widget.a(Widget.sizeW);
            // -1 means no stored width: the provider's minimum width after Tools.a is used, capped
            // at getMaxWidth, or the maximum itself when no provider info is found.
            if (size == -1)
            {
                int maxWidth = getMaxWidth();
                AppWidgetProviderInfo info = BaseWidgetUtil.getWidgetProviderInfo(widget);
                size = (info == null) ? maxWidth : Math.min(maxWidth, Tools.a(info.minWidth, context));
            }
            width = size;
        }
        return width;
    }

    public final int getHeight()
    {
        if (height == null)
        {
            int size = useCustomSize ? widget.a(Widget.sizeHLS) : widget.a(Widget.sizeH);
            // -1 means no stored height: the available height is the screen height minus the top
            // offset, and the provider's minimum height is capped at it the same way.
            if (size == -1)
            {
                int topOffset = getTopOffset();
                int maxHeight = screenSize.y - topOffset;
                AppWidgetProviderInfo info = BaseWidgetUtil.getWidgetProviderInfo(widget);
                size = (info == null) ? maxHeight : Math.min(maxHeight, Tools.a(info.minHeight, context));
            }
            height = size;
        }
        return height;
    }

    public final int getTopOffset()
    {
        if (topOffset == null)
        {
            // Only a single-column sidebar whose handle is on the top side offsets the widget by
            // one sidebar cell height; every other case gives 0.
            topOffset = (sidebar.getCols() == 1 && HandleEntrySpec.getSide(SidebarEntrySpec.loadHandle
                    (sidebar)) == HandleSide.Top) ? sidebarCalculator.getCellHeight() : 0;
        }
        return topOffset;
    }

    // --------------------------
    // Maximum size Calculator methods
    // --------------------------

    public final int getMaxWidth()
    {
        if (maxWidth == null)
        {
            int width = screenSize.x;
            // A single-column sidebar subtracts Tools.a of its icon size plus two icon paddings
            // from the screen width; e.g. icon 48 and padding 8 pass 64 to it.
            maxWidth = (sidebar.getCols() == 1) ? width - Tools.a(sidebar.getIconSize() + 2 * sidebar.getIconPadding(), context) : width;
        }
        return maxWidth;
    }
}
