/*
 * Turns raw touch events on a window-manager view into live resizing, dragging and double-tap
 * detection for a hosted widget. The caller keeps one TouchInfo per gesture and feeds each
 * MotionEvent into onResizeTouch or onMoveTouch. ACTION_DOWN records the start point, and each
 * later ACTION_MOVE applies the change since the previous event to the view's
 * WindowManager.LayoutParams, stores the new geometry on the Widget, updates the database and
 * relays out the view. detectDoubleTap works on its own and keeps its state in the two holders the
 * caller passes in.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.test.LauncherAppWidgetHostView;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.holders.IntHolder;
import com.michaelflisar.swissarmy.holders.LongHolder;
import com.michaelflisar.swissarmy.utils.Tools;

public class TouchUtil {

    /**
     * Mutable state carried across the events of one gesture: first* hold the down position, last*
     * hold the previous event's raw position, and the flags decide what a move does.
     */
    public static class TouchInfo {

        public boolean moved;

        public int firstX;
        public int firstY;
        public int lastX;
        public int lastY;
        /**
         * The raw-pixel distance a drag must reach on either axis before onMoveTouch starts moving
         * the view.
         */
        public int touchSlop = 10;

        public double firstWidth;
        public double firstHeight;

        public boolean moveEnabled;
        public boolean resizeEnabled;
        /**
         * The dragged corner. onResizeTouch switches on it whenever resizeEnabled is set, so it
         * must be non-null then.
         */
        public TouchResizePoint resizePoint;

        @Override
        public String toString()
        {
            return String.format("WindowTouchInfo { firstX=%d, firstY=%d,lastX=%d, lastY=%d, firstWidth=%f, firstHeight=%f }", firstX, firstY, lastX, lastY, firstWidth, firstHeight);
        }
    }

    public enum TouchResizePoint
    {
        TopLeft,
        TopRight,
        BottomRight,
        BottomLeft
    }

    // ---------------------------
    // resize of view / window and its widget
    // ---------------------------

    public static boolean onResizeTouch(View root, Widget widget, LauncherAppWidgetHostView hostView, TouchInfo info, MotionEvent event, Rect minSize)
    {
        // The cast requires that root was added through WindowManager. The same params object is
        // edited and then passed back to updateViewLayout.
        final WindowManager.LayoutParams layoutParamsWidget = (WindowManager.LayoutParams) root.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();
                info.firstX = info.lastX;
                info.firstY = info.lastY;
                break;

            case MotionEvent.ACTION_MOVE:
                int diffXWidget = 0, diffYWidget = 0;
                int diffXParent = 0, diffYParent = 0;

                // Width and height grow by the widget delta, and x and y shift by the parent
                // delta. Left or top corners invert the widget delta and move the origin, so the
                // opposite edge stays put. For example, with TopLeft a move from raw x 200 to 190
                // gives diffXWidget 10 and diffXParent -10, so the window becomes 10 wider and
                // starts 10 further left.
                if (info.resizeEnabled)
                {
                    switch (info.resizePoint) {
                        case TopLeft:
                            diffXWidget = -1 * ((int) event.getRawX() - info.lastX);
                            diffYWidget = -1 * ((int) event.getRawY() - info.lastY);
                            diffXParent = (int) event.getRawX() - info.lastX;
                            diffYParent = (int) event.getRawY() - info.lastY;
                            break;
                        case TopRight:
                            diffXWidget = (int) event.getRawX() - info.lastX;
                            diffYWidget = -1 * ((int) event.getRawY() - info.lastY);
                            diffYParent = (int) event.getRawY() - info.lastY;
                            break;
                        // BottomRight keeps the origin fixed, so only width and height change.
                        case BottomRight:
                            diffXWidget = (int) event.getRawX() - info.lastX;
                            diffYWidget = (int) event.getRawY() - info.lastY;

                            break;
                        case BottomLeft:
                            diffXWidget = -1 * ((int) event.getRawX() - info.lastX);
                            diffYWidget = (int) event.getRawY() - info.lastY;
                            diffXParent = (int) event.getRawX() - info.lastX;
                            break;
                    }

                    layoutParamsWidget.width += diffXWidget;
                    layoutParamsWidget.height += diffYWidget;
                    layoutParamsWidget.x += diffXParent;
                    layoutParamsWidget.y += diffYParent;

                    // apply size limits
                    if (minSize != null)
                    {
                        // Clamping to minSize also pushes the origin back for left or top corners,
                        // so the far edge does not move. For example, with a minimum width of 100,
                        // if the width drops to 80 after x grew by 20, x is reduced by 20 and the
                        // width is set to 100.
                        if (layoutParamsWidget.width < minSize.width())
                        {
                            if (info.resizePoint == TouchResizePoint.TopLeft || info.resizePoint == TouchResizePoint.BottomLeft)
                                layoutParamsWidget.x -= minSize.width() - layoutParamsWidget.width;
                            layoutParamsWidget.width = minSize.width();
                        }
                        if (layoutParamsWidget.height < minSize.height())
                        {
                            if (info.resizePoint == TouchResizePoint.TopLeft || info.resizePoint == TouchResizePoint.TopRight)
                                layoutParamsWidget.y -= minSize.height() - layoutParamsWidget.height;
                            layoutParamsWidget.height = minSize.height();
                        }
                    }

                    // last* is updated only after the deltas are used, so each move applies just
                    // the change since the previous event.
                    info.lastX = (int) event.getRawX();
                    info.lastY = (int) event.getRawY();

                    // When Tools.c returns true, the size goes to the landscape fields, otherwise
                    // to the portrait ones. The database row is written on every move event.
                    if (Tools.c(root.getContext()))
                    {
                        widget.setHeightLandscape(layoutParamsWidget.height);
                        widget.setWidthLandscape(layoutParamsWidget.width);
                    }
                    else
                    {
                        widget.setHeightPortrait(layoutParamsWidget.height);
                        widget.setWidthPortrait(layoutParamsWidget.width);
                    }

                    MainApp.getDB().update(widget);

                    ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, layoutParamsWidget);
                    // The same width and height, passed through Tools.b, are given as both the
                    // minimum and the maximum size, with null options.
                    hostView.updateAppWidgetSize(null, (int) Tools.b(layoutParamsWidget.width, root.getContext()), (int) Tools.b(layoutParamsWidget.height, root.getContext()), (int) Tools.b(layoutParamsWidget.width, root.getContext()), (int) Tools.b(layoutParamsWidget.height, root.getContext()));
                    L.b("updateAppWidgetSize: w = %d | h = %d", layoutParamsWidget.width, layoutParamsWidget.height);

                    break;
                }
                break;
        }

        // Always reports the event as consumed, including ACTION_UP and events ignored while
        // resizing is off.
        return true;
    }


    // ---------------------------
    // move of view / window and its widget
    // ---------------------------

    public static boolean onMoveTouch(View root, Widget widget, TouchInfo info, MotionEvent event)
    {
        final WindowManager.LayoutParams layoutParamsWidget = (WindowManager.LayoutParams )root.getLayoutParams();
        int diffXWidget = 0, diffYWidget = 0;
        // These distances use the positions from before this event, so the slop check below
        // measures the drag only up to the previous move.
        int movedDistanceX = info.lastX - info.firstX;
        int movedDistanceY = info.lastY - info.firstY;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();
                info.firstX = info.lastX;
                info.firstY = info.lastY;
                break;

            // Clearing moved makes the next gesture pass the slop check again.
            case MotionEvent.ACTION_UP:
                info.moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                diffXWidget = (int) event.getRawX() - info.lastX;
                diffYWidget = (int) event.getRawY() - info.lastY;

                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();

                // ensure info.touchSlop in any case so we don't move for really small distances
                if (!info.moved && Math.abs(movedDistanceX) < info.touchSlop && Math.abs(movedDistanceY) < info.touchSlop)
                {
                    break;
                }
                // With touchSlop 10, a drag of 6 px right and 4 px down is ignored. Once either
                // distance reaches 10, moved is set and stays set until ACTION_UP.
                info.moved = true;

                // Only a single pointer moves the window, but multi-pointer moves still advance
                // last* above.
                if (info.moveEnabled && event.getPointerCount() == 1) {

                    layoutParamsWidget.x += diffXWidget;
                    layoutParamsWidget.y += diffYWidget;

                    if (Tools.c(root.getContext())) {
                        widget.setXLandscape(layoutParamsWidget.x);
                        widget.setYLandscape(layoutParamsWidget.y);
                    } else {
                        widget.setXPortrait(layoutParamsWidget.x);
                        widget.setYPortrait(layoutParamsWidget.y);
                    }
                    MainApp.getDB().update(widget);

                    ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, layoutParamsWidget);
                }
                break;
        }

        return true;
    }

    /**
     * Returns true only on an ACTION_UP where dblClickState.b() is 2 and no more than tapTimeout
     * ms have passed since the time held in lastClickTime. Each ACTION_DOWN calls
     * dblClickState.a(). If the timeout has passed, the down first stores the current time and
     * calls dblClickState.a(0). An ACTION_UP that sees state 2 after the timeout calls
     * dblClickState.a(0) and stores 0L as the time.
     */
    public static boolean detectDoubleTap(LongHolder lastClickTime, IntHolder dblClickState, int tapTimeout, MotionEvent ev)
    {
        final int action = ev.getAction();
        // Masking strips the pointer-index bits of multi-touch events before the switch.
        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                final long time = System.currentTimeMillis();
                // With tapTimeout 300, a down 500 ms after the stored time resets it. A down 200
                // ms after it keeps the stored time, so the window is measured from the earlier
                // down.
                if (time - lastClickTime.a() >= tapTimeout)
                {
                    lastClickTime.a(time);
                    dblClickState.a(0);
                }
                dblClickState.a();

                break;
            }

            case MotionEvent.ACTION_UP:
            {
                final long timeSinceLastClick = System.currentTimeMillis() - lastClickTime.a();
                if (dblClickState.b() == 2)
                {
                    if (timeSinceLastClick <= tapTimeout)
                        return true;
                    else
                    {
                        dblClickState.a(0);
                        lastClickTime.a(0L);
                    }
                }
            }
        }
        return false;
    }
}
