package com.michaelflisar.everywherelauncher.ui.OLD

import android.view.MotionEvent
import android.view.View

// Forwards a touch release as a click on the secondary action view and consumes every touch event
internal class SecondaryActionTouchListener(private val listener: View.OnClickListener, private val views: FastEditViewHelper.Views) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP)
            // The click is attributed to the secondary action view, not the touched view v.
            listener.onClick(views.secondaryActionView())
        // Returning true also stops the view's own click handling.
        return true
    }
}
