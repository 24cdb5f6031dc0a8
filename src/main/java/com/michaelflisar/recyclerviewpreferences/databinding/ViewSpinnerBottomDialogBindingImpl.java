/*
 * Builds a ViewSpinnerBottomDialogBinding from an inflated layout. The public constructor asks
 * mapBindings for three slots, and the private one casts them into fields, clears llRoot's tag,
 * stores the binding on the root and calls d(). d(), e() and c() share mDirtyFlags under this
 * object's lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import com.michaelflisar.recyclerviewpreferences.R;

public class ViewSpinnerBottomDialogBindingImpl extends ViewSpinnerBottomDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot per view id. Slot 0 holds the root llRoot, so the array needs 2 + 1 = 3 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvIsUsingDefault, 1);
        sViewsWithIds.put(R.id.spValueBottom, 2);
    }

    public ViewSpinnerBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSpinnerBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must follow sViewsWithIds: the Spinner comes from slot 2 and the TextView from
        // slot 1, whatever their argument positions.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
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
        // h() is invoked only after the lock is released.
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
