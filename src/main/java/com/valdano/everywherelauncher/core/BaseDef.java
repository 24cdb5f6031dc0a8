/*
 * Holds static layout helpers and enums shared by the core module: getDp2 computes one value from
 * Tools.a once and caches it, getBarSize picks between two Tools.a inputs, and Side and
 * TextPadding name layout edges.
 */
package com.valdano.everywherelauncher.core;

import android.content.Context;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.swissarmy.utils.Tools;

public class BaseDef
{

    public static final Boolean emptyFlag = null;

    private static Integer cachedDp2 = null;

    public static int getDp2()
    {
        if (cachedDp2 == null)
            cachedDp2 = Tools.a(2.0F, CoreApp.getInstance());
        return cachedDp2;
    }

    public static final int getBarSize(Context context)
    {
        // The context only selects 48 or 64; both results are computed against the CoreApp
        // instance, not the passed context.
        return Tools.c(context) ? Tools.a(48.0F, CoreApp.getInstance()) : Tools.a(64.0F, CoreApp.getInstance());
    }

    public enum Side
    {
        Left,
        Right,
        Top,
        Bottom;

        public final boolean isVertical()
        {
            return this == Left || this == Right;
        }
    }

    public enum TextPadding
    {
        LeftRight,
        Top,
        Bottom
    }
}
