/*
 * Binds the two-level add-item layout, which has no data variables. mapBindings fills eleven
 * slots: the root FrameLayout in slot 0 and ten id-tagged views in slots 1 to 10, following the
 * viewsWithIds table. The private constructor casts each slot to its widget type and passes them
 * to the base class. It then tags the root with this binding and schedules a rebind.
 * executeBindings() only zeroes dirtyFlags, so after one pass hasPendingBindings() reports false.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class FragmentAddItemBindingImpl extends FragmentAddItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // The id-to-slot table; the highest slot, 10 for ivEmpty, gives the size of 11 passed
        // below.
        viewsWithIds.put(R.id.coordinatorLvl0, 1);
        viewsWithIds.put(R.id.rvItemsLvl0, 2);
        viewsWithIds.put(R.id.coordinatorLvl1, 3);
        viewsWithIds.put(R.id.ablSearchLvl1, 4);
        viewsWithIds.put(R.id.svSearchLvl1, 5);
        viewsWithIds.put(R.id.tvFilterLvl1, 6);
        viewsWithIds.put(R.id.rvItemsLvl1, 7);
        viewsWithIds.put(R.id.pbLoading, 8);
        viewsWithIds.put(R.id.llEmpty, 9);
        viewsWithIds.put(R.id.ivEmpty, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    /**
     * Fills an Object array of 11 from the view tree, so a view missing from the layout leaves its
     * slot null before the cast.
     */
    public FragmentAddItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set under the lock. requestRebind() runs after the lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FragmentAddItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. Slot 4 (ablSearchLvl1) comes first
        // as the AppBarLayout, slot 5 (svSearchLvl1) becomes searchView, and slot 6 (tvFilterLvl1)
        // becomes filterText.
        super(bindingComponent
                , root
                , 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.SearchView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        // views
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout in slot 0 is kept in rootLayout and has its tag cleared after
        // mapping.
        rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 0 and requests a rebind. The request is made outside the lock, so the first
        // frame still runs executeBindings().
        invalidateAll();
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
}
