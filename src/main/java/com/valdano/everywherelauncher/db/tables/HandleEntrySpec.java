/*
 * Resolves a Handle's effective settings and turns them into screen geometry and view styling.
 * Each getter returns the handle's own value when its matching custom flag is set, and otherwise
 * the app-wide preference from CoreApp.getPrefs(). The offset methods place the handle against the
 * side from getSide, and applyPaddingAndBackground combines side, sensitivity, size, color and
 * style to pad a view and set its background. The side is stored as an enum ordinal, while style
 * and visibility are stored as ids that are read back through fromId.
 */
package com.valdano.everywherelauncher.db.tables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.enums.HandleStyle;
import com.valdano.everywherelauncher.core.enums.HandleVisibility;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.drawable.RoundRectDrawable;
import com.valdano.everywherelauncher.drawable.SemiCircleDrawable;
import com.valdano.everywherelauncher.drawable.TriangleDrawable;
import com.valdano.everywherelauncher.utils.BaseHandleUtil;
import com.michaelflisar.swissarmy.utils.Tools;

public class HandleEntrySpec
{
    /**
     * Alpha byte of the effective color, 0 to 255; for example, 0x80FF0000 gives 128.
     */
    public static int getAlpha(Handle handle)
    {
        return Color.alpha(getColor(handle));
    }

    public static int getColor(Handle handle)
    {
        return (handle.getHasCustomColor() ? handle.getColor() : CoreApp.getPrefs().handleColor());
    }

    public static int getDoubleClickDelay(Handle handle)
    {
        // Reads the flag and the delay through handle.a with the Handle property constants, and
        // falls back to the preference delay when the flag is false.
        return (handle.a(Handle.hasCustomDoubleClickDelay) ? handle.a(Handle.doubleClickDelay) : CoreApp.getPrefs().doubleClickHandleDelay());
    }

    /**
     * Left sits at 0. Right is the screen width minus the full size including sensitivity, so a
     * 1080-wide screen and a size of 30 give 1050. Top and Bottom use the stored Y value, the
     * landscape or portrait variant, as the horizontal position. Any other side throws
     * TypeNotHandledException.
     */
    public static int getHandleOffsetX(Handle handle, Context context, Point screenSize, boolean landscape)
    {
        switch (getSide(handle))
        {
            default:
                throw new TypeNotHandledException();
            case Left:
                return 0;
            case Right:
                return screenSize.x - getHandleSize(handle, context, true);
            case Top:
            case Bottom:
                int offset = (landscape ? handle.getYLs() : handle.getY());
                return Tools.a(offset, context);
        }
    }

    /**
     * Vertical counterpart of getHandleOffsetX: Left and Right use the stored offset, Top starts
     * at BaseHandleUtil.getNavBarHeight(), and Bottom is the screen height minus the full size.
     */
    public static int getHandleOffsetY(Handle handle, Context context, Point screenSize, boolean landscape)
    {
        switch (getSide(handle))
        {
            default:
                throw new TypeNotHandledException();
            case Left:
            case Right:
                int offset = (landscape ? handle.getYLs() : handle.getY());
                return Tools.a(offset, context);

            case Top:
                return BaseHandleUtil.getNavBarHeight();
            case Bottom:
                return screenSize.y - getHandleSize(handle, context, true);
        }
    }

    /**
     * Scales the base width, custom or preference, by sensitivity as a percentage: a base of 20 at
     * sensitivity 150 gives 150 * 20 / 100 = 30. With withSensitivity false the factor is 100, so
     * the base width comes back unchanged, and the int cast drops any fraction.
     */
    public static int getHandleSize(Handle handle, Context context, boolean withSensitivity)
    {
        return (int) ((float) (withSensitivity ? getSensitivity(handle) : 100)
                      * (handle.getHasCustomWidth() ? Tools.a(handle.getWidth(), context) : Tools.a(CoreApp.getPrefs().handleWidth(), context))
                      / 100f);
    }

    /**
     * In landscape the height is read through the heightLs property; in portrait it comes from
     * getHeight.
     */
    public static int getMarginSize(Handle handle, Context context, boolean landscape)
    {
        // convert to pixels = margin size
        int margin = landscape ? handle.a(Handle.heightLs) : handle.getHeight();
        return Tools.a(margin, context);
    }

    public static int getSensitivity(Handle handle)
    {
        return (handle.getHasCustomSensitivity() ? handle.getSensitivity() : CoreApp.getPrefs().handleSensitivity());
    }

    public static HandleSide getSide(Handle handle)
    {
        // The stored number indexes HandleSide.values(), so reordering the enum remaps existing
        // rows, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        return HandleSide.values()[handle.a(Handle.side)];
    }

