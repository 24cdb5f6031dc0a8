/*
 * Handle visibility setting: always, landscape only or portrait only, keyed by int ids 0 to 2.
 * getDefault reads the preferred id from CoreApp's preferences and resolves it through fromId.
 * EnumHelper converts between spinner positions, ids and translated labels.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum HandleVisibility
{
    Always(0, R.string.handle_visibility_always),
    LandscapeOnly(1, R.string.handle_visibility_landscape_only),
    PortraitOnly(2, R.string.handle_visibility_portrait_only);

    public int visibilityId;
    int labelResId;

    HandleVisibility(int visibilityId, int labelResId)
    {
        this.visibilityId = visibilityId;
        this.labelResId = labelResId;
    }

    /**
     * If the stored preference id is not 0, 1 or 2, fromId throws, so getDefault throws too
     * instead of falling back to Always.
     */
    public static HandleVisibility getDefault()
    {
        return HandleVisibility.fromId(CoreApp.getPreferences().handleDefaultVisibilityId());
    }

    public static HandleVisibility fromId(int id)
    {
        for (int i = 0; i < HandleVisibility.values().length; i++)
            if (values()[i].visibilityId == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(visibilityId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final List<String> a()
        {
            return Util.a(values(), (t) -> getTitle(t));
        }

        /**
         * Label text comes from CoreApp's getString; for example, PortraitOnly resolves
         * handle_visibility_portrait_only.
         */
        static final String getTitle(HandleVisibility visibility)
        {
            return CoreApp.getInstance().getString(visibility.labelResId);
        }

        /**
         * i is compared with visibilityId, so this method takes an id; b below takes a position.
         */
        @Override
        public final int a(int i)
        {
            return Util.a(values(), (t) -> matchesId(i, t));
        }

        static final boolean matchesId(int id, HandleVisibility style)
        {
            return style.visibilityId == id;
        }

        @Override
        public final int b(int i)
        {
            return values()[i].visibilityId;
        }
    }
}
