/*
 * Turns a stream of MotionEvents into gestures. A TouchInfo keeps the state between events.
 * detectTouchEvents is called with the same TouchInfo for each event. A down records the time and
 * position and schedules the long-press callback. A release cancels pending callbacks and may
 * schedule the click callback. Each release and move returns any LongPress, Click and swipe
 * gestures worked out from the movement since the last down. getSwipeDirection then picks one
 * swipe from that list.
 */
package com.valdano.everywherelauncher.OLD;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TouchUtil {
    public enum Touch {
        Down,
        Up
    }

    public enum TouchEvent {
        SwipeLeft,
        SwipeRight,
        SwipeUp,
        SwipeDown,
        LongPress,
        Click,
        DoubleClick
    }

    /**
     * Masks off the pointer index. Pointer-down, move and any other action give null. Outside and
     * cancel count as Up, just like a real release.
     */
    public static Touch getTouch(MotionEvent event) {

        final int action = event.getAction();
        Touch touch = null;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touch = Touch.Down;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touch = Touch.Up;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return touch;
    }

    /**
     * Fixed priority: left, right, up, down. Returns null when the list holds no swipe, including
     * an empty list.
     */
    public static TouchEvent getSwipeDirection(List<TouchEvent> events) {
        if (events.contains(TouchEvent.SwipeLeft))
            return TouchEvent.SwipeLeft;
        else if (events.contains(TouchEvent.SwipeRight))
            return TouchEvent.SwipeRight;
        else if (events.contains(TouchEvent.SwipeUp))
            return TouchEvent.SwipeUp;
        else if (events.contains(TouchEvent.SwipeDown))
            return TouchEvent.SwipeDown;
        return null;
    }

    /**
     * Per-view gesture state, reused across events; subclasses supply onLongPress and onClick.
     * Times are in milliseconds because they are compared with System.currentTimeMillis
     * differences and passed to postDelayed.
     */
    public static abstract class TouchInfo {
        public TouchInfo(Context context) {
            swipeThreshold = Tools.a(20.0F, context);
            longPressTime = 1000;
            doubleClickTime = 1000;
            clickTimeout = 1000;
            previousDownTime = 0;
            lastDownTime = 0;
            consumed = false;
            restrictAngle = false;
            // With restrictAngle false the angle test in detectTouchEvents is skipped, so maxAngle
            // is not read.
            maxAngle = -1;
        }

        public final TouchInfo setFastLongPress() {
            this.longPressTime = 500;
            return this;
        }

        public final TouchInfo setClickTimeout(int clickTimeout) {
            this.clickTimeout = clickTimeout;
            return this;
        }

        public final TouchInfo setLargeSwipeThreshold(Context context) {
            this.swipeThreshold = Tools.a(30.0F, context);
            return this;
        }

        /**
         * restrictAngle stays false here, so the 35 stored in maxAngle is not read by
         * detectTouchEvents.
         */
        public final TouchInfo setAnyAngle() {
            this.restrictAngle = false;
            this.maxAngle = 35;
            return this;
        }

        public final TouchInfo setDoubleClickTime(int doubleClickTime) {
            this.doubleClickTime = doubleClickTime;
            return this;
        }

        /**
         * Built with no Looper argument, so it posts to the thread that creates this TouchInfo;
         * both runnables run there.
         */
        final Handler handler = new Handler();

        protected float downX, downY;
        protected float upX, upY;

        protected int swipeThreshold;

        protected int longPressTime;
        /**
         * Runs longPressTime after a down unless a release removes it first. It drops any pending
         * click, ignores onLongPress's result and always marks the touch consumed.
         */
        Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(clickRunnable);
                onLongPress();
                consume();
            }
        };

        protected int clickTimeout;
        /**
         * Posted on a quick release and run clickTimeout later. The touch is marked consumed only
         * if onClick returns true.
         */
        Runnable clickRunnable = new Runnable() {
            @Override
            public void run() {
                boolean consumed = onClick();
                if (consumed)
                    consume();
            }
        };

        protected int doubleClickTime;

        /**
         * The last two down times; their gap decides DoubleClick on the next down.
         */
        protected long previousDownTime;
        protected long lastDownTime;
        protected boolean consumed;

        protected boolean restrictAngle;
        protected int maxAngle;

        public abstract boolean onLongPress();

        public abstract boolean onClick();

        public final void reset() {
            consumed = false;
        }

        public final void consume() {
            consumed = true;
        }

        public final boolean isConsumed() {
            return consumed;
        }

        @Override
        public String toString() {
            return String.format("TouchInfo { firstX=%f, firstY=%f,lastX=%f, lastY=%f }", downX, downY, upX, upY);
        }
    }

    /**
     * Returns a new list of gestures for this one event. The list may be empty or hold several
     * entries, for example LongPress together with SwipeRight.
     */
    public static List<TouchEvent> detectTouchEvents(TouchInfo info, MotionEvent event) {
        final List<TouchEvent> events = new ArrayList<>();
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // touch down code
                info.reset();
                // On the first down previousDownTime is 0, so the gap is the whole clock value and
                // no DoubleClick is reported. Example: downs at 10000 and 10600 with
                // doubleClickTime 1000 give a gap of 600, which is less than 1000, so DoubleClick
                // is added.
                info.previousDownTime = info.lastDownTime;
                info.lastDownTime = System.currentTimeMillis();
                info.downX = event.getX();
                info.downY = event.getY();

                if (Math.abs(info.lastDownTime - info.previousDownTime) < info.doubleClickTime) {
                    events.add(TouchEvent.DoubleClick);
                }
                // Removing the pending click here means a second tap within clickTimeout cancels
                // the first tap's single click.
                info.handler.postDelayed(info.longPressRunnable, info.longPressTime);
                info.handler.removeCallbacks(info.clickRunnable);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                // Only release-type actions cancel the timers; a move leaves the long-press
                // callback pending.
                if (action != MotionEvent.ACTION_MOVE) {
                    info.handler.removeCallbacks(info.longPressRunnable);
                    info.handler.removeCallbacks(info.clickRunnable);
                    long currentTime = System.currentTimeMillis();
                    long diff = Math.abs(info.lastDownTime - currentTime);
                    // Example: down at 0 and up at 300 with clickTimeout 1000 gives 300 < 1000, so
                    // clickRunnable runs 1000 ms after the up. A release after 1000 ms schedules
                    // no click.
                    if (diff < info.clickTimeout) {
                        info.handler.postDelayed(info.clickRunnable, info.clickTimeout);
                    }
                }

                // touch up and move code
                info.upX = event.getX();
                info.upY = event.getY();
                final long deltaTime = System.currentTimeMillis() - info.lastDownTime;
                final float deltaX = info.upX - info.downX;
                final float deltaY = info.upY - info.downY;

                L.a("deltaTime = %d | deltaX = %f | deltaY = %f", deltaTime, deltaX, deltaY);

                // A deltaTime exactly equal to longPressTime gives neither LongPress nor Click.
                if (deltaTime > info.longPressTime)
                    events.add(TouchEvent.LongPress);
                // Click is added only for ACTION_UP; cancel and outside never add it.
                if (deltaTime < info.longPressTime && action == MotionEvent.ACTION_UP)
                    events.add(TouchEvent.Click);

                // The larger axis decides horizontal or vertical, and equal magnitudes give no
                // swipe. asin is only evaluated when restrictAngle is true. Example: deltaX -50,
                // deltaY 10, threshold 40 gives |-50| > |10| and 50 > 40, so SwipeLeft.
                if (Math.abs(deltaX) > Math.abs(deltaY) && (!info.restrictAngle || Math.asin(deltaY / deltaX) < info.maxAngle)) {
                    if (Math.abs(deltaX) > info.swipeThreshold) {
                        if (deltaX > 0) {
                            events.add(TouchEvent.SwipeRight);
                        } else {
                            events.add(TouchEvent.SwipeLeft);
                        }
                    }

                } else if (Math.abs(deltaX) < Math.abs(deltaY) && (!info.restrictAngle || Math.asin(deltaX / deltaY) < info.maxAngle)) {
                    if (Math.abs(deltaY) > info.swipeThreshold) {
                        if (deltaY > 0) {
                            events.add(TouchEvent.SwipeDown);
                        } else {
                            events.add(TouchEvent.SwipeUp);
                        }
                    }
                }

                break;
            }
        }
        return events;
    }
}
