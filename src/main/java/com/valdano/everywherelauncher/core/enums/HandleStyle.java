/*
 * Four handle shapes keyed by int ids that equal their declaration order, with an id lookup and a
 * settings spinner helper that turns label resources into text.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum HandleStyle
{
    Rectangle(0, R.string.rectangle),
    HalfCircle(1, R.string.half_circle),
    Triangle(2, R.string.triangle),
    RoundRectangle(3, R.string.round_rectangle);

    public int styleId;
    int labelResId;

    HandleStyle(int styleId, int labelResId)
    {
        this.styleId = styleId;
        this.labelResId = labelResId;
    }

    /**
     * Scans values() linearly; any id outside 0 to 3 throws RuntimeException.
     */
    public static HandleStyle fromId(int id)
    {
        for (int i = 0; i < HandleStyle.values().length; i++)
            if (values()[i].styleId == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(styleId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final List<String> a()
        {
            return Util.a(values(), (t) -> getTitle(t));
        }

        /**
         * Calls CoreApp's getString on every call, and nothing is cached in this class.
         */
        static final String getTitle(HandleStyle style)
        {
            return CoreApp.getInstance().getString(style.labelResId);
        }

        @Override
        public final int a(int i)
        {
            return Util.a(values(), (t) -> matchesId(i, t));
        }

        static final boolean matchesId(int id, HandleStyle style)
        {
            return style.styleId == id;
        }

        /**
         * Position to id; here the two are equal, so b(2) returns Triangle's id 2.
         */
        @Override
        public final int b(int i)
        {
            return values()[i].styleId;
        }
    }
}
