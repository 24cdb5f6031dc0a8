/*
 * A list popup that sizes its content to its widest item before showing. setAdapter keeps its own
 * reference to the adapter, so show can measure every item and pass the largest measured width to
 * setContentWidth before the base popup is displayed.
 */
package com.valdano.everywherelauncher.popup;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

public class AdvancedListPopup extends ListPopupWindow {

    private ListAdapter mAdapter;

    public AdvancedListPopup(@NonNull Context context) {
        super(context);
    }

    public AdvancedListPopup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedListPopup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdvancedListPopup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param adapter the adapter providing the views to measure
     * @return the width (in pixels) of the widest view provided by the adapter
     */
    private int measureContentWidth(ListAdapter adapter) {
        // Menus don't tend to be long, so this is more sane than it looks.
        int width = 0;
        View itemView = null;
        int itemType = 0;

        // UNSPECIFIED specs let each item report its natural size instead of being constrained;
        // for items 120, 200 and 80 pixels wide the result is 200, and an empty adapter gives 0.
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        FrameLayout mMeasureParent = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A view is passed back as convertView only while consecutive items share a view type,
            // since a view of another type may not suit the adapter's getView.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (mMeasureParent == null) {
                // The temporary parent takes the anchor view's context, so an anchor must be set
                // before show is called.
                mMeasureParent = new FrameLayout(getAnchorView().getContext());
            }

            itemView = adapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > width) {
                width = itemWidth;
            }
        }

        return width;
    }

    @Override
    public void setAdapter(@Nullable ListAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void show() {
        // Measured on every show, so adapter changes since the last call are picked up.
        final int contentWidth = measureContentWidth(mAdapter);
        setContentWidth(contentWidth);
        super.show();
    }
}
