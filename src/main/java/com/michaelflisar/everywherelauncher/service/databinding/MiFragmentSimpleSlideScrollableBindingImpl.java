/*
 * Concrete MiFragmentSimpleSlideScrollableBinding whose root is a ScrollView. The three views are
 * looked up once into slots 1 to 3. A single dirty flag, guarded by the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings. With nothing observed or bound,
 * executeBindings only clears that flag.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.service.R;

public class MiFragmentSimpleSlideScrollableBindingImpl extends MiFragmentSimpleSlideScrollableBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = (new SparseIntArray());
        viewIdMap.put(R.id.mi_image, 1);
        viewIdMap.put(R.id.mi_title, 2);
        // The image, title and description ids take slots 1, 2 and 3, and slot 0 is the root, so
        // four slots are requested.
        viewIdMap.put(R.id.mi_description, 3);
    }
    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    private final ScrollView rootLayout;

    public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because the superclass takes description, image, title in that order.
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after setup.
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
        // Returns false for every id, so no variable is ever accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long localDirtyFlags = dirtyFlags;
            // With the flag at 0, hasPendingBindings reports false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
