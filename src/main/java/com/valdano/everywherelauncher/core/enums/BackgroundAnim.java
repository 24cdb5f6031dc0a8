/*
 * Defines background animation choices, none or fade in and out, each with a numeric id and a
 * label resource. fromId restores a stored id, and the nested EnumHelper maps spinner positions,
 * ids and localized labels for a settings screen.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum BackgroundAnim
{
    None(0, R.string.none),
    FadeInOut(1, R.string.fade_in_out);

    public int id;
    int titleRes;
    BackgroundAnim(int id, int titleRes)
    {
        this.id = id;
        this.titleRes = titleRes;
    }

    @Override
    public final String toString() { return String.valueOf(id); }

    /**
     * Unknown ids, such as 5, throw a RuntimeException; callers get no null fallback.
     */
    public static BackgroundAnim fromId(final int id)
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
            return Util.a(BackgroundAnim.values(), (value) -> getLabel(value));
        }

        /**
         * Position 1 yields FadeInOut's id 1; only positions 0 and 1 are valid.
         */
        @Override
        public final int b(final int position)
        {
            return BackgroundAnim.values()[position].id;
        }

        /**
         * Reads the label through the application instance, so the result follows the app's
         * current string resources.
         */
        static final String getLabel(final BackgroundAnim type)
        {
            return CoreApp.getInstance().getString(type.titleRes);
        }

        static final boolean matchesId(final int id, final BackgroundAnim type)
        {
            return type.id == id;
        }
    }
}
