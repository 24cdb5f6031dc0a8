/*
 * Defines the default contact actions, each with a numeric id and a label resource. It implements
 * IEnumWithId, so lookup by id goes through EnumUtil.findById, and the nested EnumHelper adapts it
 * to a settings spinner.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.interfaces.IEnumWithId;
import com.valdano.everywherelauncher.core.utils.EnumUtil;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum ContactDefaultAction implements IEnumWithId
{
    ShowContact(0, R.string.contact_action_show_contact),
    Call(1, R.string.contact_action_call),
    SMS(2, R.string.contact_action_sms),
    /**
     * Ids do not follow declaration order: Email carries 4 but sits at position 3, and
     * DialogSimple carries 3 at position 4, so ids and positions must not be used interchangeably.
     */
    Email(4, R.string.menu_email),
    DialogSimple(3, R.string.contact_action_ask);

    public int id;
    int titleRes;
    ContactDefaultAction(int id, int titleRes)
    {
        this.id = id;
        this.titleRes = titleRes;
    }

    @Override
    public final int getId()
    {
        return id;
    }

    public static ContactDefaultAction fromId(final int id)
    {
        return EnumUtil.findById(values(), id);
    }

    /**
     * Returns the id as text, for example "4" for Email, not the constant name.
     */
    @Override
    public final String toString() { return String.valueOf(id); }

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
            return Util.a(ContactDefaultAction.values(), (value) -> getLabel(value));
        }

        /**
         * Maps a spinner position to the stored id, so position 3 gives Email's id 4; an
         * out-of-range position throws.
         */
        @Override
        public final int b(final int position)
        {
            return ContactDefaultAction.values()[position].id;
        }

        static final String getLabel(final ContactDefaultAction type)
        {
            return CoreApp.getInstance().getString(type.titleRes);
        }

        static final boolean matchesId(final int id, final ContactDefaultAction type)
        {
            return type.id == id;
        }
    }
}
