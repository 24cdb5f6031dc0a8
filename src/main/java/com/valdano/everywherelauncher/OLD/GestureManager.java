/*
 * Turns raw touch events on an attached view into the discrete gestures listed in Mode and reports
 * each enabled one to a single OnGestureListener. The touch listener built in the constructor
 * updates the view's pressed state and calls the subclass hooks, then hands every event to an
 * Android GestureDetector whose callbacks check the enabled-mode BitSet before calling the
 * listener. Flings are classified by handleFling into one of four swipe directions using distance
 * and velocity thresholds. The touch listener only reaches a view through attach, so nothing is
 * detected before that call.
 */
package com.valdano.everywherelauncher.OLD;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.michaelflisar.lumberjack.L2;

import java.util.BitSet;

public class GestureManager
{
    /**
     * The returned boolean becomes the detector's result for Click, DoubleClick and swipe events,
     * and so decides whether the touch listener reports the event as consumed; it is ignored for
     * LongPress and for a pending mode fired on release.
     */
    public interface OnGestureListener
    {
        // gibt an, ob das event weiter verwendet werden soll oder nicht
        boolean onGesture(Mode result);
    }

    /**
     * Each constant's ordinal serves as its bit index in enabledModes.
     */
    public enum Mode
    {
        Click,
        Touch,
        DoubleClick,
        LongPress,
        SwipeUp,
        SwipeDown,
        SwipeLeft,
        SwipeRight
    }

    // CONSTANTS
    private final boolean USE_CUSTOM_FLING_DETECTOR = false;

    // General Members
    private View.OnTouchListener touchListener;
    /**
     * Shared by every view this manager is attached to, so tap and fling tracking lives per
     * manager, not per view.
     */
    private GestureDetector detector;
    /**
     * Returned from onDown, so it becomes the touch listener's result for ACTION_DOWN unless
     * onCustomTouch consumes it; with false, whether the rest of the gesture reaches this listener
     * depends on the view's own touch handling.
     */
    private boolean downConsumed = false;
    private OnGestureListener listener;

    // swipe parameters
    private int minSwipeDistance = 120;
    /**
     * Both thresholds must be strictly exceeded on the dominant axis: distance in pixels between
     * the down event and the event ending the fling, velocity in pixels per second as
     * GestureDetector reports it.
     */
    private int minSwipeVelocity = 200;

    // pending mode
    private Mode pendingMode = null;

    // Modes
    private BitSet enabledModes;
    // gesture listener = touch listener + more...
    private GestureDetector.SimpleOnGestureListener gestureListener;

