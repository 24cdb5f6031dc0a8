/*
 * Lists the sidebar height modes, each with a stored numeric id and a display name string. Lookups
 * convert between id, declaration index and enum value, and getAllNames lists the names in that
 * same index order.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;

import java.util.ArrayList;
import java.util.List;

public enum SidebarHeightMode
{
    Full(0, R.string.sidebar_height_mode_full_height),
    WrapContent(1, R.string.sidebar_height_mode_wrap_content);

    private int mId;
    private int mNameRes;

    SidebarHeightMode(int id, int name)
    {
        mId = id;
        mNameRes = name;
    }

    public int getId()
    {
        return mId;
    }

    public int getNameRes()
    {
        return mNameRes;
    }

    public static SidebarHeightMode getById(int id)
    {
        for (int i = 0; i < values().length; ++i)
        {
            if (values()[i].getId() == id)
                return values()[i];
        }
        // Any id that no constant has ends here instead of returning null.
        throw new RuntimeException("ID not found!");
    }

    public static SidebarHeightMode getByIndex(int index)
    {
        // index is a declaration position, not an id, and a value outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    /**
     * Maps a stored id to its declaration index, for example id 1 gives 1, so it can select the
     * matching entry of getAllNames.
     */
    public static int getIndex(int id)
    {
        for (int i = 0; i < values().length; ++i)
        {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    public static List<String> getAllNames()
    {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < values().length; ++i)
        {
            list.add(MainApp.get().getString(values()[i].getNameRes()));
        }
        return list;
    }

    @Override
    public String toString()
    {
        // Prints the id rather than the constant name, for example WrapContent becomes "1".
        return String.valueOf(mId);
    }


}
