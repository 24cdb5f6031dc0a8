/*
 * Lists the three places the sidebar can scroll to when opened, each with a persisted integer code
 * and a label resource. Codes go out through toString and come back through fromValue. EnumHelper
 * feeds the labels to a settings spinner and translates between spinner index and code, reading
 * text through the CoreApp instance.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarOpenPosition
{
    ScrollToStart(0, R.string.setting_sidebar_scroll_position_on_open_start),
    ScrollToEnd(1, R.string.setting_sidebar_scroll_position_on_open_end),
    RememberLastPosition(2, R.string.setting_sidebar_scroll_position_on_open_remember);

    int value;
    int labelResId;

    SidebarOpenPosition(int value, int labelResId)
    {
        this.value = value;
        this.labelResId = labelResId;
    }

    /**
     * Matches on the code, not the ordinal; here both happen to be 0, 1 and 2, and an unknown code
     * like 3 throws RuntimeException.
     */
    public static SidebarOpenPosition fromValue(int value)
    {
        for (int i = 0; i < SidebarOpenPosition.values().length; i++)
            if (SidebarOpenPosition.values()[i].value == value)
                return SidebarOpenPosition.values()[i];

        throw new RuntimeException("ID not found!");
    }

    /**
     * Returns the code as text, so RememberLastPosition prints "2"; use name() to get the constant
     * name.
     */
    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final int a(int value)
        {
            return Util.a(SidebarOpenPosition.values(), p -> matchesValue(value, p));
        }

        @Override
        public final List<String> a()
        {
            return Util.a(SidebarOpenPosition.values(), EnumHelper::getLabel);
        }

        @Override
        public final int b(int index)
        {
            // The index is a spinner position into values(); an index of 3 or more throws
            // ArrayIndexOutOfBoundsException.
            return SidebarOpenPosition.values()[index].value;
        }

        static final boolean matchesValue(int value, SidebarOpenPosition p)
        {
            return p.value == value;
        }

        /**
         * Reads the string on every call through the CoreApp singleton, so labels follow the
         * current resources but need that instance to exist.
         */
        static final String getLabel(SidebarOpenPosition p)
        {
            return CoreApp.getInstance().getString(p.labelResId);
        }
    }
}
