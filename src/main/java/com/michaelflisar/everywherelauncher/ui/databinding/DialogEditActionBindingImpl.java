package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only mapped view is the root LinearLayout. No other view has an id
 * entry, so viewsWithIds stays null.
 */
public class DialogEditActionBindingImpl extends DialogEditActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1 so every bit is set and p() reports pending work until g() clears it to 0.
     */
    private long dirtyFlags = -1L;

    public DialogEditActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 1 covers only the root, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    @Override
    protected void g() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void q() {
        synchronized (this) {
            // Only bit 0 is set under the lock. x() runs after the lock is released, so the lock
            // is never held across that call.
            dirtyFlags = 1L;
        }
        x();
    }

    private DialogEditActionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]);
        rootLayout.setTag(null);

        setRootTag(root);
        q();
    }

}
