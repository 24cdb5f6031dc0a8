/*
 * Wires the handles and sidebars screen. The constructor maps four slots, with the included bar's
 * own binding in slot 3, and passes them to the base in the order bar, list, progress bar. Each
 * invalidate, pending check and bind pass is forwarded to the included binding, so the bar rebinds
 * together with this screen.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

/**
 * Binds layout/fragment_setup: the root takes slot 0, the views with ids slots 1 to 3.
 */
public class FragmentSetupBindingImpl extends FragmentSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under the root (index 0) and its binding goes to slot 3, after
        // id slots 1 and 2; IncludedLayouts(4) matches the array size given to mapBindings.
        sIncludes.setIncludes(0, new String[] {"sub_view_sidebar_service_not_enabled"}, new int[] {3}, new int[] {R.layout.sub_view_sidebar_service_not_enabled});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvItems, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first because the base constructor takes the included binding before
        // the list and the progress bar.
        super(bindingComponent, root, 1
            , (com.michaelflisar.everywherelauncher.ui.databinding.SubViewSidebarServiceNotEnabledBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also marks the included binding dirty, so the next pass rebinds it as well.
        vNotEnabled.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included bar counts as pending for the whole screen even when this
        // binding's own flag is 0.
        if (vNotEnabled.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id reports success.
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
            mDirtyFlags = 0;
        }
        // Runs the included binding's pass after this one's flag is cleared, within the same pass.
        executeBindingsOn(vNotEnabled);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
