/*
 * A second concrete MiFragmentSimpleSlideBinding with the same three views and a LinearLayout
 * root. Construction looks the views up once and schedules a rebind. The only state is a dirty
 * flag, shared under the instance lock by invalidateAll, hasPendingBindings and executeBindings,
 * and a rebind does nothing beyond clearing it.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.service.R;

public class MiFragmentSimpleSlideBindingLandImpl extends MiFragmentSimpleSlideBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = (new SparseIntArray());
        viewIdMap.put(R.id.mi_image, 1);
        viewIdMap.put(R.id.mi_title, 2);
        // Uses the same id-to-slot mapping as MiFragmentSimpleSlideBindingImpl, image 1, title 2
        // and description 3, with the root at slot 0.
        viewIdMap.put(R.id.mi_description, 3);
    }
    /**
     * Initially all ones, which counts as pending; the constructor's invalidateAll then sets it to
     * 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 1, 2 to match the superclass order of description, image, title.
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapBindings has read the tree; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns true for every id without storing the value.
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
            // Resets the flag, so hasPendingBindings stays false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
