/*
 * Holds the shared IFeedbackProvider; instance must be set before any read, or lateinit throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object FeedbackProvider {
    lateinit var instance: IFeedbackProvider
}
