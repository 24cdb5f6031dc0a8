/*
 * Builds and positions a preview of one edge handle: a root RelativeLayout holding the handle
 * area, a sensitivity area, a number label and two triangle drag markers. The constructor creates
 * the views once and reads the theme colors. bind can then be called repeatedly: it computes sizes
 * and position from the Handle through HandleEntrySpec, rebuilds every child's layout params for
 * the chosen side, and applies the style through applyStyle. The root is made invisible while it
 * is rebound, and the step that shows it again is handed to ViewUtil. Child views get ids so that
 * the drag markers' relative rules can refer to the handle area.
 */
package com.valdano.everywherelauncher.classes;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.enums.HandleStyle;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.drawable.RoundRectDrawable;
import com.valdano.everywherelauncher.drawable.SemiCircleDrawable;
import com.valdano.everywherelauncher.drawable.TriangleDrawable;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.utils.ViewUtil;

public class HandleViewGroup
{
    private int accentColor;
    int highlightColor;
    int highlightInvertedColor;
    private int density;

    public RelativeLayout root;
    private RelativeLayout handleLayout;
    private RelativeLayout sensitivityLayout;
    private TextView textView;
    /**
     * The triangle drawables created in the constructor are reused; bind changes only their side
     * field.
     */
    private View dragStartView;
    private View dragEndView;

    public HandleViewGroup(Context context)
    {
        root = new RelativeLayout(context);

        handleLayout = new RelativeLayout(context);
        // The id is required because the drag markers' layout rules reference R.id.rlHandle.
        handleLayout.setId(R.id.rlHandle);

        sensitivityLayout = new RelativeLayout(context);
        sensitivityLayout.setId(R.id.rlHandleSensitivity);

        textView = new TextView(context);
        textView.setId(R.id.tvText);

        dragStartView = new View(context);
        dragStartView.setId(R.id.vDragHandleSizeStart);

        dragEndView = new View(context);
        dragEndView.setId(R.id.vDragHandleSizeEnd);

        // Add order sets drawing order, so the later children, the label and the drag markers,
        // draw over the handle and sensitivity areas.
        root.addView(handleLayout);
        root.addView(sensitivityLayout);
        root.addView(textView);
        root.addView(dragStartView);
        root.addView(dragEndView);

        density = Tools.a(1.0F, context);

        highlightColor = Tools.a(context, R.attr.setupViewColorHighlight);
        highlightInvertedColor = Tools.a(context, R.attr.setupViewColorHighlightInverted);
        accentColor = Tools.a(context, R.attr.colorAccent);

        // These initial sides match the Left layout; bind overwrites them for every side.
        dragStartView.setBackground(new TriangleDrawable(highlightColor, TriangleDrawable.Side.TOP_RIGHT));
        dragEndView.setBackground(new TriangleDrawable(highlightColor, TriangleDrawable.Side.BOTTOM_RIGHT));
        textView.setBackgroundColor(highlightColor);
        textView.setTextColor(highlightInvertedColor);
    }

