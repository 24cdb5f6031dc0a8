/*
 * Widget view that watches touches in onInterceptTouchEvent without normally claiming them, so the
 * widget's children still receive them. An optional touch listener and scale detector see each
 * event first and may claim it. Otherwise ACTION_DOWN schedules a CheckForLongPress, and moving
 * past touchSlop, lifting or cancelling unschedules it. Once the delayed long click succeeds, the
 * next intercepted event is claimed, which takes the rest of the gesture from the children.
 */
package com.michaelflisar.everywherelauncher.ui.widget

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

import kotlin.math.abs

class LauncherAppWidgetHostView(context: Context) : AppWidgetHostView(context) {

    var customOnTouchListener: View.OnTouchListener? = null
    var customScaleListener: ScaleGestureDetector? = null
        private set

    private val touchSlop: Int = AppProvider.app.convertDpToPixel(5f)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Fires after the long-press timeout only if the view still has a parent, has the same window
     * attach count as when it was posted, and no long press was handled yet.
     */
    inner class CheckForLongPress : Runnable {
        private var savedAttachCount: Int = 0

        fun saveAttachCount() {
            savedAttachCount = windowAttachCount
        }

        override fun run() {
            if (parent != null &&
                    savedAttachCount == windowAttachCount &&
                    !mLongPressHandled &&
                    performLongClick()) {
                mLongPressHandled = true
            }
        }
    }

    /**
     * Set when a delayed long click succeeds. onInterceptTouchEvent reads and clears it, so
     * exactly one following event is intercepted.
     */
    private var mLongPressHandled = false
    private var downX = 0f
    private var downY = 0f

    override fun getDescendantFocusability(): Int {
        return ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    private var pendingLongPress: CheckForLongPress? = null

    /**
     * Only one runnable instance is ever created and then reused, so removeCallbacks with the same
     * reference unschedules it.
     */
    private fun postLongPressCheck() {
        mLongPressHandled = false
        if (pendingLongPress == null) {
            pendingLongPress = CheckForLongPress()
        }
        pendingLongPress!!.saveAttachCount()
        postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout().toLong())
    }

    override fun cancelLongPress() {
        super.cancelLongPress()
        mLongPressHandled = false
        if (pendingLongPress != null) {
            removeCallbacks(pendingLongPress)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The custom handlers run before the long-press logic, so an event they claim neither
        // schedules nor cancels a pending long press.
        if (customOnTouchListener != null && customOnTouchListener!!.onTouch(this, ev)) {
            return true
        }
        if (customScaleListener != null && customScaleListener!!.onTouchEvent(ev)) {
            return true
        }

        // a long press that already fired consumes the gesture
        if (mLongPressHandled) {
            mLongPressHandled = false
            return true
        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("onInterceptTouchEvent: ev = ${ev.action} | x = ${ev.x}  | y = ${ev.y}")
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                postLongPressCheck()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mLongPressHandled = false
                if (pendingLongPress != null) {
                    removeCallbacks(pendingLongPress)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Each axis is compared with touchSlop separately. With a 10 px slop, a move from
                // (0,0) to (6,9) keeps the long press pending, although the straight-line distance
                // is about 10.8 px.
                val diffX = abs(downX - ev.x)
                val diffY = abs(downY - ev.y)
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d("onInterceptTouchEvent: diffX = ${diffX} | diffY = ${diffY} | mThreshold = ${touchSlop}")
                }
                if (diffX >= touchSlop || diffY >= touchSlop) {
                    mLongPressHandled = false
                    if (pendingLongPress != null) {
                        removeCallbacks(pendingLongPress)
                    }
                }
            }
        }
        // Unclaimed events continue to the children; this view only tracks them.
        return false
    }

    fun setCustomScaleTouchListener(scaleGestureDetector: ScaleGestureDetector) {
        customScaleListener = scaleGestureDetector
    }

    /**
     * Exceptions thrown while applying the RemoteViews are caught and only logged, so they do not
     * reach the caller.
     */
    override fun updateAppWidget(views: RemoteViews?) {
        try {
            super.updateAppWidget(views)
        } catch (e: Exception) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        }
    }
}
