package com.michaelflisar.everywherelauncher.db.providers

import com.michaelflisar.everywherelauncher.core.interfaces.IApp

interface IFeedbackProvider {
    // feedback
    fun showFeedback(text: String, showRestart: Boolean)
    fun showErrorMessage(titleRes: Int, message: String)
    fun sendFeedback(app: IApp)
    /**
     * Receives the start count and a modulo; when to prompt is left to the implementation.
     */
    fun showRatingPrompt(appStarts: Int, appStartsModulo: Int)
    fun showEnableAccessibilityDialog()
    fun showEnableUsageStatisticsDialog()
}
