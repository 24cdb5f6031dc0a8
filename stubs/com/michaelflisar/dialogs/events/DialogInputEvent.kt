// Stand-in for the maker's dialogs library: DialogInputEvent, the texts the user confirmed in an input dialog.
package com.michaelflisar.dialogs.events

import com.michaelflisar.dialogs.setups.DialogInput

class DialogInputEvent(setup: DialogInput, inputs: List<String>?) : BaseDialogEvent(setup, setup.id) {

    /** The texts of the input fields, first the main field, then the extra fields. */
    class Data(val inputs: List<String>) {
        fun getInput(): String? = inputs.getOrNull(0)
        fun a(): String? = inputs.getOrNull(0)
        fun b(index: Int): String? = inputs.getOrNull(index)
        fun c(): String? = inputs.getOrNull(0)
    }

    val data: Data? = inputs?.let { Data(it) }

    fun i(): Data? = data

    override fun toString(): String = "DialogInputEvent(id=$id, inputs=${data?.inputs}, extra=$extra)"
}
