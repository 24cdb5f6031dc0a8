/*
 * Binds the subtract-button layout, a RelativeLayout root with a single TextView, by filling
 * fields from the array that mapBindings builds out of the root's tagged views. bind accepts only
 * a root carrying this layout's tag. A lock-guarded flag word records pending work: invalidateAll
 * sets it, hasPendingBindings tests it for nonzero, and executeBindings resets it to zero without
 * touching any view.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class ViewButtonSubtractBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * R.id.tvSubtract goes to slot 1; the root takes slot 0, giving the 2-entry array requested
     * from mapBindings.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tvSubtract, 1);
    }
    // views
    public final TextView tvSubtract;
    private final android.widget.RelativeLayout rootLayout;

    /**
     * -1L makes hasPendingBindings true from construction onward, before invalidateAll replaces it
     * with 1L.
     */
    private long mDirtyFlags = -1L;

    private ViewButtonSubtractBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Removes the layout tag checked in bind before setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.tvSubtract = ((TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewButtonSubtractBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view has to carry the tag generated for this layout
        if (!"layout/view_button_subtract_0".equals(view.getTag())) {
            // Any other tag, including null, is rejected with the tag value in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewButtonSubtractBinding(bindingComponent, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        f();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // No expressions exist in this layout, so clearing the flags is all that executing
            // does.
            mDirtyFlags = 0;
        }
    }
}
