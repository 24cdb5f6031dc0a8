// Stand-in for the maker's dialogs library: DialogFragment, what every dialog of the library offers for showing itself.
package com.michaelflisar.dialogs.interfaces

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface DialogFragment<S> {

    /** Shows the dialog in [activity]; its results go to the activity first. */
    fun r2(activity: FragmentActivity)

    /** Shows the dialog from [fragment]; its results go to the fragment first. */
    fun q2(fragment: Fragment)

    /** Shows the dialog in [activity]. */
    fun show(activity: FragmentActivity) = r2(activity)

    /** Shows the dialog in [activity]. */
    fun a(activity: FragmentActivity) = r2(activity)

    companion object {
        /** Shows [dialog] in [activity]. */
        @JvmStatic
        fun r2(dialog: DialogFragment<*>, activity: FragmentActivity) = dialog.r2(activity)
    }
}
