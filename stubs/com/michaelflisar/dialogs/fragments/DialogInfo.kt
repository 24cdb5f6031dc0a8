// Stand-in for the maker's dialogs library: fragments.DialogInfo, the older factory API of the info dialog.
package com.michaelflisar.dialogs.fragments

import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.setups.DialogInfo as DialogInfoSetup

class DialogInfo : DialogInfoFragment() {

    companion object {
        /**
         * Title, text and button labels are string resource ids or strings; null leaves a button
         * out. The dialog takes its light or dark look from the activity's theme, so [darkTheme]
         * is not needed. [optionsResId], a string-array, lists its entries below the text.
         */
        @JvmStatic
        fun a(
            id: Int,
            darkTheme: Boolean,
            title: Any,
            text: Any,
            posButton: Any,
            negButton: Any?,
            neutralButton: Any?,
            cancelable: Boolean?,
            optionsResId: Int?
        ): DialogInfo {
            val setup = DialogInfoSetup(
                id,
                toText(title),
                toText(text)!!,
                toText(posButton),
                toText(negButton),
                toText(neutralButton),
                cancelable ?: true,
                optionsResId = optionsResId
            )
            val dialog = DialogInfo()
            dialog.setSetup(setup)
            return dialog
        }

        /** A string resource id or a text. */
        internal fun toText(value: Any?): Text? = when (value) {
            null -> null
            is Text -> value
            is Int -> Text.TextRes(value)
            else -> Text.TextString(value.toString())
        }
    }
}
