/*
 * Writes mModeId of the dialog into a Bundle and reads it back, so a chosen but unsaved mode
 * survives recreation.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `DialogEditAllAppsContactsSidebar$$StateSaver`<T : DialogEditAllAppsContactsSidebar?> : Injector.Object<T>() {
    override fun restore(obj: T, savedState: Bundle) {
        // Restore and save must use the same key; if they differ, the restored value would fall
        // back to the Bundle default.
        obj!!.mModeId = HELPER.getInt(savedState, "MModeId")
    }

    override fun save(obj: T, outState: Bundle) {
        HELPER.putInt(outState, "MModeId", obj!!.mModeId)
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditAllAppsContactsSidebar\$\$StateSaver", BUNDLERS)
    }
}
