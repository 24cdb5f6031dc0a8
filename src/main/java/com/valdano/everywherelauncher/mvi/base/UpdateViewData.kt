/*
 * Carries the screen size and flags saying which parts of a view update to redo. It can also hide
 * the view for the duration of the update. hideViewIfNeeded must run before restoreViewIfHidden on
 * the same instance, because only that instance remembers whether it hid the view.
 */
package com.valdano.everywherelauncher.mvi.base

import android.graphics.Point
import android.view.View
import com.valdano.everywherelauncher.implementations.classes.SetupImpl

data class UpdateViewData(val screen: Point, val reprepareData: Boolean, val reprepareLayoutParams: Boolean, val updateViews: Boolean, val isConfigChange: Boolean)
{
    // remembers whether hideViewIfNeeded hid the view, so restoreViewIfHidden can show it again
    private var wasHidden = false

    /**
     * isConfigChange alone does not make an update necessary.
     */
    fun needsUpdate() = reprepareData || reprepareLayoutParams || updateViews

    fun hideViewIfNeeded(view: View, allowHide: Boolean)
    {
        if (SetupImpl.hideViewsWhileUpdating() && allowHide && view.visibility == View.VISIBLE)
        {
            view.visibility = View.GONE
            wasHidden = true
        }
        else
        {
            wasHidden = false
        }
    }

    fun restoreViewIfHidden(view: View)
    {
        if (SetupImpl.hideViewsWhileUpdating() && wasHidden)
        {
            view.visibility = View.VISIBLE
        }
    }
}
