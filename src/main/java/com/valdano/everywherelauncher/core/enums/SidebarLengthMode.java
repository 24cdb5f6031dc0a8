/*
 * Maps the two sidebar length choices to a stored integer code and a string resource for their
 * label. fromValue turns a stored code back into a constant, and toString writes the code out. The
 * nested EnumHelper lets a settings spinner show the labels and convert between list position and
 * stored code.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarLengthMode
{
    Full(0, R.string.sidebar_length_mode_full_height),
    WrapContent(1, R.string.sidebar_length_mode_wrap_content);

    /**
     * Stored code, kept apart from the ordinal; toString and fromValue both use it, so WrapContent
     * is written and read back as 1.
     */
    int value;
    int labelResId;

    SidebarLengthMode(int value, int labelResId)
    {
        this.value = value;
        this.labelResId = labelResId;
    }

    /**
     * Linear search by stored code, so an unknown code such as 5 throws RuntimeException rather
     * than returning null.
     */
    public static SidebarLengthMode fromValue(int value)
    {
        for (int i = 0; i < SidebarLengthMode.values().length; i++)
            if (SidebarLengthMode.values()[i].value == value)
                return SidebarLengthMode.values()[i];

        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }

    /**
     * Spinner positions follow values() order, so reordering the constants changes which code b()
     * returns for each index.
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final int a(int value)
        {
            return Util.a(SidebarLengthMode.values(), p -> matchesValue(value, p));
        }

        @Override
        public final List<String> a()
        {
            return Util.a(SidebarLengthMode.values(), EnumHelper::getLabel);
        }

        @Override
        public final int b(int index)
        {
            return SidebarLengthMode.values()[index].value;
        }

        static final boolean matchesValue(int value, SidebarLengthMode p)
        {
            return p.value == value;
        }

        static final String getLabel(SidebarLengthMode p)
        {
            return CoreApp.getInstance().getString(p.labelResId);
        }
    }
}
