/*
 * Concrete binding that finds the image, title and description views once and keeps one dirty
 * flag. No variables or observed fields exist, so a rebind only clears that flag. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the instance lock.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.service.R;

public class MiFragmentSimpleSlideBindingImpl extends MiFragmentSimpleSlideBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = (new SparseIntArray());
        viewIdMap.put(R.id.mi_image, 1);
        viewIdMap.put(R.id.mi_title, 2);
        // mi_image maps to slot 1, mi_title to slot 2 and mi_description to slot 3. Slot 0 is read
        // as the root LinearLayout, so mapBindings is given an array size of 4.
        viewIdMap.put(R.id.mi_description, 3);
    }
    /**
     * Every bit is set at first, so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is description, image, title, so slot 3 is passed first, then slot
        // 1, then slot 2.
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, scheduling the first executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value and stores nothing.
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
            long localDirtyFlags = dirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            dirtyFlags = 0;
        }
    }
}
