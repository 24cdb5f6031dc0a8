/*
 * Turns raw MotionEvents into gesture events for one view: press and release, click, double click,
 * long press and four swipe directions. A caller keeps one TouchInfo per view and passes every
 * event of each gesture to getTouchEvents. That method records the down time and position on
 * ACTION_DOWN and compares later positions against them. Long press and delayed tap are also
 * delivered by timers: runnables posted on the TouchInfo's Handler call the subclass's onLongPress
 * and onTapTimeout, and a true return sets the consumed flag, which stays set until the next
 * ACTION_DOWN.
 */
package com.michaelflisar.everywherelauncher.ui.classes;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TouchUtil {
    public enum Touch {
        Down, Up
    }

    public enum TouchEvent {
        SwipeLeft, SwipeRight, SwipeUp, SwipeDown, LongPress, Click, DoubleClick
    }

    public static Touch getTouchType(MotionEvent event) {
        Touch touch = null;
        // Masking removes the pointer-index bits, so secondary-pointer actions arrive as
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP and, like ACTION_MOVE, return null.
        switch (event.getAction()  & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // (for 1st finger)
                touch = Touch.Down;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                touch = Touch.Up;
                break;
        }
        return touch;
    }

    /**
     * Needs the ACTION_DOWN of each gesture first, because that case stores the start point and
     * time that all later cases measure from; the list is new on each call and empty for actions
     * outside the cases below.
     */
    public static List<TouchEvent> getTouchEvents(TouchInfo t, MotionEvent event)
    {
        List<TouchEvent> events = new ArrayList<>();
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: // (for 1st finger)
                t.clearConsumed();
                // Keeping the previous down time lets two presses be compared: downs at 5000 and
                // 5600 ms with a 1000 ms timeout differ by 600, so DoubleClick is added. On the
                // first down previousDownTime is 0, so the gap is the whole clock value and no
                // DoubleClick is added.
                t.previousDownTime = t.downTime;
                t.downTime = System.currentTimeMillis();
                t.firstX = event.getX();
                t.firstY = event.getY();
                if (Math.abs(t.downTime - t.previousDownTime) < t.doubleClickTimeout) {
                    events.add(TouchEvent.DoubleClick);
                }
                // Arms the long-press timer for this gesture and cancels a tap callback still
                // pending from the previous release, so a quick second press keeps the first from
                // being reported as a tap.
                t.handler.postDelayed(t.longPressRunnable, t.longPressTimeout);
                t.handler.removeCallbacks(t.tapRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture fires neither timer and reports no events.
                t.handler.removeCallbacks(t.longPressRunnable);
                t.handler.removeCallbacks(t.tapRunnable);
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Only on release are both timers cancelled; a tap callback is then scheduled when
                // the finger lifted within tapTimeout of the down, and a new ACTION_DOWN before it
                // fires removes it.
                if (action != MotionEvent.ACTION_MOVE) {
                    t.handler.removeCallbacks(t.longPressRunnable);
                    t.handler.removeCallbacks(t.tapRunnable);
                    long currentTime = System.currentTimeMillis();
                    if (Math.abs(t.downTime - currentTime) < t.tapTimeout) {
                        // in this time span we have to find out, if we will get a double tap event
                        // (and if we do not get a double tap event, we will handle the click as a single click and dispatch it later)
                        t.handler.postDelayed(t.tapRunnable, t.tapTimeout);
                    }
                }
                t.lastX = event.getX();
                t.lastY = event.getY();

                // Deltas are measured from the down position, not from the previous MOVE, so a
                // slow drag adds up until it passes the threshold.
                long deltaTime = System.currentTimeMillis() - t.downTime;
                float deltaX = t.lastX - t.firstX;
                float deltaY = t.lastY - t.firstY;
                // The squared distance is compared with touchSlop squared, which avoids a square
                // root; with a slop of 8 px, a move of dx 3 and dy 4 gives 25 < 64 and still
                // counts as stationary.
                float dx2dy2 = deltaX*deltaX + deltaY*deltaY;
                L2.b("deltaTime = %d | deltaX = %f | deltaY = %f | %s | %s", deltaTime, deltaX, deltaY, t, action);
                // allow some tolerance for long pressed detection
                if (deltaTime > t.longPressTimeout && dx2dy2 < t.touchSlop * t.touchSlop) {
                    events.add(TouchEvent.LongPress);
                }
                // Click needs an ACTION_UP before the long-press timeout without leaving the slop,
                // whereas LongPress above can be reported on any MOVE or release after the
                // timeout.
                if (deltaTime < t.longPressTimeout
                        && dx2dy2 < t.touchSlop * t.touchSlop
                        && action == MotionEvent.ACTION_UP) {
                    events.add(TouchEvent.Click);
                }
                // Only the dominant axis can swipe, so at most one direction is added, and equal
                // absolute deltas add none.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // The smaller delta divided by the larger stays within -1..1, so asin is
                    // defined; dx 100 and dy 50 give asin(0.5) = 30 degrees, which passes a
                    // maxAngle of 45.
                    if (!t.constrainAngle || Math.abs(Math.toDegrees(Math.asin(deltaY / deltaX))) < t.maxAngle) {
                        if (Math.abs(deltaX) > t.swipeThreshold) {
                            // Screen coordinates grow rightwards and downwards, so a positive
                            // deltaX means right and a positive deltaY means down.
                            if (deltaX > 0) {
                                events.add(TouchEvent.SwipeRight);
                            } else {
                                events.add(TouchEvent.SwipeLeft);
                            }
                        }
                    }
                } else if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (!t.constrainAngle || Math.abs(Math.toDegrees(Math.asin(deltaX / deltaY))) < t.maxAngle) {
                        if (Math.abs(deltaY) > t.swipeThreshold) {
                            if (deltaY > 0) {
                                events.add(TouchEvent.SwipeDown);
                            } else {
                                events.add(TouchEvent.SwipeUp);
                            }
                        }
                    }
                }
                break;
        }

        return events;
    }

    /**
     * Per-view gesture state shared by getTouchEvents and its own timer runnables; subclasses
     * decide in onLongPress and onTapTimeout whether a timer firing consumes the gesture.
     */
    public static abstract class TouchInfo {
        protected
        int swipeThreshold, touchSlop, longPressTimeout, doubleClickTimeout, tapTimeout;

        protected float firstX, firstY, lastX, lastY;
        protected long previousDownTime, downTime;

        protected boolean consumed, constrainAngle;
        protected int maxAngle;

        /**
         * Binds to the Looper of the thread that constructs the TouchInfo, which must have one;
         * the timer runnables and the subclass callbacks run on that thread.
         */
        final Handler handler = new Handler();

        public TouchInfo(Context context)
        {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            // Scaled touch slop is in pixels, the unit of the MotionEvent coordinates it is
            // compared with.
            int mTouchSlop = configuration.getScaledTouchSlop();
            this.swipeThreshold = Tools.a(20.0F, context);
            // All three timeouts are 1000 ms until the setters change them.
            this.longPressTimeout = 1000;
            this.touchSlop = mTouchSlop;
            this.doubleClickTimeout = 1000;
            this.tapTimeout = 1000;
            this.previousDownTime = 0;
            this.downTime = 0;
            this.consumed = false;
            this.constrainAngle = false;
            // maxAngle only matters once constrainAngle is set through setAngleConstraint.
            this.maxAngle = -1;
        }

        public boolean isConsumed() {
            return consumed;
        }

        public void clearConsumed() {
            consumed = false;
        }

        public void consume() {
            consumed = true;
        }

        /**
         * The setters return this so that calls can be chained.
         */
        public TouchInfo setDoubleClickTimeout(int doubleClickTimeout) {
            this.doubleClickTimeout = doubleClickTimeout;
            return this;
        }

        public TouchInfo setSwipeThreshold(Context context, int swipeThreshold, boolean dpValue) {
            // When dpValue is false the number is stored unchanged; otherwise it goes through the
            // same Tools.a call the constructor uses for its default of 20.
            if (dpValue) this.swipeThreshold = Tools.a(swipeThreshold, context);
            else this.swipeThreshold = swipeThreshold;
            return this;
        }

        public TouchInfo setLongPressTimeout(int longPressTimeout) {
            this.longPressTimeout = longPressTimeout;
            return this;
        }

        public TouchInfo setAngleConstraint(boolean constraint, int maxAngle) {
            this.constrainAngle = constraint;
            this.maxAngle = maxAngle;
            return this;
        }

        @Override
        public String toString() {
            return String.format("TouchInfo { firstX=%f, firstY=%f, lastX=%f, lastY=%f }", firstX, firstY, lastX, lastY);
        }

        /**
         * Posted on each ACTION_DOWN and removed on release or cancel, so it runs only when the
         * finger stays down for longPressTimeout, whether it moved or not.
         */
        Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // this is good, no matter whether we had double click or single tap being used
                handler.removeCallbacks(tapRunnable);

                if (onLongPress())
                    consume();
            }
        };

        /**
         * Posted only after a quick release; it runs when no new ACTION_DOWN arrives within
         * tapTimeout, that is, when no second press followed.
         */
        Runnable tapRunnable = new Runnable() {
            @Override
            public void run() {
                if (onTapTimeout()) {
                    consume();
                }
            }
        };

        public abstract boolean onLongPress();

        public abstract boolean onTapTimeout();
    }
}
