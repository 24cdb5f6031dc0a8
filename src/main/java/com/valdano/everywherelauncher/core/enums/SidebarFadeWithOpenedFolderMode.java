/*
 * Enumerates the three values of the sidebar-fade-with-opened-folder setting: Always, Never and
 * OverlapOnly. Each constant carries a label resource and a persisted id, which is exposed both as
 * a public field and through getId. fromId turns a stored id back into a constant, and toString
 * writes the id. EnumHelper supplies the settings spinner with labels and with the id for each
 * position.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarFadeWithOpenedFolderMode
{
    Always(0, R.string.sidebar_fade_with_opened_folder_mode_always),
    Never(1, R.string.sidebar_fade_with_opened_folder_mode_never),
    OverlapOnly(2, R.string.sidebar_fade_with_opened_folder_mode_overlap_only);

    /**
     * Returns the same value as the public id field.
     */
    public final int getId()
    {
        return id;
    }

    public int id;
    int nameResId;

    SidebarFadeWithOpenedFolderMode(int id, int nameResId)
    {
        this.id = id;
        this.nameResId = nameResId;
    }

    /**
     * Throws RuntimeException for ids outside 0–2.
     */
    public static SidebarFadeWithOpenedFolderMode fromId(int id)
    {
        for (int i = 0; i < values().length; i++)
            if (values()[i].id == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * The string form is the id, so OverlapOnly prints "2".
     */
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
            return Util.a(SidebarFadeWithOpenedFolderMode.values(), (Util.IConverter) (easterEggOptions) -> getLabel((SidebarFadeWithOpenedFolderMode) easterEggOptions));
        }

        static final String getLabel(SidebarFadeWithOpenedFolderMode easterEggOptions)
        {
            return CoreApp.getInstance().getString(easterEggOptions.nameResId);
        }

        @Override
        public final int a(int id)
        {
            return Util.a(SidebarFadeWithOpenedFolderMode.values(), (Util.IPredicate) (easterEggOptions) -> matchesId(id, (SidebarFadeWithOpenedFolderMode) easterEggOptions));
        }

        static final boolean matchesId(int id, SidebarFadeWithOpenedFolderMode easterEggOptions)
        {
            return easterEggOptions.id == id;
        }

        /**
         * Ids equal declaration positions, so position 1 yields Never's id 1; an index past 2
         * throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public final int b(int position)
        {
            return (SidebarFadeWithOpenedFolderMode.values()[position]).id;
        }
    }
}
