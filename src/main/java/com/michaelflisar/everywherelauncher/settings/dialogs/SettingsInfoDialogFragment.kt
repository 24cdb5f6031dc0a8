/*
 * Builds an info dialog fragment for a settings entry and sends some of its events on to
 * SettingsManager. createInstance puts the global flag into a Bundle and fills in defaults for the
 * optional hide flag and icon id. It then calls create, which hands the finished DialogInfo setup
 * to a new fragment through n2. Later the k2 override reads that same Bundle back from the event.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.fragments.DialogInfoFragment
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.settings.old.SettingsManager

class SettingsInfoDialogFragment : DialogInfoFragment() {

    companion object {
        fun createInstance(
                id: Int,
                globalSettings: Boolean,
                title: Text,
                text: Text,
                posButton: Text,
                labelMore: Text?,
                labelLess: Text?,
                hideAfterAction: Boolean?,
                iconId: Int?
        ): SettingsInfoDialogFragment {
            // A null hide flag becomes false and a null icon id becomes 0, so DialogInfo always
            // gets concrete values.
            val newHideAfterAction = hideAfterAction ?: false
            val newIconId = iconId ?: 0
            // the "global" flag travels with the dialog setup and is read back in the result event
            val bundle = Bundle().apply {
                this.putBoolean("global", globalSettings)
            }
            return create(DialogInfo(id, title, text, posButton, labelMore, labelLess, false, bundle, hideAfterAction = newHideAfterAction, iconId = newIconId))
        }

        fun create(setup: DialogInfo): SettingsInfoDialogFragment {
            val fragment = SettingsInfoDialogFragment()
            fragment.n2(setup)
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun <X : BaseDialogEvent> k2(event: X) {
        // The cast throws ClassCastException if any other BaseDialogEvent subtype arrives here.
        event as DialogInfoEvent
        if (event.h()) {
            // The !! expects the event to carry the Bundle built in createInstance; a null Bundle
            // throws.
            val bundle = event.d()!!
            // getBoolean returns false when the key is absent.
            val global = bundle.getBoolean("global")
            SettingsManager.k().g(event.e(), activity, event, global)
        }
    }
}
