/*
 * Three stick positions for a sidebar, each paired with a persisted code and a label resource.
 * fromValue and toString convert between constant and code. EnumHelper exposes the labels and the
 * index-to-code mapping to a settings spinner.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarStickMode
{
    StickToTopLeft(0, R.string.sidebar_stick_mode_top),
    StickToCenter(1, R.string.sidebar_stick_mode_center),
    StickToBottomRight(2, R.string.sidebar_stick_mode_bottom);

    int value;
    int labelResId;

    SidebarStickMode(int value, int labelResId)
    {
        this.value = value;
        this.labelResId = labelResId;
    }

    /**
     * Scans values() comparing codes; fromValue(1) yields StickToCenter, and any code outside 0 to
     * 2 throws RuntimeException.
     */
    public static SidebarStickMode fromValue(int value)
    {
        for (int i = 0; i < SidebarStickMode.values().length; i++)
            if (SidebarStickMode.values()[i].value == value)
                return SidebarStickMode.values()[i];

        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }

    /**
     * Spinner indices are positions in values(), which for this enum equal the codes.
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final int a(int value)
        {
            return Util.a(SidebarStickMode.values(), p -> matchesValue(value, p));
        }

        @Override
        public final List<String> a()
        {
            return Util.a(SidebarStickMode.values(), EnumHelper::getLabel);
        }

        @Override
        public final int b(int index)
        {
            // b(2) gives 2 for StickToBottomRight; a negative or too large index throws
            // ArrayIndexOutOfBoundsException.
            return SidebarStickMode.values()[index].value;
        }

        static final boolean matchesValue(int value, SidebarStickMode p)
        {
            return p.value == value;
        }

        static final String getLabel(SidebarStickMode p)
        {
            return CoreApp.getInstance().getString(p.labelResId);
        }
    }
}
