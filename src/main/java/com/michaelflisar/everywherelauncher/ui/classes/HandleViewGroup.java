/*
 * Builds and positions the on-screen editor view of one handle: a RelativeLayout container holding
 * the handle shape, a sensitivity area, a number label and two triangular drag grips. The
 * constructor creates the views and sets the colors once. updateLayout reads sizes and position
 * from the IDBHandle for a screen rect and a side, and assigns fresh layout params and anchoring
 * rules to every child. It then updates the label and background. The container stays invisible
 * while this happens and is made visible again inside the callback handed to ViewUtil.a.b.
 */
package com.michaelflisar.everywherelauncher.ui.classes;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.drawables.DotBarDrawable;
import com.michaelflisar.everywherelauncher.ui.drawables.RoundRectDrawable;
import com.michaelflisar.everywherelauncher.ui.drawables.SemiCircleDrawable;
import com.michaelflisar.everywherelauncher.ui.drawables.TrapezeDrawable;
import com.michaelflisar.everywherelauncher.ui.drawables.TriangleDrawable;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.utils.ViewUtil;

public class HandleViewGroup {

    /**
     * Used for the handle shape only when updateHandleBackground is asked for the accent color.
     */
    private int accentColor;

    /**
     * Set once in the constructor. highlightColor fills the grips, the label background and the
     * default handle. highlightInvertedColor colors the label text.
     */
    int highlightColor;
    int highlightInvertedColor;
    private int unitSize;

    public RelativeLayout sensitivityLayout;
    public RelativeLayout handleLayout;
    public TextView textView;
    public View startDragHandle;
    public View endDragHandle;
    public RelativeLayout container;

    /**
     * Child ids are set so that the rules in updateLayout can anchor the grips to R.id.rlHandle.
     * RelativeLayout draws children in the order they are added, so the label and the grips are
     * drawn over the handle and the sensitivity area.
     */
    public HandleViewGroup(Context context) {
        container = new RelativeLayout(context);
        handleLayout = new RelativeLayout(context);
        handleLayout.setId(R.id.rlHandle);
        sensitivityLayout = new RelativeLayout(context);
        sensitivityLayout.setId(R.id.rlHandleSensitivity);
        textView = new TextView(context);
        textView.setId(R.id.tvText);
        startDragHandle = new View(context);
        startDragHandle.setId(R.id.vDragHandleSizeStart);
        endDragHandle = new View(context);
        endDragHandle.setId(R.id.vDragHandleSizeEnd);
        container.addView(handleLayout);
        container.addView(sensitivityLayout);
        container.addView(textView);
        container.addView(startDragHandle);
        container.addView(endDragHandle);

        // Converts 1 dp to pixels. The grip sizes in updateLayout are multiples of this value.
        unitSize = AppProvider.INSTANCE.getApp().convertDpToPixel(1.0F, context);
        highlightColor = Tools.q(context, R.attr.setupViewColorHighlight);
        highlightInvertedColor = Tools.q(context, R.attr.setupViewColorHighlightInverted);
        accentColor = Tools.q(context, R.attr.colorAccent);

        // These starting corners are replaced per side in updateLayout, which casts both
        // backgrounds to TriangleDrawable. The backgrounds must therefore stay TriangleDrawables.
        startDragHandle.setBackground(new TriangleDrawable(highlightColor, TriangleDrawable.TriangleSide.TOP_RIGHT));
        endDragHandle.setBackground(new TriangleDrawable(highlightColor, TriangleDrawable.TriangleSide.BOTTOM_RIGHT));
        textView.setBackgroundColor(highlightColor);
        textView.setTextColor(highlightInvertedColor);
    }

    public View getContainer() {
        return container;
    }

