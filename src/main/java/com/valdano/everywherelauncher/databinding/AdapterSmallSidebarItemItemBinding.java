/*
 * Binds a small sidebar item layout, a root RelativeLayout holding one included view_app_or_folder
 * layout. No variables are declared, so invalidation, pending checks and rebinds are all passed
 * through to the nested ViewAppOrFolderBinding, and bind accepts only a view tagged as this
 * layout.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class AdapterSmallSidebarItemItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root, and the include of view_app_or_folder placed on the root fills
        // slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, 
            new String[] {"view_app_or_folder"},
            new int[] {1},
            new int[] {com.valdano.everywherelauncher.R.layout.view_app_or_folder});
        sViewsWithIds = null;
    }
    // views
    private final ViewAppOrFolderBinding viewAppOrFolder;
    private final android.widget.RelativeLayout rootLayout;

    public AdapterSmallSidebarItemItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by those slot numbers, so each cast below depends on the
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        this.viewAppOrFolder = (ViewAppOrFolderBinding) bindings[1];
        // Registers the nested binding so it is rebound together with this one.
        setContainedBinding(this.viewAppOrFolder);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        viewAppOrFolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewAppOrFolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so an invalidateAll arriving during
            // execution still leaves the binding dirty.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        this.executeBindingsOn(viewAppOrFolder);
    }

    public static AdapterSmallSidebarItemItemBinding bind(android.view.View v, DataBindingComponent bindingComponent) {
        // Fails early with a RuntimeException when the view's tag is not this layout's tag.
        if (!"layout/adapter_small_sidebar_item_item_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new AdapterSmallSidebarItemItemBinding(bindingComponent, v);
    }
}
