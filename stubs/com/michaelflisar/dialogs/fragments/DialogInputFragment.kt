// Stand-in for the maker's dialogs library: DialogInputFragment, the text input dialog (material-dialogs) that sends a DialogInputEvent.
package com.michaelflisar.dialogs.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.michaelflisar.dialogs.R
import com.michaelflisar.dialogs.base.BaseDialogFragment
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.setups.DialogInput

/**
 * One labelled field per InputField. The positive button sends the texts, unless a field that may
 * not stay empty is empty; the negative button closes the dialog without a result.
 */
open class DialogInputFragment : BaseDialogFragment<DialogInput>() {

    companion object {
        fun newInstance(setup: DialogInput): DialogInputFragment {
            val fragment = DialogInputFragment()
            fragment.setSetup(setup)
            return fragment
        }
    }

    private val editTexts = ArrayList<EditText>()

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        val setup = setup
        val context = requireActivity()
        val density = context.resources.displayMetrics.density
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val pad = (24 * density).toInt()
        content.setPadding(pad, (8 * density).toInt(), pad, 0)

        editTexts.clear()
        setup.fields.forEachIndexed { index, field ->
            field.label?.let {
                val label = TextView(context)
                label.text = it.get(context)
                content.addView(label)
            }
            val editText = EditText(context)
            // ids make the texts survive recreation through the view state
            editText.id = index + 1
            editText.inputType = setup.inputType
            editText.setSelectAllOnFocus(setup.selectAllOnFocus)
            field.hint?.let { editText.hint = it.get(context) }
            if (savedInstanceState == null)
                field.value?.let { editText.setText(it.get(context)) }
            content.addView(editText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            editTexts.add(editText)
        }

        val dialog = MaterialDialog(context)
        setup.title?.let { dialog.title(text = it.get(context)) }
        dialog.customView(view = content, scrollable = true)
        dialog.noAutoDismiss()
        dialog.positiveButton(text = setup.buttonPositive?.get(context) ?: context.getString(android.R.string.ok)) {
            val texts = editTexts.map { it.text.toString() }
            val emptyIndex = setup.fields.indices.firstOrNull { !setup.fields[it].allowEmpty && texts[it].isEmpty() }
            if (emptyIndex != null) {
                editTexts[emptyIndex].error = context.getString(R.string.dialogs_input_empty)
            } else {
                sendEvent(DialogInputEvent(setup, texts))
                dismissDialog()
            }
        }
        dialog.negativeButton(text = setup.buttonNegative?.get(context) ?: context.getString(android.R.string.cancel)) {
            dismissDialog()
        }
        isCancelable = setup.cancelable
        editTexts.firstOrNull()?.requestFocus()
        return dialog
    }
}
