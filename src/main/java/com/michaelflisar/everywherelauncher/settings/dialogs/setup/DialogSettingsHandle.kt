/*
 * Shows the settings dialog for one handle, which is loaded by its id through
 * RxDBDataManagerProvider. show() packs the base arguments plus a dim flag, and the overrides give
 * BaseDialogSettings the handle, its MyData wrapper, the option ids and a numbered title. title
 * dereferences item with !!, so it must only be read once the handle has been loaded.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs.setup

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.settings.MySettings
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.dialogs.BaseDialogSettings
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData

class DialogSettingsHandle : BaseDialogSettings<IDBHandle>() {
    companion object {
        fun show(activity: FragmentActivity, itemId: Long, customValuesOnly: Boolean, info: String?, dim: Boolean = true) {
            val dlg = DialogSettingsHandle()
            dlg.arguments = BaseDialogSettings.createArguments(itemId, customValuesOnly, info)
            // The flag goes into the same bundle that createArguments returned, under the key that
            // onCreateDialog reads back.
            dlg.arguments!!.putBoolean("ARG_DIM", dim)
            dlg.show(activity.supportFragmentManager, DialogSettingsHandle::class.java.name)
        }
    }
    
    override fun loadItem(): IDBHandle = RxDBDataManagerProvider.get().loadHandle(itemId)
    /**
     * The handle fills the first MyData slot, while the sidebar dialog fills the second.
     */
    override fun createData(): Any = MyData(item, null, null)
    override fun getFilterSupportType() = super.getFilterSupportType()
    override val settingsIds: ArrayList<Int>
        get() = MySettings.settingsSetup.optionIds
    override val title: String?
        get() = getString(R.string.handle_with_number, item!!.getIndex() + 1)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Bundle.getBoolean gives false for a missing key, so a dialog created without show() is
        // not dimmed.
        if (!arguments!!.getBoolean("ARG_DIM")) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }
}
