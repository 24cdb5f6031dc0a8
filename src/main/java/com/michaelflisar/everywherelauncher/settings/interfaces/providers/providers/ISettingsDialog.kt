package com.michaelflisar.everywherelauncher.settings.interfaces.providers.providers

import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.interfaces.DialogFragment

interface ISettingsDialog {
    /**
     * The id is used as the dialog's request code, and items are the selectable entries.
     */
    fun createDialog(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        id: Int,
        flag: Boolean,
        items: ArrayList<Parcelable>
    ): DialogFragment<*>

    /** Same as [createDialog]; the name callers use. */
    fun show(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        id: Int,
        flag: Boolean,
        items: ArrayList<Parcelable>
    ): DialogFragment<*> = createDialog(activity, binding, id, flag, items)
}
