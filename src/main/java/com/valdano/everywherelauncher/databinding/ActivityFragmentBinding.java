/*
 * Gives typed access to the views of activity_fragment: a toolbar at slot 1 and a frame container
 * at slot 2 of the array mapBindings fills, with the LinearLayout root at slot 0. bind accepts
 * only a root tagged "layout/activity_fragment_0". No data is bound, so executeBindings only
 * clears mDirtyFlags, which invalidateAll sets and hasPendingBindings reads.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valdano.everywherelauncher.R;

public class ActivityFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout frameContainer;

    /**
     * -1 counts as pending until the first executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.frame_container, 2);
    }

    private ActivityFragmentBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 3 is the slot count: the root plus the two ids registered in the static table.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.frameContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker tag is cleared once mapping is done; setRootTag then stores the
        // binding on the root.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_fragment_0".equals(view.getTag())) {
            return new ActivityFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind runs after the flag is set and outside the lock, so a scheduled
        // executeBindings finds the dirty state.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
