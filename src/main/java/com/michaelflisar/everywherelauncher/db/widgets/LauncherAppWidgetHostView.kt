/*
 * Detects long presses on a hosted app widget by watching touches before the widget's own child
 * views get them. An optional custom touch listener, then a scale detector, see each event first;
 * if either one handles it, the whole event is claimed here. Otherwise ACTION_DOWN records the
 * position and posts a CheckForLongPress after the system long-press timeout, and moving past the
 * slop, lifting or cancelling removes that post.
 */
package com.michaelflisar.everywherelauncher.db.widgets

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.RemoteViews

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.lumberjack.L

import timber.log.Timber

/**
 * The AppWidgetHostView that is being used for every app widget within the launcher!
 */
class LauncherAppWidgetHostView constructor(context: Context) : AppWidgetHostView(context) {

    /**
     * When set, this listener sees every intercepted event first; returning true claims the
     * gesture for this view.
     */
    var customOnTouchListener: View.OnTouchListener? = null
    var customScaleListener: ScaleGestureDetector? = null // to support pinch gesture on widgets
        private set

    /**
     * Moving this far on either axis from the down point cancels the pending long press.
     */
    private val touchSlop = AppProvider.app.dpToPx(5f)
    /**
     * Set only by CheckForLongPress after performLongClick succeeds; the next intercepted event
     * clears it and is claimed, so the finger lifting does not also act on the widget's content.
     */
    private var longPressFired: Boolean = false
    private var downX = 0f
    private var downY = 0f

    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (Build.VERSION.SDK_INT >= 26)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun updateAppWidget(remoteViews: RemoteViews?) {
        try {
            super.updateAppWidget(remoteViews)
        } catch (ignored: Exception) {
            if (L.a.a() && Timber.treeCount() > 0)
                Timber.e(ignored)
        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        customOnTouchListener?.let {
            if (it.onTouch(this, ev))
                return true
        }
        customScaleListener?.let {// to support pinch gesture on widgets
            if (it.onTouchEvent(ev))
                return true
        }
        if (longPressFired) {
            longPressFired = false
            return true
        }

        if (L.a.a() && Timber.treeCount() > 0)
            Timber.d("onInterceptTouchEvent: ev = ${ev.action} | x = ${ev.x}  | y = ${ev.y}")

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                scheduleLongPress()
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = Math.abs(downX - ev.x)
                val diffY = Math.abs(downY - ev.y)

                if (L.a.a() && Timber.treeCount() > 0)
                    Timber.d("onInterceptTouchEvent: diffX = $diffX | diffY = $diffY | mThreshold = $touchSlop")

                // Either axis alone can cancel: down at (100,100) and a move to (100,106) gives
                // diffY 6, which cancels with a slop of 5.
                if (diffX >= touchSlop || diffY >= touchSlop) {
                    longPressFired = false
                    longPressCheck?.let { removeCallbacks(it) }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                longPressFired = false
                longPressCheck?.let { removeCallbacks(it) }
            }
        }
        // The normal path never intercepts, so the children keep getting the gesture while the
        // long-press timer runs.
        return false
    }

    fun setCustomScaleTouchListener(onTouchListener: ScaleGestureDetector) {
        customScaleListener = onTouchListener
    }

    // ------------
    // Long press stuff
    // ------------

    private var longPressCheck: CheckForLongPress? = null

    /**
     * The runnable is created lazily and reused; storing the window attach count lets it ignore a
     * press that spans a detach and reattach.
     */
    private fun scheduleLongPress() {
        longPressFired = false
        if (longPressCheck == null) {
            longPressCheck = CheckForLongPress()
        }
        longPressCheck!!.rememberAttachCount()
        postDelayed(longPressCheck, ViewConfiguration.getLongPressTimeout().toLong())
    }

    override fun cancelLongPress() {
        super.cancelLongPress()
        longPressFired = false
        longPressCheck?.let { removeCallbacks(it) }
    }

    override fun getDescendantFocusability() = ViewGroup.FOCUS_BLOCK_DESCENDANTS

    inner class CheckForLongPress : Runnable {

        private var attachCountAtPress = 0

        override fun run() {
            val currentAttachCount = windowAttachCount
            // A long click is performed only if the view still has a parent, was not reattached
            // since the press, and no long press has fired yet.
            if (parent != null && attachCountAtPress == currentAttachCount
                    && !longPressFired && performLongClick()) {
                longPressFired = true
            }
        }

        fun rememberAttachCount() {
            attachCountAtPress = windowAttachCount
        }
    }
}
