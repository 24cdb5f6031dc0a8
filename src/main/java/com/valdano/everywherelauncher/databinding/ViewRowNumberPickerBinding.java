/*
 * Binds the number-picker row: a LinearLayout root with a number TextView plus included subtract
 * and add button layouts, each given its own child binding. Static tables put the includes in
 * slots 1 and 2 and tvNumber in slot 3, with the root in slot 0, so mapBindings fills a 4-entry
 * array and creates the child bindings. invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's flag first and then forward to the subtract child followed by the add
 * child. The row therefore counts as pending while either child is.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class ViewRowNumberPickerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Sized 4 to match the bindings array; setIncludes at index 0 places both includes under
        // the root, with names, slots 1 and 2, and layout resources given in parallel order.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[] {"view_button_subtract", "view_button_add"},
            new int[] {1, 2},
            new int[] {R.layout.view_button_subtract, R.layout.view_button_add});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tvNumber, 3);
    }
    // views
    public final com.valdano.everywherelauncher.databinding.ViewButtonAddBinding addButtonBinding;
    public final com.valdano.everywherelauncher.databinding.ViewButtonSubtractBinding subtractButtonBinding;
    public final TextView tvNumber;
    private final android.widget.LinearLayout rootLayout;

    /**
     * invalidateAll sets 4L. Any nonzero value, including the initial -1L, counts as pending.
     */
    private long mDirtyFlags = -1L;

    private ViewRowNumberPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.tvNumber = ((TextView) bindings[3]);
        // Slot 2 holds the add child and slot 1 holds the subtract child, matching the order given
        // in setIncludes.
        this.addButtonBinding = ((com.valdano.everywherelauncher.databinding.ViewButtonAddBinding) bindings[2]);
        b(this.addButtonBinding);
        this.subtractButtonBinding = ((com.valdano.everywherelauncher.databinding.ViewButtonSubtractBinding) bindings[1]);
        b(this.subtractButtonBinding);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewRowNumberPickerBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view has to carry the tag generated for this layout
        if (!"layout/view_row_number_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRowNumberPickerBinding(bindingComponent, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        // Children are invalidated after this binding's own flag is set, so a single call marks
        // the whole row dirty.
        subtractButtonBinding.invalidateAll();
        addButtonBinding.invalidateAll();
        f();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked under the lock. The children are queried outside it,
        // subtract before add, returning at the first one that is pending.
        if (subtractButtonBinding.hasPendingBindings()) {
            return true;
        }
        if (addButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children are executed only after this binding's flags are cleared, using the same
        // subtract-then-add order.
        executeBindingsOn(subtractButtonBinding);
        executeBindingsOn(addButtonBinding);
    }
}
