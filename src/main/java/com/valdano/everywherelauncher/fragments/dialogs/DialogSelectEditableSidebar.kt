/*
 * Shows sidebar items loaded from RxItemManager in an expandable FastAdapter list, for choosing a
 * sidebar. An ExpandableExtension is attached when the adapter is created, and the view and item
 * hooks call d() on it once it exists. On a click, header rows are ignored. Other items go either
 * to SettingsManager as a DialogFastAdapterEvent or to the base handling, depending on the
 * arguments, and a() is called afterwards.
 */
package com.valdano.everywherelauncher.fragments.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.valdano.everywherelauncher.R
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.expandable.ExpandableExtension

class DialogSelectEditableSidebar : DialogFastAdapter() {

    /**
     * Stays null until the adapter hook creates it, which is why the other hooks check it before
     * use.
     */
    private var expandableExtension: ExpandableExtension<IItem<*, *>>? = null

    override fun a(adapter: FastItemAdapter<IItem<*, *>>) {
        expandableExtension = ExpandableExtension()
        adapter.addExtension(expandableExtension)
    }

    override fun a(view: View, adapter: FastItemAdapter<IItem<*, *>>) {
        if (expandableExtension != null)
            expandableExtension!!.d()
    }

    override fun a(items: ArrayList<IItem<*, *>>) {
        super.a(items)
        if (expandableExtension != null)
            expandableExtension!!.d()
    }

    /**
     * Loads the items synchronously through f(), with fixed flags, and wraps them in a fresh list.
     */
    override fun aj(): ArrayList<IItem<*, *>>? {
        return ArrayList(RxItemManager.loadItems(true, false, true, true).f())
    }

    override fun a(position: Int, item: IItem<*, *>, payload: Int) {
        // A HandleHeaderItem click returns before a(), so it does nothing to the dialog.
        if (item is HandleHeaderItem)
            return

        // setting dialogs report to the settings manager, all others use the default implementation
        if (arguments!!.getBoolean(ARG_IS_SETTINGS_DIALOG))
            // The global flag from the arguments goes to SettingsManager along with the position
            // and an event built from the extras, the item and the payload.
            SettingsManager.a().a(
                position, q() as Activity?,
                DialogFastAdapter.DialogFastAdapterEvent(extra, position, item, payload),
                arguments!!.getBoolean(ARG_GLOBAL)
            )
        else
            super.a(position, item, payload)

        a()
    }

    companion object {

        private const val ARG_GLOBAL = "global"
        private const val ARG_IS_SETTINGS_DIALOG = "isSettingDialog"

        /**
         * The base helper fills the extras with the id, title and cancel text; the two flags added
         * here are read again in the click handler.
         */
        fun newInstance(
            id: Int,
            global: Boolean,
            isSettingsDialog: Boolean
        ): DialogSelectEditableSidebar {
            val frag = DialogSelectEditableSidebar()

            val extras = DialogFastAdapter.a(frag, id, R.string.new_app_select_sidebar, R.string.cancel)
            extras.putBoolean(ARG_GLOBAL, global)
            extras.putBoolean(ARG_IS_SETTINGS_DIALOG, isSettingsDialog)

            frag.m(false)
            frag.arguments = extras

            return frag
        }
    }
}
