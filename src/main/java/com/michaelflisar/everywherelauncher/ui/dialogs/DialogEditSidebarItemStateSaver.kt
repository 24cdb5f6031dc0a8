/*
 * Saves and restores the two @State fields of DialogEditSidebarItem into a Bundle under fixed
 * string keys, through one InjectionHelper shared by all instances.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class DialogEditSidebarItemStateSaver<T : DialogEditSidebarItem<*, *>> : Injector.Object<T>() {

    override fun save(target: T, bundle: Bundle) {
        HELPER.putBundle(bundle,"ActionSetupState", target.actionSetupState)
        HELPER.putParcelable(bundle,"LastCustomIconData", target.lastCustomIconData)
    }

    /**
     * Reads back the exact keys save wrote, with lastCustomIconData read as SelectedIconData, the
     * type it was stored as.
     */
    override fun restore(target: T, bundle: Bundle) {
        target.actionSetupState = HELPER.getBundle(bundle,"ActionSetupState")
        target.lastCustomIconData = HELPER.getParcelable<DialogEditSidebarItem.Companion.SelectedIconData>(bundle,"LastCustomIconData")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditSidebarItem\$\$StateSaver", BUNDLERS)
    }
}
