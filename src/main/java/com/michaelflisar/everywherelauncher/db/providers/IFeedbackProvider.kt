/*
 * Shows feedback, error, rating and settings-enabling dialogs to the user; reached through
 * FeedbackProvider.instance.
 */
package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.core.interfaces.IApp

interface IFeedbackProvider {
    // feedback
    fun showFeedback(text: String, showRestart: Boolean)
    /**
     * The title comes from a resource id, while the message is passed as plain text.
     */
    fun showErrorMessage(titleRes: Int, message: String)
    fun sendFeedback(app: IApp)
    fun showRatingPrompt(titleRes: Int, messageRes: Int)
    fun showEnableAccessibilityDialog()
    fun showEnableUsageStatisticsDialog()
}
