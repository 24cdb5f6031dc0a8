/*
 * Gestures that can fire a handle action; each carries an int id, a normal icon, a shortcut icon
 * and a label resource. Click and DoubleClick have ids 6 and 5, the reverse of their declaration
 * order, so ordinals and ids differ for those two. fromId resolves ids to constants, and
 * EnumHelper supplies labels and id/position conversion to the settings spinner.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum HandleTrigger
{
    SlideLeft(0, R.drawable.swipe_left, R.drawable.shortcut_swipe_left, R.string.swipe_left),
    SlideRight(1, R.drawable.swipe_right, R.drawable.shortcut_swipe_right, R.string.swipe_right),
    SlideUp(2, R.drawable.swipe_up, R.drawable.shortcut_swipe_up, R.string.swipe_up),
    SlideDown(3, R.drawable.swipe_down, R.drawable.shortcut_swipe_down, R.string.swipe_down),

    LongPress(4, R.drawable.long_press, R.drawable.shortcut_long_press, R.string.long_press),
    Click(6, R.drawable.click, R.drawable.shortcut_click, R.string.click),

    DoubleClick(5, R.drawable.double_click, R.drawable.shortcut_double_click, R.string.double_click);

    public int triggerId;
    public int iconResId;
    public int shortcutIconResId;
    public int labelResId;

    HandleTrigger(int triggerId, int iconResId, int shortcutIconResId, int labelResId)
    {
        this.triggerId = triggerId;
        this.iconResId = iconResId;

        this.shortcutIconResId = shortcutIconResId;
        this.labelResId = labelResId;
    }

    /**
     * Lookup goes by triggerId, so fromId(5) returns DoubleClick, not Click; unknown ids throw
     * RuntimeException.
     */
    public static HandleTrigger fromId(int id)
    {
        for (int i = 0; i < HandleTrigger.values().length; i++)
            if (values()[i].triggerId == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * Only iconResId and labelResId have getters; shortcutIconResId is reachable only through its
     * public field.
     */
    public final int getIconRes()
    {
        return this.iconResId;
    }

    public final int getLabelRes()
    {
        return this.labelResId;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(triggerId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final List<String> a()
        {
            return Util.a(values(), (t) -> getTitle(t));
        }

        static final String getTitle(HandleTrigger trigger)
        {
            return CoreApp.getInstance().getString(trigger.labelResId);
        }

        @Override
        public final int a(int i)
        {
            return Util.a(values(), (t) -> matchesId(i, t));
        }

        static final boolean matchesId(int id, HandleTrigger style)
        {
            return style.triggerId == id;
        }

        /**
         * Position to id: index 5 is Click, so b(5) returns 6, while b(6) returns 5.
         */
        @Override
        public final int b(int i)
        {
            return values()[i].triggerId;
        }
    }
}
