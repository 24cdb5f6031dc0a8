/*
 * Supplies a title that is never null and a subtitle that may be null.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

interface ITitleProvider {
    fun getTitle(): String
    fun getSubtitle(): String?
}
