/*
 * Builds the handle-setup binding for the layout that has left and right column layouts. It maps
 * twelve view ids to slots 1 to 12, with the FrameLayout root in slot 0. The private constructor
 * casts each slot and passes the views to the parent in the parent's parameter order. There are no
 * variables or observed fields, so invalidateAll only sets one dirty bit and schedules a rebind,
 * and executeBindings clears it.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class ActivityHandleSetupBindingImpl extends ActivityHandleSetupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve ids plus the root give the array size 13 passed to mapBindings. If an id is
        // missing from the tree, its slot stays null.
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.llLeft, 2);
        sViewsWithIds.put(R.id.tvHandleInfo, 3);
        sViewsWithIds.put(R.id.spHandle, 4);
        sViewsWithIds.put(R.id.tvHandleData, 5);
        sViewsWithIds.put(R.id.rsb, 6);
        sViewsWithIds.put(R.id.llRight, 7);
        sViewsWithIds.put(R.id.btHelp, 8);
        sViewsWithIds.put(R.id.btAdd, 9);
        sViewsWithIds.put(R.id.btDelete, 10);
        sViewsWithIds.put(R.id.btBack, 11);
        sViewsWithIds.put(R.id.rlHandles, 12);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public ActivityHandleSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHandleSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[9],
        // the btAdd view, comes first, and bindings[11], the btBack view, comes second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.jaygoo.widget.RangeSeekBar) bindings[6]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root is kept in a private field, and its tag is cleared before setRootTag stores
        // this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No expressions are bound, so resetting the flags is the whole update.
                mDirtyFlags = 0;
        }
    }

    /**
     * Any set bit counts as pending. The initial all-ones value makes this true before the first
     * executeBindings().
     */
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
        // Nothing is stored, because the layout declares no variables, so every id gives true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here requests a rebind.
        return false;
    }
}
