/*
 * Holds the logic behind Handle's derived methods as static functions that take the Handle and
 * call back into its getters. Settings resolve in one pattern: if the row's has-custom flag is
 * true, its own column is used; otherwise the matching global preference from PrefManager applies.
 * Geometry builds on that. Thickness comes from width and sensitivity, and length and offset are
 * fractions of an available Rect. These combine into bounds, or into an inset background drawable
 * applied to a View.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DrawableProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleVisibility;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.swissarmy.utils.Tools;

public class HandleEntrySpec {

    /**
     * The custom flags are boxed Booleans that the ternary unboxes, so a null flag throws
     * NullPointerException; the same holds in each resolver below.
     */
    public static int getHandleSensitivity(Handle entry) {
        return entry.getHasCustomSensitivity() ? entry.getSensitivity() : PrefManager.INSTANCE.getPreferenceManager().handleSensitivity();
    }

    public static int getHandleColor(Handle entry) {
        return entry.getHasCustomColor() ? entry.getColor() : PrefManager.INSTANCE.getPreferenceManager().handleColor();
    }

    /**
     * Alpha byte, 0 to 255, of the effective colour, whether custom or global.
     */
    public static int getHandleAlpha(Handle entry) {
        return Color.alpha(entry.getHandleColor());
    }

    /**
     * Both sources are HandleMoveMode ids resolved by EnumUtil.findById.
     */
    public static HandleMoveMode getMoveMode(Handle entry) {
        return EnumUtil.INSTANCE.findById(HandleMoveMode.values(), entry.getHasCustomTouchMoveMode() ? entry.getInternalTouchMoveMode() : PrefManager.INSTANCE.getPreferenceManager().animateHandleMoveModeId());
    }

    public static boolean shouldShowLabel(Handle entry) {
        return entry.getHasCustomShowLabel() ? entry.getShowLabel() : PrefManager.INSTANCE.getPreferenceManager().showHandleLabels();
    }

    public static boolean shouldVibrateOnTouch(Handle entry) {
        return entry.getHasCustomVibrateOnTouch() ? entry.getVibrateOnTouch() : PrefManager.INSTANCE.getPreferenceManager().vibrateOnHandleTouch();
    }

    public static boolean shouldAnimateTouch(Handle entry) {
        return entry.getHasCustomAnimateTouch() ? entry.getAnimateTouch() : PrefManager.INSTANCE.getPreferenceManager().animateHandleTouch();
    }

    // handle width in px, scaled by the sensitivity (in percent) if requested
    public static int getHandleWidthPx(Handle entry, Context context, boolean withSensitivity) {
        // A factor of 100 means no scaling; otherwise it is the effective sensitivity percentage.
        final int factor = withSensitivity ? entry.getHandleSensitivity() : 100;
        // Converts dp to px, then scales and truncates: 20 px at sensitivity 150 gives (int)(20 *
        // 150 / 100f) = 30.
        return (int) ((float) (entry.getHasCustomWidth() ? AppProvider.INSTANCE.getApp().convertDpToPixel(entry.getWidth(), context)
                : AppProvider.INSTANCE.getApp().convertDpToPixel(PrefManager.INSTANCE.getPreferenceManager().handleWidth(), context)) * factor / 100f);
    }

    public static Rect computeBounds(
            Handle entry,
            Context context,
            Rect availableSize,
            boolean withSensitivity,
            boolean checkVisibility
    ) {
        // When isHorizontal is true, the thickness is the x-extent and the length the y-extent;
        // otherwise the two swap, as the returned Rect shows.
        final boolean isHorizontal = entry.getSide().isHorizontal();

        int length;
        // Only the length drops to 0. x, y and thickness are still computed, so a hidden handle
        // gives a zero-area Rect at its usual place.
        if (checkVisibility && !entry.isVisibleNow(context)) {
            length = 0;
        } else {
            length = entry.computeLength(context, availableSize);
        }
        int x = entry.computeLeft(context, availableSize);
        int y = entry.computeTop(context, availableSize);
        final int width = entry.getWidthPx(context, withSensitivity);

        if (!withSensitivity) {
            // keep the handle aligned to the outer screen edge
            final int widthDiff = entry.getWidthPx(context, true) - width;
            switch (entry.getSide()) {
                case Right:
                    x += widthDiff;
                    break;
                case Bottom:
                    y += widthDiff;
                    break;
                // Left and Top handles already start at the edge, so they need no shift.
                default:
                    break;
            }
        }

        return new Rect(x, y, x + (isHorizontal ? width : length), y + (!isHorizontal ? width : length));
    }


    public static boolean isVisibleNow(Handle entry, Context context) {
        final boolean isLandscape = Tools.isLandscape(context);
        final HandleVisibility visibility = entry.getHandleVisibility();
        // Any other visibility value, or null, gives false.
        return visibility == HandleVisibility.Always || (visibility == HandleVisibility.LandscapeOnly && isLandscape) || (visibility == HandleVisibility.PortraitOnly && !isLandscape);
    }

    public static int computeLength(Handle entry, Context context, Rect availableSize) {
        // Math.round returns a long. For example, an extent of 2000 px times 0.25 gives 500. A
        // null relativeLength throws on unboxing.
        final long length = entry.getSide().isHorizontal() ? Math.round(availableSize.height() * entry.getRelativeLength()) : Math.round(availableSize.width() * entry.getRelativeLength());
        return (int) length;
    }

    public static int computeHandleLeft(Handle entry, Context context, Rect availableSize) {
        switch (entry.getSide()) {
            case Left:
                return availableSize.left;
            case Right:
                // Right edge minus the sensitivity-scaled thickness, for example 0 + 1080 - 30 =
                // 1050.
                return availableSize.left + availableSize.width() - getHandleWidthPx(entry, context, true);
            case Top:
            case Bottom:
                // Rounded to the nearest pixel: 1080 * 0.5 puts the handle 540 px past the left.
                return availableSize.left + (int) Math.round(availableSize.width() * entry.getRelativeOffset());
        }
        // Reached only for a Side constant that none of the cases cover.
        throw new TypeNotHandledException();
    }

    public static int computeHandleTop(Handle entry, Context context, Rect availableSize) {
        switch (entry.getSide()) {
            case Left:
            case Right:
                // Truncated by the int cast rather than rounded: 2000 * 0.3333 = 666.6 gives 666.
                return availableSize.top + (int) ((float) availableSize.height() * entry.getRelativeOffset());
            case Top:
                return availableSize.top;
            case Bottom:
                // Bottom edge minus the scaled thickness, mirroring the Right case of
                // computeHandleLeft.
                return availableSize.top + availableSize.height() - getHandleWidthPx(entry, context, true);
        }
        throw new TypeNotHandledException();
    }

    public static int computeInset(Handle entry, Context context) {
        final int sensitivity = entry.getHandleSensitivity();
        final float width = entry.getWidthPx(context, true);
        // width is already scaled by sensitivity, so 100 * width / sensitivity recovers the
        // unscaled thickness. For example, 30 - 3000 / 150 = 10, and sensitivity 100 gives 0.
        return (int) (width - 100f * width / sensitivity);
    }

    public static Handle copyIfNeeded(Handle entry) {
        // cloneEntities is read on every call, so the result can switch between a copy and the
        // shared instance while the app runs.
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? entry.clone() : entry;
    }

    public static String describe(Handle entry) {
        // %s prints a missing label as "null".
        return String.format("Handle { %d | %d | %s }", entry.getIndex(), entry.getRowId(), entry.getLabel());
    }


    public static HandleStyle getCustomHandleStyle(Handle entry) {
        return EnumUtil.INSTANCE.findById(HandleStyle.values(), entry.getInternalHandleStyle());
    }

    public static HandleVisibility getCustomVisibility(Handle entry) {
        return EnumUtil.INSTANCE.findById(HandleVisibility.values(), entry.getInternalHandleVisibility());
    }

    public static HandleStyle getHandleStyle(Handle entry) {
        return entry.getHasCustomHandleStyle() ? getCustomHandleStyle(entry) : EnumUtil.INSTANCE.findById(HandleStyle.values(), PrefManager.INSTANCE.getPreferenceManager().handleDefaultStyleId());
    }

    public static HandleVisibility getVisibility(Handle entry) {
        return entry.getHasCustomHandleVisibility() ? getCustomVisibility(entry) : EnumUtil.INSTANCE.findById(HandleVisibility.values(), PrefManager.INSTANCE.getPreferenceManager().handleDefaultVisibilityId());
    }

    public static int getIndex(Handle entry) {
        // Transitory values live on the model in memory only and are not written to the table.
        final Integer index = (Integer) entry.getTransitory("index");
        return index == null ? -1 : index;
    }

    public static void setIndex(Handle entry, int index) {
        entry.putTransitory("index", index);
    }

    public static Side getSide(Handle entry) {
        // Indexes by ordinal to match setSide. A value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException, and a null column throws NullPointerException.
        return Side.values()[entry.getInternalHandleSide()];
    }

    public static void setSide(Handle entry, Side side) {
        entry.setInternalHandleSide(side.ordinal());
    }

    public static void setStyle(Handle entry, HandleStyle style) {
        // Stored by getId, unlike Side, which is stored by ordinal.
        entry.setInternalHandleStyle(style.getId());
    }

    public static void setVisibility(Handle entry, HandleVisibility visibility) {
        entry.setInternalHandleVisibility(visibility.getId());
    }

    public static void applyToViewUsingSide(Handle entry, View view, boolean forMinimizedHandle, Integer strokeColor, Integer backgroundColor) {
        entry.applyToViewAtSide(view, entry.getSide(), forMinimizedHandle, strokeColor, backgroundColor);
    }

    public static void applyToView(Handle entry, View view, Side side, boolean forMinimizedHandle, Integer strokeColor, Integer backgroundColor) {

        // the inset is placed on the side facing away from the screen edge
        int left = 0, top = 0, right = 0, bottom = 0;
        // The inset equals the extra touch thickness from sensitivity, so the drawn handle keeps
        // its unscaled width inside a wider view. A side outside the four checked leaves all
        // insets at 0.
        final int padding = entry.computeInset(view.getContext());
        if (side == Side.Left) {
            right = padding;
        } else if (side == Side.Right) {
            left = padding;
        } else if (side == Side.Top) {
            bottom = padding;
        } else if (side == Side.Bottom) {
            top = padding;
        }

        // An explicit stroke colour overrides the handle's effective colour.
        final int color = strokeColor == null ? entry.getHandleColor() : strokeColor;
        // A minimized handle is drawn fully opaque, with alpha forced to 255 and the RGB kept.
        final int argb = forMinimizedHandle ? Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)) : color;
        final HandleStyle style = entry.getHandleStyle();
        final Drawable handle = DrawableProvider.INSTANCE.getDrawableProvider().createHandle(
                style,
                argb,
                side
        );
        // Padding goes on the view only when the setup allows it; the inset on the drawable below
        // applies either way.
        if (SetupProvider.INSTANCE.getInstance().paddingValid()) {
            view.setPadding(left, top, right, bottom);
        }
        Drawable drawable = new InsetDrawable(handle, left, top, right, bottom);
        if (backgroundColor != null) {
            Drawable background = new ColorDrawable(backgroundColor);
            // LayerDrawable draws its layers in array order, so the plain colour sits under the
            // handle.
            drawable = new LayerDrawable(new Drawable[]{background, drawable});
        }
        view.setBackground(drawable);
    }
}
