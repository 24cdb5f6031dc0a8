/*
 * Implements IDialogUtil by forwarding each request to the dialog library classes, DialogProvider
 * or FeedbackActivity, so callers of the interface never touch these classes directly. Info
 * dialogs receive the darkTheme preference as read at the moment they are built. showDialog and
 * dismiss both go through DialogProgress, and dismiss takes no dialog handle. Error, not-found and
 * permission prompts all go to FeedbackActivity.launch with string resource ids. The object holds
 * no state of its own.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.valdano.everywherelauncher.R
import com.michaelflisar.dialogs.fragments.DialogInfo
import com.michaelflisar.dialogs.fragments.DialogInput
import com.michaelflisar.dialogs.fragments.DialogProgress
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.providers.IDialogUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FeedbackActivity
import com.michaelflisar.everywherelauncher.ui.providers.DialogProvider

object DialogUtilImpl : IDialogUtil {

    override fun showDialogWithOptions(fragmentActivity: FragmentActivity, dialogId: Int, title: Any, text: Any, posButton: Any, negButton: Any?, neutralButton: Any?, cancelable: Boolean?, optionsResId: Int?) {
        // Every argument is passed through unchanged. Title, text and button labels are typed Any,
        // so the dialog library decides which kinds of value it accepts, and null optional buttons
        // or a null cancelable are forwarded as null.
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

    /**
     * The icon pack list; the newer dialog provider shows it (in the settings variant when
     * isSettingDialog is set, with the default entry first when includeDefault is set).
     */
    override fun showBindingDialog(isSettingDialog: Boolean, activity: FragmentActivity, binding: ViewDataBinding, requestCode: Int, includeDefault: Boolean) {
        DialogProvider.get().showIconPackDialog(isSettingDialog, activity, binding, requestCode, includeDefault)
    }

    override fun showErrorDialog(titleId: Int, info: String) {
        // The info text goes in as a String, whereas showFeedbackWithResIds passes a second
        // resource id, so the two use different launch overloads.
        FeedbackActivity.launch(titleId, info)
    }

    fun showFeedbackWithResIds(titleId: Int, messageId: Int) {
        FeedbackActivity.launch(titleId, messageId)
    }

    override fun showAppDialog(item: IApp) {
        // Apps and shortcuts share one path: both end in the generic not-found screen of
        // showNotFoundError.
        showNotFoundError(item)
    }

    override fun showShortcutDialog(item: IDBShortcut) {
        showNotFoundError(item)
    }

    override fun showEnableAccessibilityDialog() {
        // The title is reused as the action text.
        FeedbackActivity.launch(R.string.dlg_enable_accessibility_title,
                R.string.dlg_enable_accessibility_text_for_action,
                R.string.dlg_enable_accessibility_title,
                R.string.yes,
                null)
    }

    override fun showEnableUsageStatisticsDialog() {
        // Mirrors showEnableAccessibilityDialog with the usage statistics strings in the same five
        // positions, ending in R.string.yes and null.
        FeedbackActivity.launch(R.string.dlg_enable_usage_statistics_title,
                R.string.dlg_enable_usage_statistics_text_for_action,
                R.string.dlg_enable_usage_statistics_title,
                R.string.yes,
                null)
    }

    fun showNotFoundError(item: Any) {
        FeedbackActivity.launch(R.string.error_info_dialog_title,
                R.string.error_app_not_found
        )
    }

    override fun showSimpleDialog(activity: FragmentActivity, dialogId: Int, title: Int, optionId: Int, cancel: Int, data: String, linkResId: Int?, resultKey: String?, values: Bundle?) {
        // The dialog is created first and shown only by the final call, so the optional link and
        // the extra values must be applied in between.
        val dlg = DialogInput.a(activity, dialogId, title, optionId, cancel, data)
        // A link is added only when linkResId is non-null, and it also receives data.
        linkResId?.let { dlg.a(activity, it, data) }
        // dlg.am() is called first, then values are copied into the bundle from dlg.al().
        // Bundle.putAll overwrites any key already present there.
        values?.let {
            dlg.am()
            dlg.al().putAll(it)
        }
        dlg.a(activity)
    }
}
