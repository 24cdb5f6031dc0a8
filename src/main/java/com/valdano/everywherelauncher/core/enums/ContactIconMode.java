/*
 * Lists the square and circle contact icon modes, each with a numeric id and a label resource.
 * Settings keep the id, fromId resolves it, and EnumHelper bridges between spinner positions, ids
 * and localized labels.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum ContactIconMode
{
    Square(0, R.string.contact_icon_type_square),
    Circle(1, R.string.contact_icon_type_circle);
    public int id;
    int titleRes;
    ContactIconMode(int id, int titleRes)
    {
        this.id = id;
        this.titleRes = titleRes;
    }

    @Override
    public final String toString() { return String.valueOf(id); }

    /**
     * Throws a RuntimeException for any id other than 0 or 1 instead of returning null.
     */
    public static ContactIconMode fromId(final int id)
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
        /**
         * Passes values() and an id-matching predicate to Util.a and returns its result.
         */
        @Override
        public final int a(final int id)
        {
            return Util.a(values(), (value) -> matchesId(id, value));
        }

        @Override
        public final List<String> a()
        {
            return Util.a(ContactIconMode.values(), (value) -> getLabel(value));
        }

        /**
         * Converts a spinner position to an id; here both coincide, so position 0 is Square's id
         * 0.
         */
        @Override
        public final int b(final int position)
        {
            return ContactIconMode.values()[position].id;
        }

        static final String getLabel(final ContactIconMode type)
        {
            return CoreApp.getInstance().getString(type.titleRes);
        }

        static final boolean matchesId(final int id, final ContactIconMode type)
        {
            return type.id == id;
        }
    }
}
