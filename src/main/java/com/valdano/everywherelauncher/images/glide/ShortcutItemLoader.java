/*
 * Turns a stored shortcut's icon, obtained from ShortcutUtil, into a PNG stream for Glide.
 */
package com.valdano.everywherelauncher.images.glide;

import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.bumptech.glide.Priority;

import java.io.InputStream;

public class ShortcutItemLoader extends BaseSidebarItemLoader
{
    private final Shortcut shortcut;

    public ShortcutItemLoader(Shortcut shortcut, int width, int height)
    {
        super(width, height);
        this.shortcut = shortcut;
    }

    public InputStream loadIcon(Priority priority)
    {
        return toStream(ImageUtil.drawableToBitmap(ShortcutUtil.getIcon(shortcut)));
    }

    @Override
    public String getId()
    {
        // Each field that can affect the icon goes into the id, including the icon package, the
        // resource name, the bitmap's string form and the intent. A change to any of them gives a
        // new key.
        return "Shortcut|" + shortcut.getId() + "|" + shortcut.getName() + "|" + shortcut.getIconPackageName() + "|" + shortcut.getIconResourceName() + "|" + shortcut.getIconBitmap() + "|" + shortcut.getIntent();
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