    /**
     * Uses the accent color when colorFromAccent is true and the highlight color otherwise. The
     * color is drawn with the drawable matching the handle style, oriented by side, and any other
     * style gets a plain color fill.
     */
    public void updateHandleBackground(IDBHandle handle, Side side, boolean colorFromAccent) {
        int color = colorFromAccent ? accentColor : highlightColor;
        if (handle.getHandleStyle() == HandleStyle.HalfCircle) {
            handleLayout.setBackground(new SemiCircleDrawable(color, side));
        } else if (handle.getHandleStyle() == HandleStyle.Triangle) {
            handleLayout.setBackground(new TriangleDrawable(color, side));
        } else if (handle.getHandleStyle() == HandleStyle.RoundRectangle) {
            handleLayout.setBackground(new RoundRectDrawable(color, side));
        } else if (handle.getHandleStyle() == HandleStyle.DotBar) {
            handleLayout.setBackground(new DotBarDrawable(color, side));
        } else if (handle.getHandleStyle() == HandleStyle.Trapeze) {
            handleLayout.setBackground(new TrapezeDrawable(color, side));
        } else {
            handleLayout.setBackgroundColor(color);
        }
    }

    public void updateLayout(Rect screenRect, IDBHandle handle, Side side, int index, boolean highlighted, Integer x, Integer y) {

        // Two computeHeight calls give a normal and a highlighted size, and their difference is
        // extraPadding. computeY gives the other dimension. computeWidth and computeX give the
        // container's x and y margins unless x or y is passed in.
        Context context = container.getContext();

        // 1) get values
        // ---------------------
        int wNoHeightFix = handle.computeHeight(container.getContext(), false);
        int wNoHeightFixHighlight = handle.computeHeight(container.getContext(), true);
        int extraPadding = wNoHeightFixHighlight - wNoHeightFix;
        int hNoWidthFix = handle.computeY(container.getContext(), screenRect);
        int count = handle.getCount();
        // extraPadding is added to the computed x only for Right and to the computed y only for
        // Bottom. An explicit x or y is used as given.
        int xNoRight = x == null ? (handle.computeWidth(container.getContext(), screenRect) + (side == Side.Right ? extraPadding : 0)) : x;
        int yNoBottom = y == null ? (handle.computeX(container.getContext(), screenRect) + (side == Side.Bottom ? extraPadding : 0)) : y;
        // Grip size in dp. Multiplied by unitSize it becomes pixels, for example 30 * 3 = 90 px at
        // a density of 3.
        int dragHandleSize = 30;

        int depth = handle.getDepth();
        boolean horizontal = side.isHorizontal();

        // On Right and Bottom the grips are placed LEFT_OF or ABOVE the handle, and the container
        // origin is moved back by one grip size (90 px at a density of 3). This shift applies even
        // when x or y was passed in.
        if (side == Side.Right)
            xNoRight -= unitSize * dragHandleSize;
        if (side == Side.Bottom)
            yNoBottom -= unitSize * dragHandleSize;

        // 2) hide layout
        // ---------------------
        container.setVisibility(View.INVISIBLE);

        // 3) adjust params
        // ---------------------
        int w = horizontal ? wNoHeightFix : hNoWidthFix;
        int h = horizontal ? hNoWidthFix : wNoHeightFix;
        // One grip dimension is the full grip size and the other is two thirds of it, with the
        // axes chosen by side.isHorizontal(). Multiplication happens before division, so at unit 3
        // this gives 90 and 3 * 30 * 2 / 3 = 60 px. The container grows by one grip along a single
        // axis: by wDrag when horizontal, by hDrag otherwise.
        int wDrag = horizontal ? unitSize * dragHandleSize : unitSize * dragHandleSize * 2 / 3;
        int hDrag = horizontal ? unitSize * dragHandleSize * 2 / 3 : unitSize * dragHandleSize;
        int wlp = w + (horizontal ? wDrag : 0);
        int hlp = h + (horizontal ? 0 : hDrag);

        RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(wlp, hlp);
        // The container is positioned only through its left and top margins, which are set to the
        // computed x and y.
        lpContainer.setMargins(xNoRight, yNoBottom, 0, 0);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w, h);
        // lp2 uses the highlighted size in place of the normal one along the same dimension, so
        // the sensitivity area is extraPadding larger than the handle.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(horizontal ? wNoHeightFixHighlight : hNoWidthFix, horizontal ? hNoWidthFix : wNoHeightFixHighlight);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(wDrag, hDrag);
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(wDrag, hDrag);

