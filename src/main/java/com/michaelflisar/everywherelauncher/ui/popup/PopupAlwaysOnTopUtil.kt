/*
 * Builds a full-screen overlay window holding one child view placed at the anchor's screen
 * position and given its measured size. createPopup only prepares the layout and both sets of
 * layout params and returns them in PopupData; nothing is visible until show() adds the layout to
 * the window manager, and hide() removes it again. PopupData's shown flag keeps additions and
 * removals paired.
 */
package com.michaelflisar.everywherelauncher.ui.popup

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.ui.utils.WindowUtil
import com.michaelflisar.swissarmy.utils.Tools

object PopupAlwaysOnTopUtil {

    /**
     * The anchor must already be measured and attached, or the child gets zero size or a wrong
     * position.
     */
    fun createPopup(anchor: View, applyWindowFlags: Boolean, limitHeight: Boolean): PopupData {
        val layout = RelativeLayout(AppProvider.app.getContext())
        val fakeView = View(AppProvider.app.getContext())

        val anchorLoc = IntArray(2)
        // Screen coordinates are used because the window fills the screen, so margins from its
        // origin line the child up with the anchor.
        anchor.getLocationOnScreen(anchorLoc)

        // calc params
        val lp = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT)

        if (applyWindowFlags) {
            WindowUtil.disableWindowAnimations(lp)
        }

        // calc and add fake view to anchor main view
        val lp2 = RelativeLayout.LayoutParams(anchor.measuredWidth, anchor.measuredHeight)
        lp2.leftMargin = anchorLoc[0]
        lp2.topMargin = anchorLoc[1]

        if (limitHeight) {
            val size = Tools.a(anchor.context)
            // keep 96dp free at the bottom of the screen
            val navBarHeight = Tools.a(96f, anchor.context)
            // Example: topMargin 1500, height 400, size.y 1920, navBarHeight 250 gives overlay
            // 1900 - 1670 = 230, so the height becomes 170.
            val overlay = lp2.topMargin + lp2.height - (size.y - navBarHeight)
            if (overlay > 0) {
                // An anchor starting entirely below the limit would give a negative height, so it
                // is clamped to 0.
                lp2.height = (lp2.height - overlay).coerceAtLeast(0)
            }
        }
        layout.addView(fakeView, lp2)

        return PopupData(layout, lp, fakeView, lp2)
    }

    class PopupData(private var mainView: View, private val lpMainView: WindowManager.LayoutParams, private var anchor: View, private var lpAnchor: RelativeLayout.LayoutParams) {

        private var shown = false;

        fun getMainView(): View {
            return mainView
        }

        fun getAnchorView(): View {
            return anchor
        }

        fun isShown() : Boolean {
            return shown
        }

        /**
         * Repeated calls add the view only once, as the window manager rejects adding a view
         * twice.
         */
        fun show() {
            if (!shown) {
                val windowManager = AppProvider.app.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(mainView, lpMainView)
            }
            shown = true
        }

        /**
         * Calling hide before show, or twice, does nothing.
         */
        fun hide() {
            if (shown) {
                val windowManager = AppProvider.app.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(mainView);
            }
            shown = false
        }
    }
}
