// Stand-in for the maker's dialogs library: DialogFastAdapterEvent, the item the user picked in a fast-adapter dialog.
package com.michaelflisar.dialogs.events

import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.mikepenz.fastadapter.IItem

class DialogFastAdapterEvent(setup: DialogFastAdapter, val position: Int?, val data: Data?) : BaseDialogEvent(setup, setup.id) {

    /** The picked item and its index in the dialog's item list. */
    class Data(val item: IItem<*>, val index: Int) {
        fun a(): Int = index
        fun b(): IItem<*> = item
        fun d(): IItem<*> = item
    }

    /** The picked item; only events that carry one are sent by the dialog. */
    fun a(): Data = data!!

    fun i(): Data? = data

    override fun toString(): String = "DialogFastAdapterEvent(id=$id, position=$position, index=${data?.index}, extra=$extra)"
}
