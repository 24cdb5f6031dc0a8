/*
 * Binds a layout whose root is a RelativeLayout with 26 id-tagged descendants. They are a
 * background view, a CoordinatorLayout, an AppBarLayout, a Toolbar, the llSearch row with an
 * EditText and two image views, a LoopRecyclerView, and the llT9 group of ten text views and three
 * row layouts plus clear and backspace image views. The public constructor maps the tree into a
 * 27-slot array through the id table, and the private constructor casts each slot and passes the
 * views to the parent. executeBindings only clears the dirty flag, because nothing is bound to
 * variables.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.service.R;

public class ViewSidebarBindingImpl extends ViewSidebarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these entries, 1 through 26, and slot 0 is the root.
        sViewsWithIds.put(R.id.vBackground, 1);
        sViewsWithIds.put(R.id.rlMainContainer, 2);
        sViewsWithIds.put(R.id.clMain, 3);
        sViewsWithIds.put(R.id.ablSidebar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.llSearch, 6);
        sViewsWithIds.put(R.id.ivSearchIcon, 7);
        sViewsWithIds.put(R.id.etSearch, 8);
        sViewsWithIds.put(R.id.ivSearchClear, 9);
        sViewsWithIds.put(R.id.rvSidebar, 10);
        // In the llT9 group, the row layouts take slots 12, 16 and 20, tvT91 to tvT99 take the
        // slots between them, and tvT90 takes the last slot, 26.
        sViewsWithIds.put(R.id.llT9, 11);
        sViewsWithIds.put(R.id.llT9Row1, 12);
        sViewsWithIds.put(R.id.tvT91, 13);
        sViewsWithIds.put(R.id.tvT92, 14);
        sViewsWithIds.put(R.id.tvT93, 15);
        sViewsWithIds.put(R.id.llT9Row2, 16);
        sViewsWithIds.put(R.id.tvT94, 17);
        sViewsWithIds.put(R.id.tvT95, 18);
        sViewsWithIds.put(R.id.tvT96, 19);
        sViewsWithIds.put(R.id.llT9Row3, 20);
        sViewsWithIds.put(R.id.tvT97, 21);
        sViewsWithIds.put(R.id.tvT98, 22);
        sViewsWithIds.put(R.id.tvT99, 23);
        sViewsWithIds.put(R.id.ivT9Clear, 24);
        sViewsWithIds.put(R.id.ivT9Backspace, 25);
        sViewsWithIds.put(R.id.tvT90, 26);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewSidebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root plus the 26 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ViewSidebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in alphabetical order of their ids, from ablSidebar first to
        // vBackground last, so the slot numbers jump. A cast that does not match the layout's
        // actual view type throws a ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.michaelflisar.everywherelauncher.service.views.LoopRecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
