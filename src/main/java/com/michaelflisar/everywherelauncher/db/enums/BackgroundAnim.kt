/*
 * Enumerates the background animations, none or fade in/out, each with a numeric id and a title
 * resource. nameResId exposes the private title resource to the interface, and the companion
 * returns all constants through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class BackgroundAnim(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    None(0, R.string.none),
    FadeInOut(1, R.string.fade_in_out);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<BackgroundAnim> {
        override fun getValues(): Array<BackgroundAnim> =
            BackgroundAnim.values()
    }
    /**
     * Returns the id, so FadeInOut prints "1".
     */
    override fun toString(): String {
        return id.toString()
    }
}
