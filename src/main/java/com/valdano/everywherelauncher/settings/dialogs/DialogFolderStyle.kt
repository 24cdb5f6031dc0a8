/*
 * Shows every FolderStyle as a selectable list item and reports the clicked one back to the
 * settings framework. newInstance stores the dialog setup and a "global" flag in the arguments.
 * onItemClick reads that flag back and passes it to SettingsManager, together with an event that
 * describes the click.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.os.Bundle
import com.valdano.everywherelauncher.R
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.ui.adapteritems.settings.FolderStyleItem
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.mikepenz.fastadapter.IItem

class DialogFolderStyle: DialogFastAdapter() {

    companion object {
        /**
         * Instances must come from here, because onItemClick asserts that arguments exist and
         * reads the "global" key set below.
         */
        fun newInstance(settingsId: Int, defaultSetting: Boolean) = DialogFolderStyle().apply {
            val bundle: Bundle = DialogFastAdapter.createBundle(
                this,
                settingsId,
                R.string.folder_style,
                R.string.back
            )
            m(true)
            bundle.putBoolean(
                "global",
                defaultSetting
            )
            arguments = bundle
        }
    }

    // -----------------------------
    // Creation
    // -----------------------------

    override fun createItems(): ArrayList<IItem<*, *>> {
        val list = ArrayList<IItem<*, *>>()
        // Items follow enum declaration order, so a list position equals the style's ordinal; for
        // example, position 0 is FolderStyle.values()[0].
        FolderStyle.values().forEach {
            list += FolderStyleItem(it)
        }
        return list
    }

    // -----------------------------
    // Callbacks
    // -----------------------------

    override fun onItemClick(
        clickedId: Int,
        item: IItem<*, *>,
        position: Int
    ) {
        val args = arguments!!
        // Falls back to false if the key is missing.
        val defaultSetting = args.getBoolean("global")
        val dialogId = this.getDialogId()
        val event = DialogFastAdapter.DialogFastAdapterEvent(
            dialogId,
            clickedId,
            item,
            position
        )
        SettingsManager.getInstance().dispatchCustomSettingEvent(
            dialogId,
            activity,
            event,
            defaultSetting
        )
    }
}
