/*
 * Concrete MiFragmentSimpleSlideScrollableBinding whose root is a LinearLayout rather than a
 * ScrollView. It looks up the image, title and description views once, then keeps a dirty flag
 * that invalidateAll sets, hasPendingBindings reads and executeBindings clears, always under the
 * instance lock.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.service.R;

public class MiFragmentSimpleSlideScrollableBindingLandImpl extends MiFragmentSimpleSlideScrollableBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = (new SparseIntArray());
        viewIdMap.put(R.id.mi_image, 1);
        viewIdMap.put(R.id.mi_title, 2);
        // Same id-to-slot mapping as the ScrollView implementation: image 1, title 2, description
        // 3, and the root in slot 0.
        viewIdMap.put(R.id.mi_description, 3);
    }
    /**
     * All bits set at construction, so pending work is reported before the first rebind.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1 and 2 are passed as description, image and title to match the superclass
        // parameters.
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and calls requestRebind, scheduling the first executeBindings.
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
        // Reports success for any id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every local field id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long localDirtyFlags = dirtyFlags;
            // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
