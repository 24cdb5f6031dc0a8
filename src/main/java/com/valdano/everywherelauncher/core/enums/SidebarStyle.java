/*
 * Two sidebar styles, bar and arc, each with a persisted code and a label resource. Besides
 * toString, the code can be read through getValue. fromValue reverses the mapping, and EnumHelper
 * drives a settings spinner from the labels.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarStyle
{
    Bar(0, R.string.sidebar_style_bar),
    Arc(1, R.string.sidebar_style_arc);

    int value;
    int labelResId;

    SidebarStyle(int value, int labelResId)
    {
        this.value = value;
        this.labelResId = labelResId;
    }

    /**
     * Code 0 yields Bar and code 1 yields Arc; any other code throws RuntimeException.
     */
    public static SidebarStyle fromValue(int value)
    {
        for (int i = 0; i < SidebarStyle.values().length; i++)
            if (SidebarStyle.values()[i].value == value)
                return SidebarStyle.values()[i];

        throw new RuntimeException("ID not found!");
    }

    public final int getValue()
    {
        return value;
    }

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
            return Util.a(SidebarStyle.values(), p -> matchesValue(value, p));
        }

        @Override
        public final List<String> a()
        {
            // getLabel is passed in as the per-constant mapping; labels come from the CoreApp
            // instance at call time, in declaration order Bar, Arc.
            return Util.a(SidebarStyle.values(), EnumHelper::getLabel);
        }

        @Override
        public final int b(int index)
        {
            return SidebarStyle.values()[index].value;
        }

        /**
         * Compares codes, not ordinals; for Arc with value 1 it returns true.
         */
        static final boolean matchesValue(int value, SidebarStyle p)
        {
            return p.value == value;
        }

        static final String getLabel(SidebarStyle p)
        {
            return CoreApp.getInstance().getString(p.labelResId);
        }
    }
}
