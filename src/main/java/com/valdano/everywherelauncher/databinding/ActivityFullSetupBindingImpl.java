/*
 * Data-binding implementation for a setup screen layout with no variables: 37 views with ids plus
 * the root are mapped into slots and handed to the superclass constructor. The dirty-flag methods
 * follow the library pattern, but executeBindings has nothing to set, so a rebind only clears the
 * flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.R;

public class ActivityFullSetupBindingImpl extends ActivityFullSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Maps view id to slot index; slots 1 to 37 are listed here and slot 0 is the root, so the
        // array from mapBindings needs 38 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.spMode, 3);
        sViewsWithIds.put(R.id.llSetupHandles, 4);
        sViewsWithIds.put(R.id.tvHandleInfo, 5);
        sViewsWithIds.put(R.id.spHandle, 6);
        sViewsWithIds.put(R.id.btAdd, 7);
        sViewsWithIds.put(R.id.btDelete, 8);
        sViewsWithIds.put(R.id.flSetupSidebars, 9);
        sViewsWithIds.put(R.id.clAllSidebars, 10);
        sViewsWithIds.put(R.id.tvSidebarInfo, 11);
        sViewsWithIds.put(R.id.rvAllSidebars, 12);
        sViewsWithIds.put(R.id.llNoItems, 13);
        sViewsWithIds.put(R.id.tvNoItemsInfo, 14);
        sViewsWithIds.put(R.id.llItems, 15);
        sViewsWithIds.put(R.id.tabs, 16);
        sViewsWithIds.put(R.id.pager, 17);
        sViewsWithIds.put(R.id.llApps, 18);
        sViewsWithIds.put(R.id.etFilterApps, 19);
        sViewsWithIds.put(R.id.rvApps, 20);
        sViewsWithIds.put(R.id.llShortcuts, 21);
        sViewsWithIds.put(R.id.etFilterShortcuts, 22);
        sViewsWithIds.put(R.id.rvShortcuts, 23);
        sViewsWithIds.put(R.id.llWidgets, 24);
        sViewsWithIds.put(R.id.etFilterWidgets, 25);
        sViewsWithIds.put(R.id.rvWidgets, 26);
        sViewsWithIds.put(R.id.llContacts, 27);
        sViewsWithIds.put(R.id.etFilterContacts, 28);
        sViewsWithIds.put(R.id.rvContacts, 29);
        sViewsWithIds.put(R.id.rvOthers, 30);
        sViewsWithIds.put(R.id.btHelp, 31);
        sViewsWithIds.put(R.id.btBack, 32);
        sViewsWithIds.put(R.id.rlHandles, 33);
        sViewsWithIds.put(R.id.rlSidebars, 34);
        sViewsWithIds.put(R.id.llUnusedTrigger, 35);
        sViewsWithIds.put(R.id.tvUnusedTrigger, 36);
        sViewsWithIds.put(R.id.btAddSidebar, 37);
    }

    /**
     * Starts at -1 (all bits set) so hasPendingBindings is true even before the constructor's
     * invalidateAll sets it to 1; executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityFullSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the highest slot, 37, plus one; a new view with an id in this table needs a new
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includedLayouts, sViewsWithIds));
    }
    private ActivityFullSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the view ids, not slot order: btAdd (slot 7)
        // comes first and flRoot (slot 0) is eleventh. Each cast throws ClassCastException here if
        // the view in that slot has another type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[31]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.michaelflisar.everywherelauncher.ui.views.ClearableEditText) bindings[19]
            , (com.michaelflisar.everywherelauncher.ui.views.ClearableEditText) bindings[28]
            , (com.michaelflisar.everywherelauncher.ui.views.ClearableEditText) bindings[22]
            , (com.michaelflisar.everywherelauncher.ui.views.ClearableEditText) bindings[25]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[36]
            );
        // Clears the tag mapBindings used to recognise the root, now that mapping is done.
        this.flRoot.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first executeBindings follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this instance's lock.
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
        // The layout has no binding expressions, so executing only clears the dirty flag.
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
