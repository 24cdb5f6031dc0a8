/*
 * Renders a custom sidebar item's icon as a PNG stream. The constructor fixes the colours and
 * contact shape once. Contact items get a letter tile styled by their sidebar, or by defaults and
 * preferences when there is no sidebar. Other types get an Iconics icon tinted with the theme
 * color or the sidebar text color. loadIcon draws from those fields, and getId folds them into the
 * key, so a style change yields a new key.
 */
package com.valdano.everywherelauncher.images.glide;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactIconMode;
import com.valdano.everywherelauncher.enums.CustomItemType;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.valdano.everywherelauncher.utils.Util;
import com.bumptech.glide.Priority;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.InputStream;

public class CustomItemLoader extends BaseSidebarItemLoader
{
    private final CustomItemType itemType;

    private final String contactName;
    private final int textColor;
    private final ContactIconMode iconMode;
    private final int backgroundColor;

    public CustomItemLoader(CustomItem customItem, boolean iconicsUseThemeColor, int width, int height)
    {
        super(width, height);
        itemType = customItem.getType();
        if (itemType == CustomItemType.Contact)
        {
            contactName = Util.formatName(customItem.getName());

            // The preference gives the default shape, and a sidebar that is found overrides it.
            int contactIconMode = MainApp.getPrefs().contactIconModeId();
            // Without a sidebar id the database is skipped. Without a sidebar, white text on
            // md_green_500 is used.
            Sidebar sidebar = customItem.getSidebarId() != null ? DBManager.getSidebar(customItem) : null;
            if (sidebar != null)
            {
                textColor = sidebar.getTextColor();
                backgroundColor = sidebar.getBackgroundColor();
                contactIconMode = sidebar.getContactIconMode().getId();
            } else
            {
                textColor = Color.WHITE;
                backgroundColor = ContextCompat.getColor(MainApp.get(), R.color.md_green_500);
            }

            iconMode = ContactIconMode.fromId(contactIconMode);
        } else
        {
            // Non-contact items have no name or shape. backgroundColor is still set because the
            // field is final and enters the id.
            contactName = null;
            backgroundColor = Color.WHITE;
            iconMode = null;
            // The theme icon color wins when the flag is set; otherwise the sidebar's text color
            // is used, or white.
            if (iconicsUseThemeColor)
            {
                textColor = ThemeUtil.getIconColor();
            } else
            {
                Sidebar sidebar = customItem.getSidebarId() != null ? DBManager.getSidebar(customItem) : null;
                if (sidebar != null)
                    textColor = sidebar.getTextColor();
                else
                    textColor = Color.WHITE;
            }
        }
    }

    public InputStream loadIcon(Priority priority)
    {
        Drawable drawable = null;
        if (itemType == CustomItemType.Contact)
        {
            // The tile size comes from a fixed 48 value, not from the requested width and height.
            int sizeInPx = Tools.a(48f, MainApp.get());
            TextDrawable.IShapeBuilder builder = TextDrawable
                    .a()
                    .c()
                    .c(textColor)
                    .a(sizeInPx)
                    .b(sizeInPx)
                    .a()
                    .b()
                    .d();

            // Square and Circle pick the matching shape builder for the name and background; other
            // modes take neither branch.
            switch (iconMode)
            {
                default:
                    break;
                case Square:
                    drawable = builder.a(contactName, backgroundColor);
                    break;
                case Circle:
                    drawable = builder.b(contactName, backgroundColor);
                    break;
            }
        } else
            drawable = new IconicsDrawable(MainApp.get(), itemType.getIcon()).j(Math.max(width, height)).a(textColor);

        return toStream(ImageUtil.drawableToBitmap(drawable));
    }

    @Override
    public String getId()
    {
        // Empty strings stand in for a missing icon mode or item icon, so contact and non-contact
        // ids both keep the same form.
        return "CustomItem|" + contactName + "|" + textColor + "|" + (iconMode != null ? iconMode.getId() : "") + "|" + backgroundColor + "|" + itemType + "|" + (itemType.getIcon() != null ? itemType.getIcon().b() : "");
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
