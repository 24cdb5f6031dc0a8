/*
 * Enumerates the popup mode setting (Disabled, Nougat or Oreo), each constant with a persisted id
 * and a label resource. fromId restores a constant from a stored id and toString writes that id
 * back out. EnumHelper exposes labels and ids to the settings spinner via the
 * recyclerviewpreferences Util helpers.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum PopupMode
{
    /**
     * Disabled reuses the shared deactivated string rather than a popup-specific label.
     */
    Disabled(0, R.string.deactivated),
    Nougat(1, R.string.popup_mode_nougat),
    Oreo(2, R.string.popup_mode_oreo);

    public int id;
    int nameResId;

    PopupMode(int id, int nameResId)
    {
        this.id = id;
        this.nameResId = nameResId;
    }

    /**
     * Throws RuntimeException for any id other than 0, 1 or 2.
     */
    public static PopupMode fromId(int id)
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
            return Util.a(PopupMode.values(), (Util.IConverter) (popupMode) -> getLabel((PopupMode) popupMode));
        }

        static final String getLabel(PopupMode popupMode)
        {
            return CoreApp.getInstance().getString(popupMode.nameResId);
        }

        @Override
        public final int a(int id)
        {
            return Util.a(PopupMode.values(), (Util.IPredicate) (popupMode) -> matchesId(id, (PopupMode) popupMode));
        }

        static final boolean matchesId(int id, PopupMode theme)
        {
            return theme.id == id;
        }

        /**
         * Ids match declaration positions, so position 1 yields 1 (Nougat).
         */
        @Override
        public final int b(int position)
        {
            return (PopupMode.values()[position]).id;
        }
    }
}
