/*
 * Connects the sidebar_item_custom_view layout, whose root is a single IconView, to code. The
 * factory methods inflate the layout or accept a view, check the layout tag, and create the
 * binding. The view is held in a private field, so callers reach it through the binding's root.
 * Pending work is tracked by one dirty-flag word under the instance lock: invalidateAll sets it
 * and requests a rebind, executeBindings resets it, and hasPendingBindings tests it against zero.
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

public class SidebarItemCustomViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id lookups are needed: the only view is the root, found at slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Private, unlike the icon fields of the row bindings, so it is reachable only through the
     * root view.
     */
    @NonNull
    private final IconView customView;

    /**
     * -1 leaves every bit set, so a binding is pending before invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    public SidebarItemCustomViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A slot count of 1 covers only the root IconView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.customView = (IconView) bindings[0];
        // Drops the layout marker tag checked in bind before the binding is attached with
        // setRootTag.
        this.customView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SidebarItemCustomViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SidebarItemCustomViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is null or not this layout's marker throws RuntimeException, with the
        // tag in the message.
        if (!"layout/sidebar_item_custom_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SidebarItemCustomViewBinding(bindingComponent, view);
    }

    @NonNull
    public static SidebarItemCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SidebarItemCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then validates the result through bind.
        return bind(inflater.inflate(R.layout.sidebar_item_custom_view, null, false), bindingComponent);
    }

    @NonNull
    public static SidebarItemCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SidebarItemCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casting is valid only because DataBindingUtil maps this layout to this binding class.
        return (SidebarItemCustomViewBinding) DataBindingUtil.<SidebarItemCustomViewBinding>inflate(inflater, R.layout.sidebar_item_custom_view, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps a concurrent invalidateAll from being
        // wiped out.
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
        // Outside the synchronized block; this schedules executeBindings to clear the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Returns false because nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
