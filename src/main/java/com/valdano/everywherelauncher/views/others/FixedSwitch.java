/*
 * Finds two private SwitchCompat methods by reflection at construction. setCheckedAnimated uses
 * them to stop the thumb animation and place the thumb directly at its end position. If either
 * lookup fails, its field stays null and the switch changes state with the normal animation.
 */
package com.valdano.everywherelauncher.views.others;

import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SwitchCompat whose checked state can be changed without the thumb animation.
 */
public class FixedSwitch extends SwitchCompat {

    /**
     * Both fields stay null when the method cannot be found. setCheckedAnimated needs both to be
     * non-null before it uses them.
     */
    private Method cancelPositionAnimatorMethod = null;
    private Method setThumbPositionMethod = null;

    public FixedSwitch(Context context) {
        super(context);
        initReflectedMethods();
    }

    public FixedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReflectedMethods();
    }

    public FixedSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initReflectedMethods();
    }

    /**
     * getDeclaredMethod searches SwitchCompat itself, not this subclass. If the first lookup
     * succeeds and the second throws, only the first field is set, and the null check below then
     * skips reflection.
     */
    private void initReflectedMethods() {
        try {
            cancelPositionAnimatorMethod = SwitchCompat.class.getDeclaredMethod("cancelPositionAnimator");
            setThumbPositionMethod = SwitchCompat.class.getDeclaredMethod("setThumbPosition", Float.TYPE);

            cancelPositionAnimatorMethod.setAccessible(true);
            setThumbPositionMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        super.setChecked(checked);

        if (!animate) {
            // The state is read back after setChecked instead of using the argument, so the thumb
            // follows the actual state: checked gives position 1.0, unchecked gives 0.0.
            boolean isChecked = isChecked();

            // stop the running animation and jump the thumb straight to its end position
            try {
                if (cancelPositionAnimatorMethod != null && setThumbPositionMethod != null) {
                    // The animator is cancelled first so it cannot move the thumb again after the
                    // end position is set.
                    cancelPositionAnimatorMethod.invoke(FixedSwitch.this);
                    setThumbPositionMethod.invoke(FixedSwitch.this, (isChecked ? 1.0F : 0.0F));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
