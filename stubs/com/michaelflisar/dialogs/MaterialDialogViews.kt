// Stand-in for the maker's dialogs library: access to the message text and the title icon of a material dialog.
@file:JvmName("MaterialDialogViews")

package com.michaelflisar.dialogs

import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

/** The dialog's message view; null while the dialog has no message. */
fun MaterialDialog.messageTextView(): TextView? =
    view.findViewById(com.afollestad.materialdialogs.R.id.md_text_message)

/** The icon view in the dialog's title bar. */
fun MaterialDialog.c(): ImageView? =
    view.findViewById(com.afollestad.materialdialogs.R.id.md_icon_title)
