/*
 * Builds the add-sidebar dialog binding, including a nested binding for the view_setup_action
 * layout. The static tables put the root in slot 0, the included layout in slot 1 and eight mapped
 * ids in slots 2 to 9. executeBindings and hasPendingBindings handle this binding's own dirty bit
 * and then pass through to the included binding. invalidateAll marks both before scheduling a
 * rebind.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class DialogAddSidebarBindingImpl extends DialogAddSidebarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized 10 to match the slots. Entry 0 says the root view holds one
        // include, view_setup_action, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_setup_action"},
            new int[]{1}, new int[]{R.layout.view_setup_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spMainType, 2);
        sViewsWithIds.put(R.id.spSubType, 3);
        sViewsWithIds.put(R.id.tvHandle, 4);
        sViewsWithIds.put(R.id.spHandle, 5);
        sViewsWithIds.put(R.id.llTrigger, 6);
        sViewsWithIds.put(R.id.ivTrigger, 7);
        sViewsWithIds.put(R.id.tvTrigger, 8);
        sViewsWithIds.put(R.id.tvHandleInfo, 9);
    }

    public DialogAddSidebarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are ten slots: the root at 0, the included binding at 1, and the ids at 2 through
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogAddSidebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included layout's binding object rather than a view, and it is cast to
        // ViewSetupActionBinding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.michaelflisar.everywherelauncher.ui.databinding.ViewSetupActionBinding) bindings[1]
            );
        // llMain is the root, so its tag is cleared before setRootTag stores this binding on root.
        this.llMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right away, so both bindings are up to date
        // when this returns.
        ViewDataBinding.executeBindingsOn(viewSetupAction);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (viewSetupAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This binding uses bit 0x2, not 0x1. The included binding is marked as well before
            // requestRebind() runs.
            mDirtyFlags = 0x2L;
        }
        viewSetupAction.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }
}
