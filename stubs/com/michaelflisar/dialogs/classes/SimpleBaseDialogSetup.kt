// Stand-in for the maker's dialogs library: SimpleBaseDialogSetup, the parcelable setup every dialog fragment is built from.
package com.michaelflisar.dialogs.classes

import android.os.Bundle
import android.os.Parcelable
import com.michaelflisar.dialogs.DialogSetup

interface SimpleBaseDialogSetup : Parcelable {
    /** The id the result events carry. */
    val id: Int
    /** Caller data that the result events carry back. */
    val extra: Bundle?
    val cancelOnTouchOutside: Boolean
        get() = DialogSetup.defaultCancelOnTouchOutside
    /** False: the dialog sends no result events. */
    val sendEvents: Boolean
        get() = true

    /** Whether a touch outside the dialog closes it. */
    fun u2(): Boolean = cancelOnTouchOutside
}
