/*
 * Lists the actions a contact swipe can trigger, each with a numeric id and a label resource. The
 * id is kept in settings and resolved by fromId, while EnumHelper converts between spinner
 * positions, ids and localized labels.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum ContactSwipeAction
{
    Nothing(0, R.string.contact_action_nothing),
    /**
     * Ids run 0, 3, 1, 2, 6, 4 in declaration order and skip 5, so a spinner position is not the
     * stored id.
     */
    ShowContact(3, R.string.contact_action_show_contact),
    CallPrmiary(1, R.string.contact_action_call),
    WritePrimary(2, R.string.contact_action_sms),
    Email(6, R.string.menu_email),
    DialogSimple(4, R.string.contact_action_ask);

    public int id;
    int titleRes;
    ContactSwipeAction(int id, int titleRes)
    {
        this.id = id;
        this.titleRes = titleRes;
    }

    @Override
    public final String toString() { return String.valueOf(id); }

    /**
     * fromId(5) throws a RuntimeException because no constant carries 5.
     */
    public static ContactSwipeAction fromId(final int id)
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
            return Util.a(ContactSwipeAction.values(), (value) -> getLabel(value));
        }

        /**
         * Position 1 gives ShowContact's id 3 and position 4 gives Email's id 6.
         */
        @Override
        public final int b(final int position)
        {
            return ContactSwipeAction.values()[position].id;
        }

        static final String getLabel(final ContactSwipeAction type)
        {
            return CoreApp.getInstance().getString(type.titleRes);
        }

        /**
         * Compares ids, not ordinals, which matters here because the two differ.
         */
        static final boolean matchesId(final int id, final ContactSwipeAction type)
        {
            return type.id == id;
        }
    }
}
