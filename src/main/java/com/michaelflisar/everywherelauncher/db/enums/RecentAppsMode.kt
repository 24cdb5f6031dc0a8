/*
 * Describes each recent-apps time span as a Calendar field plus an amount, alongside an id, a
 * label and an offset.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R
import java.util.Calendar

enum class RecentAppsMode(override val id: Int, @StringRes override val nameResId: Int, val calendarField: Int, val amount: Int, val offset: Int) : IEnumWithIdAndName
{
    Year(0, R.string.year, Calendar.YEAR, 1, 3),
    Month(1, R.string.month, Calendar.MONTH, 1, 2),
    Week(2, R.string.week, Calendar.DAY_OF_YEAR, 7, 1),
    Day(3, R.string.day, Calendar.DAY_OF_YEAR, 1, 0);

    // Returns the id as text: Month prints "1".
    override fun toString() = id.toString()

    companion object : IEnumHelper<RecentAppsMode>
    {
        override fun getValues() = RecentAppsMode.values()
    }
}
