/*
 * Lists the folder display styles, each with a stable stored id, a name resource and a maximum
 * icon count, and converts between ids, list positions and names.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;

import java.util.ArrayList;
import java.util.List;

public enum FolderBaseStyle
{
    /**
     * Ids currently equal ordinals, but id lookups go through mId, so reordering the constants
     * changes getByIndex results but not getById results.
     */
    Folder(0, R.string.folder_style_folder, 1),
    Stack(1, R.string.folder_style_stack, 3),
    Tile(2, R.string.folder_style_tile, 4),
    Action(3, R.string.folder_style_main_app, 1);

    private int mId;
    private int mNameRes;
    private int mMaxIcons;

    FolderBaseStyle(int id, int nameRes, int maxIcons)
    {
        this.mId = id;
        this.mNameRes = nameRes;
        mMaxIcons = maxIcons;
    }

    public static List<String> getAllNames()
    {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < values().length; i++)
            names.add(MainApp.get().getString(values()[i].getNameRes()));
        return names;
    }

    /**
     * Scans the values one by one; an unknown id such as 5 throws a RuntimeException rather than
     * returning null.
     */
    public static FolderBaseStyle getById(int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static FolderBaseStyle getByIndex(int index)
    {
        return values()[index];
    }

    /**
     * Returns the position in values(), which matches the order of getAllNames, so getIndex(2) is
     * 2 for Tile.
     */
    public static int getIndex(int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    public int getIcon()
    {
        return R.mipmap.icon;
    }

    public int getId()
    {
        return mId;
    }

    public int getMaxIcons()
    {
        return mMaxIcons;
    }

    public int getNameRes()
    {
        return mNameRes;
    }

    /**
     * Only Action reports an overlay.
     */
    public boolean hasOverlay()
    {
        return this == Action;
    }

    /**
     * Returns the id rather than the constant name, so Tile prints as "2"; use name() to get the
     * constant name.
     */
    @Override
    public String toString()
    {
        return String.valueOf(mId);
    }
}
