/*
 * Binds the add-button layout, a RelativeLayout root holding one TextView, by mapping the root's
 * tagged children into fields through mapBindings. bind checks the root's layout tag before
 * building the binding. The constructor fills tvAdd and then marks everything dirty. One
 * dirty-flag word, guarded by the instance lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, which has no expressions to apply.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class ViewButtonAddBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps R.id.tvAdd to slot 1 of the bindings array; slot 0 is the root, which is why 2 is
     * passed to mapBindings as the array size.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tvAdd, 1);
    }
    // views
    public final TextView tvAdd;
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1L, with all bits set, so a fresh binding already counts as pending;
     * invalidateAll then narrows it to 1L.
     */
    private long mDirtyFlags = -1L;

    private ViewButtonAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        // The layout tag is only needed for the check in bind, so it is cleared here, and
        // setRootTag then ties this binding to the root.
        this.rootLayout.setTag(null);
        this.tvAdd = ((TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewButtonAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view has to carry the tag generated for this layout
        if (!"layout/view_button_add_0".equals(view.getTag())) {
            // A wrong or missing tag fails here; a null tag shows up as "null" in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewButtonAddBinding(bindingComponent, view);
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
            // With nothing bound, executing only clears the flags, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
