/*
 * Lists the folder sort modes with stable ids and name resources. The static lookups pass values()
 * to EnumUtil through the IEnumWithId and IEnumWithName interfaces, and EnumHelper exposes the
 * same modes to a settings spinner.
 */
package com.valdano.everywherelauncher.enums;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.interfaces.IEnumWithId;
import com.valdano.everywherelauncher.interfaces.IEnumWithName;
import com.valdano.everywherelauncher.utils.EnumUtil;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum FolderSortMode implements IEnumWithId, IEnumWithName
{
    /**
     * getById, getIndex and EnumHelper compare ids, while getByIndex and the spinner use positions
     * in values(). Here ids and positions are equal: Manual is 0 and Alphabetically is 1.
     */
    Manual(0, R.string.sidebar_sort_mode_manually),
    Alphabetically(1, R.string.sidebar_sort_mode_alphabetically);

    private int mId;
    private int mNameRes;

    FolderSortMode(int id, int nameRes)
    {
        this.mId = id;
        this.mNameRes = nameRes;
    }

    public static List<String> getAllNames()
    {
        return EnumUtil.getAllNames(values());
    }

    public static FolderSortMode getById(int id)
    {
        return EnumUtil.getById(values(), id);
    }

    public static FolderSortMode getByIndex(int index)
    {
        return EnumUtil.getByIndex(values(), index);
    }

    public static int getIndex(int id)
    {
        return EnumUtil.getIndex(values(), id);
    }

    @Override
    public int getId()
    {
        return mId;
    }

    @Override
    public int getNameRes()
    {
        return mNameRes;
    }

    /**
     * Returns the id, so Alphabetically prints as "1" rather than its name.
     */
    @Override
    public String toString()
    {
        return String.valueOf(mId);
    }

    /**
     * getListId turns a spinner position into an id, and getListIndex turns an id back into a
     * position, so id 1 gives position 1. Titles are looked up in declaration order so they line
     * up with those positions.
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
