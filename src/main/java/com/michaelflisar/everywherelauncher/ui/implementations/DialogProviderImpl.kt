/*
 * Implements IDialog by building the dialogs for picking an icon pack and for picking an action.
 * For the icon pack, it reads the phone data synchronously and can put a default entry at the
 * front of the list. The settings flag then chooses between the settings dialog provider and a
 * plain list dialog, and the chosen dialog is handed to the activity. The action dialog only
 * forwards its arguments to DialogSelectAction.
 */
package com.michaelflisar.everywherelauncher.ui.implementations

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

import com.michaelflisar.dialogs.classes.textFromRes
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.dialogs.setups.DialogList
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers.SettingsDialogProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogSelectAction
import com.michaelflisar.everywherelauncher.ui.providers.IDialog
import android.os.Parcelable

object DialogProviderImpl : IDialog {

    override fun showIconPackDialog(
        settings: Boolean,
        activity: FragmentActivity,
        binding: ViewDataBinding,
        id: Int,
        addDefaultItem: Boolean
    ) {
        // blockingFirst holds the calling thread until the first phone data emission arrives, so
        // the method returns only after the data is loaded.
        val data = RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()
        // A mutable copy lets a default entry be prepended without changing the loaded
        // iconPackApps list.
        val favorites = data.getIconPackApps().toMutableList()
        if (addDefaultItem) {
            // The !! throws a NullPointerException if the creator returns null for the default
            // entry.
            val defaultEntry = CoreModelCreatorProvider.instance.createPhoneAppItem(null)!!
            defaultEntry.loadInfoInBackground()
            // Index 0 puts the default entry at the front, ahead of every loaded icon pack app.
            favorites.add(0, defaultEntry)
        }
        // With settings true, the list is copied into an ArrayList of Parcelable for the settings
        // provider; otherwise each entry is wrapped as a custom item of a list dialog.
        val dlg: DialogFragment<*> = if (settings)
            SettingsDialogProvider.instance.show(
                activity,
                binding,
                id,
                addDefaultItem,
                ArrayList<Parcelable>(favorites)
            )
        else
            DialogList(
                id,
                textFromRes(R.string.icon_pack),
                favorites.map { DialogList.Item.Custom(it) },
                cancelText = textFromRes(R.string.cancel),
                itemHeight = IconSize.Medium,
                arguments = Bundle().apply {
                    putLong("sidebarId", -1)
                }
            ).d()
        dlg.r2(activity)
    }

    override fun showActionDialog(
        activity: FragmentActivity,
        actionGroup: IActionGroupEnum?,
        groupId: Int,
        itemId: Int,
        parentType: ParentType
    ) {
        // The arguments are passed through unchanged.
        DialogSelectAction.newInstance(actionGroup, groupId, itemId, parentType).r2(activity)
    }

}
