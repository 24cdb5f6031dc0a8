/*
 * Copies the fragment's six @State fields into a Bundle and back under fixed string keys.
 * StateSaver.saveInstanceState calls save from onSaveInstanceState, and
 * StateSaver.restoreInstanceState calls restore from onCreate. Each key used in save must be the
 * same key read in restore.
 */
package com.michaelflisar.everywherelauncher.settings.items.custom.sidepagepadding

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `DialogPadding$PaddingDialogFragment$$StateSaver`<T : DialogPadding.PaddingDialogFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.lastAllValue = HELPER.getInt(state, "LastAllValue")
        target.lastBottomValue = HELPER.getInt(state, "LastBottomValue")
        target.lastLeftValue = HELPER.getInt(state, "LastLeftValue")
        target.lastRightValue = HELPER.getInt(state, "LastRightValue")
        target.lastTopValue = HELPER.getInt(state, "LastTopValue")
        target.useOneValueOnly = HELPER.getBoolean(state, "UseOneValueOnly")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "LastAllValue", target.lastAllValue)
        HELPER.putInt(state, "LastBottomValue", target.lastBottomValue)
        HELPER.putInt(state, "LastLeftValue", target.lastLeftValue)
        HELPER.putInt(state, "LastRightValue", target.lastRightValue)
        HELPER.putInt(state, "LastTopValue", target.lastTopValue)
        HELPER.putBoolean(state, "UseOneValueOnly", target.useOneValueOnly)
    }

    companion object {
        /**
         * No custom bundlers are registered here, so the map stays empty.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * The helper is identified by the escaped nested class name passed to InjectionHelper.
         */
        private val HELPER = InjectionHelper("com.michaelflisar.everywherelauncher.settings.items.custom.sidepagepadding.DialogPadding\$PaddingDialogFragment\$\$StateSaver", BUNDLERS)
    }
}
