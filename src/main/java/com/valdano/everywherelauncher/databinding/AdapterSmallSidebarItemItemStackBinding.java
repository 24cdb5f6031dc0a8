/*
 * Binds a relative-layout root whose only bound content is an included icon_view_stack layout,
 * reached through iconViewStack. The child occupies slot 1 of a 2-slot array, and there are no
 * direct view ids. Dirty state is shared across both levels: markAllDirty flags this binding and
 * the stack child, c returns true if either is flagged, and b clears this flag, then calls a with
 * the child.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class AdapterSmallSidebarItemItemStackBinding extends ViewDataBinding {

     public final IconViewStackBinding iconViewStack;

    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = new IncludedLayouts(2);
    static {
        includedLayouts.a(0, new String[] {"icon_view_stack"}, new int[] {1}, new int[] {R.layout.icon_view_stack});
    }
     private static final SparseIntArray viewIds = null;


    public AdapterSmallSidebarItemItemStackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 2 slots: root at 0 and the stack include at 1. Adding a plain view would need both a
        // viewIds table and a larger count.
        Object[] bindings = a(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconViewStack = (IconViewStackBinding) bindings[1];
        b(iconViewStack);
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // c only needs the value to be nonzero. The child's own flags are set through its
            // markAllDirty below.
            dirtyFlags = 0x2L;
        }
        iconViewStack.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Only consulted once this binding's flag is clear, and called outside this object's lock.
        if (iconViewStack.c()) {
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
        a(iconViewStack);
    }

    public static AdapterSmallSidebarItemItemStackBinding bind(View view, DataBindingComponent component) {
        // Any tag other than this exact string throws, null included, and the found tag goes into
        // the message.
        if (!"layout/adapter_small_sidebar_item_item_stack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSmallSidebarItemItemStackBinding(component, view);
    }
}
