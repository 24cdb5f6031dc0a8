/*
 * Binds a relative-layout root that holds one included icon_view_simple layout, reached through
 * the public iconViewSimple field. The include sits in slot 1 of a 2-slot binding array, and
 * viewIds is null. Dirty tracking links the two levels: markAllDirty sets this binding's flag and
 * the child's, c is true when either is pending, and b zeroes this flag before calling a with the
 * child.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class AdapterSmallSidebarItemItemSimpleBinding extends ViewDataBinding {

     public final IconViewSimpleBinding iconViewSimple;

    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = new IncludedLayouts(2);
    static {
        includedLayouts.a(0, new String[] {"icon_view_simple"}, new int[] {1}, new int[] {R.layout.icon_view_simple});
    }
     private static final SparseIntArray viewIds = null;


    public AdapterSmallSidebarItemItemSimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = a(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cast from slot 1, where the includedLayouts entry places the icon_view_simple include.
        // The cast fails with a ClassCastException if the slot holds another type.
        this.iconViewSimple = (IconViewSimpleBinding) bindings[1];
        b(iconViewSimple);
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Set under the lock, then the child is flagged and f is called after the lock is
            // released.
            dirtyFlags = 0x2L;
        }
        iconViewSimple.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero. A pending change inside the included
        // icon still makes c return true.
        if (iconViewSimple.c()) {
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        a(iconViewSimple);
    }

    public static AdapterSmallSidebarItemItemSimpleBinding bind(View view, DataBindingComponent component) {
        // A null tag fails this equals check as well, so bind throws rather than building from an
        // unmarked view.
        if (!"layout/adapter_small_sidebar_item_item_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSmallSidebarItemItemSimpleBinding(component, view);
    }
}
