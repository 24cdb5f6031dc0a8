/*
 * Builds a ViewEdittextBottomBinding from an inflated layout: mapBindings fills three slots, the
 * private constructor casts them into fields, and d() marks the binding dirty. mDirtyFlags,
 * guarded by this object's lock, reads 1 after construction, so e() returns true until c() sets it
 * to 0.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import com.michaelflisar.recyclerviewpreferences.R;

public class ViewEdittextBottomBindingImpl extends ViewEdittextBottomBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot per view id. Slot 0 belongs to the root llRoot, so the array needs 2 + 1 = 3 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvIsUsingDefault, 1);
        sViewsWithIds.put(R.id.etValueBottom, 2);
    }

    public ViewEdittextBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEdittextBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The EditText is first in the parent's parameter list but sits in slot 2, so each index
        // must follow sViewsWithIds rather than argument position. A wrong index either fails its
        // cast or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.llRoot.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // that view.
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