        // Each side pins the handle, the sensitivity area and the label to that side's parent edge
        // and centers the label along the edge. The two grips go at the handle's two ends, on the
        // side away from that edge, and their triangles are turned to match.
        switch (side) {
            case Bottom:
                lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp4.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlHandle);
                lp5.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlHandle);
                lp4.addRule(RelativeLayout.ABOVE, R.id.rlHandle);
                lp5.addRule(RelativeLayout.ABOVE, R.id.rlHandle);

                ((TriangleDrawable)startDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.TOP_LEFT);
                ((TriangleDrawable)endDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.TOP_RIGHT);
                break;
            case Top:
                lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp4.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlHandle);
                lp5.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlHandle);
                lp4.addRule(RelativeLayout.BELOW, R.id.rlHandle);
                lp5.addRule(RelativeLayout.BELOW, R.id.rlHandle);

                ((TriangleDrawable)startDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.BOTTOM_LEFT);
                ((TriangleDrawable)endDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.BOTTOM_RIGHT);
                break;
            case Left:
                lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp3.addRule(RelativeLayout.CENTER_VERTICAL);
                lp4.addRule(RelativeLayout.ALIGN_TOP, R.id.rlHandle);
                lp5.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlHandle);
                lp4.addRule(RelativeLayout.RIGHT_OF, R.id.rlHandle);
                lp5.addRule(RelativeLayout.RIGHT_OF, R.id.rlHandle);

                ((TriangleDrawable)startDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.TOP_RIGHT);
                ((TriangleDrawable)endDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.BOTTOM_RIGHT);
                break;
            case Right:
                lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp3.addRule(RelativeLayout.CENTER_VERTICAL);
                lp4.addRule(RelativeLayout.ALIGN_TOP, R.id.rlHandle);
                lp5.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlHandle);
                lp4.addRule(RelativeLayout.LEFT_OF, R.id.rlHandle);
                lp5.addRule(RelativeLayout.LEFT_OF, R.id.rlHandle);

                ((TriangleDrawable)startDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.TOP_LEFT);
                ((TriangleDrawable)endDragHandle.getBackground()).setSide(TriangleDrawable.TriangleSide.BOTTOM_LEFT);
                break;
        }

        // New params objects are assigned on every call, so rules from a previous side do not
        // carry over when the handle moves, for example from Left to Top.
        container.setLayoutParams(lpContainer);
        handleLayout.setLayoutParams(lp1);
        sensitivityLayout.setLayoutParams(lp2);
        textView.setLayoutParams(lp3);
        startDragHandle.setLayoutParams(lp4);
        endDragHandle.setLayoutParams(lp5);

        // 4) update remaining layout params
        // ---------------------
        textView.setText(String.valueOf(index + 1));

        // highlighted selects the accent color instead of the highlight color for the handle
        // shape.
        updateHandleBackground(handle, side, highlighted);

        // 5) update sensitivity handle
        // ---------------------
        if (count != 100) {
            // When count is not 100, the sensitivity area is shown at its highlighted size and
            // made non-clickable and non-focusable. When count is exactly 100, the area is GONE.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) sensitivityLayout.getLayoutParams();
            p.width = horizontal ? wNoHeightFixHighlight : hNoWidthFix;
            p.height = horizontal ? hNoWidthFix : wNoHeightFixHighlight;
            sensitivityLayout.setVisibility(View.VISIBLE);
            sensitivityLayout.setClickable(false);
            sensitivityLayout.setFocusable(false);
            sensitivityLayout.setFocusableInTouchMode(false);
            sensitivityLayout.setLayoutParams(p);
        } else {
            sensitivityLayout.setVisibility(View.GONE);
        }

        // 6) show layout
        // ---------------------
        ViewUtil.a.b(container, () -> {
            // Reveals the container hidden in step 2. Returning null satisfies the callback's
            // return type.
            container.setVisibility(View.VISIBLE);
            return null;
        });

        // 7) log
        L2.b("HandleViewGroup Layout updated | wHandle: %d | hHandle: %d | side: %s", w, h, side);
    }
}
