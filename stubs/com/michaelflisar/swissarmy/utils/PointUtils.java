// Stand-in for the maker's swissarmy library: point geometry.
package com.michaelflisar.swissarmy.utils;

import android.graphics.PointF;

public final class PointUtils {

    private PointUtils() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Distance of p from the segment a-b (from the nearest end when p lies beyond it). */
    public static float distanceToLine(PointF a, PointF b, PointF p) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float lengthSquared = dx * dx + dy * dy;
        if (lengthSquared == 0f)
            return distance(a.x, a.y, p.x, p.y);
        float t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
        t = Math.max(0f, Math.min(1f, t));
        return distance(a.x + t * dx, a.y + t * dy, p.x, p.y);
    }
}