    public static HandleStyle getStyle(Handle handle)
    {
        return handle.getHasCustomHandleStyle() ? HandleStyle.fromId(handle.getStyle()) : HandleStyle.fromId(CoreApp.getPrefs().handleDefaultStyleId());
    }

    /**
     * Returns true for Always, for LandscapeOnly only when Tools.c reports true, and for
     * PortraitOnly only when it reports false. Any other visibility gives false. Without a custom
     * value, HandleVisibility.getDefault() is used rather than a preference.
     */
    public static boolean isVisible(Handle handle, Context context)
    {
        boolean isLandscape = Tools.c(context);

        HandleVisibility visibility;
        if (handle.getHasCustomHandleVisibility())
        {
            visibility = HandleVisibility.fromId(handle.getVisibility());
        }
        else
        {
            visibility = HandleVisibility.getDefault();
        }

        if (visibility == HandleVisibility.Always)
        {
            return true;
        }
        else if (visibility == HandleVisibility.LandscapeOnly && isLandscape)
        {
            return true;
        }
        else if (visibility == HandleVisibility.PortraitOnly && !isLandscape)
        {
            return true;
        }
        return false;
    }

    public static void setSide(Handle handle, HandleSide side)
    {
        // Writes the ordinal that getSide indexes back into.
        handle.a(Handle.side, side.ordinal());
    }

    public static void setStyle(Handle handle, HandleStyle style)
    {
        handle.setStyle(style.styleId);
    }

    public static void setVisibility(Handle handle, HandleVisibility visibility)
    {
        handle.setVisibility(visibility.visibilityId);
    }

    /**
     * The view keeps the full touch size, but the shape is drawn only over the base width: the
     * width added by sensitivity becomes padding on one side, and the background is inset by the
     * same amounts.
     */
    public static void applyPaddingAndBackground(Handle handle, View viewHandle)
    {
        HandleSide side = HandleEntrySpec.getSide(handle);

        int sensitivity = HandleEntrySpec.getSensitivity(handle);
        // Padding is the full size minus the base width: a size of 30 at sensitivity 150 gives 30
        // - 30 * 100 / 150 = 10.
        int handleSize = HandleEntrySpec.getHandleSize(handle, viewHandle.getContext(), true);
        // extra space added by the sensitivity
        int padding = (int) (handleSize - handleSize * 100f / (float) sensitivity);

        // drawable creatieren
        Drawable drawable;
        {
            int top, right, bottom, left;

            if (HandleEntrySpec.getSide(handle) == HandleSide.Left) // left => layout get's right padding (layout width is margin width!)
            {
                top = 0;
                right = padding;
                bottom = 0;
                left = 0;
            }
            else if (HandleEntrySpec.getSide(handle) == HandleSide.Right) // right => layout get's left padding (layout width is margin width!)
            {
                top = 0;
                right = 0;
                bottom = 0;
                left = padding;
            }
            else if (HandleEntrySpec.getSide(handle) == HandleSide.Top) // top => layout get's bottom padding (layout width is margin width!)
            {
                top = 0;
                right = 0;
                bottom = padding;
                left = 0;
            }
            else if (HandleEntrySpec.getSide(handle) == HandleSide.Bottom) // bottom => layout get's top padding (layout width is margin width!)
            {
                top = padding;
                right = 0;
                bottom = 0;
                left = 0;
            }
            else
            {
                top = 0;
                right = 0;
                bottom = 0;
                left = 0;
            }

            // drawable erstellen
            int color = HandleEntrySpec.getColor(handle);
            // HalfCircle, Triangle and RoundRectangle get shape drawables that also receive the
            // side; every other style gets a plain ColorDrawable.
            if (HandleEntrySpec.getStyle(handle) == HandleStyle.HalfCircle)
            {
                drawable = new SemiCircleDrawable(color, side);
            }
            else if (HandleEntrySpec.getStyle(handle) == HandleStyle.Triangle)
            {
                drawable = new TriangleDrawable(color, side);
            }
            else if (HandleEntrySpec.getStyle(handle) == HandleStyle.RoundRectangle)
            {
                drawable = new RoundRectDrawable(color, side);
            }
            else
            {
                drawable = new ColorDrawable(color);
            }

            // padding setzen
            viewHandle.setPadding(left, top, right, bottom);

            // set background
            InsetDrawable insetDrawable = new InsetDrawable(drawable, left, top, right, bottom);
            // InsetDrawable takes its insets in the same left, top, right, bottom order as
            // setPadding, so the drawn shape stays out of the padded strip.
            viewHandle.setBackground(insetDrawable);
        }
    }
}
