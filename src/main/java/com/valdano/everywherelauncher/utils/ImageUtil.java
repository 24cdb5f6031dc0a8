/*
 * Adds bitmap helpers to BaseImageUtil: turning a Drawable into a Bitmap, clearing an ImageView,
 * and measuring the box of non-transparent pixels in a bitmap. getContentBounds reads every pixel
 * once into an array, then scans inward from each edge in turn. Each scan is limited by the bounds
 * found before it.
 */
package com.valdano.everywherelauncher.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.images.ImageManager;
import com.michaelflisar.swissarmy.interfaces.IPredicate;

public class ImageUtil extends BaseImageUtil
{
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            bitmap = null;
        }
        else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        }
        else {
            // Other drawables are drawn at their intrinsic size into a new ARGB_8888 bitmap, which
            // keeps alpha. setBounds is needed because a drawable draws only into its bounds.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static void clearImage(ImageView imageView) {
        ImageManager.getInstance().clearImage(imageView);
        imageView.setImageDrawable(null);
    }

    static final boolean isTransparentPixel(Integer i) {
        // Only a pixel value of exactly 0 counts as transparent. A pixel with zero alpha but any
        // color bits set counts as content.
        return i.intValue() == 0;
    }
    public static Rect getContentBounds(Bitmap bmp)
    {
        IPredicate<Integer> isTransparentPixel = (i) -> ImageUtil.isTransparentPixel(i);

        final int width = bmp.getWidth();
        final int height = bmp.getHeight();

        // Pixels are stored row by row, so pixel (x, y) sits at index x + y * width. A 512x512
        // bitmap, for example, needs 262144 ints, which is 1 MB.
        int p[] = new int[bmp.getWidth()*bmp.getHeight()];
        bmp.getPixels(p, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

        int i = 0, j = 0;
        int p1, l, r, t, b;

        // Left
        p1 = i;
        // Left scan: columns from x = 0, each checked top to bottom. l is the first column holding
        // a visible pixel, or 0 if there is none.
        outer: while (p1 < bmp.getWidth()) {
            i = 0;
            while (i < bmp.getHeight()) {
                if (isTransparentPixel.a(p[(p1 + (i*bmp.getWidth()))])){
                    i++;
                } else {
                    break outer;
                }
            }
            p1++;
        }
        if (p1 >= bmp.getWidth()) {
            // no visible pixel found
            p1 = 0;
        }
        l = p1; // left bounds set here!

        // Top
        p1 = j;
        // Top scan: rows from y = 0, checking only columns from l rightward, since every column
        // left of l is already known to be empty.
        outer: while (p1 < bmp.getHeight()) {
            i = l;
            while (i < bmp.getWidth()) {
                if (isTransparentPixel.a(p[(i + (p1*bmp.getWidth()))])) {
                    i++;
                } else {
                    break outer;
                }
            }
            p1++;
        }
        if (p1 >= bmp.getHeight()) {
            // no visible pixel found
            p1 = 0;
        }
        t = p1; // top bounds set here!

        // Right
        p1 = bmp.getWidth()-1;
        // Right scan: columns from the right edge down to l, each checked from the bottom up to t.
        // r is the index of the last column holding content, or width when none is found.
        outer: while (p1 >= l) {
            j = bmp.getHeight()-1;
            inner: while (j >= t) {
                if (isTransparentPixel.a(p[((p1)+(j*bmp.getWidth()))])) {
                    j--;
                } else {
                    break inner;
                }
            }
            if (j >= t) {
                break;
            } else {
                p1--;
                continue;
            }
        }
        if (p1 < l) {
            // no visible pixel found
            p1 = width;
        }
        r = p1; // right bounds set here!

        // Bottom
        p1 = bmp.getHeight()-1;
        // Bottom scan: rows from the bottom up to t, over columns from the right edge down to l. b
        // is the index of the last row holding content, or height when none is found.
        outer: while (p1 >= t) {
            i = bmp.getWidth()-1;
            while (i >= l) {
                if (isTransparentPixel.a(p[(i + (p1*bmp.getWidth()))])) {
                    i--;
                } else {
                    break outer;
                }
            }
            p1--;
        }
        if (p1 < t) {
            // no visible pixel found
            p1 = height;
        }

        b = p1; //bottom bounds set here!

        // In a 4x4 bitmap whose only visible pixel is at (1, 2), the scans give l = 1, t = 2, r =
        // 1 and b = 2, so the result is Rect(1, 2, 1, 2). A fully transparent bitmap gives (0, 0,
        // width, height).
        return new Rect(l, t, r, b);
    }
}
