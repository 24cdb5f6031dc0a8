/*
 * An info dialog fragment that passes each event to the SettingsManager together with a global
 * flag kept in its arguments. newGlobalInstance builds the dialog through newInstance and only
 * then adds the flag to the arguments bundle.
 */
package com.michaelflisar.everywherelauncher.settings.custom

import android.os.Bundle
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.fragments.DialogInfoFragment
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.settings.old.SettingsManager

class DialogInfoSettings : DialogInfoFragment() {

    override fun <X : BaseDialogEvent> sendEvent(event: X)
    {
        // The key is only written by newGlobalInstance, so an instance made with newInstance alone
        // reads the Bundle default, false.
        val global = arguments!!.getBoolean("global");
        SettingsManager.getInstance().handleDialogEvent(event.id, activity, event, global);
    }

    companion object {

        fun newInstance(setup: DialogInfo): DialogInfoSettings {
            val f = DialogInfoSettings()
            f.setSetup(setup)
            return f
        }

        fun newGlobalInstance(
            global: Boolean, id: Int, title: Text, text: Text, posButton: Text, negButton: Text, neutralButton: Text?, bundle: Bundle?): DialogInfoSettings
        {
            val f = newInstance(
                DialogInfo(id, title, text, posButton, negButton, neutralButton, bundle = bundle))
            // Runs after setSetup, and the !! throws if no arguments bundle exists at that point.
            f.arguments!!.putBoolean("global", global)
            return f
        }
    }
}
