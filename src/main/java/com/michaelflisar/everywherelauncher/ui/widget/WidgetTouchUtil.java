/*
 * Static touch handlers for a widget window: detecting a double tap, dragging the window, and
 * resizing it from a corner. Move and resize keep per-gesture state in a caller-owned TouchInfo,
 * change the view's WindowManager.LayoutParams directly, store the new position or size on the
 * widget for the current orientation, and push the layout to the WindowManager. On ACTION_UP the
 * widget is passed to the database update manager. Each gesture must start with ACTION_DOWN,
 * because every move is measured against the raw coordinates of the previous event.
 */
package com.michaelflisar.everywherelauncher.ui.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.holders.IntHolder;
import com.michaelflisar.swissarmy.holders.LongHolder;
import com.michaelflisar.swissarmy.utils.Tools;

public class WidgetTouchUtil {

    /**
     * State lives in the caller's holders so it lasts between calls. A down at least timeout ms
     * after the stored window start opens a new window and resets the counter, and each down adds
     * one. An up returns true when the counter is exactly 2 and the up falls within timeout of the
     * window start: timeout 300, downs at 0 and 150, up at 250 gives counter 2, diff 250, true. A
     * late up clears both holders.
     */
    public static boolean handleDoubleTap(LongHolder lastDown, IntHolder tapCounter, int timeout, MotionEvent event) {
        final int action = event.getAction();
        // ACTION_MASK strips the pointer-index bits from the action before comparing.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final long diffDown = System.currentTimeMillis() - lastDown.get();
                if (diffDown >= timeout) {
                    lastDown.set(System.currentTimeMillis());
                    tapCounter.set(0);
                }
                tapCounter.inc();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                final long diffUp = System.currentTimeMillis() - lastDown.get();
                if (tapCounter.get() == 2) {
                    if (diffUp <= timeout) {
                        return true;
                    } else {
                        tapCounter.set(0);
                        lastDown.set(0l);
                    }
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return false;
    }
    // ---------------------------
    // update position/size
    // ---------------------------

    public static boolean moveWidget(View view, IDBWidget widget, TouchInfo info, MotionEvent event)
    {
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) view.getLayoutParams();

        // Total drag since ACTION_DOWN, taken before this event updates lastX/lastY, so the
        // threshold check sees the previous event's position.
        int deltaX = info.lastX - info.firstX;
        int deltaY = info.lastY - info.firstY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();
                info.firstX = info.lastX;
                info.firstY = info.lastY;
                break;
            case MotionEvent.ACTION_UP:
                RxDBUpdateManagerProvider.INSTANCE.get().updateItem(widget, true, null);
                info.thresholdReached = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Movement since the previous event; this, not the total, is added to the window
                // position on each move.
                int distanceX = ((int) event.getRawX()) - info.lastX;
                int distanceY = ((int) event.getRawY()) - info.lastY;

                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();

                // Once the total drag reaches touchSlop on either axis, the flag stays set for the
                // rest of the gesture, so later small moves still drag; before that the event is
                // consumed without moving.
                if (info.thresholdReached || Math.abs(deltaX) >= info.touchSlop || Math.abs(deltaY) >= info.touchSlop) {
                    info.thresholdReached = true;
                } else {
                    return true;
                }

                // With moving disabled, lastX/lastY are still tracked from the lines above.
                if (!info.moveEnabled) {
                    break;
                }

                // Multi-touch moves change no position but still update lastX/lastY.
                if (event.getPointerCount() == 1) {
                    windowParams.x = windowParams.x + distanceX;
                    windowParams.y = windowParams.y + distanceY;
                    if (Tools.isLandscape(view.getContext())) {
                        widget.setLandscapeX(windowParams.x);
                        widget.setLandscapeY(windowParams.y);
                    } else {
                        widget.setPortraitX(windowParams.x);
                        widget.setPortraitY(windowParams.y);
                    }
                    ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(view, windowParams);
                }
                break;
            }
        }

        // Every action returns true, so the caller consumes each event.
        return true;
    }

    /**
     * The dragged corner decides which edges move: a left corner changes x and width in opposite
     * directions so the right edge stays, and a top corner does the same with y and height. E.g.
     * TopLeft dragged 20 px right and 10 px down gives width -20, x +20, height -10, y +10.
     * Resizing has no slop threshold.
     */
    public static boolean resizeWidget(View view, IDBWidget widget, AppWidgetHostView widgetView, TouchInfo info, MotionEvent event, Rect minRect) {
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();
                info.firstX = info.lastX;
                info.firstY = info.lastY;
                break;
            case MotionEvent.ACTION_UP:
                RxDBUpdateManagerProvider.INSTANCE.get().updateItem(widget, true, null);
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!info.resizeEnabled) {
                    break;
                }

                int deltaX, deltaY, deltaWidth, deltaHeight;
                switch (info.resizePoint) {
                    case TopLeft:
                        deltaX = (int) event.getRawX() - info.lastX;
                        deltaWidth = deltaX * -1;
                        deltaY = (int) event.getRawY() - info.lastY;
                        deltaHeight = deltaY * -1;
                        break;
                    case TopRight:
                        deltaWidth = (int) event.getRawX() - info.lastX;
                        deltaY = (int) event.getRawY() - info.lastY;
                        deltaHeight = deltaY * -1;
                        deltaX = 0;
                        break;
                    case BottomRight:
                        deltaWidth = (int) event.getRawX() - info.lastX;
                        deltaHeight = (int) event.getRawY() - info.lastY;
                        deltaX = 0;
                        deltaY = 0;
                        break;
                    case BottomLeft:
                        deltaX = (int) event.getRawX() - info.lastX;
                        deltaWidth = deltaX * -1;
                        deltaHeight = (int) event.getRawY() - info.lastY;
                        deltaY = 0;
                        break;
                    default:
                        deltaX = 0;
                        deltaY = 0;
                        deltaWidth = 0;
                        deltaHeight = 0;
                        break;
                }
                windowParams.width += deltaWidth;
                windowParams.height += deltaHeight;
                windowParams.x += deltaX;
                windowParams.y += deltaY;

                // Width and height are clamped to the minimum; a left or top edge is moved back by
                // the clamped amount, so the opposite edge stays put.
                if (minRect != null) {
                    // E.g. a TopLeft drag leaving width 80 with a minimum of 100 moves x back by
                    // 20 and sets width to 100.
                    if (windowParams.width < minRect.width()) {
                        if (info.resizePoint == TouchResizePoint.TopLeft || info.resizePoint == TouchResizePoint.BottomLeft)
                            windowParams.x -= minRect.width() - windowParams.width;
                        windowParams.width = minRect.width();
                    }
                    if (windowParams.height < minRect.height()) {
                        if (info.resizePoint == TouchResizePoint.TopLeft || info.resizePoint == TouchResizePoint.TopRight)
                            windowParams.y -= minRect.height() - windowParams.height;
                        windowParams.height = minRect.height();
                    }
                }

                // Stored after each resize step so the next move's delta is relative to this
                // event.
                info.lastX = (int) event.getRawX();
                info.lastY = (int) event.getRawY();

                // update widget
                if (Tools.isLandscape(view.getContext())) {
                    widget.setLandscapeHeight(windowParams.height);
                    widget.setLandscapeWidth(windowParams.width);
                } else {
                    widget.setPortraitHeight(windowParams.height);
                    widget.setPortraitWidth(windowParams.width);
                }
                ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(view, windowParams);
                // The same dp width and height are passed as both minimum and maximum size, with
                // no options bundle, so the hosted widget is told its exact new size.
                widgetView.updateAppWidgetSize(null, (int) Tools.convertPixelsToDp(windowParams.width, view.getContext()), (int) Tools.convertPixelsToDp(windowParams.height, view.getContext()), (int) Tools.convertPixelsToDp(windowParams.width, view.getContext()), (int) Tools.convertPixelsToDp(windowParams.height, view.getContext()));
                L2.log("updateAppWidgetSize: w = %d | h = %d", windowParams.width, windowParams.height);
                break;
            }
        }

        return true;
    }

    // ---------------------------
    // enums
    // ---------------------------

    public enum TouchResizePoint {
        TopLeft, TopRight, BottomRight, BottomLeft
    }

    // ---------------------------
    // data class
    // ---------------------------

    public static class TouchInfo {

        /**
         * Only read by toString in this file.
         */
        public double firstWidth;
        public double firstHeight;

        public int firstX;
        public int firstY;

        public int lastX;
        public int lastY;

        /**
         * Cleared on ACTION_UP in moveWidget; resizeWidget does not use it.
         */
        public boolean thresholdReached;
        public boolean moveEnabled;

        public boolean resizeEnabled;
        public TouchResizePoint resizePoint;

        /**
         * Pixel distance a drag must cover before moveWidget starts moving the window.
         */
        public int touchSlop = 10;

        @Override
        public String toString() {
            return String.format("WindowTouchInfo { firstX=%d, firstY=%d,lastX=%d, lastY=%d, firstWidth=%f, firstHeight=%f }", firstX, firstY, lastX, lastY, firstWidth, firstHeight);
        }
    }
}
