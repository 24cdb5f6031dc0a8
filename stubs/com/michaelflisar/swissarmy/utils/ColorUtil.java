// Stand-in for the maker's swissarmy library: colour arithmetic and colour filters.
package com.michaelflisar.swissarmy.utils;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * {@code createInvertColorFilter}/{@code a()}/{@code c()} invert filter, {@code d} dark check, {@code e} contrast colour
 * (black or white), {@code a(int)} text colour on a background, {@code f} 50/50 blend, {@code g} brightness factor,
 * {@code getColorWithAlpha} same colour with another alpha.
 */
public final class ColorUtil {

    private static final float[] INVERT = {
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
    };

    private static final ColorFilter SHARED_INVERT_FILTER = createInvertColorFilter();

    private ColorUtil() {
    }

    /** A filter that inverts the colour channels and keeps alpha (dark icons become light and vice versa). */
    public static ColorFilter createInvertColorFilter() {
        return new ColorMatrixColorFilter(new ColorMatrix(INVERT));
    }

    public static ColorFilter a() {
        return createInvertColorFilter();
    }

    /** The shared invert filter. */
    public static ColorFilter c() {
        return SHARED_INVERT_FILTER;
    }

    /** Relative luminance (0 dark ... 1 light). */
    private static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
    }

    /** True if the colour is dark (light text belongs on it). */
    public static boolean d(int color) {
        return luminance(color) < 0.5;
    }

    /** Black for light colours, white for dark ones. */
    public static int e(int color) {
        return d(color) ? Color.WHITE : Color.BLACK;
    }

    /** Text colour for the background: white on dark, black at 87 % on light. */
    public static int a(int backgroundColor) {
        return d(backgroundColor) ? Color.WHITE : 0xDE000000;
    }

    /** The colour halfway between the two (every channel, alpha included, averaged). */
    public static int f(int from, int to) {
        return Color.argb(
                (Color.alpha(from) + Color.alpha(to)) / 2,
                (Color.red(from) + Color.red(to)) / 2,
                (Color.green(from) + Color.green(to)) / 2,
                (Color.blue(from) + Color.blue(to)) / 2);
    }

    /** Colour channels multiplied by the factor (above 1 lighter, below 1 darker), alpha kept. */
    public static int g(int color, float factor) {
        return Color.argb(
                Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }

    /** The colour with the given alpha (0-255). */
    public static int getColorWithAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((Math.max(0, Math.min(255, alpha))) << 24);
    }
}
