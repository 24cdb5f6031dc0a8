/*
 * Builds a list dialog from arbitrary Parcelable items and routes every dialog event to
 * SettingsManager.handleResult together with a globalSetting flag. createDialog wraps the items,
 * builds the DialogList setup and stores the flag in the fragment arguments. onDialogEvent later
 * reads that flag back from the same arguments.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.fragments.DialogListFragment
import com.michaelflisar.dialogs.setups.DialogList
import com.michaelflisar.settings.old.SettingsManager

class SettingsDialogList : DialogListFragment() {

    companion object {

        fun <T : Parcelable> createDialog(
            id: Int,
            title: Text,
            text: Text?,
            posButton: Text,
            multi: Boolean,
            items: ArrayList<T>,
            globalSetting: Boolean
        ): SettingsDialogList {
            // A true multi flag gives multi-selection, and a false flag gives no selection mode at
            // all.
            val mode = if (multi) DialogList.SelectionMode.Multi else DialogList.SelectionMode.None

            // Each item is wrapped as DialogList.Item.Custom, keeping the input order.
            val dialogItems = ArrayList<DialogList.Item>(items.size)
            items.forEach {
                dialogItems.add(DialogList.Item.Custom(it))
            }

            val setup = DialogList(
                id = id,
                title = title,
                items = dialogItems,
                text = text,
                selectionMode = mode,
                button = posButton,
                extra = Bundle()
            )
            val dialog = newInstance(setup)
            // The flag is added after newInstance, so it relies on newInstance leaving a non-null
            // arguments Bundle. The !! throws otherwise. The key must match the one read in
            // onDialogEvent.
            dialog.arguments!!.putBoolean("globalSetting", globalSetting)
            return dialog
        }

        fun newInstance(setup: DialogList): SettingsDialogList {
            val dialog = SettingsDialogList()
            dialog.setSetup(setup)
            return dialog
        }
    }

    /**
     * Every event is forwarded with its own id. The flag defaults to false if the "globalSetting"
     * key is absent.
     */
    override fun <X : BaseDialogEvent> onDialogEvent(event: X) {
        val manager = SettingsManager.getInstance()
        manager.handleResult(
            event.id,
            activity,
            event,
            arguments!!.getBoolean("globalSetting")
        )
    }
}
