/*
 * Contract for launching a stored IDBShortcut item using a given Android Context.
 */
package com.michaelflisar.everywherelauncher.db.providers

import android.content.Context
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut

interface IShortcutUtil {
    fun startShortcut(context: Context, item: IDBShortcut)
}
