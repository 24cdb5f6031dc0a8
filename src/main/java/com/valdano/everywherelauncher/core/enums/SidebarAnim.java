/*
 * Lists the sidebar animations, each with a persisted id and a label resource. fromId restores an
 * animation from a stored id, and toString writes that id. EnumHelper gives the settings spinner
 * the labels in declaration order and translates between spinner positions and ids. Positions and
 * ids differ here because the ids are not declared in order.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum SidebarAnim
{
    None(0, R.string.none),
    SlideInOutFromHandle(1, R.string.slide_from_handle),
    /**
     * The slide variants 6–9 are declared before the scale variants 2–5, so the spinner order does
     * not follow id order.
     */
    SlideInFromBottom(6, R.string.slide_from_bottom),
    SlideInFromTop(7, R.string.slide_from_top),
    SlideInFromLeft(8, R.string.slide_from_left),
    SlideInFromRight(9, R.string.slide_from_right),
    ScaleFromHandle(2, R.string.scale_from_handle),
    ScaleFromCenter(3, R.string.scale_from_center),
    ScaleFromCenterHorizontal(4, R.string.scale_from_center_x),
    ScaleFromCenterVertical(5, R.string.scale_from_center_y),
    CircularReveal(10, R.string.circular_reveal);

    public int id;
    int nameResId;

    SidebarAnim(int id, int nameResId)
    {
        this.id = id;
        this.nameResId = nameResId;
    }

    /**
     * Searches by id, not ordinal: fromId(6) returns SlideInFromBottom even though it is third in
     * values().
     */
    public static SidebarAnim fromId(int id)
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
            return Util.a(SidebarAnim.values(), (Util.IConverter) (sidebarAnim) -> getLabel((SidebarAnim) sidebarAnim));
        }

        static final String getLabel(SidebarAnim sidebarAnim)
        {
            return CoreApp.getInstance().getString(sidebarAnim.nameResId);
        }

        @Override
        public final int a(int id)
        {
            return Util.a(SidebarAnim.values(), (Util.IPredicate) (sidebarAnim) -> matchesId(id, (SidebarAnim) sidebarAnim));
        }

        static final boolean matchesId(int id, SidebarAnim theme)
        {
            return theme.id == id;
        }

        /**
         * Position 2 yields SlideInFromBottom's id 6, while position 10 yields CircularReveal's id
         * 10.
         */
        @Override
        public final int b(int position)
        {
            return (SidebarAnim.values()[position]).id;
        }
    }
}
