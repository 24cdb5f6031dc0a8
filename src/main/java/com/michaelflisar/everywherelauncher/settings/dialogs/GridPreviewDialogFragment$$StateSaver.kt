/*
 * Copies the four nullable grid values of GridPreviewDialogFragment (portrait and landscape column
 * and row counts) between the fragment and a Bundle under fixed string keys, using the Evernote
 * state library's InjectionHelper. Saving and restoring use the same keys, so a key renamed in
 * only one method would stop that value from coming back after the fragment is recreated.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `GridPreviewDialogFragment$$StateSaver`<T : GridPreviewDialogFragment> : Injector.Object<T>() {
    override fun restore(target: T, state: Bundle) {
        val helper = HELPER
        // Keys here must match the ones written in save.
        target.lastColLandscapeValue = helper.getBoxedInt(state, "LastColLandscapeValue")
        target.lastColValue = helper.getBoxedInt(state, "LastColValue")
        target.lastRowLandscapeValue = helper.getBoxedInt(state, "LastRowLandscapeValue")
        target.lastRowValue = helper.getBoxedInt(state, "LastRowValue")
    }
    
    override fun save(target: T, state: Bundle) {
        val helper = HELPER
        helper.putBoxedInt(state, "LastColLandscapeValue", target.lastColLandscapeValue)
        helper.putBoxedInt(state, "LastColValue", target.lastColValue)
        helper.putBoxedInt(state, "LastRowLandscapeValue", target.lastRowLandscapeValue)
        helper.putBoxedInt(state, "LastRowValue", target.lastRowValue)
    }
    
    
    companion object {
        /**
         * Left empty because all four fields are plain boxed Ints that the helper stores directly,
         * so no custom bundler is needed.
         */
        private val BUNDLERS: HashMap<String, Bundler<*>>
        private val HELPER: InjectionHelper
        init {
            BUNDLERS = HashMap()
            HELPER = InjectionHelper("com.michaelflisar.everywherelauncher.settings.dialogs.GridPreviewDialogFragment\$\$StateSaver", BUNDLERS)
        }
    }
}
