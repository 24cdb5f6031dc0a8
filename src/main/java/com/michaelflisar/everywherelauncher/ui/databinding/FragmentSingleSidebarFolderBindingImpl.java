/*
 * Builds the folder items page binding with the same ids and slots as the sidebar items page: five
 * slots, the CoordinatorLayout root in 0 and the four views in 1 to 4, passed to the base by
 * position. Since nothing is bound to data, the binding's only state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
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
 * Binds layout/fragment_single_sidebar_folder: the root takes slot 0, the views with ids slots 1 to 4.
 */
public class FragmentSingleSidebarFolderBindingImpl extends FragmentSingleSidebarFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Here the field name rvSidebar matches its id; slot 1 still decides the match, not the
        // name.
        sViewsWithIds.put(R.id.rvSidebar, 1);
        sViewsWithIds.put(R.id.tvEmpty, 2);
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentSingleSidebarFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5 covers the root and the four ids; an id without a view in the layout leaves
        // its slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSingleSidebarFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            );
        // Cast to CoordinatorLayout, so the layout's top view must be that type.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which here just resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is nonzero, that is, between invalidateAll and the next pass.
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
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update and just clears the flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
