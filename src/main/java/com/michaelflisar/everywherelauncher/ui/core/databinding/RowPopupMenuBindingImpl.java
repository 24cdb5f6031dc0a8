/*
 * Builds a popup menu row binding from an inflated root view. mapBindings walks the tree and fills
 * a three-slot array: the root goes in slot 0, and the views with ids ivIcon and tvText go in
 * slots 1 and 2, as viewIdMap gives them. No variables or observable fields exist, so a rebind
 * only clears the dirty flag.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.ui.core.R;

public class RowPopupMenuBindingImpl extends RowPopupMenuBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivIcon, 1);
        viewIdMap.put(R.id.tvText, 2);
    }

    /**
     * Starts with all bits set, so a fresh binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout layoutRoot;

    public RowPopupMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private RowPopupMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        layoutRoot = (LinearLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can then store this binding on it.
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
