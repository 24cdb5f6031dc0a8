/*
 * Works out the usable screen area and whether the status bar is hidden by placing two one-pixel
 * overlay windows, one along the top edge and one along the left edge, and listening to their
 * layout callbacks. Each view reports its rect from onSizeChanged. The top view also reports from
 * onLayout whether it landed at screen y 0. The manager stores these values, drops unchanged
 * repeats and recombines them in update. A ScreenState is built and pushed to the owning
 * OverlayService only once both rects and the status bar flag are known, and only when it differs
 * from the last one sent.
 */
package com.michaelflisar.everywherelauncher.service.views_beta

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.ScreenState
import com.michaelflisar.everywherelauncher.service.extensions.attachToWindowManager
import com.michaelflisar.everywherelauncher.service.extensions.detachFromWindowManager
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools

class SystemUIDetectorManager(private val context: Context) {

    private val topView = UIDetectorOverlayView(this, context, Pos.Top)
    private val leftView = UIDetectorOverlayView(this, context, Pos.Left)

    /**
     * Top spans the full width at one pixel high and Left spans the full height at one pixel wide,
     * both pinned top-left, so together they measure the screen's width and height; isTop marks
     * the strip that also checks the status bar.
     */
    enum class Pos(val gravity: Int, val width: Int, val height: Int, val isTop: Boolean) {
        Top(Gravity.LEFT or Gravity.TOP, WindowManager.LayoutParams.MATCH_PARENT, 1, true),
        Left(Gravity.LEFT or Gravity.TOP, 1, WindowManager.LayoutParams.MATCH_PARENT, false)
    }

    /**
     * Latest rects from the two views; update builds fullRect only once both are non-null.
     */
    private var topRect: Rect? = null
    private var leftRect: Rect? = null
    /**
     * Last combined rect and last emitted state, kept to suppress unchanged updates and repeated
     * emits.
     */
    private var fullRect: Rect? = null
    /**
     * Starts null, so the first status bar report always counts as a change.
     */
    private var statusBarHidden: Boolean? = null
    private var screenState: ScreenState? = null

    private fun update() {
        val top = topRect
        val left = leftRect
        if (top != null && left != null) {
            // Horizontal extent comes from the top strip and vertical extent from the left strip,
            // e.g. top Rect(0,0,1080,1) and left Rect(0,0,1,2000) give Rect(0,0,1080,2000).
            val newRect = Rect(
                top.left,
                top.top,
                top.left + top.width(),
                left.top + left.height()
            )
            if (newRect != fullRect) {
                fullRect = newRect
                L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector] fullRect update: $newRect" }
            }
        }

        val rect = fullRect
        val sb = statusBarHidden
        // Nothing is emitted until fullRect exists and the status bar state has been reported;
        // create receives whether the bar is shown, hence the negation.
        if (rect != null && sb != null) {
            val statusBarHeight = Tools.getStatusBarHeight(context)
            val screenState = ScreenState.create(rect, !sb, statusBarHeight)
            // Emission depends on ScreenState equality, so the service only hears about real
            // changes; the cast requires the context to be OverlayService.
            if (screenState != this.screenState) {
                this.screenState = screenState
                L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector] screenState: $screenState" }
                (context as OverlayService).emitScreenState(screenState)
            }
        }
    }

    // ----------------
    // External interface
    // ----------------

    fun attach() {
        // Both attaches are no-ops if the view is already attached.
        topView.attach()
        leftView.attach()
    }

    fun detach() {
        topView.detach()
        leftView.detach()
    }

    fun report(position: Pos, rect: Rect) {
        when (position) {
            Pos.Top -> {
                // An identical rect returns before update, so repeated layout passes cause no
                // recomputation.
                if (rect == topRect) {
                    L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector $position] report ignored" }
                    return
                }
                topRect = rect
            }
            Pos.Left -> {
                if (rect == leftRect) {
                    L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector $position] report ignored" }
                    return
                }
                leftRect = rect
            }
        }

        L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector $position] report new view rect!" }
        update()
    }

    fun reportStatusBarState(statusBarHidden: Boolean) {
        if (statusBarHidden == this.statusBarHidden) {
            L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector] reportStatusBarState ignored" }
            return
        }

        L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector] reportStatusBarState new state!" }
        this.statusBarHidden = statusBarHidden
        update()
    }

    // ----------------
    // View
    // ----------------

    @SuppressLint("ViewConstructor")
    private class UIDetectorOverlayView(private val manager: SystemUIDetectorManager, context: Context, private val position: Pos) : View(context) {

        /**
         * In debug mode the strips are widened to the test padding and status bar height so the
         * red debug overlay can be seen; otherwise they stay one pixel thick.
         */
        private val layoutParams = run {
            val width = when (position) {
                Pos.Top -> position.width
                Pos.Left -> if (DebugManagerProvider.debugManager.isDebugEnabled()) TestManager.getPaddingPx() else position.width
            }
            val height = when (position) {
                Pos.Top -> if (DebugManagerProvider.debugManager.isDebugEnabled()) TestManager.getStatusBarHeight() else position.height
                Pos.Left -> position.height
            }
            val setup = OverlaySetup.createDefault()
                .copy(0, 0, width, height, position.gravity)
                .withFocusable(false)
            // Only the top strip loses FLAG_LAYOUT_IN_SCREEN, letting the system place it below a
            // visible status bar, which the y check in onLayout depends on.
            val s = if (position.isTop) setup.removeFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN) else setup
            s.toLayoutParams()
        }

        /**
         * Makes attach and detach idempotent, so the view is never added twice or removed while
         * not attached.
         */
        private var attached = false
        fun attach() {
            if (attached)
                return
            attachToWindowManager(layoutParams)
            attached = true
        }

        fun detach() {
            if (!attached)
                return
            detachFromWindowManager()
            attached = false
        }

        init {
            if (DebugManagerProvider.debugManager.isDebugEnabled()) {
                // Views skip onDraw by default; drawing is turned on only so the debug overlay can
                // be painted.
                setWillNotDraw(false)
            }
        }
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            TestManager.drawDebugOverlay(canvas, this, Color.RED)
        }

        /**
         * Reused buffer for getLocationOnScreen, avoiding an allocation on every layout pass.
         */
        private val location = IntArray(2)

        override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        ) {
            super.onLayout(changed, left, top, right, bottom)

            if (position.isTop) {
                // the top view sits at screen y 0 only if the status bar is hidden
                getLocationOnScreen(location)
                val hideStatusBar = location[1] == 0

                L.logIf { PrefManager.prefs.advancedDebugging() }?.d { "[SystemUIDetector $position] onLayout | hideStatusBar = $hideStatusBar" }
                manager.reportStatusBarState(hideStatusBar)
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)

            // The rect keeps x and y as left and top but stores w and h as right and bottom; with
            // x and y at 0, its width() and height() equal w and h, which update uses.
            manager.report(position, Rect(x.toInt(), y.toInt(), w, h))
        }
    }
}
