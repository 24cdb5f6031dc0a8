/*
 * Gives a SwitchCompat whose checked state can change without the sliding thumb animation. Each
 * constructor fetches two private SwitchCompat methods by reflection. setCheckedAnimated then sets
 * the state normally and, when animation is off, stops the animator and snaps the thumb to its
 * end.
 */
package com.valdano.everywherelauncher.views.others;

import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Switch whose checked state can be set without the toggle animation.
 * Requires some reflection/private api work.
 *
 * In case the methods can't be found, the thumb position is left to the library.
 */
public class AestheticFixedSwitch extends SwitchCompat {

    private Method cancelAnimatorMethod = null;
    private Method thumbPositionMethod = null;

    public AestheticFixedSwitch(Context context) {
        super(context);
        lookUpMethods();
    }

    public AestheticFixedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        lookUpMethods();
    }

    public AestheticFixedSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lookUpMethods();
    }

    private void lookUpMethods() {
        // Private API
        try {
            cancelAnimatorMethod = SwitchCompat.class.getDeclaredMethod("cancelPositionAnimator");
            // If this lookup throws, cancelAnimatorMethod may already be set while
            // thumbPositionMethod stays null.
            thumbPositionMethod = SwitchCompat.class.getDeclaredMethod("setThumbPosition", float.class);
            cancelAnimatorMethod.setAccessible(true);
            thumbPositionMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        super.setChecked(checked);
        if (!animate) {
            // Reads the state after super.setChecked so the thumb matches what the switch actually
            // holds.
            final boolean newCheckState = isChecked();
            try {
                // Both methods must be present; if either is missing, nothing is invoked and the
                // thumb is left to the library.
                if (cancelAnimatorMethod != null && thumbPositionMethod != null) {
                    cancelAnimatorMethod.invoke(this);
                    // 1f puts the thumb at the checked end, 0f at the unchecked end.
                    thumbPositionMethod.invoke(this, newCheckState ? 1f : 0f);
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
