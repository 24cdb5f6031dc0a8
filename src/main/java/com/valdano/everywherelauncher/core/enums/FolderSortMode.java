/*
 * Manual or alphabetical folder sort order, keyed by an int id that getId returns for the
 * IEnumWithId contract. fromId passes values() and the id to EnumUtil.findById. EnumHelper gives
 * the settings spinner the titles, resolved from string resources, and converts between spinner
 * positions and ids.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.interfaces.IEnumWithId;
import com.valdano.everywherelauncher.core.utils.EnumUtil;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum FolderSortMode implements IEnumWithId
{
    Manual(0, R.string.sidebar_sort_mode_manually),
    Alphabetically(1, R.string.sidebar_sort_mode_alphabetically);

    public int sortModeId;
    int titleResId;

    FolderSortMode(int styleId, int titleResId)
    {
        sortModeId = styleId;
        this.titleResId = titleResId;
    }

    /**
     * Unlike the inline scans in the sibling enums, this lookup hands the constants to
     * EnumUtil.findById.
     */
    public static FolderSortMode fromId(int id)
    {
        return EnumUtil.findById(FolderSortMode.values(), id);
    }

    @Override
    public final int getId()
    {
        return sortModeId;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(sortModeId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {

        @Override
        public final List<String> a()
        {
            return Util.a(values(), (t) -> getTitle(t));
        }

        static final String getTitle(FolderSortMode mode)
        {
            return CoreApp.getInstance().getString(mode.titleResId);
        }

        /**
         * i is an id tested against sortModeId, whereas b(int) reads i as a position; for example,
         * b(1) gives Alphabetically's id 1.
         */
        @Override
        public final int a(int i)
        {
            return Util.a(values(), (t) -> matchesId(i, t));
        }

        static final boolean matchesId(int id, FolderSortMode style)
        {
            return style.sortModeId == id;
        }

        @Override
        public final int b(int i)
        {
            return values()[i].sortModeId;
        }
    }
}
