/*
 * Builds a ViewCustomBottomBinding from an inflated layout. mapBindings yields three slots, the
 * ViewStub in slot 2 is wrapped in a new ViewStubProxy, and d() then marks the binding dirty.
 * mDirtyFlags is guarded by this object's lock: d() sets it to 1, e() tests it and c() zeroes it.
 * After zeroing, c() also calls executeBindingsOn for the proxy's c() value when that value is
 * non-null.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import com.michaelflisar.recyclerviewpreferences.R;

public class ViewCustomBottomBindingImpl extends ViewCustomBottomBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot per view id. The root llRoot takes the unlisted slot 0, so two ids plus the root give
     * the three slots requested below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvIsUsingDefault, 1);
        sViewsWithIds.put(R.id.vValueBottom, 2);
    }

    public ViewCustomBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCustomBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
        );
        this.llRoot.setTag(null);
        // Registers this binding as the proxy's containing binding before d() runs, so the link
        // exists from the first binding pass on.
        this.vValueBottom.setContainingBinding(this);
        setRootTag(root);
        d();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // h() is called after the synchronized block ends, so it does not run inside this object's
        // lock here.
        h();
    }

    // Whether any binding is still pending.
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags and runs the binding of the inflated stub, if there is one.
    @Override
    protected void c() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Skipped while vValueBottom.c() returns null, so in that state c() does nothing beyond
        // clearing the flags.
        if (this.vValueBottom.c() != null) {
            executeBindingsOn(this.vValueBottom.c());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
