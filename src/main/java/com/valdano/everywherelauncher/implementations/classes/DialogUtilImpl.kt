package com.valdano.everywherelauncher.implementations.classes

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.settings.dialogs.SettingsDialogList
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.fragments.DialogInfo
import com.michaelflisar.dialogs.fragments.DialogInput
import com.michaelflisar.dialogs.fragments.DialogList
import com.michaelflisar.dialogs.fragments.DialogProgress
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.providers.IDialogUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FeedbackActivity

object DialogUtilImpl : IDialogUtil {

    override fun showDialogWithOptions(fragmentActivity: FragmentActivity, dialogId: Int, title: Any, text: Any, posButton: Any, negButton: Any?, neutralButton: Any?, cancelable: Boolean?, optionsResId: Int?) {
        DialogInfo.a(dialogId,
                PrefManager.get().darkTheme(),
                title,
                text,
                posButton,
                negButton,
                neutralButton,
                cancelable,
                optionsResId
        ).a(fragmentActivity)
    }

    override fun showDialog(activity: FragmentActivity, titleId: Int, messageId: Int, cancelable: Boolean) {
        DialogProgress.a(titleId, messageId, true).a(activity)
    }

    override fun dismiss() {
        DialogProgress.a()
    }

    override fun showBindingDialog(isSettingDialog: Boolean, activity: FragmentActivity, binding: ViewDataBinding, requestCode: Int, includeDefault: Boolean) {
        val loadedPhoneData = RxDataManagerProvider.get().getPhoneData(true).f()
        // Copying into a new ArrayList means inserting the default entry does not change the
        // loaded icon pack list.
        val list = ArrayList(loadedPhoneData.getIconPacks())
        if (includeDefault) {
            val app = CoreModelCreatorProvider.get().createPhoneAppItem(null)
            app.markAsDefault()
            // Index 0 puts the default entry first, ahead of every icon pack.
            list.add(0, app)
        }

        val dlg: DialogList = if (isSettingDialog) {
            // The settings variant takes one extra trailing argument, which is true here.
            SettingsDialogList[requestCode, R.string.icon_pack, null, R.string.cancel, false, list, true]
        } else {
            DialogList.a(requestCode, R.string.icon_pack, null, R.string.cancel, false, list)
        }
        dlg.a(IconSize.Medium)
        dlg.am()
        // Stores -1 under the same "sidebarId" key that DialogSelectSidebarItem reads as a sidebar
        // id.
        dlg.al().putLong("sidebarId", -1L)
        dlg?.a(activity)
    }

    override fun showErrorDialog(titleId: Int, info: String) {
        FeedbackActivity.show(titleId, info)
    }

    override fun showFeedbackWithResIds(titleId: Int, messageId: Int) {
        FeedbackActivity.show(titleId, messageId)
    }

    override fun showAppDialog(item: IApp) {
        // The item is only passed on; the shown message is the same for every app.
        showNotFoundError(item)
    }

    override fun showShortcutDialog(item: IDBShortcut) {
        showNotFoundError(item)
    }

    override fun hideDialog() {
        // Despite the method name, this shows the accessibility prompt, with its title reused as
        // the action text.
        FeedbackActivity.show(R.string.dlg_enable_accessibility_title,
                R.string.dlg_enable_accessibility_text_for_action,
                R.string.dlg_enable_accessibility_title,
                R.string.yes,
                null)
    }

    override fun resetDialogs() {
        // Despite the method name, this shows the usage statistics prompt.
        FeedbackActivity.show(R.string.dlg_enable_usage_statistics_title,
                R.string.dlg_enable_usage_statistics_text_for_action,
                R.string.dlg_enable_usage_statistics_title,
                R.string.yes,
                null)
    }

    fun showNotFoundError(item: Any) {
        // The item argument is ignored, so every caller sees the same not-found text.
        FeedbackActivity.show(R.string.error_info_dialog_title,
                R.string.error_app_not_found
        )
    }

    override fun showSimpleDialog(activity: FragmentActivity, dialogId: Int, title: Int, optionId: Int, cancel: Int, data: String, linkResId: Int?, resultKey: String?, values: Bundle?) {
        val dlg = DialogInput.a(activity, dialogId, title, optionId, cancel, data)
        linkResId?.let { dlg.a(activity, R.string.link_setup_info2, data) }
        values?.let {
            // Bundle.putAll overwrites keys already in the dialog arguments, so callers can
            // replace values set by DialogInput.a.
            dlg.am()
            dlg.al().putAll(it)
        }
        dlg.a(activity)
    }
}
