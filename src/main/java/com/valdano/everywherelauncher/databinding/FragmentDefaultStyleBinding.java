/*
 * Binds the fragment_default_style layout to typed fields: a root LinearLayout at slot 0, with the
 * tab strip and ViewPager in slots 1 and 2 from the id table. One dirty bit, set in the
 * constructor and cleared by b(), records whether a rebind is pending.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class FragmentDefaultStyleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    /**
     * R.id.tabs maps to slot 1 and R.id.pager to slot 2, and these must match the casts in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v4.view.ViewPager pager;
    public final com.astuetz.PagerSlidingTabStrip tabs;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentDefaultStyleBinding(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[2];
        this.tabs = (com.astuetz.PagerSlidingTabStrip) bindings[1];
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void b() {
        // Snapshots the flags and clears them under the lock, so a later invalidateAll is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentDefaultStyleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag; a null tag fails too, because equals
        // is called on the literal.
        if (!"layout/fragment_default_style_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDefaultStyleBinding(bindingComponent, view);
    }
}
