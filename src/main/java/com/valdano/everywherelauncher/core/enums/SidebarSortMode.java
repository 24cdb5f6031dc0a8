/*
 * Defines three ordering modes for sidebar items, each tied to a stored integer code and a label
 * resource. Unlike its sibling enums it implements IEnumWithId, exposing the code through getId so
 * that fromValue can hand the lookup to EnumUtil.findById. EnumHelper supplies the spinner labels
 * and converts between spinner index and code.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.interfaces.IEnumWithId;
import com.valdano.everywherelauncher.core.utils.EnumUtil;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarSortMode implements IEnumWithId
{
    Manual(0, R.string.sidebar_sort_mode_manually),
    Alphabetically(1, R.string.sidebar_sort_mode_alphabetically),
    AlphabeticallyFoldersFirst(2, R.string.sidebar_sort_mode_alphabetically_folders_first);

    /**
     * Code returned by both getId and toString; Manual is 0 and AlphabeticallyFoldersFirst is 2.
     */
    int value;
    int labelResId;

    SidebarSortMode(int value, int labelResId)
    {
        this.value = value;
        this.labelResId = labelResId;
    }

    /**
     * Lookup goes by getId rather than ordinal; what happens for an unknown id is decided inside
     * EnumUtil.findById.
     */
    public static SidebarSortMode fromValue(int value)
    {
        return EnumUtil.findById(values(), value);
    }

    @Override
    public final int getId()
    {
        return this.value;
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
            // The predicate tests each constant's code against value; for value 2, only
            // AlphabeticallyFoldersFirst passes it.
            return Util.a(SidebarSortMode.values(), p -> matchesValue(value, p));
        }

        @Override
        public final List<String> a()
        {
            return Util.a(SidebarSortMode.values(), EnumHelper::getLabel);
        }

        @Override
        public final int b(int index)
        {
            return SidebarSortMode.values()[index].value;
        }

        static final boolean matchesValue(int value, SidebarSortMode p)
        {
            return p.value == value;
        }

        static final String getLabel(SidebarSortMode p)
        {
            return CoreApp.getInstance().getString(p.labelResId);
        }
    }
}
