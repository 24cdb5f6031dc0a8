/*
 * Caches findViewById results for each parent view in a SparseArray stored under the R.id.tag_vh
 * tag, so later lookups of the same id skip the view search.
 */
package com.valdano.everywherelauncher.OLD;

import android.util.SparseArray;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag(R.id.tag_vh);
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(R.id.tag_vh, viewHolder);
        }

        View childView = viewHolder.get(id);
        // A null lookup result is stored but reads back as missing, so the search runs again on
        // the next call.
        if (childView == null) {
            childView = view.findViewById(id);
            if (viewHolder != null)
                viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
