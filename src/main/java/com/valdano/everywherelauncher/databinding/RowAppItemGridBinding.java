/*
 * Binds a grid row, a root LinearLayout with an included view_app_or_folder icon plus title and
 * name TextViews exposed as public fields for callers to fill. It holds no variables of its own;
 * invalidation, pending checks and rebinds reach the nested icon binding, and bind requires this
 * row layout's tag on the view.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class RowAppItemGridBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included icon layout, then 2 for tvTitle and 3 for
        // tvName through sViewsWithIds.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, 
            new String[] {"view_app_or_folder"},
            new int[] {1},
            new int[] {com.valdano.everywherelauncher.R.layout.view_app_or_folder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }
    // views
    public final android.widget.TextView name;
    public final android.widget.TextView title;
    public final ViewAppOrFolderBinding viewAppOrFolder;
    private final android.widget.LinearLayout rootLayout;

    public RowAppItemGridBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 3 is tvName and slot 2 is tvTitle, so name and title must keep these indexes if the
        // id table changes.
        this.name = (android.widget.TextView) bindings[3];
        this.title = (android.widget.TextView) bindings[2];
        this.viewAppOrFolder = (ViewAppOrFolderBinding) bindings[1];
        setContainedBinding(this.viewAppOrFolder);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty for hasPendingBindings; the included binding is
            // invalidated too, so both rebind on the next pass.
            mDirtyFlags = 2;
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
        // A change pending only in the nested icon binding still reports this row as pending.
        if (viewAppOrFolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        this.executeBindingsOn(viewAppOrFolder);
    }

    public static RowAppItemGridBinding bind(android.view.View v, DataBindingComponent bindingComponent) {
        if (!"layout/row_app_item_grid_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new RowAppItemGridBinding(bindingComponent, v);
    }
}
