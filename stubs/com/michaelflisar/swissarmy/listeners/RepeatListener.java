// Stand-in for the maker's swissarmy library: a touch listener that repeats clicks while the view is held down.
package com.michaelflisar.swissarmy.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Clicks once on touch down, then again after initialInterval ms and every normalInterval ms until released. */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView = null;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (touchedView == null)
                return;
            if (touchedView.isEnabled()) {
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            } else {
                stop();
            }
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        if (clickListener == null)
            throw new IllegalArgumentException("null click listener");
        if (initialInterval < 0 || normalInterval < 0)
            throw new IllegalArgumentException("negative interval");
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(repeater);
                touchedView = view;
                view.setPressed(true);
                handler.postDelayed(repeater, initialInterval);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                return true;
        }
        return false;
    }

    private void stop() {
        handler.removeCallbacks(repeater);
        if (touchedView != null)
            touchedView.setPressed(false);
        touchedView = null;
    }
}
