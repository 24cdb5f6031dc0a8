/*
 * Wraps a layout whose root is an IconView. Unlike the other bindings here, its base class keeps
 * no public field, so the view is held only in the private mboundView0. mapBindings fills one
 * slot, and the rest is the shared dirty-flag cycle: invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

/**
 * Binds layout/sidebar_item_custom_view: the root takes slot 0, the views with ids slots 1 to 0.
 */
public class SidebarItemCustomViewBindingImpl extends SidebarItemCustomViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final com.michaelflisar.everywherelauncher.image.icon.IconView mboundView0;

    public SidebarItemCustomViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because sViewsWithIds is empty and only the root is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SidebarItemCustomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes only the three base arguments, since SidebarItemCustomViewBinding declares no
        // view fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.michaelflisar.everywherelauncher.image.icon.IconView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1. Both count as pending, because
                // hasPendingBindings only tests for nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
