/*
 * Shows a yes/cancel info dialog that asks the user to enable accessibility for an action.
 */
package com.michaelflisar.everywherelauncher.settings.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.dialogs.classes.text
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.dialogs.SettingsInfoDialogFragment

object SettingsUtil {

    /**
     * The id becomes the request code, so the yes or cancel result can be matched to the
     * caller.
     */
    fun showAccessibilityDialog(activity: FragmentActivity, id: Int) {
        // Because cancelable is false, back or outside touches do not close the dialog, so the
        // user must press yes or cancel.
        val dialog = SettingsInfoDialogFragment.create(DialogInfo(
            id,
            text(R.string.dlg_enable_accessibility_title),
            text(R.string.dlg_enable_accessibility_text_for_action),
            posButton = text(R.string.yes),
            negButton = text(R.string.cancel),
            neutralButton = null,
            cancelable = false,
            extra = Bundle()
        ))
        // Returns right away; the user's choice is not reported through this method.
        dialog.show(activity)
    }
}
