/*
 * Writes the fragment's two @State fields into a Bundle and reads them back. It is reached through
 * the StateSaver calls in the fragment's onSaveInstanceState and onCreate.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * Generated state saver for 'TwoNumberDialogFragment'
 */
open class `TwoNumberDialogFragment$$StateSaver`<T : TwoNumberDialogFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        // The boxed helpers keep a null selection distinct from 0. These keys must match the ones
        // read in restore.
        HELPER.putBoxedInt(state, "LastValue1", target.lastValue1)
        HELPER.putBoxedInt(state, "LastValue2", target.lastValue2)
    }

    override fun restore(target: T, state: Bundle) {
        target.lastValue1 = HELPER.getBoxedInt(state, "LastValue1")
        target.lastValue2 = HELPER.getBoxedInt(state, "LastValue2")
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER: InjectionHelper = InjectionHelper("com.valdano.everywherelauncher.settings.dialogs.TwoNumberDialogFragment${'$'}${'$'}StateSaver", BUNDLERS)
    }
}
