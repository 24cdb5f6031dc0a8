/*
 * Supplies a widget's icon to Glide as a PNG stream, with the cache id built from the widget id,
 * name, icon id and provider.
 */
package com.valdano.everywherelauncher.images.glide;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.bumptech.glide.Priority;

import java.io.InputStream;

public class WidgetItemLoader extends BaseSidebarItemLoader
{
    private final Widget widget;

    public WidgetItemLoader(Widget widget, int width, int height)
    {
        super(width, height);
        this.widget = widget;
    }

    public InputStream loadIcon(Priority priority)
    {
        // Without an icon id, the provider component's icon is read from the package manager. With
        // one, WidgetUtil resolves that icon for the widget.
        return toStream(ImageUtil.drawableToBitmap(widget.getIconId() == null ?
                AppUtil.getIcon(MainApp.get().getPackageManager(), widget.getProvider()) :
                WidgetUtil.getIcon(MainApp.get(), widget, widget.getIconId())));
    }

    @Override
    public String getId()
    {
        return "Widget|" + widget.getId() + "|" + widget.getName() + "|" + widget.getIconId() + "|" + widget.getProvider();
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
