/*
 * Turns feedback, error, rating and permission requests into launches of FeedbackActivity. The
 * launch overload is chosen by the arguments: a title with free text, a title with a message
 * resource, or the five-value dialog form.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.valdano.everywherelauncher.R
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.db.providers.IFeedbackProvider
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FeedbackActivity

object FeedbackImpl : IFeedbackProvider {
    override fun showErrorMessage(titleRes: Int, info: String) {
        FeedbackActivity.launch(titleRes, info)
    }

    /**
     * Neither argument is passed on, so every call shows the same error-info title and
     * app-not-found message.
     */
    override fun showFeedback(packageOrAppName: String, showErrorManual: Boolean) {
        FeedbackActivity.launch(R.string.error_info_dialog_title, R.string.error_app_not_found)
    }

    /**
     * Goes through sendItemFeedback, which does not use the item and launches that same fixed
     * error-info and app-not-found pair.
     */
    override fun sendFeedback(item: IApp) {
        sendItemFeedback(item)
    }

    override fun showRatingPrompt(titleRes: Int, messageRes: Int) {
        FeedbackActivity.launch(titleRes, messageRes)
    }

    override fun showEnableAccessibilityDialog() {
        // The title resource is passed twice, first and third, with the yes string fourth and null
        // last.
        FeedbackActivity.launch(
            R.string.dlg_enable_accessibility_title,
            R.string.dlg_enable_accessibility_text_for_action,
            R.string.dlg_enable_accessibility_title,
            R.string.yes,
            null)
    }

    /**
     * Same five-slot layout as showEnableAccessibilityDialog, but with the usage-statistics strings.
     */
    override fun showEnableUsageStatisticsDialog() {
        FeedbackActivity.launch(
            R.string.dlg_enable_usage_statistics_title,
            R.string.dlg_enable_usage_statistics_text_for_action,
            R.string.dlg_enable_usage_statistics_title,
            R.string.yes,
            null)
    }

    fun sendItemFeedback(item: Any) {
        FeedbackActivity.launch(R.string.error_info_dialog_title, R.string.error_app_not_found)
    }
}
