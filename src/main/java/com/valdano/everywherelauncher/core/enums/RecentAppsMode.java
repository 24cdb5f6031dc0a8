/*
 * Defines the selectable time spans for recent apps, each described by a java.util.Calendar field,
 * a step count along that field and an offset. The active span comes from the app preferences
 * through fromSettings, which throws when the stored id matches no constant. EnumHelper lists span
 * labels for the settings spinner and converts between spinner positions and ids.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.Calendar;
import java.util.List;

public enum RecentAppsMode
{
    Year(0, R.string.year, Calendar.YEAR, 1, 3),
    Month(1, R.string.month, Calendar.MONTH, 1, 2),
    /**
     * No week field is used: Week is seven steps of DAY_OF_YEAR, and Day is one step of the same
     * field.
     */
    Week(2, R.string.week, Calendar.DAY_OF_YEAR, 7, 1),
    Day(3, R.string.day, Calendar.DAY_OF_YEAR, 1, 0);

    int id;
    int nameResId;

    public int calendarField;
    public int calendarAmount;
    /**
     * Falls by one, from 3 for Year to 0 for Day, ranking the spans from longest to shortest.
     */
    public int offset;

    RecentAppsMode(int id, int nameResId, int calendarField, int calendarAmount, int offset)
    {
        this.id = id;
        this.nameResId = nameResId;
        this.calendarField = calendarField;
        this.calendarAmount = calendarAmount;
        this.offset = offset;
    }

    public static RecentAppsMode fromSettings()
    {
        int id = CoreApp.getPreferences().recentAppsModeId();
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
            return Util.a(RecentAppsMode.values(), (Util.IConverter) (recentAppsMode) -> getLabel((RecentAppsMode) recentAppsMode));
        }

        static final String getLabel(RecentAppsMode recentAppsMode)
        {
            return CoreApp.getInstance().getString(recentAppsMode.nameResId);
        }

        @Override
        public final int a(int id)
        {
            return Util.a(RecentAppsMode.values(), (Util.IPredicate) (recentAppsMode) -> matchesId(id, (RecentAppsMode) recentAppsMode));
        }

        static final boolean matchesId(int id, RecentAppsMode language)
        {
            return language.id == id;
        }

        /**
         * Position indexes values(), and ids follow declaration order, so position 3 yields Day's
         * id 3.
         */
        @Override
        public final int b(int position)
        {
            return (RecentAppsMode.values()[position]).id;
        }
    }
}
