package com.michaelflisar.everywherelauncher.ui.OLD

import android.view.MotionEvent
import android.view.View

// Forwards a touch release as a click on the primary action view and consumes every touch event
internal class PrimaryActionTouchListener(private val listener: View.OnClickListener, private val views: FastEditViewHelper.Views) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP)
            // The click is attributed to the primary action view, not the touched view v.
            listener.onClick(views.primaryActionView())
        // Returning true also stops the view's own click handling.
        return true
    }
}
