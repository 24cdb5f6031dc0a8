/*
 * Two folder popup modes keyed by an int id, with a lookup from id to constant and a settings
 * spinner helper. fromId scans values() for a matching modeId. EnumHelper gives the spinner each
 * constant's title and converts between ids and positions in values().
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum FolderOpenPopupMode
{
    Line(0, R.string.folder_open_popup_mode_line),
    Popup(1, R.string.folder_open_popup_mode_rectangle);

    public int modeId;
    int titleResId;

    FolderOpenPopupMode(int styleId, int titleResId)
    {
        modeId = styleId;
        this.titleResId = titleResId;
    }

    /**
     * Linear scan over values(); an id with no constant, such as 2, throws RuntimeException
     * instead of returning null.
     */
    public static FolderOpenPopupMode fromId(int id)
    {
        for (int i = 0; i < FolderOpenPopupMode.values().length; i++)
            if (values()[i].modeId == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(modeId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {

        @Override
        public final List<String> a()
        {
            return Util.a(values(), (t) -> getTitle(t));
        }

        static final String getTitle(FolderOpenPopupMode mode)
        {
            return CoreApp.getInstance().getString(mode.titleResId);
        }

        /**
         * Here i is treated as an id and tested against modeId through matchesId, while b(int)
         * below reads i as an index into values().
         */
        @Override
        public final int a(int i)
        {
            return Util.a(values(), (t) -> matchesId(i, t));
        }

        static final boolean matchesId(int id, FolderOpenPopupMode mode)
        {
            return mode.modeId == id;
        }

        @Override
        public final int b(int i)
        {
            return values()[i].modeId;
        }
    }
}
