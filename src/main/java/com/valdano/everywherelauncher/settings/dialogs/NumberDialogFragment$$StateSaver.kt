/*
 * Copies NumberDialogFragment's lastValue into and out of a Bundle under the key "LastValue". save
 * writes the value and restore reads it back, both through one shared InjectionHelper, and the
 * boxed Int calls take and return a nullable Int.
 */
package com.valdano.everywherelauncher.settings.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `NumberDialogFragment$$StateSaver`<T : NumberDialogFragment> : Injector.Object<T>()
{
    override fun restore(target: T, state: Bundle?)
    {
        target.lastValue = HELPER.getBoxedInt(state, "LastValue")
    }

    override fun save(target: T, state: Bundle)
    {
        HELPER.putBoxedInt(state, "LastValue", target.lastValue)
    }

    companion object
    {
        // Empty map: no custom Bundler is registered for this field.
        private val BUNDLERS = java.util.HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.valdano.everywherelauncher.settings.dialogs.NumberDialogFragment\$\$StateSaver", BUNDLERS)
    }
}
