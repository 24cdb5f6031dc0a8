// Stand-in for the maker's dialogs library: fragments.DialogList, the older factory API of the list dialog.
package com.michaelflisar.dialogs.fragments

import android.os.Bundle
import android.os.Parcelable
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.setups.DialogList as DialogListSetup

class DialogList : DialogListFragment() {

    companion object {
        /** [title], [text] and [cancel] are string resource ids or strings; [multi] lets the user tick several items. */
        @JvmStatic
        fun a(id: Int, title: Any, text: Any?, cancel: Any?, multi: Boolean, items: List<Parcelable>): DialogList {
            val setup = DialogListSetup(
                id,
                DialogInfo.toText(title),
                items.map { DialogListSetup.Item.Custom(it) },
                text = DialogInfo.toText(text),
                selectionMode = if (multi) DialogListSetup.SelectionMode.Multi else DialogListSetup.SelectionMode.None,
                cancelText = DialogInfo.toText(cancel)
            )
            val dialog = DialogList()
            dialog.setSetup(setup)
            return dialog
        }
    }

    /** Sets the size of the items' images. */
    fun a(iconSize: IconSize) {
        setup.itemHeight = iconSize
    }

    /** Makes sure the dialog has an extra bundle for the caller's data. */
    fun am() {
        if (setup.extra == null)
            setup.extra = Bundle()
    }

    /** The extra bundle that the dialog's events carry back. */
    fun al(): Bundle {
        am()
        return setup.extra!!
    }
}
