/*
 * Settings dialog for a single handle. show builds the base arguments plus an ARG_DIM flag. The
 * handle is loaded by itemId, and the title, setting ids, flags and the MyData object returned by
 * al are taken from that handle and the settings manager provider.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs.settings

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.settings.MyData
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseDialogSettings

class DialogSettingsHandle : BaseDialogSettings<IDBHandle>() {

    companion object {
        /**
         * dim defaults to true; passing false makes onCreateDialog clear the background dimming.
         */
        fun show(activity: FragmentActivity, itemId: Long, customValuesOnly: Boolean, info: String?, dim: Boolean = true) {
            DialogSettingsHandle()
                    .also {
                        it.arguments = BaseDialogSettings.createArgs(itemId, customValuesOnly, info)
                        // Added to the bundle that createArgs returns and read back in
                        // onCreateDialog.
                        it.arguments!!.putBoolean("ARG_DIM", dim)
                    }
                    .show(activity.supportFragmentManager, DialogSettingsHandle.javaClass.name)
        }
    }

    override fun loadItem() = loadHandle()
    override fun getSettingIds() = SettingsManagerProvider.getInstance().getHandleSettingIds()

    fun loadHandle(): IDBHandle {
        // The cast throws if the lookup returns null or a type other than IDBHandle.
        return RxDBDataManagerImpl.handleManager.getSingle(itemId) as IDBHandle
    }

    override fun getTitleText(): String {
        // The title shows the index one-based, so index 0 gives "1".
        return getString(R.string.handle_with_number, item!!.index + 1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (!arguments!!.getBoolean("ARG_DIM"))
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun al(): Any? {
        // The handle goes in the first slot of MyData, and the other two slots are null.
        return MyData(item, null, null)
    }

    override fun getSettingsFlags() = SettingsManagerProvider.getInstance().getFlagHandles()
}
