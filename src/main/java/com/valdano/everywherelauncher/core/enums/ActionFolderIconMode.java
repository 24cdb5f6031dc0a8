/*
 * Defines the two folder icon modes, each pairing a stable numeric id with a label string
 * resource. A stored id is turned back into a constant by fromId, and the nested EnumHelper maps
 * between spinner positions, ids and localized labels.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum ActionFolderIconMode
{
    Icon(0, R.string.action_folder_icon_mode_icon),
    Hidden(1, R.string.action_folder_icon_mode_hidden);

    int id;
    int titleRes;
    ActionFolderIconMode(int id, int titleRes)
    {
        this.id = id;
        this.titleRes = titleRes;
    }

    /**
     * Returns the id as text, so parsing it and passing it to fromId gives back the same constant.
     */
    @Override
    public final String toString() { return String.valueOf(id); }

    /**
     * Scans by id; an unknown id such as 2 throws a RuntimeException rather than returning null.
     */
    public static ActionFolderIconMode fromId(final int id)
    {
        for (int i = 0; i < values().length; i++)
        {
            if (values()[i].id == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final int a(final int id)
        {
            return Util.a(values(), (value) -> matchesId(id, value));
        }

        @Override
        public final List<String> a()
        {
            return Util.a(ActionFolderIconMode.values(), (value) -> getLabel(value));
        }

        /**
         * Ids match positions here, so position 1 gives id 1; a position outside 0..1 throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public final int b(final int position)
        {
            return ActionFolderIconMode.values()[position].id;
        }

        static final String getLabel(final ActionFolderIconMode type)
        {
            return CoreApp.getInstance().getString(type.titleRes);
        }

        static final boolean matchesId(final int id, final ActionFolderIconMode type)
        {
            return type.id == id;
        }
    }
}
