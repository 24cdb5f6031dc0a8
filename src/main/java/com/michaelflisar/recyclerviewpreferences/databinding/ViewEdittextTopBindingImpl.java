/*
 * Builds a ViewEdittextTopBinding from an inflated layout. The public constructor requests five
 * slots from mapBindings, and the private one casts them into fields, clears llRoot's tag, stores
 * the binding on the root and calls d(). d() sets mDirtyFlags to 1 under the object's lock, e()
 * reports whether it is nonzero, and c() sets it back to 0.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import com.michaelflisar.recyclerviewpreferences.R;

public class ViewEdittextTopBindingImpl extends ViewEdittextTopBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * llRoot takes the unlisted slot 0, so four ids plus the root equal the 5 slots requested
     * below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubTitle, 3);
        sViewsWithIds.put(R.id.etValueTop, 4);
    }

    public ViewEdittextTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEdittextTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The EditText comes from slot 4 and the two TextViews come from slots 3 and 2. These
        // indices must track sViewsWithIds if the table changes.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
