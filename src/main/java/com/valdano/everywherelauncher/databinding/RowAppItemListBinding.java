/*
 * Binds a list row, a root LinearLayout with the included view_app_or_folder icon, a
 * title-and-name container with its two TextViews, and a handle ImageView, all reached through
 * public fields. Nothing is bound from data here; the class only keeps the nested icon binding in
 * step and checks the layout tag in bind.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class RowAppItemListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 included icon layout, 2 llTitleAndName, 3 tvTitle, 4 tvName, 5
        // ivHandle.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, 
            new String[] {"view_app_or_folder"},
            new int[] {1},
            new int[] {com.valdano.everywherelauncher.R.layout.view_app_or_folder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitleAndName, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.ivHandle, 5);
    }
    // views
    public final android.widget.ImageView handle;
    public final android.widget.LinearLayout llTitleAndName;
    public final android.widget.TextView name;
    public final android.widget.TextView title;
    public final ViewAppOrFolderBinding viewAppOrFolder;
    private final android.widget.LinearLayout rootLayout;

    public RowAppItemListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        // Each cast reads the slot the id table assigned, e.g. handle comes from slot 5
        // (ivHandle); reordering the table without updating these indexes would cast the wrong
        // view.
        this.handle = (android.widget.ImageView) bindings[5];
        this.llTitleAndName = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[3];
        this.viewAppOrFolder = (ViewAppOrFolderBinding) bindings[1];
        setContainedBinding(this.viewAppOrFolder);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // Marks this row dirty and cascades to the icon binding before asking for a rebind.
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
        if (viewAppOrFolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock means a concurrent invalidateAll is not
            // lost; the icon binding is then executed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        this.executeBindingsOn(viewAppOrFolder);
    }

    public static RowAppItemListBinding bind(android.view.View v, DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this row layout's tag.
        if (!"layout/row_app_item_list_0".equals(v.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + v.getTag());
        }
        return new RowAppItemListBinding(bindingComponent, v);
    }
}
