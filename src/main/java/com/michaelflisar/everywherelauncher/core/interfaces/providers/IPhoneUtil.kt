/*
 * Declares one dial operation that takes no parameters.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IPhoneUtil {

    fun dial()

}
