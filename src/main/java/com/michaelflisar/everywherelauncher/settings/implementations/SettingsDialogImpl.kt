package com.michaelflisar.everywherelauncher.settings.implementations

import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.text
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.everywherelauncher.settings.dialogs.SettingsDialogList
import com.michaelflisar.everywherelauncher.settings.interfaces.R
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers.ISettingsDialog

object SettingsDialogImpl : ISettingsDialog {

    override fun createDialog(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        index: Int,
        flag: Boolean,
        items: ArrayList<Parcelable>
    ): DialogFragment<*> {
        // The caller's index becomes the request code of the list dialog. The dialog cannot be
        // dismissed by back or outside touch, and only one item can be selected.
        return SettingsDialogList.create(
            requestCode = index,
            title = text(R.string.icon_pack),
            titleText = null,
            negativeButtonText = text(R.string.cancel),
            cancelable = false,
            items = items,
            singleSelection = true
        )
    }
}