    /**
     * An empty modes list leaves every callback silent, and a repeated mode just sets the same bit
     * again.
     */
    public GestureManager(OnGestureListener listener, Context context, boolean downConsumed, Mode... modes)
    {
        this.downConsumed = downConsumed;
        this.listener = listener;

        // add enabled modes to bitset
        enabledModes = new BitSet();
        for (int i = 0; i < modes.length; i++)
            enabledModes.set(modes[i].ordinal());

        gestureListener = new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e) {
                return downConsumed;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector calls this only once no second tap can follow, so the first tap
                // of a double tap is never reported as Click.
                if (enabledModes.get(Mode.Click.ordinal()))
                    return listener.onGesture(Mode.Click);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // GestureDetector calls this for the down, move and up events of the second tap;
                // only the down reports DoubleClick, so it fires once per double tap.
                if (enabledModes.get(Mode.DoubleClick.ordinal()) && e.getActionMasked() == MotionEvent.ACTION_DOWN)
                    return listener.onGesture(Mode.DoubleClick);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The listener's return value is dropped because onLongPress has no result to pass
                // on.
                if (enabledModes.get(Mode.LongPress.ordinal()))
                    listener.onGesture(Mode.LongPress);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                L2.a("onFling - USE_CUSTOM_FLING_DETECTOR = %b", USE_CUSTOM_FLING_DETECTOR);
                float diffX = 0, diffY = 0;
                // With a null e1 both distances stay 0, so handleFling takes the vertical branch,
                // fails the distance check and reports nothing.
                if (e1 != null && e2 != null)
                {
                    diffX = e2.getX() - e1.getX();
                    diffY = e2.getY() - e1.getY();
                }
                L2.a("onFling - diffX = %f | diffY = %f | velocityX = %f | velocityY = %f", diffX, diffY, velocityX, velocityY);
                return handleFling(diffX, diffY, velocityX, velocityY, false);
            }
        };

        detector = new GestureDetector(context, gestureListener);
        touchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Masking drops the pointer index bits, so secondary-pointer down and up events
                // land in default and are only logged.
                switch (event.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        // Cleared on each new down so a swipe recorded during one gesture cannot
                        // fire at the release of the next.
                        pendingMode = null;
                        // The pressed state is set by hand here and reset on up, cancel and
                        // outside, so the view's pressed drawable follows the finger.
                        v.setPressed(true);
                        // onTouchDown and onTouchUp are empty hooks for subclasses; they run
                        // before the detector sees the event.
                        onTouchDown();
                        L2.a("onDown");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                        onTouchUp();
                        v.setPressed(false);
                        L2.a("onUp");
                        // fire pending mode!
                        if (pendingMode != null)
                            listener.onGesture(pendingMode);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        L2.a("onTouch: %d", event.getAction());
                        break;
                }
                // Every event, including those handled in the switch, goes to the detector;
                // onCustomTouch is asked only when the detector did not consume it.
                if (detector.onTouchEvent(event))
                    return true;
                else if (onCustomTouch(event))
                    return true;
                return false;
            }
        };
    }

    // fire
    private boolean handleFling(float diffX, float diffY, float velocityX, float velocityY, boolean usePendingModes)
    {
        // Picks the dominant axis, then requires distance and velocity on that axis to exceed the
        // thresholds. Example: diffX = -200, diffY = 50, velocityX = -800 is horizontal, 200 > 120
        // and 800 > 200, diffX < 0, so SwipeLeft is reported if enabled. Equal absolute distances
        // take the vertical branch, and a recognized but disabled direction returns false.
        L2.a("diffX = %f | diffY = %f | velocityX = %f | velocityY = %f", diffX, diffY, velocityX, velocityY);
        boolean consumed = false;
        // swipe horizontal?
        if (Math.abs(diffX) > Math.abs(diffY))
        {
            if (Math.abs(diffX) > minSwipeDistance && Math.abs(velocityX) > minSwipeVelocity)
            {
                if (diffX > 0)
                {
                    if (enabledModes.get(Mode.SwipeRight.ordinal()))
                    {
                        L2.a("swipeRight");
                        // With usePendingModes the direction is also stored, and the touch
                        // listener reports it again on release.
                        if (usePendingModes)
                            pendingMode = Mode.SwipeRight;
                        consumed = listener.onGesture(Mode.SwipeRight);
                    }
                }
                else
                {
                    if (enabledModes.get(Mode.SwipeLeft.ordinal()))
                    {
                        L2.a("swipeLeft");
                        if (usePendingModes)
                            pendingMode = Mode.SwipeLeft;
                        consumed = listener.onGesture(Mode.SwipeLeft);
                    }
                }
            }
        }
        // swipe vertical
        else
        {
            if (Math.abs(diffY) > minSwipeDistance && Math.abs(velocityY) > minSwipeVelocity)
            {
                // Screen y grows downward, so a positive diffY is a downward swipe.
                if (diffY > 0)
                {
                    if (enabledModes.get(Mode.SwipeDown.ordinal()))
                    {
                        if (usePendingModes)
                            pendingMode = Mode.SwipeDown;
                        consumed = listener.onGesture(Mode.SwipeDown);
                    }
                }
                else
                {
                    if (enabledModes.get(Mode.SwipeUp.ordinal()))
                    {
                        if (usePendingModes)
                            pendingMode = Mode.SwipeUp;
                        consumed = listener.onGesture(Mode.SwipeUp);
                    }
                }
            }
        }
        return consumed;
    }

    /**
     * Replaces any touch listener already set on the view; attaching one manager to several views
     * makes them share its detector and pendingMode.
     */
    public void attach(View view)
    {
        view.setOnTouchListener(touchListener);
    }

    // ====================
    // CUSTOM TOUCH
    // ====================

    private boolean onCustomTouch(MotionEvent event)
    {
        return false;
    }

    protected void onTouchDown() {

    }

    protected void onTouchUp() {
    }
}
