/*
 * Host view for one app widget that watches touches before the widget gets them, so a press that
 * stays still for the long-press timeout becomes a long click on this view. onInterceptTouchEvent
 * posts a CheckForLongPress runnable on down and cancels it on a move of touchSlop or more, on up
 * or on cancel. When the runnable performs the long click it sets hasLongPressed, and the next
 * event is then intercepted. A custom touch listener or scale detector can take over any event
 * first. cancelLongPress shares the same flag and runnable.
 */
package com.valdano.everywherelauncher.test;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;

public class LauncherAppWidgetHostView extends AppWidgetHostView
{
    private CheckForLongPress checkForLongPress;
    private final int touchSlop;
    private float downX, downY;
    private boolean hasLongPressed;
    private LayoutInflater inflater;
    private View.OnTouchListener customOnTouchListener = null;
    private ScaleGestureDetector customScaleDetector = null;

    public LauncherAppWidgetHostView(Context context)
    {
        super(context);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        touchSlop = Tools.a(5.0F, CoreApp.getInstance());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelLongPress()
    {
        super.cancelLongPress();
        // Clearing the flag and the pending runnable ensures no long click fires after a cancel,
        // even if the timeout had not yet elapsed.
        hasLongPressed = false;
        if (checkForLongPress != null)
        {
            removeCallbacks(checkForLongPress);
        }
    }

    public View.OnTouchListener getCustomOnTouchListener()
    {
        return customOnTouchListener;
    }

    public ScaleGestureDetector getCustomScaleListener()
    {
        return customScaleDetector;
    }

    @Override
    public int getDescendantFocusability()
    {
        return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // The custom listener is asked first, and thanks to short-circuiting the scale detector
        // does not see an event the listener consumed. Returning true takes the gesture away from
        // the widget.
        if ((customOnTouchListener != null && customOnTouchListener.onTouch(LauncherAppWidgetHostView.this, ev)) || customScaleDetector != null && customScaleDetector.onTouchEvent(ev))
            return true;
        // Intercepting here makes the widget's children receive a cancel instead of the rest of
        // the gesture, so a long press is not also treated as a click.
        if (hasLongPressed)
        {
            // a long press was already performed => reset the flag and intercept the event
            hasLongPressed = false;
            return true;
        }

        L.a("onInterceptTouchEvent: ev = %s | x = %f  | y = %f", ev.getAction(), ev.getX(), ev.getY());
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                downX = ev.getX();
                downY = ev.getY();
                hasLongPressed = false;

                if (checkForLongPress == null)
                {
                    checkForLongPress = new CheckForLongPress();
                }
                // The attach count is recorded so the runnable can detect that the view was
                // detached and reattached before the timeout elapsed.
                checkForLongPress.windowAttachCount = getWindowAttachCount();
                postDelayed(checkForLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                final float diffX = Math.abs(downX - ev.getX());
                final float diffY = Math.abs(downY - ev.getY());
                L.a("onInterceptTouchEvent: diffX = %f | diffY = %f | mThreshold = %d", diffX, diffY, touchSlop);
                // Either axis alone can cancel the press. With touchSlop 10, a move of 12 px in x
                // and 0 px in y still cancels it.
                if (diffX >= touchSlop || diffY >= touchSlop)
                {
                    hasLongPressed = false;
                    if (checkForLongPress != null)
                        removeCallbacks(checkForLongPress);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                hasLongPressed = false;
                if (checkForLongPress != null)
                    removeCallbacks(checkForLongPress);
                break;
            }

            default:
                break;
        }

        // Unless one of the cases above intercepted the event, it passes on to the widget.
        return false;
    }

    public void setCustomOnTouchListener(View.OnTouchListener listener)
    {
        customOnTouchListener = listener;
    }

    public void setCustomScaleTouchListener(ScaleGestureDetector listener)
    {
        customScaleDetector = listener;
    }

    @Override
    public void updateAppWidget(RemoteViews remoteViews)
    {
        try
        {
            // Any exception from applying the RemoteViews is logged through L.b and not rethrown.
            super.updateAppWidget(remoteViews);
        }
        catch (Exception e)
        {
            L.b(e);
            // => keep it running anyways..
        }
    }

    /**
     * Posted with the system long-press timeout from ACTION_DOWN and removed by any cancelling
     * event before it runs.
     */
    class CheckForLongPress implements Runnable
    {
        int windowAttachCount;

        public void run()
        {
            // Fires only while the view still has a parent, is in the same attach cycle as when
            // posted, and has not already long-pressed.
            if ((getParent() != null)
                    && (windowAttachCount == getWindowAttachCount())
                    && !hasLongPressed)
            {
                // The flag is set only when performLongClick reports that a listener handled the
                // click.
                if (performLongClick())
                {
                    hasLongPressed = true;
                }
            }
        }
    }
}
