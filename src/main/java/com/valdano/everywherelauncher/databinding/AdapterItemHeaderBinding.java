/*
 * Holds typed references to the expandable header card's views: a CardView root, a title TextView
 * and an ImageView icon. SettingsHeaderItem reads the title and icon to set text, visibility and
 * rotation. The constructor maps the tree into a three-slot array, assigns the fields, and calls
 * markDirty. After that, the only state is mDirtyFlags, which markDirty sets and b() zeroes.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class AdapterItemHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;
    public final ImageView icon;
    public final TextView title;

    static {
        sViewsWithIds = new SparseIntArray();
        // Title goes to slot 1 and icon to slot 2, with the root at slot 0. The constructor reads
        // the fields by those same numbers, so the two must change together.
        AdapterItemHeaderBinding.sViewsWithIds.put(R.id.tvTitle, 1);
        AdapterItemHeaderBinding.sViewsWithIds.put(R.id.ivIcon, 2);
    }

    public AdapterItemHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // The size 3 must exceed the highest slot read, which is 2; otherwise reading the icon
        // would throw.
        final Object[] mapBindings = ViewDataBinding.a(bindingComponent, root, 3, AdapterItemHeaderBinding.sIncludes, AdapterItemHeaderBinding.sViewsWithIds);
        this.icon = (ImageView)mapBindings[2];
        this.mboundView0 = (CardView)mapBindings[0];
        // Clears the root's layout tag once the views are mapped.
        this.mboundView0.setTag((Object)null);
        this.title = (TextView)mapBindings[1];
        this.a(root);
        this.markDirty();
    }

    public static AdapterItemHeaderBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a view tagged with this exact string is accepted. Any other tag, including null,
        // throws RuntimeException.
        if ("layout/adapter_item_header_0".equals(view.getTag())) {
            return new AdapterItemHeaderBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean c() {
        synchronized (this) {
            // Nonzero from construction (-1) and after markDirty (1), and zero only after b().
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void b() {
        synchronized (this) {
            // The previous value is read but not used; the only effect is clearing the flags under
            // the lock.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // The flag is set under the lock, but f() is called after the lock is released.
            this.mDirtyFlags = 1L;
        }
        this.f();
    }
}
