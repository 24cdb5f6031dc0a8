/*
 * Lists the sidebar show and hide animations, each tied to a BaseAnim family and an optional
 * minimum SDK level. isSupported compares that level against the running device. The nested
 * BaseAnim enum gives the families their own ids and labels, and both enums expose their constants
 * through an IEnumHelper companion.
 */
package com.michaelflisar.everywherelauncher.db.enums

import android.os.Build
import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

/**
 * minSdk defaults to -1, which every SDK_INT exceeds. So only CircularReveal, which passes
 * LOLLIPOP, can report as unsupported.
 */
enum class SidebarAnim(override val id: Int, @StringRes override val nameResId: Int, val baseAnim: BaseAnim, val minSdk: Int = -1) : IEnumWithIdAndName
{
    // Ids do not follow declaration order: the slide variants use 1 and 6 to 9, the scale variants
    // 2 to 5, and CircularReveal 10.
    None(0, R.string.none, BaseAnim.None),
    SlideInOutFromHandle(1, R.string.slide_from_handle, BaseAnim.Slide),
    SlideInFromBottom(6, R.string.slide_from_bottom, BaseAnim.Slide),
    SlideInFromTop(7, R.string.slide_from_top, BaseAnim.Slide),
    SlideInFromLeft(8, R.string.slide_from_left, BaseAnim.Slide),
    SlideInFromRight(9, R.string.slide_from_right, BaseAnim.Slide),

    ScaleFromHandle(2, R.string.scale_from_handle, BaseAnim.Scale),
    ScaleFromCenter(3, R.string.scale_from_center, BaseAnim.Scale),
    ScaleFromCenterHorizontal(4, R.string.scale_from_center_x, BaseAnim.Scale),
    ScaleFromCenterVertical(5, R.string.scale_from_center_y, BaseAnim.Scale),

    CircularReveal(10, R.string.circular_reveal, BaseAnim.CircularReveal, Build.VERSION_CODES.LOLLIPOP);

    // BaseAnim does not override toString, so unlike the outer enum it prints its constant name.
    enum class BaseAnim(override val id: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName
    {
        None(0, R.string.none),
        Slide(1, R.string.slide),
        Scale(2, R.string.scale),
        CircularReveal(3, R.string.circular_reveal);

        companion object : IEnumHelper<BaseAnim>
        {
            override fun getValues() = BaseAnim.values()
        }
    }

    // Evaluated on each access. For example, CircularReveal on API 19 gives 19 >= 21, which is
    // false.
    val isSupported: Boolean
        get() = Build.VERSION.SDK_INT >= minSdk

    override fun toString() = id.toString()

    companion object : IEnumHelper<SidebarAnim>
    {
        override fun getValues() = SidebarAnim.values()
    }
}
