/*
 * Turns an inflated activity_fast_edit layout into a binding. The static table gives each view id
 * its slot, mapBindings fills an array of 17 slots from the view tree, and the private constructor
 * casts each slot and hands it to the base class. With no layout variables and no observed fields,
 * a rebind only resets the dirty flag, so the binding gives view access and nothing else.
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
 * Binds layout/activity_fast_edit: the root takes slot 0, the views with ids slots 1 to 16.
 */
public class ActivityFastEditBindingImpl extends ActivityFastEditBinding {

    /**
     * There are no included layouts, so mapBindings resolves views from the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.spMainType, 3);
        sViewsWithIds.put(R.id.spSubType, 4);
        sViewsWithIds.put(R.id.tvActionType, 5);
        sViewsWithIds.put(R.id.spActionType, 6);
        sViewsWithIds.put(R.id.tvActionData, 7);
        sViewsWithIds.put(R.id.spActionData, 8);
        sViewsWithIds.put(R.id.spActionSubData, 9);
        sViewsWithIds.put(R.id.spHandle, 10);
        sViewsWithIds.put(R.id.llTrigger, 11);
        sViewsWithIds.put(R.id.ivTrigger, 12);
        sViewsWithIds.put(R.id.tvTrigger, 13);
        sViewsWithIds.put(R.id.llButtons, 14);
        sViewsWithIds.put(R.id.btCancel, 15);
        sViewsWithIds.put(R.id.btOk, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFastEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root's slot 0 plus the 16 id slots; the array must be larger than the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityFastEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fails with a ClassCastException at construction if the layout's view under
        // that id has another type; 0 declares no observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind that ends in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark the one kind of pending work, a full rebind.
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
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so binding only clears the pending flag,
            // which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
