/*
 * Binds a layout given as an array of root views, whose first root is the handle TextView.
 * mapBindings walks all the roots into a one-slot array, and the constructor uses roots[0] as the
 * binding's root and casts slot 0 into the handle field. It then tags the roots with this binding
 * and marks it dirty.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHandleBindingImpl extends ViewHandleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewHandleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The roots array must not be empty, because the constructor reads roots[0].
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private ViewHandleBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the handle's tag before setRootTag stores the binding on the roots.
        this.handle.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions to apply, so a pass only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
