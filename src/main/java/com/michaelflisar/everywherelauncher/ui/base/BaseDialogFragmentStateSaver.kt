/*
 * Copies tutorialChecked of any BaseDialogFragment to and from a Bundle under the key
 * "TutorialChecked", through an InjectionHelper named after BaseDialogFragment with the
 * $$StateSaver suffix. Its bundler map stays empty, since only a Boolean is stored.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class BaseDialogFragmentStateSaver<T : BaseDialogFragment<*>> : Injector.Object<T>() {
    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(BaseDialogFragment::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore(obj: T, savedState: Bundle?) {
        obj!!.tutorialChecked = HELPER.getBoolean(savedState, "TutorialChecked")
    }

    override fun save(obj: T, outState: Bundle?) {
        HELPER.putBoolean(outState, "TutorialChecked", obj!!.tutorialChecked)
    }
}
