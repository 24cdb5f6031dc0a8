/*
 * Renders an Iconics font icon as a PNG stream for Glide, drawn at the larger of the requested
 * width and height with the given padding and color. The cache id combines the icon, color and
 * padding.
 */
package com.valdano.everywherelauncher.images.glide;

import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.Priority;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.InputStream;

public class IconicsItemLoader extends BaseSidebarItemLoader
{
    private final IIcon icon;
    private final int iconColor;
    private final int padding;

    public IconicsItemLoader(IIcon icon, int iconColor, int padding, int width, int height)
    {
        super(width, height);
        this.icon = icon;
        this.iconColor = iconColor;
        this.padding = padding;
    }

    public InputStream loadIcon(Priority priority)
    {
        Drawable drawable = new IconicsDrawable(MainApp.get(), icon)
                .j(Math.max(width, height))
                .f(padding)
                .a(iconColor);
        return toStream(ImageUtil.drawableToBitmap(drawable));
    }

    @Override
    public String getId()
    {
        // Width and height are not part of the id, so the same icon requested at two sizes shares
        // one key.
        return "IconicsItem|" + icon + "|" + iconColor + "|" + padding;
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
