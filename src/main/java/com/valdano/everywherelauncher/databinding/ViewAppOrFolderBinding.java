/*
 * Binds the icon view included by the row and sidebar layouts: a single icon with a folder
 * overlay, a stack group of three images and a tile group of four, all exposed as public fields.
 * Built from an array of root views, it has no variables and no nested bindings, so
 * executeBindings only clears the dirty flags and every visual update comes from callers using the
 * fields directly.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class ViewAppOrFolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; the id table assigns slots 1 to 12 and slot 0 is the root, which gives the
        // 13 passed to mapBindings.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vAppOrFolder, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.ivIconFolderOverlay, 3);
        sViewsWithIds.put(R.id.rlStack, 4);
        sViewsWithIds.put(R.id.ivIconStack3, 5);
        sViewsWithIds.put(R.id.ivIconStack2, 6);
        sViewsWithIds.put(R.id.ivIconStack1, 7);
        sViewsWithIds.put(R.id.rlTile, 8);
        sViewsWithIds.put(R.id.ivIconTile1, 9);
        sViewsWithIds.put(R.id.ivIconTile2, 10);
        sViewsWithIds.put(R.id.ivIconTile3, 11);
        sViewsWithIds.put(R.id.ivIconTile4, 12);
    }
    // views
    public final android.widget.ImageView ivIcon;
    public final android.widget.ImageView ivIconFolderOverlay;
    public final android.widget.ImageView ivIconStack1;
    public final android.widget.ImageView ivIconStack2;
    public final android.widget.ImageView ivIconStack3;
    public final android.widget.ImageView ivIconTile1;
    public final android.widget.ImageView ivIconTile2;
    public final android.widget.ImageView ivIconTile3;
    public final android.widget.ImageView ivIconTile4;
    public final android.widget.RelativeLayout rlStack;
    public final android.widget.RelativeLayout rlTile;
    public final android.widget.RelativeLayout vAppOrFolder;
    private final android.widget.RelativeLayout rootLayout;

    public ViewAppOrFolderBinding(DataBindingComponent bindingComponent, View[] roots) {
        // The first root becomes this binding's root, while mapBindings below still scans every
        // root in the array.
        super(bindingComponent, roots[0], 0);
        final Object[] bindings = mapBindings(bindingComponent, roots, 13, includedLayouts, sViewsWithIds);
        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.ivIconFolderOverlay = (android.widget.ImageView) bindings[3];
        // Slot numbers do not follow the name suffixes: Stack1 is slot 7, Stack2 slot 6, Stack3
        // slot 5, while the tile views run 9 to 12 in order.
        this.ivIconStack1 = (android.widget.ImageView) bindings[7];
        this.ivIconStack2 = (android.widget.ImageView) bindings[6];
        this.ivIconStack3 = (android.widget.ImageView) bindings[5];
        this.ivIconTile1 = (android.widget.ImageView) bindings[9];
        this.ivIconTile2 = (android.widget.ImageView) bindings[10];
        this.ivIconTile3 = (android.widget.ImageView) bindings[11];
        this.ivIconTile4 = (android.widget.ImageView) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlStack = (android.widget.RelativeLayout) bindings[4];
        this.rlTile = (android.widget.RelativeLayout) bindings[8];
        this.vAppOrFolder = (android.widget.RelativeLayout) bindings[1];
        // Tags each root with this binding so it can be found again from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks the view dirty; with no contained binding there is nothing to cascade
            // to.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Accepts no variable id; returning false tells the caller the variable was not set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
