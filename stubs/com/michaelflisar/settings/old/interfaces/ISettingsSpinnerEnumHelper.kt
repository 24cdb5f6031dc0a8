// Stand-in for the maker's settings library: maps the entries of a list setting (spinner position) to the stored ids.
package com.michaelflisar.settings.old.interfaces

import android.view.View

interface ISettingsSpinnerEnumHelper {

    val titles: List<String>

    /** spinner position -> stored id */
    fun valueToId(value: Int): Int

    /** stored id -> spinner position */
    fun idToValue(id: Int): Int

    /** custom layouts of the spinner of a list setting */
    interface SpinnerLayoutProvider {
        fun getSpinnerDropdownTextViewId(withColor: Boolean, withIcons: Boolean): Int
        fun getSpinnerShownLayout(withColor: Boolean, withIcons: Boolean): Int
        fun updateSpinnerView(withColor: Boolean, position: Int, view: View, withColor2: Boolean, withIcons: Boolean): View?
    }
}
