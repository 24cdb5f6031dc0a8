/*
 * Binds a layout whose top level is several views, passed in as a View array: the TabLayout and
 * ViewPager are found without an id table, cleared of their tags and stored on the superclass.
 * There are no variables, so a rebind only clears the dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContentMainSettingsViewpagerBindingImpl extends ContentMainSettingsViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // No id table: both views are found only by the tags mapBindings reads, with the TabLayout
        // in slot 0 and the ViewPager in slot 1.
        sViewsWithIds = null;
    }

    /**
     * -1 at start, then 1 from invalidateAll, then 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public ContentMainSettingsViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, includedLayouts, sViewsWithIds));
    }
    private ContentMainSettingsViewpagerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the single root the superclass sees.
        super(bindingComponent, roots[0], 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[0]
            );
        this.viewPager.setTag(null);
        this.tabLayout.setTag(null);
        // The array form stores this binding on every root.
        setRootTag(roots);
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
