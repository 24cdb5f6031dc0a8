// Stand-in for the maker's dialogs library: DialogInfoFragment, the info/question dialog (material-dialogs) that sends a DialogInfoEvent.
package com.michaelflisar.dialogs.fragments

import android.app.Dialog
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.michaelflisar.dialogs.base.BaseDialogFragment
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.setups.DialogInfo

open class DialogInfoFragment : BaseDialogFragment<DialogInfo>() {

    companion object {
        fun newInstance(setup: DialogInfo): DialogInfoFragment {
            val fragment = DialogInfoFragment()
            fragment.setSetup(setup)
            return fragment
        }
    }

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        val setup = setup
        val context = requireActivity()
        val dialog = MaterialDialog(context)
        setup.title?.let { dialog.title(text = it.get(context)) }
        setup.iconId?.takeIf { it != 0 }?.let { dialog.icon(res = it) }

        var message: CharSequence = setup.text.get(context)
        setup.message2?.let { message = "$message${setup.message2Separator}${it.get(context)}" }
        setup.optionsResId?.let { message = "$message\n\n" + context.resources.getStringArray(it).joinToString("\n") }
        if (setup.textIsHtml)
            dialog.message(text = message) { html() }
        else
            dialog.message(text = message)

        // the buttons close the dialog themselves: the positive one always, the others unless
        // hideAfterAction is off
        dialog.noAutoDismiss()
        dialog.positiveButton(text = (setup.posButton?.get(context) ?: context.getString(android.R.string.ok))) {
            sendEvent(DialogInfoEvent(setup, DialogInfoEvent.BUTTON_POSITIVE))
            dismissDialog()
        }
        setup.negButton?.let {
            dialog.negativeButton(text = it.get(context)) {
                sendEvent(DialogInfoEvent(setup, DialogInfoEvent.BUTTON_NEGATIVE))
                if (setup.hideAfterAction)
                    dismissDialog()
            }
        }
        setup.neutralButton?.let {
            dialog.neutralButton(text = it.get(context)) {
                sendEvent(DialogInfoEvent(setup, DialogInfoEvent.BUTTON_NEUTRAL))
                if (setup.hideAfterAction)
                    dismissDialog()
            }
        }
        isCancelable = setup.cancelable
        return dialog
    }
}
