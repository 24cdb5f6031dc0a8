// Stand-in for the maker's dialogs library: DialogListEvent, the entries the user picked in a list dialog.
package com.michaelflisar.dialogs.events

import com.michaelflisar.dialogs.setups.DialogList

class DialogListEvent(setup: DialogList, selectedIndices: List<Int>, items: List<Any?>) : BaseDialogEvent(setup, setup.id) {

    /** One picked entry: its index in the list and the item shown there. */
    class Data(val index: Int, val item: Any?) {
        fun a(): Int = index
        fun c(): Int = index
        fun b(): Any? = item
        fun d(): Any? = item
    }

    val selection: List<Data> = selectedIndices.map { Data(it, items.getOrNull(it)) }

    /** The first picked entry, null if none was picked. */
    fun i(): Data? = selection.firstOrNull()

    /** The index of the first picked entry, -1 if none was picked. */
    fun a(): Int = i()?.index ?: -1

    fun getEvent(): DialogListEvent = this

    /** The list index of the [n]-th picked entry. */
    fun getIndex(n: Int): Int = selection[n].index

    /** The item of the [n]-th picked entry. */
    fun getItem(n: Int): Any? = selection[n].item

    override fun toString(): String = "DialogListEvent(id=$id, selection=${selection.map { it.index }}, extra=$extra)"
}
