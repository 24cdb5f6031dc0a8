/*
 * Lists the two ways an open folder can be shown, each with a stable id and a name resource.
 * EnumHelper adapts them to a settings spinner by mapping list positions to ids and back.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum FolderOpenPopupMode
{
    Line(0, R.string.folder_open_popup_mode_line),
    Popup(1, R.string.folder_open_popup_mode_rectangle);

    private int mId;
    private int mNameRes;

    FolderOpenPopupMode(int id, int nameRes)
    {
        this.mId = id;
        this.mNameRes = nameRes;
    }

    /**
     * Scans for the matching id and throws a RuntimeException for any id other than 0 or 1.
     */
    public static FolderOpenPopupMode getById(int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static int getIndex(int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    public int getId()
    {
        return mId;
    }

    public int getNameRes()
    {
        return mNameRes;
    }

    /**
     * Returns the id, so Popup prints as "1".
     */
    @Override
    public String toString()
    {
        return String.valueOf(mId);
    }

    /**
     * Spinner positions follow declaration order, so position 1 is Popup with id 1. getListId
     * throws ArrayIndexOutOfBoundsException for a position past the end, and getTitles resolves
     * the names through the application context in the same order.
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public int getListId(int index)
        {
            return values()[index].getId();
        }

        @Override
        public int getListIndex(int id)
        {
            return Util.indexOf(values(), item -> item.getId() == id);
        }

        @Override
        public List<String> getTitles()
        {
            return Util.convertList(values(), item -> MainApp.get().getString(item.getNameRes()));
        }
    }
}
