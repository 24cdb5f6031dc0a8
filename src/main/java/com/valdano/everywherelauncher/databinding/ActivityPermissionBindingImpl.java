/*
 * Binds a variable-free layout with a toolbar, an info text and cancel and OK buttons, mapping
 * them to slots 1 to 4 with the LinearLayout root at slot 0 and passing them to
 * ActivityPermissionBinding. Dirty tracking only records a pending rebind, and running it clears
 * the flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.R;

public class ActivityPermissionBindingImpl extends ActivityPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the mapBindings array; 4 ids plus the root means 5 slots are
        // requested.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvInfo, 2);
        sViewsWithIds.put(R.id.btCancel, 3);
        sViewsWithIds.put(R.id.btOk, 4);
    }
    /**
     * Held here since ActivityPermissionBinding has no root field; it is used only to clear the
     * root's tag.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Nonzero until executeBindings runs: -1 at start, 1 after invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ActivityPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 come first to match the superclass order cancelButton, okButton, then
        // toolbar (slot 1) and infoText (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which has nothing to set here.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
