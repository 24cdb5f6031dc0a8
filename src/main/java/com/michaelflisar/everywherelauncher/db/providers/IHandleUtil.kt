/*
 * Maps a handle index to a name string; reached via HandleUtilProvider.instance.
 */
package com.michaelflisar.everywherelauncher.db.providers

interface IHandleUtil {
    fun getHandleName(index: Int): String
}
