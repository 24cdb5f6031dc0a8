/*
 * Gives typed access to the views of the adapter_icon_view layout: a LinearLayout root holding an
 * IconView and a TextView. Every bind and inflate path reaches the constructor, which maps the
 * view tree into a three-slot array and casts each slot to its field. Nothing is bound into the
 * views. The dirty flag only records whether a rebind is pending, and executeBindings clears it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.icon.IconView;

public class AdapterIconViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final TextView tvText;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public AdapterIconViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 and 2 come from sViewsWithIds, so each cast below must match
        // that table's numbering.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconView = (IconView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; setRootTag then ties this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.tvText = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so a bindings pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @NonNull
    public static AdapterIconViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterIconViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag or any other tag fails here with a RuntimeException before any cast is
        // tried.
        if (!"layout/adapter_icon_view_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterIconViewBinding(bindingComponent, view);
    }

    @NonNull
    public static AdapterIconViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterIconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies layout parameters, then runs the same
        // tag check as bind.
        return bind(inflater.inflate(R.layout.adapter_icon_view, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterIconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterIconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterIconViewBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_icon_view, root, attachToRoot, bindingComponent);
    }

    static {
        sIncludes = null;
        // Maps each view id to the slot mapBindings fills for it; index 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.tvText, 2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under the same lock as invalidateAll keeps a concurrent
            // invalidation from being wiped between the two steps.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing, yet reports success for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change here never asks for a rebind.
        return false;
    }
}