    public final void bind(Handle handle, HandleSide side, int index, boolean alternateColor, Integer xPercent, Integer yPercent)
    {
        Context context = root.getContext();
        boolean landscape = Tools.c(context);

        Point screenSize = Tools.a(context, false);

        // Decides the orientation below: for Left and Right, the length becomes the layout width
        // and the width value becomes the height; for Top and Bottom, the two are swapped.
        boolean horizontalHandle = side == HandleSide.Left || side == HandleSide.Right;

        // Despite the Percent names, these values are passed directly as LayoutParams sizes and
        // margins, which Android reads as pixels.
        int mainPercent = HandleEntrySpec.getLength(handle, context, false);
        int mainPercentAlternate = HandleEntrySpec.getLength(handle, context, true);
        int widthMarginPercent = HandleEntrySpec.getWidth(handle, context, landscape);
        int sensitivityPercent = HandleEntrySpec.getSensitivity(handle);
        // xPercent and yPercent, when given, replace the stored position for this bind only.
        int xPos = xPercent != null ? xPercent : HandleEntrySpec.getPosX(handle, context, screenSize, landscape);
        int yPos = yPercent != null ? yPercent : HandleEntrySpec.getPosY(handle, context, screenSize, landscape);
        HandleEntrySpec.isVisible(handle);

        // calculate position
        int dp60 = 60 * density;
        int dp30 = 30 * density;
        // Right and Bottom previews are pulled back by half of dp60; for example, with density 3,
        // dp60 is 180, so an xPos of 1000 becomes 910.
        if (side == HandleSide.Right)
            xPos = xPos - dp60 / 2;
        if (side == HandleSide.Bottom)
            yPos = yPos - dp60 / 2;

        // reset visibility
        root.setVisibility(View.INVISIBLE);

        // create params
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The position is expressed as left and top margins inside the parent RelativeLayout.
        rootParams.setMargins(xPos, yPos, 0, 0);

        RelativeLayout.LayoutParams handleParams = new RelativeLayout.LayoutParams(horizontalHandle ? mainPercent : widthMarginPercent, horizontalHandle ? widthMarginPercent : mainPercent);
        // The sensitivity area uses the alternate length and is oriented the same way as the
        // handle.
        RelativeLayout.LayoutParams sensitivityParams = new RelativeLayout.LayoutParams(horizontalHandle ? mainPercentAlternate : widthMarginPercent, horizontalHandle ? widthMarginPercent : mainPercentAlternate);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each marker is dp30 along the edge direction and dp60 / 3 across it; for example, with
        // density 3, a Left or Right marker is 90 wide and 60 tall.
        RelativeLayout.LayoutParams dragStartParams = new RelativeLayout.LayoutParams(horizontalHandle ? dp30 : dp60 / 3, horizontalHandle ? dp60 / 3 : dp30);
        RelativeLayout.LayoutParams dragEndParams = new RelativeLayout.LayoutParams(horizontalHandle ? dp30 : dp60 / 3, horizontalHandle ? dp60 / 3 : dp30);

        // Each case anchors the handle, the sensitivity area and the label to the matching parent
        // edge, places the markers at the two ends of the handle on its inner side, and points the
        // triangles inward to match.
        switch (side)
        {
            case Left:
                handleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                sensitivityParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                textParams.addRule(RelativeLayout.CENTER_VERTICAL);

                // On the Left side, the markers sit to the right of the handle, aligned with its
                // top and bottom ends.
                dragStartParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlHandle);
                dragStartParams.addRule(RelativeLayout.RIGHT_OF, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.RIGHT_OF, R.id.rlHandle);
                ((TriangleDrawable)dragStartView.getBackground()).side = TriangleDrawable.Side.TOP_RIGHT;
                ((TriangleDrawable)dragEndView.getBackground()).side = TriangleDrawable.Side.BOTTOM_RIGHT;

                break;
            case Right:
                handleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                sensitivityParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                textParams.addRule(RelativeLayout.CENTER_VERTICAL);

                dragStartParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlHandle);
                // On the Right side, the markers sit to the left of the handle instead.
                dragStartParams.addRule(RelativeLayout.LEFT_OF, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.LEFT_OF, R.id.rlHandle);
                ((TriangleDrawable)dragStartView.getBackground()).side = TriangleDrawable.Side.TOP_LEFT;
                ((TriangleDrawable)dragEndView.getBackground()).side = TriangleDrawable.Side.BOTTOM_LEFT;
                break;
            case Top:
                handleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                sensitivityParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                dragStartParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlHandle);
                dragStartParams.addRule(RelativeLayout.BELOW, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.BELOW, R.id.rlHandle);
                ((TriangleDrawable)dragStartView.getBackground()).side = TriangleDrawable.Side.BOTTOM_LEFT;
                ((TriangleDrawable)dragEndView.getBackground()).side = TriangleDrawable.Side.BOTTOM_RIGHT;
                break;
            case Bottom:
                handleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                sensitivityParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                dragStartParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlHandle);
                dragStartParams.addRule(RelativeLayout.ABOVE, R.id.rlHandle);
                dragEndParams.addRule(RelativeLayout.ABOVE, R.id.rlHandle);
                ((TriangleDrawable)dragStartView.getBackground()).side = TriangleDrawable.Side.TOP_LEFT;
                ((TriangleDrawable)dragEndView.getBackground()).side = TriangleDrawable.Side.TOP_RIGHT;
                break;
        }

        // set params
        root.setLayoutParams(rootParams);
        handleLayout.setLayoutParams(handleParams);
        sensitivityLayout.setLayoutParams(sensitivityParams);
        textView.setLayoutParams(textParams);
        dragStartView.setLayoutParams(dragStartParams);
        dragEndView.setLayoutParams(dragEndParams);

        // set values
        textView.setText(String.valueOf(index + 1));
        // The label set above shows index + 1, so index 0 reads "1". The style replaces the handle
        // area's background on every bind.
        applyStyle(handle, side, alternateColor);
        // At a sensitivity of 100, the extra area is hidden. Otherwise it is shown but made
        // neither clickable nor focusable, so it does not consume touches in the preview.
        if (sensitivityPercent != 100)
        {
            RelativeLayout.LayoutParams sensitivityParam = ((RelativeLayout.LayoutParams) sensitivityLayout.getLayoutParams());

            sensitivityParam.width = horizontalHandle ? mainPercentAlternate : widthMarginPercent;
            sensitivityParam.height = horizontalHandle ? widthMarginPercent : mainPercentAlternate;

            sensitivityLayout.setVisibility(View.VISIBLE);
            sensitivityLayout.setClickable(false);
            sensitivityLayout.setFocusable(false);
            sensitivityLayout.setFocusableInTouchMode(false);
            sensitivityLayout.setLayoutParams(sensitivityParam);
        }
        else
            sensitivityLayout.setVisibility(View.GONE);

        // ViewUtil.a receives the step that makes the root visible again after it was hidden at
        // the start of bind.
        ViewUtil.a(root, () -> root.setVisibility(View.VISIBLE));
    }

    public final void applyStyle(Handle handle, HandleSide side, boolean alternateColor)
    {
        // alternateColor picks the accent color, otherwise the highlight color is used; a style
        // that matches none of the three shapes falls back to a plain color fill.
        int color = alternateColor ? accentColor : highlightColor;
        if (HandleEntrySpec.getStyle(handle) == HandleStyle.HalfCircle)
            handleLayout.setBackground(new SemiCircleDrawable(color, side));
        else if (HandleEntrySpec.getStyle(handle) == HandleStyle.Triangle)
            handleLayout.setBackground(new TriangleDrawable(color, side));
        else if (HandleEntrySpec.getStyle(handle) == HandleStyle.RoundRectangle)
            handleLayout.setBackground(new RoundRectDrawable(color, side));
        else
            handleLayout.setBackgroundColor(color);
    }
}
