/*
 * A nullable enabled flag, so null is allowed besides true and false.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

interface IEnableable {
    val isEnabled: Boolean?
}
