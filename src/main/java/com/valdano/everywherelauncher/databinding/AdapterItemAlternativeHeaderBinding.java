/*
 * Holds typed references to the alternative header layout's views: a LinearLayout root and a title
 * TextView. The constructor maps the view tree once into an array, reads each field from its slot,
 * and then calls markDirty. After that, only mDirtyFlags changes: c() reports it as nonzero, b()
 * zeroes it, and markDirty sets it again.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class AdapterItemAlternativeHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public final TextView title;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title lands in slot 1 of the mapped array, and slot 0 holds the root. That is why
        // the constructor asks for a size of 2.
        AdapterItemAlternativeHeaderBinding.sViewsWithIds.put(R.id.tvTitle, 1);
    }

    public AdapterItemAlternativeHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // The size 2 must be one more than the highest slot used, which is 1; a smaller size would
        // make reading slot 1 throw.
        final Object[] mapBindings = ViewDataBinding.a(bindingComponent, root, 2, AdapterItemAlternativeHeaderBinding.sIncludes, AdapterItemAlternativeHeaderBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.mboundView0.setTag((Object)null);
        this.title = (TextView)mapBindings[1];
        this.a(root);
        this.markDirty();
    }

    public static AdapterItemAlternativeHeaderBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a view whose tag equals this exact string is accepted. A null or different tag
        // throws RuntimeException with the tag in the message.
        if ("layout/adapter_item_alternative_header_0".equals(view.getTag())) {
            return new AdapterItemAlternativeHeaderBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean c() {
        synchronized (this) {
            // True from construction, since the flags start at -1, until b() zeroes them, and true
            // again after markDirty.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void b() {
        synchronized (this) {
            // The old value is read but not used; the only effect is resetting to 0 while holding
            // the lock.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Sets the flag inside the lock and then calls f() outside it.
            this.mDirtyFlags = 1L;
        }
        this.f();
    }
}
