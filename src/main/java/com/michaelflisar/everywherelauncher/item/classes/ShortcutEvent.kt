/*
 * Carries the outcome of a shortcut setup: the ShortcutSetupData it started from, plus optional
 * shortcut Data and an optional error string resource. createShortcut stores an IDBShortcut
 * through DBManagerProvider. It takes the position and package from setupData, and the intent,
 * name and icons from Data. showError shows the error resource in a dialog.
 */
package com.michaelflisar.everywherelauncher.item.classes

import android.content.Intent
import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.item.interfaces.R

class ShortcutEvent(
    val setupData: ShortcutSetupData,
    private val errorMessageRes: Int? = null,
    val data: Data? = null
) {
    class Data(
        val intent: Intent,
        val icon: Bitmap?,
        val iconResource: Intent.ShortcutIconResource?,
        val name: String
    )

    /**
     * Requires data to be set, because data!! throws NullPointerException when it is null.
     */
    fun createShortcut(id: Long, parentType: ParentType): IDBShortcut {
        return DBManagerProvider.instance.createShortcut(
            id, setupData.posX, setupData.posY, 0, 0, 0, 0, parentType, setupData.packageName, data!!.name, data.intent, data.icon, data.iconResource
        )
    }

    fun showError(activity: AppCompatActivity) {
        // Nothing is shown when no error resource was given.
        if (errorMessageRes != null) {
            DialogFragment.r2(
                DialogInfo(
                    -1,
                    R.string.error_info_dialog_title.a(),
                    errorMessageRes.a()
                ).d(),
                activity
            )
        }
    }
}
