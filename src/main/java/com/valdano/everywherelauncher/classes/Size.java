/*
 * Holds a fixed width and height that compare by value. Two sizes with the same numbers are equal
 * and hash alike. toString prints them as width x height.
 */
package com.valdano.everywherelauncher.classes;

/**
 * basic size representation.
 */
public class Size {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean equals(Object o) {
        // Stays false for null and for any object that is not a Size.
        boolean result = false;

        if (o != null) {
            if (this == o) {
                result = true;
            } else if (o instanceof Size) {
                Size other = (Size) o;
                result = (mWidth == other.mWidth && mHeight == other.mHeight);
            }
        }

        return result;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Example: 3x5 gives 0x00030000 ^ 5 = 0x00030005, while 5x3 gives 0x00050003, so swapped sizes
     * hash differently.
     */
    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
