/*
 * Screen edge a handle sits on, with helpers to test orientation, flip to the opposite edge, and
 * map each edge to a slide trigger (Left to SlideLeft and so on).
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;

public enum HandleSide
{
    Left,
    Right,
    Top,
    Bottom;

    public final boolean isHorizontal()
    {
        return this == Left || this == Right;
    }

    public final HandleSide opposite()
    {
        switch (this)
        {
            case Left:
                return Right;
            case Right:
                return Left;
            case Top:
                return Bottom;
            case Bottom:
                return Top;
        }
        // Reached only if a constant lacks a case; the switch has no default, so the compiler
        // needs a statement after it.
        throw new TypeNotHandledException();
    }

    public final HandleTrigger toTrigger()
    {
        switch (this)
        {
            case Left:
                return HandleTrigger.SlideLeft;
            case Right:
                return HandleTrigger.SlideRight;
            case Top:
                return HandleTrigger.SlideUp;
            case Bottom:
                return HandleTrigger.SlideDown;
        }
        throw new TypeNotHandledException();
    }
}
