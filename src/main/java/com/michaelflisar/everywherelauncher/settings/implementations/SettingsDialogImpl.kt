package com.michaelflisar.everywherelauncher.settings.implementations

import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.everywherelauncher.settings.dialogs.SettingsDialogList
import com.michaelflisar.everywherelauncher.settings.interfaces.R
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers.ISettingsDialog

object SettingsDialogImpl : ISettingsDialog {

    override fun createDialog(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        id: Int,
        flag: Boolean,
        items: ArrayList<Parcelable>
    ): DialogFragment<*> {
        // The caller's id becomes the request code of the list dialog. The dialog cannot be
        // dismissed by back or outside touch, and only one item can be selected.
        return SettingsDialogList.createDialog(
            id = id,
            title = R.string.icon_pack.asText(),
            text = null,
            posButton = R.string.cancel.asText(),
            multi = false,
            items = items,
            globalSetting = flag
        )
    }
}
