package com.michaelflisar.everywherelauncher.image.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect

class ImageUtil {

    companion object {

        /**
         * Color.TRANSPARENT is 0, so only pixels whose ARGB value is exactly 0 count as border.
         */
        fun trimBitmap(bitmap: Bitmap): Rect {
            return trimBitmapWhere(bitmap) { pixel -> pixel == Color.TRANSPARENT }
        }

        /**
         * Finds the bounds of the content of the specified bitmap by skipping any
         * border around all 4 sides of the image whose pixels all match the predicate.
         *
         * @param bitmap          Bitmap to trim.
         *
         * @param predictate      predicate to filter colors to detect the margins
         */
        fun trimBitmapWhere(bitmap: Bitmap, predictate: (Int) -> Boolean): Rect {
            var start: Int
            var end: Int
            var top = 0
            var bottom = bitmap.height
            var left = 0
            var right = bitmap.width

            // All pixels are read once into a row-major array, so a pixel at (x, y) is at y *
            // width + x.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            start = 0
            // The first column with any non-matching pixel becomes left; earlier columns are all
            // border.
            leftLoop@ while (start < bitmap.width) {
                end = 0
                while (end < bitmap.height) {
                    if (!predictate(pixels[end * bitmap.width + start])) {
                        left = start
                        break@leftLoop
                    }
                    end++
                }
                start++
            }

            end = 0
            topLoop@ while (end < bitmap.height) {
                // Starts at left because the columns before it were already found to be border
                // only.
                start = left
                while (start < bitmap.width) {
                    if (!predictate(pixels[end * bitmap.width + start])) {
                        top = end
                        break@topLoop
                    }
                    start++
                }
                end++
            }

            start = bitmap.width - 1
            // The right and bottom scans stop at left and top, so they never revisit border
            // already trimmed.
            rightLoop@ while (start >= left) {
                end = bitmap.height - 1
                while (end >= top) {
                    if (!predictate(pixels[end * bitmap.width + start])) {
                        // Here right and bottom are set to one past the last content column or
                        // row, as Rect right and bottom are exclusive.
                        right = start + 1
                        break@rightLoop
                    }
                    end--
                }
                start--
            }

            end = bitmap.height - 1
            bottomLoop@ while (end >= top) {
                start = bitmap.width - 1
                while (start >= left) {
                    if (!predictate(pixels[end * bitmap.width + start])) {
                        bottom = end + 1
                        break@bottomLoop
                    }
                    start--
                }
                end--
            }
            // If every pixel matches, nothing is found and the full bounds Rect(0, 0, width,
            // height) come back.
            return Rect(left, top, right, bottom)
        }
    }
}
