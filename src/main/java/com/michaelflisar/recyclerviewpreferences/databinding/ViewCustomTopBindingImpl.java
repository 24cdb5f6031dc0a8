/*
 * Builds a ViewCustomTopBinding from an inflated layout. mapBindings returns five slots, the
 * private constructor casts them into fields, wraps the ViewStub from slot 4 in a ViewStubProxy
 * and links that proxy back to this binding before d() marks everything dirty. d(), e() and c()
 * share mDirtyFlags under the object's lock. c() clears it, then passes the proxy's c() value to
 * executeBindingsOn only when that value is non-null.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import com.michaelflisar.recyclerviewpreferences.R;

public class ViewCustomTopBindingImpl extends ViewCustomTopBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Root llRoot sits in slot 0, which is absent from this table, so four ids plus the root give
     * the five slots requested from mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubTitle, 3);
        sViewsWithIds.put(R.id.vValueTop, 4);
    }

    public ViewCustomTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCustomTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvSubTitle and tvTitle take slots 3 and 2 because the parent lists them alphabetically.
        // Swapping the indices would still cast cleanly, since both are TextViews, and would
        // silently exchange the two fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
        );
        // Clears llRoot's tag once mapping is finished, so the layout's tag does not stay on the
        // view.
        this.llRoot.setTag(null);
        this.vValueTop.setContainingBinding(this);
        setRootTag(root);
        d();
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // The null check keeps executeBindingsOn from being called with nothing while
        // vValueTop.c() yields null.
        if (this.vValueTop.c() != null) {
            executeBindingsOn(this.vValueTop.c());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
