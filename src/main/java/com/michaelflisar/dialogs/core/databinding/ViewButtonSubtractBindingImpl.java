/*
 * Concrete binding for the layout that holds the tvSubtract view. The root RelativeLayout and that
 * TextView are looked up once, and a single dirty flag records whether a rebind is due. With no
 * variables or observed fields, executeBindings only resets the flag. All reads and writes of
 * dirtyFlags happen under the instance lock.
 */
package com.michaelflisar.dialogs.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.dialogs.core.R;

public class ViewButtonSubtractBindingImpl extends ViewButtonSubtractBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = (new SparseIntArray());
        // tvSubtract is mapped to slot 1 of the two-slot bindings array; slot 0 is cast to the
        // root RelativeLayout in the constructor.
        viewIdMap.put(R.id.tvSubtract, 1);
    }
    /**
     * All bits set initially, so the binding counts as pending from the moment the field is
     * initialised.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ViewButtonSubtractBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ViewButtonSubtractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used the view tree, before setRootTag
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and calls requestRebind, which schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long localDirtyFlags = dirtyFlags;
            // Once this runs, hasPendingBindings returns false until invalidateAll is called
            // again.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables; every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
