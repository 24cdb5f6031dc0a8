/*
 * Exposes the title, info and count texts and the arrow image of the adapter_item_handle layout as
 * typed fields under a LinearLayout root. The static bind and inflate overloads all reach the
 * constructor, which fills a five-slot array from the view tree and casts each slot. With no
 * variables or observed fields, the dirty flag only tracks whether a rebind is pending, and
 * executeBindings resets it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class AdapterItemHandleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A value of -1 sets every bit, so hasPendingBindings is true until the first bindings pass.
     */
    private long mDirtyFlags = -1L;

    public AdapterItemHandleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root; for example, ivArrow is slot 4 because the static table maps its
        // id to 4, so slot order here and there must agree.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag once mapping has used it, before setRootTag links this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.tvCount = (TextView) bindings[3];
        this.tvInfo = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs right after
        // construction.
        invalidateAll();
    }

    @NonNull
    public static AdapterItemHandleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemHandleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this layout marker is accepted; a null or foreign tag
        // throws instead of mis-casting its children.
        if (!"layout/adapter_item_handle_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemHandleBinding(bindingComponent, view);
    }

    @NonNull
    public static AdapterItemHandleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no container layout parameters; the tag
        // check in bind still applies.
        return bind(inflater.inflate(R.layout.adapter_item_handle, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and attaches as asked; its result is cast to this binding type.
        return (AdapterItemHandleBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_item_handle, root, attachToRoot, bindingComponent);
    }

    static {
        sIncludes = null;
        // Numbers the four id-bearing views 1 to 4, in the slot order the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvInfo, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.ivArrow, 4);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The lock is the same one invalidateAll takes, so an invalidation cannot land between
            // reading the flag and zeroing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and returns true for any variable id.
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
        // No observed fields exist, so a change never asks for a rebind.
        return false;
    }
}
