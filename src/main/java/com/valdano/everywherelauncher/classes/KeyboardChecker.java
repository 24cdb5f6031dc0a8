package com.valdano.everywherelauncher.classes;

import android.app.Instrumentation;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.michaelflisar.lumberjack.L2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Looks for the soft keyboard either by probing with injected taps or by comparing the visible
 * window frame with the root view height.
 */
public class KeyboardChecker {

    private int softkeyboard_height = 0;
    private boolean calculated_keyboard_height;
    private Instrumentation instrumentation = new Instrumentation();
    private Timer timer = new Timer();

    private View mMainScreenView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // check2 changes the view tree observer, so it runs on the view's UI thread, not the Timer's
    private final Runnable check2OnUiThread = new Runnable() {
        @Override
        public void run() {
            check2();
        }
    };

    public KeyboardChecker(View rootView) {
        mMainScreenView = rootView;
    }

    private void check() {
        // Starts two pixels above the bottom of the root view and moves upward one pixel per
        // refused tap.
        int check_point = mMainScreenView.getHeight() - 2;
        int start_point = check_point;
        MotionEvent event_down;
        MotionEvent event_up;
        boolean exception_stat;
        int count = 0;
        do {
            event_down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, check_point, 1);
            event_up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, check_point, 1);
            exception_stat = false;
            try {
                // Injecting into another app's window throws SecurityException. A refused tap is
                // taken to mean the point lies over the keyboard.
                instrumentation.sendPointerSync(event_down);
                instrumentation.sendPointerSync(event_up);
            }catch(SecurityException e) {
                //touch was refused at this point
                exception_stat = true;
            }
            if(exception_stat) {
                //move the test point up by one pixel
                --check_point;
            }else if(check_point == start_point) {
                //maybe no software keyboard
                if(count < 100) {
                    ++count;
                    Thread.yield();
                }else {
                    break;
                }
            }else {
                // The first accepted point after refusals marks the keyboard's top edge. For
                // example, height 1920 accepted at 1119 gives 801.
                if(check_point > 0) {
                    //get soft keyboard height
                    softkeyboard_height = mMainScreenView.getHeight() - check_point;
                    L2.d("Soft Keyboard's height is: %d", softkeyboard_height);
                }
                break;
            }
        }while(true);
        if(softkeyboard_height <= 0) {
            calculated_keyboard_height = false;
        }
    }

    private void check2() {
        // The listener of the previous run is replaced, so one listener is registered at a time.
        mMainScreenView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mMainScreenView.getWindowVisibleDisplayFrame(r);
                int screenHeight = mMainScreenView.getHeight();
                // r.bottom is the position above soft keypad or device
                // button.
                // if keypad is shown, the r.bottom is smaller than that
                // before.
                int keypadHeight = screenHeight - r.bottom;

                L2.d("Soft Keyboard - keypadHeight = %d", keypadHeight);

                // Treated as open when more than 15% of the view height is covered. For a 1920 px
                // view, that means over 288 px.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    L2.d("Soft Keyboard: OPENED");
                }
            }
        };
        mMainScreenView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void start() {
        // Every 1000 ms, starting immediately, the Timer's background thread posts check2 to the
        // view's UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mMainScreenView.post(check2OnUiThread);
            }
        }, 0, 1000);
    }

    public void stop() {
        // A cancelled Timer cannot be scheduled again, so calling start() after stop() throws
        // IllegalStateException.
        timer.cancel();
        timer.purge();
        mMainScreenView.removeCallbacks(check2OnUiThread);
        mMainScreenView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

}
