/*
 * Lists three orderings of apps relative to contacts, each with a numeric id and a label resource.
 * fromId restores a stored id, and EnumHelper maps spinner positions, ids and localized labels.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum ContactSortMode
{
    AppsBeforeContacts(0, R.string.contact_sort_apps_before_contacts),
    ContactsBeforeApps(1, R.string.contact_sort_contacts_before_apps),
    Normal(2, R.string.contact_sort_normally);
    public int id;
    int titleRes;
    ContactSortMode(int id, int titleRes)
    {
        this.id = id;
        this.titleRes = titleRes;
    }

    /**
     * Returns the id as text, "2" for Normal, so the value can be parsed back for fromId.
     */
    @Override
    public final String toString() { return String.valueOf(id); }

    /**
     * An id outside 0..2 throws a RuntimeException.
     */
    public static ContactSortMode fromId(final int id)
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
            return Util.a(ContactSortMode.values(), (value) -> getLabel(value));
        }

        /**
         * Ids equal declaration positions, so position 2 maps to Normal's id 2; adding a constant
         * with an id out of order would break that equality.
         */
        @Override
        public final int b(final int position)
        {
            return ContactSortMode.values()[position].id;
        }

        /**
         * Resolves the label through CoreApp's instance, so it reflects the app's current string
         * resources.
         */
        static final String getLabel(final ContactSortMode type)
        {
            return CoreApp.getInstance().getString(type.titleRes);
        }

        static final boolean matchesId(final int id, final ContactSortMode type)
        {
            return type.id == id;
        }
    }
}
