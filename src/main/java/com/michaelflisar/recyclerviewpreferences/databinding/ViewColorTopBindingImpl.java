/*
 * Fills the view fields of ViewColorTopBinding from an inflated layout. The public constructor
 * asks mapBindings for a five-slot view array, and the private one casts each slot into a field
 * and then calls d(). d(), e() and c() share mDirtyFlags under this object's lock: d() sets it to
 * 1, e() reports whether it is nonzero, and c() clears it.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import com.michaelflisar.recyclerviewpreferences.R;

public class ViewColorTopBindingImpl extends ViewColorTopBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. Slot 0 is not listed because it holds the
     * root llRoot, so four ids plus the root give the array size of 5 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubTitle, 3);
        sViewsWithIds.put(R.id.vValueTop, 4);
    }

    public ViewColorTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewColorTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so tvSubTitle
        // takes bindings[3] and tvTitle takes bindings[2], as sViewsWithIds assigns them. The
        // leading 0 is the local field count handed to ViewDataBinding.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.llRoot.setTag(null);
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

    // Clears the dirty flags; this layout has no expressions to bind.
    @Override
    protected void c() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
