/*
 * Robolectric tests that feed made-up MotionEvent sequences to GestureTouchListener and collect
 * the TouchEvents it reports. gesture() sends a down, then one move per point and an up at the
 * last point, and advances the looper clock between them, so delays inside the listener can time
 * out. The listener is built with three flags (diagonals, swipe back, swipe and hold) to compare
 * results with each one on or off. probe prints the outcome for a set of shapes; the double-tap
 * test checks a timing threshold against the delay set in the prefs.
 */
package com.michaelflisar.everywherelauncher.core.gestures;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The handle gestures: which finger movement gives which TouchEvent, and the thresholds between them. */
@RunWith(RobolectricTestRunner.class)
public class GestureTouchListenerTest {

    /**
     * Filled by the listener's callback; gesture() clears it at the start of every gesture.
     */
    private final List<TouchEvent> events = new ArrayList<>();
    private final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * The three flags are passed to the constructor in this order: diagonals, swipeBack,
     * swipeHold.
     */
    private GestureTouchListener listener(boolean diagonals, boolean swipeBack, boolean swipeHold) {
        return new GestureTouchListener(RuntimeEnvironment.getApplication(), new GestureTouchListener.TouchEventListener() {
            @Override
            public void onEvent(TouchEvent event) {
                events.add(event);
            }

            @Override
            public void onActiveChanged(boolean active) {
            }
        }, diagonals, swipeBack, swipeHold);
    }

    /** A finger goes down at (100, 300), passes the points (dx, dy relative to the start) every stepMs, lifts at the last one and the clock runs on for 1 s. */
    private List<TouchEvent> gesture(GestureTouchListener l, int stepMs, int[]... points) {
        events.clear();
        // Every event of one gesture shares this down time; each event time is read from the clock
        // after the looper has advanced it.
        long down = SystemClock.uptimeMillis();
        float x = 100, y = 300;
        l.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < points.length; i++) {
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS);
            // The last point becomes the up, so one point means a down and an up with no move.
            int action = i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            l.onTouch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + points[i][0], y + points[i][1], 0));
        }
        // The extra second lets delayed callbacks fire before the results are copied.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A copy, so clearing events for the next gesture leaves the returned list unchanged.
        return new ArrayList<>(events);
    }

    /** n evenly spaced points from the start to (dx, dy) */
    private static int[][] line(int dx, int dy, int n) {
        // Integer division; for example line(200, -170, 10) starts at (20, -17) and ends exactly
        // at (200, -170).
        int[][] p = new int[n][];
        for (int i = 1; i <= n; i++)
            p[i - 1] = new int[]{dx * i / n, dy * i / n};
        return p;
    }

    private static int[][] concat(int[][] a, int[][] b) {
        int[][] r = new int[a.length + b.length][];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void probe() {
        GestureTouchListener l = listener(false, false, false);
        System.out.println("[g] right250 " + gesture(l, 10, line(250, 0, 10)));
        System.out.println("[g] right100 " + gesture(l, 10, line(100, 0, 10)));
        System.out.println("[g] slow " + gesture(l, 200, line(250, 0, 10)));
        System.out.println("[g] up250 " + gesture(l, 10, line(0, -250, 10)));
        System.out.println("[g] diag-off " + gesture(l, 10, line(200, -170, 10)));
        System.out.println("[g] diag-on " + gesture(listener(true, false, false), 10, line(200, -170, 10)));
        System.out.println("[g] tap " + gesture(l, 50, new int[]{0, 0}));
        // Right to 200 in 8 steps of 25 px, then back to the start in steps of 50 px.
        int[][] back = concat(line(200, 0, 8), new int[][]{{150, 0}, {100, 0}, {50, 0}, {0, 0}});
        System.out.println("[g] back-off " + gesture(l, 10, back));
        System.out.println("[g] back-on " + gesture(listener(false, true, false), 10, back));
        // Reaches 200 px, then stays there for 8 more points at 100 ms each, about 800 ms without
        // moving.
        int[][] hold = concat(line(200, 0, 8), new int[][]{{200, 0}, {200, 0}, {200, 0}, {200, 0}, {200, 0}, {200, 0}, {200, 0}, {200, 0}});
        System.out.println("[g] hold-off " + gesture(l, 100, hold));
        System.out.println("[g] hold-on " + gesture(listener(false, false, true), 100, hold));
        // Down, then up at the same spot 700 ms later.
        System.out.println("[g] long " + gesture(l, 700, new int[]{0, 0}));
        // After 700 ms the finger is 60 px to the right and lifts there another 700 ms later.
        System.out.println("[g] long-moved " + gesture(l, 700, new int[]{60, 0}, new int[]{60, 0}));
    }

    @Test
    public void twoTapsWithinTheDoubleClickDelayGiveADoubleTap() {
        // the user allows 600 ms between the taps of a double click
        PrefManager.INSTANCE.getPrefs().doubleClickHandleDelay(600);
        // Timeline: press at 0, release at 50, second press at 500, release at 550. The gap of 450
        // ms is inside the 600 ms delay.
        GestureTouchListener l = listener(false, false, false);
        events.clear();
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            l.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 300, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            l.onTouch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 300, 0));
            // 450 ms from release to the next press
            ShadowLooper.idleMainLooper(i == 0 ? 450 : 1000, TimeUnit.MILLISECONDS);
        }
        // Exactly one DoubleTap and no single taps.
        assertEquals(Collections.singletonList(TouchEvent.DoubleTap), events);
    }
}
