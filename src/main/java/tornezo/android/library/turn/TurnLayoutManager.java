/*
 * Lays out a LinearLayoutManager's items along a circular arc and can rotate each item to follow
 * the curve. On every layout pass, onLayoutChildren lets the parent place the items in a straight
 * line. It then computes an arc center just outside the view on the gravity side, and shifts each
 * child sideways by how far the arc is from the straight line at that child's position. Each
 * scroll re-applies the same shift to the moved children using the center stored from the last
 * layout pass, so a layout pass must run before scrolling bends anything.
 */
package tornezo.android.library.turn;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TurnLayoutManager extends LinearLayoutManager {
    private int gravity;
    private int radius;
    private int offset;
    private boolean rotate;
    /**
     * Reused and overwritten by computeCenter on each layout pass. It starts at (0,0) until the
     * first onLayoutChildren.
     */
    private Point center;
    
    public TurnLayoutManager(Context context,
                             int gravity,
                             @RecyclerView.Orientation int orientation,
                             int radius,
                             int offset,
                             boolean rotate) {
        // Items are never laid out in reverse.
        super(context, orientation, false);
        this.gravity = gravity;
        this.radius = Math.max(radius, 0);
        // Offset is kept between 0 and the radius argument, so radius - offset below is not
        // negative for valid input.
        this.offset = Math.min(Math.max(offset, 0), radius);
        this.rotate = rotate;
        center = new Point();
    }

    /**
     * Places the circle's center on the cross axis, radius - offset beyond the START edge or the
     * opposite edge, and centered on the scroll axis. Example: vertical, END, width 1000, height
     * 2000, radius 800, offset 200 gives (600 + 1000, 1000) = (1600, 1000). START gives (-600,
     * 1000).
     */
    private Point computeCenter(int gravity,
                                @RecyclerView.Orientation int orientation,
                                int radius,
                                int offset,
                                Point point) {
        // START gives alignment -1 and anchor 0. Any other gravity gives +1 and 1, so only then is
        // getWidth() or getHeight() added.
        int alignment = gravity == Gravity.START ? -1 : 1;
        int anchor = (gravity == Gravity.START ? 0 : 1);
        int x;
        int y;
        // Any orientation value other than HORIZONTAL is treated as vertical here.
        if (orientation != LinearLayoutManager.HORIZONTAL) {
            x = alignment * Math.abs(radius - offset) + anchor * getWidth();
            y = getHeight() / 2;
        } else {
            x = getWidth() / 2;
            y = alignment * Math.abs(radius - offset) + anchor * getHeight();
        }
        point.set(x, y);
        return point;
    }

    /**
     * Used by layoutVertically to get an item's sideways indent from its distance d to the
     * center's y: offset + sqrt(r² - d²) - r. Example: r 800, offset 200, d 480 gives 200 + 640 -
     * 800 = 40. At d 0 the indent equals offset. When d exceeds r the root is NaN, which the
     * callers' int cast turns into 0.
     */
    private double computeOffsetY(double radius,
                                  double itemCenterY,
                                  Point center,
                                  int offset) {

        final double h = center.y;
        final double y = Math.abs(h - itemCenterY);

        return offset + (Math.sqrt((radius*radius) - (y*y)) - radius);
    }

    /**
     * The same arc formula measured along x, used by layoutHorizontally to get a vertical indent.
     */
    private double computeOffsetX(double radius,
                                  double centerX,
                                  Point center,
                                  int offset) {

        final double h = center.x;
        final double x = Math.abs(h - centerX);

        return offset + (Math.sqrt((radius*radius) - (x*x)) - radius);
    }

    private void layoutChildren(int gravity,
                                @RecyclerView.Orientation int orientation,
                                int radius,
                                Point center,
                                int offset) {
        // Only the two known orientation constants are handled; any other value leaves the
        // children where the parent put them.
        if (orientation == LinearLayoutManager.VERTICAL) {
            layoutVertically(gravity, radius, center, offset);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            layoutHorizontally(gravity, radius, center, offset);
        }
    }

    /**
     * Keeps each child's left and right from the linear pass and only moves it vertically onto the
     * arc.
     */
    private void layoutHorizontally(int gravity, int radius, Point center, int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int offsetY = (int) computeOffsetX(radius, child.getX() + (child.getWidth() / 2), center, offset);
            // START measures from the top. Other gravity mirrors from getHeight() and also subtracts the
            // child's height so its far edge lands there. Both use the start margin.
            int top = gravity == Gravity.START ? offsetY + params.getMarginStart() : getHeight() - offsetY - child.getHeight() - params.getMarginStart();
            child.layout(child.getLeft(), top, child.getRight(), top + child.getHeight());

            rotateByX(gravity, child, radius, center);
        }
    }

    /**
     * Keeps each child's top and bottom from the linear pass and only moves it horizontally onto
     * the arc.
     */
    private void layoutVertically(int gravity, int radius, Point center, int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int offsetX = (int) computeOffsetY(radius, child.getY() + (child.getHeight() / 2), center, offset);
            // START measures from the left. Other gravity mirrors from getWidth() and subtracts the
            // child's width. Both use the start margin.
            int left = gravity == Gravity.START ? offsetX + params.getMarginStart() : getWidth() - offsetX - child.getWidth() - params.getMarginStart();
            child.layout(left, child.getTop(), left + child.getWidth(), child.getBottom());

            rotateByY(gravity, child, radius, center);
        }
    }

    /**
     * With rotation off, the angle is reset to 0 so that views reused from an earlier rotated
     * state are straightened.
     */
    private void rotateByX(int gravity, View child, int radius, Point center) {
        if (!rotate) {
            child.setRotation(0);
            return;
        }

        final boolean isAbove = (child.getX() + (child.getWidth() / 2)) > center.x;

        float sign = (gravity == Gravity.END ? isAbove : !isAbove) ? 1.0f : -1.0f;
        float i = Math.abs((child.getX() + (child.getWidth() / 2)) - center.x);
        // The angle is asin(distance / radius) in degrees. Example: distance 400, radius 800 gives
        // asin 0.5 = 30 degrees. The side of the center and the gravity choose the sign.
        float angle = sign * (float) Math.toDegrees(Math.asin(i / radius));

        child.setRotation(angle);
    }

    private void rotateByY(int gravity, View child, int radius, Point center) {
        if (!rotate) {
            child.setRotation(0);
            return;
        }

        final boolean isAbove = (child.getY() + (child.getHeight() / 2)) > center.y;

        // The sign choice is inverted relative to rotateByX, so an item on the same side and with
        // the same gravity tilts the opposite way.
        float sign = (gravity == Gravity.END ? isAbove : !isAbove) ? -1.0f : 1.0f;
        float i = Math.abs((child.getY() + (child.getHeight() / 2)) - center.y);
        float angle = sign * (float) Math.toDegrees(Math.asin(i / radius));

        child.setRotation(angle);
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent scrolls, recycles and adds views first, then the arc is re-applied to the
        // children in their new positions, reusing the center from the last layout pass.
        int scrolled = super.scrollVerticallyBy(delta, recycler, state);
        layoutVertically(gravity, radius, center, offset);
        return scrolled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Recomputed on every layout pass because the view's width and height may have changed
        // since the last one.
        center = computeCenter(gravity, getOrientation(), radius, offset, center);
        layoutChildren(gravity, getOrientation(), radius, center, offset);
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(delta, recycler, state);
        layoutHorizontally(gravity, radius, center, offset);
        return scrolled;
    }
}
