/*
 * Extends SwitchCompat so the checked state can be set without the thumb animation. The
 * constructor looks up two private SwitchCompat methods by reflection. setCheckedAnimated, or its
 * alias n, calls them after a normal setChecked to stop the animator and place the thumb directly.
 */
package com.michaelflisar.swissarmy.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/***
 * SwitchCompat that can change its checked state without animating the thumb,
 * using reflection on SwitchCompat's internal methods.
 */
public class SwitchCompatFixed extends SwitchCompat
{
    private Method resetThumbMethod = null;
    private Method setThumbPositionMethod = null;

    public SwitchCompatFixed(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initReflection();
    }

    private void initReflection()
    {
        try
        {
            Class switchCompatClass = SwitchCompat.class;

            // getDeclaredMethod searches only SwitchCompat itself; if either lookup throws, the
            // stack trace is printed and any method not found stays null.
            resetThumbMethod = switchCompatClass.getDeclaredMethod("cancelPositionAnimator");
            setThumbPositionMethod = switchCompatClass.getDeclaredMethod("setThumbPosition", float.class);

            resetThumbMethod.setAccessible(true);
            setThumbPositionMethod.setAccessible(true);
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
    }

    // the name the program's fragments call it by
    public void n(boolean checked, boolean animate)
    {
        setCheckedAnimated(checked, animate);
    }

    public void setCheckedAnimated(boolean checked, boolean animate)
    {
        super.setChecked(checked);

        if (!animate)
        {
            boolean newCheckedState = isChecked();

            try
            {
                // Both methods must have been found; otherwise the switch keeps the default
                // animated change.
                if (resetThumbMethod != null && setThumbPositionMethod != null)
                {
                    resetThumbMethod.invoke(this);
                    // Method.invoke unboxes the Integer and widens it to the float parameter, so 1
                    // puts the thumb at the checked end and 0 at the unchecked end.
                    setThumbPositionMethod.invoke(this, newCheckedState ? 1 : 0);
                }
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            } catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
    }
}
