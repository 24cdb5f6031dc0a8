/*
 * Records which update steps a view needs, and can hide a view while an update runs and show it
 * again afterwards.
 */
package com.michaelflisar.everywherelauncher.service.mvi.base

import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.service.ScreenState

data class UpdateViewData(val reprepareData: Boolean,
                          val reprepareLayoutParams: Boolean,
                          val updateViews: Boolean,
                          val isConfigChange: Boolean,
                          val screenState: ScreenState? = null)
{
    fun needsUpdate() : Boolean {
        return reprepareData || reprepareLayoutParams || updateViews
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and a copy starts
     * at false; call hideView before restoreView on the same instance.
     */
    private var wasHidden = false
    fun hideView(view: View, hide: Boolean) {
        wasHidden = SetupProvider.instance.hideViewsDuringUpdates() && hide && view.visibility == View.VISIBLE
        if (wasHidden) view.visibility = View.GONE
    }

    /**
     * Only re-shows a view this instance hid itself, so a view that was already GONE stays hidden.
     */
    fun restoreView(view: View) {
        if (SetupProvider.instance.hideViewsDuringUpdates() && wasHidden) {
            view.visibility = View.VISIBLE
        }
    }
}
