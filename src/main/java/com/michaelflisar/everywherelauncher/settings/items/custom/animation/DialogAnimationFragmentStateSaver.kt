/*
 * Copies the fragment's selectedBaseId and selectedId into a Bundle and back, under fixed keys. It
 * serves the fragment's StateSaver.saveInstanceState and restoreInstanceState calls.
 */
package com.michaelflisar.everywherelauncher.settings.items.custom.animation

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `DialogAnimation$DialogAnimationFragment$$StateSaver`<T : DialogAnimation.DialogAnimationFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        // These keys must stay identical in save and restore, or restored ids fall back to
        // whatever getInt returns.
        HELPER.putInt(state, "SelectedBaseId", target.selectedBaseId)
        HELPER.putInt(state, "SelectedId", target.selectedId)
    }

    override fun restore(target: T, state: Bundle) {
        target.selectedBaseId = HELPER.getInt(state, "SelectedBaseId")
        target.selectedId = HELPER.getInt(state, "SelectedId")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper(
            "com.michaelflisar.everywherelauncher.settings.items.custom.animation.DialogAnimation\$DialogAnimationFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
