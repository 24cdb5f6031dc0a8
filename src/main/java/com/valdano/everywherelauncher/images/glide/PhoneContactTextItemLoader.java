/*
 * Draws a letter tile for a phone contact without a photo and hands it to Glide as a PNG stream.
 * The constructor resolves text color, background color and shape once. It starts from white,
 * md_green_500 and the shape preference, then overrides all three from the contact's sidebar when
 * one is found. loadIcon draws from these fields, and getId repeats them in the key.
 */
package com.valdano.everywherelauncher.images.glide;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactIconMode;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.Util;
import com.bumptech.glide.Priority;
import com.michaelflisar.swissarmy.utils.Tools;

import java.io.InputStream;

public class PhoneContactTextItemLoader extends BaseSidebarItemLoader
{
    private final ContactIconMode iconMode;

    private final String displayName;
    private final int textColor;
    private final int backgroundColor;

    public PhoneContactTextItemLoader(PhoneContact contact, int width, int height)
    {
        super(width, height);
        // Contacts with an image are rejected here with a RuntimeException; their photo is meant
        // to go through the URI-based loader.
        if (contact.hasImage())
            throw new RuntimeException("Use URI Loader for phone contacts with images!");
        displayName = Util.formatName(contact.getName());

        // Local copies let the final fields be assigned exactly once, after the optional sidebar
        // override.
        int textColor = Color.WHITE;
        int backgroundColor = ContextCompat.getColor(MainApp.get(), R.color.md_green_500);
        int contactIconMode = MainApp.getPrefs().contactIconModeId();
        if (contact.getSidebarId() != null)
        {
            Sidebar sidebar = DBManager.getSidebar(contact);
            if (sidebar != null)
            {
                textColor = sidebar.getTextColor();
                backgroundColor = sidebar.getBackgroundColor();
                contactIconMode = sidebar.getContactIconMode().getId();
            }
        }

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        iconMode = ContactIconMode.fromId(contactIconMode);
    }

    public InputStream loadIcon(Priority priority)
    {
        // The tile is built at a fixed 48 size rather than at the requested width and height.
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

        TextDrawable drawable = null;
        // Square and Circle pick the matching shape builder for the name and background; other
        // modes take neither branch.
        switch (iconMode)
        {
            default:
                break;
            case Square:
                drawable = builder.a(displayName, backgroundColor);
                break;
            case Circle:
                drawable = builder.b(displayName, backgroundColor);
                break;
        }
        return toStream(ImageUtil.drawableToBitmap(drawable));
    }

    @Override
    public String getId()
    {
        // Text color, shape id and background color are in the key, so a change to the sidebar
        // style yields a new id and a redraw.
        return "PhoneContact|" + displayName + "|" + textColor + "|" + iconMode.getId() + "|" + backgroundColor;
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
