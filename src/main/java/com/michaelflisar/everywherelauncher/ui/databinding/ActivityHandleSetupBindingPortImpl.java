/*
 * Builds the handle-setup binding for the layout without left and right column layouts. It maps
 * ten view ids to slots 1 to 10, with the FrameLayout root in slot 0. It fills the same parent
 * class as the other handle-setup binding but passes null where that layout's column views would
 * go. invalidateAll sets a single dirty bit and schedules a rebind, and executeBindings clears it.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class ActivityHandleSetupBindingPortImpl extends ActivityHandleSetupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids plus the root give the array size 11 passed to mapBindings.
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.btHelp, 2);
        sViewsWithIds.put(R.id.tvHandleInfo, 3);
        sViewsWithIds.put(R.id.spHandle, 4);
        sViewsWithIds.put(R.id.tvHandleData, 5);
        sViewsWithIds.put(R.id.rsb, 6);
        sViewsWithIds.put(R.id.btAdd, 7);
        sViewsWithIds.put(R.id.btDelete, 8);
        sViewsWithIds.put(R.id.btBack, 9);
        sViewsWithIds.put(R.id.rlHandles, 10);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public ActivityHandleSetupBindingPortImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHandleSetupBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fifth and seventh arguments are null. The other handle-setup binding fills these
        // parent fields from llLeft and llRight, so here they are null and need a null check
        // before use.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , null
            , (android.widget.LinearLayout) bindings[1]
            , null
            , (android.widget.RelativeLayout) bindings[10]
            , (com.jaygoo.widget.RangeSeekBar) bindings[6]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Its tag is cleared before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, including the all-ones start value.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind.
        return false;
    }
}
