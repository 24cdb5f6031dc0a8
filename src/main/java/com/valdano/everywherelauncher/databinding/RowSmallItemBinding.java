/*
 * Connects the row_small_item layout to code. The root of this layout is the IconView itself, so
 * no id table is needed and mapBindings fills a single slot. The factories inflate the layout or
 * take a view, verify the layout tag, and construct the binding. A single dirty-flag word, guarded
 * by the instance lock, tracks whether a rebind is pending: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.icon.IconView;

public class RowSmallItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the only view used is the root, and that root is found without an id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final IconView iconView;

    /**
     * -1 marks the binding as pending until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public RowSmallItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the root IconView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.iconView = (IconView) bindings[0];
        // Removes the layout marker tag that bind checked; setRootTag then stores the binding on
        // the view.
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RowSmallItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSmallItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws RuntimeException naming the tag. Only views from
        // row_small_item pass.
        if (!"layout/row_small_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSmallItemBinding(bindingComponent, view);
    }

    @NonNull
    public static RowSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSmallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.row_small_item, null, false), bindingComponent);
    }

    @NonNull
    public static RowSmallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSmallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this class for row_small_item.
        return (RowSmallItemBinding) DataBindingUtil.<RowSmallItemBinding>inflate(inflater, R.layout.row_small_item, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swaps the flags to zero under the lock, so an invalidation arriving concurrently is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Runs after the lock is released and schedules executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
