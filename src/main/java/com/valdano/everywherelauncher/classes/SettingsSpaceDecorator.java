/*
 * Adds a top gap in the settings list above header rows. The gap is skipped for the first row and
 * for any row directly below an alternative header.
 */
package com.valdano.everywherelauncher.classes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.SettingsHeaderItem;

/**
 * Item decorator for the settings activity which adds some space before Heading items,
 * unless the item above is an alternative header.
 */

public class SettingsSpaceDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;
    
    public SettingsSpaceDecorator(int spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);
        int newindex = parent.getAdapter().getItemCount();
    
        
        // False for childPos 0 and for -1 (no adapter position) without querying the adapter.
        // Otherwise it compares the previous row's view type with the alternative header id.
        boolean itemAbove_isAlternativeHeader = childPos > 0 && parent.getAdapter().getItemViewType(childPos - 1) == R.id.id_adapter_setting_alternative_header_item;
        
        if (childPos > 0 && !itemAbove_isAlternativeHeader) {
            // Tests the holder class, not the view type. For example, with spacing 16 and headers
            // at positions 0 and 1, row 1 gets top 16 and row 0 gets none.
            if (parent.getChildViewHolder(view) instanceof SettingsHeaderItem.ViewHolder) {
                outRect.top = spacing;
            }
        }
    }
}
