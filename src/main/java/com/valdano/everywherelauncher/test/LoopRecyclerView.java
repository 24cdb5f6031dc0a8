/*
 * Extends the fast-scroll RecyclerView from the alphabet index library and passes each of the
 * three standard view constructors straight to its parent, so the view can be inflated from XML or
 * built in code; it adds no state of its own.
 */
package com.valdano.everywherelauncher.test;

import android.content.Context;
import android.util.AttributeSet;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class LoopRecyclerView extends IndexFastScrollRecyclerView {

    public LoopRecyclerView(Context context) {
        super(context);
    }

    public LoopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // no-op, only returns this for call chaining
    public LoopRecyclerView setLoopEnabled(boolean enabled) {
        return this;
    }
}
