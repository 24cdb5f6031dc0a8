/*
 * Adds a setLooping call to the alphabet fast-scroll RecyclerView. It ignores its argument and
 * returns this for chaining, so scrolling stays as in the parent.
 */
package com.michaelflisar.everywherelauncher.service.views;

import android.content.Context;
import android.util.AttributeSet;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class LoopRecyclerView extends IndexFastScrollRecyclerView {

    public LoopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerView setLooping(boolean looping) {
        // Todo: Add looping code for endless scrolling
        return this;
    }
}
