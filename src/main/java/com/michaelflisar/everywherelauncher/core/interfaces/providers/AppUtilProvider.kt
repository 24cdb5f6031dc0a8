/*
 * Holds the IAppUtil instance in a lateinit field; set it before any read, since an unset read
 * throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object AppUtilProvider {
    private lateinit var instance: IAppUtil

    var appUtil: IAppUtil
        get() = instance
        set(value) {
            instance = value
        }
}
