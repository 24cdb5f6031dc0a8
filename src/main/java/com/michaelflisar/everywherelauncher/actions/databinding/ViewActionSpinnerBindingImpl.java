/*
 * Creates the spinner binding by mapping four views, two of them through their resource ids,
 * casting them into typed fields and then scheduling a first rebind. mDirtyFlags is the only
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it under
 * this object's lock, with no variables to apply.
 */
package com.michaelflisar.everywherelauncher.actions.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.actions.R;

@SuppressWarnings("unchecked")
public class ViewActionSpinnerBindingImpl extends ViewActionSpinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // spAction and pbAction are looked up by id and placed into slots 2 and 3 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spAction, 2);
        sViewsWithIds.put(R.id.pbAction, 3);
    }

    public ViewActionSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: 0 is tvLabel, 1 is flActionWithLoader, 2 is spAction and 3 is pbAction,
        // matching the casts below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewActionSpinnerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        // Only the two views not listed in sViewsWithIds have their tags reset; spAction and
        // pbAction keep theirs.
        this.flActionWithLoader.setTag(null);
        this.tvLabel.setTag(null);
        android.view.View[]  rootTmp = roots;
        setRootTag(rootTmp);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
