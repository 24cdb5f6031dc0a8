// Stand-in for the maker's dialogs library: fragments.DialogInput, the older factory API of the input dialog.
package com.michaelflisar.dialogs.fragments

import android.content.Context
import android.os.Bundle
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.setups.DialogInput as DialogInputSetup

class DialogInput : DialogInputFragment() {

    companion object {
        /** A dialog titled [title] with one field labelled [label] holding [value]; [cancel] names the negative button. */
        @JvmStatic
        fun a(context: Context, id: Int, title: Int, label: Int, cancel: Int, value: String?): DialogInput {
            val setup = DialogInputSetup(
                id,
                Text.TextRes(title),
                DialogInputSetup.InputField(Text.TextRes(label), value?.let { Text.TextString(it) }, null),
                buttonNegative = Text.TextRes(cancel)
            )
            val dialog = DialogInput()
            dialog.setSetup(setup)
            return dialog
        }
    }

    /** Adds a field labelled [label] holding [value] below the others. */
    fun a(context: Context, label: Int, value: String?) {
        setup.extraFields = setup.extraFields + DialogInputSetup.InputField(Text.TextRes(label), value?.let { Text.TextString(it) }, null, true)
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
