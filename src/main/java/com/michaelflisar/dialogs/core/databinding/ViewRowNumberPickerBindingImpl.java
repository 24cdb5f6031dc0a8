/*
 * Concrete binding for the number-picker row. mapBindings fills four slots: the root LinearLayout
 * at 0, the bindings of two included layouts at 1 and 2, and the tvNumber TextView at 3. Each
 * lifecycle call reaches the two nested bindings. invalidateAll marks all three dirty,
 * hasPendingBindings asks each one, and executeBindings clears this row's flag and then runs the
 * children's bindings.
 */
package com.michaelflisar.dialogs.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.dialogs.core.R;

public class ViewRowNumberPickerBindingImpl extends ViewRowNumberPickerBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(4);
        // Under the root at index 0, slot 1 receives the binding of view_button_subtract and slot
        // 2 that of view_button_add. The constructor casts the slots in this order.
        includedLayouts.setIncludes(0, new String[]{"view_button_subtract", "view_button_add"},
            new int[]{1, 2},
            new int[]{R.layout.view_button_subtract,R.layout.view_button_add});
        viewIdMap = (new SparseIntArray());
        // tvNumber takes slot 3, after the two include slots, which is why the array has 4
        // entries.
        viewIdMap.put(R.id.tvNumber, 3);
    }
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ViewRowNumberPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ViewRowNumberPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes numberText, slot 2 addButton and slot 1 subtractButton, matching the
        // include order set in the static block.
        super(bindingComponent, root, 2, (TextView) bindings[3]
            , (ViewButtonAddBinding) bindings[2]
            , (ViewButtonSubtractBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only a nonzero value matters to hasPendingBindings; executeBindings resets it to 0.
            dirtyFlags = 4;
        }
        // The children are invalidated too, so a full rebind of this row also refreshes both
        // nested bindings.
        subtractButton.invalidateAll();
        addButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for the row, even when the row's
        // own flag is 0.
        if (subtractButton.hasPendingBindings()) {
            return true;
        }
        if (addButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Runs the children's bindings after the row's flag is cleared, first the subtract binding
        // and then the add binding.
        executeBindingsOn(subtractButton);
        executeBindingsOn(addButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables; every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
