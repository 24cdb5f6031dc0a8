/*
 * Enumerates the values of the new-app setting, from Disabled through AutoAdd, each tied to a
 * persisted numeric id and a display-name resource. fromId maps a stored id back to its constant
 * and toString writes the id. EnumHelper hands the labels and ids to the settings spinner through
 * the recyclerviewpreferences Util helpers.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum NewAppMode
{
    Disabled(0, R.string.new_app_mode_disabled),
    Dialog(1, R.string.new_app_mode_dialog),
    Notification(2, R.string.new_app_mode_notification),
    AutoAdd(3, R.string.new_app_mode_auto_add);

    public int id;
    int nameResId;

    NewAppMode(int id, int nameResId)
    {
        this.id = id;
        this.nameResId = nameResId;
    }

    /**
     * Throws on an id outside 0–3 instead of returning a default.
     */
    public static NewAppMode fromId(int id)
    {
        for (int i = 0; i < values().length; i++)
            if (values()[i].id == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(id);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final List<String> a()
        {
            return Util.a(NewAppMode.values(), (Util.IConverter) (newAppMode) -> getLabel((NewAppMode) newAppMode));
        }

        static final String getLabel(NewAppMode newAppMode)
        {
            return CoreApp.getInstance().getString(newAppMode.nameResId);
        }

        @Override
        public final int a(int id)
        {
            return Util.a(NewAppMode.values(), (Util.IPredicate) (newAppMode) -> matchesId(id, (NewAppMode) newAppMode));
        }

        static final boolean matchesId(int id, NewAppMode language)
        {
            return language.id == id;
        }

        /**
         * Position is an index into values(), and ids here equal positions, so position 2 yields
         * Notification's id 2; an index outside 0–3 throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public final int b(int position)
        {
            return (NewAppMode.values()[position]).id;
        }
    }
}
